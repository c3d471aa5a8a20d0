/*
 * Drives a single sign-on. Once a view is attached, initializeRestApiService configures the REST
 * service from an endpoint and cached cookies. A chain of single-value callbacks then fetches an
 * access token, the current user and the organization login, and each step starts the next from
 * its own onSuccess, carrying the token and user forward in subscriber fields. The last step
 * starts the messaging service, stores the session and tells the view sign-in succeeded. The
 * launcher view, its context and the session manager are shared state set by attachView and
 * loadSessionManager.
 */
package com.galvatro.feature.login.presenter

import android.content.Context

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.user.interactor.GetAccessToken
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.model.AccessToken
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.login.view.SingleSignOnLauncherView
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.google.gson.GsonBuilder

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Each use case is injected by name and is nullable; a null one makes its calls no-ops, so the
 * chain stops at that step.
 */
@PerActivity
class SingleSignOnPresenter @Inject constructor(@param:Named("getCurrentUser") private val mGetCurrentUserUseCase: GetCurrentUser?, @param:Named("loginToOrganization") private val mLoginToOrganizationUseCase: LoginToOrganization?, @param:Named("initializeRestApiService") private val mRestApiServiceRequestUseCase: RestApiServiceRequest?, @param:Named("getAccessToken") private val mGetAccessTokenUseCase: GetAccessToken?) {
    /**
     * Set by attachView; every callback reaches the screen through it, and while it is null those
     * updates are dropped.
     */
    private var launcherView: SingleSignOnLauncherView? = null
    /**
     * Taken from the view in attachView; prepareRestApiService needs it to build an endpoint, and
     * saveSession passes its application context to the messaging service.
     */
    private var context: Context? = null
    /**
     * Null until loadSessionManager or setSessionManager runs; while null, saveSession stores
     * nothing but still reports success to the view.
     */
    private var sessionManager: SessionManagerService? = null

    private fun fetchAccessToken() {
        mGetAccessTokenUseCase?.executeGetAccessToken(GetAccessTokenSubscriber())
    }

    /**
     * Final step of the chain: the messaging service is initialized, then the session is stored
     * with a cache built from the user and token, and only then is the view told; the token may be
     * null here when the token request failed.
     */
    private fun saveSession(user: User?, accessToken: String?, organization: Organization) {
        PubNubMessagingService.getInstance(context?.applicationContext).initialize()
        sessionManager?.storeSession(user, EdDataUtility.buildCache(user, accessToken), organization)
        notifyLoginSuccess(user, organization)
    }

    private fun notifyLoginSuccess(user: User?, organization: Organization) {
        launcherView?.onSignInSucceeded(user, organization)
    }

    /**
     * Stops all four use cases, whichever step of the chain is running.
     */
    fun cancelAll() {
        mGetCurrentUserUseCase?.unsubscribe()
        mRestApiServiceRequestUseCase?.unsubscribe()
        mGetAccessTokenUseCase?.unsubscribe()
        mLoginToOrganizationUseCase?.unsubscribe()
    }

    /**
     * Reports through RestApiServiceRequestSubscriber instead of starting the token chain; if the
     * organization, user or context is missing, the parameters are sent with nothing set.
     */
    fun prepareRestApiService(user: User?, organization: Organization?) {
        val restAPIServiceParameters = RestAPIServiceParameters()
        if (isNotNull(organization) && isNotNull(user) && isNotNull(context)) {
            // A null id falls back to 0.
            restAPIServiceParameters.organizationId = organization?.id ?: 0
            // A home page wins over the host name: a user with one gets it passed through
            // upgradeToHttps, otherwise the endpoint is derived from the context and the host
            // name.
            restAPIServiceParameters.endpoint = if (isNotNull(user?.organizationHomePage)) PresentationUtility.upgradeToHttps(user?.organizationHomePage) else EdDataUtility.getApiEndPoint(context, user?.organizationHostName)
        }
        mRestApiServiceRequestUseCase?.executeSingle(RestApiServiceRequestSubscriber(), restAPIServiceParameters)
    }

    /**
     * Entry point of the sign-on chain; attachView must run first so the session manager and the
     * later view calls have a target.
     */
    fun initializeRestApiService(cache: Cache, organizationRestAPIendPoint: String?) {
        loadSessionManager()

        val restAPIServiceParameters = RestAPIServiceParameters()
        // Without text in the endpoint the parameter keeps its default value.
        if (PresentationUtility.hasText(organizationRestAPIendPoint)) {
            restAPIServiceParameters.endpoint = organizationRestAPIendPoint
        }

        // Cookies always come from the cache, even when no endpoint is given.
        restAPIServiceParameters.cookies = cache.cookies
        // The access token is requested whether or not the service initialized.
        mRestApiServiceRequestUseCase?.executeSingle(object : SingleSubscriber<Boolean>() {
            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Initialize Rest API Service onError ==> %s", e.message)
                }
                fetchAccessToken()
            }

            override fun onSuccess(isServiceInitialized: Boolean?) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Initialize Rest API Service onNext ==>> ")
                }
                fetchAccessToken()
            }
        }, restAPIServiceParameters)
    }

    fun loadSessionManager() {
        sessionManager = launcherView?.getSessionManager()
    }

    /**
     * Carries the token from the token step into the organization login, and sets the global
     * featureEnabled flag before continuing.
     */
    internal inner class GetUserSubscriber(var accessToken: String?) : SingleSubscriber<User>() {

        override fun onSuccess(user: User?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetUserSubscriber onSuccess ==>> %s", GsonBuilder().setPrettyPrinting().create().toJson(user))
            }
            EdDataConstant.featureEnabled = true
            mLoginToOrganizationUseCase?.execute(LoginToOrgSubscriber(accessToken, user))
        }

        override fun onError(e: Throwable) {
            launcherView?.showUserError()
            Timber.e("GetUserSubscriber onError ==>> %s", e.message)
        }
    }

    /**
     * Holds the token and user gathered by earlier steps so saveSession receives them together
     * with the organization.
     */
    internal inner class LoginToOrgSubscriber(var accessToken: String?, var loggedInUser: User?) : SingleSubscriber<Organization>() {

        override fun onSuccess(organization: Organization) {
            if (EdDataConstant.enableFlag) {
                Timber.d("LoginToOrgSubscriber onNext ==>> %s", GsonBuilder().setPrettyPrinting().create().toJson(organization))
            }
            saveSession(loggedInUser, accessToken, organization)
        }

        /**
         * The failure is logged only when enableFlag is set. The view is shown the error.
         */
        override fun onError(e: Throwable) {
            launcherView?.showUserError()
            if (EdDataConstant.enableFlag) {
                Timber.e("LoginToOrgSubscriber onError ==>> %s", e.message)
            }
        }
    }

    inner class GetAccessTokenSubscriber : SingleSubscriber<AccessToken>() {

        override fun onSuccess(apiAccessToken: AccessToken?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetAccessTokenSubscriber onSuccess ==>> ")
            }
            // A null AccessToken yields a null token, which is passed on unchanged.
            val token = apiAccessToken?.token
            launcherView?.showLoading()
            // Service data is cleared with the new token before the user request starts.
            mRestApiServiceRequestUseCase?.clearServiceData(token)
            mGetCurrentUserUseCase?.execute(GetUserSubscriber(token))
        }

        /**
         * A token failure does not end the flow: the user is still fetched, with a null token, and
         * the loading indicator is not shown on this path.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetAccessTokenSubscriber onError ==>> %s", e.message)
            }
            mGetCurrentUserUseCase?.execute(GetUserSubscriber(null))
        }
    }

    /**
     * Must be called before any method that reaches the view or its context.
     */
    fun attachView(view: SingleSignOnLauncherView) {
        this.launcherView = view
        this.context = view.getContext()
    }

    fun getSessionManager(): SessionManagerService? = sessionManager

    /**
     * The next initializeRestApiService call replaces this value with the view's manager.
     */
    fun setSessionManager(sessionManager: SessionManagerService?) {
        this.sessionManager = sessionManager
    }

    fun onStart() {}

    fun onStop() {}
}
