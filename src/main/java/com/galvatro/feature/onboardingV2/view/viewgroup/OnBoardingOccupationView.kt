/*
 * Declares the callbacks for the occupation step: the occupation list, additional info, the empty
 * state, save, clear and error results, and the next-button loader.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import com.galvatro.domain.model.OccupationCollection
import com.galvatro.domain.model.ProfileAdditionalInformation

interface OnBoardingOccupationView {
    /**
     * The collection may be null, so implementations must cope with a missing value.
     */
    fun showOccupations(occupationCollection: OccupationCollection?)
    fun showAdditionalInfo(additionalInformation: ProfileAdditionalInformation?)
    fun showOccupationEmpty()
    fun onContinue()
    fun onProfileUpdated()
    fun onOccupationSaved()
    fun onOccupationError()
    fun onOccupationCleared()
    fun hideNextButtonLoader()
    fun showNextButtonLoader()
}
