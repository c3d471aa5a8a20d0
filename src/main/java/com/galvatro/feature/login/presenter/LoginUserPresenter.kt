/*
 * Drives the login screen. A login request first checks the stored session and points the REST
 * service at the organization's endpoint, then signs in with a social token or with an email and
 * encrypted password. A successful sign-in chains through an XRP token request, attaching auth
 * info to the user, storing the session, starting PubNub and loading LaunchDarkly flags; after
 * that the REST service is reconfigured and the view receives the user. Failures hide loading,
 * show a message and re-enable sign-in. attachView must run first because view, context and
 * session manager all come from it, and detachUseCases unsubscribes the use cases.
 */
package com.galvatro.feature.login.presenter

import android.content.Context

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.exception.TooManyRequestException
import com.galvatro.domain.exception.UnauthorizedException
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase
import com.galvatro.domain.feature.login.interactor.GetXRPTokenUseCase
import com.galvatro.domain.feature.login.interactor.LoginUser
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.LaunchDarklyFlags
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.XRPToken
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.login.view.LoginUserView
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber
import com.galvatro.util.CryptoUtility
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService

import java.util.Properties

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class LoginUserPresenter @Inject
constructor(@param:Named("loginUser") private val loginUserUseCase: LoginUser?,
            @param:Named("loginUserWithPassword") private val loginWithPasswordUseCase: LoginUserWithPassword?,
            private val xrpTokenUseCase: GetXRPTokenUseCase?,
            @param:Named("initializeRestApiService") private val restApiServiceRequest: RestApiServiceRequest?,
            private val magicLinkUseCase: SendMagicLinkToLogin?,
            @param:Named("LaunchDarklyUseCase") private val launchDarklyUseCase: LaunchDarklyUseCase?,
            private val currentUserUseCase: GetCurrentUser?) {
    // The credential fields are captured in initializeEndpoint and read later by the login
    // requests and applyAuthInfoToUser, so they carry state across the asynchronous callbacks.
    private var socialAccessToken: String? = null
    // Nullable. Every check compares it with true, so null takes the password path.
    private var socialLogin: Boolean? = null
    private var socialAuthUserId: String? = null
    private var loginEmail: String? = null
    // Holds the output of CryptoUtility.encrypt, not the typed password.
    private var loginPassword: String? = null
    // Public and defaults to "email". Only the social path overwrites it, and loginWithToken sends
    // it alongside the social token.
    var authProvider: String? = "email"
    private var termsAccepted: Boolean = false

    // Set by attachView. Until then, string lookups, properties loading and PubNub all receive a
    // null context.
    private var context: Context? = null
    // Filled from the view in initializeEndpoint. LaunchDarklyDataSubscriber reads it and falls
    // back to id 0 when it is null.
    private var organization: Organization? = null
    private var view: LoginUserView? = null

    // Filled from the view by loadSessionManager. When it is null, finishLogin stores no session.
    var sessionManager: SessionManagerService? = null

    // Shared by the token login and the password login, so both end in the same XRP token and
    // session steps.
    inner class LoginUserSubscriber : SingleSubscriber<User>() {

        override fun onSuccess(user: User) {
            if (EdDataConstant.enableFlag) {
                Timber.d("called  onNext of LoginUserSubscriber !")
                Timber.d("Logged in user id: %s", user.id)
            }
            // Hands the fresh JWT to the REST service before the XRP token request is issued.
            restApiServiceRequest?.clearServiceData(user.jwtToken)
            requestXrpToken(user)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.d("called  onError of LoginUserSubscriber !")
                Timber.d("Throwable e ==> %s", e.message)
            }
            hideLoading()
            val message: String?
            if (e is UnauthorizedException) {
                message = e.message
                val loginFailedAccountNotActivatedMsg = context?.resources?.getString(R.string.login_failed_account_not_activated_msg)

                // An unauthorized error whose text matches the localized account-not-activated
                // string opens a dialog instead of a plain message. The comparison ignores case.
                if (isNotNull(message) && message.equals(loginFailedAccountNotActivatedMsg, ignoreCase = true)) {
                    DialogBuilderUtil.showSessionExpiredDialog(context, 2)
                } else {
                    view?.showMessage(message)
                }
            } else if (e is TooManyRequestException) {
                message = context?.getString(R.string.exception_message_too_many_requests)
                view?.showMessage(message)
            } else {
                // Any other failure goes through showError, which shows an empty state when the
                // device is offline.
                showError(DefaultErrorBundle(e as Exception))
            }
            // Runs after every branch, including the dialog branch, so the user can try again.
            view?.setSignInEnabled(true)
        }

    }

    // The XRP token is optional: success stores it on the service and the user when present, and
    // both callbacks still finish the login.
    inner class GetXRPTokenSubscriber(private val user: User) : SingleSubscriber<XRPToken>() {

        override fun onSuccess(xRPToken: XRPToken?) {
            if (xRPToken != null) {
                val xrpToken = xRPToken.xrpToken
                if (xrpToken != null) {
                    restApiServiceRequest?.updateServiceData(xrpToken)
                    user.xrpToken = xrpToken
                }
            }

            applyAuthInfoToUser(user)
            finishLogin(user, user.jwtToken)
        }

        override fun onError(e: Throwable) {
            // If the XRP request fails, login completes without an XRP token.
            applyAuthInfoToUser(user)
            finishLogin(user, user.jwtToken)
        }

    }

    inner class SendMagicLinkToLoginSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            hideLoading()

            view?.onMagicLinkSent()
            view?.setSignInEnabled(true)
        }

        override fun onError(e: Throwable) {
            hideLoading()

            showError(DefaultErrorBundle(e as Exception))
            view?.setSignInEnabled(true)
        }
    }

    inner class LaunchDarklyDataSubscriber(private val user: User) : SingleSubscriber<LaunchDarklyFlags>() {

        override fun onSuccess(launchDarklyFlags: LaunchDarklyFlags?) {
            // Null flags leave the view untouched; the user is shown only when flags arrive or the
            // request fails.
            if (isNotNull(launchDarklyFlags)) {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization?.id ?: 0)

                // The REST service is reconfigured from the user's organization home page or host
                // name once the flags are in place.
                configureRestApi(user, organization)

                showUser(user)
            }
        }

        /**
         * On failure the flag listener and the REST reconfiguration are skipped, but the user is
         * still passed to the view.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> %s", e.message)
            }
            showUser(user)
        }
    }

    private fun requestXrpToken(user: User) {
        xrpTokenUseCase?.execute(GetXRPTokenSubscriber(user))
    }

    // Runs in this order: PubNub start, session store, then the LaunchDarkly request whose
    // subscriber finally shows the user.
    private fun finishLogin(user: User, accessToken: String) {
        PubNubMessagingService.getInstance(context?.applicationContext).initialize()
        sessionManager?.let {
            // The cache pairs the user with the JWT passed in as accessToken.
            val cache = EdDataUtility.buildCache(user, accessToken)
            it.storeSession(user, cache, view?.getOrganization())
        }
        // Uses the view's current organization rather than the presenter field.
        initLaunchDarkly(view?.getOrganization(), user)
    }

    // Result of fetchUserDetails. It hands the loaded user, possibly null, to the view.
    inner class GetLoggedInUserDetailsSubscriber(private val token: String?) : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            hideLoading()
            view?.onUserLoaded(user)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetLoggedInUserDetailsSubscriber onError ==>> %s ", e.message)
            }
            hideLoading()
        }
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    // Skips a new login when the stored session already belongs to the same account and organization
    private fun fetchLoggedInUser(authInfo: AuthInfo, organization: Organization) {
        // If reading the stored user fails, there is no session to compare, so a fresh login
        // starts through initializeEndpoint.
        sessionManager?.fetchAll(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                // The lookup key is the stored user's id and organization id; fetchWithCache
                // returns the cached auth details for that pair.
                val cache = Cache()
                cache.uid = user.id
                cache.oid = user.organizationId

                sessionManager?.fetchWithCache(object : SingleSubscriber<Cache>() {
                    override fun onSuccess(cache: Cache?) {
                        val isLoggedInUser: Boolean
                        // No cached entry counts as a different account.
                        if (cache == null) {
                            isLoggedInUser = false
                        } else if (authInfo.socialLogin && isNotNull(authInfo.authProviderOrPassword)
                                && isNotNull(authInfo.authUserId) && isNotNull(cache.authProvider)
                                && isNotNull(cache.authUserId)) {
                            // Social case: provider "p1" and user id "AB12" match a cache holding
                            // "p1" and "ab12", because only the user id ignores case. The stored
                            // user's organization id, for example 5, must also equal the requested
                            // organization's id 5.
                            isLoggedInUser = authInfo.authProviderOrPassword == cache.authProvider && authInfo.authUserId.equals(cache.authUserId, ignoreCase = true) && user.organizationId == organization.id
                        } else {
                            // Password case, also used when social fields are missing: the stored
                            // email must equal the entered email ignoring case, and the
                            // organization ids must match.
                            isLoggedInUser = isNotNull(user.email) && isNotNull(authInfo.authAccessTokenOrEmail)
                                    && user.email.equals(authInfo.authAccessTokenOrEmail, ignoreCase = true) && user.organizationId == organization.id
                        }

                        if (!isLoggedInUser) {
                            initializeEndpoint(authInfo)
                        } else {
                            // The same account is already signed in, so no login request is sent
                            // and only a message says so.
                            view?.showAlreadyLoggedIn()
                        }
                    }

                    // A failed cache read ends the attempt with an error instead of falling back
                    // to a new login.
                    override fun onError(e: Throwable) {
                        hideLoading()
                        showError(DefaultErrorBundle(e as Exception))
                        view?.setSignInEnabled(true)
                    }
                }, cache)
            }

            override fun onError(e: Throwable) {
                Timber.e("Get Logged User onError ==>> %s", e.message)
                initializeEndpoint(authInfo)
            }
        })
    }

    // Sends the social token together with authProvider.
    private fun loginWithToken() {
        loginUserUseCase?.execute(LoginUserSubscriber(), socialAccessToken, authProvider)
    }

    private fun loginWithSocialFlow() {
        showLoading()
        loginWithToken()
    }

    // Sends the encrypted password and the terms flag captured in initializeEndpoint.
    private fun loginWithPasswordRequest() {
        loginWithPasswordUseCase?.execute(LoginUserSubscriber(), loginEmail,
                loginPassword, termsAccepted)
    }

    private fun loginWithPasswordFlow() {
        showLoading()
        loginWithPasswordRequest()
    }

    private fun showUser(user: User) {
        view?.onUserUpdated(user)
    }

    // Offline errors show the empty state. Other errors get a message from ErrorMessageFactory.
    private fun showError(errorBundle: ErrorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.exception)) {
            view?.showEmptyState()
        } else {
            var msg: String? = ErrorMessageFactory.create(context, errorBundle.exception)
            // For a closed-signup organization, the generic closed-signup message replaces
            // whatever the factory produced.
            if (isNotNull(view?.getOrganization()) && PresentationUtility.isClosedSignupOrganization(view?.getOrganization())) {
                msg = context?.getString(R.string.organization_closed_signup_error_message)
            }
            view?.showMessage(msg)
        }
    }

    private fun showLoading() {
        view?.showLoading()
    }

    /**
     * Sets the auth info of the social or password login on the user.
     *
     * @param user the user returned by the login API.
     */
    private fun applyAuthInfoToUser(user: User) {

        // Sets the global logged-in flag before any auth info is built, on both paths.
        EdDataConstant.IS_LOGGED_IN = true
        if (socialLogin == true) {
            // The trim drops spaces and control characters, so "  " counts as blank. A blank
            // provider with user id "u1" yields an AuthInfo holding only the user id.
            val authProviderNotBlank = isNotNull(authProvider) && authProvider!!.trim { it <= ' ' }.isNotEmpty()
            val authUserIdNotBlank = isNotNull(socialAuthUserId) && socialAuthUserId!!.trim { it <= ' ' }.isNotEmpty()
            if (authUserIdNotBlank || authProviderNotBlank) {
                // need to set the authInfo in case of social login
                val authInfo = AuthInfo()
                if (authProviderNotBlank) {
                    authInfo.authProviderOrPassword = authProvider
                }
                if (authUserIdNotBlank) {
                    authInfo.authUserId = socialAuthUserId
                }
                user.authInfo = authInfo
            }
        } else {
            val emailNotBlank = isNotNull(loginEmail) && loginEmail!!.trim { it <= ' ' }.isNotEmpty()
            // The properties are loaded on the password path even when the email is blank.
            val mdmConfigurationMap: Properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))
            if (emailNotBlank) {
                // need to set the authInfo in case of login with password
                val authInfo = AuthInfo()
                // Stores the organization domain name from the properties, not the password, in
                // authProviderOrPassword.
                authInfo.authProviderOrPassword = mdmConfigurationMap["org.domainname"] as String?
                user.authInfo = authInfo
            }
        }

        if (EdDataConstant.enableFlag) {
            Timber.d("User Logged in: %s", user.name)
        }

        // Re-enables sign-in before the session and flag steps finish.
        view?.setSignInEnabled(true)
    }

    fun loadSessionManager() {
        sessionManager = view?.getSessionManager()
    }

    // The entry point. It shows loading, takes the session manager from the view, then compares
    // the stored session with the requested account.
    fun startLogin(authInfo: AuthInfo, organization: Organization) {
        showLoading()
        loadSessionManager()
        fetchLoggedInUser(authInfo, organization)
    }

    // Loads the current user separately from the login chain.
    fun fetchUserDetails(token: String?) {
        showLoading()
        currentUserUseCase?.execute(GetLoggedInUserDetailsSubscriber(token))
    }

    // Points the REST service at the organization endpoint, then starts the social or password
    // login. If the service request fails, login still proceeds.
    fun initializeEndpoint(authInfo: AuthInfo) {
        var isServiceInitialized = false
        organization = view?.getOrganization()
        if (organization != null) {
            val parameters = RestAPIServiceParameters()
            // A home page takes priority. The host name is used only when the home page is null.
            val endpoint = if (isNotNull(organization?.homePage)) {
                PresentationUtility.getEndpointFromHomePage(organization?.homePage)
            } else {
                EdDataUtility.getEndpointFromHostName(context, organization?.hostName)
            }
            parameters.endpoint = endpoint
            parameters.organizationId = organization?.id ?: 0

            if (EdDataConstant.enableFlag) {
                Timber.d("Updating the endpoint ==>> %s", endpoint)
            }
            val request = restApiServiceRequest
            if (request != null) {
                // The social or password branch is chosen from authInfo.socialLogin; the same
                // branch code runs in both callbacks and in the fallback below.
                request.executeSingle(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isServiceInitialized: Boolean) {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Initialize Rest API Service onNext ==>> ")
                        }
                        if (isServiceInitialized) {
                            socialLogin = authInfo.socialLogin
                            if (socialLogin == true) {
                                socialAccessToken = authInfo.authAccessTokenOrEmail
                                authProvider = authInfo.authProviderOrPassword
                                socialAuthUserId = authInfo.authUserId
                                loginWithSocialFlow()
                            } else {
                                loginEmail = authInfo.authAccessTokenOrEmail
                                loginPassword = CryptoUtility.encrypt(authInfo.authProviderOrPassword)
                                termsAccepted = authInfo.isTermsConditionAcceptedRequired
                                loginWithPasswordFlow()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Initialize Rest API Service onError ==> %s", e.message)
                        }
                        socialLogin = authInfo.socialLogin
                        if (socialLogin == true) {
                            socialAccessToken = authInfo.authAccessTokenOrEmail
                            authProvider = authInfo.authProviderOrPassword
                            socialAuthUserId = authInfo.authUserId
                            loginWithSocialFlow()
                        } else {
                            loginEmail = authInfo.authAccessTokenOrEmail
                            loginPassword = CryptoUtility.encrypt(authInfo.authProviderOrPassword)
                            termsAccepted = authInfo.isTermsConditionAcceptedRequired
                            loginWithPasswordFlow()
                        }
                    }
                }, parameters)
                // Marks the request as issued so the fallback below does not start a second login;
                // the login now starts from the callback.
                isServiceInitialized = true
            }
        }

        // Reached when the view has no organization or no REST service request was injected. The
        // login then starts with no endpoint update.
        if (!isServiceInitialized) {
            socialLogin = authInfo.socialLogin
            if (socialLogin == true) {
                socialAccessToken = authInfo.authAccessTokenOrEmail
                authProvider = authInfo.authProviderOrPassword
                socialAuthUserId = authInfo.authUserId
                loginWithSocialFlow()
            } else {
                loginEmail = authInfo.authAccessTokenOrEmail
                loginPassword = CryptoUtility.encrypt(authInfo.authProviderOrPassword)
                termsAccepted = authInfo.isTermsConditionAcceptedRequired
                loginWithPasswordFlow()
            }
        }
    }

    // The subscriber re-enables sign-in and either reports the link as sent or shows the error.
    fun sendMagicLink(email: String?) {
        showLoading()
        magicLinkUseCase?.execute(SendMagicLinkToLoginSubscriber(), email)
    }

    // Must run before startLogin, since view and context are read from here.
    fun attachView(view: LoginUserView) {
        this.view = view
        this.context = view.getContext()
    }

    fun onStart() {
    }

    fun onStop() {

    }

    // Releases every injected use case; sessionManager callbacks are not covered here.
    fun detachUseCases() {
        loginUserUseCase?.unsubscribe()
        restApiServiceRequest?.unsubscribe()
        magicLinkUseCase?.unsubscribe()
        launchDarklyUseCase?.unsubscribe()
        loginWithPasswordUseCase?.unsubscribe()
        xrpTokenUseCase?.unsubscribe()
        currentUserUseCase?.unsubscribe()
    }

    // If the organization, user or context is null, the request still runs, with default
    // parameters.
    fun configureRestApi(user: User?, organization: Organization?) {
        val parameters = RestAPIServiceParameters()
        if (isNotNull(organization) && isNotNull(user) && isNotNull(context)) {
            parameters.organizationId = organization?.id ?: 0
            parameters.endpoint = if (isNotNull(user?.organizationHomePage)) {
                PresentationUtility.getEndpointFromHomePage(user?.organizationHomePage)
            } else {
                EdDataUtility.getEndpointFromHostName(context, user?.organizationHostName)
            }
        }
        restApiServiceRequest?.executeSingle(RestApiServiceRequestSubscriber(), parameters)
    }

    fun initLaunchDarkly(organization: Organization?, user: User?) {
        var userContext: LaunchDarklyLDUser? = null
        // Without an organization there is no user context, and an empty string is sent in place
        // of its URL-safe Base64 form.
        if (organization != null) {
            userContext = LaunchDarklyManager.getLaunchDarklyUser(context, organization, user?.email)
        }

        val envKey = EdDomainUtility.getPropertiesFileName(context)
        // The service endpoint and SDK key are read from the properties file named by
        // getPropertiesFileName. The subscriber is null when the user is null, so no view update
        // follows.
        val mdmConfigurationMap: Properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))
        val serviceUrl = mdmConfigurationMap["launch.darkly.services.api.endpoint.key"] as String?
        val ldClientKey = mdmConfigurationMap["launchdarkly.sdk.key"] as String?

        launchDarklyUseCase?.execute(if (user != null) LaunchDarklyDataSubscriber(user) else null, serviceUrl, userContext?.asUrlSafeBase64 ?: "", ldClientKey, EdDomainUtility.getAppVersionCode(context))
    }
}
