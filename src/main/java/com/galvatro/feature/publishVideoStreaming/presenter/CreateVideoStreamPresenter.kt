/*
 * Presenter for the screen that creates and publishes a video stream. It also loads cards, edits
 * them, deletes comments, likes cards and fetches file metadata. Each public method passes a new
 * inner subscriber to an injected use case, and that subscriber sends the result to the attached
 * views. The class keeps the views, the stream from the last created card, a pre-signed flag and a
 * visibility choice between calls, so order matters. Call setView first, and call
 * createVideoStream and wait for its success before an upload succeeds, because the upload success
 * handler calls retranscode with that stream's id.
 */
package com.galvatro.feature.publishVideoStreaming.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.card.interactor.EditSmartbite
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream
import com.galvatro.domain.feature.publishVideoStream.interactor.GetLiveStreamConfigUseCase
import com.galvatro.domain.feature.publishVideoStream.interactor.GetScheduledStreamConfigUseCase
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CloudRecordingConfigResponse
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.VideoStream
import com.galvatro.domain.model.VideoStreamPreSigned
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.publishVideoStreaming.ScheduleStreamView
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.gson.GsonBuilder
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named
import rx.Single
import rx.SingleSubscriber

@PerActivity
class CreateVideoStreamPresenter @Inject
/**
 * Every use case is nullable. Calls made with !! throw a NullPointerException when the use case
 * was not injected, while calls made with ?. do nothing in that case.
 */
constructor(private val mGetLiveStreamConfigUseCase: GetLiveStreamConfigUseCase?, private val mGetScheduledStreamConfigUseCase: GetScheduledStreamConfigUseCase?,
            @Named("createVideoStream") private val mCreateVideoStreamUseCase: CreateVideoStream?,
            @Named("deleteCardComment") private val mDeleteCardCommentUseCase: DeleteCardCommentUseCase?,
            @Named("likeCard") private val mLikeCardCommentUseCase: LikeCard?,
            @Named("unLikeCard") private val mUnLikeCardCommentUseCase: UnLikeCard?,
            @Named("getVideoStreamPreSigned") private val mGetVideoStreamPreSignedUseCase: GetVideoStreamPreSigned?,
            @Named("putVideoStreamRetranscode") private val mPutVideoStreamRetranscodeUseCase: PutVideoStreamRetranscode?,
            @Named("uploadVideoStreamToAWS") private val mUploadVideoStreamToAWS: UploadVideoStreamToAWS?,
            @Named("getCard") private val mGetCardUseCase: GetCard?,
            @Named("editSmartbite")  private val mEditSmartbiteUseCase: EditSmartbite?,
            private val mCreateInsight: CreateInsight?) {

    // The main screen gets every result through this field. Most callbacks use ?. and drop results
    // while it is null, but handleError and EditSmartBiteSubscriber.onError use !! and need it
    // set.
    private var view: PublishVideoStreamingView? = null
    // Only FileStackMetaDataSubscriber reads this, to send file metadata to the scheduling screen
    // as well.
    private var scheduleView: ScheduleStreamView? = null
    // CreateVideoStreamSubscriber.onNext sets this from the created card, and
    // UploadVideoStreamSubscriber reads its id to request retranscoding.
    private var videoStream: VideoStream? = null
    // This is false until setPreSignedEnabled(true) is called, and until then
    // getVideoStreamPreSigned sends no request.
    private var preSignedEnabled: Boolean = false

    /**
     * The visibility chosen in the creation settings; null until set, and then the created stream
     * card is public exactly when it is not private.
     */
    private var isPrivateContent: Boolean? = null

    private fun showErrorMessage(errorMessage: String?) {
        view?.showErrorMessage(errorMessage)
    }

    // A scheduled-config failure goes to the view's warning display rather than showErrorMessage,
    // so the two config requests report failures differently.
    private fun showScheduledStreamError(errorMessage: String?) {
        view?.showWarning(errorMessage)
    }

    private fun showCloudRecordingConfig(cloudRecordingConfigResponse: CloudRecordingConfigResponse?) {
        view?.showRecordingConfigResult(cloudRecordingConfigResponse)
    }

    private fun showScheduledStreamConfig(cloudRecordingConfigResponse: CloudRecordingConfigResponse?, videoStreamCard: Card?) {
        view?.showRecordingConfig(cloudRecordingConfigResponse, videoStreamCard)
    }

    fun setPrivateContent(isPrivate: Boolean) {
        isPrivateContent = isPrivate
    }

    fun setPreSignedEnabled(enabled: Boolean) {
        preSignedEnabled = enabled
    }

    // No loading indicator is shown here, but both outcomes in EditSmartBiteSubscriber hide it.
    // The flag picks a reload or a duration notice on success, and uid is passed on to the reload.
    fun editSmartbite(cardId: String?, editSmartbiteParameters: EditSmartbiteParameters?, isReqForUpdateDuration: Boolean, uid:Int) {
        mEditSmartbiteUseCase!!.execute(EditSmartBiteSubscriber(isReqForUpdateDuration,uid), cardId, editSmartbiteParameters)
    }

    fun setScheduleView(view: ScheduleStreamView) {
        scheduleView = view
    }

    fun setView(view: PublishVideoStreamingView) {
        this.view = view
    }

    // ErrorMessageFactory turns the exception into text using the view's context, so this throws
    // if no view has been set.
    private fun handleError(errorBundle: ErrorBundle) {
        val errorMessage = ErrorMessageFactory.create(view!!.getContext(), errorBundle.exception)
        if (EdDataConstant.enableFlag) {
            Timber.d("UploadImageAttachment RESTAPI UploadImageAttachmentSubscriber "
                    + "onError() errorMessage ==> %s", errorMessage)
        }
        view!!.showMessage(errorMessage)
    }

    // The comment id is sent with the request and also kept in the subscriber, so the view learns
    // which comment the result belongs to.
    fun deleteCardComment(cardId: String?, comment: Int) {
        displayLoading()
        mDeleteCardCommentUseCase?.executeDeleteCardComment(DeleteCardCommentSubscriber(comment), cardId, comment)
    }

    private fun displayLoading() {
        view?.showLoading()
    }

    private fun showErrorToast(errorMessage: String?) {
        view?.showStreamingError(errorMessage)
    }

    private fun showVideoStreamCard(videoStreamCard: Card?) {
        view?.showStreamCard(videoStreamCard)
    }

    fun onStart() {}

    fun onStop() {}

    // Calls unsubscribe on each of the twelve injected use cases, skipping any that are null.
    fun unsubscribeAll() {
        mGetLiveStreamConfigUseCase?.unsubscribe()
        mGetScheduledStreamConfigUseCase?.unsubscribe()
        mCreateVideoStreamUseCase?.unsubscribe()
        mGetVideoStreamPreSignedUseCase?.unsubscribe()
        mPutVideoStreamRetranscodeUseCase?.unsubscribe()
        mLikeCardCommentUseCase?.unsubscribe()
        mUnLikeCardCommentUseCase?.unsubscribe()
        mDeleteCardCommentUseCase?.unsubscribe()
        mUploadVideoStreamToAWS?.unsubscribe()
        mGetCardUseCase?.unsubscribe()
        mEditSmartbiteUseCase?.unsubscribe()
        mCreateInsight?.unsubscribe()
    }

    fun createVideoStream(postInsight: PostInsight?) {
        // The flag is stored as a String on the insight and inverted. If isPrivateContent is true,
        // isPublic becomes "false". If it was never set, the insight's own value is left
        // unchanged.
        isPrivateContent?.let { postInsight?.isPublic = (!it).toString() }
        displayLoading()
        // On success the subscriber hides loading, shows the card and keeps the card's stream for
        // the later upload and retranscode.
        mCreateVideoStreamUseCase!!.execute(CreateVideoStreamSubscriber(), postInsight)
    }

    fun getLiveStreamConfig() {
        mGetLiveStreamConfigUseCase!!.execute(GetLiveStreamConfigSubscriber())
    }

    // The card is held by the subscriber so the view gets it back together with the fetched
    // config.
    fun getScheduledStreamConfig(videoStreamCard: Card?, videoStreamID: Int) {
        mGetScheduledStreamConfigUseCase!!.execute(GetScheduledStreamConfigSubscriber(videoStreamCard), videoStreamID)
    }

    fun putVideoStreamRetranscode(videoStreamId: Int) {
        mPutVideoStreamRetranscodeUseCase?.execute(PutVideoStreamRetranscodeSubscriber(), videoStreamId)
    }

    // Returns an unexecuted Single that the caller must subscribe to. It is null when the selected
    // like or unlike use case was not injected.
    fun likeOrUnlikeCard(commentId: String?, cardType: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
        return if (isLikeRequest) mLikeCardCommentUseCase?.buildUseCaseSingle(commentId, cardType) else mUnLikeCardCommentUseCase?.buildUseCaseSingle(commentId, cardType)
    }

    // Success chains into putVideoStreamRetranscode using the stored stream's id, so an earlier
    // createVideoStream must have succeeded.
    fun uploadVideoStream(videoStreamPreSigned: VideoStreamPreSigned?, filePath: String?) {
        mUploadVideoStreamToAWS!!.execute(UploadVideoStreamSubscriber(), videoStreamPreSigned, filePath)
    }

    // When the flag is false the call returns without any request or callback to the view.
    fun getVideoStreamPreSigned(videoStreamId: Int) {
        if (preSignedEnabled) {
            mGetVideoStreamPreSignedUseCase?.execute(GetVideoStreamPreSignedSubscriber(), videoStreamId)
        }
    }

    // Loading is shown here, and GetCardSubscriber hides it on success or failure.
    fun getCard(cardId: String?, uid: Int) {
        displayLoading()
        mGetCardUseCase?.loadCard(GetCardSubscriber(), cardId, true,uid,null)
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    // A null handler sends a null subscriber to the use case. Otherwise the handler string travels
    // with the subscriber and comes back to the views with the metadata.
    fun fetchFileStackMetaData(fsUrl: String?, fsHandler: String?) {
        mCreateInsight?.getFilestackMetaData(if (fsHandler == null) null else FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    inner class GetLiveStreamConfigSubscriber : SingleSubscriber<CloudRecordingConfigResponse>() {
        override fun onSuccess(cloudRecordingConfigResponse: CloudRecordingConfigResponse?) {
            showCloudRecordingConfig(cloudRecordingConfigResponse)
        }

        override fun onError(e: Throwable) {
            showErrorMessage(e.message)
        }
    }

    inner class GetScheduledStreamConfigSubscriber(private val videoStreamCard: Card?) : SingleSubscriber<CloudRecordingConfigResponse>() {
        override fun onSuccess(cloudRecordingConfigResponse: CloudRecordingConfigResponse?) {
            showScheduledStreamConfig(cloudRecordingConfigResponse, videoStreamCard)
        }

        override fun onError(e: Throwable) {
            showScheduledStreamError(e.message)
        }
    }

    inner class CreateVideoStreamSubscriber : DefaultSubscriber<Card>() {
        override fun onNext(card: Card?) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.d(" CreateVideoStream RESTAPI CreateVideoStreamSubscriber onNext() ==>> %s", GsonBuilder().setPrettyPrinting().create().toJson(card))
            }
            showVideoStreamCard(card)
            // The stream is kept for the upload step, and the card's message is copied in as its
            // name.
            videoStream = card?.videoStream
            videoStream?.name = card?.message
        }

        override fun onCompleted() {
            if (EdDataConstant.enableFlag) {
                Timber.d("CreateVideoStream RESTAPI CreateVideoStreamSubscriber onCompleted()")
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("CreateVideoStream RESTAPI CreateVideoStreamSubscriber onError() ==>> %s", e.message)
            }
            // The failure reaches the view through showStreamingError rather than
            // showErrorMessage.
            showErrorToast(e.message)
        }
    }

    // Success hides loading and passes the pre-signed result to the view. Failures are only logged
    // and the view is not told.
    inner class GetVideoStreamPreSignedSubscriber : DefaultSubscriber<VideoStreamPreSigned>() {
        override fun onNext(videoStreamPreSigned: VideoStreamPreSigned?) {
            if (EdDataConstant.enableFlag) {
                Timber.d(" GetVideoStreamPreSignedSubscriber RESTAPI StreamSubscriber onNext() ==>> %s", GsonBuilder().setPrettyPrinting().create().toJson(videoStreamPreSigned))
            }
            hideLoading()
            view?.showPreSignedUrl(videoStreamPreSigned)
        }

        override fun onCompleted() {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetVideoStreamPreSignedSubscriber RESTAPI  onCompleted()")
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetVideoStreamPreSignedSubscriber RESTAPI  onError() ==>> %s", e.message)
            }
        }
    }

    // The response carries no value, so success only hides loading.
    inner class PutVideoStreamRetranscodeSubscriber : DefaultSubscriber<Void>() {
        override fun onNext(v: Void?) {
            if (EdDataConstant.enableFlag) {
                Timber.d(" called PutVideoStreamRetranscodeSubscriber RESTAPI StreamSubscriber onNext()")
            }
            hideLoading()
        }

        override fun onCompleted() {
            if (EdDataConstant.enableFlag) {
                Timber.d("PutVideoStreamRetranscodeSubscriber RESTAPI  onCompleted()")
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("PutVideoStreamRetranscodeSubscriber RESTAPI  onError() ==>> %s", e.message)
            }
        }
    }

    inner class UploadVideoStreamSubscriber : DefaultSubscriber<ResponseResult>() {
        override fun onNext(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d(" called UploadVideoStreamSubscriber RESTAPI StreamSubscriber onNext()")
            }
            hideLoading()
            // This chains upload into retranscode. It throws if videoStream is still null because
            // no create call has succeeded.
            putVideoStreamRetranscode(videoStream!!.id)
        }

        override fun onCompleted() {
            if (EdDataConstant.enableFlag) {
                Timber.d("UploadVideoStreamSubscriber RESTAPI  onCompleted()")
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UploadVideoStreamSubscriber RESTAPI  onError() ==>> %s", e.message)
            }
        }
    }

    // isReqForUpdateDuration picks the success path, and uid is only used for the reload.
    inner class EditSmartBiteSubscriber(var isReqForUpdateDuration: Boolean,var uid:Int) : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            if (EdDataConstant.enableFlag) {
                Timber.d(GsonBuilder().setPrettyPrinting().create().toJson(card))
            }
            // A plain edit reloads the card, and CardSubscriber hides loading and shows it. A
            // duration-only update skips the reload and tells the view instead.
            if (!isReqForUpdateDuration)
                mGetCardUseCase?.loadCard(CardSubscriber(), card?.id, true,uid,null)
            else {
                hideLoading()
                view?.onStreamDurationUpdated()
            }
        }

        override fun onError(e: Throwable) {
            // The edit failure passes false to showApiStatus, while the card-load failures in
            // CardSubscriber and GetCardSubscriber pass true.
            view!!.hideLoading()
            view!!.showApiStatus(false)
        }
    }

    // This handles the reload after a plain edit and shows the result through showCard, unlike
    // GetCardSubscriber, which uses showCardDetails.
    inner class CardSubscriber : SingleSubscriber<Card>() {

        override fun onSuccess(card: Card?) {

            if (EdDataConstant.enableFlag) {
                Timber.d(GsonBuilder().setPrettyPrinting().create().toJson(card))
            }
            view?.hideLoading()
            view?.showCard(card)
        }

        override fun onError(e: Throwable) {

            if (EdDataConstant.enableFlag) {
                Timber.e("CardSubscriber onError ==>> %s", e.message)
            }
            view?.hideLoading()
            view?.showApiStatus(true)
        }
    }

    inner class DeleteCardCommentSubscriber
    (var commentId: Int) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            // The view learns the outcome and the comment id before loading is hidden, and the
            // same order is used on failure.
            view?.onCommentActionResult(true, commentId)
            hideLoading()
        }

        override fun onError(e: Throwable) {

            if (EdDataConstant.enableFlag) {
                Timber.e("DeleteCardCommentSubscriber onError ==>> %s", e.message)
            }

            // The throwable is cast to Exception so it can be wrapped for handleError, which shows
            // the message through the view.
            handleError(DefaultErrorBundle(e as Exception))
            view?.onCommentActionResult(false, commentId)
            hideLoading()
        }
    }

    // This handles getCard requests. Both success and failure hide the loading shown by getCard.
    inner class GetCardSubscriber : SingleSubscriber<Card>() {

        override fun onSuccess(card: Card?) {
            hideLoading()
            view?.showCardDetails(card)
        }

        override fun onError(e: Throwable) {

            if (EdDataConstant.enableFlag) {
                Timber.e("GetCardSubscriber onError ==>> %s", e.message)
            }
            hideLoading()
            view?.showApiStatus(true)
        }
    }

    inner class FileStackMetaDataSubscriber(var fsHandler: String) : SingleSubscriber<Filestack?>() {
        override fun onSuccess(filestack: Filestack?) {
            // Each attached view gets the metadata with the same handler, so both screens can be
            // updated by one request.
            if (isNotNull(view))
                view?.onFilestackUploaded(filestack, fsHandler)
            if (isNotNull(scheduleView))
                scheduleView?.showFileStack(filestack, fsHandler)
        }

        override fun onError(e: Throwable) {
            // Failures only reach the main view, and the scheduling view is not told.
            view?.showError(e.message)
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in FileStackMetaDataSubscriber %s", e.message)
            }
        }
    }
}
