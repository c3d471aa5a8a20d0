/*
 * Declares the callbacks a screen implements for this onboarding step: showing additional
 * information, which may be null, and reporting save and update results and errors, loaders, the
 * empty state and messages. It also returns a Context that may be null.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import android.content.Context
import com.galvatro.domain.model.ProfileAdditionalInformation

interface OnBoardingAdditionalInfoView {
    fun showAdditionalInfo(profileAdditionalInformation: ProfileAdditionalInformation?)
    fun showUserInfoUpdateError()
    fun onSaveSuccess()
    fun showAdditionalInfoSaveError()
    fun onSaveError()
    fun showAdditionalInfoError()
    fun navigateBack()

    fun showSkillLimit(skillCount: Int)

    fun showEmptyState()
    fun hideEmptyState()
    fun showMessage(message: String)
    fun showLoading()
    fun onUserInfoUpdated()
    fun hideNextButtonLoader()
    fun showNextButtonLoader()
    fun getContext(): Context?
}
