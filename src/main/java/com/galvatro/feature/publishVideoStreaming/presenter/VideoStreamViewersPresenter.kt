/*
 * Loads the viewer data and the comment list of a live stream and pushes each result to the view
 * stored by setView. initialize runs the viewers use case; its VideoStreamingViewersSubscriber
 * passes every emitted item through showLiveStreaming to view.showViewer. loadCardComments runs
 * the comment-list use case; its GetCardCommentSubscriber hands the list to view.showComments.
 * destroy unsubscribes all three injected use cases, while pause and resume only log.
 */
package com.galvatro.feature.publishVideoStreaming.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.comment.interactor.CacheCardComment
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.VideoStreamViewer
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class VideoStreamViewersPresenter @Inject
/**
 * All three use cases are nullable and every call site uses a safe call, so a missing use case
 * turns its load into a silent no-op.
 */
constructor(@param:Named("getVideoStreamViewers") private val getVideoStreamViewersUseCase: GetVideoStreamViewers?,
            @param:Named("cacheCardComment") private val cacheCardCommentUseCase: CacheCardComment?,
            @param:Named("cardCommentList") private val cardCommentListUseCase: GetCardCommentList?) {
    
    // Stays null until setView. Both show helpers use a safe call, so results that arrive before
    // then are discarded.
    private var view: PublishVideoStreamingView? = null

    private fun loadViewers(streamId: Int, limit: Int, offset: Int) {
        if (EdDataConstant.enableFlag) {
            Timber.d("getVideoStreamViewers RESTAPI called getVideoStreamViewers !")
            Timber.d("StreamId == > $streamId")
        }
        // The stream id goes first, then limit and offset for paging, all passed through
        // unchanged.
        getVideoStreamViewersUseCase?.execute(VideoStreamingViewersSubscriber(), streamId, limit, offset)
    }

    private fun showComments(comments: List<Comment>?) {
        view?.showComments(comments)
    }

    private fun showLiveStreaming(videoStreamViewer: VideoStreamViewer?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called showLiveStreaming !")
        }
        view?.showViewer(videoStreamViewer)
    }

    fun destroy() {
        if (EdDataConstant.enableFlag) {
            Timber.d("called destroy !")
        }
        // Releases every use case this presenter holds. The stored view reference is kept.
        getVideoStreamViewersUseCase?.unsubscribe()
        cardCommentListUseCase?.unsubscribe()
        cacheCardCommentUseCase?.unsubscribe()
    }

    // Here the stream id is a nullable String, unlike the Int taken by initialize. uId and
    // refreshItem go to the use case as they are. Results arrive through an rx SingleSubscriber,
    // so a single success or a single error ends the request.
    fun loadCardComments(streamId: String?, limit: Int, offset: Int, uId: Int, refreshItem: Boolean) {
        cardCommentListUseCase?.execute(GetCardCommentSubscriber(), streamId, limit, offset, uId, refreshItem)
    }

    @SuppressWarnings("weaker_access")
    inner class VideoStreamingViewersSubscriber : DefaultSubscriber<VideoStreamViewer>() {

        override fun onCompleted() {
            if(EdDataConstant.enableFlag)
            Timber.d("getVideoStreamViewers RESTAPI. called onCompleted of VideoStreamingViewersSubscriber!")
        }

        /**
         * The message is only logged, and only when enableFlag is set. The view gets no error or
         * loading callback.
         */
        override fun onError(e: Throwable) {
            if(EdDataConstant.enableFlag) {
                Timber.d("getVideoStreamViewers RESTAPI. called onError of VideoStreamingViewersSubscriber!")
                Timber.d("Throwable e == > %s", e.message)
            }
        }

        override fun onNext(videoStreamViewer: VideoStreamViewer?) {
            if(EdDataConstant.enableFlag) {
                Timber.d("getVideoStreamViewers RESTAPI success .called onNext of VideoStreamingViewersSubscriber!")
            }
            // Every onNext emission, null included, is forwarded to the view.
            showLiveStreaming(videoStreamViewer)
        }
    }

    @SuppressWarnings("weaker_access")
    inner class GetCardCommentSubscriber : SingleSubscriber<List<Comment>>() {
        /**
         * The list, which may be null, is handed straight to the view with no filtering.
         */
        override fun onSuccess(comments: List<Comment>?) {
            showComments(comments)
        }

        override fun onError(e: Throwable) {
            if(EdDataConstant.enableFlag) {
                Timber.d("GetCardCommentSubscriber RESTAPI called onError of VideoStreamingViewersSubscriber!")
                Timber.d("Throwable e == > %s", e.message)
            }
        }
    }

    fun initialize(streamId: Int, limit: Int, offset: Int) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called initialize !")
        }
        loadViewers(streamId, limit, offset)
    }

    fun pause() {
        if (EdDataConstant.enableFlag) {
            Timber.d("called pause !")
        }
    }

    fun resume() {
        if (EdDataConstant.enableFlag) {
            Timber.d("called resume !")
        }
    }

    fun setView(view: PublishVideoStreamingView) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called setView !")
        }
        this.view = view
    }
}
