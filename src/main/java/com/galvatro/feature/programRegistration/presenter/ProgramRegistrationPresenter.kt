/*
 * Drives the registration screen's load. attachView stores the view. fetchProgramRegistration
 * shows the loading indicator and starts the use case with a fresh
 * GetProgramRegistrationSubscriber. Both subscriber callbacks hide the indicator before reporting
 * the registration or an error. detachView unsubscribes the use case and then clears the view.
 */
package com.galvatro.feature.programRegistration.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.programRegistration.interactor.GetAadhaarInformationUseCase
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.feature.programRegistration.view.ProgramRegistrationView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Loads the user's program registration. Results that arrive with no view attached are dropped.
 */
@PerActivity
class ProgramRegistrationPresenter @Inject constructor(
    private val getAadhaarInformationUseCase: GetAadhaarInformationUseCase?
) {

    private var view: ProgramRegistrationView? = null

    fun attachView(view: ProgramRegistrationView) {
        this.view = view
    }

    fun detachView() {
        getAadhaarInformationUseCase?.unsubscribe()
        view = null
    }

    /**
     * With no use case injected, only the loading indicator is shown.
     */
    fun fetchProgramRegistration() {
        view?.showLoadingIndicator()
        getAadhaarInformationUseCase?.executeUseCase(GetProgramRegistrationSubscriber())
    }

    /**
     * An inner class, so each callback reads the presenter's current view, not the one present
     * when the request started.
     */
    inner class GetProgramRegistrationSubscriber : SingleSubscriber<ProgramRegistration>() {
        override fun onSuccess(programRegistration: ProgramRegistration?) {
            view?.hideLoading()
            view?.onRegistrationReceived(programRegistration)
        }

        /**
         * The error is logged only when EdDataConstant.enableFlag is true; a null error or message
         * is printed as the text null, giving GetProgramRegistrationSubscriber onError ==>> null.
         */
        override fun onError(error: Throwable?) {
            view?.hideLoading()
            view?.showErrorMessage()
            if (EdDataConstant.enableFlag)
                Timber.e("GetProgramRegistrationSubscriber onError ==>> " + error?.message)
        }
    }
}
