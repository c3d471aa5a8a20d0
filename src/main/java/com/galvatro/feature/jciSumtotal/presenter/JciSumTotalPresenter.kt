/*
 * Fetches an access token, an activity's detail and the activity's content as a stream, each
 * through an injected use case with a subscriber that reports back to the attached view. Every
 * request shows loading first. The detail and content subscribers hide it on success before
 * delivering data, and every error hides it and shows the error message. Results reach the view
 * only if setView was called with a view, and unsubscribeUseCases stops all three use cases.
 */
package com.galvatro.feature.jciSumtotal.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalAccessTokenUseCase
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase
import com.galvatro.domain.model.JciSumTotalAccessTokenInfo
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.feature.jciSumtotal.view.JciSumTotalView

import java.io.InputStream

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class JciSumTotalPresenter @Inject constructor(
    private val accessTokenUseCase: GetJciSumTotalAccessTokenUseCase?,
    private val activityDetailUseCase: GetJciSumTotalActivityDetailUseCase?,
    private val activityContentUseCase: GetJciSumTotalActivityContentUseCase?
) {

    /**
     * Nullable, so results arriving after setView(null) are dropped by the ?. calls.
     */
    private var view: JciSumTotalView? = null

    fun setView(view: JciSumTotalView?) {
        this.view = view
    }

    fun onStart() {}

    fun onStop() {}

    /**
     * Each use case is nullable and is skipped when absent.
     */
    fun unsubscribeUseCases() {
        accessTokenUseCase?.unsubscribe()
        activityDetailUseCase?.unsubscribe()
        activityContentUseCase?.unsubscribe()
    }

    /**
     * On success this flow passes only the token info to the view; onSuccess makes no hideLoading
     * call here.
     */
    fun requestAccessToken(
        baseUrl: String?,
        clientId: String?,
        redirectUri: String?,
        code: String?,
        grantType: String?,
        clientSecret: String
    ) {
        view?.showLoading()
        accessTokenUseCase?.execute(GetJciSumTotalAccessTokenSubscribe(),
            baseUrl, clientId, redirectUri, code, grantType, clientSecret)
    }

    fun requestActivityDetail(baseUrl: String?, accessToken: String?, activityId: String?) {
        view?.showLoading()
        activityDetailUseCase?.execute(GetJciSumTotalActivityDetailSubscribe(), baseUrl, accessToken, activityId)
    }

    fun requestActivityContent(baseUrl: String?, accessToken: String?, activityId: String?) {
        view?.showLoading()
        activityContentUseCase?.execute(GetJciSumTotalActivityContentSubscriber(),
            baseUrl, accessToken, activityId)
    }

    /**
     * An inner class, so its callbacks read the presenter's current view rather than one captured
     * when the request was made.
     */
    inner class GetJciSumTotalAccessTokenSubscribe :
        SingleSubscriber<JciSumTotalAccessTokenInfo>() {

        override fun onSuccess(jciSumTotalAccessTokenInfo: JciSumTotalAccessTokenInfo?) {
            view?.showAccessToken(jciSumTotalAccessTokenInfo)
        }

        /**
         * All three subscribers handle errors the same way: log only when the flag is on, hide
         * loading, then show the message, which may be null.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in GetJciSumTotalAccessTokenSubscribe: ${error?.message}")
            }
            view?.hideLoading()
            view?.showError(error?.message)
        }
    }

    inner class GetJciSumTotalActivityDetailSubscribe :
        SingleSubscriber<JciSumTotalActivityDetail>() {

        override fun onSuccess(jciSumTotalActivityDetail: JciSumTotalActivityDetail?) {
            view?.hideLoading()
            view?.showActivityDetail(jciSumTotalActivityDetail)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in GetJciSumTotalActivityDetailSubscribe: ${error?.message}")
            }
            view?.hideLoading()
            view?.showError(error?.message)
        }
    }

    /**
     * Delivers the content stream to the view's showPdf without reading it here.
     */
    inner class GetJciSumTotalActivityContentSubscriber : SingleSubscriber<InputStream>() {

        override fun onSuccess(inputStream: InputStream?) {
            view?.hideLoading()
            view?.showPdf(inputStream)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetJciSumTotalActivityContentSubscriber onError ==>> ${error?.message}")
            }
            view?.hideLoading()
            view?.showError(error?.message)
        }
    }
}
