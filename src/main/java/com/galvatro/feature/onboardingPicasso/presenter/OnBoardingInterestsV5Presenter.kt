/*
 * Drives the onboarding interests screen: each public request method starts one injected use case
 * with a fresh inner subscriber, and that subscriber passes the success or error result to the
 * attached view. The only shared state is the view reference, which attachView sets; until then
 * every view call is skipped through the safe calls, so results that arrive earlier are dropped.
 * All use cases except the org-config one are nullable, so a request or cancel on a null one does
 * nothing. cancelAll is the single point that unsubscribes every use case.
 */
package com.galvatro.feature.onboardingPicasso.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.user.interactor.GetUserProfile
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.feature.onboardingPicasso.view.viewgroup.OnBoardingInterestsViewV5
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class OnBoardingInterestsV5Presenter @Inject constructor(
    private val initialDataUseCase: GetOnBoardingInitialData?,
    private val searchTopicsUseCase: GetSearchTopics?,
    private val updateUserInfoOnBoardingUseCase: UpdateUserInfoOnBoarding?,
    private val getUserProfileUseCase: GetUserProfile?,
    private val updateProfileInfoUseCase: UpdateProfileInfo?,
    private val getTaxonomyTopicUseCase: GetTaxonomyTopicUseCase?,
    private val getOrgConfigDetailUseCase: GetOrgConfigDetailUseCase
) {

    // region Private Variables
    private var view: OnBoardingInterestsViewV5? = null
    // endregion

    fun start() {

    }

    fun stop() {

    }

    /**
     * The search use case also serves getTranslatedTopics, so this cancels a pending
     * translated-topics request as well as a search.
     */
    fun cancelSearchTopics() {

        searchTopicsUseCase?.unsubscribe()
    }

    fun cancelAll() {
        initialDataUseCase?.unsubscribe()
        searchTopicsUseCase?.unsubscribe()
        updateUserInfoOnBoardingUseCase?.unsubscribe()
        getUserProfileUseCase?.unsubscribe()
        updateProfileInfoUseCase?.unsubscribe()
        getTaxonomyTopicUseCase?.unsubscribe()
        // Called without a safe call because this use case is the only non-nullable constructor
        // parameter.
        getOrgConfigDetailUseCase.unsubscribe()
    }

    fun searchTopics(apiBaseUrl: String?, query: String?, language: String?) {
        // Cancels any in-flight search or translated-topics request before starting a new one, so
        // a slower, older query cannot replace the suggestions for the current text.
        searchTopicsUseCase?.unsubscribe()
        // The query goes in the search slot and both trailing slots are null; getTranslatedTopics
        // uses the same call with a null query and the topic ids in the last slot.
        searchTopicsUseCase?.execute(SearchTopicsSubscriber(), apiBaseUrl, query, language, null, null)
    }

    fun getTranslatedTopics(apiBaseUrl: String?, language: String?, topicsIds: ArrayList<String>) {
        // Unlike searchTopics, this does not unsubscribe first, so it starts while any running
        // search continues.
        searchTopicsUseCase?.execute(GetTranslatedTopicsSubscriber(), apiBaseUrl, null, language, null, topicsIds)
    }

    /**
     * Both failure and a null success reach the view as showOrganization(null), so the view cannot
     * tell them apart.
     */
    fun getOrgConfigDetail(filedName: ArrayList<String>?, configurationType: String?) {
        getOrgConfigDetailUseCase.execute(GetOrgConfigDetailSubscriber(), filedName, configurationType)
    }

    fun getTaxonomyTopics(apiBaseUrl: String, taxoId: String, filterVisible: Int, nodeId: String, maxDepth: Int) {
        getTaxonomyTopicUseCase?.execute(GetTaxonomyTopicsSubscriber(), apiBaseUrl, taxoId, filterVisible, nodeId, maxDepth)
    }

    fun getUserProfile(userId: Int) {
        getUserProfileUseCase?.execute(GetUserProfileSubscriber(), userId)
    }

    fun getOnBoardingInitialData() {
        initialDataUseCase?.execute(OnBoardingInitialDataSubscriber())
    }

    fun attachView(view: OnBoardingInterestsViewV5) {
        this.view = view
    }

    fun updateUserInfo(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        // The indicator is shown before the request starts, and no subscriber here hides it
        // directly; hiding it is left to the view methods the subscriber calls.
        view?.showLoadingIndicator()
        updateUserInfoOnBoardingUseCase?.execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, userId, orgId)
    }

    fun updateProfileInfo(userId: Int, organizationId: Int, profileParameters: UpdateProfileParameters) {
        // Results go to UpdateProfileInfoSubscriber, so a success ends in showUpdatedUser and a
        // failure or null user ends in showInterestsUpdateError.
        view?.showLoadingIndicator()
        updateProfileInfoUseCase?.subscribeUpdateProfileRemote(UpdateProfileInfoSubscriber(), userId, organizationId, profileParameters)
    }

    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            // A null user is treated like a failure.
            user?.let {
                view?.showUpdatedUser(it)
            } ?: view?.showInterestsUpdateError()
        }

        override fun onError(error: Throwable?) {
            view?.showInterestsUpdateError()
        }
    }

    inner class GetOrgConfigDetailSubscriber : SingleSubscriber<Organization>() {
        override fun onSuccess(organization: Organization?) {
            // The null check is repeated by the safe call below, so both guard the same case of no
            // attached view.
            if (isNotNull(view)) {
                view?.showOrganization(organization)
            }

        }

        override fun onError(error: Throwable) {
            if (isNotNull(view)) {
                view?.showOrganization(null)
            }
        }
    }

    inner class SearchTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>?) {
            view?.showSuggestedTopics(topics)
        }

        override fun onError(e: Throwable) {
            // Logging happens only when the debug flag is set; the view gets the search error
            // either way.
            if (EdDataConstant.enableFlag)
                Timber.e("SearchTopicsSubscriber onError ==>> %s", e.message)

            view?.showSearchError()
        }
    }

    inner class GetTranslatedTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>?) {
            view?.showTranslatedTopics(topics)
        }

        /**
         * A failed translation shows no error message; it only stops the topics progress, so
         * untranslated topics stay as they are.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetTranslatedTopicsSubscriber onError ==>> %s", e.message)
            view?.hideTopicsProgress()
        }
    }

    @Instrumented
    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {
        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            // When the flag is on, the whole result is serialized to pretty-printed JSON for the
            // debug log before the view gets it; a null result is logged too.
            if (EdDataConstant.enableFlag) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> " + gson.toJson(onBoardingInitialData))
            }
            view?.showInitialData(onBoardingInitialData)
        }

        override fun onError(e: Throwable) {
            view?.showInitialDataError()
            if (EdDataConstant.enableFlag)
                Timber.e("OnBoardingInitialDataSubscriber onError ==>> %s", e.message)
        }
    }

    inner class GetUserProfileSubscriber : SingleSubscriber<UserProfile?>() {
        override fun onSuccess(userProfile: UserProfile?) {
            view?.showUserProfile(userProfile)
        }

        /**
         * A failed profile load is not reported as an error; the view moves straight to its
         * topics-loaded state.
         */
        override fun onError(e: Throwable?) {
            view?.showTopicsLoadedState()
            if (EdDataConstant.enableFlag)
                Timber.e("GetUserProfileSubscriber onError ==>> %s", e?.message)
        }
    }

    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            // The skip button is hidden only after a successful update. On failure it stays
            // visible and an error message is shown.
            view?.onUserInfoUpdated()
            // The log is written after the view is notified, so the status is logged only when the
            // flag is set.
            if (EdDataConstant.enableFlag)
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> %s", responseResult.status)
        }

        override fun onError(e: Throwable) {
            view?.showInterestsUpdateError()
            if (EdDataConstant.enableFlag)
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> %s", e.message)
        }
    }

    inner class GetTaxonomyTopicsSubscriber : SingleSubscriber<List<TaxonomyTopics?>?>() {
        override fun onSuccess(topics: List<TaxonomyTopics?>?) {
            view?.showTaxonomyTopics(topics)
        }

        /**
         * If taxonomy topics fail to load, the screen falls back to free-text topic input instead
         * of showing an error.
         */
        override fun onError(e: Throwable?) {
            view?.showCustomTopicInput()
            if (EdDataConstant.enableFlag)
                Timber.e("GetTaxonomyTopicsSubscriber onError ==>> " + e?.message)
        }
    }
}
