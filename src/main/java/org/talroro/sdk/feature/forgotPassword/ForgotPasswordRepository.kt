/*
 * Sends a password-reset request for one email address through the shared RemoteApiClient and
 * reports the result to one registered ForgotPasswordListener. setForgotPasswordResponseInterface
 * has to be called before any response arrives, because the listener is lateinit and the callbacks
 * would otherwise throw. The request runs on the io scheduler and its result comes back on the
 * Android main thread. There, a non-null response without the error flag goes to
 * onForgotPasswordSuccess and every other outcome goes to onError.
 */
package org.talroro.sdk.feature.forgotPassword

import GarroNia.OPEN_BRACE.ForgotPasswordListener
import GarroNia.OPEN_BRACE.RemoteApiClient
import android.content.Context
import org.talroro.sdk.restapi.model.ForgotPasswordResponse
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ForgotPasswordRepository(context: Context) {
    private val cloudApi: RemoteApiClient = RemoteApiClient.getInstance(context)
    private lateinit var forgotPasswordResponseInterface: ForgotPasswordListener

    fun setForgotPasswordResponseInterface(forgotPasswordResponseInterface: ForgotPasswordListener) {
        this.forgotPasswordResponseInterface = forgotPasswordResponseInterface
    }

    fun requestPasswordReset(email: String) {
        cloudApi.requestPasswordReset(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<ForgotPasswordResponse>() {
                override fun onSuccess(forgotPasswordResponse: ForgotPasswordResponse?) {
                    if (forgotPasswordResponse != null && !forgotPasswordResponse.error) {
                        forgotPasswordResponseInterface.onForgotPasswordSuccess(forgotPasswordResponse)
                    } else {
                        // A null response and an error-flagged response both end here. Only the
                        // first server message is forwarded, and a null response or message list
                        // gives "Empty response body".
                        forgotPasswordResponseInterface.onError(forgotPasswordResponse?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                override fun onError(throwable: Throwable?) {
                    // A transport or parsing failure forwards the throwable's full stack trace
                    // text rather than its message, and a null throwable gives null.
                    forgotPasswordResponseInterface.onError(throwable?.stackTraceToString())
                }
            })
    }
}
