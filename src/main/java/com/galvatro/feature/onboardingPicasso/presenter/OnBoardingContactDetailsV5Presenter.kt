/*
 * Presenter for an onboarding contact-details screen that starts asynchronous requests for dial
 * codes, profile additional info, OTP sending and verification, and a user-info update, then
 * routes each result or error back to the attached view. Each request runs through one of the
 * nullable injected use cases with a new inner SingleSubscriber, so a null use case means the
 * request is skipped and no callback follows. All callbacks reach the view through view?., so
 * results that arrive before attachView has been called are dropped. Error callbacks log through
 * Timber only while EdDataConstant.enableFlag is true.
 */
package com.galvatro.feature.onboardingPicasso.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.TooManyRequestException
import com.galvatro.domain.feature.onboarding.interactor.DialCodeUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.SendOtpEtisalatUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpEtisalatUseCase
import com.galvatro.domain.model.DialCodeModel
import com.galvatro.domain.model.MobileVerificationEtisalatResponse
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.feature.onboardingPicasso.view.viewgroup.OnBoardingContactDetailsViewV5
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

@PerActivity
class OnBoardingContactDetailsV5Presenter @Inject constructor(
    private val updateProfileAdditionalInfoUseCase: UpdateUserProfileAdditionalInfoUseCase?,
    private val updateUserInfoOnBoardingUseCase: UpdateUserInfoOnBoarding?,
    private val getUserProfileAdditionalInfoUseCase: GetUserProfileAdditionalInfoUseCase?,
    private val sendOtpUseCase: SendOtpEtisalatUseCase?,
    private val dialCodeUseCase: DialCodeUseCase?,
    private val verifyOtpUseCase: VerifyOtpEtisalatUseCase?
) {

    /**
     * Public and mutable; attachView sets it, and every subscriber reads it at callback time
     * rather than capturing it when the request starts.
     */
    var view: OnBoardingContactDetailsViewV5? = null

    fun onStart() {}

    fun loadDialCodes() {
        // A new subscriber per call keeps each request's callbacks separate, and its onSuccess
        // passes the list, which may be null, straight to showDialCodes.
        dialCodeUseCase?.executeDialCodes(GetDialCodeSubscriber())
    }

    fun loadAdditionalInfo() {
        getUserProfileAdditionalInfoUseCase?.executeProfileAdditionalInformation(GetAdditionalInfoSubscriber())
    }

    fun sendOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        // The request model is forwarded unchanged; the use case alone decides how the number is
        // sent.
        sendOtpUseCase?.executeSendOtpEtisalat(SendOtpSubscriber(), postMobileVerificationModel)
    }

    fun verifyOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        // Takes the same model type as sendOtp, so the caller is expected to fill in the OTP
        // fields before verifying.
        verifyOtpUseCase?.executeVerifyOtpEtisalat(
            VerifyOtpSubscriber(),
            postMobileVerificationModel
        )
    }

    /**
     * updateProfileParameters, userId and orgId are passed to the use case in that order, after
     * the indicator is shown.
     */
    fun updateUserInfo(
        updateProfileParameters: UpdateProfileParameters,
        userId: Int,
        orgId: Int
    ) {
        // Shown before the request starts; the success path reports the updated user info, while
        // the error path shows the update error.
        view?.showLoadingIndicator()
        updateUserInfoOnBoardingUseCase?.execute(
            UpdateUserInfoOnBoardingSubscriber(),
            updateProfileParameters, userId, orgId
        )

    }

    fun attachView(onBoardingContactDetailsViewV5: OnBoardingContactDetailsViewV5) {
        this.view = onBoardingContactDetailsViewV5
    }

    /**
     * Calls unsubscribe on each of the six use cases, whereas unsubscribeProfileRequests covers
     * only the three profile-related ones and leaves dial-code and OTP requests running.
     */
    fun unsubscribeAll() {
        updateProfileAdditionalInfoUseCase?.unsubscribe()
        updateUserInfoOnBoardingUseCase?.unsubscribe()
        getUserProfileAdditionalInfoUseCase?.unsubscribe()
        sendOtpUseCase?.unsubscribe()
        verifyOtpUseCase?.unsubscribe()
        dialCodeUseCase?.unsubscribe()
    }

    fun unsubscribeProfileRequests() {
        updateProfileAdditionalInfoUseCase?.unsubscribe()
        updateUserInfoOnBoardingUseCase?.unsubscribe()
        getUserProfileAdditionalInfoUseCase?.unsubscribe()
    }


    /**
     * Inner class so its callbacks read the presenter's current view field.
     */
    internal inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            // The response body is not inspected; only its status is logged, so any successful
            // emission counts as an update.
            view?.onUserInfoUpdated()
            // Logging is gated on this flag in every subscriber, so with it off errors reach only
            // the view.
            if (EdDataConstant.enableFlag) {
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> ${responseResult.status}")
            }
        }

        override fun onError(e: Throwable) {
          // e.message can be null, and showUserInfoUpdateError receives it as it is.
          view?.showUserInfoUpdateError(e.message)

            if (EdDataConstant.enableFlag) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> ${e.message}")
            }
        }
    }

    internal inner class GetAdditionalInfoSubscriber :
        SingleSubscriber<ProfileAdditionalInformation>() {
        override fun onSuccess(additionalInformation: ProfileAdditionalInformation?) {
            // A null result is handed to the view unchanged; this presenter applies no default.
            view?.showProfileAdditionalInfo(additionalInformation)
        }

        override fun onError(e: Throwable) {

            // A failed additional-info load shows an error message.
            view?.showDetailsLoadError()

            if (EdDataConstant.enableFlag) {
                Timber.e("GetAdditionalInfoSubscriber onError ==>> ${e.message}")
            }
        }
    }

    internal inner class SendOtpSubscriber : SingleSubscriber<MobileVerificationEtisalatResponse>() {
        override fun onSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
            // The view receives the response as it is, including null, and decides whether the
            // code was sent.
            view?.onSendOtpSuccess(mobileVerificationResponse)
        }

        override fun onError(e:  Throwable) {
           // A rate-limit error on sending shows the send-limit dialog (showSendOtpMaxAttemptsError)
           // instead of an OTP error.
           when (e) {
               is TooManyRequestException->view?.showSendOtpMaxAttemptsError()
               else ->view?.showOtpError(e.message)
           }

            if (EdDataConstant.enableFlag) {
                Timber.e("SendOtpSubscriber onError ==>> ${e.message}")
            }
        }
    }

    internal inner class VerifyOtpSubscriber : SingleSubscriber<MobileVerificationEtisalatResponse>() {
        override fun onSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
            // Success here only means the call completed; whether the code matched is left to the
            // view to read from the response.
            view?.onVerifyOtpSuccess(mobileVerificationResponse)
        }

        override fun onError(e:  Throwable) {
            // A rate-limit error on verifying shows the max-attempts error rather than a
            // verification error.
            when(e)
            {
                is TooManyRequestException->view?.showOtpMaxAttemptsError()
                else ->view?.showVerificationError(e.message)
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("VerifyOtpSubscriber onError ==>> ${e.message}")
            }
        }
    }

    /**
     * Shares showDetailsLoadError with GetAdditionalInfoSubscriber, so the view cannot tell which
     * of the two loads failed.
     */
    internal inner class GetDialCodeSubscriber : SingleSubscriber<List<DialCodeModel>>() {
        override fun onSuccess(dialCodeModelList: List<DialCodeModel>?) {
            view?.showDialCodes(dialCodeModelList)
        }

        override fun onError(e: Throwable) {
            // On failure an error message is shown and the dial codes stay unset.
            view?.showDetailsLoadError()
            if (EdDataConstant.enableFlag) {
                Timber.e("GetDialCodeSubscriber onError ==>> ${e.message}")
            }
        }
    }

}
