/*
 * Fetches the pathways a card can be added to and pushes the results to an attached view.
 * fetchAddablePathways runs the use case with a fresh inner subscriber, which forwards the cards,
 * the loading state and any error back to the view. attachView must come first; until then every
 * view call is skipped through the null view. unsubscribe cancels the use case's running request.
 */
package com.galvatro.feature.addSmartBiteToPathway.presenter

import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.addSmartBiteToPathway.view.AddSmartBiteToPathwayView

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

@PerActivity
class AddSmartBiteToPathwayPresenter @Inject constructor(@param:Named("getPathwayList") private val useCase: GetAddablePathwayListUseCase?) {
    private var view: AddSmartBiteToPathwayView? = null

    fun start() {}

    fun stop() {}

    fun unsubscribe() {
        useCase?.unsubscribe()
    }

    /**
     * The loading indicator is shown only for the first page (offset 0). A later page, such as
     * offset 20, loads without it.
     */
    fun fetchAddablePathways(cardId: String?, limit: Int, offset: Int, sortType: String?, orderType: String?, newResponseValue: Boolean, query: String?
                             ) {
        if(offset==0){
            showLoading()
        }
        useCase?.execute(GetUserPathwaySubscriber(),cardId,limit,offset , sortType, orderType, newResponseValue,query)
    }

    fun attachView(view: AddSmartBiteToPathwayView) {
        this.view = view
    }

    inner class GetUserPathwaySubscriber : SingleSubscriber<List<Card>>() {
        /**
         * A null list neither shows cards nor hides loading, so the indicator stays visible.
         */
        override fun onSuccess(pathways: List<Card>?) {
            if (pathways!=null) {
                showCards(pathways)
                hideLoading()
            }
        }

        /**
         * Loading is hidden and the error reported first, then showCards(null) lets the view
         * render its empty state.
         */
        override fun onError(e: Throwable) {
            hideLoading()
            handleError(DefaultErrorBundle(e as Exception))
            showCards(null)
        }
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    /**
     * Offline exceptions switch the view to its no-internet state; any other exception becomes a
     * message built with the view's Context.
     */
    private fun handleError(errorBundle: ErrorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.exception)) {
            view?.showNoInternet()
        } else {
            val message = ErrorMessageFactory.create(view?.getContext(), errorBundle.exception)
            view?.showMessage(message)
        }
    }

    private fun showCards(pathwayCard: List<Card>?) {
            view?.showCards(pathwayCard)
    }

    private fun showLoading() {
        view?.showLoading()
    }
}
