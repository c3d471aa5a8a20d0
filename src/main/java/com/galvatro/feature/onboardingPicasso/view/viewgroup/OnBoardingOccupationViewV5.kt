/*
 * Declares the callbacks an occupation screen implements: loading toggles, the nullable occupation
 * collection and additional profile information, error and empty states, and the update and
 * next-step signals.
 */
package com.galvatro.feature.onboardingPicasso.view.viewgroup

import com.galvatro.domain.model.OccupationCollection
import com.galvatro.domain.model.ProfileAdditionalInformation

interface OnBoardingOccupationViewV5 {
    fun showLoadingIndicator()
    fun hideLoading()

    fun showOccupationCollection(occupationCollection: OccupationCollection?)
    fun showOccupationAdditionalInfo(profileAdditionalInformation: ProfileAdditionalInformation?)

    fun showUserInfoUpdateError()
    fun showOccupationEmpty()
    fun showOccupationError()
    fun showAdditionalInfoError()
    fun onUserInfoUpdated()

    fun navigateToNextStep()
}
