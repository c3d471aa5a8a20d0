/*
 * Relays onboarding requests from the view to use cases and sends each result back to the attached
 * view. The requests are initial data, dial codes, OTP send and verify, profile updates, the
 * current user and Filestack metadata. Each public call builds a new inner subscriber, and that
 * subscriber reads the shared view field only when the result arrives, so results are dropped
 * while no view is set. unsubscribeAll cancels all the use cases together. Every subscriber writes
 * logs only while EdDataConstant.enableFlag is true.
 */
package com.galvatro.feature.onboardingPicasso.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.TooManyRequestException
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.onboarding.interactor.DialCodeUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.SendOtpEtisalatUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpEtisalatUseCase
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.model.DialCodeModel
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.MobileVerificationEtisalatResponse
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.feature.onboardingPicasso.view.viewgroup.OnBoardingSetUserInfoViewV5
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * One instance per activity scope. Every use case except mCreateInsight is nullable, and each call
 * to one goes through ?., so a null use case skips the request and no subscriber callback ever
 * fires.
 */
@PerActivity
class OnBoardingSetUserInfoV5Presenter @Inject constructor(private val mGetOnBoardingInitialDataUseCase: GetOnBoardingInitialData?,
                                                           private val mUpdateUserInfoOnBoardingUseCase: UpdateUserInfoOnBoarding?,
                                                           private val mGetS3BucketConfigurationUseCase: GetS3BucketConfiguration?,
                                                           private val mUploadImageToS3BucketUseCase: UploadVideoToS3Bucket?,
                                                           private val mUpdateProfileInfo: UpdateProfileInfo?,
                                                           private val mGetCurrentUser: GetCurrentUser?,
                                                           private val mCreateInsight: CreateInsight, private val mSendOtpUseCase: SendOtpEtisalatUseCase?,
                                                           private val mDialCodeUseCase: DialCodeUseCase?,
                                                           private val mVerifyOtpUseCase: VerifyOtpEtisalatUseCase?) {

    /**
     * Stays null until setView runs, and nothing here sets it back to null. Each subscriber
     * dereferences it with ?. at callback time, so it uses whichever view is attached at that
     * moment.
     */
    private var view: OnBoardingSetUserInfoViewV5? = null

    /**
     * Private and reached only through reloadOnBoardingData.
     */
    private fun loadOnBoardingInitialData() {
        mGetOnBoardingInitialDataUseCase?.execute(OnBoardingInitialDataSubscriber())
    }

    /**
     * Calls unsubscribe on all ten constructor use cases, with a null check on each except
     * mCreateInsight, which is non-nullable.
     */
    fun unsubscribeAll() {
        mGetOnBoardingInitialDataUseCase?.unsubscribe()
        mUpdateUserInfoOnBoardingUseCase?.unsubscribe()
        mGetS3BucketConfigurationUseCase?.unsubscribe()
        mUploadImageToS3BucketUseCase?.unsubscribe()
        mUpdateProfileInfo?.unsubscribe()
        mGetCurrentUser?.unsubscribe()
        mCreateInsight.unsubscribe()
        mSendOtpUseCase?.unsubscribe()
        mVerifyOtpUseCase?.unsubscribe()
        mDialCodeUseCase?.unsubscribe()
    }

    fun loadDialCodes() {
        mDialCodeUseCase?.executeDialCodes(GetDialCodeSubscriber())
    }

    /**
     * fsHandler is not passed to the use case. The subscriber keeps it and hands it back with the
     * Filestack result, which lets the view tie the metadata to the handle it asked about.
     */
    fun loadFileStackMetaData(fsUrl: String?, fsHandler: String?) {
        mCreateInsight.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    fun loadCurrentUser() {
        mGetCurrentUser?.execute(GetUserSubscriber())
    }

    /**
     * Empty hook. Cancelling requests happens only in unsubscribeAll.
     */
    fun onPause() {
    }

    fun onResume() {
    }

    fun reloadOnBoardingData() {
        loadOnBoardingInitialData()
    }

    fun sendOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        mSendOtpUseCase?.executeSendOtpEtisalat(SendOtpSubscriber(), postMobileVerificationModel)
    }

    fun setView(view: OnBoardingSetUserInfoViewV5) {
        this.view = view
    }

    /**
     * isContinueBtnCall goes into the subscriber and comes back unchanged in onUserInfoSaved on
     * both success and failure. Unlike updateUserInfoOnBoarding, this method shows no loading
     * indicator.
     */
    fun updateProfileInfo(userId: Int, organizationId: Int, profileParameters: UpdateProfileParameters?,isContinueBtnCall:Boolean) {
        mUpdateProfileInfo?.subscribeUpdateProfileRemote(UpdateProfileInfoSubscriber(isContinueBtnCall), userId, organizationId, profileParameters)
    }

    /**
     * The loading indicator is shown before the use case is reached, so it appears even when the
     * use case is null and no callback follows. Otherwise onUserInfoUpdated or
     * showUserInfoUpdateError follows.
     */
    fun updateUserInfoOnBoarding(updateProfileParameters: UpdateProfileParameters?, mUserId: Int, mOId: Int) {
        view?.showLoadingIndicator()
        mUpdateUserInfoOnBoardingUseCase?.execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, mUserId, mOId)
    }

    fun verifyOtp(postMobileVerificationModel: PostMobileVerificationModel) {
        mVerifyOtpUseCase?.executeVerifyOtpEtisalat(VerifyOtpSubscriber(), postMobileVerificationModel)
    }

    inner class GetDialCodeSubscriber : SingleSubscriber<List<DialCodeModel>>() {
        override fun onSuccess(dialCodeModelList: List<DialCodeModel>?) {
            view?.showDialCodes(dialCodeModelList)
        }

        override fun onError(e: Throwable) {
            // A dial-code failure shows an error message.
            view?.showDialCodesError()
            if (EdDataConstant.enableFlag) {
                Timber.e("GetDialCodeSubscriber onError ==>> ${e.message}")
            }
        }
    }

    /**
     * Handles the result of a send-OTP request. The response goes to the view as is, and it may be
     * null.
     */
    inner class SendOtpSubscriber : SingleSubscriber<MobileVerificationEtisalatResponse>() {
        override fun onSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
            view?.onSendOtpSuccess(mobileVerificationResponse)
        }

        /**
         * Rate limiting gets its own dialog instead of an inline message. For example, a
         * TooManyRequestException calls showSendOtpMaxAttemptDialog. Any other error passes
         * e.message, which can be null, to showOtpError.
         */
        override fun onError(e: Throwable) {
            if (e is TooManyRequestException) {
                view?.showSendOtpMaxAttemptDialog()
            } else {
                view?.showOtpError(e.message)
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("SendOtpSubscriber onError ==>> ${e.message}")
            }
        }
    }

    inner class VerifyOtpSubscriber : SingleSubscriber<MobileVerificationEtisalatResponse>() {
        override fun onSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
            view?.onVerifyOtpSuccess(mobileVerificationResponse)
        }

        /**
         * Follows the same split as sending, but with different view methods: throttling calls
         * showOtpMaxAttemptError and other failures call showVerificationError.
         */
        override fun onError(e: Throwable) {
            if (e is TooManyRequestException) {
                view?.showOtpMaxAttemptError()
            } else {
                view?.showVerificationError(e.message)
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("VerifyOtpSubscriber onError ==>> ${e.message}")
            }
        }
    }

    /**
     * The New Relic instrumentation annotation. The subscriber's behaviour is the same without it.
     */
    @Instrumented
    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {
        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            if (EdDataConstant.enableFlag) {
                // The whole payload is serialized to pretty-printed JSON only while the flag is
                // on, so the Gson work is skipped otherwise.
                val gson = GsonBuilder().setPrettyPrinting().create()
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> ${gson.toJson(onBoardingInitialData)}")
            }
            view?.showInitialData(onBoardingInitialData)
        }

        override fun onError(e: Throwable) {
            // If the initial data fails to load, an error message is shown.
            view?.showInitialDataError()
            if (EdDataConstant.enableFlag) {
                Timber.e("OnBoardingInitialDataSubscriber onError ==>> ${e.message}")
            }
        }
    }

    /**
     * The result type is non-null here, unlike the other subscribers.
     */
    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag) {
                // The status is only logged. onUserInfoUpdated is called whatever its value, so a
                // non-success status still reaches the view as an update.
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> ${responseResult.status}")
            }
            view?.onUserInfoUpdated()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> ${e.message}")
            }
            view?.showUserInfoUpdateError()
        }
    }

    inner class GetUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            view?.showUserDetails(user)
        }

        /**
         * The error is nullable here, so the message is read with ?.. A failed load only logs and
         * never calls the view, so showUserDetails simply never happens.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError() ==> Error ${error?.message}")
            }
        }
    }


    /**
     * Each metadata request gets its own instance, so concurrent lookups keep their own fsHandler.
     */
    inner class FileStackMetaDataSubscriber(var fsHandler: String?) : SingleSubscriber<Filestack>() {
        override fun onSuccess(filestack: Filestack?) {
            view?.onFilestackUploaded(filestack, fsHandler)
        }

        /**
         * A metadata failure is only logged, and the view gets no callback.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in FileStackMetaDataSubscriber %s", e.message)
            }
        }
    }

    /**
     * Carries the caller's isContinueBtnCall flag through to the view.
     */
    inner class UpdateProfileInfoSubscriber(var isContinueBtnCall:Boolean) : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            }
            view?.onUserInfoSaved(user,isContinueBtnCall)
        }

        /**
         * A failure is reported through the same callback as success, with a null user. For
         * example, a failed save started by the continue button calls onUserInfoSaved(null, true),
         * so the view must treat a null user as the error case.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UpdateProfileInfoSubscriber onError ==>> %s",e.message)
            }
            view?.onUserInfoSaved(null,isContinueBtnCall)

        }
    }

}
