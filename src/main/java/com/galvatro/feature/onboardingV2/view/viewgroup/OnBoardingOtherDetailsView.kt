/*
 * Declares the callbacks for the other-details step: pin code lookups, additional info, mobile OTP
 * verification and send results, profile save and update outcomes, several error cases and the
 * next-button loader.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.ProfileAdditionalInformation

interface OnBoardingOtherDetailsView {
    fun showPinCodes(pinCodeModelList: List<PinCodeModel>?)
    fun showAdditionalInfo(information: ProfileAdditionalInformation?)
    fun showVerificationResult(response: MobileVerificationResponse?)
    fun showMobileVerificationResult(mobileVerificationResponse: MobileVerificationResponse?)
    fun onProfileUpdated()
    fun onDetailsSaved()
    /**
     * The error reasons and the OTP error message may all be null, so implementations need
     * fallback text.
     */
    fun showSaveDetailsError(errorReason: String?)
    fun showUpdateProfileError(errorReason: String?)
    fun showOtpVerificationError(message: String?)
    /**
     * The max-attempt errors take no arguments, unlike the other OTP error callbacks.
     */
    fun showOtpVerifyMaxAttemptError()
    fun showSendOtpError(errorReason: String?)
    fun showSendOtpMaxAttemptError()
    fun showPinCodeSearchError()
    fun showGenericError()
    fun showNextButtonLoader()
    fun hideNextButtonLoader()
}
