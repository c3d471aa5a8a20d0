/*
 * Runs email-based sign-up for a view. initializeWithEmail may first initialize the REST service
 * for the view's organization, then runs UserSignupViaEmailUseCase. signUpByUserInfo runs that
 * same use case directly with another subscriber, and sendMagicLink runs SendMagicLinkToLogin.
 * Every subscriber hides the loading indicator and reports a Boolean through onEmailSignUpResult;
 * they differ in which errors become messages. attachView must be called first, as the view
 * supplies context and organization.
 */
package com.galvatro.feature.signup.presenter

import android.content.Context

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.exception.NotFoundException
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.signup.view.SignUpwithEmailUserView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class SignUpWithEmailPresenter @Inject constructor(@Named("signUpWithEmail") private val signUpUserConfirmationEmail: SignUpUserConfirmationEmail?,
                                                   @Named("initializeRestApiService") private val restApiServiceRequest: RestApiServiceRequest?,
                                                   @Named("userSignupViaEmailUseCase") private val userSignupViaEmailUseCase: UserSignupViaEmailUseCase?,
                                                   private val sendMagicLinkToLogin: SendMagicLinkToLogin?
) {
    private var view: SignUpwithEmailUserView? = null
    /**
     * Captured once in attachView; showErrorMessage reads it for the not-found text but uses the
     * view's current context for other errors.
     */
    private var context: Context? = null

    private fun hideLoadingIndicator() {
        if (view != null)
            view!!.hideLoading()
    }

    private fun showSignUpResult(isSuccess: Boolean) {
        if (view != null)
            view!!.onEmailSignUpResult(isSuccess)

    }

    /**
     * NotFoundException gets a dedicated string and everything else goes through
     * ErrorMessageFactory. The message may stay null without a context and is still passed to
     * showMessage, after being logged at error level regardless of enableFlag.
     */
    private fun showErrorMessage(errorBundle: ErrorBundle) {
        run { if (EdDataConstant.enableFlag) Timber.d("called showErrorMessage !") }

        var errorMessage: String? = null

        if (errorBundle.exception is NotFoundException) {
            if (context != null && context!!.resources != null) {
                errorMessage = context!!.resources.getString(R.string.signup_email_error_not_found)
            }
        } else {
            errorMessage =
                    ErrorMessageFactory.create(if (view != null) view!!.getViewContext() else null, errorBundle.exception)
        }

        run { Timber.e("errorMessage ===> $errorMessage") }

        if (view != null) view!!.showMessage(errorMessage)
    }

    private fun showProgress() {
        if (view != null) view!!.showLoading()
    }

    fun destroy() {
        if (signUpUserConfirmationEmail != null) {
            signUpUserConfirmationEmail.unsubscribe()
        }

        if (restApiServiceRequest != null) {
            restApiServiceRequest.unsubscribe()
        }

        if (sendMagicLinkToLogin != null) {
            sendMagicLinkToLogin.unsubscribe()
        }

        // userSignupViaEmailUseCase serves both signUpWithProfile and signUpByUserInfo, so this
        // one unsubscribe covers both.
        userSignupViaEmailUseCase?.unsubscribe()


    }

    fun initializeWithEmail(updateProfileParameters: UpdateProfileParameters) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called initializeWithEmail !")
        }
        // The let block runs only when a view is attached and has an organization, and its value
        // is that of the safe call on restApiServiceRequest. A missing view, organization or
        // request therefore falls through to a direct signUpWithProfile.
        if (view?.getOrganization()?.let { organization ->
            val parameters = RestAPIServiceParameters()
            // A non-null homePage is upgraded to https and used; otherwise the endpoint comes from
            // the view's context and hostName.
            parameters.endpoint = if (organization.homePage.isNotNull()) PresentationUtility.upgradeToHttps(organization.homePage) else EdDataUtility.getApiEndPoint(view?.getViewContext(), organization.hostName)
            parameters.organizationId = organization.id
            this.restApiServiceRequest?.executeSingle(object : SingleSubscriber<kotlin.Any>() {
                override fun onSuccess(o: kotlin.Any) {
                    this.onServiceInitialized(o as Boolean)
                }
                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Initialize Rest API Service onError ==> %s", e.message)
                    }
                    // A failed initialization still attempts sign-up with the same parameters.
                    signUpWithProfile(updateProfileParameters)
                    this@SignUpWithEmailPresenter.hideLoadingIndicator()
                }
                // With false nothing happens: no sign-up, no result and no change to the
                // indicator.
                fun onServiceInitialized(isServiceInitialized: Boolean) {
                    if (isServiceInitialized) {
                        signUpWithProfile(updateProfileParameters)
                    }
                }
            }, parameters)
        } == null) {
            run {
                signUpWithProfile(updateProfileParameters)
            }
        }
    }

    fun sendMagicLink(email: String?) {
        sendMagicLinkToLogin?.execute(SendMagicLinkToLoginSubscriber(), email)
    }

    fun attachView(view: SignUpwithEmailUserView) {
        this.view = view
        this.context = view.getViewContext()
    }


    /**
     * Same use case as signUpWithProfile, but SignUpByUserInfoSubscriber inspects the response
     * status instead of ignoring it.
     */
    fun signUpByUserInfo(updateProfileParameters: UpdateProfileParameters?) {
        showProgress()
        userSignupViaEmailUseCase?.execute(SignUpByUserInfoSubscriber(), updateProfileParameters)
    }

    fun onResume() {

    }

    fun onPause() {

    }

    inner class SignUpUserSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("called onNext of SignUpUserSubscriber !")
            }

            // Any successful response counts as success, whatever its content.
            showSignUpResult(true)
            hideLoadingIndicator()
        }

        override fun onError(e: Throwable) {
            Timber.e("Throwable e ===> %s", e.message)
            hideLoadingIndicator()
            showSignUpResult(false)
            // Under this brand check, an error whose message contains "account already exists",
            // matched case-sensitively, is shown as the localized account-exists text and handled
            // no further.
            if (PresentationUtility.isGalvaTroBrandQ()) {
                val erroText: String? = e.message
                if (erroText.isNotNull() && erroText!!.contains("account already exists", false) ) {
                    if (view != null) {
                        view!!.showMessage(context?.getString(R.string.account_already_exists))
                    }
                    return
                }
            }

            // Other errors produce a message only when the view has an organization; with none,
            // the view just gets the false result.
            when (if (view != null) view!!.getOrganization() else null) {
                null -> {
                }
                else -> {
                    showErrorMessage(DefaultErrorBundle(e as Exception))
                }
            }
        }
    }

    inner class SignUpByUserInfoSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("called onNext of SignUpUserSubscriber !")
            }
            // Only a status equal to "Email has already been taken", ignoring case, with a view
            // attached counts as failure. For example, "EMAIL HAS ALREADY BEEN TAKEN" gives false
            // plus that fixed English text, while a null response or any other status gives true.
            if (responseResult != null && "Email has already been taken".equals(responseResult.status, true) && view != null) {
                if (view != null) {
                    view!!.showMessage("Email has already been taken")
                }
                showSignUpResult(false)
            }
            else {
                showSignUpResult(true)
            }

            hideLoadingIndicator()
        }

        override fun onError(e: Throwable) {
            Timber.e("Throwable e ===> %s", e.message)
            hideLoadingIndicator()
            showSignUpResult(false)
            showErrorMessage(DefaultErrorBundle(e as Exception))
        }
    }

    /**
     * sendMagicLink shows no progress itself, yet both callbacks here hide the indicator.
     */
    inner class SendMagicLinkToLoginSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            hideLoadingIndicator()
            showSignUpResult(true)
        }

        override fun onError(e: Throwable) {
            hideLoadingIndicator()
            showSignUpResult(false)
            // An error becomes a message only when the view's organization has self sign-up
            // disabled; otherwise only the false result reaches the view.
            if (view?.getOrganization() != null && PresentationUtility.isSelfSignUpDisabled(view?.getOrganization())) {
                showErrorMessage(DefaultErrorBundle(e as Exception))
            }
        }

    }

    /**
     * Shows progress before executing, so the view stays loading until SignUpUserSubscriber hides
     * the indicator.
     */
    private fun signUpWithProfile(updateProfileParameters: UpdateProfileParameters?) {
        showProgress()
        userSignupViaEmailUseCase?.execute(SignUpUserSubscriber(), updateProfileParameters)
    }

}
