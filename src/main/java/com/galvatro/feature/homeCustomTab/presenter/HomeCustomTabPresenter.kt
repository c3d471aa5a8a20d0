/*
 * Drives the custom home tab. A view is attached with setView, and loadCourseItems then asks the
 * injected use case for one page of external course items. The inner subscriber hands the result
 * back to that view. A failure reaches the view as a null list, so the view gets exactly one
 * showCourseItems call per completed request. unsubscribe cancels the use case's pending work, and
 * onStart and onStop do nothing.
 */
package com.galvatro.feature.homeCustomTab.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.feature.homeCustomTab.view.HomeCustomTabView
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber
import timber.log.Timber

class HomeCustomTabPresenter @Inject constructor(

    @param:Named("getHomeCustomTabItemLis")
    private val interactor: GetHomeCustomTabItemList?

) {

    /**
     * This stays null until setView is called, and every callback reaches it through a safe call,
     * so a result that arrives with no view attached is dropped.
     */
    private var view: HomeCustomTabView? = null

    fun setView(view: HomeCustomTabView) {
        this.view = view
    }

    fun onStart() {
    }

    fun onStop() {
    }

    fun unsubscribe() {
        interactor?.unsubscribe()
    }

    fun loadCourseItems(
        apiBaseUrl: String?,
        format: String?,
        userId: Int,
        page: Int,
        perPage: Int
    ) {
        // Both trailing filter arguments are the lowercase string "all". If no interactor was
        // injected, nothing is requested and the view is never called back.
        interactor?.execute(
            GetExternalCourseItemListSubscriber(),
            apiBaseUrl,
            format,
            userId,
            page,
            perPage,
            "All".lowercase(),
            "All".lowercase()
        )
    }

    inner class GetExternalCourseItemListSubscriber : SingleSubscriber<List<ExternalLMSCourseItem>>() {
        override fun onSuccess(externalLMSCourseItemList: List<ExternalLMSCourseItem>?) {
            if (EdDataConstant.enableFlag) {
                Timber.i("GetExternalCourseItemListSubscriber onSuccess")
            }
            view?.showCourseItems(externalLMSCourseItemList)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetExternalCourseItemListSubscriber onError ==>> %s", error.message)
            }
            view?.showCourseItems(null)
        }
    }

}
