/*
 * Runs the sign-up and join-link login flow as a chain of asynchronous RxJava Single callbacks.
 * startSignUp stores the flow flags and starts the chain: initialize the REST service for an
 * endpoint, trade the join token for a cookie, re-initialize with that cookie, fetch an access
 * token, then fetch the current user. From there the chain either loads the organization for a
 * deep-link landing screen or logs the user into the organization and stores the session. Up to
 * three views can be attached, and each callback sends its result to the first non-null one in a
 * fixed order: the sign-up view, then the onboarding view, then the deep-link view. The field
 * values set by startSignUp are read later by the subscribers, so they must be set before the
 * chain starts.
 */
package com.galvatro.feature.signup.presenter

import android.content.Context

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.constant.ErrorCode
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl
import com.galvatro.domain.feature.user.interactor.GetAccessToken
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.model.AccessToken
import com.galvatro.domain.model.LaunchDarklyFlags
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.genpactonboarding.GenpactOnBoardingView
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber
import com.galvatro.feature.signup.view.SignUpToOrgView
import com.galvatro.feature.signup.view.SignUpViaDeepLinkLandingView
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.google.gson.GsonBuilder

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Lives for one activity scope; every injected use case is nullable, and a null one silently skips
 * its step.
 */
@PerActivity
class SignUpToOrgPresenter @Inject constructor(
    @param:Named("loginToOrganization") private val loginToOrganization: LoginToOrganization?,
    @param:Named("initializeRestApiService") private val restApiServiceRequest: RestApiServiceRequest?,
    private val getAccessFromJoinUrl: GetAccessFromJoinUrl?,
    @param:Named("getAccessToken") private val getAccessToken: GetAccessToken?,
    @param:Named("getCurrentUser") private val getCurrentUser: GetCurrentUser?,
    @param:Named("LaunchDarklyUseCase") private val launchDarklyUseCase: LaunchDarklyUseCase?,
    @param:Named("getOnBoardingInitialData") private val getOnBoardingInitialData: GetOnBoardingInitialData?,
    private val getOrgConfigDetailUseCase: GetOrgConfigDetailUseCase?
) {
    /**
     * Set by startSignUp. It picks the endpoint in startSignUpRequest and is passed to
     * loadOrganization on the deep-link path and on the fallback path.
     */
    private var organizationHostName: String? = null
    private var joinUrlToken: String? = null
    /**
     * Forwarded to getAccessFromJoinUrl along with the join token.
     */
    private var loginLandingRequest: Boolean = false
    /**
     * When true, SignUpToOrgSubscriber does not store the session, and fetchCurrentUser passes
     * false as its refresh argument.
     */
    private var getUserRequest: Boolean = false

    private var view: SignUpToOrgView? = null
    private var genpactView: GenpactOnBoardingView? = null
    private var deepLinkLandingView: SignUpViaDeepLinkLandingView? = null
    /**
     * Overwritten by whichever attach method runs last. It is used to build endpoints and to
     * initialize the PubNub service.
     */
    private var context: Context? = null

    /**
     * Public so callers can read the manager that resolveSessionManagerService or
     * SignUpToOrgSubscriber picked.
     */
    var sessionManagerService: SessionManagerService? = null
    /**
     * Holds the fetched user only on the deep-link path, so that GetOrganization can pass it to
     * onDeepLinkUserLoaded.
     */
    private var user: User? = null

    /**
     * Final step of the login path: it receives the organization returned by loginToOrganization.
     * The user and token come from GetUserSubscriber.
     */
    inner class SignUpToOrgSubscriber constructor(
        private val user: User?,
        private val jwtToken: String
    ) : SingleSubscriber<Organization>() {

        override fun onSuccess(organization: Organization) {
            if (EdDataConstant.enableFlag) {
                Timber.d("SignUpToOrgSubscriber onNext ==> %s", GsonBuilder().setPrettyPrinting().create().toJson(organization))
            }
            // Session work needs a user. PubNub starts as soon as a session manager is found, even
            // when getUserRequest skips storing the session.
            if (user != null) {
                if (isNotNull(view)) {
                    sessionManagerService = view?.getSessionManagerService()
                } else if (isNotNull(genpactView)) {
                    sessionManagerService = genpactView?.getSessionManager()
                }

                if (isNotNull(sessionManagerService)) {
                    PubNubMessagingService.getInstance(context?.applicationContext).initialize()

                    if (!getUserRequest) {
                        sessionManagerService?.storeSession(
                            user,
                            EdDataUtility.buildCache(user, jwtToken),
                            organization
                        )
                    }
                }
            }
            // Only one view is told about the organization; the sign-up view wins if both are
            // attached.
            if (isNotNull(view)) {
                showOrganization(organization)
            } else if (isNotNull(genpactView)) {
                genpactView?.showOrganizationInfo(organization)
            }
            hideLoading()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.d("SignUpToOrgSubscriber onError ==> %s", e.message)
            }
            hideLoading()
            // The error is turned into a message through ErrorMessageFactory and shown only on the
            // sign-up view.
            showError(DefaultErrorBundle(e as Exception))
        }
    }

    /**
     * On failure the onboarding view still gets a callback, with null data, so it can continue
     * without initial data.
     */
    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {
        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            genpactView?.showInitialData(onBoardingInitialData)
            if (EdDataConstant.enableFlag) {
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> %s", GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData))
            }
        }

        override fun onError(e: Throwable) {
            genpactView?.showInitialData(null)
            if (EdDataConstant.enableFlag) {
                Timber.e("OnBoardingInitialDataSubscriber onError ==>> %s", e.message)
            }
        }
    }

    /**
     * Results reach only the onboarding view. hideLoading itself acts on the sign-up view, so it
     * only has an effect if that view is also attached.
     */
    inner class GetOrgConfigDetailSubscriber : SingleSubscriber<Organization>() {
        override fun onSuccess(organization: Organization?) {
            if (isNotNull(genpactView)) {
                hideLoading()
                genpactView?.showOrganization(organization)
            }
        }

        override fun onError(error: Throwable) {
            if (isNotNull(genpactView)) {
                hideLoading()
                genpactView?.showOrganization(null)
            }
        }
    }

    /**
     * A null token is passed on to fetchCurrentUser; GetUserSubscriber then fails its hasText
     * check and reports an error.
     */
    inner class GetAccessTokenSubscriber : SingleSubscriber<AccessToken>() {
        override fun onSuccess(apiAccessToken: AccessToken?) {
            val accessToken = apiAccessToken?.token
            restApiServiceRequest?.clearServiceData(accessToken)
            fetchCurrentUser(accessToken)
        }

        override fun onError(e: Throwable) {
            val message = EdDataUtility.generateErrorCodeMessage(ErrorCode.ACCESS_TOKEN_API_FAILURE)
            hideLoading()
            showToast(message)
            closeDeepLinkLanding()
        }
    }

    inner class GetUserSubscriber constructor(var accessToken: String?) : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            // The inner null check exists only so that user is smart-cast to non-null below.
            if (isNotNull(user) && PresentationUtility.hasText(accessToken)) {
                if (user != null) {
                    // With a deep-link view attached, the user is cached and the organization is
                    // loaded instead of logging in. In that case jwtToken is never set on the
                    // user.
                    if (isNotNull(deepLinkLandingView)) {
                        this@SignUpToOrgPresenter.user = user
                        loadOrganization(organizationHostName)
                    } else {
                        user.jwtToken = accessToken
                        getOnBoardingInitialData?.execute(OnBoardingInitialDataSubscriber())
                        if (isNotNull(view)) {
                            view?.onUserFetched(user)
                        }
                        // user.jwtToken was just set from accessToken, which passed hasText, so it
                        // has text here.
                        loginUser(user, user.jwtToken)
                    }
                }
            } else {
                // Reached when the user is null or the token is empty. This branch shows a toast
                // but does not hide loading.
                val message = EdDataUtility.generateErrorCodeMessage(ErrorCode.GET_USER_INFO_API_SUCCESS)
                showToast(message)
                closeDeepLinkLanding()
            }
        }

        override fun onError(e: Throwable) {
            val message = EdDataUtility.generateErrorCodeMessage(ErrorCode.GET_USER_INFO_API_FAILURE)
            hideLoading()
            showToast(message)
            closeDeepLinkLanding()
        }
    }

    /**
     * Handles the result of loginToOrganization when it is started from loadOrganization. The
     * organization is saved through OrganizationUtil whichever view, if any, is attached.
     */
    inner class GetOrganization : SingleSubscriber<Organization>() {

        override fun onSuccess(organization: Organization?) {
            if (isNotNull(view)) {
                view?.onOrganizationLoaded(organization)
            } else if (isNotNull(genpactView)) {
                genpactView?.showOrganizationInfo(organization)
            } else if (isNotNull(deepLinkLandingView)) {
                deepLinkLandingView?.onDeepLinkUserLoaded(user, organization)
            }
            OrganizationUtil.saveOrganization(organization)
        }

        /**
         * The sign-up view gets no notice here. The onboarding view gets null, and the deep-link
         * view falls back to its landing screen.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetOrganization Error ==>> $e")
            }

            if (isNotNull(genpactView)) {
                genpactView?.showOrganizationInfo(null)
            } else if (isNotNull(deepLinkLandingView)) {
                closeDeepLinkLanding()
            }
        }
    }

    inner class GetAccessFromJoinUrlSubscriber : SingleSubscriber<String>() {

        /**
         * The cookie string returned for the join token becomes the cookies parameter of the next
         * REST initialization.
         */
        override fun onSuccess(galvaTroCookie: String) {
            initializeRestApiService(galvaTroCookie)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetAccessFromJoinUrlSubscriber onError ==> %s", e.message)
            }
            hideLoading()
            val contactAdminMessage = EdDataUtility.generateErrorCodeMessage(ErrorCode.JOIN_URL_MOBILE_API_FAILURE)
            showToast(contactAdminMessage)
            closeDeepLinkLanding()
        }
    }

    /**
     * Registers the flag listener for the organization and then re-initializes REST for that user
     * and organization.
     */
    inner class LaunchDarklyDataSubscriber constructor(
        private val user: User,
        private val organization: Organization
    ) : SingleSubscriber<LaunchDarklyFlags>() {
        override fun onSuccess(launchDarklyFlags: LaunchDarklyFlags?) {
            // Null flags skip all of this, including hiding the onboarding view's loading
            // indicator.
            if (isNotNull(launchDarklyFlags)) {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization.id)
                initializeRestApiForUser(user, organization)
                if (isNotNull(genpactView)) {
                    genpactView?.hideLoading()
                }
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> %s", e.message)
            }
            if (isNotNull(genpactView)) {
                genpactView?.hideLoading()
            }
        }
    }

    fun attachGenpactView(genpactOnBoardingView: GenpactOnBoardingView) {
        genpactView = genpactOnBoardingView
        context = genpactOnBoardingView.getContext()
    }

    fun attachView(view: SignUpToOrgView) {
        this.view = view
        context = view.getViewContext()
    }

    fun attachDeepLinkView(signUpViaDeepLinkLandingView: SignUpViaDeepLinkLandingView?, context: Context?) {
        this.deepLinkLandingView = signUpViaDeepLinkLandingView
        this.context = context
    }

    /**
     * Cancels pending work on all eight injected use cases. The view references are not cleared
     * here.
     */
    fun unsubscribe() {
        loginToOrganization?.unsubscribe()
        restApiServiceRequest?.unsubscribe()
        getAccessFromJoinUrl?.unsubscribe()
        getAccessToken?.unsubscribe()
        getCurrentUser?.unsubscribe()
        launchDarklyUseCase?.unsubscribe()
        getOnBoardingInitialData?.unsubscribe()
        getOrgConfigDetailUseCase?.unsubscribe()
    }

    fun onResume() {

    }

    fun onPause() {

    }

    /**
     * Example: orgName "acme" gives the endpoint derived from that host, while null or "" falls
     * back to the "api.endpoint.key" property from the configuration file.
     */
    fun loadOrganization(orgName: String?) {
        val restApiServiceParameters = RestAPIServiceParameters()

        if (isNotNull(orgName) && !orgName.isNullOrEmpty()) {
            restApiServiceParameters.endpoint = EdDataUtility.getApiEndPoint(context, orgName)
        } else {
            // Fall back to the default endpoint from the bundled configuration
            restApiServiceParameters.endpoint = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))["api.endpoint.key"] as String?
        }

        // On success, the onboarding-data request and the organization request are both started
        // without waiting for each other.
        restApiServiceRequest?.executeSingle(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isInitialized: Boolean) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Initialize Rest API Service onNext ==>> $isInitialized")
                }
                getOnBoardingInitialData?.execute(OnBoardingInitialDataSubscriber())
                loginToOrganization?.execute(GetOrganization())
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Initialize Rest API Service onError ==> %s", e.message)
                }
                showError(DefaultErrorBundle(e as Exception))
                if (isNotNull(genpactView)) {
                    genpactView?.showOrganizationInfo(null)
                }
                // closeDeepLinkLanding does nothing unless a deep-link view is attached.
                closeDeepLinkLanding()
            }
        }, restApiServiceParameters)
    }

    /**
     * jwtToken is required to have text here; GetUserSubscriber checks it before calling.
     */
    private fun loginUser(user: User?, jwtToken: String) {
        loginToOrganization?.execute(SignUpToOrgSubscriber(user, jwtToken))
    }

    /**
     * An empty or null cookie leaves cookies unset, so the service is initialized without one.
     */
    private fun initializeRestApiService(galvaTroCookie: String?) {
        val restApiServiceParameters = RestAPIServiceParameters()
        if (PresentationUtility.hasText(galvaTroCookie)) {
            restApiServiceParameters.cookies = galvaTroCookie
        }
        restApiServiceRequest?.executeSingle(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isServiceInitialized: Boolean?) {
                fetchAccessToken()
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Initialize Rest API Service onError ==> %s", e.message)
                }
                hideLoading()
                showError(DefaultErrorBundle(e as Exception))
                closeDeepLinkLanding()
            }
        }, restApiServiceParameters)
    }

    /**
     * Both loading helpers touch only the sign-up view; the onboarding view manages its own
     * indicator.
     */
    private fun hideLoading() {
        view?.hideLoading()
    }

    /**
     * filedName and configurationType are passed to the use case unchanged. The result goes to
     * GetOrgConfigDetailSubscriber.
     */
    fun loadOrgConfigDetail(filedName: java.util.ArrayList<String>?, configurationType: String?) {
        showLoading()
        getOrgConfigDetailUseCase?.execute(GetOrgConfigDetailSubscriber(), filedName, configurationType)
    }

    private fun showLoading() {
        view?.showLoading()
    }

    /**
     * Only the sign-up view shows errors. With no sign-up view, the context is null and the
     * message is dropped.
     */
    private fun showError(errorBundle: ErrorBundle) {
        val message = ErrorMessageFactory.create(view?.getViewContext(), errorBundle.exception)
        view?.showOrgError(message)
    }

    private fun showOrganization(organization: Organization?) {
        view?.onOrganizationSelected(organization)
    }

    /**
     * Only the first attached view of the two gets the message. Anything thrown by the view is
     * caught and logged only when the debug flag is on.
     */
    private fun showToast(message: String?) {
        try {
            when {
                isNotNull(view) -> view?.showMessage(message)
                isNotNull(genpactView) -> genpactView?.showMessage(message)
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showToastMessage ==>> %s ", e.message)
            }
        }

    }

    private fun fetchAccessToken() {
        getAccessToken?.executeGetAccessToken(GetAccessTokenSubscriber())
    }

    /**
     * The refresh flag is the inverse of getUserRequest: a plain sign-up passes true, a get-user
     * request passes false.
     */
    private fun fetchCurrentUser(accessToken: String?) {
        getCurrentUser?.executeWithRefresh(GetUserSubscriber(accessToken), !getUserRequest)
    }

    /**
     * Follows the same view order as SignUpToOrgSubscriber; with neither view attached, the
     * current value is kept.
     */
    fun resolveSessionManagerService() {
        when {
            isNotNull(view) -> sessionManagerService = view?.getSessionManagerService()
            isNotNull(genpactView) -> sessionManagerService = genpactView?.getSessionManager()
        }
    }

    /**
     * If user or organization is null, the use case gets a null subscriber, so no flag listener or
     * REST re-initialization follows.
     */
    fun initLaunchDarkly(
        user: User?, organization: Organization?,
        baseUrl: String?, token: String?,
        launchDarklyAuthorizationValue: String?, currentVersion: Int
    ) {
        launchDarklyUseCase?.execute(
            if (user != null && organization != null) LaunchDarklyDataSubscriber(user, organization) else null,
            baseUrl, token,
            launchDarklyAuthorizationValue, currentVersion
        )
    }

    /**
     * If either argument is null, the service is initialized with empty parameters. Otherwise the
     * endpoint is the user's organization home page upgraded to HTTPS, or, without one, the
     * endpoint derived from the user's host name.
     */
    fun initializeRestApiForUser(user: User?, organization: Organization?) {
        val restApiServiceParameters = RestAPIServiceParameters()
        if (organization != null && user != null) {
            restApiServiceParameters.organizationId = organization.id
            restApiServiceParameters.endpoint = if (isNotNull(user.organizationHomePage))
                PresentationUtility.upgradeToHttps(user.organizationHomePage)
            else
                EdDataUtility.getApiEndPoint(context, user.organizationHostName)
        }
        restApiServiceRequest?.executeSingle(RestApiServiceRequestSubscriber(), restApiServiceParameters)
    }

    /**
     * Returns the deep-link view to its landing screen and is used as the shared exit on failure
     * paths.
     */
    private fun closeDeepLinkLanding() {
        if (isNotNull(deepLinkLandingView)) {
            deepLinkLandingView?.showLandingScreen()
        }
    }

    /**
     * All four fields are written before the request starts, because the asynchronous subscribers
     * read them later.
     */
    fun startSignUp(
        organization: Organization?,
        joinUrlToken: String?,
        isLoginLandingRequest: Boolean,
        domainName: String?,
        isGetUserRequest: Boolean
    ) {
        this.organizationHostName = organization?.hostName
        this.joinUrlToken = joinUrlToken
        this.loginLandingRequest = isLoginLandingRequest
        this.getUserRequest = isGetUserRequest
        startSignUpRequest(joinUrlToken, domainName)
    }

    /**
     * The endpoint is chosen in order: a domain name builds it from host plus domain, otherwise a
     * host name alone is used, otherwise the default property. Example: a null domain with host
     * "acme" takes the second branch.
     */
    private fun startSignUpRequest(joinUrlToken: String?, domainName: String?) {
        showLoading()
        val restApiServiceParameters = RestAPIServiceParameters()
        if (PresentationUtility.hasText(domainName)) {
            restApiServiceParameters.endpoint = EdDataUtility.buildApiEndPoint(
                context, organizationHostName, domainName
            )
        } else if (PresentationUtility.hasText(organizationHostName)) {
            restApiServiceParameters.endpoint = EdDataUtility.getApiEndPoint(context, organizationHostName)
        } else {
            restApiServiceParameters.endpoint = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))["api.endpoint.key"] as String?
        }

        restApiServiceRequest?.executeSingle(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isInitialized: Boolean) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Initialize Rest API Service onNext ==>> $isInitialized")
                }
                getAccessFromJoinUrl?.execute(GetAccessFromJoinUrlSubscriber(), joinUrlToken, loginLandingRequest)
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Initialize Rest API Service onError ==> %s", e.message)
                }
                hideLoading()
                showError(DefaultErrorBundle(e as Exception))
                // A failed initialization still tries loadOrganization with the same host, so the
                // organization can load without the join-token steps.
                loadOrganization(organizationHostName)
            }
        }, restApiServiceParameters)
    }
}
