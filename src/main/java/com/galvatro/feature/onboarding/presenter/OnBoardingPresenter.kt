/*
 * Connects the onboarding, interest, skills-map and custom-topic screens to domain use cases.
 * Views are attached through setters, and each public request starts a use case with a fresh inner
 * SingleSubscriber. That subscriber hides the loading indicator where relevant and sends the
 * result, or a null/false value on failure, to whichever view is attached. The two custom-topic
 * update flows are chained: after the profile or interest update succeeds, any custom topic names
 * are created through a second use case before the view hears back. unsubscribeAll cancels every
 * use case and should be called when the screens go away.
 */
package com.galvatro.feature.onboarding.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile
import com.galvatro.domain.feature.user.interactor.GetUserProfile
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.feature.genpactonboarding.GenpactOnBoardingView
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingInterestView
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingNestedInterestView
import com.galvatro.feature.profile.SkillsMapView

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class OnBoardingPresenter @Inject constructor(
    private val initialDataUseCase: GetOnBoardingInitialData?,
    private val updateUserInfoUseCase: UpdateUserInfoOnBoarding?,
    @Named("uploadImage") private val uploadImageUseCase: UploadImageFile?,
    @Named("getFileResource") private val fileResourceUseCase: GetFileResource?,
    @Named("getSearchTopics") private val searchTopicsUseCase: GetSearchTopics?,
    @Named("getSuggestedExpertise") private val suggestedExpertiseUseCase: GetOnBoardingSuggestedExpertise?,
    @param:Named("updateProfileInfo") private val updateProfileInfoUseCase: UpdateProfileInfo?,
    @param:Named("getOnBoardingPwcRecords") private val pwcRecordsUseCase: OnBoardingPwcRecordsUseCase?,
    @param:Named("getOnBoardingInterests") private val interestsUseCase: GetOnBoardingInterestsUseCase?,
    @param:Named("getTaxonomyTopic") private val taxonomyTopicUseCase: GetTaxonomyTopicUseCase?,
    @Named("getUserProfile") private val userProfileUseCase: GetUserProfile?,
    @param:Named("getCustomTopicUseCase") private val customTopicUseCase: GetCustomTopicUseCase?,
    @param:Named("createCustomTopicUseCase") private val createCustomTopicUseCase: CreateCustomTopicUseCase?,
    private val orgConfigDetailUseCase: GetOrgConfigDetailUseCase?
) {

    /**
     * Each view is optional and set independently; callbacks reach views only through ?., so a
     * result for a view that is not attached is simply dropped.
     */
    private var skillsMapView: SkillsMapView? = null
    private var interestView: NasscomOnboardingInterestView? = null
    private var nestedInterestView: NasscomOnboardingNestedInterestView? = null
    private var genpactView: GenpactOnBoardingView? = null


    /**
     * Both lifecycle hooks do nothing; cancelling work is left to cancelSearch and unsubscribeAll.
     */
    fun onStart() = Unit
    fun onStop() = Unit


    /**
     * The loading indicator goes to interestView when it is attached and otherwise to
     * nestedInterestView; the genpact and skills-map views never receive loading calls.
     */
    private fun showLoadingView() {
        if (interestView != null) {
            interestView?.showLoading()
        } else {
            nestedInterestView?.showLoading()
        }
    }

    private fun hideLoadingView() {
        if (interestView != null) {
            interestView?.hideLoading()
        } else {
            nestedInterestView?.hideLoading()
        }
    }

    /**
     * Does not show loading itself; updateInterests shows it before calling, and the subscriber
     * hides it on both outcomes.
     */
    private fun updateUserInfo(
        updateProfileParameters: UpdateProfileParameters,
        mUserId: Int,
        mOId: Int
    ) {
        this.updateUserInfoUseCase?.execute(
            UpdateUserInfoOnBoardingSubscriber(),
            updateProfileParameters, mUserId, mOId
        )
    }

    private fun showSearchTopics(searchTopics: List<Topic>) {
        genpactView?.showSearchTopics(searchTopics)
    }

    /**
     * Here the nested view takes priority, the reverse of the loading helpers: with both attached,
     * the spinner is driven on interestView while the result goes to nestedInterestView.
     */
    private fun notifyProfileUpdated(
        isUserInfoUpdatedSuccessfully: Boolean, user: User?
    ) {
        if (nestedInterestView != null)
            nestedInterestView?.onProfileUpdated(isUserInfoUpdatedSuccessfully, user)
        else
            interestView?.onProfileUpdated(isUserInfoUpdatedSuccessfully, user)
    }

    private fun notifyUserInfoUpdated(
        isUserInfoUpdatedSuccessfully: Boolean
    ) {
        if (nestedInterestView != null)
            nestedInterestView?.onUserInfoUpdated(isUserInfoUpdatedSuccessfully)
        else
            interestView?.onUserInfoUpdated(isUserInfoUpdatedSuccessfully)
    }

    /**
     * Cancels only the search use case, leaving other in-flight requests running.
     */
    fun cancelSearch() {
        searchTopicsUseCase?.unsubscribe()
    }

    /**
     * Only the status is logged. The view gets just a success flag, delivered through
     * onUserInfoUpdated.
     */
    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag)
                Timber.d(
                    "UpdateUserInfoOnBoardingSubscriber onSuccess ==>> %s",
                    responseResult.status
                )
            hideLoadingView()
            notifyUserInfoUpdated(true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> %s", e.message)
            hideLoadingView()
            notifyUserInfoUpdated(false)
        }
    }

    /**
     * No loading is shown for this path. The subscriber captures the learning topics and the
     * custom topic names so that, once the profile is saved, it can create the custom topics and
     * report them together with the interests.
     */
    fun updateGenpactProfile(
        userId: Int,
        organizationId: Int,
        profileParameters: UpdateProfileParameters,
        customTopicList: List<String>
    ) {
        updateProfileInfoUseCase?.subscribeUpdateProfileRemote(
            UpdateGenpactUserInfoSubscriber(
                profileParameters.profileAttributes.learningTopics,
                customTopicList
            ),
            userId, organizationId, profileParameters
        )
    }

    /**
     * profileParameters may be null and is forwarded as is; UpdateProfileInfoSubscriber hides the
     * loading shown here.
     */
    fun updateProfile(
        userId: Int,
        organizationId: Int,
        profileParameters: UpdateProfileParameters?
    ) {
        showLoadingView()
        updateProfileInfoUseCase?.subscribeUpdateProfileRemote(
            UpdateProfileInfoSubscriber(),
            userId, organizationId, profileParameters
        )
    }

    /**
     * Same chaining as updateGenpactProfile, but it goes through the user-info use case, whose
     * result is a ResponseResult rather than a User.
     */
    fun updateGenpactInterests(
        updateProfileParameters: UpdateProfileParameters,
        mUserId: Int,
        mOId: Int, customTopicList: List<String>
    ) {
        updateUserInfoUseCase?.execute(
            GenpactOnBoardingInterestUpdateSubscriber(
                updateProfileParameters.profileAttributes.learningTopics,
                customTopicList
            ),
            updateProfileParameters, mUserId, mOId
        )
    }

    fun updateInterests(
        updateProfileParameters: UpdateProfileParameters,
        mUserId: Int, mOId: Int
    ) {
        showLoadingView()
        updateUserInfo(updateProfileParameters, mUserId, mOId)
    }

    /**
     * Cancels all use cases, including any step of a custom-topic chain still in flight, so no
     * callback should reach a view after this.
     */
    fun unsubscribeAll() {
        initialDataUseCase?.unsubscribe()
        updateUserInfoUseCase?.unsubscribe()
        uploadImageUseCase?.unsubscribe()
        fileResourceUseCase?.unsubscribe()
        searchTopicsUseCase?.unsubscribe()
        suggestedExpertiseUseCase?.unsubscribe()
        updateProfileInfoUseCase?.unsubscribe()
        pwcRecordsUseCase?.unsubscribe()
        interestsUseCase?.unsubscribe()
        taxonomyTopicUseCase?.unsubscribe()
        userProfileUseCase?.unsubscribe()
        customTopicUseCase?.unsubscribe()
        createCustomTopicUseCase?.unsubscribe()
        orgConfigDetailUseCase?.unsubscribe()
    }

    /**
     * Results go only to genpactView; on error the failure is just logged and the view is not
     * notified.
     */
    inner class SearchTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>) {
            hideLoadingView()
            showSearchTopics(topics)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("SearchTopicsSubscriber onError ==>> %s", e.message)
            hideLoadingView()
        }
    }

    /**
     * The two trailing arguments are always passed as null.
     */
    fun searchTopics(apiBaseUrl: String?, query: String?, userLanguage: String?) {
        this.searchTopicsUseCase?.execute(
            SearchTopicsSubscriber(),
            apiBaseUrl, query, userLanguage, null, null
        )
    }

    /**
     * On failure the view gets false together with a null user, so a null user on that path means
     * the update did not succeed.
     */
    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            if (EdDataConstant.enableFlag)
                Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            hideLoadingView()
            notifyProfileUpdated(true, user)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("UpdateProfileInfoSubscriber onError ==>> %s", e.message)
            hideLoadingView()
            notifyProfileUpdated(false, null)
        }
    }

    /**
     * Loading is shown on the interest views, but the result is delivered to skillsMapView.
     */
    fun getOrgConfigDetail(filedName: ArrayList<String>?, configurationType: String?) {
        showLoadingView()
        orgConfigDetailUseCase?.execute(
            GetOrgConfigDetailSubscriber(), filedName, configurationType
        )
    }

    /**
     * No loading indicator is involved; topics and errors go straight to skillsMapView.
     */
    inner class GetPWCRecordSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>?) {
            skillsMapView?.onTopicsLoaded(topics)
        }

        override fun onError(error: Throwable) {
            skillsMapView?.onError(error)
        }
    }

    /**
     * A failure is reported as a null organization, so the view cannot tell an error apart from a
     * successful null result.
     */
    inner class GetOrgConfigDetailSubscriber : SingleSubscriber<Organization>() {
        override fun onSuccess(organization: Organization?) {
            hideLoadingView()
            skillsMapView?.onOrganizationLoaded(organization)
        }

        override fun onError(error: Throwable) {
            hideLoadingView()
            skillsMapView?.onOrganizationLoaded(null)
        }
    }

    /**
     * On error only the loading indicator is hidden and the event is logged; interestView receives
     * no topics call.
     */
    inner class GetTaxonomyTopicsSubscriber : SingleSubscriber<List<TaxonomyTopics>>() {
        override fun onSuccess(taxonomyTopics: List<TaxonomyTopics>?) {
            hideLoadingView()
            interestView?.showTopics(taxonomyTopics)
        }

        override fun onError(error: Throwable) {
            hideLoadingView()
            if (EdDataConstant.enableFlag)
                Timber.d("inside onError GetTaxonomyTopicsSubscriber() -> $error")
        }
    }

    /**
     * The profile goes to interestView when it is attached and otherwise to genpactView; an error
     * sends null to the same view.
     */
    inner class GetUserProfileSubscriber : SingleSubscriber<UserProfile>() {
        override fun onSuccess(profile: UserProfile?) {
            if (interestView != null)
                interestView?.onUserProfileLoaded(profile)
            else
                genpactView?.showUserProfile(profile)
        }

        override fun onError(error: Throwable) {
            if (interestView != null)
                interestView?.onUserProfileLoaded(null)
            else
                genpactView?.showUserProfile(null)
        }

    }

    /**
     * Shows loading first, then forwards the five arguments unchanged and in order to the taxonomy
     * use case.
     */
    fun getTaxonomyTopics(
        apiBaseUrl: String?,
        taxoId: String?,
        filetrVisible: Int,
        nodeId: String?,
        maxDepth: Int
    ) {
        showLoadingView()
        this.taxonomyTopicUseCase?.execute(
            GetTaxonomyTopicsSubscriber(),
            apiBaseUrl, taxoId, filetrVisible, nodeId, maxDepth
        )
    }

    /**
     * No loading indicator is shown; GetUserProfileSubscriber routes the profile or a null.
     */
    fun getUserProfile(userId: Int) {
        userProfileUseCase?.execute(GetUserProfileSubscriber(), userId)
    }

    // With a query, checks whether that custom topic exists; without one, loads the custom topics.
    fun queryCustomTopic(query: String?, states: List<String>?, requesterId: Int) {
        if (query != null)
            // states is copied into a new ArrayList for the use case, and a null states list is
            // passed on as null.
            customTopicUseCase?.checkTopicExistence(CheckCustomTopicExistenceSubscriber(), query, states?.let { ArrayList(it) })
        else
            customTopicUseCase?.getCustomTopics(GetCustomTopicSubscriber(), states?.let { ArrayList(it) }, requesterId)
    }

    /**
     * pullToRefresh is forwarded to the use case unchanged.
     */
    fun getPwcRecords(userId: Int, uid: Int, pullToRefresh: Boolean) {
        pwcRecordsUseCase?.execute(GetPWCRecordSubscriber(), userId, uid, pullToRefresh)
    }

    fun setInterestView(interestView: NasscomOnboardingInterestView?) {
        this.interestView = interestView
    }

    fun setNestedInterestView(nestedInterestView: NasscomOnboardingNestedInterestView?) {
        this.nestedInterestView = nestedInterestView
    }

    fun setGenpactView(genpactView: GenpactOnBoardingView?) {
        this.genpactView = genpactView
    }

    fun setSkillsMapView(skillsMapView: SkillsMapView?) {
        this.skillsMapView = skillsMapView
    }

    /**
     * A null result is ignored, so the view receives nothing in that case.
     */
    inner class CheckCustomTopicExistenceSubscriber : SingleSubscriber<Boolean>() {
        override fun onSuccess(isExist: Boolean?) {
            if (isExist != null)
                genpactView?.showExistingUser(isExist)
        }

        override fun onError(error: Throwable) {
            genpactView?.showError(error as Exception)
        }
    }

    /**
     * On failure the view receives a null list in place of topics.
     */
    inner class GetCustomTopicSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topicList: List<Topic>?) {
            genpactView?.showTopicList(topicList)
        }

        override fun onError(error: Throwable) {
            genpactView?.showTopicList(null)
        }
    }

    /**
     * For example, with customTopicList ["a","b"] a successful interest update creates those two
     * topics, and the view then gets showInterests rather than showStatus(true); with an empty or
     * null list it gets showStatus(true). If the interest update fails, no custom topics are
     * created.
     */
    inner class GenpactOnBoardingInterestUpdateSubscriber(
        private val interestList: List<Topic>?,
        private val customTopicList: List<String>?
    ) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult?) {
            // Parses as (size ?: 0) > 0, so a null list is treated like an empty one.
            if (customTopicList?.size ?: 0 > 0)
                createCustomTopicUseCase?.execute(CreateCustomTopicSubscriber(interestList), customTopicList)
            else
                genpactView?.showStatus(true)
        }

        override fun onError(error: Throwable) {
            genpactView?.showStatus(false)
        }
    }

    /**
     * When custom topic names are present the saved User is not passed on; the view is told about
     * the result through showInterests instead of showUser.
     */
    inner class UpdateGenpactUserInfoSubscriber(
        private val interestList: List<Topic>?,
        private val customTopicList: List<String>?
    ) : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            if (customTopicList?.size ?: 0 > 0)
                createCustomTopicUseCase?.execute(CreateCustomTopicSubscriber(interestList), customTopicList)
            else
                genpactView?.showUser(user)
        }

        override fun onError(error: Throwable) {
            genpactView?.showUser(null)
        }
    }

    /**
     * Carries the interest list from the preceding update, so the view receives it even when topic
     * creation fails and the created topics come through as null.
     */
    inner class CreateCustomTopicSubscriber(private val interestList: List<Topic>?)
        : SingleSubscriber<List<String>>() {
        override fun onSuccess(topics: List<String>?) {
            genpactView?.showInterests(interestList, topics)
        }

        override fun onError(error: Throwable) {
            genpactView?.showInterests(interestList, null)
        }

    }
}
