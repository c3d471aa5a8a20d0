/*
 * Drives a password change for a ChangePasswordView. changePassword shows loading and then runs
 * the use case with an inner subscriber that reports back to the view. On success the subscriber
 * hides loading and calls onPasswordChanged; on error it hides loading and turns the exception
 * into a message through ErrorMessageFactory. setView must be called before a request, because
 * every view call goes through a nullable reference and is skipped without one. cancelRequest
 * unsubscribes the use case.
 */
package com.galvatro.feature.changePassword.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.changePassword.view.ChangePasswordView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class ChangePasswordPresenter @Inject constructor(private val useCase: ChangePasswordUseCase?) {
    private var view: ChangePasswordView? = null

    fun setView(view: ChangePasswordView) {
        this.view = view
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    private fun showError(errorBundle: ErrorBundle) {
        // Builds the text with the view's context, so when no view is set the factory receives a
        // null context.
        val errorMessage: String = ErrorMessageFactory.create(view?.getContext(), errorBundle.getException())
        if (EdDataConstant.enableFlag) {
            Timber.e("errorMessage ==>$errorMessage")
        }
        view?.showMessage(errorMessage)
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun onStart() {
    }

    fun onStop() {
    }

    fun changePassword(userId: Int, organizationId: Int,updateProfileParameters: UpdateProfileParameters?){
        showLoading()
        // A new subscriber is created for each call, and it reports to whatever view the presenter
        // holds when the result arrives.
        useCase?.executeChangePassword(ChangePasswordSubscriber(),userId,organizationId,updateProfileParameters)

    }
    fun cancelRequest() {
        useCase?.unsubscribe()
    }

    inner class ChangePasswordSubscriber: SingleSubscriber<User>() {
        override fun onSuccess(responseResult: User?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("ChangePasswordSubscriber onSuccess ==>>")
            }

            hideLoading()
            view?.onPasswordChanged()
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("ChangePasswordSubscriber onError ==>> %s", error.message)
            }
            hideLoading()
            showError(DefaultErrorBundle(error as Exception))
        }
    }
}
