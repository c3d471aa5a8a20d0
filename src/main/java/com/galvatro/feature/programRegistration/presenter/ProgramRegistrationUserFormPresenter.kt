/*
 * Sends the registration form. submitRegistration passes the given ProgramRegistration to the use
 * case's execute with a new SubmitRegistrationSubscriber. That subscriber's callbacks report
 * success or failure to whichever view is attached when they run. This presenter drives no loading
 * indicator. detachView unsubscribes the use case and then clears the view.
 */
package com.galvatro.feature.programRegistration.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.programRegistration.interactor.PostAadhaarInformationUseCase
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.feature.programRegistration.view.ProgramRegistrationUserFormView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Submits the registration form. Results that arrive with no view attached are dropped.
 */
@PerActivity
class ProgramRegistrationUserFormPresenter @Inject constructor(
    private val postAadhaarInformationUseCase: PostAadhaarInformationUseCase?
) {

    private var view: ProgramRegistrationUserFormView? = null

    fun attachView(view: ProgramRegistrationUserFormView) {
        this.view = view
    }

    fun detachView() {
        postAadhaarInformationUseCase?.unsubscribe()
        view = null
    }

    /**
     * Each call builds its own subscriber; nothing is sent when no use case was injected.
     */
    fun submitRegistration(programRegistration: ProgramRegistration) {
        postAadhaarInformationUseCase?.execute(SubmitRegistrationSubscriber(), programRegistration)
    }

    inner class SubmitRegistrationSubscriber : SingleSubscriber<ProgramRegistration>() {
        override fun onSuccess(programRegistration: ProgramRegistration?) {
            view?.onRegistrationSuccess(programRegistration)
        }

        /**
         * The view hears of the failure first; logging follows only when EdDataConstant.enableFlag
         * is true.
         */
        override fun onError(error: Throwable?) {
            view?.onSubmitFailed()
            if (EdDataConstant.enableFlag)
                Timber.e("SubmitRegistrationSubscriber onError ==>> " + error?.message)
        }
    }
}
