/*
 * Declares the callbacks a publish-stream screen exposes to its presenters: loading and empty
 * states, errors, stream cards, recording config, pre-signed URLs, comments, viewers and stream
 * stop. Among the shown presenters, VideoStreamViewersPresenter calls showViewer and showComments,
 * and StopVideoStreamingPresenter calls onStreamStopped. Most parameters are nullable, so
 * implementers must accept null.
 */
package com.galvatro.feature.publishVideoStreaming.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CloudRecordingConfigResponse
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.VideoStream
import com.galvatro.domain.model.VideoStreamPreSigned
import com.galvatro.domain.model.VideoStreamViewer

interface PublishVideoStreamingView {

    /**
     * May return null, so callers cannot count on having a Context.
     */
    fun getContext(): Context?

    fun showViewer(videoStreamViewer: VideoStreamViewer?)

    fun showComments(commentsCollection: List<Comment>?)

    fun hideLoading()

    fun showEmptyState()

    fun showError(error: String?)

    fun hideEmptyState()

    fun showWarning(errorMessage: String?)

    fun showStreamCard(videoStreamCard: Card?)

    fun showStreamingError(errorMessage: String?)

    fun showPreSignedUrl(videoStreamPreSigned: VideoStreamPreSigned?)

    /**
     * Receives the card together with the config, unlike showRecordingConfigResult, which gets
     * only the config.
     */
    fun showRecordingConfig(cloudRecordingConfigResponse: CloudRecordingConfigResponse?, videoStreamCard: Card?)

    fun showRecordingConfigResult(cloudRecordingConfigResponse: CloudRecordingConfigResponse?)

    fun showResponse(responseResult: ResponseResult?)

    fun showMessage(message: String)

    fun onCommentActionResult(success: Boolean, commentId: Int)

    fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?)

    fun onStreamStopped(videoStream: VideoStream?)

    fun onStreamDurationUpdated()

    fun showApiStatus(checkAPIStatus: Boolean)

    fun onStreamStartFailed()

    fun showLoading()

    fun showCard(card: Card?)

    fun showCardDetails(card: Card?)

    fun navigateBack()

    fun showSkillLimit(skillLimit: Int)

    fun showErrorMessage(errorMessage: String?)
}
