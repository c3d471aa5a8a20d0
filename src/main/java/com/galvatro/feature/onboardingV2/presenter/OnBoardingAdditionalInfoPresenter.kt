/*
 * Connects one onboarding screen's view to three use cases. It loads the user's existing
 * additional profile information, saves edited additional information, and sends onboarding
 * profile updates. Each request method hands a new inner SingleSubscriber to its use case, and
 * that subscriber later sends the single success or error to whatever view is attached at that
 * moment. The view is the only state the presenter holds, and results that arrive while it is null
 * are dropped. onStart and onStop have empty bodies.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingAdditionalInfoView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

/**
 * The use cases are nullable vars and every call on them uses a safe call, so a null use case
 * turns its request into a silent no-op.
 */
@PerActivity
class OnBoardingAdditionalInfoPresenter @Inject constructor(
        private var mUpdateUserProfileAdditionalInfoUseCase: UpdateUserProfileAdditionalInfoUseCase?,
        private var mUpdateUserInfoOnBoardingUseCase: UpdateUserInfoOnBoarding?,
        private var mGetUserProfileAdditionalInfoUseCase: GetUserProfileAdditionalInfoUseCase?) {

    /**
     * Set by attachView or setView. The callbacks read it through getView when a result arrives,
     * not when the request starts.
     */
    private var view: OnBoardingAdditionalInfoView? = null

    /**
     * Forwards unsubscribe to each use case, skipping any that is null.
     */
    fun unsubscribe() {
        mUpdateUserProfileAdditionalInfoUseCase?.unsubscribe()
        mUpdateUserInfoOnBoardingUseCase?.unsubscribe()
        mGetUserProfileAdditionalInfoUseCase?.unsubscribe()
    }

    fun getAdditionalInfo() {
        mGetUserProfileAdditionalInfoUseCase?.executeProfileAdditionalInformation(GetAdditionalInfoSubscriber())
    }

    fun getView(): OnBoardingAdditionalInfoView? {
        return this.view
    }

    /**
     * This is the only method that can clear the view, because it accepts null. attachView below
     * does the same assignment but requires a non-null view.
     */
    fun setView(view: OnBoardingAdditionalInfoView?) {
        this.view = view
    }

    fun attachView(onBoardingAdditionalInfoView: OnBoardingAdditionalInfoView) {
        this.view = onBoardingAdditionalInfoView
    }

    /**
     * Handles the result of updateUserInfo. The response status and the error message are logged
     * only when EdDataConstant.enableFlag is set.
     */
    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            getView()?.onUserInfoUpdated()
            if (EdDataConstant.enableFlag) {
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> " + responseResult.status)
            }

        }

        /**
         * A failed update restores the button and shows an error message.
         */
        override fun onError(e: Throwable) {
            getView()?.showUserInfoUpdateError()
            if (EdDataConstant.enableFlag) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> " + e.message)
            }
        }
    }

    /**
     * The result arrives in UpdateAdditionalInfoSubscriber, which calls either onSaveSuccess or
     * showAdditionalInfoSaveError.
     */
    fun updateAdditionalInfo(postProfileAdditionalInformation: PostProfileAdditionalInformation) {
        // Shows the button's loader before the new request starts.
        getView()?.showNextButtonLoader()
        mUpdateUserProfileAdditionalInfoUseCase
                ?.executeUpdateProfileAdditionalInformation(UpdateAdditionalInfoSubscriber(),
                        postProfileAdditionalInformation)
    }

    /**
     * Follows the same loader-then-request order as updateAdditionalInfo, but sends the update
     * with the user and organization ids through the onboarding update use case.
     * UpdateUserInfoOnBoardingSubscriber answers it.
     */
    fun updateUserInfo(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        getView()?.showNextButtonLoader()
        mUpdateUserInfoOnBoardingUseCase?.
                execute(UpdateUserInfoOnBoardingSubscriber(),
                        updateProfileParameters, userId, orgId)

    }

    /**
     * The loaded information may be null and is passed to showAdditionalInfo unchanged.
     */
    inner class GetAdditionalInfoSubscriber : SingleSubscriber<ProfileAdditionalInformation>() {
        override fun onSuccess(additionalInformation: ProfileAdditionalInformation?) {
            getView()?.showAdditionalInfo(additionalInformation)
        }

        override fun onError(e: Throwable) {
            // If the existing info cannot be loaded, the view shows an error message.
            getView()?.showAdditionalInfoError()
            if (EdDataConstant.enableFlag) {
                Timber.e("GetAdditionalInfoSubscriber onError ==>> " + e.message)
            }
        }
    }

    inner class UpdateAdditionalInfoSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UpdateAdditionalInfoSubscriber onSuccess ==>> " + responseResult.status)
            }

            getView()?.onSaveSuccess()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UpdateAdditionalInfoSubscriber onError ==>> " + e.message)
            }

            getView()?.showAdditionalInfoSaveError()
        }

    }

    /**
     * Neither lifecycle hook does anything, so calling them has no effect.
     */
    fun onStart() {

    }

    fun onStop() {

    }
}
