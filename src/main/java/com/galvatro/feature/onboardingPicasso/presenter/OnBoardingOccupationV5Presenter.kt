/*
 * Presenter for an onboarding occupation step that starts four nullable use cases and hands their
 * results to an attached view through inner subscriber classes. setView must come before any load
 * or update, because every callback reaches the view through a safe call and is silently dropped
 * while it is null. The occupation list and the stored additional profile info are loaded
 * separately. Either update path first shows a loading indicator, then either moves on (navigation
 * or a user-info callback) or shows an error. unsubscribe cancels all four use cases but keeps the
 * view reference.
 */
package com.galvatro.feature.onboardingPicasso.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.onboarding.interactor.GetOccupationCollectionUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase
import com.galvatro.domain.model.OccupationCollection
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.feature.onboardingPicasso.view.viewgroup.OnBoardingOccupationViewV5
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Any use case injected as null turns its matching public method into a no-op, with no callback to
 * the view.
 */
@PerActivity
class OnBoardingOccupationV5Presenter @Inject constructor(
    private val updateProfileAdditionalInfoUseCase: UpdateUserProfileAdditionalInfoUseCase?,
    updateUserInfoOnBoardingUseCase: UpdateUserInfoOnBoarding?,
    getUserProfileAdditionalInfoUseCase: GetUserProfileAdditionalInfoUseCase?,
    private val getOccupationCollectionUseCase: GetOccupationCollectionUseCase?
) {
    private var view: OnBoardingOccupationViewV5? = null
    /**
     * This and the next field have no initializer; the init block further down assigns them from
     * the constructor parameters of the same names.
     */
    private val updateUserInfoOnBoardingUseCase: UpdateUserInfoOnBoarding?
    private val getUserProfileAdditionalInfoUseCase: GetUserProfileAdditionalInfoUseCase?


    fun unsubscribe() {
        // All four use cases are cancelled, including ones that never ran.
        updateProfileAdditionalInfoUseCase?.unsubscribe()
        updateUserInfoOnBoardingUseCase?.unsubscribe()
        getUserProfileAdditionalInfoUseCase?.unsubscribe()
        getOccupationCollectionUseCase?.unsubscribe()
    }

    fun loadOccupations() {
        // A null result or an error both end in showOccupationEmpty on the view.
        getOccupationCollectionUseCase?.executeOccupationCollection(
            GetOccupationCollectionSubscriber()
        )
    }

    fun loadOccupationDetails() {
        // The view receives whatever the use case emits, null included.
        getUserProfileAdditionalInfoUseCase?.executeProfileAdditionalInformation(
            GetOccupationDetailsSubscriber()
        )
    }

    fun onStop() {

    }


    fun onStart() {

    }

    fun setView(onBoardingOccupationView: OnBoardingOccupationViewV5) {
        view = onBoardingOccupationView
    }

    fun updateAdditionalInfo(postProfileAdditionalInformation: PostProfileAdditionalInformation) {
        // The indicator is shown before the request starts; success leads to navigateToNextStep
        // and failure leads to showOccupationError.
        view?.showLoadingIndicator()
        updateProfileAdditionalInfoUseCase?.executeUpdateProfileAdditionalInformation(
            UpdateAdditionalInfoSubscriber(),
            postProfileAdditionalInformation
        )
    }

    // region occupation collection

    /**
     * Occupation collection class
     */
    inner class GetOccupationCollectionSubscriber :
        SingleSubscriber<OccupationCollection>() {
        override fun onSuccess(occupationCollection: OccupationCollection?) {
            // When the check fails, the empty state replaces the list.
            if (occupationCollection.isNotNull()) {
                view?.showOccupationCollection(occupationCollection)
            } else {
                view?.showOccupationEmpty()
            }
        }

        override fun onError(e: Throwable) {
            // Logging happens only when enableFlag is set; the view is updated either way.
            if (EdDataConstant.enableFlag) Timber.e("GetOccupationCollectionSubscriber onError ==>> " + e.message)
            view?.showOccupationEmpty()
        }
    }

    // endregion
    // region occupation Details

    /**
     * occupation ProfileAdditionalInformation
     */
    inner class GetOccupationDetailsSubscriber :
        SingleSubscriber<ProfileAdditionalInformation>() {
        override fun onSuccess(additionalInformation: ProfileAdditionalInformation?) {
            // Unlike the collection subscriber, this passes a null result straight through with no
            // empty-state branch.
            view?.showOccupationAdditionalInfo(additionalInformation)
        }

        override fun onError(e: Throwable) {

            // A failed details load shows an error message.
            view?.showAdditionalInfoError()
            if (EdDataConstant.enableFlag) Timber.e("GetAdditionalInfoSubscriber onError ==>> %s", e.message)

        }
    }

    //endregion
    //region updateOccupation

    /**
     * Occupation update class PostProfileAdditionalInformation
     */
    inner class UpdateAdditionalInfoSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag) Timber.d(
                "UpdateAdditionalInfoSubscriber onSuccess ==>> %s",
                responseResult.status
            )
            // Success is decided only by onSuccess being called; status is logged but not checked
            // before moving on.
            view?.navigateToNextStep()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("UpdateAdditionalInfoSubscriber onError ==>> %s", e.message)
            view?.showOccupationError()

        }

    }

    /**
     * Occupation update class UpdateProfileParameters.
     */
    inner class UpdateUserInfoOnBoardingSubscriber(
        private val profileParameters: UpdateProfileParameters,
        private val userId: Int, private val orgId: Int
    ) : SingleSubscriber<ResponseResult>() {


        /**
         * These accessors return the values captured when the subscriber was built for one
         * updateUserInfo call.
         */
        fun getOrgId(): Int {
            return orgId
        }

        fun getUpdateProfileParameters(): UpdateProfileParameters {
            return profileParameters
        }

        fun getUserId(): Int {
            return userId
        }

        override fun onSuccess(responseResult: ResponseResult) {

            // The view is told first; the debug log follows only when enableFlag is set.
            view?.onUserInfoUpdated()

            if (EdDataConstant.enableFlag) Timber.d(
                "UpdateUserInfoOnBoardingSubscriber onSuccess ==>> %s",
                responseResult.status
            )

        }

        override fun onError(e: Throwable) {
            // On failure the button is restored and an error message is shown.
            view?.showUserInfoUpdateError()
            if (EdDataConstant.enableFlag) Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> %s", e.message)
        }

        // endregion
    }

    init {
        // Copies the constructor parameters into the vals declared without initializers near the
        // top of the class.
        this.getUserProfileAdditionalInfoUseCase = getUserProfileAdditionalInfoUseCase
        this.updateUserInfoOnBoardingUseCase = updateUserInfoOnBoardingUseCase
    }

    fun updateUserInfo(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        view?.showLoadingIndicator()
        // The same parameters, user id and org id go both into the subscriber and into the execute
        // call, so the subscriber holds the values of that request.
        updateUserInfoOnBoardingUseCase?.execute(
            UpdateUserInfoOnBoardingSubscriber(
                updateProfileParameters, userId,
                orgId
            ), updateProfileParameters, userId, orgId
        )
    }
}
