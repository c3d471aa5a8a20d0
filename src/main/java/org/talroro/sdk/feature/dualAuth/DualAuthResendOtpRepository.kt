package org.talroro.sdk.feature.dualAuth

import GarroNia.OPEN_BRACE.LogInCompleteListener
import GarroNia.OPEN_BRACE.RemoteApiClient

import android.content.Context

import org.talroro.sdk.restapi.model.LogInResendOtpVerifyBody
import org.talroro.sdk.restapi.model.LogInResponse

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Repository class specifically designed to handle the "Resend OTP" feature.
 * It triggers a new OTP dispatch via the remote API.
 *
 * @param context Context used to obtain the API client.
 */
class DualAuthResendOtpRepository(context: Context) {
    /** Listener interface to communicate results back to the active Activity/Fragment. */
    private lateinit var dualAuthResendOtpResponseInterface: LogInCompleteListener

    /** API client used for the resend request. */
    private val cloudService: RemoteApiClient = RemoteApiClient.getInstance(context)

    /**
     * Injects the [LogInCompleteListener] that will handle the repository's response.
     *
     * @param mDualAuthOtpResponseInterface Implementation of the result listener.
     */
    fun setResponseInterface(mDualAuthOtpResponseInterface: LogInCompleteListener) {
        dualAuthResendOtpResponseInterface = mDualAuthOtpResponseInterface
    }

    /**
     * Executes the network request to resend the OTP.
     *
     * Results are delivered on the [AndroidSchedulers.mainThread] for immediate UI feedback.
     *
     * @param logInResendOtpVerifyBody Data object containing the email and token required for resending.
     */
    fun resendOtp(logInResendOtpVerifyBody: LogInResendOtpVerifyBody) {
        // setResponseInterface must run first. Without it, the lateinit listener throws when the
        // result arrives on the main thread.
        cloudService.resendOtpCode(logInResendOtpVerifyBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<LogInResponse?>() {
                /**
                 * Triggered upon a successful network response.
                 */
                override fun onSuccess(logInResponse: LogInResponse?) {
                    // A null response counts as a failure, the same as a response with the error
                    // flag set.
                    if (logInResponse != null && !logInResponse.error) {
                        dualAuthResendOtpResponseInterface.onLogInComplete(logInResponse)
                    } else {
                        // Only the first server message is forwarded. A null response or message
                        // list becomes the text "Empty response body".
                        dualAuthResendOtpResponseInterface.onError(logInResponse?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                /**
                 * Triggered upon network failure or system error.
                 */
                override fun onError(error: Throwable?) {
                    // The full stack trace text is forwarded, or null when no error object was
                    // given.
                    dualAuthResendOtpResponseInterface.onError(error?.stackTraceToString())
                }
            })
    }
}
