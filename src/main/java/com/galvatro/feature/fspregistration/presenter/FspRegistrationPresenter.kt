/*
 * Drives the FSP registration form on behalf of an attached FspRegistrationView: each public call
 * starts one use case with a fresh inner subscriber, and that subscriber turns the result or error
 * into view calls. Form information, personal details and file stack loads show progress first and
 * hide it in both callbacks; posting details, OTP sending and verification and pin code search
 * leave progress alone. All view calls go through the nullable view, so results arriving before
 * attachView reach no view. cancelRequests unsubscribes every use case at once.
 */
package com.galvatro.feature.fspregistration.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.TooManyRequestException
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.GetPersonalDetailsUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.PostPersonalDetailsUseCase
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.PostPersonalDetailsResponse
import com.galvatro.feature.fspregistration.view.viewgroup.FspRegistrationView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class FspRegistrationPresenter @Inject constructor(
    private val formInformationUseCase: GetFspFormInformationUseCase?,
    private val personalDetailsUseCase: GetPersonalDetailsUseCase?,
    private var fileStackUseCase: GetFileStackUseCase?,
    private val sendOtpUseCase: SendOtpUseCase?,
    private val verifyOtpUseCase: VerifyOtpUseCase?,
    private val searchPinCodeUseCase: SearchPinCodeUseCase?,
    private val postPersonalDetailsUseCase: PostPersonalDetailsUseCase?
) {

    /**
     * Set by attachView; it is never cleared here, so callbacks reach whichever view was attached
     * last.
     */
    var view: FspRegistrationView? = null

    private fun hideProgress() {
        view?.hideLoading()
    }

    private fun showProgress() {
        view?.showLoading()
    }

    /**
     * Calls unsubscribe on all seven use cases; cancelPinCodeSearch does the same for the pin code
     * search alone.
     */
    fun cancelRequests() {
        formInformationUseCase?.unsubscribe()
        personalDetailsUseCase?.unsubscribe()
        postPersonalDetailsUseCase?.unsubscribe()
        sendOtpUseCase?.unsubscribe()
        verifyOtpUseCase?.unsubscribe()
        searchPinCodeUseCase?.unsubscribe()
        fileStackUseCase?.unsubscribe()
    }

    fun fetchFileStack(fileStackUrl: String) {
        showProgress()
        fileStackUseCase?.execute(GetFilestackDataSubscriber(), fileStackUrl)
    }

    fun fetchFormInformation() {
        showProgress()
        formInformationUseCase?.execute(GetFspFormInformationSubscriber())
    }

    fun fetchPersonalDetails() {
        showProgress()
        personalDetailsUseCase?.execute(GetPersonalDetailsSubscriber())
    }

    fun postPersonalDetails(personalDetails: PersonalDetails) {
        // Only enableSubmit is called before posting; no progress is shown, and the subscriber
        // clears the form whether the post succeeds or fails.
        view?.enableSubmit()
        postPersonalDetailsUseCase?.execute(PostPersonalDetailsResponseSubscriber(), personalDetails)
    }

    fun searchPinCode(pinCode: String, limit: Int, offset: Int) {
        // The subscriber is declared for Any; the cast to a list subscriber is unchecked, and it
        // holds at runtime because generic types are erased.
        searchPinCodeUseCase?.executePinCodeSearch(SearchPinCodeSubscriber() as SingleSubscriber<List<PinCodeModel>>, pinCode, limit, offset)
    }

    fun sendOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        sendOtpUseCase?.executeSendOtp(SendOtpSubscriber(), postMobileVerificationModel)
    }

    fun cancelPinCodeSearch() {
        searchPinCodeUseCase?.unsubscribe()
    }

    fun verifyOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        verifyOtpUseCase?.executeVerifyOtp(VerifyOtpSubscriber(), postMobileVerificationModel)
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun attachView(fspRegistrationView: FspRegistrationView) {
        this.view = fspRegistrationView
    }

    inner class GetFspFormInformationSubscriber : SingleSubscriber<FspInfoModel>() {
        override fun onSuccess(fspInfoModel: FspInfoModel?) {
            hideProgress()
            view?.showFspInfo(fspInfoModel)
        }

        /**
         * A failed load hides progress and calls showNextStep instead of showing an error message.
         */
        override fun onError(e: Throwable) {
            hideProgress()
            view?.showNextStep()
            if (EdDataConstant.enableFlag)
                Timber.e("GetFspFormInformationSubscriber onError ==>> " + e.message)
        }
    }

    inner class GetPersonalDetailsSubscriber : SingleSubscriber<PersonalDetailsResponse>() {
        override fun onSuccess(personalDetailsResponse: PersonalDetailsResponse?) {
            hideProgress()
            view?.showPersonalDetails(personalDetailsResponse)
        }

        /**
         * The exception message is shown as a warning and may be null.
         */
        override fun onError(e: Throwable) {
            hideProgress()
            view?.showWarningMessage(e.message)
            if (EdDataConstant.enableFlag)
                Timber.e("GetPersonalDetailsSubscriber onError ==>> " + e.message)
        }
    }

    inner class PostPersonalDetailsResponseSubscriber : SingleSubscriber<PostPersonalDetailsResponse>() {
        override fun onSuccess(postPersonalDetailsResponse: PostPersonalDetailsResponse?) {
            view?.clearForm()
            view?.showPostPersonalDetailsResult(postPersonalDetailsResponse)
        }

        /**
         * Declared with a nullable error: with null, only the form is cleared and nothing is shown
         * or logged.
         */
        override fun onError(e: Throwable?) {
            view?.clearForm()
            if (e != null) {
                view?.showInfoMessage(e.message)
                if (EdDataConstant.enableFlag)
                    Timber.e("PostPersonalDetailsResponseSubscriber onError ==>> " + e.message)
            }
        }
    }

    inner class GetFilestackDataSubscriber : SingleSubscriber<Filestack>() {
        override fun onSuccess(fileStack: Filestack?) {
            hideProgress()
            view?.showFilestackUploaded(fileStack)
        }

        /**
         * A failed file stack fetch shows the empty state rather than a message.
         */
        override fun onError(e: Throwable) {
            hideProgress()
            view?.showEmptyState()
            if (EdDataConstant.enableFlag)
                Timber.e("GetFilestackDataSubscriber onError ==>> " + e.message)
        }
    }

    inner class SendOtpSubscriber : SingleSubscriber<MobileVerificationResponse>() {
        override fun onSuccess(mobileVerificationResponse: MobileVerificationResponse?) {
            view?.showMobileOtpSent(mobileVerificationResponse)
        }

        override fun onError(e: Throwable) {
            // Too many requests completes registration on the view; any other error shows its
            // message.
            if (e is TooManyRequestException) {
                view?.onRegistrationComplete()
            } else {
                view?.showErrorMessage(e.message)
            }
            if (EdDataConstant.enableFlag)
                Timber.e("SendOtpSubscriber onError ==>> " + e.message)
        }
    }

    inner class VerifyOtpSubscriber : SingleSubscriber<MobileVerificationResponse>() {
        override fun onSuccess(mobileVerificationResponse: MobileVerificationResponse?) {
            view?.showMobileVerificationResult(mobileVerificationResponse)
        }

        override fun onError(e: Throwable) {
            // Here too many requests gets its own view call, unlike SendOtpSubscriber, and other
            // errors show their message as a failure.
            if (e is TooManyRequestException) {
                view?.showTooManyVerifyRequests()
            } else {
                view?.showFailureMessage(e.message)
            }
            if (EdDataConstant.enableFlag)
                Timber.e("VerifyOtpSubscriber onError ==>> " + e.message)
        }
    }

    /**
     * Typed for Any so it can stand in for the list subscriber; values arrive through
     * onSuccess(Any?), which casts and forwards to the typed overload.
     */
    inner class SearchPinCodeSubscriber : SingleSubscriber<Any>() {
        fun onSuccess(pinCodeList: List<PinCodeModel>?) {
            view?.showPinCodes(pinCodeList)
        }

        /**
         * Any error, its detail unused, shows the same pin code search error.
         */
        override fun onError(error: Throwable?) {
            view?.showPinCodeSearchError()
        }

        override fun onSuccess(o: Any?) {
            // The cast checks only that the value is a List or null; any other value throws
            // ClassCastException here, and element types are not checked.
            this.onSuccess(o as List<PinCodeModel>?)
        }
    }
}
