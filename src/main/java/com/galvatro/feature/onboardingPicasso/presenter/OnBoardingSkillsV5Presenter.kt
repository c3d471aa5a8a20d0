/*
 * Connects the onboarding skills screen to its use cases: each public request method starts one
 * use case with a new inner subscriber, and each subscriber passes its result or failure to the
 * attached view through null-safe calls. Results are dropped if no view has been attached with
 * attachView. Topic search and topic translation both run on the same searchTopicsUseCase, so the
 * subscriber class decides which view method gets the list. Logging in every subscriber is done
 * only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.onboardingPicasso.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.user.interactor.GetUserProfile
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.feature.onboardingPicasso.view.viewgroup.OnBoardingSkillsViewV5
import com.google.gson.GsonBuilder
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

/**
 * It's a Presenter class with functions for making API call
 */

class OnBoardingSkillsV5Presenter @Inject constructor(
    mGetOnBoardingInitialDataUseCase: GetOnBoardingInitialData?,
    mGetSearchTopics: GetSearchTopics?,
    mUpdateUserInfoOnBoardingUseCase: UpdateUserInfoOnBoarding?,
    mUpdateProfileInfo: UpdateProfileInfo?,
    mGetUserProfileUseCase: GetUserProfile?,
    mUpdateProfileInfoUseCase: UpdateProfileInfo?) {

    /**
     * Use cases are nullable and always called with ?., so a null injected use case turns its
     * request into a no-op and the view never receives a callback for it.
     */
    private var onBoardingInitialDataUseCase: GetOnBoardingInitialData? = null
    private var searchTopicsUseCase: GetSearchTopics? = null
    private var updateUserInfoUseCase: UpdateUserInfoOnBoarding? = null
    private var updateProfileInfoUseCase: UpdateProfileInfo? = null

    /**
     * These two are read-only and assigned once in init; the four vars above could be reassigned
     * from inside the class.
     */
    private val getUserProfileUseCase: GetUserProfile?
    private val secondaryUpdateProfileInfoUseCase: UpdateProfileInfo?

    /**
     * Presenter View.
     * It is used to update the UI
     */
    var view: OnBoardingSkillsViewV5? = null

    /**
     * Constructor parameters are not properties, so init copies each one into a field before any
     * request method can use it.
     */
    init {
        onBoardingInitialDataUseCase = mGetOnBoardingInitialDataUseCase
        searchTopicsUseCase = mGetSearchTopics
        updateUserInfoUseCase = mUpdateUserInfoOnBoardingUseCase
        updateProfileInfoUseCase = mUpdateProfileInfo

        getUserProfileUseCase = mGetUserProfileUseCase
        secondaryUpdateProfileInfoUseCase = mUpdateProfileInfoUseCase
    }

    /**
     * Neither lifecycle hook does any work, so requests keep running until cancelSearchTopics or
     * cancelAllRequests is called.
     */
    fun onStart() {
        // Nothing to do
    }

    fun onStop() {
        // Nothing to do
    }

    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {
        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            // The pretty-printed JSON dump is built only when logging is enabled, so the
            // serialization cost is skipped otherwise.
            if (EdDataConstant.enableFlag) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> " + gson.toJson(onBoardingInitialData))
            }
            // A null result is passed to the view unchanged; the view has to handle it.
            view?.showSkillsInitialData(onBoardingInitialData)
        }

        override fun onError(e: Throwable) {
            view?.showInitialDataError()
            if (EdDataConstant.enableFlag) Timber.e("OnBoardingInitialDataSubscriber onError ==>> %s", e.message)
        }
    }

    /**
     * Receives results of searchTopics; getTranslatedTopics uses GetTranslatedTopicsSubscriber on
     * the same use case.
     */
    inner class SearchTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>?) {
            view?.showSuggestedSkills(topics)
        }

        /**
         * A failed search hides the search progress and shows an error message.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("SearchTopicsSubscriber onError ==>> %s", e.message)
            view?.showSearchError()


        }
    }

    /**
     * Translated topics arrive through the same use case as searches and are sent to
     * showTranslatedSkills rather than showSuggestedSkills.
     */
    inner class GetTranslatedTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>?) {
            view?.showTranslatedSkills(topics)
        }

        /**
         * A failed translation hides the loading state and shows an error message; the current list
         * stays as it is.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("GetTranslatedTopicsSubscriber onError ==>> %s", e.message)
            view?.showTranslatedSkillsError()
        }
    }

    /**
     * Unlike the other subscribers, onSuccess takes a non-null ResponseResult, and status is read
     * directly.
     */
    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onUserInfoUpdated()
            if (EdDataConstant.enableFlag) Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> %s", responseResult.status)
        }

        override fun onError(e: Throwable) {
            view?.showUserInfoUpdateError()
            if (EdDataConstant.enableFlag) Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> %s", e.message)
        }
    }

    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            if (EdDataConstant.enableFlag) Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            view?.showSkillsUser(user)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("UpdateProfileInfoSubscriber onError ==>> %s", e.message)
            view?.showProfileUpdateError()
        }
    }

    inner class GetUserProfileSubscriber : SingleSubscriber<UserProfile>() {
        override fun onSuccess(userProfile: UserProfile?) {
            view?.showSkillsProfile(userProfile)
        }

        /**
         * The Throwable is nullable here, so its message is read with e?.message.
         */
        override fun onError(e: Throwable?) {
            view?.showProfileLoadError()
            if (EdDataConstant.enableFlag) Timber.e("GetUserProfileSubscriber onError ==>> %s", e?.message)
        }
    }

    /**
     * Cancels the search topics API call
     */
    fun cancelSearchTopics() {
        // Translation requests use this same use case object, so this call also targets them.
        searchTopicsUseCase?.unsubscribe()
    }

    /**
     * Release all API calls
     */
    fun cancelAllRequests() {
        // Every held use case is unsubscribed; late results are not expected to reach the view
        // after this.
        onBoardingInitialDataUseCase?.unsubscribe()
        searchTopicsUseCase?.unsubscribe()
        updateUserInfoUseCase?.unsubscribe()
        updateProfileInfoUseCase?.unsubscribe()

        getUserProfileUseCase?.unsubscribe()
        secondaryUpdateProfileInfoUseCase?.unsubscribe()
    }

    fun searchTopics(apiBaseUrl: String?,query: String?, locale: String?, alreadyChosenTopicIds: ArrayList<String>?) {
        // Unsubscribing the previous search first keeps an older, slower query from delivering its
        // result after a newer one.
        searchTopicsUseCase?.unsubscribe()
        // The query goes in the second slot, the fourth argument is always null, and already
        // chosen topic ids go last.
        searchTopicsUseCase?.execute(SearchTopicsSubscriber(), apiBaseUrl,query, locale, null, alreadyChosenTopicIds)
    }

    fun getTranslatedTopics(apiBaseUrl: String?,locale: String?, topicsIds: ArrayList<String>) {
        // Same call shape as searchTopics, but the query is null and topicsIds fill the last slot;
        // no earlier request is unsubscribed here.
        searchTopicsUseCase?.execute(GetTranslatedTopicsSubscriber(), apiBaseUrl, null, locale, null, topicsIds)
    }

    fun getUserProfile(userId: Int) {
        getUserProfileUseCase?.execute(GetUserProfileSubscriber(), userId)
    }

    fun getOnBoardingInitialData() {
        onBoardingInitialDataUseCase?.execute(OnBoardingInitialDataSubscriber())
    }

    /**
     * The view stays referenced until replaced or set to null directly; there is no detach method.
     */
    fun attachView(onBoardingSkillsV2View: OnBoardingSkillsViewV5) {
        view = onBoardingSkillsV2View
    }

    /**
     * The loading indicator is shown before the request. Success passes the user to
     * showSkillsUser, and failure calls showProfileUpdateError.
     */
    fun updateProfileInfo(userId: Int, organizationId: Int, profileParameters: UpdateProfileParameters?) {
        view?.showLoadingIndicator()
        // Sent through subscribeUpdateProfileRemote rather than execute, so cancelAllRequests
        // reaches it only through updateProfileInfoUseCase.
        updateProfileInfoUseCase?.subscribeUpdateProfileRemote(UpdateProfileInfoSubscriber(), userId, organizationId, profileParameters)
    }

    fun updateUserInfoOnBoarding(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        // As in updateProfileInfo, the loading indicator is shown before the request; the view's
        // success and error callbacks have to clear it.
        view?.showLoadingIndicator()
        updateUserInfoUseCase?.execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, userId, orgId)
    }
}
