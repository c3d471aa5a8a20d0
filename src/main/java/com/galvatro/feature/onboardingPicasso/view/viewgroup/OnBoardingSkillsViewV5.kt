/*
 * Declares the callbacks a skills screen implements: loading toggles, user, profile and initial
 * data, suggested and translated skills, and update or error outcomes.
 */
package com.galvatro.feature.onboardingPicasso.view.viewgroup

import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile

interface OnBoardingSkillsViewV5 {
    fun showLoadingIndicator()
    fun hideLoading()

    /**
     * User, profile and initial data are all nullable here, so implementers must cope with each
     * being absent.
     */
    fun showSkillsUser(user: User?)
    fun showSkillsProfile(userProfile: UserProfile?)
    fun showSkillsInitialData(onBoardingInitialData: OnBoardingInitialData?)

    fun showSuggestedSkills(topics: List<Topic>?)
    fun showTranslatedSkills(topics: List<Topic>?)

    fun showInitialDataError()
    fun showSearchError()
    fun showTranslatedSkillsError()
    fun showProfileUpdateError()

    fun onUserInfoUpdated()
    fun showUserInfoUpdateError()
    fun showProfileLoadError()
    fun navigateBack()
}
