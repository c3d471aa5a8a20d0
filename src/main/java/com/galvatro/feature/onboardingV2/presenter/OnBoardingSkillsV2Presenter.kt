/*
 * Drives the on-boarding skills screen. It loads initial data, searches topics, fetches topics by
 * id in the user's language, loads the user profile, and saves choices by one of two routes.
 * updateProfile goes through subscribeUpdateProfileRemote and returns a User, while updateUserInfo
 * goes through execute and returns a ResponseResult. Each inner subscriber forwards its result or
 * error to the stored view, or drops it when no view is set. searchTopics and
 * fetchTranslatedTopics share one searchTopicsInteractor, and only searchTopics calls unsubscribe
 * on it before starting. Call setView or attachView before any request so that loaders and results
 * reach the screen.
 */
package com.galvatro.feature.onboardingV2.presenter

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
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSkillsV2View
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.ArrayList

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every dependency is nullable, and a request whose interactor is null silently does nothing.
 */
class OnBoardingSkillsV2Presenter @Inject constructor(
        private var initialDataInteractor: GetOnBoardingInitialData?,
        private var searchTopicsInteractor: GetSearchTopics?,
        private var updateUserInfoInteractor: UpdateUserInfoOnBoarding?,
        private var updateProfileInfoInteractor: UpdateProfileInfo?,
        private val userProfileInteractor: GetUserProfile?,
        private val updateProfileParamsInteractor: UpdateProfileInfo?
) {

    /**
     * Written by both setView, which accepts null, and attachView. The subscribers read it either
     * through getView or directly.
     */
    private var view: OnBoardingSkillsV2View? = null

    fun onStart() {

    }

    fun onStop() {

    }

    /**
     * Cancels only the search interactor and leaves the other requests running.
     */
    fun unsubscribeSearchTopics() {
        if (searchTopicsInteractor != null) {
            searchTopicsInteractor!!.unsubscribe()
        }
    }

    /**
     * Each of the six interactors is null-checked before it is cancelled.
     */
    fun unsubscribe() {
        if (initialDataInteractor != null) {
            initialDataInteractor!!.unsubscribe()
        }

        if (searchTopicsInteractor != null) {
            searchTopicsInteractor!!.unsubscribe()
        }

        if (updateUserInfoInteractor != null) {
            updateUserInfoInteractor!!.unsubscribe()
        }

        if (updateProfileInfoInteractor != null) {
            updateProfileInfoInteractor!!.unsubscribe()
        }

        if (userProfileInteractor != null) {
            userProfileInteractor!!.unsubscribe()
        }

        if (updateProfileParamsInteractor != null) {
            updateProfileParamsInteractor!!.unsubscribe()
        }
    }

    /**
     * unsubscribe runs before execute on the shared interactor. For example, typing a new query
     * calls unsubscribe for the previous search before the new request goes out. The arguments are
     * the base URL, the query, the language, a fixed null and the topic ids.
     */
    fun searchTopics(apiBaseUrl: String?, query: String?, language: String?, topicIds: ArrayList<String>?) {
        if (searchTopicsInteractor != null) {
            searchTopicsInteractor!!.unsubscribe()
            searchTopicsInteractor!!.execute(SearchTopicsSubscriber(), apiBaseUrl, query, language, null, topicIds)
        }
    }

    /**
     * This uses the same interactor as searchTopics but passes a null query. Results go to
     * showSelectedSkills rather than showSkills. No unsubscribe runs first, and a later
     * searchTopics call will call unsubscribe on this shared interactor.
     */
    fun fetchTranslatedTopics(apiBaseUrl: String?, language: String?, topicsIds: ArrayList<String>){
        if (searchTopicsInteractor!=null){
            searchTopicsInteractor?.execute(GetTranslatedTopicsSubscriber(),apiBaseUrl,null,language,null,topicsIds)
        }
    }

    /**
     * The subscribers call this, and it returns the same value as reading the view field.
     */
    fun getView(): OnBoardingSkillsV2View? {
        return view
    }

    fun fetchUserProfile(userId: Int) {
        if (userProfileInteractor != null) {
            userProfileInteractor!!.execute(GetUserProfileSubscriber(), userId)
        }
    }

    fun loadOnBoardingData() {
        if (initialDataInteractor != null) {
            initialDataInteractor!!.execute(OnBoardingInitialDataSubscriber())
        }
    }

    /**
     * Both this and attachView overwrite the view. Only this one can clear it by passing null.
     */
    fun setView(onBoardingSkillsView: OnBoardingSkillsV2View?) {
        view = onBoardingSkillsView
    }

    fun attachView(onBoardingSkillsV2View: OnBoardingSkillsV2View) {
        view = onBoardingSkillsV2View
    }

    /**
     * The argument order is userId, organizationId, then parameters, which differs from
     * updateUserInfo. The loader is shown before the request, even when the interactor is missing.
     */
    fun updateProfile(userId: Int, organizationId: Int, profileParameters: UpdateProfileParameters?) {
        if (view != null) {
            view!!.showNextButtonLoader()
        }
        if (updateProfileInfoInteractor != null) {
            updateProfileInfoInteractor!!.subscribeUpdateProfileRemote(UpdateProfileInfoSubscriber(), userId, organizationId, profileParameters)
        }
    }

    /**
     * The loader shown here is hidden again by UpdateUserInfoOnBoardingSubscriber, on both success
     * and failure.
     */
    fun updateUserInfo(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        if (view != null) {
            view!!.showNextButtonLoader()
        }
        if (updateUserInfoInteractor != null) {
            updateUserInfoInteractor!!.execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, userId, orgId)
        }
    }

    /**
     * Subscriber to process OnBoardingInitialData Modal response
     */
    @Instrumented
    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {

        /**
         * Pretty JSON of the data is logged only when the flag is set, with a new Gson built on
         * each call.
         */
        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            if (EdDataConstant.enableFlag) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> " + if (gson !is Gson)
                    gson.toJson(onBoardingInitialData)
                else
                    GsonInstrumentation.toJson(gson, onBoardingInitialData))
            }
            if (getView() != null) {
                getView()!!.showInitialData(onBoardingInitialData)
            }
        }

        /**
         * Failure shows an error message. The log needs EdDataConstant.enableFlag.
         */
        override fun onError(e: Throwable) {
            // The view is told about the error before logging, and that does not depend on the
            // flag.
            if (getView() !=null){
                getView()!!.showInitialDataError()
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("OnBoardingInitialDataSubscriber onError ==>> %s", e.message)
            }
        }
    }

    /**
     * Subscriber to process List<Topic> response
     */
    inner class SearchTopicsSubscriber : SingleSubscriber<List<Topic>>() {

        /**
         * The topic list goes to showSkills as received, whether null or empty.
         */
        override fun onSuccess(topics: List<Topic>?) {
            if (getView() !=null){
                getView()!!.showSkills(topics)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("SearchTopicsSubscriber onError ==>> %s", e.message)
            }
            if (getView() !=null){
                getView()!!.showSearchError()
            }
        }
    }

    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        /**
         * The loader is hidden before onUserInfoUpdated, so the screen is no longer in a loading
         * state when it reacts. Both steps happen only when a view is set.
         */
        override fun onSuccess(responseResult: ResponseResult) {
            if (getView() !=null) {
                getView()!!.hideNextButtonLoader()
                getView()!!.onUserInfoUpdated()
            }
            if (EdDataConstant.enableFlag) {
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> %s", responseResult.status)
            }
        }

        override fun onError(e: Throwable) {
            if (getView() !=null){
                getView()!!.hideNextButtonLoader()
                getView()!!.showUserInfoUpdateError()
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> %s", e.message)
            }
        }
    }

    /**
     * Reads the view field directly instead of going through getView, with the same result. On
     * both paths the loader is hidden before the outcome is shown.
     */
    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            }
            if (view != null) {
                view!!.hideNextButtonLoader()
                view!!.showSkillsUser(user)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UpdateProfileInfoSubscriber onError ==>> %s", e.message)
            }
            if (view != null) {
                view!!.hideNextButtonLoader()
                view!!.showProfileUpdateError()
            }
        }
    }

    /**
     * A possibly null profile goes to showUserProfile. A failure calls showProfileLoadError.
     */
    inner class GetUserProfileSubscriber : SingleSubscriber<UserProfile>() {
        override fun onSuccess(userProfile: UserProfile?) {
            if (getView()!=null) {
                getView()!!.showUserProfile(userProfile)
            }
        }

        /**
         * The error may be null here, so its message is read through a safe call and can be logged
         * as null.
         */
        override fun onError(e: Throwable?) {
            if (getView()!=null){
                getView()!!.showProfileLoadError()
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("GetUserProfileSubscriber onError ==>> %s", e?.message)
            }
        }
    }

    inner class GetTranslatedTopicsSubscriber : SingleSubscriber<List<Topic>>(){
        /**
         * These are the topics fetched by id in fetchTranslatedTopics, shown as the selected
         * skills.
         */
        override fun onSuccess(topics: List<Topic>?) {
            if (getView()!=null){
            getView()!!.showSelectedSkills(topics)
            }
        }

        /**
         * Failure is logged only with EdDataConstant.enableFlag, but showTranslatedSkillsError is always
         * called when a view is present.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag){
                Timber.e("GetTranslatedTopicsSubscriber onError ==>> %s",e.message)
            }
            if (getView()!=null){
                getView()!!.showTranslatedSkillsError()
            }

        }

    }

}
