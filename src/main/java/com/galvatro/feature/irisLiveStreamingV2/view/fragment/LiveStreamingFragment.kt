/*
 * Runs the broadcaster side of a live video stream. It takes a title and posting settings, checks
 * camera and microphone permissions and uplink speed, creates or edits the stream card through
 * presenters, and hands the card's uuid to the injected capture service so it can broadcast. From
 * there control moves through callbacks: broadcast info from the capture library triggers the
 * start request, and that request's success switches the screen to its live state with a running
 * timer, server pings, a health monitor and PubNub handling of joins, likes, leaves and comments.
 * Shared flags such as isConnected, connectionInterrupted, hasStoppedStreaming and isCancelAllowed
 * decide which dialogs appear and whether a start or stop goes ahead. Ending the stream releases
 * the capture service and asks the presenters to stop the stream and fetch the card again; when
 * the card and duration come back, the card is edited once more and a summary goes to the host
 * activity.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.BroadcastReceiver
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Display
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.bambuser.broadcaster.Broadcaster
import com.bambuser.broadcaster.SurfaceViewWithAutoAR
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.service.IrisVideoCaptureService
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.LoadDataFragment
import com.google.android.material.textfield.TextInputLayout
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

import javax.inject.Inject
import kotlin.jvm.JvmField

import rx.Subscription
import rx.subscriptions.CompositeSubscription
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Surface
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import butterknife.OnClick
import com.bambuser.broadcaster.BroadcastStatus
import com.bambuser.broadcaster.CameraError
import com.bambuser.broadcaster.ConnectionError
import com.filestack.FileLink
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent
import com.galvatro.domain.model.CardLevel
import com.galvatro.domain.model.CloudRecordingConfigResponse
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateStreamParameter
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.Price
import com.galvatro.domain.model.PubNubMessage
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.VideoStream
import com.galvatro.domain.model.VideoStreamPreSigned
import com.galvatro.domain.model.VideoStreamViewer
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.detailedCard.MarkAsCompleteBottomSheetActionListener
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.NetworkUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.google.gson.GsonBuilder
import com.media.controller.Utils
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions
import timber.log.Timber

/**
 * Implements Broadcaster.Observer for capture-library callbacks, and PublishVideoStreamingView and
 * LiveStreamView, through which the injected presenters report results. Most state lives in plain
 * mutable fields. Work started on the timer executor and on the spinner threads is handed to the
 * activity's UI thread before it touches views.
 */
@Instrumented
class LiveStreamingFragment : LoadDataFragment(), Broadcaster.Observer, PublishVideoStreamingView,
    LiveStreamView {

    /**
     * Holds the dialog button handlers, which take the fragment as an explicit argument, and the
     * pure mapping from display rotation to a requested screen orientation.
     */
    companion object {
        private const val MAX_RECONNECT_ATTEMPTS = 3
        private const val MAX_SLOW_NETWORK_COUNT = 5
        private const val STATUS_CHECK_INTERVAL = 35
        private const val UPDATE_INTERVAL_SECONDS = 10
        private const val RETRY_DELAY_SECONDS = 2
        /**
         * Handles a click on the alert's positive button.
         *
         * @param fragment the fragment showing the alert
         * @param dialog the alert dialog
         * @param which the clicked button
         */
        private fun onStreamPositive(fragment: LiveStreamingFragment, dialog: DialogInterface, which: Int) {
            // Unlike onStreamNegative, this keeps the stream running: it only records
            // isStopRequested, clears isStreamErrorAlertShown and closes the dialog.
            if (EdDataConstant.enableFlag) {
                Timber.e("Positive button clicked !")
            }
            fragment.isStopRequested = true
            fragment.isStreamErrorAlertShown = false
            dialog.dismiss()
        }

        /**
         * Handles a click on the alert's negative button.
         *
         * @param fragment the fragment showing the alert
         * @param dialog the alert dialog
         * @param which the clicked button
         */
        private fun onStreamNegative(fragment: LiveStreamingFragment, dialog: DialogInterface, which: Int) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Negative button clicked !")
            }
            fragment.isStopRequested = true
            fragment.isStreamErrorAlertShown = false
            // Delegates to handleCancel, which does nothing unless isCancelAllowed is true, and
            // which shows this interruption dialog again rather than the end-stream confirmation
            // while connectionInterrupted is still set.
            fragment.handleCancel()
            dialog.dismiss()
        }

        /**
         * Handles a click on the alert's positive button.
         *
         * @param fragment the fragment showing the alert
         * @param dialog the alert dialog
         * @param which the clicked button
         */
        private fun onUserPreviewPositive(fragment: LiveStreamingFragment, dialog: DialogInterface, which: Int) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Positive button clicked !")
            }
            // Same effect as onStreamPositive; showStreamInterruptedDialog wires up this variant
            // once hasStoppedStreaming is true.
            fragment.isStopRequested = true
            fragment.isStreamErrorAlertShown = false
            dialog.dismiss()
        }

        /**
         * Handles a click on the alert's negative button.
         *
         * @param fragment the fragment showing the alert
         * @param dialog the alert dialog
         * @param which the clicked button
         */
        private fun onUserPreviewNegative(fragment: LiveStreamingFragment, dialog: DialogInterface, which: Int) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Negative button clicked !")
            }
            fragment.isStopRequested = true
            fragment.isStreamErrorAlertShown = false
            // Here the negative choice ends the broadcast directly through stopStreaming and skips
            // the end-stream confirmation; stopStreaming ignores the call if the stream was
            // already stopped.
            fragment.stopStreaming()
            dialog.dismiss()
        }
        /**
         * Maps a display rotation and the configuration orientation to an ActivityInfo screen
         * orientation. In landscape, rotations 0 and 90 give LANDSCAPE and any other rotation
         * gives REVERSE_LANDSCAPE. For any other configuration value, 0 and 270 give PORTRAIT and
         * anything else gives REVERSE_PORTRAIT. Example: a portrait configuration with
         * ROTATION_180 returns SCREEN_ORIENTATION_REVERSE_PORTRAIT, and a landscape one with
         * ROTATION_270 returns SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
         */
        private fun getScreenOrientation(displayRotation: Int, configOrientation: Int): Int {
            if (EdDataConstant.enableFlag) {
                Timber.d("getScreenOrientation() => displayRotation : $displayRotation , configOrientation :$configOrientation")
            }

            val screenOrientation = if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_90) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_LANDSCAPE")
                    }
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_REVERSE_LANDSCAPE")
                    }
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            } else {
                if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_270) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_PORTRAIT")
                    }
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("getScreenOrientation() => returns => SCREEN_ORIENTATION_REVERSE_PORTRAIT")
                    }
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                }
            }
            return screenOrientation
        }

        /**
         * Creates the fragment with no arguments; everything it needs is read from the host
         * activity in onCreate.
         */
        fun newInstance(): LiveStreamingFragment {
            return LiveStreamingFragment()
        }
    }

    // Track elapsed broadcast time
    private var isBroadcasting: Boolean = false
    /**
     * Never reassigned, so the second argument that loadViewers passes to loadCardComments is 0 on
     * every call.
     */
    private val initialRotation: Int = 0

    private var schedArmed: Boolean = false
    private var streamUrl: String? = null
    /**
     * Milliseconds shown by the live timer. updateTimer displays the value and then adds 1000 on
     * each tick, and buildPostInsight reports it in whole seconds as the stream duration.
     */
    private var elapsedTimeMillis: Long = 0L

    /**
     * Number of checks made by the broadcast-info poll in startStream; reset to 0 on each start
     * and compared against 15 before the attempt counts as failed.
     */
    private var retryCount: Int = 0
    private var commentCount: Int = 0
    /**
     * Never changed in this class, so it is passed to loadCardComments as 0.
     */
    private var liveStreamRetries: Int = 0

  /*
   * Flag indicating whether a stream has been successfully started, i.e. we have recieved an onBroadcastInfoAvailable
   */
    private var broadcastInfoReceived: Boolean = false
    /**
     * Set to true once a stream card exists (showStreamCard) and back to false in stopStreaming;
     * handleCancel offers its dialogs only while this is true.
     */
    private var isCancelAllowed: Boolean = false

    /**
     * Handler for the health-monitor loop started in startHealthMonitor; onDestroy removes that
     * loop's runnable through it, and cancelCountdownTask also uses it.
     */
    var handler: Handler? = null
    /**
     * Handler for the one-second ticks of the uplink-test timeout in startUplinkTest;
     * removeDownloadSpeedTimeout cancels those ticks through it.
     */
    private var commentHandler: Handler? = null
    /**
     * The broadcast-info poll most recently created in startStream, kept so that onDestroy can
     * remove it from timerHandler.
     */
    var pendingRunnable: Runnable? = null
    /**
     * Removed from handler by cancelCountdownTask when stopStreaming runs.
     */
    var countdownTask: Runnable? = null
    private var elapsedTimeRunnable: Runnable? = null
    private var commentRunnable: Runnable? = null

    /**
     * Single-thread executor created in showLiveState to tick the live timer once a second;
     * stopStreaming and onDestroy shut it down.
     */
    var scheduler: ScheduledExecutorService? = null
    /**
     * Handler for the broadcast-info poll; a new one is created each time startStream gets past
     * the provider-image upload branch.
     */
    var timerHandler: Handler? = null
    /**
     * Read only by the ping runnable in startPingToServer: pings are re-posted through this
     * handler, and only while it is non-null.
     */
    var likeHandler: Handler? = null
    /**
     * The uplink-test timeout tick; it counts seconds through viewerCount and makes the fallback
     * decision on the tenth tick.
     */
    private  var downloadSpeedTimeoutRunnable: Runnable? = null

    private var statusHandler: Handler? = null
    /**
     * Passed as the stream id to uploadVideoStream when showPreSignedUrl receives a pre-signed
     * target.
     */
    private var streamId: String? = null
    /**
     * Read only by liveStreamCloseAction, which notifies the listener only while this is false.
     */
    private var isClosing: Boolean = false
    private var healthCheckRunning: Boolean = false

    private var blinkAnimation: Animation? = null
    private var likeCount: Int = 0
    /**
     * startUplinkTest uses this as its seconds counter: it is reset to 0 there, and the timeout
     * runnable acts when the count reaches 10.
     */
    private var viewerCount: Int = 0
    /**
     * Shared PubNubMessagingService instance obtained in onCreateView from the application
     * context; setPubNubEventListeners starts it, and stopStreaming unsubscribes and disconnects
     * it.
     */
    private var pubNubService: PubNubMessagingService? = null
    /**
     * Trimmed text of the title field, set in performLiveStream or copied from an active card.
     * startStream replaces an empty title with a default name, and the title becomes the card
     * message in both create and edit requests.
     */
    var streamTitle: String? = null

  /**
   * Set in onCreate to the host activity. Inside this class every bare reference to context
   * resolves to this field rather than to the fragment's own getter, except in the upload
   * receiver's onReceive, where the parameter of that name takes precedence.
   */
  private var context: Context? = null;
    /**
     * Overlay that carries the floating like icons; created in initLoadingAnimations and added
     * over the camera preview.
     */
    private var likeAnimationHelper: LikeAnimationHelper? = null
    private var isFollowing: Boolean =false


    /**
     * Viewers seen joining, keyed by user id so that a repeated join replaces the earlier entry.
     * Its values become the joined-user list in the stream summary.
     */
    private var joinedUsers: HashMap<Int, User>? = HashMap()




    @BindString(R.string.label_zero)
    lateinit var labelZero: String

    @BindString(R.string.screen_label_channel)
    lateinit var mChannelNameText: String

    @BindString(R.string.screen_label_group)
    lateinit var mGroupNameText: String

    @BindString(R.string.no_user_found_message)
    lateinit var noUsersMessage: String

    @BindString(R.string.my_team)
    lateinit var mMyTeamName: String

    @BindString(R.string.progress_loading_message)
    lateinit var mProgressLoadingMessageText: String

    @BindString(R.string.live_stream_info_text)
    lateinit var liveStreamInfoText: String

    @BindString(R.string.live_stream_slow_network_message)
    lateinit var slowNetworkDescriptionText: String

  // Slow network texts and views
    @BindString(R.string.live_stream_slow_network_continue_text)
    lateinit var slowNetworkContinueButtonText: String

    @BindString(R.string.live_stream_end_button_message)
    lateinit var liveStreamEndButtonMessageText: String

    @BindString(R.string.live_stream_initiazing_button_text)
    lateinit var liveStreamInitializeButtonText: String

    @BindString(R.string.live_stream_initiazing_text)
    lateinit var liveStreamInitializeText: String

    @BindString(R.string.streaming_status_live)
    lateinit var mLiveLabel: String


    @BindString(R.string.publishvideostream_video_streaming_not_initiated_message)
    lateinit var streamInitialisationFailedMessage: String

    @BindString(R.string.publishvideostream_video_streaming_camera_error)
    lateinit var failedToConnectCamera: String

    @BindString(R.string.publishvideostream_video_streaming_failed)
    lateinit var mCreateVideoStreamFailedError: String

    @BindString(R.string.publishvideostream_video_streaming_start_failed)
    lateinit var startVideoStreamFailedError: String

    @BindString(R.string.publishvideostream_video_streaming_end_message)
    lateinit var endStreamDialogBodyMessage: String

    @BindString(R.string.publishvideostream_video_streaming_end_title)
    lateinit var mEndStreamDialogTitleMessage: String

    @BindString(R.string.live_stream_video_streaming_end_title)
    lateinit var liveStreamEndDialogTitle: String

    @BindString(R.string.publishvideostream_video_streaming_start_broadcast)
    lateinit var startLiveStreamText: String

    @BindString(R.string.end_it)
    lateinit var endStreamDialogEndItMessage: String


    @BindString(R.string.publishvideostream_slow_network_title)
    lateinit var publishStreamSlowNetworkTitle: String

    @BindString(R.string.publishvideostream_slow_network_msg)
    lateinit var publishStreamSlowNetworkMsg: String

    /**
     * Bound to the same string resource as publishStreamSlowNetworkTitle, so the two fields
     * always hold identical text.
     */
    @BindString(R.string.publishvideostream_slow_network_title)
    lateinit var slowNetworkTitleText: String

    @BindString(R.string.no)
    lateinit var slowNetworkDialogueNo: String

    @BindString(R.string.alert)
    lateinit var mAlertText: String

    @BindString(R.string.publishvideostream_video_streaming_connection_failed)
    lateinit var connectionFailedTryAgainMessage: String

    @BindString(R.string.create_forum_post_delete_error_message)
    lateinit var deleteErrorMessage: String

    @BindString(R.string.no_comment_message)
    lateinit var noCommentMessage: String

    @BindString(R.string.delete_comments_successful_message)
    lateinit var deletedCardSuccessfully: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var uploadFailureMessage: String

    @BindString(R.string.yes)
    lateinit var slowNetworkDialogueYes: String

    @BindString(R.string.tag_static_text)
    lateinit var tagsLabel: String

    @BindString(R.string.follow_button_text)
    lateinit var followButtonText: String

    @BindString(R.string.following_button_text)
    lateinit var followingButtonText: String

    @BindString(R.string.publishvideostream_viewer_joined_livestream)
    lateinit var viewerJoinStreamMsg: String

    @BindString(R.string.publishvideostream_viewer_liked_livestream)
    lateinit var mViewerLikeStreamMsg: String

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.grey)
    @JvmField
    var mGrayColor: Int = 0

    /**
     * Colour for the unselected tab's count text and icon tint; mColorLightBlack marks the
     * selected tab.
     */
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorLightGray: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorLightBlack: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindString(R.string.transaction_error_title_label)
    lateinit var errorLabel: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    @BindString(R.string.enter_stream_title_message)
    lateinit var emptyStreamTitleMessage: String

    @BindString(R.string.create_link_unauthorised_error_display_msg)
    lateinit var unAuthorisedContentMsg: String

    @BindString(R.string.private_livestream_alert_message)
    lateinit var privateLiveStreamAlertMessage: String

    @BindString(R.string.live_stream_tap_title_text)
    lateinit var streamTapTitleText: String

    @BindString(R.string.live_stream_write_title_text)
    lateinit var streamWriteTitleText: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.profile_screen_followers)
    lateinit var followersText: String

    @BindString(R.string.support_only_2048_characters)
    lateinit var supportOnly2048Characters: String

    @BindView(R.id.live_stream_info_view)
    lateinit var liveStreamInfoView: AppCompatTextView

    @BindView(R.id.live_stream_initialize_message_view)
    lateinit var liveStreamInitializeMessageView: AppCompatTextView

    @BindView(R.id.live_stream_initialize_button_view)
    lateinit var livestreamInitializeButtonView: AppCompatButton

    @BindView(R.id.timer_live_view)
    lateinit var mTimerLiveView: AppCompatTextView

    @BindView(R.id.timer_live_count_view)
    lateinit var timerLiveCountView: AppCompatTextView

    @BindView(R.id.slow_network_title_view)
    lateinit var slowNetworkTitleView: AppCompatTextView

    @BindView(R.id.slow_network_description_view)
    lateinit var slowNetworkDescriptionView: AppCompatTextView

    @BindView(R.id.live_stream_continue_button_view)
    lateinit var slowNetworkContinueButtonView: AppCompatButton

    @BindView(R.id.slow_network_main_layout)
    lateinit var slowNetworkMainLayout: RelativeLayout

    @BindView(R.id.info_like_layout)
    lateinit var infoLikeLayout: RelativeLayout

    /**
     * Container of the camera preview; the like overlay is added to it as a full-size child, so
     * hearts float over the video.
     */
    @BindView(R.id.surfaceViewLayout)
    lateinit var mSurfaceViewLayout: RelativeLayout

    /**
     * Preview surface handed to the capture service in initialiseIRISLibrary.
     */
    @BindView(R.id.previewSurfaceView)
    lateinit var surfaceView: SurfaceViewWithAutoAR

    @BindView(R.id.live_stream_start_view)
    lateinit var mLiveStreamStartButtonView: AppCompatButton

    @BindView(R.id.switch_camera)
    lateinit var mLiveStreamSwitchCameraView: AppCompatImageView

    @BindView(R.id.end_stream_layout)
    lateinit var endStreamLayout: RelativeLayout

    @BindView(R.id.end_stream_button)
    lateinit var endStreamButtonView: AppCompatButton

    @BindView(R.id.live_stream_timer_layout)
    lateinit var mLiveStreamTimerLayout: RelativeLayout

    @BindView(R.id.iris_video_streaming_fragment_layout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.background_layer)
    lateinit var mBackgroundLayout: View

    @BindView(R.id.initialization_main_layout)
    lateinit var initializeMainLayout: RelativeLayout

    @BindView(R.id.iris_toolbar_layout)
    lateinit var irisToolBarLayoutView: RelativeLayout

    @BindView(R.id.iris_info_layout)
    lateinit var irisInfoLayoutView: RelativeLayout

    @BindView(R.id.live_stream_bottom_layout)
    lateinit var liveStreamInfoBottomLayoutView: RelativeLayout

    @BindView(R.id.live_stream_setting_image)
    lateinit var liveStreamSettingImageView: AppCompatImageView

    @BindView(R.id.live_stream_close_image)
    lateinit var liveStreamCloseImageView: AppCompatImageView

    /**
     * Viewers tab label; it shows the watching-users adapter's item count after each join or
     * leave.
     */
    @BindView(R.id.current_live_radio_view)
    lateinit var currentJoinedRadioView: AppCompatTextView

    /**
     * Tab strip that switches between comments and viewers; hidden in setupViews and shown by
     * showLiveState.
     */
    @BindView(R.id.slide_toggle)
    lateinit var slidderRadioLayout: LinearLayout

    /**
     * Comments tab label; it shows liveCommentCount.
     */
    @BindView(R.id.comment_radio_view)
    lateinit var liveCommentsCountView: AppCompatTextView

    @BindView(R.id.viewer_comment_info_layout)
    lateinit var viewerCommentInfoLayout: RelativeLayout

    @BindView(R.id.like_main_layout)
    lateinit var mLikeMainLayout: RelativeLayout

    @BindView(R.id.like_count_view)
    lateinit var mLikeCountView: AppCompatTextView

    @BindView(R.id.live_icon)
    lateinit var likeIconView: AppCompatImageView

    @BindView(R.id.ray_first_view)
    lateinit var mAnimationRayFirstView: LottieAnimationView

    @BindView(R.id.ray_orange_view)
    lateinit var mAnimationRayOrangeView: LottieAnimationView

    @BindView(R.id.like_icon)
    lateinit var mAnimationLikeLayout: AppCompatImageView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.stream_title_text_input_layout)
    lateinit var mStreamTitleInputLayoutView: TextInputLayout

    @BindView(R.id.stream_title_text_layout)
    lateinit var streamTitleView: AppCompatEditText

    @Inject
    lateinit var startVideoStreamPresenter: StartVideoStreamPresenter

    /**
     * Sends the periodic keep-alive pings scheduled by startPingToServer, using the card's video
     * stream id.
     */
    @Inject
    lateinit var pingVideoStreamServerPresenter: PingVideoStreamServerPresenter

    /**
     * Wraps the capture library. The camera surface, uplink test, stream start and stop, rotation
     * and lifecycle calls go through this injected instance, and it calls back into this fragment
     * as its observer after init.
     */
    @Inject
    lateinit var irisVideoCaptureService: IrisVideoCaptureService

    /**
     * Registered in onStart with priority 10 and unregistered in onDestroy; it delivers the
     * onEventMainThread callbacks below.
     */
    @Inject
    lateinit var eventBus: EventBus

    @BindView(R.id.rl_comments)
    lateinit var commentsToggle: RelativeLayout

    @BindView(R.id.comment_rv)
    lateinit var commentsRecyclerView: RecyclerView

    @BindView(R.id.rl_users)
    lateinit var usersToggle: RelativeLayout

    @BindView(R.id.joined_rv)
    lateinit var watchingUsersRecyclerView: RecyclerView
    /**
     * Set in onCreate only when the host is a LiveStreamingActivity; runOnUiThread, window and
     * orientation calls made through it are skipped while it is null.
     */
    private var activity: LiveStreamingActivity? = null
    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null
    /**
     * Null when a follow request could not be made (no current user), so reads need a null check.
     */
    private var subscription: Subscription? = Subscriptions.empty()
    private val subscriptionsHolder: CompositeSubscription? = CompositeSubscription()
    /**
     * The host activity when it implements LiveStreamingListener. It supplies the user,
     * organization and stream card, and it receives the stop, card-change and summary callbacks.
     */
    var listener: LiveStreamingListener? = null
    /**
     * Receives upload results from the UploadService started in uploadProviderImage; it is
     * registered in onActivityCreated and unregistered in onDestroy. On a completed upload it
     * stores a CDN address built from the file handle as the provider image and calls startStream
     * again, now with the image no longer marked for upload, so the stream is created instead of
     * uploaded again.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any status other than complete (compared ignoring case), including a missing extra,
            // takes the failure branch.
            if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                val fileLink =
                    intent.getSerializableExtra("fileLink") as FileLink?
                val selection = intent.getParcelableExtra<Selection>("selection")
                // Without both a file link and a creation setting nothing happens here, not even
                // the failure message.
                if (isNotNull(fileLink) && isNotNull(cardCreationSetting)) {
                    val fileUrl = CardCreateExtensionUtil
                        .buildFilestack(
                            selection,
                            fileLink
                        ).url
                    // The length limit is checked on the URL returned by buildFilestack, while the
                    // value stored is the CDN form built from the handle. Example: a
                    // 2049-character URL shows the limit dialog and the stream is not started.
                    if (fileUrl.length <= 2048) {
                        cardCreationSetting?.mProviderUrl =
                            "https://cdn.filestackcontent.com/" + fileLink?.handle
                        // Clearing this flag is what lets the startStream call below get past its
                        // upload branch; while it is true, startStream uploads the image again
                        // instead of creating the stream.
                        cardCreationSetting?.mIsProviderImageReadyForUpload = false

                        startStream()
                    } else {
                        // The dialog only closes on its button; the user stays on the setup screen
                        // with the image still marked as ready for upload.
                        DialogBuilderUtil.showFspEligibleInfoDialog(
                            context,
                            supportOnly2048Characters,
                            "",
                            Color.parseColor(
                                PresentationUtility.getOrgPrimaryColorString(
                                    context,
                                    organization?.id ?: 0
                                )
                            )
                        ) { dialog ->
                            dialog.dismiss()
                        }
                    }
                }
            } else {
                showMessage(uploadFailureMessage)
                hideLoading()
            }
        }
    }
    /**
     * Posting settings: targets keyed "Channel", "Group" and "Individual", permissions, tags,
     * price list and provider image. They are filled from the settings event or from an active
     * card in openCardCreation, or created empty when missing.
     */
    private var cardCreationSetting: CardCreationSetting? = null
    private var organization: Organization? = null
    /**
     * Current stream card. It is set from the listener in onCreate and replaced when a presenter
     * returns a created or fetched card; its videoStream id and uuid drive the start, ping and
     * stop requests.
     */
    private var card: Card? = null
    var currentUser: User? = null

    @Inject
    lateinit var createVideoStreamPresenter: CreateVideoStreamPresenter

    @Inject
    lateinit var stopVideoStreamingPresenter: StopVideoStreamingPresenter

    @Inject
    lateinit var videoStreamViewersPresenter: VideoStreamViewersPresenter

    @Inject
    lateinit var followUnfollowUserPresenter: FollowUnfollowUserPresenter

    @BindView(R.id.no_comment_message)
    lateinit var noCommentView: AppCompatTextView

    @BindDrawable(R.drawable.ic_user_group)
    lateinit var drawableUserOrgColor: Drawable

    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    lateinit var drawableCommentOrgColor: Drawable

    /**
     * Bound to the same drawable resource as drawableUserOrgColor. The differing field names do
     * not make the images differ.
     */
    @BindDrawable(R.drawable.ic_user_group)
    lateinit var drawableUserLightColor: Drawable

    /**
     * Bound to the same drawable resource as drawableCommentOrgColor. The differing field names
     * do not make the images differ.
     */
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    lateinit var drawableCommentLightColor: Drawable

    private var contentView: View? = null
    private var firstTextView: AppCompatTextView? = null
    private var joinedNameView: AppCompatTextView? = null
    private var bioTextView: AppCompatTextView? = null
  var topics: List<String>? = null
    private var expertiseView: AppCompatTextView? = null
    private var fifthTextView: AppCompatTextView? = null
    var followersCountView: AppCompatTextView? = null
    private var bottomLayout: RelativeLayout? = null
    private var infoLayout: RelativeLayout? = null
    private var continueButton: AppCompatButton? = null
    private var closeImageView: AppCompatImageView?= null
    private var isPrivate: Boolean = false
    private var display: Display? = null
    private var displayRotation: Int = 0
    private var orientationListener: OrientationEventListener? = null
  var isConnected: Boolean = false
  var isBroadcastPending: Boolean = false
    private var elapsedBroadcastTime: Long = 0L
    private var streamStatus: Int = 0

    private var mCheckIntervalMillis: Long = 1000
    private var mMaxStreamDurationMillis: Long = 3* 60* 1000L

    private var retryDelayMillis: Long = 100

    var commentAdapter: CommentListAdapter? = null
    /**
     * Callbacks the comment adapter uses to reach the fragment: user, organization and card
     * lookups, the user preview dialog, and like requests forwarded to createVideoStreamPresenter.
     */
    private val commentActionListener = object : CommentListAdapterActionListener {
        override fun getUser(): User? {
            return currentUser
        }

        override fun getOrganization(): Organization? {
            return this@LiveStreamingFragment.organization
        }

        override fun onUserSelected(user: User?) {
            showUserDialog(user)
        }

        // Goes through the host listener, so it returns null when the host does not implement
        // LiveStreamingListener.
        override fun getSessionManager(): SessionManagerService?  {
            val listener: LiveStreamingListener? = this@LiveStreamingFragment.listener
            return listener?.getSessionManager()
        }

        // The adapter's no-connection hook: it shows the no-internet snackbar, using the current
        // user's organization id or 0 when there is no user.
        override fun onBackPressed() {
            SnackBarUtil.showNoInternetSnackbar(
                coordinatorLayout,
                context,
                currentUser?.organizationId ?: 0
            )
        }

        override fun sendLikeRequest(
            commentId: String?,
            cardType: String?, isLikeRequest: Boolean
        ): Single<ResponseResult>? {
            return createVideoStreamPresenter.likeOrUnlikeCard(
                commentId,
                cardType,
                isLikeRequest
            )
        }

        override fun openCard(cardId: Int, type: String?) {

        }

        override fun getCard(): Card? {
            return card
        }

        override fun showToast(message: String?) {
            showMessage(message)
        }


        override fun onCommentLiked(comment: Comment?, commentId: Int) {

        }

        override fun onCommentClicked(comment: Comment?) {

        }

        override fun onCommentRemoved(itemPosition: Int, commentId: Int) {

        }

        override fun openOrganizationUrl(organizationId: Int, url: String?) {

        }

    }
    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null
    /**
     * Follow callbacks for the viewers list and the preview dialog's follow button.
     */
    private val watchingUsersListener =
        object : PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener {
            override fun followUser(
                userId: Int,
                loggedInUserId: Int,
                screenType: String?,
                isFollowRequest: Boolean
            ): Single<ResponseResult>? {
                // A true isFollowRequest calls followUser and a false one calls unFollowUser.
                // toggleFollow passes the already flipped following flag, so the request matches
                // the new button state.
                return if (isFollowRequest) {
                    followUnfollowUserPresenter.followUser(userId, loggedInUserId, screenType)
                } else {
                    followUnfollowUserPresenter.unFollowUser(userId, loggedInUserId, screenType)
                }
            }

            override fun onUserClicked(user: User?) {
                showUserDialog(user)
            }

            override fun onNoInternetConnection() {
                if (EdDataConstant.enableFlag) {
                    Timber.e("There is no internet connection")
                }
            }

        }
    /**
     * Built once in inflateUserPreviewDialog and reused for every user preview dialog, always with
     * the same content view.
     */
    private var alertDialogBuilder: AlertDialog.Builder? = null
    /**
     * Set by send, receive and disconnect errors and by the health monitor through
     * flagStreamStopped; cleared when startStream or ensureStreamingReady begins an attempt. While
     * it is true, handleCancel shows the interruption dialog instead of the end confirmation.
     */
    var connectionInterrupted: Boolean = false
    /**
     * Set by stopStreaming and flagStreamStopped; it selects which pair of button handlers
     * showStreamInterruptedDialog uses.
     */
    var hasStoppedStreaming: Boolean = false

    /**
     * Contract the host activity implements; onCreate casts the activity to it when possible.
     */
    interface LiveStreamingListener {
        fun onStreamStopped()
        fun isStreamActive(): Boolean
        /**
         * @param videoStreamCard video stream card
         */
        fun onVideoStreamCardChanged(videoStreamCard: Card?)
        /**
         * Receives the card id, the timer text as total time, the comment count as text and the
         * joined users when reportStreamSummary runs.
         */
        fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?, joinedUserList: List<User>?)
        /**
         * get Card
         *
         * @return card
         */
        fun getVideoStreamCard(): Card?
        /**
         * get Card Id
         *
         * @return cardId
         */
        fun getCardId(): String?
        /**
         * Get current logged in user.
         *
         * @return current user
         */
        fun getCurrentUser(): User?
        /**
         * get current logged in user organization
         *
         * @return organization object
         */
        fun getOrganization(): Organization?
        /**
         * Gets session manager service.
         *
         * @return session manager service
         */
        fun getSessionManager(): SessionManagerService?
    }

    private var animation: Animation? = null
    private var pubNubMessagingService: PubNubMessagingService? = null

    /**
     * Used by the health monitor to tell whether the previous tick was also below the limit;
     * ensureStreamingReady resets it to false.
     */
    private var isLive: Boolean = false

    /**
     * Read in onCreateView from the properties file under the key iris.application.id;
     * initialiseIRISLibrary calls init only when it is present.
     */
    private var irisApplicationId: String? = null

    private val maxItems = 10
    /**
     * Collects the follow and user-lookup subscriptions handed over by unsubscribeFollow, so that
     * onDestroyView can cancel them with clear().
     */
    private val subscriptions: CompositeSubscription? = CompositeSubscription()



    private var hasRegisteredCountdownReceiver = false

    /**
     * Builds the card payload for edit requests from current state: the card's type, subtype and
     * start time, the title converted to HTML, topics, visibility, the timer in seconds, targets,
     * and the setting's provider, permission, level and price fields. TimeUnit truncates, so
     * elapsedTimeMillis 125999 gives a duration of 125.
     */
    private fun buildPostInsight(): PostInsight {
        val postInsight = PostInsight()
        if (isNotNull(card)) {
            postInsight.cardType = card?.cardType
            postInsight.cardSubtype = card?.templateType
            if (isNotNull(card?.videoStream)) {
                val videoStream = CreateStreamParameter()
                videoStream.startTime = card?.videoStream?.startTime
                postInsight.videoStream = videoStream
            }
        }

        // The message body is the stream title converted to HTML.
        postInsight.message = HtmlUtils.toHtml(streamTitle)
        postInsight.topics = topics
        // Visibility is sent as text, the inverse of isPrivate, so a private stream sends "false".
        postInsight.isPublic = java.lang.Boolean.toString(!isPrivate)
        postInsight.duration = TimeUnit.MILLISECONDS.toSeconds(elapsedTimeMillis)

        if (isNotNull(cardCreationSetting?.mPostToTypeIDList) && isNotEmpty(
                cardCreationSetting?.mPostToTypeIDList
            )
        ) {

            // Each target list is looked up by its key; a missing key leaves that field null.
            postInsight.channelIds = cardCreationSetting?.mPostToTypeIDList?.get("Channel")
            postInsight.groupIds = cardCreationSetting?.mPostToTypeIDList?.get("Group")
            postInsight.usersIds = cardCreationSetting?.mPostToTypeIDList?.get("Individual")

        }

        if (isNotNull(cardCreationSetting)) {
            postInsight.provider = providerName
            postInsight.providerImage = providerUrl

            postInsight.usersWithPermissionIds = cardCreationSetting?.usersPermitted
            postInsight.teamsWithPermissionIds = cardCreationSetting?.teamsPermitted

            postInsight.cardMetadatumAttributes = cardCreationSetting?.mCardLevel
            postInsight.pricesAttributes = this.priceList

        }
        return postInsight
    }

    /**
     * Returns the setting's price list only when it is non-null and non-empty, so an empty list is
     * sent as null.
     */
    private val priceList: List<Price>?
        get() {
            if (isNotNull(cardCreationSetting) && isNotNull(cardCreationSetting?.mPriceList) && isNotEmptyList(
                    cardCreationSetting?.mPriceList
                )
            ) {
                return cardCreationSetting?.mPriceList
            }
            return null
        }

    /**
     * Empty string when there is no setting or no provider name; otherwise the name's text.
     */
    private val providerName: String
        get() {
            if (isNotNull(
                    cardCreationSetting
                ) && isNotNull(cardCreationSetting?.mProviderName)
            ) {
                return cardCreationSetting?.mProviderName.toString()
            }
            return ""
        }

    /**
     * Empty string when there is no setting or no provider URL. After an upload this holds the CDN
     * address set by the receiver.
     */
    private val providerUrl: String
        get() {
            if (isNotNull(
                    cardCreationSetting
                ) && isNotNull(cardCreationSetting?.mProviderUrl)
            ) {
                return cardCreationSetting?.mProviderUrl.toString()
            }
            return ""
        }

    /**
     * This method is used for updateTimer
     */
    private fun runTimerOnUiThread() {
        // The timer executor in showLiveState calls this from its own thread; posting is needed
        // because updateTimer writes to a view. Without a LiveStreamingActivity host the tick is
        // dropped.
        activity?.runOnUiThread(Runnable { updateTimer() })
    }

    /**
     * Shows the current value first and then advances it by one second, so the display lags the
     * counter by one tick: the first tick shows zero and leaves 1000 ms stored. Exceptions are
     * logged and swallowed, so a failing tick does not crash the UI thread.
     */
    private fun updateTimer() {
        try {
            timerLiveCountView.text =
                Utils.formatDuration(elapsedTimeMillis)
            elapsedTimeMillis += 1000
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                    "Exception caught in updateLiveStreamTimer in run ==>> %s",
                    exception.message
                )
            }
        }

    }


    /**
     * Prepares both lists: comments grow from the bottom, and the viewers adapter gets the current
     * user for follow rendering. When the host reports an active stream, the card's comment count
     * and display text are loaded, and openCardCreation plus ensureStreamingReady resume it.
     */
    private fun setupViews() {
        infoLikeLayout.visibility = View.GONE
        irisInfoLayoutView.visibility = View.VISIBLE
        slidderRadioLayout.visibility = View.GONE

        val linearLayoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(
            getActivity(),
            RecyclerView.VERTICAL, false
        )
        // Stacking from the end keeps the newest comments, which are appended, at the bottom of
        // the visible area.
        linearLayoutManager.setStackFromEnd(true)
        commentsRecyclerView.setLayoutManager(linearLayoutManager)
        commentAdapter = CommentListAdapter(
            context,
            commentsRecyclerView,
            ArrayList(),
            "live_stream_screen"
        )
        commentsRecyclerView.setAdapter(commentAdapter)

        commentAdapter?.setActionListener(commentActionListener)
        // mAdapter refers to the same adapter; onCommentActionResult removes deleted comments
        // through it.
        mAdapter = commentAdapter

        val linearLayout: LinearLayoutManager =
            WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
        watchingUsersRecyclerView.setLayoutManager(linearLayout)

        watchingUsersAdapter = PublishVideoStreamingWatchingUsersAdapter(
            requireContext(),
            "live_stream_version_two", watchingUsersRecyclerView,
            currentUser
        )

        watchingUsersAdapter!!.setAdapterListener(watchingUsersListener)
        watchingUsersRecyclerView.setAdapter(watchingUsersAdapter)

        if (isNotNull(listener) && isNotNull(listener?.getVideoStreamCard())) {
            commentCount = listener?.getVideoStreamCard()?.commentsCount ?: 0
            streamTitleView.setText(PresentationUtility.getCardDisplayText(listener?.getVideoStreamCard()))
        }
        noCommentView.text = noCommentMessage

        if (isNotNull(listener) && listener?.isStreamActive() == true) {
            openCardCreation()
            ensureStreamingReady()
        }
    }

    private fun getTagNames(card: Card?): List<String>? {
        if (isNotNull(card) && isNotNull(card?.tags) && (card?.tags?.size ?: 0) > 0) {
            val tagNames: MutableList<String> = ArrayList()
            card?.tags?.let {
                for (tag in it) {
                    if (PresentationUtility.hasText(tag.name)) {
                        tagNames.add(tag.name)
                    }
                }
            }
            return tagNames
        }
        return null
    }

    /**
     * Confirm action of the end-stream dialog opened by handleCancel; stopStreaming releases the
     * capture and asks the presenters to stop the stream.
     */
    private fun onStopDialogConfirmed(dialog: DialogInterface, which: Int) {
        stopStreaming()
        dialog.dismiss()
    }

    private fun getTeamIds(card: Card?): List<Int>? {
        if (isNotNull(card)) {
            val teamIds: MutableList<Int> = ArrayList()
            card?.teamsPermitted?.let {
                for (team in it) {
                    teamIds.add(team.id)
                }
            }
            return teamIds
        }
        return null
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }


    /**
     * Turns the sender fields of a PubNub message into a User: handle, numeric id, full name and
     * picture. A null message gives an empty User.
     */
    private fun buildUserFromMessage(message: PubNubMessage?): User {
        val user = User()
        if (message != null) {
            if (message.h != null) {
                user.handle = message.h
            } else {
                // Without a handle, one is built as "@first_last" in lower case; first name "A"
                // and last name "B" give "@a_b", and a null part prints as "null".
                user.handle = String.format(
                    "@%s_%s",
                    message.fn?.lowercase(Locale.getDefault()),
                    message.ln?.lowercase(Locale.getDefault())
                )
            }

            // Integer.valueOf throws NumberFormatException for a missing or non-numeric uid; the
            // callers' try blocks catch it.
            user.id = Integer.valueOf(message.uid)
            // Joins the first and last names with one space; a null part appears as the text
            // "null".
            user.name = message.fn + " " + message.ln
            user.picture = message.p
        }

        return user
    }

    /**
     * Shows the initialising panel with its button and message texts and hides the settings icon,
     * info layouts and start hint; startUplinkTest calls it before the speed test begins.
     */
    private fun showOrganizationInfo() {
        initializeMainLayout.visibility = View.VISIBLE
        livestreamInitializeButtonView.text = liveStreamInitializeButtonText
        liveStreamInitializeMessageView.text = liveStreamInitializeText
        hideOverlayViews()
    }

    private fun getUserIds(card: Card?): List<Int>? {
        if (isNull(card) && isNotNull(card?.usersPermitted)) {
            val userIds: MutableList<Int> = ArrayList()
            card?.usersPermitted?.let {
                for (user in it) {
                    userIds.add(user.id)
                }
            }
            return userIds
        }
        return null
    }

    private var loaderLayout: RelativeLayout? = null
    private var orientationEventListener: OrientationEventListener? = null
    private var isStreamErrorAlertShown = false
    private var currentOrientation = 0
    private var checkInterval: Long = 1000L

    /**
     * Formats the topics count label; the result is not used.
     * @param videoStream VideoStream object.
     * @param isLiveStream boolean flag.
     * @param status Status
     */
    private fun formatTopicsLabel(videoStream: VideoStream, isLiveStream: Boolean, status: String) {
        String.format(Locale.getDefault(), "%d of topics", 0)
    }

    /**
     * Show stream details.
     */
    private fun showStreamDetails() {
        // Replaces the initialising panel with the slow-network panel, whose continue button can
        // still start the stream. Skipped when there is no context or LiveStreamingActivity host,
        // or when the activity is finishing.
        if (isNotNull(context) && isNotNull(activity) && isNotNull(getActivity()) && !requireActivity().isFinishing) {
            slowNetworkMainLayout.visibility = View.VISIBLE
            slowNetworkDescriptionView.text = slowNetworkDescriptionText
            slowNetworkTitleView.text = slowNetworkTitleText
            slowNetworkContinueButtonView.text = slowNetworkContinueButtonText
            initializeMainLayout.visibility = View.GONE
        }
    }

    /**
     * Tints the comment and user icons for the selected and unselected states, then puts the
     * selected comment icon on the comments tab and the unselected user icon on the viewers tab,
     * matching the default tab chosen in setupHeaderViews.
     */
    private fun tintDrawables() {
        drawableCommentLightColor?.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN)
        drawableCommentOrgColor?.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN)
        drawableUserLightColor?.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN)
        drawableUserOrgColor?.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN)
        liveCommentsCountView?.setCompoundDrawablesWithIntrinsicBounds(drawableCommentOrgColor, null, null, null)
        currentJoinedRadioView?.setCompoundDrawablesWithIntrinsicBounds(drawableUserLightColor, null, null, null)
    }

    /**
     * Binds the capture service to this fragment as its observer and to the preview surface. It
     * runs once camera and microphone are granted, either directly from onActivityCreated or from
     * onRequestPermissionsResult with code 2. Any exception is logged and the screen stays in its
     * setup state.
     */
    private fun initialiseIRISLibrary() {
        try {
            if (EdDataConstant.enableFlag) {
                Timber.d("initialising IRIS library...")
            }
            // init is skipped when irisApplicationId is null, but the camera count and surface steps
            // below still run.
            if (isNotNull(irisApplicationId)) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("called IrisVideoCaptureService.init()")
                }
                irisVideoCaptureService?.init(activity, irisApplicationId, this@LiveStreamingFragment)
                if (EdDataConstant.enableFlag) {
                    Timber.d("called IrisVideoCaptureService.setRotation(int)")
                }
            } else {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Iris Application id is null")
                }
            }

            if (EdDataConstant.enableFlag) {
                Timber.d("called IrisVideoCaptureService.getCameraCount()")
            }
            // With one camera or none, the switch-camera icon is hidden; a null service also
            // counts as zero cameras.
            if ((irisVideoCaptureService?.getCameraCount() ?: 0) <= 1) {
                mLiveStreamSwitchCameraView.setVisibility(View.GONE)
            }
            if (EdDataConstant.enableFlag) {
                Timber.d("called IrisVideoCaptureService.setCameraSurface() set camera surface to IRIS library...")
            }
            if (isNotNull(surfaceView) && isNotNull(irisVideoCaptureService)) {
                irisVideoCaptureService?.setCameraSurface(surfaceView)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception Caught in initialiseIRISLibrary() ==> %s", e.message)
            }
        }
    }

    /**
     * Registers on the local broadcast manager, so only upload broadcasts sent through
     * LocalBroadcastManager in this process reach broadcastReceiver.
     */
    private fun registerUploadReceiver() {
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    /**
     * Injection has to come first: each presenter is a lateinit field, and reading one before
     * injection throws. The setView calls then route presenter results to the view overrides
     * further down.
     */
    private fun injectAndRegisterPresenters() {
        val component = this.getComponent(PublishVideoStreamingComponent::class.java)
        component.injectIrisLiveStreaming(this)

        createVideoStreamPresenter.setView(this)
        startVideoStreamPresenter.setView(this)
        stopVideoStreamingPresenter.setView(this)
        videoStreamViewersPresenter.setView(this)
        followUnfollowUserPresenter.setLiveStreamView(this)

        liveStreamSettingImageView.visibility = View.VISIBLE
        liveStreamCloseImageView.visibility = View.VISIBLE
    }

    /**
     * Starts the stream: edits or restarts the active stream card, or creates a new one.
     */
    private fun startStream() {
        // Locking the orientation keeps the capture orientation fixed for the broadcast;
        // onConnectionStatusChange releases the lock when the broadcaster goes IDLE.
        lockCurrentOrientation()
        // A local provider image has to be uploaded first. The upload starts here and this call
        // ends; the upload receiver calls startStream again after clearing the ready flag.
        if (isNotNull(cardCreationSetting) && cardCreationSetting?.mIsProviderImageReadyForUpload == true) {
            toggleProgressSpinner(true)
            uploadProviderImage()
        } else {
            toggleProgressSpinner(false)

            // Setting isConnected makes ensureStreamingReady return early, so a second uplink test
            // cannot start while this attempt is in progress.
            isConnected = true
            connectionInterrupted = false
            // Only an empty, non-null title is replaced with the default name; a null title stays
            // null.
            if (isNotNull(streamTitle) && (streamTitle?.length ?: 0) == 0) {
                streamTitle = getString(R.string.publishvideostream_video_streaming_stream_default_name)
            }

            val startTime = DateTimeUtil.getCurrentTimestamp()
            retryCount = 0
            broadcastInfoReceived = false
            timerHandler = Handler()

            // Checks up to 15 times; after that the stream initialisation counts as failed.
            val runnable = object : Runnable {
                override fun run() {

                    // Polling ends as soon as broadcastInfoReceived is true. Otherwise the check runs once
                    // after checkInterval and is re-posted every mCheckIntervalMillis until retryCount
                    // reaches 15, so the failure path runs on the 16th check.
                    if (!broadcastInfoReceived) {
                        if (retryCount < 15) {

                            retryCount += 1
                            timerHandler?.postDelayed(this, mCheckIntervalMillis)
                        } else {

                            // stop timer
                            timerHandler?.removeCallbacks(this)

                            toggleProgressSpinner(false)
                            hideLoading()
                            // Stopping capture ends the failed attempt, and clearing isConnected
                            // lets the start button run ensureStreamingReady again.
                            irisVideoCaptureService.stopCapture()
                            showMessage(streamInitialisationFailedMessage)
                            isConnected = false

                            isStopRequested = false

                        }
                    } else {
                        timerHandler?.removeCallbacks(this)
                    }
                }
            }
            pendingRunnable = runnable
            // With checkInterval and mCheckIntervalMillis both 1000 ms, a stream whose broadcast
            // info never arrives is declared failed about 16 seconds after this call.
            timerHandler?.postDelayed(runnable, checkInterval)

            var channelsTypeList: ArrayList<String>? = null

            // Channel ids become strings and non-positive ids are dropped: [0, 5, 7] gives ["5",
            // "7"]. With no "Channel" entry the list stays null.
            if (isNotNull(cardCreationSetting?.mPostToTypeIDList?.get("Channel"))) {
                channelsTypeList = ArrayList()
                val channelList: List<Int>? = cardCreationSetting?.mPostToTypeIDList?.get("Channel")
                channelList?.forEach { id ->
                    if (id > 0) {
                        channelsTypeList.add(id.toString())
                    }
                }

            }

            var teamsTypeList: ArrayList<String>? = null
            // Groups are converted the same way, but only when the list is non-empty, so an empty
            // group list stays null rather than becoming an empty list.
            if (isNotNull(cardCreationSetting?.mPostToTypeIDList?.get("Group"))
                    && isNotNull(cardCreationSetting?.mPostToTypeIDList?.get("Group"))
                    && (cardCreationSetting?.mPostToTypeIDList?.get("Group")?.size ?: 0) > 0) {

                teamsTypeList = ArrayList()
                val list: List<Int>? = cardCreationSetting?.mPostToTypeIDList?.get("Group")
                list?.forEach { id ->
                    if (id > 0) {
                        teamsTypeList.add(id.toString())
                    }
                }
            }

            // Stream already created: edit it if its channels, groups, title or settings
            // changed, otherwise restart it.
            if (isNotNull(listener) && listener?.isStreamActive() == true) {
                var streamUpdated = false
                if (isNotNull(listener?.getVideoStreamCard())) {
                    val previousChannelIdArrayList = ArrayList<String>()
                    val previousTeamIdArrayList = ArrayList<String>()
                    // Previous ids are collected as strings so that they compare with the newly
                    // built target lists.
                    listener?.getVideoStreamCard()?.channels?.forEachIndexed { _, channel ->
                        previousChannelIdArrayList.add(channel.id.toString())
                    }
                    listener?.getVideoStreamCard()?.teams?.forEachIndexed { _, team ->
                        previousTeamIdArrayList.add(team.id.toString())
                    }
                    // Any non-null cardCreationSetting also counts as a change, so the edit path
                    // runs whenever a setting exists, even with unchanged targets and title.
                    if (!DataUtils.isEqualList(previousChannelIdArrayList, channelsTypeList)
                            || !DataUtils.isEqualList(previousTeamIdArrayList, teamsTypeList)
                            || streamTitle != listener?.getVideoStreamCard()?.message
                            || isNotNull(cardCreationSetting)) {
                        streamUpdated = true
                    }
                    if (streamUpdated) {
                        val card = listener?.getVideoStreamCard()

                        run {
                            val editSmartbiteParameters = EditSmartbiteParameters()
                            editSmartbiteParameters.card = buildPostInsight()

                            // Passes false as the third argument here, where publishCardEdit
                            // passes true; the user id falls back to 0 without a current user.
                            createVideoStreamPresenter.editSmartbite(card?.id, editSmartbiteParameters, false, currentUser?.uid ?: 0)
                        }
                    } else {
                        // Nothing changed: showStreamCard hands the existing card's uuid to the
                        // capture service and starts it again.
                        listener?.getVideoStreamCard()?.let { showStreamCard(it) }
                    }
                } else {
                    toggleProgressSpinner(false)
                }
            } else {
                // New stream: the create payload is built here rather than in buildPostInsight. It
                // strips HTML from the title, has no duration, and carries the current time as
                // start time with status "pending".
                val postInsight = PostInsight()
                postInsight.message = HtmlUtils.stripHtml(streamTitle)
                if (isNotNull(card)) {
                    postInsight.cardType = card?.cardType
                    postInsight.cardSubtype = card?.templateType
                }
                val createStreamParameter = CreateStreamParameter()
                postInsight.videoStream = createStreamParameter
                createStreamParameter.startTime = startTime

                createStreamParameter.status = "pending"
                postInsight.channelIds = channelsTypeList
                postInsight.groupIds = teamsTypeList
                postInsight.topics = topics

                postInsight.isPublic = (!isPrivate).toString()

                if (isNotNull(cardCreationSetting)) {
                    postInsight.provider = providerName
                    postInsight.providerImage = providerUrl

                    postInsight.usersWithPermissionIds = cardCreationSetting?.usersPermitted
                    postInsight.teamsWithPermissionIds = cardCreationSetting?.teamsPermitted
                    postInsight.cardMetadatumAttributes = cardCreationSetting?.mCardLevel
                    postInsight.pricesAttributes = priceList
                }
                // The result comes back through the view callbacks; showStreamCard is the one that
                // starts the capture, and showStreamingError clears isConnected on failure.
                createVideoStreamPresenter.createVideoStream(postInsight)
            }
            toggleProgressSpinner(true)
        }
    }


    /**
     * Initialize user preview dialog.
     */
    private fun inflateUserPreviewDialog() {
        // Inflates the preview layout once and keeps references to its views. showUserDialog
        // reuses this single content view for every user, and bindUserProfile fills it.
        contentView = LayoutInflater.from(context).inflate(R.layout.live_stream_user_preview_dialog, null)
        alertDialogBuilder = context?.let { AlertDialog.Builder(it) }
        closeImageView = contentView?.findViewById(R.id.joined_profile_icon)
        joinedNameView = contentView?.findViewById(R.id.joined_name)
        followersCountView = contentView?.findViewById(R.id.followers_count_view)
        expertiseView = contentView?.findViewById(R.id.expertise_view)
        fifthTextView = contentView?.findViewById(R.id.followers_view)
        bioTextView = contentView?.findViewById(R.id.bio_view)
        continueButton = contentView?.findViewById(R.id.follow_unfollow_button)
        loaderLayout = contentView?.findViewById(R.id.user_info_loader)
        bottomLayout = contentView?.findViewById(R.id.user_info_child_layout)
    }

    /**
     * Set by the interruption dialog buttons; cleared when the broadcast-info poll gives up.
     */
    private var isStopRequested = false
    private var retryRunnable: Runnable? = null

    //<editor-fold desc="Members">
    private var isStopped = false
    /**
     * Comment count shown on the comments tab; numberOfComments rises with it and feeds the stream
     * summary.
     */
    private var liveCommentCount = 0
    /**
     * Set by showLiveState; onViewerLeft ignores leave events until then.
     */
    private var isStreamLive = false
    private var uiHandler: Handler? = null
    /**
     * Health-monitor runnable from startHealthMonitor; onDestroy removes it from handler.
     */
    private var runnable: Runnable? = null
    private var numberOfComments = 0
    private var liveLikeCount = 0
    private var tags: List<String>? = null
    private var isStreaming = false
    //</editor-fold">

    //<editor-fold desc="Private Method">
    @SuppressLint("SetTextI18n")
    private fun bindUserProfile(user: User?) {
        // Fills the shared preview dialog for one user. It does nothing unless the context, every
        // dialog view and the watching-users adapter exist, which holds only after
        // inflateUserPreviewDialog and setupViews have run.
        if (isNotNull(context) && isNotNull(user) && isNotNull(closeImageView) && isNotNull(joinedNameView)
                && isNotNull(followersCountView) && isNotNull(fifthTextView) && isNotNull(expertiseView)
                && isNotNull(bioTextView) && isNotNull(continueButton) && isNotNull(contentView) &&
                isNotNull(watchingUsersAdapter)) {

            try {
                //setting existing user info as true
                user?.userInfoAvailable = true

                // userInfoAvailable is set before the user goes back to the adapter, so the
                // adapter's copy carries the flag.
                watchingUsersAdapter?.updateUser(user, false)

                // Hides the loader that showUserDialog showed and reveals the details.
                showLoader(false)

                // User detail info
                val url = ImageUtil.getUserAvatarUrl(user)
                ImageUtil.getInstance().loadImage(context, url, closeImageView, true, currentUser)

                if (isNotNull(user?.name)) {
                    joinedNameView?.text = user?.name
                }
                followersCountView?.text = user?.followersCount.toString()
                fifthTextView?.text = followersText
                val topics = if (isNotNull(user?.expertSkills))
                    PresentationUtility.joinTopicNames(user?.expertSkills) else null

                // Expertise falls back to the handle; with neither, the row is hidden.
                when {
                    isNotNull(topics) -> expertiseView?.text = topics
                    isNotNull(user?.handle) -> expertiseView?.text = user?.handle
                    else -> expertiseView?.visibility = View.GONE
                }

                if (isNotNull(user?.bio)) {
                    bioTextView?.text = user?.bio
                } else {
                    bioTextView?.visibility = View.GONE
                }

                //Follow button
                if (UserPermissionUtil.isFollowRestricted(user, currentUser)) {
                    continueButton?.visibility = View.GONE
                } else {
                    this.continueButton?.let { if (user != null) applyFollowButtonState(user, it) }
                    continueButton?.visibility = View.VISIBLE
                }

                // Each bind replaces the click listener, so a tap acts on the user bound last.
                continueButton?.setOnClickListener {
                    this.continueButton?.let {
                        if (user != null) toggleFollow(user, it)
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e( "Exception Caught in LiveStreamingFragment showDialog method ==>> %s",
                            e.message)
            }
        }
    }

    /**
     * Loader and details swap visibility. The details become INVISIBLE rather than GONE, so the
     * dialog keeps their space while loading.
     */
    private fun showLoader(isNeedToShowLoader: Boolean) {
        if (isNotNull(loaderLayout) && isNotNull(bottomLayout)) {
            if (isNeedToShowLoader) {
                loaderLayout?.visibility = View.VISIBLE
                bottomLayout?.visibility = View.INVISIBLE
            } else {
                loaderLayout?.visibility = View.GONE
                bottomLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Locks the activity to its current portrait or reverse-portrait orientation. Landscape
     * results and a missing display leave the requested orientation unchanged, since only the two
     * portrait cases are matched.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("SourceLockedOrientationActivity")
    private fun lockCurrentOrientation() {
        if (EdDataConstant.enableFlag)
            Timber.d( "called lockCurrentOrientation()")
        val displayRotation = activity?.windowManager?.defaultDisplay?.rotation
        val configOrientation = resources.configuration.orientation
        val screenOrientation = if (displayRotation != null) getScreenOrientation(displayRotation,configOrientation) else null
        if (EdDataConstant.enableFlag)
            Timber.d( "lockCurrentOrientation() => displayRotation : $displayRotation , configOrientation : $configOrientation , screenOrientation :$screenOrientation")
        when (screenOrientation){
            SCREEN_ORIENTATION_PORTRAIT -> activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            SCREEN_ORIENTATION_REVERSE_PORTRAIT -> activity?.requestedOrientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT
        }

    }

    /**
     * Appends a live comment on the UI thread. Both counters rise by one, the message field copies
     * the comment text, the empty-state view is hidden and the list scrolls to the last item.
     * Nothing happens before setupViews creates the adapter or without a LiveStreamingActivity
     * host.
     */
    fun onCommentEvent(comment: Comment) {
        try {
            activity?.runOnUiThread {
                if (EdDataConstant.enableFlag)
                    Timber.d( "called pubnubs setOnCommentedListener()")
                try {
                    if (isNotNull(commentAdapter)) {
                        ++liveCommentCount
                        ++numberOfComments
                        liveCommentsCountView.text = liveCommentCount.toString()
                        comment.type = "Comment"
                        comment.message = comment.comment
                        commentAdapter?.addComment(comment)
                        noCommentView.visibility = View.GONE
                        commentAdapter?.let { commentsRecyclerView.smoothScrollToPosition(it.itemCount - 1) }
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag)
                        Timber.e( "Exception Caught ==>> %s", e.message)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e( "Exception Caught ==>> %s", e.message)
        }
    }

    /**
     * The user argument is not read: each call adds one like, floats one heart over the preview
     * and updates the count view.
     */
    private fun onUserLikeEvent(eventData: User?) {
        try {
            activity?.runOnUiThread {
                if (EdDataConstant.enableFlag)
                    Timber.d( "Called User Like Pubnub event")
                ++liveLikeCount
                createLikeImageView(likeAnimationHelper)
                mLikeCountView.text = liveLikeCount.toString()
            }
        } catch (e: Exception) {
            try {
                if (EdDataConstant.enableFlag)
                    Timber.e( "Exception Caught ==>> %s", e.message)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e( "Exception Caught ==>> %s", e.message)
            }
        }
    }

    /**
     * Starts the two looping Lottie animations of the initialising and slow-network panels, loads
     * the blink animation used for the live icon and creates the like overlay. It runs in
     * onCreateView right after binding, so the views exist.
     */
    private fun initLoadingAnimations() {
        mAnimationRayFirstView.setAnimation(R.raw.slow_network_initialise)
        mAnimationRayFirstView.loop(true)
        mAnimationRayFirstView.playAnimation()

        mAnimationRayOrangeView.setAnimation(R.raw.network_initialise)
        mAnimationRayOrangeView.loop(true)
        mAnimationRayOrangeView.playAnimation()

        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation)

        this.likeAnimationHelper = LikeAnimationHelper(context)
        addLikeAnimationView()
    }

    private fun addLikeAnimationView() {
        val animParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.likeAnimationHelper?.layoutParams = animParams
        mSurfaceViewLayout.addView(this.likeAnimationHelper)
    }

    /**
     * Requests the card's viewers for the current user once the stream is live; skipped when there
     * is no current user.
     */
    private fun loadViewers() {
        currentUser?.also {
            videoStreamViewersPresenter.loadCardComments(card?.id, initialRotation,
                    liveStreamRetries, it.uid, true)
        }
    }

    /**
     * Sends buildPostInsight as an edit of the current card with true as the third argument;
     * showCardDetails calls it after storing the returned card.
     */
    private fun publishCardEdit() {
        val editSmartbiteParameters = EditSmartbiteParameters()
        editSmartbiteParameters.card = buildPostInsight()
        createVideoStreamPresenter.editSmartbite(card?.id, editSmartbiteParameters, true, currentUser?.uid?:0)
    }

    /**
     * Sends the final figures to the host: the timer text as total time, numberOfComments and the
     * joined users. It needs a listener and a card with an id, and the analytics call passes false
     * for the ended stream.
     */
    private fun reportStreamSummary() {
        if (isNotNull(listener) && isNotNull(card) && isNotNull(card?.id) && isNotNull(joinedUsers)
                && isNotNull(timerLiveCountView.text)) {
            CleverTapUtil.trackLiveStreamStartedEndedStatus(card, false)
            listener?.onStreamSummary(card?.id, timerLiveCountView.text.toString(),
                    numberOfComments.toString(), Collections.list(Collections.enumeration(joinedUsers?.values)))
        }
    }

    /**
     * Removes a departing viewer and refreshes the viewers count, but only once the stream is
     * live.
     */
    private fun onViewerLeft(user: User) {
        if (EdDataConstant.enableFlag)
            Timber.d( "called pubnubs setOnLeftListener()")
        if (isStreamLive) {
            watchingUsersAdapter?.removeUser(user)
            currentJoinedRadioView.text = watchingUsersAdapter?.itemCount.toString()
        }
    }

    /**
     * Adds the user to the viewers list and refreshes the count on the viewers tab.
     */
    fun addViewer(viewerUser: User?) {
        if (isNotNull(watchingUsersAdapter)) {
            watchingUsersAdapter?.addUser(viewerUser)
            if (isNotNull(currentJoinedRadioView)) {
                currentJoinedRadioView.text = watchingUsersAdapter?.itemCount.toString()
            }
        }
    }

    /**
     * Does not unsubscribe here: it adds the latest subscription to subscriptions, and
     * onDestroyView's clear() cancels whatever is still running.
     */
    private fun unsubscribeFollow() {
        this.subscription?.let {
            subscriptions?.add(it)
        }
    }

    /**
     * Flips user.following and repaints the button before the request is sent, and disables the
     * button; FollowUnfollowSubscriber then receives the button, this fragment and the user.
     * Without a network only the listener's log runs, and without a current user nothing happens.
     */
    private fun toggleFollow(user: User, followUnfollowButton: AppCompatButton) {
        if (!SystemUtil.isNetworkAvailable(context)) {
            watchingUsersListener.onNoInternetConnection()
        } else if (isNotNull(currentUser)) {
            //Call provider follower api
            followUnfollowButton.isEnabled = false

            user.following = !user.following
            applyFollowButtonState(user, followUnfollowButton)

            this.subscription = currentUser?.let {
                watchingUsersListener.followUser(user.id, it.uid,
                        "livestream_viewer_screen_type_follow", user.following)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(FollowUnfollowSubscriber(followUnfollowButton, this, user))
            }
            unsubscribeFollow()
        }
    }

    /**
     * Treats mProviderUrl as a local file path, wraps it as a Filestack selection and starts
     * UploadService with it after configuring the client; the outcome arrives at
     * broadcastReceiver.
     */
    private fun uploadProviderImage() {
        if (isNotNull(cardCreationSetting) && PresentationUtility.hasText(cardCreationSetting?.mProviderUrl)) {
            val file = File(cardCreationSetting?.mProviderUrl)
            val selectedPhotos = ArrayList<Parcelable>()
            ImageUtil.getSelectionFromFile(file)?.let { selectedPhotos.add(it) }

            Util.initializeClient(FilestackUtil.getConfig(context,
                    currentUser), null)

            val i = Intent(context, UploadService::class.java)
            i.putExtra("selectionList", selectedPhotos)
            context?.startService(i)
        }
    }

    private fun onBitrateChanged(bitRate: Long, recommendation: Boolean) {
        if (!isStopped) {
            onUplinkTestComplete(bitRate, recommendation)
        }
    }

    /**
     * Prepares the title field: its first touch makes it editable, clears its hint and moves the
     * prompt to the input layout. Then it runs ensureStreamingReady, builds the lists with
     * setupViews and tints the tab icons.
     */
    private fun setupCommentInput() {
        streamTitleView.hint = streamTapTitleText
        liveStreamInfoView.text = liveStreamInfoText
        liveStreamInfoView.visibility = View.VISIBLE
        mLiveStreamStartButtonView.text = startLiveStreamText
        streamTitleView.setOnTouchListener { _, _ ->
            streamTitleView.isFocusableInTouchMode = true
            streamTitleView.isFocusable = true
            streamTitleView.hint = ""
            streamTitleView.isCursorVisible = true
            mStreamTitleInputLayoutView.hint = streamWriteTitleText
            // Returning false leaves the touch to the edit text, so focus, cursor and keyboard
            // still respond.
            false
        }

        ensureStreamingReady()
        setupViews()
        tintDrawables()
    }

    private fun dismissDialog2(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    /**
     * Confirm action of the private-stream question in performLiveStream.
     */
    private fun onConfirmEnd(dialog: DialogInterface, which: Int) {
        // isPrivate is set before the stream goes ahead, so the stream card is created private.
        isPrivate = true
        ensureStreamingReady()
        dialog.dismiss()
    }

    /**
     * Resets both tab counters to zero, selects the comments tab and attaches the tab click
     * handlers; showResponse calls it when the stream goes live.
     */
    private fun setupHeaderViews() {
        currentJoinedRadioView?.text = labelZero
        liveCommentsCountView?.text = labelZero
        usersToggle?.background = null
        commentsToggle?.background = resources.getDrawable(R.drawable.livestream_channel_selector)
        commentsToggle?.setOnClickListener { onCommentTabClicked(this, it) }
        usersToggle?.setOnClickListener { onViewersTabClicked(this, it) }
    }
    //</editor-fold>

    var liveStreamingActivity: LiveStreamingActivity? = null
    private var healthHandler: Handler? = null
    private var pollingTask: Runnable? = null
    private var isPermissionRequested: Boolean = false
    private val mContext: Context? get() = context
    private var pendingPermissions: List<String>? = null
    private var retryDelay: Long = 100L
    private var timerIntervalMillis: Long = 1000L


    /**
     * Selects the comments tab. The same noCommentView serves both tabs, so its text is reset to
     * the no-comment message here, and it is shown only when the adapter has no items.
     */
    private fun onCommentTabClicked(
        fragment: LiveStreamingFragment,
        view: View
    ) {
        with(fragment) {
            val commentCount = if (isNotNull(commentAdapter)) commentAdapter?.getItemCount() else 0
            val noCommentVisibility: Int
            val noCommentMessage = noCommentMessage
            with(noCommentView) {
                this?.text = noCommentMessage
                if (commentCount != null && commentCount > 0) {
                    noCommentVisibility = View.GONE
                } else {
                    noCommentVisibility = View.VISIBLE
                }
                this?.visibility = noCommentVisibility
            }
            commentsRecyclerView?.visibility = View.VISIBLE
            watchingUsersRecyclerView?.visibility = View.GONE
            usersToggle?.setBackground(null)
            commentsToggle?.setBackground(
                resources.getDrawable(R.drawable.livestream_channel_selector)
            )
            with(liveCommentsCountView) {
                this?.setCompoundDrawablesWithIntrinsicBounds(
                    drawableCommentOrgColor, null, null, null
                )
                this?.setTextColor(mColorLightBlack)
            }
            with(currentJoinedRadioView) {
                this?.setTextColor(mColorLightGray)
                this?.setCompoundDrawablesWithIntrinsicBounds(
                    drawableUserLightColor, null, null, null
                )
            }
        }
    }


    /**
     * The spinner becomes INVISIBLE rather than GONE, so it keeps its layout space; exceptions are
     * logged and swallowed.
     */
    private fun setProgressSpinnerVisible(show: Boolean, fragment: LiveStreamingFragment) {
        try {
            if (show)
                fragment.progressBar.visibility = View.VISIBLE
            else
                fragment.progressBar.visibility = View.INVISIBLE

        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in processProgressSpinner() %s", exception.message)
        }
    }


    /**
     * Removes pollingTask from healthHandler; with either of them null it does nothing.
     */
    private fun cancelPollingTask() {
        pollingTask?.let { runnable ->
            healthHandler?.removeCallbacks(runnable)
        }
    }

    /**
     * Cancelling the preview dialog clears the presenter's user-info subscription.
     */
    private fun onDialogCancelled(fragment: LiveStreamingFragment, dialog: DialogInterface?) {
        fragment.followUnfollowUserPresenter.clearUserInfoSubscription()
    }

    /**
     * Paints the button for user.following. Following uses the following background with black
     * text; otherwise the follow background is tinted with the organization's primary colour and
     * gets white text. The adapter row is updated to match.
     */
    fun applyFollowButtonState(user: User, followUnfollowButton: AppCompatButton) {

        try {
            var drawable: Drawable?
            if (user.following) {
                followUnfollowButton.text = followingButtonText
                drawable = mContext?.let { ContextCompat.getDrawable(it, R.drawable.live_stream_following_button_background) }
                followUnfollowButton.background = drawable
                followUnfollowButton.setTextColor(mBlackColor)
            } else {
                followUnfollowButton.text = followButtonText
                drawable = mContext?.let { ContextCompat.getDrawable(it, R.drawable.live_stream_follow_button_background) }
                drawable?.setColorFilter(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            mContext,
                            currentUser
                                ?.organizationId ?: 0
                        )
                    ), PorterDuff.Mode.SRC_IN
                )
                followUnfollowButton.background = drawable
                followUnfollowButton.setTextColor(mWhiteColor)
            }
            watchingUsersAdapter?.updateUser(user, true)
        } catch (exception: NullPointerException) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught when trying to set follow/unfollow image resource %s", exception.message)
        }
    }

    private fun buildCardLevel(currentCard: Card?): CardLevel? {
        currentCard?.let {
            val cardLevel = CardLevel()
            cardLevel.id = it.cardMetadatum?.id ?: 0
            cardLevel.level = it.skillLevel
            cardLevel.plan = if (isNotNull(it.cardMetadatum)
                && isNotNull(it.cardMetadatum?.plan)
            )
                it.cardMetadatum?.plan
            else
                Card.FREE.lowercase()
            return cardLevel
        }
        return null
    }

    /**
     * Runs once, because isStreamStopped guards repeated calls from dialogs, the FINISHING status
     * and the end button. It releases capture and disables cancel. When the card has a video
     * stream it fetches the card again and sends the stop request by video stream id. Then PubNub
     * is unsubscribed and disconnected, and the countdown, polling and timer executor are stopped.
     */
    private fun stopStreaming() {
        if (!isStreamStopped) {
            isStreamStopped = true
            hasStoppedStreaming = true

            toggleProgressSpinner(false)
            isCancelAllowed = false
            irisVideoCaptureService.release()
            if (isNotNull(card) && isNotNull(card?.videoStream)) {
                val userId = currentUser?.uid
                // The card fetch needs a user id; without one only the stop request is sent.
                userId?.let {
                    createVideoStreamPresenter.getCard(card?.id, userId)
                }

                card?.let {
                    it.videoStream?.let {
                        stopVideoStreamingPresenter.stopVideoStream(it.id)
                    }
                }
            }
            pubNubService?.unsubscribe(
                PresentationUtility.stripUrlScheme(currentUser),
            )
            pubNubService?.disconnect()
            cancelCountdownTask()
            cancelPollingTask()
            scheduler?.shutdown()
            if (EdDataConstant.enableFlag)
                Timber.d("Stop streaming!")
        }
    }

    /**
     * Calls the fragment's public requestPermissions(String[], int), found by reflection; the
     * answer arrives in onRequestPermissionsResult with the same code. A null or empty list
     * requests nothing, and a failed reflective call is only logged.
     */
    private fun requestMissingPermissions(missingPermissions: List<String>?, code: Int) {
        if (isNotNull(missingPermissions) && isNotEmptyList(missingPermissions)) {
            if (EdDataConstant.enableFlag) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                Timber.d("requestPermissions() => code : " + code + " , permissions : " + gson.toJson(missingPermissions))
            }
            isPermissionRequested = true
            val permissionArray = missingPermissions?.toTypedArray()
            try {
                LiveStreamingFragment::class.java
                    .getMethod("requestPermissions", Array<String>::class.java, Int::class.javaPrimitiveType)
                    .invoke(this, permissionArray, code)
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.d("Exception caught while requesting permissions ==>> %s", exception.message)
            }
        }
    }

    /**
     * Copies an active stream card into local state: the title (or the message when there is no
     * title), privacy, and a creation setting populated from the card, so a resumed stream is
     * edited with its earlier settings.
     */
    private fun openCardCreation() {
        listener?.let { listener ->
            if (listener.getVideoStreamCard() != null) {
                val card = listener.getVideoStreamCard()
                streamTitle = card?.title ?: card?.message
                isPrivate = card == null || !card.isPublic
                // An existing setting is reused and filled in place rather than replaced.
                cardCreationSetting = cardCreationSetting ?: CardCreationSetting()
                CardCreateExtensionUtil.populateCreationSetting(
                    mContext, card, cardCreationSetting,
                    isNotNull(listener) && listener.isStreamActive()
                )
            }

        }
    }

    /**
     * Selects the viewers tab. It reuses noCommentView with the no-users message, showing it only
     * when the viewers adapter is empty, and swaps the tab colours and icons.
     */
    private fun onViewersTabClicked(fragment: LiveStreamingFragment, view: View) {
        with(fragment) {
            val userCount: Int
            val noCommentVisibility: Int
            val userMessage = noUsersMessage
            userCount = if (isNotNull(watchingUsersAdapter)) watchingUsersAdapter?.getItemCount()
                ?: 0 else 0
            with(noCommentView) {
                this?.text = userMessage
                if (userCount > 0) {
                    noCommentVisibility = View.GONE
                } else {
                    noCommentVisibility = View.VISIBLE
                }
                this?.visibility = noCommentVisibility
            }
            commentsRecyclerView?.visibility = View.GONE
            watchingUsersRecyclerView?.visibility = View.VISIBLE
            commentsToggle?.background = null
            usersToggle?.background = resources.getDrawable(R.drawable.livestream_channel_selector)
            with(liveCommentsCountView) {
                this?.setTextColor(mColorLightGray)

            }
            with(currentJoinedRadioView) {
                this?.setTextColor(mColorLightBlack)
                liveCommentsCountView?.setCompoundDrawablesWithIntrinsicBounds(
                    drawableCommentLightColor, null, null, null
                )
                currentJoinedRadioView!!.setCompoundDrawablesWithIntrinsicBounds(
                    drawableUserOrgColor, null, null, null
                )
            }
        }
    }

    private fun hideOverlayViews() {

        liveStreamSettingImageView.visibility = View.GONE
        irisInfoLayoutView.visibility = View.GONE
        liveStreamInfoView.visibility = View.GONE
        liveStreamInfoBottomLayoutView.visibility = View.GONE

    }

    /**
     * Starts a new thread for each call; that thread only posts back to the UI thread through
     * postProgressSpinner, so the call has no effect while liveStreamingActivity is null.
     */
    private fun toggleProgressSpinner(show: Boolean) {
        Thread(Runnable { postProgressSpinner(this, show) }).start()
    }

    private fun buildCommentFromMessage(pubNubMessage: PubNubMessage?): Comment? {
        if (isNotNull(pubNubMessage) && isNotNull(pubNubMessage?.m) && isNotNull(pubNubMessage?.uid)) {
            val comment = Comment()
            comment.comment = pubNubMessage?.m?.trim { it <= ' ' }
            pubNubMessage?.uid?.let {
                comment.id = Integer.parseInt(it)
            }
            comment.user = buildUserFromMessage(pubNubMessage)
            return comment
        }
        return null
    }

    /**
     * Adds a heart of random square size to the overlay and moves it along the helper's path.
     * Progress runs from 0 to 1 over 4000 ms plus the helper's random extra. At progress p the
     * icon sits at p times the path length, and it is removed once p passes 0.5. Example: with a
     * 5000 ms duration the heart is visible for about 2500 ms.
     */
    private fun createLikeImageView(relativeLayout: LikeAnimationHelper?) {
        val params = likeAnimationHelper?.getRandomNumer()?.let { RelativeLayout.LayoutParams(it, it) }
        val imageViewLike = ImageView(mContext)
        imageViewLike.layoutParams = params
        imageViewLike.setImageResource(R.drawable.ic_animation_like)
        relativeLayout?.addView(imageViewLike)
        val valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)
        valueAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {

            // forceClosed is true, so the measured length includes a closing segment back to the
            // path's start.
            var pathMeasure: PathMeasure = PathMeasure(likeAnimationHelper?.getPath(), true)
            var animationPoints = FloatArray(2)

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animatorDuration = animation.duration
                val progress = animation.animatedFraction
                val currentPosition = progress * pathMeasure.length
                pathMeasure.getPosTan(currentPosition, animationPoints, null)
                imageViewLike.x = animationPoints[0]
                imageViewLike.y = animationPoints[1]
                if (progress > 0.5) {
                    relativeLayout?.removeView(imageViewLike)
                }
            }
        })
        val animatorListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                relativeLayout?.removeView(imageViewLike)
            }
        }
        valueAnimator.addListener(animatorListener)
        likeAnimationHelper?.let {
            valueAnimator.duration = (4000 + it.getRandomDuration()).toLong()
        }
        valueAnimator.start()

    }

    /**
     * Gate before any start. It hides the keyboard, then stops with a snackbar when there is no
     * internet and stops silently when isConnected shows an attempt under way. If the camera is
     * ready it resets interruption, health and elapsed state, then either requests missing
     * permissions with code 3 or runs the uplink test. When the camera is not ready nothing
     * happens; onResolutionsScanned calls this again for an active stream.
     */
    private fun ensureStreamingReady() {
        SystemUtil.hideEditTextKeyboard(mContext, streamTitleView)
        if (!SystemUtil.hasInternetConnection(mContext)) {
            showOrganizationSnackBar()
            isConnected = false
            return
        }
        if (isConnected) {
            return
        }
        if (irisVideoCaptureService.isCameraReady()) {
            connectionInterrupted = false
            isLive = false
            retryDelay = 100L
            elapsedBroadcastTime = 0L
            if (!SystemUtil.hasCameraPermission(activity) || !SystemUtil.hasRecordAudioPermission(activity))
                requestMissingPermissions(getRequiredPermissions(), 3)
            else {
                startUplinkTest()
            }
        }
    }

    /**
     * Runs the spinner change on liveStreamingActivity's UI thread.
     */
    private fun postProgressSpinner(fragment: LiveStreamingFragment, show: Boolean) {
        fragment.liveStreamingActivity?.runOnUiThread {
            setProgressSpinnerVisible(show, fragment)
        }
    }

    private fun cancelCountdownTask() {
        countdownTask?.let { runnable ->
            handler?.removeCallbacks(runnable)
        }
    }

    private fun cancelHideTask() {
        commentRunnable?.let { runnable ->
            healthHandler?.removeCallbacks(runnable)
        }
    }

    /**
     * Opens the preview dialog for a user with a positive id. The shared content view is first
     * detached from its old parent, because Android does not let a view that already has a parent
     * be added again. The dialog then shows the loader and is filled from the viewers list, or
     * from loadUserInfo for an unknown user.
     */
    private fun showUserDialog(user: User?) {
        if (isNotNull(user) && user?.id ?: 0 > 0 && isNotNull(alertDialogBuilder) && isNotNull(contentView) && isNotNull(watchingUsersAdapter)) {
            if (isNotNull(contentView?.parent))
                (contentView?.parent as ViewGroup).removeView(contentView)
            alertDialogBuilder?.setView(contentView)
            val alertDialog = alertDialogBuilder?.show()
            alertDialog?.setOnCancelListener { dialog ->
                onDialogCancelled(this, dialog)
            }


            if (isNotNull(alertDialog?.window))
                // ColorDrawable(0) is fully transparent, so only the layout's own background shows
                // around the content.
                alertDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            showLoader(true)
            val watchingUser = watchingUsersAdapter?.findUser(user)
            if (isNotNull(watchingUser)) {
                bindUserProfile(watchingUser)
            } else
                user?.let {
                    followUnfollowUserPresenter.loadUserInfo(it, false)
                }
        }
    }


    private var streamingActivityNew: LiveStreamingActivity? = null
    private val contextLsf: Context? get() = context
    private var dialogStyle: Int = 0

    /**
     * Lists CAMERA and RECORD_AUDIO when they are not yet granted. An empty list means both are
     * granted, and onActivityCreated and onRequestPermissionsResult use that to decide whether to
     * proceed.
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
    private var healthPollInterval: Long = 100L
    var checkIntervalMillis: Long = 1000L


    /**
     * Gives PubNub the current user and the stream's uuid, then starts listening. The
     * PubNubMessageEvent handler below processes the join, like, leave and comment messages.
     */
    private fun setPubNubEventListeners(videoStream: VideoStream) {
        if (EdDataConstant.enableFlag) Timber.d("called setPubNubEventListeners()")

        if (isNotNull(currentUser)) {
            // Mutates currentUser itself, so its picture field holds the avatar URL from here on.
            currentUser?.let { it.picture = ImageUtil.getUserAvatarUrl(it) }
            pubNubService?.setUser(currentUser)
        }
        pubNubService?.setVideoUuid(videoStream.uuid)
        pubNubService?.startListening()
    }


    /**
     * Switches to the live layout: the info area and tab strip are shown, the setup panels and
     * toolbar hidden, the end button labelled, the timer shown and the live icon blinking.
     * isStreamLive turns on, so leave events are processed from now on.
     */
    fun showLiveState()
    {
        infoLikeLayout.visibility = View.VISIBLE
        slidderRadioLayout.visibility = View.VISIBLE
        slidderRadioLayout.bringToFront()

        irisInfoLayoutView.visibility = View.GONE
        viewerCommentInfoLayout.visibility = View.VISIBLE
        endStreamLayout.visibility = View.VISIBLE
        slowNetworkMainLayout.visibility = View.GONE
        initializeMainLayout.visibility = View.GONE
        irisToolBarLayoutView.visibility = View.GONE



        endStreamButtonView.text = liveStreamEndButtonMessageText
        endStreamLayout.visibility = View.VISIBLE
        mLiveStreamTimerLayout.visibility = View.VISIBLE

        isStreamLive = true
        likeIconView.startAnimation(blinkAnimation)
        try {

            // Created on first use; stopStreaming and onDestroy shut it down.
            if (isNull(scheduler))
                scheduler = Executors.newSingleThreadScheduledExecutor()

            // Ticks the live stream timer once a second
            scheduler?.scheduleAtFixedRate({
                runTimerOnUiThread()
            }, 0, 1, TimeUnit.SECONDS)


        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateLiveStreamTimer ==>> %s", e.message)
        }
        // Viewers are requested once the live screen is up.
        loadViewers()
    }



    /**
     * The create request failed. isConnected is cleared so that a retry can get through
     * ensureStreamingReady. A message containing the forbidden-content phrase gets the
     * unauthorised-content dialog; any other error goes to showErrorMessage.
     */
    override fun showStreamingError(errorMessage: String?) {
        if (EdDataConstant.enableFlag) Timber.d("Create Stream REST API failed . onCreateStreamingFailed()")

         toggleProgressSpinner(false)

        isConnected = false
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
     * The start request failed; isConnected is cleared for the same reason, and the start error
     * goes to showErrorMessage.
     */
    override fun onStreamStartFailed() {
        if (EdDataConstant.enableFlag) Timber.d("start Stream REST API failed. onStreamStartedFailed()")


        toggleProgressSpinner(false)

        isConnected = false
        showErrorMessage(startVideoStreamFailedError)

    }

    /**
     * The argument is not read; each call passes the generic failure message to showErrorMessage.
     */
    override fun showApiStatus(checkAPIStatus: Boolean) {
        showErrorMessage(uploadFailureMessage)
    }

    /**
     * After a duration update this sends the stream summary report.
     */
    override fun onStreamDurationUpdated() {
        reportStreamSummary()
    }


    /**
     * Returns true when the end flow was offered, which needs cancel to be allowed (a stream card
     * exists) and no exception. An interrupted connection leads to the interruption dialog;
     * otherwise the end confirmation appears, and its confirm button stops the stream.
     */
    fun handleCancel():Boolean
    {
        var retVal = false
        if(isCancelAllowed){
            try {
                if(connectionInterrupted) {
                    showStreamInterruptedDialog()
                }else{
                    DialogBuilderUtil.showAlertDialog(
                        contextLsf, liveStreamEndDialogTitle,
                        endStreamDialogBodyMessage,
                        endStreamDialogEndItMessage, mCancel,
                        DialogInterface.OnClickListener {
                                dialog: DialogInterface, which: Int ->
                            onStopDialogConfirmed(dialog, which)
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


  private var mAdapter: CommentListAdapter? = null

  private var mUser: User? = null

  private var mLikeAnimationHelper: LikeAnimationHelper? = null
  /**
   * Uses mUser, the user copied in onCreate, for the organization id, or 0 without one.
   */
  fun showOrganizationSnackBar() {
    SnackBarUtil.showNoInternetSnackbar(coordinatorLayout, context, mUser?.organizationId ?: 0)
  }

  /**
   * Shows the slow-network question with yes and no buttons. After a stop or a health-monitor flag
   * (hasStoppedStreaming), the preview handlers are used, and their no button stops streaming;
   * otherwise the stream handlers are used, and their no button goes through handleCancel.
   */
  fun showStreamInterruptedDialog() {
    try {
      if (hasStoppedStreaming) {
        DialogBuilderUtil.showAlertDialog(context,
            publishStreamSlowNetworkTitle,
            publishStreamSlowNetworkMsg,
            slowNetworkDialogueYes,
            slowNetworkDialogueNo,
            DialogInterface.OnClickListener({ p0, p1 ->
              onUserPreviewPositive(this, p0, p1)
            }),
            DialogInterface.OnClickListener({ p0, p1 ->
              onUserPreviewNegative(this, p0, p1)
            }),
            true,
            mUser?.organizationId ?: 0)
      } else {
        DialogBuilderUtil.showAlertDialog(context,
            publishStreamSlowNetworkTitle,
            publishStreamSlowNetworkMsg,
            slowNetworkDialogueYes,
            slowNetworkDialogueNo,
            DialogInterface.OnClickListener({ p0, p1 ->
              onStreamPositive(this, p0, p1)
            }),
            DialogInterface.OnClickListener({ p0, p1 ->
              onStreamNegative(this, p0, p1)
            }),
            true,
            mUser?.organizationId ?: 0)
      }
    } catch (e: Exception) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception Caught in showStreamInteruptedDialog %s", e.message)
      }
    }
  }

  /**
   * On success it removes the comment and lowers the card's comment count by one; a failure, or a
   * missing adapter, shows the delete error instead.
   */
  override fun onCommentActionResult(isSuccess: Boolean, commentId: Int) {
    if (isSuccess && isNotNull(mAdapter)) {
      mAdapter?.removeComment(commentId, deletedCardSuccessfully)
      card?.commentsCount = card?.commentsCount!!.minus(1)
    } else {
      showErrorMessage(deleteErrorMessage);
    }
  }
  private var flag: Boolean = false


  // Checks the stream health every second and reacts after five low readings in a row.
  fun startHealthMonitor() {
    // retryDelay holds the latest health value from onStreamHealthUpdate. Each tick below 35 adds
    // one to streamStatus, with the first low tick setting it to 1 through isLive; a tick at or
    // above 35 resets both. Example: readings 20, 30, 10, 25, 15 reach 5 on the fifth second,
    // while 20, 30, 40 return the count to 0.
    flag = false
    handler = Handler()
    runnable = object : Runnable {
      override fun run() {
        if (!flag) {
          // CAPTURING and ensureStreamingReady set the value to 100, so the monitor starts from a
          // reading above the limit.
          if (retryDelay < 35) {
            if (isLive) {
              streamStatus = streamStatus + 1
            } else {
              isLive = true
              streamStatus = 1
            }
            if (EdDataConstant.enableFlag) {
              Timber.e(" Stream Health is below 35 for " + streamStatus + " time.")
            }
            // flagStreamStopped runs once, on the tick where the count reaches 5; later low ticks
            // keep counting without showing the dialog again.
            if (streamStatus == 5) {
              flagStreamStopped()
            }
          } else {
            if (EdDataConstant.enableFlag) {
              Timber.d(" Stream Health is " + retryDelay + " which is above the Health lower limit ");
            }
            streamStatus = 0
            isLive = false
          }
          // Re-posting goes through the handler field, so a null handler ends the loop after this
          // tick.
          handler?.postDelayed(this, 1000)
        }
      }
    }
    handler?.postDelayed(runnable as Runnable, 1000)

  }

    private var pingToServerHandler: Handler? = null
    private var pingToVideoStreamServerRunnable: Runnable? = null
    var maxStreamDurationMillis: Long = (3 * 60 * 1000).toLong() //3 minutes

    /**
     * Starts the uplink speed test. If no completion callback arrives within
     * 10 seconds, the service's own recommendation and measured bit rate are used instead.
     */
    fun startUplinkTest() {
        // Shows the initialising panel and spinner. isBroadcasting false marks that no result has
        // been handled yet, and viewerCount restarts the seconds count.
        showOrganizationInfo()
        viewerCount = 0
        isBroadcasting = false
        toggleProgressSpinner(true)
        irisVideoCaptureService.startUplinkTest()
        if (EdDataConstant.enableFlag){
            Timber.d("called startUplinkTest")
        }

        // The listener is set right after the test starts; a result from the service goes to
        // onUplinkTestComplete, which also cancels the timeout.
        irisVideoCaptureService.setUplinkTestListener { bitRate, recommendation ->
            onUplinkTestComplete(bitRate, recommendation)
        }

        commentHandler = Handler()
        downloadSpeedTimeoutRunnable = object : Runnable {
            override fun run() {
                // The first run comes one second after start, so the tenth run is about 10 seconds
                // in; before that the runnable re-posts itself every second.
                viewerCount++
                if (viewerCount == 10) {
                    // If a result was already handled, the tenth tick ends without re-posting and
                    // without a decision.
                    if (!isBroadcasting) {
                        toggleProgressSpinner(false)
                        if (EdDataConstant.enableFlag){
                            Timber.e("we do not get onUplinkTestComplete callback within 10 seconds")
                        }
                        val iriDownlinkTestSdkStartTest = irisVideoCaptureService.isUplinkRecommended()
                        if (EdDataConstant.enableFlag){
                            Timber.e("recommendation =>$iriDownlinkTestSdkStartTest")
                        }
                        // Fallback decision: a positive recommendation with a non-negative bit
                        // rate goes through onUplinkTestComplete as if the callback had arrived;
                        // otherwise the slow-network panel appears.
                        if (iriDownlinkTestSdkStartTest && !isBroadcasting) {
                            val bitPerSecond = irisVideoCaptureService.getUplinkBitsPerSecond()
                            if (EdDataConstant.enableFlag){
                                Timber.e("bitPerSecond =>$bitPerSecond")
                            }
                            if (bitPerSecond < 0 || isBroadcasting) {
                                if (EdDataConstant.enableFlag){
                                    Timber.e(
                                        "Showing Dialog box as bitPerSecond less than 0=>$bitPerSecond"
                                                + "isDownLoadSpeedTestSuccess =>$isBroadcasting"
                                    )
                                }
                                showStreamDetails()
                            } else {
                                onUplinkTestComplete(bitPerSecond, iriDownlinkTestSdkStartTest)
                            }

                        } else {
                            if (EdDataConstant.enableFlag){
                                Timber.e(
                                    "Showing Dialog box as recommendation=>$iriDownlinkTestSdkStartTest"
                                            + "isDownLoadSpeedTestSuccess =>$isBroadcasting"
                                )
                            }
                            showStreamDetails()
                        }
                        removeDownloadSpeedTimeout()
                    }
                } else {
                    commentHandler?.postDelayed(this, 1000)
                }
            }
        }
        commentHandler?.postDelayed(downloadSpeedTimeoutRunnable!!, 1000)
    }

    /**
     * Maps the measured bit rate to a quality status. BAD shows the slow-network panel, whose
     * continue button can still start the stream; any other status starts it directly.
     * isBroadcasting is set so that the timeout runnable does not make a second decision.
     */
    fun onUplinkTestComplete(bitRate: Long, recommendation: Boolean) {
        if (EdDataConstant.enableFlag){
            Timber.d(
                "called onUplinkTestComplete, bitRate ===> $bitRate and recommendation ===> $recommendation"
            )
        }
        hideLoading()
        toggleProgressSpinner(false)
        isBroadcasting = true
        val status = NetworkUtil.getIrisUpLinkSpeedStatus(bitRate)
        Timber.e("getIrisUpLinkSpeedStatus status ===> $status")
        if (status == NetworkUtil.QualityStatus.BAD) {
            if (EdDataConstant.enableFlag){
                Timber.e(" Showing Error Dialog box Iris onUplinkTestComplete callback speed status is BAD ")
            }
            showStreamDetails()
        } else {
            startStream()
        }
        removeDownloadSpeedTimeout()
    }

    /**
     * Shows the presenter's card, or falls back to the host's video stream card when the presenter
     * gives none.
     */
    override fun showCard(card: Card?) {
        if (card.isNotNull()) {
            showStreamCard(card)
        } else {
            listener?.getVideoStreamCard()?.let { videoStreamCard ->
                showStreamCard(videoStreamCard)
            }
        }
    }


    /**
     * End button; the dialog shown depends on connectionInterrupted, as described for
     * handleCancel.
     */
    @OnClick(R.id.stop_recording_view)
    fun endStreamButtonClicked(){
        handleCancel()
    }

    /**
     * Schedules periodic pings to the server so that it knows
     * the stream is still alive
     */
    fun startPingToServer() {
        // The first ping runs maxStreamDurationMillis (three minutes) after this call, on
        // pingToServerHandler. Later pings are re-posted through likeHandler every
        // checkIntervalMillis, but only while that handler is non-null. Without a card nothing is
        // pinged or re-posted.
        this.pingToServerHandler = Handler()
        pingToVideoStreamServerRunnable = object : Runnable {
            override fun run() {
                try {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Ping to server for videostream ")
                    }

                    if (card.isNotNull()) {
                        if (pingVideoStreamServerPresenter.isNotNull()) {
                            card?.videoStream?.let { videoStream ->
                                pingVideoStreamServerPresenter.pingServer(videoStream.id)
                            }
                        }

                        if (this@LiveStreamingFragment.likeHandler.isNotNull()){
                            likeHandler?.postDelayed(this, checkIntervalMillis)
                        }
                    } else {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("videostream is null in pingToVideoStreamServerRunnable")
                        }
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d(
                            "Failed to Ping to server for videostream. Exception is %s",
                            e.message
                        )
                    }
                }
            }
        }

        pingToServerHandler?.postDelayed(pingToVideoStreamServerRunnable!!, maxStreamDurationMillis)
    }


  
  
  /**
   * Removes the pending uplink timeout tick; both the result path and the timeout path call it, so
   * no tick runs after a decision.
   */
  public fun removeDownloadSpeedTimeout() {
    if (EdDataConstant.enableFlag) Timber.e("called removeCallbacksForDownLoadSpeedTimeoutHandler()")
    if (downloadSpeedTimeoutRunnable != null && commentHandler != null) {
      commentHandler!!.removeCallbacks(downloadSpeedTimeoutRunnable)
    }
  }
  
  /**
   * The health monitor calls this. It sets hasStoppedStreaming, so the dialog's no button stops
   * streaming, and sets connectionInterrupted before the dialog is shown.
   */
  public fun flagStreamStopped() {
    hasStoppedStreaming = true
    connectionInterrupted = true
    showStreamInterruptedDialog()
  }
  
  /**
   * Close icon: tells the host that the stream stopped unless isClosing is set; stopStreaming is
   * not called here.
   */
  @OnClick(R.id.live_stream_close_image)
  public fun liveStreamCloseAction() {
    if (EdDataConstant.enableFlag) Timber.e("Closing the Activity using finish() ")
    if (!isClosing && listener != null) {
      listener!!.onStreamStopped()
    }
  }
  
  /**
   * Opens card settings with the current setting, creating one if it is missing and copying the
   * privacy flag into it. onEventMainThread(CardCreationSettingEvent) is where a changed setting
   * is applied.
   */
  @OnClick(R.id.live_stream_setting_image)
  public fun liveStreamSettingAction() {
    if (isNull(cardCreationSetting)) {
      cardCreationSetting = CardCreationSetting()
    }
    cardCreationSetting?.mIsPrivateContent = isPrivate
    CardNavigator.openCardCreationSettings(context, "video_stream", null, false, cardCreationSetting, "live_stream_screen",
        currentUser, "live_stream_screen")
  }
  
  /**
   * Stores the returned card, tells the host, refreshes local state through openCardCreation and
   * sends an edit through publishCardEdit.
   */
  public override fun showCardDetails(card: Card?) {
    this.card = card
    listener?.onVideoStreamCardChanged(this.card)
    openCardCreation()
    publishCardEdit()
  }
  
  /**
   * Setup order matters. Presenters are injected before anything uses them, the capture service is
   * initialised only when permissions already exist, and then the title input, preview dialog and
   * upload receiver are set up.
   */
  public override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Keeps the capture orientation in step with the display rotation while the service runs
    orientationListener = object : OrientationEventListener(context) {
      public override fun onOrientationChanged(orientation: Int) {
        if (isNotNull(irisVideoCaptureService)) {
          val irisService = irisVideoCaptureService
          // Updates happen only while the service runs; the sensor angle is not used, only the
          // display rotation, which is passed for both rotation arguments.
          if (irisService != null && irisService.isRunning) {
            val display = this@LiveStreamingFragment.display
            if (display != null) {
              val irisVideoCaptureService = irisVideoCaptureService
              irisVideoCaptureService?.updateOrientation(display.rotation, display.rotation, 1, 1)
            }
          }
        }
      }
    }
    injectAndRegisterPresenters()
    // With the camera and microphone already granted no request is answered: the capture is set up
    // now, once the capture service is injected.
    if (getRequiredPermissions().isEmpty()) initialiseIRISLibrary()
    setupCommentInput()
    inflateUserPreviewDialog()
    registerUploadReceiver()
  }
  
  public override fun onBroadcastIdAvailable(s: String) {
    if (EdDataConstant.enableFlag) Timber.d("IRIS callback onBroadcastIdAvailable() => s : " + s)
  }
  
  /**
   * The capture library reports that the broadcast is published. Setting broadcastInfoReceived
   * ends the poll in startStream, and the start request for the video stream id follows. Without a
   * card the callback is only logged, and the poll eventually fails.
   */
  public override fun onBroadcastInfoAvailable(videoId: String, url: String) {
    if (EdDataConstant.enableFlag) {
      Timber.d("IRIS callback onBroadcastInfoAvailable() => videoId: " + videoId + " and url: " + url)
      Timber.d("Broadcast with id " + videoId + "published")
    }
    if (isNotNull(card)) {
      broadcastInfoReceived = true
      card?.videoStream?.id?.let { startVideoStreamPresenter.startVideoStream(it) }
    }
  }
  
  public override fun onCameraError(cameraError: CameraError) {
    if (EdDataConstant.enableFlag) Timber.e("IRIS callback onCameraError() =>  errorMessage: " + cameraError)
    // Camera failures only show a message; capture state and flags are left unchanged.
    showMessage(failedToConnectCamera)
  }
  
  public override fun onCameraPreviewStateChanged() {
    if (EdDataConstant.enableFlag) Timber.d("IRIS callback onCameraPreviewStateChanged()")
  }
  
  public override fun onChatMessage(s: String) {
    if (EdDataConstant.enableFlag) Timber.d("IRIS callback  onChatMessage() => message : " + s)
  }
  
  /**
   * CONNECT_FAILED clears isConnected and reports the failure. Send, receive and disconnect errors
   * set connectionInterrupted, which then shows the interruption dialog; other types are only
   * logged. Nothing here clears connectionInterrupted, so once set, any later error of any type
   * also shows the dialog.
   */
  public override fun onConnectionError(type: ConnectionError, message: String) {
    if (EdDataConstant.enableFlag) Timber.e("IRIS callback onConnectionError() => errorType:" + type.name + " errorMessage: " + message)
    when (type) {
      ConnectionError.CONNECT_FAILED -> {
        isConnected = false
        if (EdDataConstant.enableFlag) Timber.e("onConnectionError() => errorType:CONNECT_FAILED ===>" + type.name + " errorMessage: " + message)
        showErrorMessage(connectionFailedTryAgainMessage)
      }
      ConnectionError.SEND_FAILED -> {
        connectionInterrupted = true
        if (EdDataConstant.enableFlag) Timber.e("onConnectionError() => errorType:SEND_FAILED ===>" + type.name + " errorMessage: " + message)
      }
      ConnectionError.RECEIVE_FAILED -> {
        connectionInterrupted = true
        if (EdDataConstant.enableFlag) Timber.e("onConnectionError() => errorType:RECEIVE_FAILED ===>" + type.name + " errorMessage: " + message)
      }
      ConnectionError.DISCONNECTED -> {
        connectionInterrupted = true
        if (EdDataConstant.enableFlag) Timber.e("onConnectionError() => errorType:DISCONNECTED ===>" + type.name + " errorMessage: " + message)
      }
      else -> {
      }
    }
    if (connectionInterrupted) {
      if (EdDataConstant.enableFlag) Timber.d("Stream interrupted  by connection error . Showing stream Interupted dialog")
      showStreamInterruptedDialog()
    }
  }
  
  /**
   * STARTING keeps the screen on. IDLE drops that flag and releases the orientation lock from
   * startStream. CAPTURING resets the health state and starts the monitor, and FINISHING stops
   * streaming.
   */
  public override fun onConnectionStatusChange(status: BroadcastStatus) {
    if (EdDataConstant.enableFlag) Timber.d("IRIS callback onConnectionStatusChange() => BroadcastStatus :" + status)
    if (status === BroadcastStatus.STARTING) {
      activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else if (status === BroadcastStatus.IDLE) {
      activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    } else if (status === BroadcastStatus.CAPTURING) {
      elapsedBroadcastTime = 0
      retryDelay = 100
      startHealthMonitor()
    } else if (status === BroadcastStatus.FINISHING) {
      stopStreaming()
    }
  }
  
  /**
   * Reads everything from the host activity: the context field, the typed activity, the listener,
   * and through the listener the user, organization, card and the organization colour used for
   * dialogs. Without a listener those stay null and the dialog colour stays 0.
   */
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val activity: FragmentActivity? = getActivity()
    context = activity
    if (activity is LiveStreamingActivity) {
      this.activity = activity as LiveStreamingActivity
    }
    if (activity is LiveStreamingListener) {
      this.listener = activity as LiveStreamingListener
    }
    if (listener != null) {
      this.currentUser = this.listener!!.getCurrentUser()
      this.mUser = this.currentUser
      this.organization = this.listener!!.getOrganization()
      this.card = this.listener!!.getVideoStreamCard()
      dialogStyle = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, if ((organization != null)) organization!!.id else 0))
    }
    showSkillLimit(if ((currentUser != null)) currentUser!!.organizationId else 0)
  }
  
  /**
   * Binds the views first, since the animation setup at the end uses them. The capture application
   * id comes from the properties file. isPrivate defaults to true only when the user may mark
   * content private and the organization makes cards private by default. Missing camera or
   * microphone permissions are requested with code 2.
   */
  public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val rootView = inflater.inflate( R.layout.livestreaming_fragment, container, false) as ViewGroup
    unbinder = ButterKnife.bind(this@LiveStreamingFragment, rootView)
    pubNubService = PubNubMessagingService.getInstance(context?.applicationContext)
    irisApplicationId = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))["iris.application.id"] as String?
    display = requireActivity().windowManager.defaultDisplay
    isPrivate = UserPermissionUtil.canMarkAsPrivate(currentUser) && UserPermissionUtil.isPrivateCardByDefault(organization)
    requestMissingPermissions(getRequiredPermissions(), 2)
    initLoadingAnimations()
    return rootView
  }

  /**
   * Code 2 asked for the camera and microphone when the screen opened (the capture is set up once
   * both are granted), code 3 when the stream was started (the uplink test follows).
   */
  public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (getRequiredPermissions().isEmpty()) {
      if (requestCode == 2) initialiseIRISLibrary() else if (requestCode == 3) startUplinkTest()
    }
  }
  
  /**
   * Stops capture, removes the pending poll and the health runnable, shuts down the timer executor
   * and unregisters the upload receiver.
   */
  public override fun onDestroy() {
    if (EdDataConstant.enableFlag) Timber.d("called onDestroy()")
    cancelHideTask()
    super.onDestroy()
    if (EdDataConstant.enableFlag) Timber.d("called IrisVideoCaptureService.onActivityDestroy()")
    eventBus.unregister(this)
    irisVideoCaptureService.stop()
    if (pendingRunnable != null) {
      timerHandler?.removeCallbacks(pendingRunnable)
    }
    runnable?.let { handler?.removeCallbacks(it) }
    scheduler?.shutdown()
    context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver) }
  }
  
  /**
   * Cancels presenter work and the tracked subscriptions, then unbinds the views.
   */
  public override fun onDestroyView() {
    super.onDestroyView()
    pingVideoStreamServerPresenter.unsubscribe()
    createVideoStreamPresenter.unsubscribeAll()
    startVideoStreamPresenter.unsubscribe()
    stopVideoStreamingPresenter.destroy()
    videoStreamViewersPresenter.destroy()
    followUnfollowUserPresenter.unsubscribeAll()
    subscriptions?.clear()
    if ((unbinder != null)) {
      unbinder?.unbind()
    }
  }


    var viewerUsers: HashMap<Int, User>? = null

    private var statusTextView: AppCompatTextView? = null

    private var isStreamStarted: Boolean = false

    private var isStreamStopped: Boolean = false


    /**
     * Applies settings returned from the settings screen: the setting itself, its privacy flag and
     * its tags as topics. When isLiveRequest is set, the privacy flag goes to the presenter and
     * performLiveStream runs as if the start button had been pressed.
     */
    fun onEventMainThread(cardCreationSettingEvent: CardCreationSettingEvent?) {
        if (isNotNull(cardCreationSettingEvent)) {
            if (isNotNull(cardCreationSettingEvent!!.cardCreationSetting)) {
                this.cardCreationSetting = cardCreationSettingEvent.cardCreationSetting
                isPrivate = this.cardCreationSetting!!.mIsPrivateContent
                topics = cardCreationSetting!!.mTags
                if (this.cardCreationSetting!!.isLiveRequest) {
                    createVideoStreamPresenter.setPrivateContent(isPrivate)
                    performLiveStream()
                }
            }
        }
    }

    /**
     * Disables orientation tracking and pauses the capture service; an exception from either is
     * logged, and super.onPause is then skipped.
     */
    override fun onPause() {
        try {
            if (EdDataConstant.enableFlag) Timber.d("called onPause()")
            orientationListener?.disable()
            if (EdDataConstant.enableFlag) Timber.d("called IrisVideoCaptureService.onActivityPause()")
            irisVideoCaptureService.onActivityPause()
            super.onPause()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.d("Exception Caught in  ==> %s", e.message)
        }

    }

    /**
     * Registers with priority 10 only when not yet registered, since EventBus throws on a second
     * registration of the same subscriber.
     */
    override fun onStart() {
        super.onStart()
        if (EdDataConstant.enableFlag) Timber.d("called onStart !")
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this, 10)
        }
    }

    /**
     * Once the camera's resolutions are known, resolution switching is set to automatic, and an
     * active stream resumes if the service reports that it can start.
     */
    override fun onResolutionsScanned() {
        if (EdDataConstant.enableFlag) {
            Timber.d("IRIS callback onResolutionsScanned()")
            Timber.d("called IrisVideoCaptureService.useAutomaticResolutionSwitching()")
        }
        irisVideoCaptureService.useAutomaticResolutionSwitching()
        if (isNotNull(listener)) {
            if (listener!!.isStreamActive() && irisVideoCaptureService.canStartStreaming()) {
                openCardCreation()
                ensureStreamingReady()
            }
        }
    }

    /**
     * Re-enables orientation tracking and pushes the current display rotation to the capture
     * service before resuming it.
     */
    override fun onResume() {
        if (EdDataConstant.enableFlag) Timber.d("called onResume()")
        super.onResume()
        orientationListener?.enable()
        if (display != null) {
            val rotation = display!!.rotation
            irisVideoCaptureService.setRotation(rotation, rotation, 1, 1)
        }
        if (EdDataConstant.enableFlag) Timber.d("called IrisVideoCaptureService.onActivityResume()")
        irisVideoCaptureService.onActivityResume()
    }

    /**
     * Stores the latest health reading for the monitor's next tick.
     */
    override fun onStreamHealthUpdate(health: Int) {
        retryDelay = health.toLong()
    }




    /**
     * Start button: validates, then goes through ensureStreamingReady. An empty title shows a
     * message. Mandatory tags with none set open a validation dialog that can lead to settings.
     * With at least one group or channel target the stream starts at once; otherwise a dialog asks
     * to confirm a private stream.
     */
    @OnClick(R.id.live_stream_start_view)
    fun performLiveStream() {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on Start broadcast button")

        val streamsTitle: String
        streamsTitle = streamTitleView.text.toString().trim { it <= ' ' }
        streamTitle = streamsTitle
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }

        if (isNotNull(streamTitle) && streamTitle!!.isNotEmpty()) {
            if (OrganizationUtil.isSmartCardTagsMandatory(organization)) {
                if (!isNotNull(cardCreationSetting) || !isNotNull(cardCreationSetting!!.mTags) || cardCreationSetting!!.mTags!!.size <= 0) {
                    val organizationId = currentUser?.organizationId ?: 0
                    val message = String.format(mValidationMsg, tagsLabel)
                    DialogBuilderUtil.showValidationAlertDialog(context, organizationId, message, object : MarkAsCompleteBottomSheetActionListener {
                        override fun onGoToSettings() {
                            liveStreamSettingAction()
                        }
                    }, false, false)
                    return
                }
            }

            if (isNotNull(cardCreationSetting!!.mPostToTypeIDList) && cardCreationSetting!!.mPostToTypeIDList!!.size > 0) {
                if (cardCreationSetting!!.mPostToTypeIDList!!["Group"]?.size ?: 0 > 0 || cardCreationSetting!!.mPostToTypeIDList!!["Channel"]?.size ?: 0 > 0) {
                    ensureStreamingReady()
                    return
                }
            }

            // The first listener only closes the dialog; the second, onConfirmEnd, sets isPrivate
            // and continues.
            DialogBuilderUtil.showLogoutDialogWithTexts(context, mAlertText, privateLiveStreamAlertMessage,
                    slowNetworkDialogueNo, slowNetworkDialogueYes, dialogStyle, { dialog, which -> dismissDialog2(dialog, which) }, { dialog, which -> onConfirmEnd(dialog, which) })
        } else {
            showMessage(emptyStreamTitleMessage)
        }
    }

    @OnClick(R.id.live_stream_continue_button_view)
    fun slowNetworkContinueButtonClick() {
        // Only the first tap starts the stream; isStreamStarted is set afterwards, so later taps do
        // nothing.
        if (!isStreamStarted) {
            startStream()
        }
        isStreamStarted = true
    }

    /**
     * Switches camera only when the service can do so without a resolution change; otherwise it
     * only logs.
     */
    @OnClick(R.id.switch_from_live_screen)
    fun switchFromLiveScreenClicked() {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on switch camera button")
        if (EdDataConstant.enableFlag) Timber.d("calling IrisVideoCaptureService.canSwitchCameraWithoutResolutionChange()")
        if (irisVideoCaptureService.canSwitchCameraWithoutResolutionChange()) {
            if (EdDataConstant.enableFlag) Timber.d("calling IrisVideoCaptureService.switchCamera()")
            irisVideoCaptureService.switchCamera()
        } else {
            if (EdDataConstant.enableFlag) Timber.e("canSwitchCameraWithoutResolutionChange() returns false. So cant switch the camera preview right now.")
        }
    }

    /**
     * Same behaviour as switchFromLiveScreenClicked, bound to a different view.
     */
    @OnClick(R.id.switch_camera_image_button)
    fun switchCameraAction() {
        if (EdDataConstant.enableFlag) Timber.d("Clicked on switch camera button")
        if (EdDataConstant.enableFlag) Timber.d("calling IrisVideoCaptureService.canSwitchCameraWithoutResolutionChange()")
        if (irisVideoCaptureService?.canSwitchCameraWithoutResolutionChange() == true) {
            if (EdDataConstant.enableFlag) Timber.d("calling IrisVideoCaptureService.switchCamera()")
            irisVideoCaptureService?.switchCamera()
        } else {
            if (EdDataConstant.enableFlag) Timber.e("canSwitchCameraWithoutResolutionChange() returns false. So cant switch the camera preview right now.")
        }
    }





    /**
     * Returns the language entry whose server code matches the card's language, ignoring case. It
     * returns null when the list fails to load, when the card or its language is null, or when
     * nothing matches.
     */
    fun findLanguageListItem(card: Card?): LanguageListItemsEntity? {
        val languageListEntity = DataUtils.getLanguageList(context, R.raw.language_list)
        if (isNotNull(languageListEntity)) {
            for (languageListItemsEntity in languageListEntity!!.languageListItemsEntities) {
                if (isNotNull(card) && isNotNull(card!!.language) && card.language.equals(languageListItemsEntity.serverLanguageCode, ignoreCase = true)) {
                    return languageListItemsEntity
                }
            }
        }
        return null
    }








    /**
     * The start request succeeded and the stream is live. Headers, server pings, the live layout
     * and timer start, the spinner goes off, and PubNub listening begins when the stream has a
     * uuid. isBroadcastPending is set last.
     */
    override fun showResponse(responseResult: ResponseResult?) {
        if (EdDataConstant.enableFlag)
        Timber.d("Start Stream REST API success. onStreamStartedFailed()")

        setupHeaderViews()

        startPingToServer()

        showLiveState()

        toggleProgressSpinner(false)


        if (isNotNull(card?.videoStream?.let { it.uuid })) {
            card?.videoStream?.let { setPubNubEventListeners(it) }
        }

        isBroadcastPending = true

    }

    /**
     * A stream card exists, so cancel becomes allowed. The card is stored and its uuid handed to
     * the capture service before startStream is called, the spinner turns on, and analytics for
     * stream start and card creation are sent. A null card only enables cancel.
     */
    override fun showStreamCard(videoStreamCard: Card?) {
        if (EdDataConstant.enableFlag)
        Timber.d("Create Stream REST API success. onStreamCreated()")

        isCancelAllowed = true

        if (isNotNull(videoStreamCard)) {

            card = videoStreamCard

            if (EdDataConstant.enableFlag)
            Timber.d("Video Stream UUID: %s", videoStreamCard?.videoStream?.uuid)

            irisVideoCaptureService.setVideoStreamUuid(card?.videoStream?.uuid)

            irisVideoCaptureService.startStream()

            toggleProgressSpinner(true)

            CleverTapUtil.trackLiveStreamStartedEndedStatus(card, true)
            AmplitudeUtil.trackLiveStreamStatusEvent(card, currentUser, true)
            CleverTapUtil.trackCreateCard(card)

        }

    }



    /**
     * Passes the pre-signed target and streamId to uploadVideoStream.
     */
    override fun showPreSignedUrl(videoStreamPreSigned: VideoStreamPreSigned?) {
        createVideoStreamPresenter.uploadVideoStream(videoStreamPreSigned, streamId)
    }

    override fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?) {

    }

    override fun showError(error: String?) {
    }

    override fun showWarning(errorMessage: String?) {
    }

    override fun showErrorMessage(errorMessage: String?) {

    }

    /**
     * Posts a refresh UpdateCardEvent on the default EventBus rather than the injected one; the
     * stopped stream argument is not read.
     */
    override fun onStreamStopped(videoStream: VideoStream?) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.shouldRefresh = true
        EventBus.getDefault().post(updateCardEvent)
    }


    /**
     * Fills the preview dialog with the user the presenter returns; the author flag is not read.
     */
    override fun showUserAuthor(user: User?, isUserAuthor: Boolean) {
        bindUserProfile(user)
    }

    override fun showViewer(videoStreamViewer: VideoStreamViewer?) {


    }

    override fun showComments(commentsCollection: List<Comment>?) {

    }

    override fun showRecordingConfig(cloudRecordingConfigResponse: CloudRecordingConfigResponse?, videoStreamCard: Card?) {


    }

    override fun showRecordingConfigResult(cloudRecordingConfigResponse: CloudRecordingConfigResponse?) {
    }

    /**
     * Dispatches PubNub messages by their a field: join, like, leave and comment. Join, like and
     * comment with a positive uid fetch the full user first and fall back to the user built from
     * the message on error; each of those subscriptions is tracked through unsubscribeFollow.
     * Messages without a body or type are ignored, and other types do nothing.
     */
    fun onEventMainThread(event: PubNubMessageEvent) {
        try {
            val pubNubMessage = event.pubNubMessage ?: return
            val type = pubNubMessage.a ?: return

            when (type) {
                "join" -> try {
                    val newUser = buildUserFromMessage(pubNubMessage)
                    // Joins with an id of 0 or less are dropped entirely, while likes and comments
                    // with such ids are still counted using the message's own data.
                    if (newUser.id > 0) {
                        subscription = followUnfollowUserPresenter.getUser(newUser.id)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : SingleSubscriber<User>() {
                                override fun onSuccess(user: User) {
                                    addViewer(user)
                                    // joinedUsers is keyed by id, so a rejoin overwrites the
                                    // earlier entry; bindUserProfile then fills the preview dialog
                                    // views with this joiner.
                                    joinedUsers?.put(user.id, user)
                                    bindUserProfile(user)
                                }

                                override fun onError(error: Throwable) {
                                    addViewer(newUser)
                                    joinedUsers?.put(newUser.id, newUser)
                                    bindUserProfile(newUser)
                                }
                            })
                        unsubscribeFollow()
                    }
                } catch (npe: NullPointerException) {
                    if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught:" + npe)
                }

                "like" -> try {
                    val userId = Integer.valueOf(pubNubMessage.uid)
                    if (userId > 0) {
                        subscription = followUnfollowUserPresenter.getUser(userId)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : SingleSubscriber<User>() {
                                override fun onSuccess(user: User) {
                                    onUserLikeEvent(user)
                                }

                                override fun onError(error: Throwable) {
                                    onUserLikeEvent(buildUserFromMessage(pubNubMessage))
                                }
                            })

                        unsubscribeFollow()
                    } else {
                        onUserLikeEvent(buildUserFromMessage(pubNubMessage))
                    }
                } catch (ex: Exception) {
                    if (EdDataConstant.enableFlag)
                    Timber.e("Exception Caught ==>> %s", ex.message)
                }

                "leave" -> try {
                    val user = buildUserFromMessage(pubNubMessage)
                    // Leaves need no lookup; the removal runs on the UI thread and is ignored
                    // until showLiveState has run.
                    activity?.runOnUiThread { onViewerLeft(user) }
                } catch (ex: Exception) {
                    if (EdDataConstant.enableFlag)
                    Timber.e("Exception Caught: " + ex)
                }

                "comment" -> try {
                    likeCount++
                    val comment = Comment()
                    // trim with it <= ' ' removes leading and trailing spaces and control
                    // characters, not only blanks.
                    val cmt: String = pubNubMessage.m.trim { it <= ' ' }
                    comment.comment = cmt
                    comment.user = User()
                    if (isNotNull(pubNubMessage.h)) {
                        comment.user.handle = pubNubMessage.h
                    } else {
                        // Same handle rule as buildUserFromMessage, but fn and ln are lower-cased
                        // without null checks, so a missing name part throws and the catch below
                        // drops the comment.
                        comment.user.handle = String.format("@%s_%s", pubNubMessage.fn.lowercase(Locale.getDefault()), pubNubMessage.ln.lowercase(Locale.getDefault()))
                    }
                    comment.user.id = Integer.valueOf(pubNubMessage.uid)
                    comment.user.name = pubNubMessage.fn + " " + pubNubMessage.ln
                    comment.user.picture = pubNubMessage.p
                    val userId = Integer.valueOf(pubNubMessage.uid)
                    if (userId > 0) {
                        subscription = followUnfollowUserPresenter.getUser(userId)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(object : SingleSubscriber<User>() {
                                override fun onSuccess(user: User) {
                                    // The fetched user replaces the one built from the message, so
                                    // the comment shows the full profile.
                                    comment.user = user
                                    onCommentEvent(comment)
                                }

                                override fun onError(error: Throwable) {
                                    onCommentEvent(comment)
                                }
                            })
                        unsubscribeFollow()
                    } else {
                        onCommentEvent(comment)
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception Caught: " + e)
                    }
                }
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating courses count in UI ==>> %s", ex.message)
            }
        }
    }
}
