/*
 * Loads premium content for a featured-provider list and pushes the result to an attached view. A
 * caller attaches the view, then calls loadPremiumContents; the use case reports to an inner
 * subscriber, which shows the list and hides loading on success. On failure it hides loading,
 * shows the empty state only for offline errors, and passes a null list to the view. unsubscribe
 * cancels the running request.
 */
package com.galvatro.feature.featuredProvider.presenter

import android.content.Context

import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

@PerActivity
class FeaturedProviderListPresenter @Inject constructor(
        @param:Named("getPremimumContentList") private val mGetPremimumContentListUseCase: GetPremimumContentList?
        ) {

    /**
     * Null until attachView runs; every view call below is skipped while it is null.
     */
    private var view: FeaturedProviderListView? = null
    private var context: Context? = null

    fun loadPremiumContents(uid: Int, apiBaseUrl: String?, limit: Int, offset: Int,
                                      isFeatured: Boolean, pullToRefresh: Boolean, accessToken: String?) {
        // The loading indicator appears only for a first page that is not a refresh; for example
        // offset 20, or a pull-to-refresh at offset 0, shows none.
        if (offset == 0 && !pullToRefresh) {
            showLoadingState()
        }
        // Each call gets its own subscriber, and results go to whichever view is attached when
        // they arrive.
        mGetPremimumContentListUseCase?.execute(GetPremimumContentSubscriber(), uid, apiBaseUrl,
                limit, offset, isFeatured, pullToRefresh, accessToken)

    }


    private fun showLoadingState() {
        view?.showLoading()
    }

    private fun showContents(premiumCouses: List<PremiumContent>?) {
        view?.showPremiumCourses(premiumCouses)
    }

    private fun handleError(errorBundle: ErrorBundle) {
        // Only offline failures change the view here; any other error just ends with the null list
        // passed by onError.
        if (EdDomainUtility.isOfflineException(errorBundle.exception) && view.isNotNull()) {
            view?.showEmptyState()
        }
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    /**
     * Attach view and its context to this presenter
     */
    fun attachView(view: FeaturedProviderListView, context: Context?) {
        this.view = view
        this.context = context
    }

    fun onStart() {}

    fun onStop() {}

    /**
     * Cleanup of the running use case
     */
    fun unsubscribe() {
        mGetPremimumContentListUseCase?.unsubscribe()
    }

    inner class GetPremimumContentSubscriber : SingleSubscriber<List<PremiumContent>>() {
        override fun onSuccess(promotionalCourses: List<PremiumContent>?) {
            showContents(promotionalCourses)
            hideLoading()
        }

        override fun onError(e: Throwable) {
            hideLoading()
            handleError(DefaultErrorBundle(e as Exception?))
            // Passes a null list to the view after every failure, offline or not.
            showContents(null)
        }
    }

}
