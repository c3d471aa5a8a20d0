/*
 * Screen contract that the settings presenter drives: it covers the loading state, the profile and
 * onboarding results, and the delete outcome. In those results, null or false marks a failed
 * request.
 */
package com.galvatro.feature.settings.view

import android.content.Context
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.User

interface SettingsView {

    fun setRequestEnabled(isEnableRequest: Boolean)
    fun getContext(): Context?
    fun showEmptyState()
    fun hideEmptyState()
    fun showMessageToast(message: String)
    fun showSkillLimit(limit: Int)
    fun showLoading()
    fun hideLoading()
    fun navigateBack()
    /**
     * Receives null when the profile update fails.
     */
    fun showUserProfile(user: User?)
    fun showOnBoardingData(onboardingStatusData: OnBoardingInitialData?)
    /**
     * True after a successful delete, false on error.
     */
    fun showDeleteUserResult(isEnableRequest: Boolean)

}
