package com.galvatro.feature.onboardingV2.view.viewgroup

import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.ProfileAdditionalInformation

/**
 * Screen callbacks for pin-code lookup and mobile number verification by OTP. Each error method
 * takes a message that may be null.
 */
interface OnBoardingOtherDetailsView {
    fun showPinCodes(listPincode: List<PinCodeModel>?)
    fun showAdditionalInfo(additionalInformation: ProfileAdditionalInformation?)
    fun showVerificationResult(verificationResponse: MobileVerificationResponse?)
    fun showMobileVerificationResult(verificationResponse: MobileVerificationResponse?)
    fun onContinue()
    fun onPinCodeSelected()
    fun onMobileVerified()
    fun onOtpRequested()
    fun onDetailsSaved()
    fun onDetailsError()
    fun showPinCodeError(message: String?)
    fun showMobileError(message: String?)
    fun showMobileSendError(message: String?)
    fun showOtpError(message: String?)
    fun showError()
    fun hideError()
}
