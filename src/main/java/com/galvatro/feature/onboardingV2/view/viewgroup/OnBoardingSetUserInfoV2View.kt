/*
 * Declares the callbacks for the user-info step: showing the user and initial data, image and
 * video upload progress, results and errors, navigating forward or back, loaders, the empty state
 * and messages, and returning a Context that may be null.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import android.content.Context
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.domain.model.User

interface OnBoardingSetUserInfoV2View {
    /**
     * Shows user details.
     * @param user is a model [User]
     */
    fun showUser(user: User?)
    fun showInitialData(onBoardingInitialData: OnBoardingInitialData?)
    fun showImageUploadProgress()
    fun showUserInfoUpdateError()
    fun navigateToNext()
    fun navigateBack()
    fun getContext(): Context?
    fun showLoading()
    fun showInitialDataError()
    /**
     * Triggers to show error UI.
     */
    fun hideNextButtonLoader()

    /**
     * Triggers to hide error UI.
     */
    fun showNextButtonLoader()
    fun showSkillLimit(skillCount:Int)

    /**
     * Reports the upload outcome as a single flag, with no error detail.
     */
    fun onUploadResult(isUploadSuccess:Boolean)
    fun showEmptyState()
    fun hideEmptyState()
    fun showMessage(message : String)
    fun showImageUploadError()
    /**
     * Both the uploaded Filestack model and the handler string may be null.
     */
    fun onFilestackUploaded(filestack: Filestack?,fsHandler : String?)
    /**
     * The upload response may be null, so implementations must handle a missing result.
     */
    fun onVideoUploaded(uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?)
    fun onUserInfoUpdated()
}
