/*
 * Confirms a sign-up authentication token and turns it into a logged-in session, reporting each
 * outcome to the attached view. setView must come first, because initialize takes its context and
 * session manager from the view. Along the main path, initialize sets up the REST service and then
 * authenticates the token; a returned user leads to organization login, and a check against
 * organizations already logged in then either finishes the screen or stores a session and opens
 * home. initializeApiAndLogin is a separate path that only fetches organization details. Every
 * failure on the main path hides loading, shows the invalid-token string and calls onTokenInvalid.
 */
package com.galvatro.feature.signup.presenter

import android.content.Context
import android.preference.PreferenceManager

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber
import com.galvatro.feature.signup.view.SignUpConfirmAuthenticationTokenView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.newrelic.agent.android.instrumentation.Instrumented

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class SignUpConfirmAuthenticationTokenPresenter @Inject constructor(@Named("signUpWithAuthenticateToken") private val signUpEmailAuthenticateToken: SignUpEmailAuthenticateToken?,
                                                                    @Named("initializeRestApiService") private val restApiServiceRequest: RestApiServiceRequest?,
                                                                    @Named("loginToOrganization") private val loginToOrganization: LoginToOrganization?) {

    /**
     * Set by a successful token authentication and read afterwards by the organization-login
     * callbacks and the session storing.
     */
    private var mUser: User? = null
    /**
     * authToken and sessionUrl are saved by initialize so that authenticateToken can run later
     * from either REST-initialization callback.
     */
    private var authToken: String? = null
    private var sessionUrl: String? = null
    /**
     * mSessionManagerService and mContext are copied from the view in initialize; they stay null
     * if initialize runs before setView.
     */
    private var mSessionManagerService: SessionManagerService? = null
    private var mContext: Context? = null
    private var mView: SignUpConfirmAuthenticationTokenView? = null

    fun setView(view: SignUpConfirmAuthenticationTokenView) {
        this.mView = view
    }

    fun onStart() {}

    fun onStop() {}

    /**
     * Each interactor is injected as nullable, so each is null-checked before unsubscribing its
     * pending work.
     */
    fun destroy() {
        if (signUpEmailAuthenticateToken != null) {
            signUpEmailAuthenticateToken.unsubscribe()
        }
        if (restApiServiceRequest != null) {
            restApiServiceRequest.unsubscribe()
        }
        if (loginToOrganization != null) {
            loginToOrganization.unsubscribe()
        }
    }

    private fun showLoginSuccess() {
        // Every failure path on the main flow ends here, after loading has been hidden and the
        // message shown.
        mView?.onTokenInvalid()
    }

    private fun showErrorMessage(errorBundle: ErrorBundle) {
        try {
            // The factory's message is only logged when enableFlag is set; the view always gets
            // the fixed invalid-token string instead.
            val errorMessage = ErrorMessageFactory.create(mView?.getViewContext(), errorBundle.exception)
            if (EdDataConstant.enableFlag) Timber.e("error message ===> " + errorMessage)
            mView?.apply { showMessage(mView?.getViewContext()?.getString(R.string.exception_for_invalid_token)) }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception at showErrorMessage()===> %s", e.message)
        }
    }

    private fun showLoadingIndicator() {
        if (mView != null) mView!!.showLoading()
    }

    private fun hideLoading() {
        mView?.hideLoading()
    }

    /**
     * Picks the API endpoint from hostName and initializes the REST service with it, then moves on
     * to token authentication.
     */
    fun initialize(authenticationToken: String?, hostName: String?, sessionUrl: String?) {
        mContext = mView?.getViewContext()
        mSessionManagerService = mView?.getSessionManagerService()
        authToken = authenticationToken
        this.sessionUrl = sessionUrl
        val parameters = RestAPIServiceParameters()

        // For example, "acme.example.com" splits into three parts, so buildApiEndPoint gets "acme"
        // and "com"; with "acme.example" there are only two parts, so the third argument is null.
        val domainParts: List<String>? = if (hostName.isNotNull() && hostName != null) hostName.split(".") else null
        if (domainParts.isNotNull()) {
            parameters.endpoint = if (domainParts?.size!! > 0) {
                EdDataUtility.buildApiEndPoint(mContext, domainParts[0], (if (domainParts.size > 2) domainParts[2] else null))
            } else {
                EdDomainUtility.loadProperties(mContext, EdDomainUtility.getPropertiesFileName(mContext))["api.endpoint.key"] as String?
            }
        } else {
            // A null hostName falls back to the api.endpoint.key property from the app's
            // properties file.
            parameters.endpoint = EdDomainUtility.loadProperties(mContext, EdDomainUtility.getPropertiesFileName(mContext))["api.endpoint.key"] as String?
        }

        // Both callbacks continue to authenticateToken, so token authentication runs even when
        // REST initialization fails.
        restApiServiceRequest?.executeSingle(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isInitialized: Boolean) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Initialize Rest API Service onNext ==>> " + isInitialized)
                }
                authenticateToken()
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Initialize Rest API Service onError ==> %s", e.message)
                }
                authenticateToken()
            }
        }, parameters)
    }

    private fun authenticateToken() {
        // Loading is hidden only on failure paths; on success the view leaves through finishScreen
        // or onUserAuthenticated.
        showLoadingIndicator()
        signUpEmailAuthenticateToken?.execute(SignUpUserSubscriber(sessionUrl), authToken)
    }

    /**
     * An inner class, so its callbacks can write mUser and reach the presenter's view, context and
     * interactors.
     */
    @Instrumented
    inner class SignUpUserSubscriber(var sessionUrl: String?) : SingleSubscriber<User>() {

        override fun onSuccess(user: User?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("SignUpUserSubscriber onNext ==>> %s", user?.id)
            }
            // This global flag is set on any successful token authentication, even if the later
            // organization steps fail.
            EdDataConstant.featureEnabled = true
            mUser = user
            // Saves the session URL under a key built from the user id, for example
            // "SSO_LOGIN_CONSUMER_REDIRECT_URL_42" for id 42. The apply call writes it
            // asynchronously.
            PreferenceManager.getDefaultSharedPreferences(mContext)
                    .edit()
                    .putString("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user?.id, sessionUrl)
                    .apply()
            loginToOrganization?.execute(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    // Service data is cleared with the new user's JWT before the check for already
                    // logged-in organizations.
                    restApiServiceRequest?.clearServiceData(mUser?.jwtToken)
                    handleOrganizationLogin(organization)
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Organization api onError ==> %s", e.message)
                    }
                    hideLoading()
                    showErrorMessage(DefaultErrorBundle(e as Exception))
                    showLoginSuccess()
                }
            })
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("SignUpUserSubscriber onError ==>> %s", e.message)
            }
            hideLoading()
            showErrorMessage(DefaultErrorBundle(e as Exception))
            showLoginSuccess()
        }
    }

    // Stores the session and opens home only if the user's organization is not already logged in
    private fun handleOrganizationLogin(organization: Organization?) {
        // fetchSummary yields the organization ids that already hold a session; the result decides
        // between finishing the screen and storing a new session.
        mSessionManagerService?.fetchSummary(object: SingleSubscriber<List<Int>>(){
            override fun onSuccess(orgIds: List<Int>?) {
                var isOrganizationAlreadyFound = false
                // A null or empty list is sent to the else branch, which always stores the session
                // and navigates home.
                if(orgIds.isNotNull() && orgIds?.size!! > 0){
                    for (orgId in orgIds) {
                        // If the user's organization id is already present, the screen finishes
                        // and nothing is stored. For example, with ids [3, 7] and organization 7
                        // the screen finishes, while with ids [3] a session is stored and the user
                        // goes home.
                        if (orgId == mUser?.organizationId) {
                            mView?.finishScreen()
                            isOrganizationAlreadyFound = true
                            break
                        }
                    }
                    if (!isOrganizationAlreadyFound) {
                        // The messaging connection is dropped before the new session is stored and
                        // home is opened.
                        PubNubMessagingService.getInstance(mContext?.applicationContext).disconnect()
                        mSessionManagerService?.storeSession(mUser, EdDataUtility.buildCache(mUser, mUser?.jwtToken), organization)
                        navigateToHome(mUser, organization)
                    }
                }
                else{
                    PubNubMessagingService.getInstance(mContext?.applicationContext).disconnect()
                    mSessionManagerService?.storeSession(mUser, EdDataUtility.buildCache(mUser, mUser?.jwtToken), organization)
                    navigateToHome(mUser, organization)
                }
            }

            override fun onError(error: Throwable) {
                // On failure nothing is stored, and the view gets the failure message and callback.
                if(EdDataConstant.enableFlag)  Timber.e("error in retriving logged-in users orgIds%s", error.message)
                hideLoading()
                showErrorMessage(DefaultErrorBundle(error as Exception))
                showLoginSuccess()
            }

        })
    }

    private fun navigateToHome(user: User?, organization: Organization?) {
        mView?.onUserAuthenticated(user, organization)
    }

    /**
     * Only when both user and organization are present are the organization id and endpoint set.
     * The endpoint is the home page upgraded to https, or else an endpoint derived from the
     * organization host name. Otherwise the request still runs with empty parameters.
     */
    fun fetchUserAccount(user: User?, organization: Organization?) {
        val parameters = RestAPIServiceParameters()
        if (organization != null && user != null) {
            parameters.organizationId = organization.id
            parameters.endpoint = if (user.organizationHomePage.isNotNull()) PresentationUtility.upgradeToHttps(user.organizationHomePage) else {
                EdDataUtility.getApiEndPoint(mContext, user.organizationHostName)
            }
        }
        restApiServiceRequest?.executeSingle(RestApiServiceRequestSubscriber(), parameters)
    }

    /**
     * Unlike initialize, this path uses hostName directly as an https endpoint and stores nothing
     * on the presenter.
     */
    fun initializeApiAndLogin(hostName: String?, authenticationToken: String?, sessionUrl: String?) {
        val parameters = RestAPIServiceParameters()
        parameters.endpoint = PresentationUtility.ensureHttpsUrl(hostName)
        restApiServiceRequest?.executeSingle(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isInitialized: Boolean) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Initialize Rest API Service onNext ==>> " + isInitialized)
                }
                fetchOrganizationDetails(authenticationToken, hostName, sessionUrl)
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Initialize Rest API Service onError ==> %s", e.message)
                }
                // A failed initialization hands the raw token, host and session URL back to the
                // view unchanged.
                mView?.onAuthenticationTokenReceived(authenticationToken, hostName, sessionUrl)
            }
        }, parameters
        )
    }

    /**
     * Organization success goes to onAuthenticationSuccess; failure falls back to the same
     * onAuthenticationTokenReceived call as a failed initialization.
     */
    private fun fetchOrganizationDetails(authenticationToken: String?, hostName: String?, sessionUrl: String?) {
        loginToOrganization?.execute(object : SingleSubscriber<Organization?>() {
            override fun onSuccess(organization: Organization?) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Get Organization api onSuccess")
                }
                mView?.onAuthenticationSuccess(organization, authenticationToken, hostName, sessionUrl)
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Get Organization api onError ==> %s", e.message)
                }
                mView?.onAuthenticationTokenReceived(authenticationToken, hostName, sessionUrl)
            }
        })
    }
}
