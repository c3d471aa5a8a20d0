/*
 * Declares the callbacks a screen implements for choosing interests during onboarding. These cover
 * initial data, taxonomy topics, topics, selected topics, the user, the profile and the
 * organization, along with loading states, messages and separate error callbacks for each failing
 * request. Every model-carrying method here except showUser takes a nullable value.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import android.content.Context
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile

interface OnBoardingInterestsV2View {

    fun onTaxonomyError()
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun showNextButtonLoader()
    fun hideNextButtonLoader()

    fun showEmptyState()
    fun hideEmptyState()
    fun showMessage(message: String)

    fun showInitialData(onBoardingInitialData: OnBoardingInitialData?)
    fun showTaxonomyTopics(taxonomyTopics : List<TaxonomyTopics>?)
    /**
     * Unlike the other model callbacks in this interface, the User argument here cannot be null.
     */
    fun showUser(user: User)
    fun showUserProfile(userProfile: UserProfile?)
    fun showTopics(topicsDataList: List<Topic>?)
    fun showOrganization(organization: Organization?)
    fun showSelectedTopics(topics: List<Topic>?)
    /**
     * Receives the skill count as a plain Int, with no null case.
     */
    fun showSkillLimit(skillCount:Int)

    fun navigateBack()
    fun onUserInfoUpdated()
    fun showProfileLoadError()
    fun showInterestsUpdateError()
    fun showSearchError()
    fun onInterestsError()


    fun showTranslatedTopicsError()
    fun showInitialDataError()
    /**
     * May return null, so callers must handle a screen that has no Context.
     */
    fun getContext(): Context?
}
