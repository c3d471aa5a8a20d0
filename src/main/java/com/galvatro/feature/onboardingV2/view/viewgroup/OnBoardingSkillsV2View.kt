/*
 * Declares the callbacks for the skills step: initial data, skills and selected skills, the user
 * and the profile, the next-button loader, and separate errors for profile loading and updating,
 * search, translation and initial data.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile

interface OnBoardingSkillsV2View {

    fun hideNextButtonLoader()
    fun showNextButtonLoader()

    fun showInitialData(onBoardingInitialData: OnBoardingInitialData?)

    fun showSkills(skills: List<Topic>?)
    fun showSelectedSkills(topics: List<Topic>?)
    /**
     * Unlike showUser in the interests view, this takes a nullable User.
     */
    fun showSkillsUser(user: User?)
    /**
     * The profile may be null, so implementations must handle a missing value.
     */
    fun showUserProfile(userProfile: UserProfile?)

    fun onUserInfoUpdated()
    fun showProfileLoadError()
    fun showUserInfoUpdateError()
    fun showSearchError()
    fun showProfileUpdateError()

    fun showTranslatedSkillsError()
    fun showInitialDataError()
}
