/*
 * Drives the occupation step for an attached view: it asks the injected use cases for the
 * occupation list and the saved additional details, and sends the chosen occupation to one of two
 * save calls. Each request gets a new inner subscriber, which reports its result to whatever view
 * is attached when the callback arrives. attachView has to come before the fetch and save calls
 * for their results to reach a view. detachView unsubscribes the four use cases and clears the
 * view, and any later result is dropped by the null-safe calls.
 */
package com.galvatro.feature.onboardingV2.presenter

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
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingOccupationView
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * The occupation step of onboarding: lists the occupations, prefills the saved details, and saves
 * the chosen occupation, either into the profile (during onboarding) or into the additional
 * information (from the profile screen).
 */
@PerActivity
class OnBoardingOccupationPresenter @Inject constructor(
    private val updateProfileAdditionalInfoUseCase: UpdateUserProfileAdditionalInfoUseCase?,
    private val updateUserInfoOnBoardingUseCase: UpdateUserInfoOnBoarding?,
    private val getUserProfileAdditionalInfoUseCase: GetUserProfileAdditionalInfoUseCase?,
    private val getOccupationCollectionUseCase: GetOccupationCollectionUseCase?
) {
    /**
     * Shared by every subscriber below. It is null before attachView and after detachView, and
     * each use goes through ?., so a callback with no view does nothing.
     */
    private var view: OnBoardingOccupationView? = null

    fun attachView(onBoardingOccupationView: OnBoardingOccupationView) {
        view = onBoardingOccupationView
    }

    /**
     * Drops the view and stops the requests still running.
     */
    fun detachView() {
        // Unsubscribing comes before the view is cleared, and a callback that still arrives finds
        // a null view and does nothing.
        updateProfileAdditionalInfoUseCase?.unsubscribe()
        updateUserInfoOnBoardingUseCase?.unsubscribe()
        getUserProfileAdditionalInfoUseCase?.unsubscribe()
        getOccupationCollectionUseCase?.unsubscribe()
        view = null
    }

    fun fetchOccupations() {
        // A new subscriber is created per call, because an RxJava 1 SingleSubscriber cannot be
        // reused once it has finished or been unsubscribed.
        getOccupationCollectionUseCase?.executeOccupationCollection(GetOccupationCollectionSubscriber())
    }

    fun fetchProfileAdditionalInformation() {
        // On success the saved details go to showAdditionalInfo so the view can prefill its
        // fields.
        getUserProfileAdditionalInfoUseCase?.executeProfileAdditionalInformation(GetAdditionalInfoSubscriber())
    }

    /**
     * Saves the occupation into the profile; the view shows its busy state meanwhile.
     */
    fun updateProfile(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        view?.showNextButtonLoader()
        // Uses the same subscriber type as postProfileAdditionalInformation, so the view reacts in
        // the same way to either save path.
        updateUserInfoOnBoardingUseCase?.execute(
            UpdateProfileSubscriber(), updateProfileParameters, userId, orgId
        )
    }

    /**
     * Saves the occupation into the additional information; the view shows its busy state meanwhile.
     */
    fun postProfileAdditionalInformation(postProfileAdditionalInformation: PostProfileAdditionalInformation) {
        view?.showNextButtonLoader()
        updateProfileAdditionalInfoUseCase?.executeUpdateProfileAdditionalInformation(
            UpdateProfileSubscriber(), postProfileAdditionalInformation
        )
    }

    /**
     * Declared inner so it reads the presenter's view field at callback time, not the view that
     * was attached when the request started.
     */
    inner class GetOccupationCollectionSubscriber : SingleSubscriber<OccupationCollection>() {
        override fun onSuccess(occupationCollection: OccupationCollection?) {
            // A null collection and a failed request both end in showOccupationEmpty, so the view
            // shows the same empty state for either.
            if (occupationCollection.isNotNull()) {
                view?.showOccupations(occupationCollection)
            } else {
                view?.showOccupationEmpty()
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("GetOccupationCollectionSubscriber onError ==>> " + e.message)
            view?.showOccupationEmpty()
        }
    }

    inner class GetAdditionalInfoSubscriber : SingleSubscriber<ProfileAdditionalInformation>() {
        override fun onSuccess(additionalInformation: ProfileAdditionalInformation?) {
            // The value may be null and is passed on unchanged; the view decides what an absent
            // result means.
            view?.showAdditionalInfo(additionalInformation)
        }

        /**
         * The error is only logged, and only when EdDataConstant.enableFlag is true. The view is
         * not told, so its fields just stay unfilled.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("GetAdditionalInfoSubscriber onError ==>> %s", e.message)
        }
    }

    /**
     * Either save: on success the view moves on with the updated user, on failure it restores the
     * button and says so.
     */
    inner class UpdateProfileSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) Timber.d("UpdateProfileSubscriber onSuccess ==>> %s", responseResult?.status)
            // The response status is only logged. Any success counts as saved, whatever the
            // response holds.
            view?.onProfileUpdated()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("UpdateProfileSubscriber onError ==>> %s", e.message)
            view?.onOccupationError()
        }
    }
}
