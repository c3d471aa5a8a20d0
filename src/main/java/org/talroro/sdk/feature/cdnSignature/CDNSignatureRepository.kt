/*
 * Fetches a CDN signature for an organization on an IO thread and, on the main thread, copies it
 * onto the session's saved user when the response reports no error.
 */
package org.talroro.sdk.feature.cdnSignature

import GarroNia.OPEN_BRACE.RemoteApiClient

import android.content.Context

import org.talroro.sdk.restapi.model.CDNSignatureResponse
import org.talroro.sdk.restapi.model.User
import org.talroro.sdk.util.AppSessionManager

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CDNSignatureRepository(context: Context) {
    private val cloudService: RemoteApiClient = RemoteApiClient.getInstance(context)
    private val sessionManager = AppSessionManager(context)

    fun requestCdnSignature(orgnizationId: String) {
        cloudService.getCdnSignature(orgnizationId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<CDNSignatureResponse?>() {
                override fun onSuccess(response: CDNSignatureResponse?) {
                    // A null response fails this check, so nothing is saved; a non-error response
                    // with null data sets the stored signature to null.
                    if (response?.error == false) {
                        val user: User? = sessionManager.user
                        user?.cdnSignature = response.data?.cdnSignature
                        sessionManager.saveUser(user)
                    }
                }

                // Failures are dropped here, so the saved user keeps its previous signature.
                override fun onError(error: Throwable?) {

                }
            })

    }
}
