package com.galvatro.feature.programRegistration.view

import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.S3BucketConfiguration
import com.galvatro.domain.model.UploadVideoToS3BucketResponse

/**
 * The registration form: the result of submitting it and of uploading the photo.
 */
interface ProgramRegistrationUserFormView {

    fun onRegistrationSuccess(programRegistration: ProgramRegistration?)

    fun onSubmitFailed()

    fun onVideoUploaded(
        s3BucketConfiguration: S3BucketConfiguration?,
        uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?
    )

    fun onUploadFailed()

    fun showAvatarLoading()

    fun hideAvatarLoading()
}
