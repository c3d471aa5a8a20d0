package com.galvatro.feature.onboardingPicasso.view.viewgroup

import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile

/**
 * View contract for the skills step. The user, profile, initial data and topic lists are nullable,
 * so implementations must handle null for each.
 */
interface OnBoardingSkillsViewV5 {
    fun showLoadingIndicator()
    fun hideLoading()

    fun showSkillsUser(user: User?)
    fun showUserProfile(userProfile: UserProfile?)
    fun showInitialData(onBoardingInitialData: OnBoardingInitialData?)

    fun showSuggestedTopics(topics: List<Topic>?)
    fun showSearchTopics(topics: List<Topic>?)

    fun showSelectionError()
    fun showEmptyResults()
    fun hideProgress()
    fun hideSearchResults()

    fun showSaveProgress()
    fun showSaveSuccess()
    fun navigateBack()
}
