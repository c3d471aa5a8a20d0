/*
 * Presenter for the pay wall that loads the current user and reports the result to an attached
 * PayWallView, showing a loading indicator before the request and hiding it on either outcome.
 * setView must be called before loadCurrentUser, or every callback is dropped by the null-safe
 * view calls.
 */
package com.galvatro.feature.payment.presenter

import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.model.User
import com.galvatro.feature.payment.view.PayWallView
import javax.inject.Inject
import rx.SingleSubscriber

@PerActivity
class PayWallPresenter @Inject
constructor(mGetCurrentUserUseCase: GetCurrentUser?) {

    private var view: PayWallView? = null
    private val getCurrentUserUseCase: GetCurrentUser? = mGetCurrentUserUseCase

    inner class GetUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            this@PayWallPresenter.hideLoading()
            view?.onSuccessUserDetails(user)
        }

        /**
         * The error itself is not passed on; the view only gets hideErrorState after loading is
         * hidden.
         */
        override fun onError(error: Throwable) {
            hideLoading()
            view?.hideErrorState()
        }
    }

    // Unsubscribing stops pending callbacks, so the loading indicator stays as it was.
    fun cancelCurrentUser() {
        getCurrentUserUseCase?.unsubscribe()
    }

    fun loadCurrentUser() {
        showLoading()
        getCurrentUserUseCase?.execute(GetUserSubscriber())
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    fun setView(view: PayWallView) {
        this.view = view
    }

    // Empty lifecycle hooks; the request is not paused or resumed here.
    fun resume() {

    }

    fun pause() {

    }

    fun showLoading() {
        view?.showLoading()
    }
}
