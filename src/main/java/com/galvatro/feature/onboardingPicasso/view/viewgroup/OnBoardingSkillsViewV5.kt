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
    fun showSkillsProfile(userProfile: UserProfile?)
    fun showSkillsInitialData(onBoardingInitialData: OnBoardingInitialData?)

    fun showSuggestedSkills(topics: List<Topic>?)
    fun showSearchSkills(topics: List<Topic>?)

    fun showSkillsError()
    fun showSkillsEmpty()
    fun hideSkillsLoading()
    fun hideSkillsSearch()

    fun showSkillsSaveProgress()
    fun showSkillsSaved()
    fun hideSkillsSaveProgress()
    fun navigateBack()
}
