/*
 * Declares the callbacks a screen implements to add or update a skills passport credential:
 * loading topics, reporting a Filestack upload, posting and updating the credential, and showing
 * loading, error, session-expiry and message feedback.
 */
package com.galvatro.feature.skillsPassport.view

import android.content.Context
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Topic

interface AddAndUpdateSkillsView {

    fun showTopics(topics: List<Topic>?)
    fun showTopicsError(message: String?)
    fun showResponseResult(responseResult: ResponseResult?)
    fun showFilestackUploaded(filestack: Filestack?)
    fun showPostSuccess(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?)
    fun showPostError(message: String?)
    fun clearForm()
    fun showUpdateSuccess(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?)
    fun showUpdateError(message: String?)
    fun onUploadStarted()
    fun hideLoading()
    /**
     * Gives callers that hold only this interface an Android Context.
     */
    fun getViewContext(): Context
    fun showNetworkError()
    fun showServerError()
    fun showError(messageResId: Int)
    fun onSessionExpired()
    fun showMessage(message: String)
    fun showLoading()
}
