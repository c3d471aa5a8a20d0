/*
 * Drives the onboarding interests screen. It loads initial onboarding data, the user profile,
 * organization configuration and taxonomy topics, runs topic searches and translations, and saves
 * the chosen interests along two separate update paths. Each request method passes a new inner
 * SingleSubscriber to its use case, and each subscriber turns the single result into a view call
 * after checking that the view is not null. Results that arrive before setView is called are
 * therefore ignored. Both update methods show the next-button loader first, and their subscribers
 * hide it on success and on failure.
 */
package com.galvatro.feature.onboardingV2.presenter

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
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingInterestsV2View
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.gson.GsonBuilder
import rx.SingleSubscriber
import timber.log.Timber
import java.util.ArrayList
import javax.inject.Inject

/**
 * Every use case except the org-config one is nullable and called through ?., so a missing one
 * makes its request a no-op. mGetOrgConfigDetailUseCase is non-null and is called directly.
 */
@PerActivity
class OnBoardingInterestsV2Presenter @Inject constructor(
        private val mGetOnBoardingInitialDataUseCase: GetOnBoardingInitialData?,
        private val mGetSearchTopics: GetSearchTopics?,
        private val mUpdateUserInfoOnBoardingUseCase: UpdateUserInfoOnBoarding?,
        private val mGetUserProfileUseCase: GetUserProfile?,
        private val mUpdateProfileInfoUseCase: UpdateProfileInfo?,
        private val mGetTaxonomyUseCase: GetTaxonomyTopicUseCase?,
        private val mGetOrgConfigDetailUseCase: GetOrgConfigDetailUseCase) {

    /**
     * Only setView assigns this field, and setView takes a non-null view, so once a view is set
     * this presenter never clears it.
     */
    private var view: OnBoardingInterestsV2View? = null

    /**
     * getTranslatedTopics runs on the same mGetSearchTopics object, so this unsubscribe reaches
     * translation requests as well.
     */
    fun cancelSearch() {
        mGetSearchTopics?.unsubscribe()
    }

    fun unsubscribe() {
        mGetOnBoardingInitialDataUseCase?.unsubscribe()
        mGetSearchTopics?.unsubscribe()
        mUpdateUserInfoOnBoardingUseCase?.unsubscribe()
        mGetUserProfileUseCase?.unsubscribe()
        mUpdateProfileInfoUseCase?.unsubscribe()
        mGetTaxonomyUseCase?.unsubscribe()
        mGetOrgConfigDetailUseCase.unsubscribe()
    }

    /**
     * Makes the same unsubscribe call as cancelSearch before executing. The query goes in the
     * second position, and the last argument, where getTranslatedTopics passes its id list, stays
     * null.
     */
    fun searchTopics(apiBaseUrl: String?, query: String?, language: String?) {

        mGetSearchTopics?.unsubscribe()
        mGetSearchTopics?.execute(SearchTopicsSubscriber(), apiBaseUrl, query, language, null, null)

    }

    /**
     * Reuses the search use case with a null query and the topic ids as the last argument. Unlike
     * searchTopics it does not unsubscribe first, and its results go to showSelectedTopics rather
     * than showTopics.
     */
    fun getTranslatedTopics(apiBaseUrl: String?, language: String?, topicsIds: ArrayList<String>) {
        mGetSearchTopics?.execute(GetTranslatedTopicsSubscriber(), apiBaseUrl, null, language,
                null, topicsIds)
    }

    /**
     * filedName and configurationType are passed through unchanged, null included.
     */
    fun getOrgConfigDetail(filedName: ArrayList<String>?, configurationType: String?) {
        mGetOrgConfigDetailUseCase.execute(GetOrgConfigDetailSubscriber(), filedName, configurationType)
    }

    /**
     * All five arguments go to the taxonomy use case in the same order. The outcome reaches
     * showTaxonomyTopics or onTaxonomyError.
     */
    fun getTaxonomyTopics(apiBaseUrl: String, taxoId: String, filterVisible: Int, nodeId: String, maxDepth: Int) {
        mGetTaxonomyUseCase?.
                execute(GetTaxonomyTopicsSubscriber(), apiBaseUrl, taxoId, filterVisible,
                        nodeId, maxDepth)

    }

    fun getUserProfile(userId: Int) {
        mGetUserProfileUseCase?.execute(GetUserProfileSubscriber(), userId)
    }

    fun getOnBoardingInitialData() {
        mGetOnBoardingInitialDataUseCase?.execute(OnBoardingInitialDataSubscriber())
    }

    fun setView(view: OnBoardingInterestsV2View) {
        this.view = view
    }

    /**
     * This is one of the two save paths; it uses the onboarding update use case. Its subscriber
     * hides the loader before reporting onUserInfoUpdated or showInterestsUpdateError.
     */
    fun updateUserInfoOnBoarding(updateProfileParameters: UpdateProfileParameters, userId: Int, orgId: Int) {
        view?.showNextButtonLoader()
        mUpdateUserInfoOnBoardingUseCase?.
                execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, userId, orgId)
    }

    /**
     * This is the other save path. A successful call yields a User for showUser, and a null User
     * is treated as a failure.
     */
    fun updateProfileInfo(userId: Int, organizationId: Int, profileParameters: UpdateProfileParameters) {
        view?.showNextButtonLoader()
        mUpdateProfileInfoUseCase?.subscribeUpdateProfileRemote(UpdateProfileInfoSubscriber(),
                userId, organizationId, profileParameters)
    }

    fun onStart() {

    }

    fun onStop() {

    }

    /**
     * The pretty-printed JSON of the whole payload is built only when EdDataConstant.enableFlag is
     * set. When the flag is off, a successful load does no serialization at all.
     */
    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {
        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            if (EdDataConstant.enableFlag) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> " +
                        gson.toJson(onBoardingInitialData))
            }
            if (view != null) {
                view?.showInitialData(onBoardingInitialData)
            }
        }

        override fun onError(e: Throwable) {
            if (view != null) {
                // On failure no data is shown; the view only shows an error message.
                view?.showInitialDataError()
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("OnBoardingInitialDataSubscriber onError ==>> %s", e.message)
            }
        }
    }

    inner class SearchTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>?) {
            if (view != null) {
                view?.showTopics(topics)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("SearchTopicsSubscriber onError ==>> %s", e.message)
            }
            if (view != null) {
                view?.showSearchError()
            }
        }
    }

    inner class GetTranslatedTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>?) {
            if (view != null) {
                view?.showSelectedTopics(topics)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetTranslatedTopicsSubscriber onError ==>> %s", e.message)
            }
            if (view != null) {
                view?.showTranslatedTopicsError()
            }
        }
    }

    /**
     * The loader is hidden before either outcome is reported, so the button is already restored
     * when onUserInfoUpdated or showInterestsUpdateError runs.
     */
    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (view != null) {
                view?.hideNextButtonLoader()
            }
            if (view != null) {
                view?.onUserInfoUpdated()
            }
            if (EdDataConstant.enableFlag) {
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> %s", responseResult.status)
            }
        }

        override fun onError(e: Throwable) {
            if (view != null) {
                view?.hideNextButtonLoader()
            }
            if (view != null) {
                view?.showInterestsUpdateError()
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> %s", e.message)
            }
        }
    }

    inner class GetUserProfileSubscriber : SingleSubscriber<UserProfile>() {
        override fun onSuccess(userProfile: UserProfile?) {
            if (view != null) {
                view?.showUserProfile(userProfile)
            }
        }

        /**
         * The throwable is declared nullable here, so its message is read with ?. and may be
         * logged as null.
         */
        override fun onError(e: Throwable?) {
            if (view != null) {
                view?.showProfileLoadError()
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("GetUserProfileSubscriber onError ==>> %s", e?.message)
            }
        }
    }

    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            if (view != null) {
                view?.hideNextButtonLoader()
            }
            // A null user is handled the same way as a failed update, through showInterestsUpdateError.
            if (user != null) {
                if (view != null) {
                    view?.showUser(user)
                }
            } else {
                if (view != null) {
                    view?.showInterestsUpdateError()
                }
            }
        }

        /**
         * This handler does no logging and does not use the error. Every failure maps to the same
         * showInterestsUpdateError call.
         */
        override fun onError(error: Throwable?) {
            if (view != null) {
                view?.hideNextButtonLoader()
            }
            if (view != null) {
                view?.showInterestsUpdateError()
            }
        }
    }

    /**
     * The topic list may be null and is forwarded unchanged to showTaxonomyTopics.
     */
    inner class GetTaxonomyTopicsSubscriber : SingleSubscriber<List<TaxonomyTopics>>() {
        override fun onSuccess(topics: List<TaxonomyTopics>?) {
            if (view != null) {
                view?.showTaxonomyTopics(topics)
            }
        }

        override fun onError(e: Throwable?) {
            if (view != null) {
                view?.onTaxonomyError()
            }

            if (EdDataConstant.enableFlag) {
                Timber.e("GetTaxonomyTopicsSubscriber onError ==>> " + e?.message)
            }
        }
    }

    /**
     * A failed lookup calls showOrganization(null), which is the same call a successful null
     * organization produces. The view therefore cannot tell an error apart from an empty result.
     */
    inner class GetOrgConfigDetailSubscriber : SingleSubscriber<Organization>() {
        override fun onSuccess(organization: Organization?) {
            if (view.isNotNull()) {
                view?.showOrganization(organization)
            }
        }

        override fun onError(error: Throwable?) {
            if (view.isNotNull()) {
                view?.showOrganization(null)
            }
        }
    }
}
