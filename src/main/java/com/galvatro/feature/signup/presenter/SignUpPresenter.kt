/*
 * Drives a sign-up screen. signUp reads the organization and session manager from the attached
 * view, may first initialize the REST service against the organization's endpoint, then runs
 * SignUpUser with the stored email and password. SignUpUserSubscriber checks the returned user's
 * email domain against that organization and resets service data with the normalised token. It
 * then stores the session and hands the user to the view, and failures become messages on the
 * view. attachView must run before signUp, because context, organization and session manager all
 * come from the view.
 */
package com.galvatro.feature.signup.presenter

import android.content.Context

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.signup.interactor.SignUpUser
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.signup.view.SignUpView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class SignUpPresenter @Inject
constructor(@param:Named("signUpUser") private val signUpUser: SignUpUser?,
            @param:Named("initializeRestApiService") private val restApiServiceRequest: RestApiServiceRequest?) {
    private var view: SignUpView? = null
    // Readable from outside but written only inside signUp's paths, just before startSignUp, so
    // callSignUpUser always sends the values from the latest signUp call.
    var password: String? = null
        private set
    private var email: String? = null
    // Captured from the view at signUp and reused later by the email-domain check and by
    // completeLogin for the session, so it reflects the organization at request time.
    private var organization: Organization? = null
    private var context: Context? =null

    // Filled by initSessionManager on each signUp; if it is still null, completeLogin skips
    // storing the session but still notifies the view.
    private var sessionManager: SessionManagerService? = null

    private fun callSignUpUser() {
        if (signUpUser != null) {
            signUpUser.execute(SignUpUserSubscriber(), this.email, this.password)
        }
    }

    // The messaging service is initialized and the session stored, when a session manager exists,
    // before the view receives onUserLoaded.
    private fun completeLogin(user: User?, accessToken: String?) {
        PubNubMessagingService.getInstance(context?.applicationContext).initialize()
        if (sessionManager != null) {
            sessionManager!!.storeSession(user, EdDataUtility.buildCache(user, accessToken),
                    this.organization)
        }
        showSignedUpUser(user)
    }

    private fun hideLoadingIndicator() {
        if (view != null) {
            view!!.hideLoading()
        }
    }

    private fun showSignedUpUser(user: User?) {
        if (view != null) {
            view!!.onUserLoaded(user)
        }
    }

    private fun showError(errorBundle: ErrorBundle) {
        // Starts from the generic message for the exception, but whenever the view's current
        // organization has self sign-up disabled, the closed-signup text replaces it, whatever the
        // actual error was.
        var errorMessage: String? = ErrorMessageFactory.create(this.context, errorBundle.exception)
        if (EdDataConstant.enableFlag) {
            Timber.d(" errorMessage ===> $errorMessage")
        }
        if (view != null) {
            if (view?.getOrganization()!=null){
                if (PresentationUtility.isSelfSignUpDisabled(view?.getOrganization())) {
                    errorMessage = this.context?.getString(R.string.organization_closed_signup_error_message)
                }
            }

        }
        if (view != null) {
            view!!.showMessage(errorMessage)
        }
    }

    private fun showLoadingIndicator() {
        if (view != null) {
            view!!.showLoading()
        }
    }

    fun destroy() {
        if (signUpUser != null) {
            signUpUser.unsubscribe()
        }
        if (restApiServiceRequest != null) {
            restApiServiceRequest.unsubscribe()
        }

    }


    fun initSessionManager() {
        this.sessionManager = view?.getSessionManagerService()
    }



    fun signUp(email: String?, password: String?) {
        initSessionManager()
        organization = view?.getOrganization()
        // The let block runs only for a non-null organization, and its value is that of the safe
        // call on restApiServiceRequest, so a null request also yields null and falls through to
        // the direct path below.
        if (organization?.let {
            val parameters = RestAPIServiceParameters()
            // A non-null homePage wins and is passed through upgradeToHttps; only without one is
            // the endpoint derived from the context and hostName. A null id is sent as 0.
            parameters.endpoint = if (organization?.homePage.isNotNull()) PresentationUtility.upgradeToHttps(organization?.homePage) else EdDataUtility.getApiEndPoint(this.context, organization?.hostName)
            parameters.organizationId = organization?.id ?: 0
            this.restApiServiceRequest?.executeSingle(object : SingleSubscriber<kotlin.Any>() {
                override fun onSuccess(o: kotlin.Any) {
                    this.onServiceInitialized(o as Boolean)
                }
                // A failed initialization does not block sign-up: the credentials are stored and
                // the attempt goes ahead, with startSignUp showing the indicator again.
                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Initialize Rest API Service onError ==> %s", e.message)
                    }
                    this@SignUpPresenter.email = email
                    this@SignUpPresenter.password = password
                    hideLoadingIndicator()
                    startSignUp()
                }
                fun onServiceInitialized(isServiceInitialized: Boolean) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Initialize Rest API Service onNext ==>> ")
                    }
                    // A false result ends the flow with only the indicator hidden; no sign-up is
                    // attempted and no message is shown.
                    if (isServiceInitialized) {
                        this@SignUpPresenter.email = email
                        this@SignUpPresenter.password = password
                        startSignUp()
                    } else {
                        hideLoadingIndicator()
                    }
                }
            }, parameters)
        } == null) {
            // no organization or no service to initialize: sign up directly
            run {
                this@SignUpPresenter.email = email
                this@SignUpPresenter.password = password
                startSignUp()
            }
        }
    }

    fun attachView(view: SignUpView) {
        this.view = view
        context = view.getViewContext()
    }

    private fun startSignUp() {
        showLoadingIndicator()
        callSignUpUser()
    }


    fun onResume() {

    }

    fun onPause() {

    }

    inner class SignUpUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {

            if (EdDataConstant.enableFlag) {
                // Debug-only pretty JSON dump of the user; the exclusion strategy drops any field
                // named jwtToken, in any class, from the output.
                Timber.d("SignUpUserSubscriber onNext ==>> %s", GsonBuilder().setPrettyPrinting()
                        .addSerializationExclusionStrategy(object : ExclusionStrategy {
                            override fun shouldSkipField(f: FieldAttributes): Boolean = f.name == "jwtToken"
                            override fun shouldSkipClass(clazz: Class<*>): Boolean = false
                        })
                        .create().toJson(user))
            }

            // Set on every successful response, before the domain check, so it is set even when
            // the user is then rejected.
            EdDataConstant.featureEnabled = true

            // The user is accepted only if PresentationUtility allows its email for the
            // organization captured in signUp. Otherwise the indicator is hidden and the
            // invalid-domain message is shown, or null when no context exists.
            if (user.isNotNull() && PresentationUtility.isEmailDomainAllowed(user?.email, this@SignUpPresenter.organization)) {
                if (user != null) {
                    // a blank token is treated as no token
                    val jwtToken = if (user.jwtToken.isNotNull() && !user.jwtToken.trim { it <= ' ' }.isEmpty()) user.jwtToken else null
                    if (this@SignUpPresenter.restApiServiceRequest != null) {
                        this@SignUpPresenter.restApiServiceRequest.clearServiceData(jwtToken)
                    }
                    this@SignUpPresenter.completeLogin(user, jwtToken)
                }
            } else {
                this@SignUpPresenter.hideLoadingIndicator()
                if (this@SignUpPresenter.view != null) {
                    this@SignUpPresenter.view!!.showMessage(if (this@SignUpPresenter.context != null)
                        this@SignUpPresenter.context!!.getString(R.string.invalid_email_domain_errormsg)
                    else
                        null)
                }
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("SignUpUserSubscriber onError ==>> %s", e.message)
            }
            this@SignUpPresenter.hideLoadingIndicator()
            this@SignUpPresenter.showError(DefaultErrorBundle(e as Exception))
        }
    }
}
