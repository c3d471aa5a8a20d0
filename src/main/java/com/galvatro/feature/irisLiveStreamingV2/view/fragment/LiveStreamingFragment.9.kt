package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Display
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.bambuser.broadcaster.BroadcastStatus
import com.bambuser.broadcaster.Broadcaster
import com.bambuser.broadcaster.CameraError
import com.bambuser.broadcaster.ConnectionError
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.LoadDataFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * Fragment that runs a live broadcast: it observes the broadcaster's callbacks and acts as both
 * the publish view and the live stream view.
 */
@Instrumented public class LiveStreamingFragment : LoadDataFragment(), Broadcaster.Observer, PublishVideoStreamingView, LiveStreamView {
  
  @BindView(R.id.surfaceViewLayout)
  lateinit var mSurfaceViewLayout: RelativeLayout 
   
  @BindView(R.id.live_icon)
  lateinit var mLikeIconView: AppCompatImageView 
   
  @BindView(R.id.timer_live_view)
  lateinit var mTimerLiveView: AppCompatTextView 
   
  @BindView(R.id.timer_live_count_view)
  lateinit var mTimerLiveCountView: AppCompatTextView 
   
  @BindView(R.id.live_stream_bottom_layout)
  lateinit var mLiveStreamInfoBottomLayoutView: RelativeLayout 
   
  @BindView(R.id.rl_users)
  lateinit var mUsersToggle: RelativeLayout 
   
  @BindView(R.id.live_stream_close_image)
  lateinit var mLiveStreamCloseImageView: AppCompatImageView 
   
  @BindView(R.id.like_main_layout)
  lateinit var mLikeMainLayout: RelativeLayout 
   
  @BindString(R.string.live_stream_info_text)
  lateinit var mLiveStreamInfoText: String 
   
  @BindString(R.string.some_thing_wrong_message)
  lateinit var mUploadFailureMessage: String 
   
  @BindString(R.string.live_stream_video_streaming_end_title)
  lateinit var mLiveStreamEndDialogTitle: String 
   
  @BindString(R.string.create_link_unauthorised_error_display_msg)
  lateinit var mUnAuthorisedContentMsg: String 
   
  @BindString(R.string.streaming_status_live)
  lateinit var mLiveLabel: String 
   
  @BindString(R.string.live_stream_end_button_message)
  lateinit var mLiveStreamEndButtonMessageText: String 
   
  @BindString(R.string.tag_static_text)
  lateinit var mTagsLabel: String 
   
  @BindString(R.string.fields_are_required)
  lateinit var mValidationMsg: String 
   
  /**
   * Holds the config value stored under "iris.application.id", read in onCreateView.
   */
  private var streamTitle2: String? = null 
   
  private var unbinder: Unbinder? = null 
   
  private var organization: Organization? = null 
   
  private var display: Display? = null 
   
  private var streamTitle: String? = null 
   
  private var card: Card? = null 
   
  private var cardCreationSetting: CardCreationSetting? = null 
   
  private var likeHandler: Handler? = null 
   
  private var commentHandler: Handler? = null 
   
  private var currentUser: User? = null 
   
  private val subscriptions: CompositeSubscription? = null 
   
  private var context: Context? = null 
   
  /**
   * Default privacy for the stream card; true only when the user may mark content private and the
   * organization makes cards private by default.
   */
  private var isPrivate: Boolean = false 
   
  private var activity: LiveStreamingActivity? = null 
   
  private var listener: LiveStreamingListener? = null 
   
  /**
   * While true, the close button does nothing, so the stop request is not sent to the host twice.
   */
  private var isClosing: Boolean = false 
   
  private var isCancelAllowed: Boolean = false 
   
  private var orientationListener: OrientationEventListener? = null 
   
  private var pendingRunnable: Runnable? = null 
   
  /*
   * Flag indicating whether a stream has been successfully started, i.e. we have recieved an onBroadcastInfoAvailable
   */
  private var broadcastInfoReceived: Boolean = false 
   
  /**
   * Reset to 0 each time the broadcaster reports CAPTURING.
   */
  private var elapsedBroadcastTime: Long = 0 
   
  /**
   * Starts at 100 and goes back to 100 on every CAPTURING status.
   */
  private var retryDelay: Long = 100 
   
  private var pubNubService: PubNubMessagingService? = null 
   
  /**
   * ARGB color int parsed from the organization's primary color, not a style resource id.
   */
  private var dialogStyle: Int = 0 
   
  private var isConnected: Boolean = false 
   
  private var hasStoppedStreaming: Boolean = false 
   
  /**
   * Set by send, receive and disconnect errors and by flagStreamStopped. It is never cleared in
   * this class, so once set, every later connection error shows the interrupted dialog again.
   */
  private var connectionInterrupted: Boolean = false 
   
  private var downloadSpeedTimeoutRunnable: Runnable? = null
   
  private lateinit var broadcastReceiver: BroadcastReceiver 
  
  
  /**
   * Does nothing when either the runnable or the handler is null.
   */
  public fun removeDownloadSpeedTimeout() {
    if (EdDataConstant.enableFlag) Timber.e("called removeCallbacksForDownLoadSpeedTimeoutHandler()")
    if (downloadSpeedTimeoutRunnable != null && commentHandler != null) {
      commentHandler!!.removeCallbacks(downloadSpeedTimeoutRunnable)
    }
  }
  
  /**
   * Marks the stream as both stopped and interrupted before showing the dialog, so later checks of
   * either flag agree.
   */
  public fun flagStreamStopped() {
    hasStoppedStreaming = true
    connectionInterrupted = true
    showStreamInterruptedDialog()
  }
  
  @OnClick(R.id.live_stream_close_image)
  public fun liveStreamCloseAction() {
    if (EdDataConstant.enableFlag) Timber.e("Closing the Activity using finish() ")
    // The listener is null when the host activity does not implement LiveStreamingListener, and
    // then closing has no effect.
    if (!isClosing && listener != null) {
      listener!!.onStreamStopped()
    }
  }
  
  @OnClick(R.id.live_stream_setting_image)
  public fun liveStreamSettingAction() {
    // Created lazily and then kept, so edits made on the settings screen carry over between
    // openings; only the privacy flag is overwritten each time.
    if (isNull(cardCreationSetting)) {
      cardCreationSetting = CardCreationSetting()
    }
    cardCreationSetting?.mIsPrivateContent = isPrivate
    CardNavigator.openCardCreationSettings(context, "video_stream", null, false, cardCreationSetting, "live_stream_screen",
        currentUser, "live_stream_screen", true)
  }
  
  /**
   * The host is told about the new card before the creation and edit steps run, so it already
   * holds the card those steps use.
   */
  public override fun showCardDetails(card: Card?) {
    this.card = card
    listener?.onVideoStreamCardChanged(this.card)
    openCardCreation()
    publishCardEdit()
  }
  
  public override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Keeps the capture orientation in step with the display rotation while the service runs
    orientationListener = object : OrientationEventListener(context) {
      public override fun onOrientationChanged(orientation: Int) {
        if (isNotNull(irisVideoCaptureService)) {
          val irisService = irisVideoCaptureService
          if (irisService != null && irisService.isRunning) {
            // Both rotation arguments come from the same display value.
            val display = this@LiveStreamingFragment.display
            if (display != null) {
              val irisVideoCaptureService = irisVideoCaptureService
              irisVideoCaptureService?.updateOrientation(display.rotation, display.rotation, 1, 1)
            }
          }
        }
      }
    }
    // Runs after the orientation listener exists, so the presenters and receiver set up here can
    // rely on it.
    injectAndRegisterPresenters()
    setupCommentInput()
    inflateUserPreviewDialog()
    registerUploadReceiver()
  }
  
  public override fun onBroadcastIdAvailable(s: String) {
    if (EdDataConstant.enableFlag) Timber.b("IRIS callback onBroadcastIdAvailable() => s : " + s)
  }
  
  public override fun onBroadcastInfoAvailable(videoId: String, url: String) {
    if (EdDataConstant.enableFlag) {
      Timber.b("IRIS callback onBroadcastInfoAvailable() => videoId: " + videoId + " and url: " + url)
      Timber.b("Broadcast with id " + videoId + "published")
    }
    // The started flag and the start request depend on a card being present; the request is sent
    // only when the card has a video stream id.
    if (isNotNull(card)) {
      broadcastInfoReceived = true
      card?.videoStream?.id?.let { startVideoStreamPresenter.start(it) }
    }
  }
  
  public override fun onCameraError(cameraError: CameraError) {
    if (EdDataConstant.enableFlag) Timber.e("IRIS callback onCameraError() =>  errorMessage: " + cameraError)
    showMessage(failedToConnectCamera)
  }
  
  public override fun onCameraPreviewStateChanged() {
    if (EdDataConstant.enableFlag) Timber.b("IRIS callback onCameraPreviewStateChanged()")
  }
  
  public override fun onChatMessage(s: String) {
    if (EdDataConstant.enableFlag) Timber.b("IRIS callback  onChatMessage() => message : " + s)
  }
  
  /**
   * CONNECT_FAILED only clears isConnected and shows a retry message. It does not mark the stream
   * as interrupted, so that dialog appears only if an earlier error already set the flag.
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
      if (EdDataConstant.enableFlag) Timber.b("Stream interrupted  by connection error . Showing stream Interupted dialog")
      showStreamInterruptedDialog()
    }
  }
  
  public override fun onConnectionStatusChange(status: BroadcastStatus) {
    if (EdDataConstant.enableFlag) Timber.b("IRIS callback onConnectionStatusChange() => BroadcastStatus :" + status)
    // STARTING keeps the screen on; IDLE turns that off and releases the orientation lock;
    // CAPTURING resets the timing values before health monitoring starts; FINISHING stops the
    // stream.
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
  
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // context is the host activity. The typed activity and listener stay null unless the host
    // implements those types, and then user, organization and card also stay null.
    val activity: FragmentActivity? = getActivity()
    context = activity
    if (activity is LiveStreamingActivity) {
      this.activity = activity as LiveStreamingActivity
    }
    if (activity is LiveStreamingListener) {
      this.listener = activity as LiveStreamingListener
    }
    if (listener != null) {
      this.currentUser = this.listener!!.currentUser
      this.organization = this.listener!!.organization
      this.card = this.listener!!.videoStreamCard
      // Organization id 0 is used when no organization is known.
      dialogStyle = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, if ((organization != null)) organization!!.id else 0))
    }
    // Falls back to organization id 0 when there is no current user.
    showSkillLimit(if ((currentUser != null)) currentUser!!.organizationId else 0)
  }
  
  public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val rootView = inflater.inflate( R.layout.livestreaming_fragment, container, false) as ViewGroup
    // Binding must come first, before anything here touches bound views or strings.
    unbinder = ButterKnife.bind(this@LiveStreamingFragment, rootView)
    pubNubService = PubNubMessagingService.getInstance(context?.applicationContext)
    streamTitle2 = EdDomainUtility.getConfigMap(context, EdDomainUtility.getConfigKey(context))["iris.application.id"] as String?
    display = requireActivity().windowManager.defaultDisplay
    isPrivate = UserPermissionUtil.canMarkAsPrivate(currentUser) && UserPermissionUtil.isPrivateCardByDefault(organization)
    requestMissingPermissions(requiredPermissions, 2)
    initLoadingAnimations()
    return rootView
  }
  
  /**
   * cancelHideTask runs before super.onDestroy. Capture is stopped and the upload receiver
   * unregistered only here, not in onDestroyView.
   */
  public override fun onDestroy() {
    if (EdDataConstant.enableFlag) Timber.b("called onDestroy()")
    cancelHideTask()
    super.onDestroy()
    if (EdDataConstant.enableFlag) Timber.b("called IrisVideoCaptureService.onActivityDestroy()")
    eventBus.unregister(this)
    irisVideoCaptureService.stop()
    // Drops the pending timer task so it cannot run after the fragment is gone.
    if (pendingRunnable != null) {
      timerHandler?.removeCallbacks(pendingRunnable)
    }
    context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver) }
  }
  
  /**
   * Presenter work tied to the view is stopped first, and the view bindings are released last.
   */
  public override fun onDestroyView() {
    super.onDestroyView()
    pingVideoStreamServerPresenter.stop()
    createVideoStreamPresenter.release()
    startVideoStreamPresenter.cancel()
    stopVideoStreamingPresenter.cancel()
    videoStreamViewersPresenter.cancel()
    followUnfollowUserPresenter.cancel()
    subscriptions?.c()
    if ((unbinder != null)) {
      unbinder?.unbind()
    }
  }
  
  /**
   * Contract the host activity must implement to supply the user, organization and card and to
   * receive stop, summary and card change events.
   */
  public interface LiveStreamingListener {
    public fun onStreamStopped()
    
    public val currentUser: User?
    
    public val organization: Organization?
    
    public val videoStreamCard: Card?
    
    public fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?, joinedUserList: List<User?>?)
    
    public fun isStreamActive(): Boolean
    
    public fun onVideoStreamCardChanged(videoStreamCard: Card?)
    
    public val sessionManager: SessionManagerService?
    
    public val cardId: String?
  }
}
