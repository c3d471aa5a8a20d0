/*
 * Declares the callbacks a user-info setup screen implements: loading and upload progress, dial
 * codes, initial data and user details, OTP send and verify outcomes, file and video upload
 * results, and save or error signals. The interface holds no state, and many data parameters are
 * nullable, so implementers must handle missing values.
 */
package com.galvatro.feature.onboardingPicasso.view.viewgroup

import android.content.Context

import com.galvatro.domain.model.DialCodeModel
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.MobileVerificationEtisalatResponse
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.domain.model.User

interface OnBoardingSetUserInfoViewV5 {
    fun showLoadingIndicator()
    fun hideLoading()

    fun showLoading()

    fun showMessage(message: String)
    fun navigateBack()

    fun showOtpMaxAttemptError()
    fun showSendOtpMaxAttemptDialog()
    fun showImageUploadError()
    fun showOtpError(message: String?)
    fun showVerificationError(message: String?)

    fun showDialCodes(dialCodeModelList: List<DialCodeModel>?)

    fun showInitialData(onBoardingInitialData: OnBoardingInitialData?)
    fun showUserDetails(user: User?)
    fun showImageUploadProgress()
    fun showVideoUploadProgress()
    fun showUserInfoUpdateError()
    fun showDialCodesError()

    fun onUserInfoUpdated()
    fun showInitialDataError()
    fun showEmptyState()
    fun hideEmptyState()

    fun showSkillLimit(limit: Int)

    fun getContext(): Context?

    fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?)
    /**
     * The isContinueBtnCall flag lets one callback serve two save paths, which the implementer
     * tells apart by this boolean.
     */
    fun onUserInfoSaved(user: User?, isContinueBtnCall: Boolean)
    fun onSendOtpSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?)
    fun onVerifyOtpSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?)
    /**
     * onVideoUploaded carries the nullable upload response, while onVideoUploadResult below
     * reports only success or failure as a boolean.
     */
    fun onVideoUploaded(uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?)
    fun onVideoUploadResult(isUploadSuccess: Boolean)
}
