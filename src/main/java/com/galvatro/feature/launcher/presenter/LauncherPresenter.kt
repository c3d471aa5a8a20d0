/*
 * Runs the launcher screen's startup sequence. initializeRestApi shows loading and runs the REST
 * API request. An error, or a true result from that request, starts the organization login use
 * case, whose outcome is forwarded to the attached LauncherView. Every view call goes through a
 * nullable field set by attachView, so calls made before a view is attached do nothing on the view
 * side. unsubscribe cancels both use cases together.
 */
package com.galvatro.feature.launcher.presenter

import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.feature.launcher.LauncherView
import javax.inject.Inject
import rx.SingleSubscriber

/**
 * This class contains business logic for LauncherFragment.
 */

class LauncherPresenter
@Inject
constructor(private val mRestApiUseCase : RestApiServiceRequest?,
            private val mLoginToOrganizationUseCase: LoginToOrganization?) {

    // Set only by attachView and never cleared in this class.
    private var view: LauncherView? = null

    fun onStart() {

    }

    fun onStop() {}

    fun attachView(launcherView: LauncherView) {
        view = launcherView
    }

    private fun showLoading(){
        view?.showLoading()
    }

    private fun hideLoading(){
        view?.hideLoading()
    }

    fun initializeRestApi(restAPIServiceParameters: RestAPIServiceParameters?, reqType: String?) {
        showLoading()
        // The request type is captured in the subscriber so it reaches onOrganizationLoaded
        // unchanged after both asynchronous steps.
        mRestApiUseCase?.executeSingle(RestApiInitializationSubscriber(reqType), restAPIServiceParameters)
    }

    fun unsubscribe() {
        mRestApiUseCase?.unsubscribe()
        mLoginToOrganizationUseCase?.unsubscribe()
    }

    /**
     * Subscriber for initializing [RestApiServiceRequest].
     */
    inner class RestApiInitializationSubscriber(var mReqType: String?) : SingleSubscriber<Any>() {

        override fun onSuccess(t: Any?) {
            // The request's result is read as a Boolean initialization flag.
            onInitialized(t as Boolean)
        }

        override fun onError(error: Throwable) {
            hideLoading()
            // A failed initialization still goes on to the organization login, keeping the same
            // request type.
            mLoginToOrganizationUseCase?.execute(GetOrganizationSubscriber(mReqType))
        }

        /**
         * on restapi initialized successfully, start login to organization
         * @param isInitialized on restapi success this boolean value will return true otherwise false
         */
        fun onInitialized(isInitialized: Boolean) {
            // Only a true flag continues to login. A false flag ends the flow with loading hidden
            // and no view callback.
            if (isInitialized) {
                mLoginToOrganizationUseCase?.execute(GetOrganizationSubscriber(mReqType))
            } else {
                hideLoading()
            }
        }

    }

    /**
     * Subscriber for logging in to organization.
     */
    inner class GetOrganizationSubscriber(var mReqType: String?) : SingleSubscriber<Organization>() {

        override fun onSuccess(t: Organization?) {
            // The organization may be null and is passed to the view as it is.
            hideLoading()
            view?.onOrganizationLoaded(t,mReqType)
        }

        override fun onError(error: Throwable) {
            hideLoading()
            view?.showOrganizationError()
        }
    }
}
