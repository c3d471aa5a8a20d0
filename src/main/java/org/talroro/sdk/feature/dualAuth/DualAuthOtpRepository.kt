package org.talroro.sdk.feature.dualAuth

import GarroNia.OPEN_BRACE.LogInListener
import GarroNia.OPEN_BRACE.RemoteApiClient

import android.content.Context

import org.talroro.sdk.restapi.model.LogInOtpVerifyBody
import org.talroro.sdk.restapi.model.LogInResponse

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Repository class responsible for handling Dual Authentication (2FA/MFA) OTP verification.
 *
 * This class interacts with the [RemoteApiClient] to verify OTPs using
 * reactive programming principles (RxJava).
 *
 * @param context Context used to obtain the API client.
 */
class DualAuthOtpRepository(context: Context) {
    /** Listener used to propagate success or error results back to the UI. */
    private lateinit var dualAuthOtpResponseInterface: LogInListener

    /** API client used for the verification request. */
    private val cloudService: RemoteApiClient = RemoteApiClient.getInstance(context)

    /**
     * Sets the [LogInListener] to receive authentication results.
     *
     * @param mDualAuthOtpResponseInterface The listener implementation.
     */
    fun setResponseInterface(mDualAuthOtpResponseInterface: LogInListener) {
        dualAuthOtpResponseInterface = mDualAuthOtpResponseInterface
    }

    /**
     * Sends the OTP code to the server for verification.
     *
     * The result is observed on the main thread.
     * Handles both API-level errors (where error is true in response) and 
     * network/system errors (onError).
     *
     * @param loginOtpVerifyBody Request body containing the OTP code and the temporary token.
     */
    fun verifyOtp(loginOtpVerifyBody: LogInOtpVerifyBody) {
        // setResponseInterface must run before this call. The listener is lateinit, so a result
        // arriving without it throws UninitializedPropertyAccessException on the main thread.
        cloudService.verifyOtpCode(loginOtpVerifyBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<LogInResponse?>() {
                /**
                 * Callback for a successful API call.
                 * Checks the internal error status of the response.
                 */
                override fun onSuccess(logInResponse: LogInResponse?) {
                    // A null response counts as a failure, the same as a response with the error
                    // flag set.
                    if (logInResponse != null && !logInResponse.error) {
                        dualAuthOtpResponseInterface.onLogInSuccess(logInResponse)
                    } else {
                        // Only the first server message is forwarded. A null response or message
                        // list becomes "Empty response body".
                        dualAuthOtpResponseInterface.onError(logInResponse?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                /**
                 * Callback for network or parsing failures.
                 */
                override fun onError(error: Throwable?) {
                    // The listener receives the full stack trace as text, not just the exception
                    // message. A null error passes null.
                    dualAuthOtpResponseInterface.onError(error?.stackTraceToString())
                }
            })
    }
}
