/*
 * Declares the callbacks a contact-details screen implements: loading toggles, dial codes, OTP
 * send and verify outcomes, errors with optional messages, and additional profile information. The
 * interface holds no state and enforces no call order.
 */
package com.galvatro.feature.onboardingPicasso.view.viewgroup

import com.galvatro.domain.model.DialCodeModel
import com.galvatro.domain.model.MobileVerificationEtisalatResponse
import com.galvatro.domain.model.ProfileAdditionalInformation

interface OnBoardingContactDetailsViewV5 {
    fun showLoadingIndicator()
    fun hideLoading()

    /**
     * The list itself may be null, so implementers must handle an absent list as well as an empty
     * one.
     */
    fun showDialCodes(dialCodeModelList: List<DialCodeModel>?)

    fun showDetailsLoadError()
    fun showOtpInputView()

    fun showOtpMaxAttemptsError()

    fun showOtpVerifiedState()

    fun showUserInfoUpdateError(message: String?)
    fun showOtpError(message: String?)
    fun showSendOtpError(message: String?)
    fun showVerificationError(message: String?)

    fun onUserInfoUpdated()

    fun onSendOtpSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?)
    fun onVerifyOtpSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?)
    fun showSendOtpMaxAttemptsError()

    fun showProfileAdditionalInfo(profileAdditionalInformation: ProfileAdditionalInformation?)
}
