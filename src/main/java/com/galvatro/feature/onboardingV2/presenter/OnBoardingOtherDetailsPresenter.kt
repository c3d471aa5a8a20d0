/*
 * Drives the other-details step for an attached view. It loads the saved additional details,
 * searches pin codes, sends and verifies a one-time password for the mobile number, and saves both
 * the details and the profile. Every call wraps its request in a new inner subscriber, which
 * forwards the result or the error message to the view attached at callback time. The two save
 * calls show the next button's loader before they start, and the details save hides it on success.
 * detachView unsubscribes all six use cases and clears the view, so results only reach a view
 * between attachView and detachView.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingOtherDetailsView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * The other-details step of onboarding: prefills the saved details, searches pin codes, sends and
 * verifies the mobile number's one-time password, saves the details and then the profile step.
 */
@PerActivity
class OnBoardingOtherDetailsPresenter @Inject constructor(
    private val updateProfileAdditionalInfoUseCase: UpdateUserProfileAdditionalInfoUseCase?,
    private val updateUserInfoOnBoardingUseCase: UpdateUserInfoOnBoarding?,
    private val getUserProfileAdditionalInfoUseCase: GetUserProfileAdditionalInfoUseCase?,
    private val sendOtpUseCase: SendOtpUseCase?,
    private val verifyOtpUseCase: VerifyOtpUseCase?,
    private val searchPinCodeUseCase: SearchPinCodeUseCase?
) {
    /**
     * Read by every inner subscriber at callback time. Each access uses ?., so results that arrive
     * while no view is attached are dropped.
     */
    private var view: OnBoardingOtherDetailsView? = null

    fun attachView(onBoardingOtherDetailsView: OnBoardingOtherDetailsView) {
        view = onBoardingOtherDetailsView
    }

    /**
     * Drops the view and stops the requests still running.
     */
    fun detachView() {
        // The use cases are stopped before the view is cleared, and any callback that still
        // arrives finds a null view.
        updateProfileAdditionalInfoUseCase?.unsubscribe()
        updateUserInfoOnBoardingUseCase?.unsubscribe()
        getUserProfileAdditionalInfoUseCase?.unsubscribe()
        sendOtpUseCase?.unsubscribe()
        verifyOtpUseCase?.unsubscribe()
        searchPinCodeUseCase?.unsubscribe()
        view = null
    }

    fun getAdditionalInformation() {
        // Unlike the occupation step, a failed load here is reported to the view as a generic
        // error.
        getUserProfileAdditionalInfoUseCase?.executeProfileAdditionalInformation(GetAdditionalInfoSubscriber())
    }

    fun searchPinCodes(pinCode: String, limit: Int, offset: Int) {
        // limit and offset are passed to the use case unchanged for paging. The pin-code text is
        // not checked here, so an empty string is sent as it is.
        searchPinCodeUseCase?.executePinCodeSearch(PinCodeSearchSubscriber(), pinCode, limit, offset)
    }

    /**
     * Stops a pin-code search still running, so its late result is not shown.
     */
    fun cancelPinCodeSearch() {
        // Uses the same unsubscribe as detachView, but it leaves the view attached and the other
        // five use cases running.
        searchPinCodeUseCase?.unsubscribe()
    }

    fun sendOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        // Sending and verifying take the same model type. Their results go to different view
        // methods: showMobileVerificationResult for sending and showVerificationResult for
        // verifying.
        sendOtpUseCase?.executeSendOtp(SendOtpSubscriber(), postMobileVerificationModel)
    }

    fun verifyOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        verifyOtpUseCase?.executeVerifyOtp(VerifyOtpSubscriber(), postMobileVerificationModel)
    }

    fun saveAdditionalInformation(postProfileAdditionalInformation: PostProfileAdditionalInformation) {
        // The loader is shown before the request starts, so it covers the whole wait for the
        // response.
        view?.showNextButtonLoader()
        updateProfileAdditionalInfoUseCase?.executeUpdateProfileAdditionalInformation(
            SaveDetailsSubscriber(), postProfileAdditionalInformation
        )
    }

    fun updateProfile(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        view?.showNextButtonLoader()
        // Has its own subscriber, separate from the details save, so the view can tell a saved
        // profile from saved details.
        updateUserInfoOnBoardingUseCase?.execute(UpdateProfileSubscriber(), updateProfileParameters, userId, orgId)
    }

    /**
     * Declared inner, like every subscriber here, so view means the presenter's current field and
     * not a copy.
     */
    inner class GetAdditionalInfoSubscriber : SingleSubscriber<ProfileAdditionalInformation>() {
        override fun onSuccess(additionalInformation: ProfileAdditionalInformation?) {
            view?.showAdditionalInfo(additionalInformation)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("GetAdditionalInfoSubscriber onError ==>> %s", e.message)
            view?.showGenericError()
        }
    }

    inner class PinCodeSearchSubscriber : SingleSubscriber<List<PinCodeModel>>() {
        override fun onSuccess(pinCodes: List<PinCodeModel>?) {
            // The list may be null or empty and is passed on unchanged.
            view?.showPinCodes(pinCodes)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("PinCodeSearchSubscriber onError ==>> %s", e.message)
            view?.showPinCodeSearchError()
        }
    }

    inner class SendOtpSubscriber : SingleSubscriber<MobileVerificationResponse>() {
        override fun onSuccess(response: MobileVerificationResponse?) {
            view?.showMobileVerificationResult(response)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("SendOtpSubscriber onError ==>> %s", e.message)
            // e.message may be null and reaches the view as is; the same holds for the other error
            // callbacks that forward it.
            view?.showSendOtpError(e.message)
        }
    }

    inner class VerifyOtpSubscriber : SingleSubscriber<MobileVerificationResponse>() {
        override fun onSuccess(response: MobileVerificationResponse?) {
            view?.showVerificationResult(response)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("VerifyOtpSubscriber onError ==>> %s", e.message)
            view?.showOtpVerificationError(e.message)
        }
    }

    inner class SaveDetailsSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            // The loader is hidden before onDetailsSaved, so the button is idle when the view
            // moves on. On error only the message is reported.
            view?.hideNextButtonLoader()
            view?.onDetailsSaved()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("SaveDetailsSubscriber onError ==>> %s", e.message)
            view?.showSaveDetailsError(e.message)
        }
    }

    inner class UpdateProfileSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onProfileUpdated()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("UpdateProfileSubscriber onError ==>> %s", e.message)
            view?.showUpdateProfileError(e.message)
        }
    }
}
