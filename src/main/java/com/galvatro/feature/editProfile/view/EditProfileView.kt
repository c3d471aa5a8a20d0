/*
 * Declares the calls an edit-profile presenter makes to drive its screen: loading state, toasts
 * and errors, showing the user, additional information, dial codes and topics, upload results,
 * mobile verification steps, and navigation. getContext returns a nullable Context, so callers
 * must cope with a view that has none.
 */
package com.galvatro.feature.editProfile.view

import android.content.Context

import com.galvatro.domain.model.DialCodeModel
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.MobileVerificationEtisalatResponse
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.domain.model.User

interface EditProfileView {
    fun showLoading()
    fun hideLoading()
    fun showToast(message: String?)
    /**
     * isCoverImage tells the implementer whether the uploaded image is meant for the cover or for
     * the profile picture.
     */
    fun onImageUploaded(uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?, isCoverImage: Boolean)
    fun onFilestackUploaded(filestack:Filestack?,fsHandler:String?)
    fun showUpdateError()
    fun displayUser(user: User?)
    fun displayAdditionalInformation(profileAdditionalInformation: ProfileAdditionalInformation?)
    fun getContext(): Context?
    fun onMobileVerificationSent(mobileVerificationResponse: MobileVerificationEtisalatResponse?)
    fun verifyMobileEtisalat(mobileNumber: String)
    fun onMobileVerificationResponse(mobileVerificationResponse: MobileVerificationEtisalatResponse?)
    fun onUpdateSuccess()
    fun showDialCodes(dialCodeModelList: List<DialCodeModel>?)
    fun finishScreen()
    fun clearImage()
    fun onSuccess()
    fun showSkillLimit(skillLimit: Int)
    fun initiateStackBuilder()
    fun closeImagePopup()
    fun navigateBack()
    fun showSelectedTopics(topics: List<Topic>?)
    fun showTopics(topics: List<Topic>?)
    fun hideKeyboard()
    fun handleApiStatus(checkAPIStatus: Boolean)
    fun showErrorMessage(message: String?)
    fun showMessageToast(message: String)
}
