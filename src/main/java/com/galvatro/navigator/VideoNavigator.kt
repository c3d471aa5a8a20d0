/*
 * Routes video content to the right player or streaming screen. The instance method plays forum
 * resources, and the companion's static methods handle cards. Playable cards go to
 * VideoUtil.playVideoSource with the first URL found. Streaming entry points pick between two
 * activity families depending on whether the Agora application id and certificate both have text.
 * Past recordings open only after SessionManagerService.fetchCardProgress reports back. Every
 * direct screen start casts the context to Activity for the transition animation, so callers must
 * pass an Activity.
 */
package com.galvatro.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity as IrisLiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity as LiveStreamViewerV2Activity
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.publishVideoStreaming.view.activity.ScheduleStreamActivity
import com.galvatro.feature.videoplayer.view.activity.VideoRecordingPlayerActivity
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.gson.GsonBuilder

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Holds no state, so the single injected instance and the companion methods can be used
 * interchangeably.
 */
@Singleton
class VideoNavigator @Inject constructor() {

    /**
     * Picks the URL by site name: "Vimeo" (any letter case) plays url, and any other or missing
     * site name plays videoUrl. The title and id come along, with "" as the third argument.
     */
    fun navigateToPlayForumVideo(context: Context?, videoResource: Resource?, orgId: Int, loggedInUser: User?) {
        // Logging happens only while EdDataConstant.enableFlag is set; it has no effect on
        // navigation.
        if (EdDataConstant.enableFlag)
            Timber.d("called navigateToPlayForumVideo")
        // A null context or resource makes the call do nothing at all.
        if (context != null && isNotNull(videoResource)) {
            // Example: siteName "vimeo" takes the url branch, "YouTube" or null both take
            // videoUrl.
            if (isNotNull(videoResource?.siteName))
                if ("Vimeo".equals(videoResource?.siteName, ignoreCase = true)) {
                    // The id is passed with toString on a nullable value, so a null id arrives as
                    // the text "null".
                    VideoUtil.playVideoSource(context, videoResource?.url, "", videoResource?.title,
                            videoResource?.id.toString(), orgId, loggedInUser)
                } else {
                    VideoUtil.playVideoSource(context, videoResource?.videoUrl, "", videoResource?.title,
                            videoResource?.id.toString(), orgId, loggedInUser)
                }
            else
                VideoUtil.playVideoSource(context, videoResource?.videoUrl, "", videoResource?.title,
                        videoResource?.id.toString(), orgId, loggedInUser)
        }

    }

    companion object {

        /**
         * start video player for the card's link, video or file,
         * or open the card when nothing can be played
         * @param context context
         * @param card card to play
         */
        @JvmStatic
        fun navigateToPlayCard(context: Context?, card: Card?, position: Int, loggedInUser: User?,
                               sessionManagerService: SessionManagerService?,
                               isDetailPageView: Boolean) {
            // Serializes the whole card as pretty-printed JSON, but only while the flag is set.
            if (EdDataConstant.enableFlag) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                Timber.d(gson.toJson(card))
            }
            // Without a context nothing can be started, so every branch below is skipped,
            // including the Toast and the card fallback.
            if (context == null) {
                return
            }
            // userId is filled from the user's organizationId, falling back to 0, and is passed
            // where the other methods pass orgId.
            val userId = loggedInUser?.organizationId ?: 0
            // Sources are tried in a fixed order, and the first that exists wins: link.videoUrl,
            // then a Vimeo video.url, then video.videoUrl, then link.originalUrl, then the
            // filestack entry at position. Example: a video with site "YouTube", a url but no
            // videoUrl, plus a link with an originalUrl, skips both video branches and plays
            // link.originalUrl.
            if (isNotNull(card?.link) && isNotNull(card?.link?.videoUrl))
                VideoUtil.playVideoSource(context, card?.link?.videoUrl, "", card?.link?.title,
                        card?.id, userId, loggedInUser)
            else if (isNotNull(card?.video) && isNotNull(card?.video?.site)
                    && "Vimeo".equals(card?.video?.site, ignoreCase = true)
                    && isNotNull(card?.video?.url))
                VideoUtil.playVideoSource(context, card?.video?.url, "", card?.video?.title,
                        card?.id, userId, loggedInUser)
            else if (isNotNull(card?.video) && isNotNull(card?.video?.videoUrl))
                VideoUtil.playVideoSource(context, card?.video?.videoUrl, "", card?.video?.title,
                        card?.id, userId, loggedInUser)
            else if (isNotNull(card?.link) && isNotNull(card?.link?.originalUrl))
                VideoUtil.playVideoSource(context, card?.link?.originalUrl, "", card?.link?.title,
                        card?.id, userId, loggedInUser)
            else if (isNotNull(card?.filestack) && (card?.filestack?.size ?: 0) > position
                    && isNotNull(card?.filestack?.get(position)) && isNotNull(card?.filestack?.get(position)?.url)) {
                // a downloaded card is played from its local copy
                if (card != null && card.downloadStatus == 3) {
                    // The local file path is the card's directory, a separator,
                    // getVideoCardDirName() and ".mp4"; the file's existence is not checked here.
                    val offlineAccessHelper = OfflineAccessHelper(context, loggedInUser?.uid ?: 0)
                    val filestackDirectionPath = offlineAccessHelper.getCardDirectory(card.id)
                    // In the filestack branches the card's message serves as the title, because a
                    // file entry supplies only the URL.
                    VideoUtil.playVideoSource(context,
                            filestackDirectionPath.absolutePath +
                                    File.separator + offlineAccessHelper.getVideoCardDirName() + ".mp4",
                            "", card.message, card.id, userId, loggedInUser)
                } else {
                    VideoUtil.playVideoSource(context, card?.filestack?.get(position)?.url, "",
                            card?.message, card?.id, userId, loggedInUser)
                }
            } else if (isDetailPageView)
                Toast.makeText(context, context.getString(R.string.video_resource_error_message),
                        Toast.LENGTH_LONG).show()
            else
                CardNavigator.navigateToCard(context, card, null, loggedInUser,
                        null, sessionManagerService)

        }


        /**
         * Start Live Streaming the video
         * @param context
         */
        @JvmStatic
        fun startIrisLiveStreaming(context: Context?, orgId: Int) {
            // A null context makes the call a no-op.
            context?.let { cntx ->
                if (EdDataConstant.enableFlag) {
                    Timber.d("Started streaming using IRIS")
                }
                val intent: Intent
                // LiveStreamingActivity is used only when both Agora values have text; if either
                // one is missing, the Iris streaming activity is started.
                if (PresentationUtility.hasText(PresentationUtility.getAgoraApplicationId(cntx, orgId)) && PresentationUtility.hasText(PresentationUtility.getAgoraAppCertificate(cntx, orgId))) {
                    intent = LiveStreamingActivity.createIntent(cntx)
                } else {
                    intent = IrisLiveStreamingActivity.createIntent(cntx)
                }
                // The cast that follows throws if the context is not an Activity, after the
                // activity has already been started.
                cntx.startActivity(intent)
                (cntx as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }
        }


        /**
         * start schedule stream flow
         */
        @JvmStatic
        fun navigateToSchedule(context: Context?, videoStreamCardId: String?, screenType: String?,
                               isScheduleStreamAfterSaveCard: Boolean) {
            context?.let {
                // Both branches differ only in the flag given to getStartIntent; each adds the
                // same cardId and screen_type extras.
                if (isScheduleStreamAfterSaveCard) {
                    ScheduleStreamActivity.getStartIntent(it, true).let { intent ->
                        intent.putExtra("cardId", videoStreamCardId)
                        intent.putExtra("screen_type", screenType)
                        it.startActivity(intent)
                        (it as Activity).overridePendingTransition(R.anim.activity_transition_in,
                                R.anim.activity_transition_stay_still)
                    }
                } else {
                    ScheduleStreamActivity.getStartIntent(it, false).let { intent ->
                        intent.putExtra("cardId", videoStreamCardId)
                        intent.putExtra("screen_type", screenType)
                        it.startActivity(intent)
                        (it as Activity).overridePendingTransition(R.anim.activity_transition_in,
                                R.anim.activity_transition_stay_still)
                    }
                }
            }

        }


        /**
         * navigate to live stream viewer screen
         * @param context to start activity
         * @param videoStreamCard video card object
         */
        fun navigateToViewVideoStream(context: Context?, videoStreamCard: Card?,
                                      orgId: Int, loggedInUser: User?) {
            context?.let {
                // With Agora credentials present, the author of a live stream is sent back to
                // broadcasting, and everyone else gets the viewer.
                if (PresentationUtility.hasText(PresentationUtility.getAgoraApplicationId(context, orgId)) && PresentationUtility.hasText(PresentationUtility.getAgoraAppCertificate(context, orgId))) {

                    // The ids are compared as nullable values, so two nulls count as equal; the
                    // next line's checks require a non-null card and user.
                    val isUserAuthor = videoStreamCard?.author?.id == loggedInUser?.id
                    // The status must equal "live" ignoring case; a scheduled or ended stream
                    // opens the viewer even for its author.
                    if (videoStreamCard != null && loggedInUser != null && isUserAuthor && "live".equals(videoStreamCard?.videoStream?.status, true)) {
                        startLiveStreaming(context, videoStreamCard.id)
                    } else {
                        LiveStreamViewerActivity.getCallingIntent(context)
                                .apply {
                                    // The card itself travels under the "videoStream" extra for
                                    // the viewer to read.
                                    this.putExtra("videoStream", videoStreamCard)
                                    context.startActivity(this)
                                    (context as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
                                }
                    }
                } else {
                    // Without credentials there is no author check, and every user gets the V2
                    // viewer.
                    LiveStreamViewerV2Activity.newIntent(context).apply {
                        this.putExtra("videoStream", videoStreamCard)
                        context.startActivity(this)
                        (context as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
                    }
                }
            }

        }


        /**
         * The live stream of a card, in the viewer (see navigateToViewVideoStream).
         */
        @JvmStatic
        fun navigateToLiveStream(context: Context?, videoStreamCard: Card?, orgId: Int, loggedInUser: User?) {
            // Passes all arguments straight to navigateToViewVideoStream, which handles null
            // context and card.
            navigateToViewVideoStream(context, videoStreamCard, orgId, loggedInUser)
        }

        /**
         * A video stream card: a live stream opens in the viewer, any other (a past stream) plays
         * its recording.
         */
        @JvmStatic
        fun openVideoStream(context: Context?, videoStreamCard: Card?,
                            sessionManagerService: SessionManagerService?, loggedInUser: User?) {
            // A null stream or status counts as not live and falls to the recording path.
            if ("live".equals(videoStreamCard?.videoStream?.status, true)) {
                // The organization id comes from the user, or 0 when there is no user.
                navigateToViewVideoStream(context, videoStreamCard, loggedInUser?.organizationId ?: 0, loggedInUser)
            } else {
                navigateToViewPastStreamRecording(context, videoStreamCard, sessionManagerService, loggedInUser)
            }
        }

        /**
         * navigate to screen to play the recording of a past stream
         * @param context
         * @param videoStreamCard
         */
        @JvmStatic
        fun navigateToViewPastStreamRecording(context: Context?, videoStreamCard: Card?,
                                              sessionManagerService: SessionManagerService?, loggedInUser: User?) {
            // The call does nothing without both a service and a card, because the player opens
            // only from the progress callback.
            if (sessionManagerService != null && videoStreamCard != null) {
                val singleSubscriber = object : SingleSubscriber<Boolean>() {
                    // The Boolean result is never examined, so any successful progress fetch opens
                    // the recording player.
                    override fun onSuccess(t: Boolean?) {
                        context?.let {
                            // The context is checked again at callback time, since the fetch
                            // completes after this method has returned.
                            VideoRecordingPlayerActivity.getStartIntent(context).let { intent ->
                                intent.putExtra("videoStreamId", videoStreamCard.id)
                                context.startActivity(intent)
                                (context as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
                            }
                        }
                    }

                    // A failed fetch is only logged, and only while the flag is set; the user is
                    // not navigated anywhere.
                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Exception in navigateToViewPastStreamRecordingFeature : ${error.message}")
                    }
                }
                // The value named cardId is the user's uid, 0 without a user, and is passed as the
                // third argument of fetchCardProgress.
                val cardId = loggedInUser?.uid ?: 0
                sessionManagerService.fetchCardProgress(singleSubscriber, videoStreamCard, cardId)
            }
        }

        /**
         * navigate to live stream screen*/
        fun navigateToLiveStream(context: Context?, videoStreamCardId: String?, goLiveIntent: Boolean, orgId: Int) {
            // The activity is chosen by the same credential rule as startIrisLiveStreaming.
            context?.let { cntx ->
                val intent: Intent
                if (PresentationUtility.hasText(PresentationUtility.getAgoraApplicationId(cntx, orgId)) && PresentationUtility.hasText(PresentationUtility.getAgoraAppCertificate(cntx, orgId))) {
                    intent = LiveStreamingActivity.createIntent(cntx)
                } else {
                    intent = IrisLiveStreamingActivity.createIntent(cntx)
                }

                // The go_live and videoStreamId extras are added only when goLiveIntent is true;
                // otherwise the streaming screen gets no stream id.
                if (goLiveIntent) {
                    intent.putExtra("go_live", true)
                    intent.putExtra("videoStreamId", videoStreamCardId)
                }

                cntx.startActivity(intent)
                (cntx as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }

        }

        /**
         * Always starts LiveStreamingActivity with go_live set. Its only caller reaches it after
         * the Agora credential check has passed.
         */
        private fun startLiveStreaming(context: Context?, videoStreamCardId: String) {
            context?.let { cntx ->
                LiveStreamingActivity.createIntent(cntx)
                        .apply {
                            this.putExtra("videoStreamId", videoStreamCardId)
                            this.putExtra("go_live", true)
                            cntx.startActivity(this)
                            (cntx as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
                        }
            }

        }


    }
}
