/*
 * Forwards initial search requests to an injected use case, passing the subscriber and uid
 * straight to execute; unsubscribe cancels through the same use case, and a null use case turns
 * both calls into no-ops.
 */
package com.galvatro.feature.home.presenter

import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber

class GetInitialSearchResultPresenter @Inject
constructor(@Named("initialSearch") private val useCase: InitialSearchResultUseCase?) {

    fun onAttach() {}
    fun onDetach() {}


    fun unsubscribe() {
        useCase?.unsubscribe()
    }

    fun fetchInitialSearchResult(subscriber: SingleSubscriber<*>?, uid: Int) {
        useCase?.execute(subscriber, uid)
    }

}
