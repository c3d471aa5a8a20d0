package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Display
import android.view.View
import android.view.animation.Animation
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.bambuser.broadcaster.Broadcaster
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.model.VideoStream
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.LoadDataFragment
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class LiveStreamingFragment : LoadDataFragment(), Broadcaster.Observer, PublishVideoStreamingView, LiveStreamView {

    private var streamingActivityNew: LiveStreamingActivity? = null
    private var contextLsf: Context? = null
    private var dialogStyle: Int = 0

    @BindView(R.id.iris_video_streaming_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.publishvideostream_slow_network_title)
    lateinit var mPublishStreamSlowNetworkTitle: String

    @BindString(R.string.publishvideostream_slow_network_msg)
    lateinit var mPublishStreamSlowNetworkMsg: String

    @BindString(R.string.publishvideostream_video_streaming_connection_failed)
    lateinit var mConnectionFailedTryAgainMessage: String

    @BindString(R.string.publishvideostream_video_streaming_failed)
    lateinit var mCreateVideoStreamFailedError: String

    @BindString(R.string.create_forum_post_delete_error_message)
    lateinit var mDeleteErrorMessage: String

    @BindView(R.id.live_stream_initialize_button_view)
    lateinit var mLivestreamInitializeButtonView: AppCompatButton

    @BindString(R.string.no_comment_message)
    lateinit var mNoCommentMessage: String

    @BindString(R.string.no_user_found_message)
    lateinit var mNoUsersMessage: String

    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    lateinit var mDrawableCommentLightColor: Drawable

    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    lateinit var mDrawableCommentOrgColor: Drawable

    @BindView(R.id.comment_rv)
    lateinit var mCommentsRecyclerView: RecyclerView

    @BindString(R.string.delete_comments_successful_message)
    lateinit var mDeletedCardSuccessfully: String

    @BindView(R.id.no_comment_message)
    lateinit var mNoCommentView: AppCompatTextView

    @BindView(R.id.rl_comments)
    lateinit var mCommentsToggle: RelativeLayout

    @BindString(R.string.progress_loading_message)
    lateinit var mProgressLoadingMessageText: String

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindString(R.string.private_livestream_alert_message)
    lateinit var mPrivateLiveStreamAlertMessage: String

    @BindString(R.string.my_team)
    lateinit var mMyTeamName: String

    @BindView(R.id.current_live_radio_view)
    lateinit var mCurrentJoinedRadioView: AppCompatTextView

    @Inject
    lateinit var mCreateVideoStreamPresenter: CreateVideoStreamPresenter

    @Inject
    lateinit var mPingVideoStreamServerPresenter: PingVideoStreamServerPresenter

    private var organization: Organization? = null
    private var isLive: Boolean = false
    private var isConnected: Boolean = false
    private var connectionInterrupted: Boolean = false
    private var streamStatus: Int = 0
    private var liveStreamRetries: Int = 0
    private var isCancelAllowed: Boolean = false
    private var hasStoppedStreaming: Boolean = false
    var timerHandler: Handler? = null
    private var blinkAnimation: Animation? = null
    private var pubNubService: PubNubMessagingService? = null
    private var display: Display? = null
    private var firstTextView: AppCompatTextView? = null
    private var likeAnimationHelper: LikeAnimationHelper? = null
    private var card: Card? = null
    private var currentUser: User? = null

    /**
     * Lists only the permissions not yet granted. An empty list means camera and audio are both
     * already granted.
     */
    private fun getRequiredPermissions(): List<String> {
        val permissions = ArrayList<String>()
        if (!SystemUtil.hasCameraPermission(activity)) {
            permissions.add(Manifest.permission.CAMERA)
        }

        if (!SystemUtil.hasRecordAudioPermission(activity)) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        return permissions
    }

    private var scheduler: ScheduledExecutorService? = null
    private var commentHandler: Handler? = null
    private var healthHandler: Handler? = null
    private var healthPollInterval: Long = 100L
    var checkIntervalMillis: Long = 1000L
    var pendingRunnable: Runnable? = null


    private fun setPubNubEventListeners2(videoStream: VideoStream) {
        // Debug logging is emitted only when EdDataConstant.enableFlag is set.
        if (EdDataConstant.enableFlag) Timber.d("called setPubNubEventListeners()")

        // The avatar URL is written into the currentUser object itself before it is given to the
        // messaging service. With no user, listening still starts with only the video uuid set.
        if (isNotNull(currentUser)) {
            currentUser?.let { it.picture = ImageUtil.getUserAvatarUrl(it) }
            pubNubService?.setUser(currentUser)
        }
        // The video uuid is set before startListening is called.
        pubNubService?.setVideoUuid(videoStream.uuid)
        pubNubService?.startListening()
    }


    fun showLiveState()
    {
        infoLikeLayout.visibility = View.VISIBLE
        slidderRadioLayout.visibility = View.VISIBLE
        slidderRadioLayout.bringToFront()

        preLiveView.visibility = View.GONE
        viewerCommentInfoLayout.visibility = View.VISIBLE
        endStreamLayout.visibility = View.VISIBLE
        slowNetworkMainLayout.visibility = View.GONE
        initializeMainLayout.visibility = View.GONE
        irisToolBarLayoutView.visibility = View.GONE



        endStreamButtonView.text = liveStreamEndButtonMessageText
        endStreamLayout.visibility = View.VISIBLE
        liveStatusLayout.visibility = View.VISIBLE

        likeIconView.startAnimation(blinkAnimation)
        // scheduleAtFixedRate throws if the executor has been shut down. The catch logs the error,
        // and loadViewers still runs afterwards.
        try {

            // The scheduler is created only once and reused; each call still adds another
            // repeating task to it. Ticks run on its single background thread and are handed to
            // the UI thread by runTimerOnUiThread.
            if (isNull(scheduler))
                scheduler = Executors.newSingleThreadScheduledExecutor()

            // Ticks the live stream timer once a second
            scheduler?.scheduleAtFixedRate({
                runTimerOnUiThread(this)
            }, 0, 1, TimeUnit.SECONDS)


        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateLiveStreamTimer ==>> %s", e.message)
        }
        loadViewers()
    }



    override fun showStreamingError(errorMessage: String?) {
        if (EdDataConstant.enableFlag) Timber.d("Create Stream REST API failed . onCreateStreamingFailed()")

         toggleProgressSpinner(false)

        // A failed create leaves the fragment marked as not connected, so later steps do not treat
        // the stream as live.
        isConnected = false
         // Only this exact substring gets the content-rejection dialog. A null or any other
         // message falls through to the generic creation failure.
         if (errorMessage != null && errorMessage.contains("Forbidden content in the message field"))
         {
             DialogBuilderUtil.showFspEligibleInfoDialog(
                 contextLsf, errorLabel,
                 unAuthorisedContentMsg, dialogStyle)
             {
                 dialog -> dialog.dismiss()
             }

         }else {
             showErrorMessage(mCreateVideoStreamFailedError)
         }
    }

    /**
     * Handles a failed stream start by clearing the spinner and connection flag and then showing
     * the start failure message.
     */
    override fun hideLoading2() {
        if (EdDataConstant.enableFlag) Timber.d("start Stream REST API failed. onStreamStartedFailed()")


        toggleProgressSpinner(false)

        isConnected = false
        showErrorMessage(startVideoStreamFailedError)

    }

    /**
     * Shows the upload failure message whatever value checkAPIStatus holds.
     */
    override fun showApiStatus(checkAPIStatus: Boolean) {
        showErrorMessage(uploadFailureMessage)
    }

    /**
     * A retry here sends the stream summary report.
     */
    override fun onRetry() {
        reportStreamSummary()
    }


    /**
     * Returns true only when cancelling is allowed and a dialog was shown. It returns false when
     * cancelling is not allowed or showing the dialog threw.
     */
    fun handleCancel():Boolean
    {
        var retVal = false
        if(isCancelAllowed){
            try {
                // After an interruption, the interrupted-stream dialog is shown instead of the
                // end-stream confirmation.
                if(connectionInterrupted) {
                    showStreamInterruptedDialog()
                }else{
                    DialogBuilderUtil.showAlertDialog(
                        contextLsf, liveStreamEndDialogTitle,
                        endStreamDialogBodyMessage,
                        endStreamDialogEndItMessage, liveStreamEndDialogCancelMessageText,
                        DialogInterface.OnClickListener {
                                dialog: DialogInterface, which: Int ->
                            onStopDialogConfirmed(this, dialog, which)
                        },
                        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                            dismissDialog(dialog, which)
                        }, true, currentUser?.organizationId ?: 0)



                }
                retVal =true

            }catch (e: Exception){
                if (EdDataConstant.enableFlag) Timber.e("exception on handlecancel() ==> %s", e.message)
            }
        }

        return retVal
    }

}
