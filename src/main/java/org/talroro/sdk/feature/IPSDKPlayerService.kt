/*
 * Runs a foreground Android service that plays a tour of steps over the app's current screen:
 * message cards, image cards, video cards and inline tooltips anchored to a view. A local
 * broadcast loads steps from StepsHolder into a list iterator. playNextStep advances that iterator
 * and playStep dispatches by step_type. Each step's Next button, tooltip dismissal or delayed
 * runnable calls playNextStep again, so control loops until the iterator is exhausted. Steps whose
 * target activity or view is not yet present are polled once a second on a Timer and give up with
 * a dialog. Per-step timings collect in stepDetails and are pushed as analytics when the tour
 * finishes or is abandoned, and the companion flag running gates the step methods.
 */
package org.talroro.sdk.feature

import GarroNia.OPEN_BRACE.AnalyticsEventBuilder
import GarroNia.OPEN_BRACE.AudioPlayer
import GarroNia.OPEN_BRACE.Constants
import GarroNia.OPEN_BRACE.DeviceUtils
import GarroNia.OPEN_BRACE.FloatingOverlayManager
import GarroNia.OPEN_BRACE.ImageLoader
import GarroNia.OPEN_BRACE.PlaybackListener
import GarroNia.OPEN_BRACE.PlayerFactory
import GarroNia.OPEN_BRACE.PlayerStateListener
import GarroNia.OPEN_BRACE.PushClientCallback
import GarroNia.OPEN_BRACE.StepsHolder
import GarroNia.OPEN_BRACE.ViewFinder

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import com.player.sdk.R

import java.util.Timer
import java.util.TimerTask

import org.talroro.sdk.accessibilityService.EventData
import org.talroro.sdk.restapi.model.InsightAnalyticsPushClientBody
import org.talroro.sdk.restapi.model.InsightAnalyticsStepsDetail
import org.talroro.sdk.restapi.model.PushClientApiResponse
import org.talroro.sdk.restapi.model.TourSteps
import org.talroro.sdk.restapi.model.User
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil
import org.talroro.sdk.util.popuptooltip.Tooltip

import timber.log.Timber

/**
 * Implements PushClientCallback so the analytics repository can report the result of each push;
 * both callbacks below ignore it.
 */
class IPSDKPlayerService : Service(), PushClientCallback {
  /**
   * ExoPlayer of the current video step. showVideoStep creates it, releasePlayer nulls it, and
   * eventReceiver pauses it when the app leaves the foreground.
   */
  var player: SimpleExoPlayer? = null
  /**
   * Polling timer shared by scheduleViewCheck and scheduleActivityCheck. Both schedule through
   * timer?., so a caller must assign a Timer first or nothing is scheduled.
   */
  private var timer: Timer? = null
  /**
   * Polling tick counter, reset to 0 when a step starts and when its target is found. The period
   * is 1000 ms and the first tick runs at once, so tick 11 (about 10 s in) is the first with a
   * count above 10 and shows the no-element dialog.
   */
  private var elapsedSeconds = 0
  /**
   * Cursor over tourSteps. Because it has already moved past the step being shown, hasNext() being
   * false means that step is the last one, and the Finish label is shown.
   */
  private var stepIterator: ListIterator<TourSteps>? = null
  /**
   * Timing records of the steps shown in this tour. loadTourSteps clears it, recordStep appends to
   * it, and sendStepsAnalytics sends all of it.
   */
  private val stepDetails = ArrayList<InsightAnalyticsStepsDetail>()
  private lateinit var analyticsRepository: InsightAnalyticsForGuidePlayRepository
  private lateinit var currentStepDetail: InsightAnalyticsStepsDetail
  /**
   * Set only by loadTourSteps. Reading it earlier throws UninitializedPropertyAccessException,
   * which is why sendGuideAnalytics checks isInitialized.
   */
  private lateinit var tourSteps: List<TourSteps>
  var helper = ViewFinder()
  private var lastShownTime: Long = 0
  /**
   * Set when a step's view is shown and read by recordStep as the step's start time. The end time
   * is the moment of recording.
   */
  private var stepStartTime: Long = 0
  private var stepEndTime: Long = 0
  /**
   * Set in onStartCommand, but sendStepsAnalytics overwrites it with the first record's start time
   * whenever any records exist.
   */
  private var guideStartTime: Long = 0
  private var guideEndTime: Long = 0
  /**
   * Holds nextStepRunnable while an automatic advance is pending. nextStepRunnable nulls it when
   * it fires, so non-null means an advance is still queued.
   */
  private var handler: Handler? = null
  /**
   * Set in onCreate. AudioPlayer is looked up with it where no activity may be current.
   */
  private var appContext: Context? = null
  private lateinit var sessionManager: AppSessionManager
  private lateinit var user: User
  private lateinit var appClientId: String
  private lateinit var appClientSecret: String
  private var currentStep: TourSteps? = null
  /**
   * Reset to 0 before loadStepImage, which returns early once the value reaches 1.
   */
  private var loadAttempts = 0
  /**
   * Notification id passed to startForeground. Posting again with this id replaces the service
   * notification.
   */
  private val notificationId = 1001
  private val channelId = "player_service_channel"
  private val channelName = "Player running"
  /**
   * The step iterator's nextIndex() right after the current step was taken, so it is the 1-based
   * position of that step. For example it is 1 for the first step and equals tourSteps.size on the
   * last step. The step itself is tourSteps[currentStepIndex - 1].
   */
  private var currentStepIndex: Int? = 0
  /**
   * Only read, in sendGuideAnalytics, where true suppresses the abandon report.
   */
  private var stopped = false

  /**
   * Nulls handler before advancing so handler again means "no advance pending" by the time the
   * next step may schedule a new one.
   */
  private val nextStepRunnable = Runnable {
    handler = null
    playNextStep()
  }

  private val clearHandlerRunnable = Runnable {
    handler = null
  }

  /**
   * Removes only the queued nextStepRunnable. The handler reference itself is kept.
   */
  private fun cancelPendingNext() {
    handler?.removeCallbacks(nextStepRunnable)
  }

  /**
   * Nulling after release turns later player?. calls into no-ops, and eventReceiver's null check
   * then skips pausing.
   */
  fun releasePlayer() {
    player?.release()
    player = null
  }

  /**
   * Setting playWhenReady to false pauses without releasing, so resumePlayback can continue from
   * the same position.
   */
  fun pausePlayback() {
    player?.playWhenReady = false
    player?.playbackState
  }

  fun resumePlayback() {
    player?.playWhenReady = true
    player?.playbackState
  }

  /**
   * If the floating overlay view is attached to the root, it is made visible 500 ms later on the
   * main thread. If it is absent, onActivityStarted is replayed for the current activity on
   * FloatingOverlayManager's lifecycle callbacks. Nothing happens when those callbacks or the
   * activity are null.
   */
  fun showOverlay() {
    val activity: Activity?
    val root = helper.getRootView()
    // 4989: floating overlay view
    val overlayView = root.findViewById<View>(Constants.OVERLAY_VIEW_ID)
    if (overlayView != null) {
      Handler(Looper.getMainLooper()).postDelayed({
        overlayView.visibility = View.VISIBLE
      }, 500)
    }
    if (overlayView == null) {
      activity = helper.getCurrentActivity()
      if (activity != null) {
        FloatingOverlayManager.lifecycleCallbacks?.onActivityStarted(activity)
      }
    }
  }

  /**
   * The visibility change is posted to the main looper because scheduleViewCheck and
   * scheduleActivityCheck call this from the Timer thread.
   */
  fun hideOverlay() {
    val root = helper.getRootView()
    // 4989: floating overlay view
    val overlayView = root.findViewById<View>(Constants.OVERLAY_VIEW_ID)
    if (overlayView != null) {
      Handler(Looper.getMainLooper()).post { overlayView.visibility = View.GONE }
    }
  }

  /**
   * Only inline tooltip steps are rebuilt after a configuration change: the old tooltip is removed
   * and the step replayed 1000 ms later. playStep adds its own DELAY_MILLIS_2000 for inline steps,
   * so with a value of 2000 the tooltip reappears about 3 s after the change.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    val step = currentStep ?: return
    if (step.step_type.equals("inline")) {
      removeTooltipView()
      Handler(Looper.getMainLooper()).postDelayed({
        playStep(step)
      }, 1000)
    }
  }

  /**
   * Tears down all tour state. It clears running first so any pending callback that checks it
   * bails out. It then drops the pending advance and the polling timer, removes step views, the
   * foreground notification (API 24+), audio and the tooltip, and finally restores the floating
   * overlay. It is reached from onDestroy, onTaskRemoved, the stop intent, and step methods that
   * find running false.
   */
  private fun stopGuide() {
    running = false
    // The receiver is unregistered first, whether or not a current activity exists.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver)
    currentStep = null
    cancelPendingNext()
    cancelTimer()
    removeOverlayViews()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      stopForeground(STOP_FOREGROUND_REMOVE)
    }
    helper.getCurrentActivity()?.let {
      AudioPlayer.getInstance(it).stop()
    }
    val tooltipView = helper.getRootView().findViewWithTag<View>(Constants.TOOLTIP_TAG)
    helper.getRootView().removeView(tooltipView)
    showOverlay()
  }

  /**
   * Posted to the main looper because the polling timers call it from their own thread. The OK
   * button stops the service, and onDestroy then runs stopGuide.
   */
  private fun showNoElementDialog() {
    Handler(Looper.getMainLooper()).post {
      CommonUtil.showPositiveDialog(
        helper.getCurrentActivity(),
        getString(R.string.no_element_found),
        getString(R.string.ipsdk_ok),
        { _, _ -> stopSelf() },
        false
      )
    }
  }

  /**
   * Builds a centered image card, adds it to the activity's content frame, records the step at
   * once and starts loading the image. The image's audio is played only once the bitmap arrives.
   * Requires a current activity, since the !! throws otherwise.
   */
  private fun showImageStep(step: TourSteps) {
    val activity = helper.getCurrentActivity()!!
    val root = helper.getRootView()
    val container: ViewGroup? = root.findViewById(android.R.id.content)
    val imageStepView: View? = helper.createImageStepView(activity)
    val imageCardView: CardView? = imageStepView?.findViewById(R.id.cv_imageStepPlayer_container)
    val imageStepIcon: AppCompatImageView? = imageStepView?.findViewById(R.id.iv_imageStepPlayer_imageView)
    val nextButton: AppCompatButton? = imageStepView?.findViewById(R.id.btn_imageStepPlayer_next)
    val imageProgressBar: ProgressBar? = imageStepView?.findViewById(R.id.progress_bar)
    val imageNo: AppCompatTextView? = imageStepView?.findViewById(R.id.tv_imageStepPlayer_imageStepNo)
    val imageClose: AppCompatImageView? = imageStepView?.findViewById(R.id.iv_imageStepPlayer_close)
    nextButton?.isAllCaps = false
    nextButton?.visibility = View.VISIBLE
    nextButton?.text = if (stepIterator?.hasNext() == true) getString(R.string.ipsdk_bt_next) else getString(R.string.ipsdk_finish_step)
    helper.getCurrentActivity()?.let { currentActivity ->
      val screenWidth = CommonUtil.getScreenWidth(currentActivity)
      val screenHeight = CommonUtil.getScreenHeight(currentActivity)
      // The card is 85% of screen width and 85% of screen height minus the action bar. On a
      // 1080×1920 screen with a 168 px bar: width 1080 − 162 = 918 and height 1920 − 288 − 168 =
      // 1464. Integer division truncates.
      val widthPadding = screenWidth * 15 / 100
      val heightPadding = screenHeight * 15 / 100
      val actionBar = CommonUtil.getActionBarHeight(currentActivity)
      val desiredWidth = screenWidth - widthPadding
      val desiredHeight = screenHeight - heightPadding - actionBar
      val params = FrameLayout.LayoutParams(desiredWidth, desiredHeight)
      params.gravity = (Gravity.CENTER)
      imageStepView?.layoutParams = params
    }
    container?.addView(imageStepView)
    // Shows the step's own order over the tour length, e.g. step_order "2" with 5 steps gives
    // "Step : 2/5".
    imageNo?.text = "Step : " + (step.step_order + "/") + tourSteps.size
    nextButton?.setOnClickListener {
      playNextStep()
    }
    if (!step.image_url.isNullOrEmpty()) {
      imageStepView?.visibility = View.VISIBLE
      recordStep(step.step_id, step.step_title, step.step_order)
      if (imageProgressBar != null) {
        imageProgressBar.visibility = View.VISIBLE
        loadAttempts = 0
        // Audio and image URLs are both the step field with the user's CDN signature appended.
        loadStepImage(
          step.step_audio + sessionManager.getUser().getCdnSignature(),
          step.screen_url + sessionManager.getUser().getCdnSignature(),
          imageStepIcon,
          imageProgressBar
        )
      }
    }
    // Reports the tour as abandoned before stopping. onDestroy then runs stopGuide for the rest of
    // the cleanup.
    imageClose?.setOnClickListener {
      reportAbandoned()
      removeOverlayViews()
      stopSelf()
    }
    lastShownTime = System.currentTimeMillis()
    stepStartTime = System.currentTimeMillis()
  }

  /**
   * Builds the video card with the same 85% sizing as the image card. Unlike the image step, this
   * step is recorded when Next is tapped, so its end time is the tap time. The ExoPlayer is
   * created only when step_video_url is non-empty.
   */
  private fun showVideoStep(step: TourSteps) {
    val root = helper.getRootView()
    val container: ViewGroup? = root.findViewById(android.R.id.content)
    val activity: Activity = helper.getCurrentActivity()!!
    val videoStepView: View? = helper.createVideoStepView(activity)
    val videoStepPlayer: PlayerView? = videoStepView?.findViewById(R.id.epv_video_step_player)
    val nextButton: AppCompatButton? = videoStepView?.findViewById(R.id.btn_imageStepPlayer_next)
    val videoProgress: ProgressBar? = videoStepView?.findViewById(R.id.progress_bar)
    val videoNo: AppCompatTextView? = videoStepView?.findViewById(R.id.tv_imageStepPlayer_imageStepNo)
    val videoClose: AppCompatImageView? = videoStepView?.findViewById(R.id.iv_videoStepPlayer_close)
    nextButton?.isAllCaps = false
    nextButton?.visibility = View.VISIBLE
    nextButton?.text = if (stepIterator?.hasNext() == true) getString(R.string.ipsdk_bt_next) else getString(R.string.ipsdk_finish_step)
    helper.getCurrentActivity()?.let { currentActivity ->
      val screenWidth = CommonUtil.getScreenWidth(currentActivity)
      val screenHeight = CommonUtil.getScreenHeight(currentActivity)
      val widthPadding = screenWidth * 15 / 100
      val heightPadding = screenHeight * 15 / 100
      val actionBar = CommonUtil.getActionBarHeight(currentActivity)
      val desiredWidth = screenWidth - widthPadding
      val desiredHeight = screenHeight - heightPadding - actionBar
      val params = FrameLayout.LayoutParams(desiredWidth, desiredHeight)
      params.gravity = Gravity.CENTER
      videoStepView?.layoutParams = params
    }
    container?.addView(videoStepView)
    videoNo?.text = "Step : " + ((step.step_order + "/") + tourSteps.size)
    // Releases the player before advancing so the video does not keep playing under the next step.
    nextButton?.setOnClickListener {
      releasePlayer()
      recordStep(step.step_id, step.step_title, step.step_order)
      playNextStep()
    }
    videoClose?.setOnClickListener {
      releasePlayer()
      reportAbandoned()
      stopSelf()
    }
    if (!step.step_video_url.isNullOrEmpty()) {
      videoProgress?.visibility = View.VISIBLE
      videoStepPlayer?.visibility = View.VISIBLE
      player = PlayerFactory.createPlayer(helper.getCurrentActivity()!!, videoStepPlayer!!)
      val videoUri = Uri.parse(step.step_video_url + user.getCdnSignature())
      // Shows the progress bar only while buffering and hides it once the player is ready, idle or
      // ended.
      PlayerFactory.prepareMedia(videoUri, helper.getCurrentActivity()!!, player!!,
        object : PlayerStateListener {
          override fun onReady() {
            try {
              videoProgress?.visibility = View.GONE
            } catch (e: Exception) {
              if (CommonUtil.debugMode) Timber.e(e)
            }
          }

          override fun onBuffering() {
            try {
              videoProgress?.visibility = View.VISIBLE
            } catch (e: Exception) {
              if (CommonUtil.debugMode) Timber.e(e)
            }
          }

          override fun onIdle() {
            videoProgress?.visibility = View.GONE
          }

          override fun onEnded() {
            videoProgress?.visibility = View.GONE
          }
        })
    }
    lastShownTime = System.currentTimeMillis()
    stepStartTime = System.currentTimeMillis()
  }

  /**
   * Used for "message" steps. If the current activity's class name matches the step's
   * activityClassName, the message card is shown now. Otherwise the activity is polled once a
   * second. With no current activity nothing is shown and no polling starts.
   */
  private fun startInlineStep(s: TourSteps) {
    val data = toEventData(s)
    elapsedSeconds = 0
    cancelTimer()
    // Check activity name
    if (data != null) {
      val activity = helper.getCurrentActivity()
      if (activity != null) {
        if (data.activityClassName == activity.javaClass.name) {
          showMessageStep(data)
        } else {
          if (timer == null) timer = Timer()
          scheduleActivityCheck(data)
        }
      }
    }
  }

  override fun onCreate() {
    super.onCreate()
    appContext = this
  }

  /**
   * Returns null, so the service can only be started, not bound.
   */
  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  override fun onStartCommand(
    intent: Intent?,
    flags: Int,
    startId: Int
  ): Int {
    // Stop requested from notification
    if (intent?.hasExtra(Constants.STOP_SERVICE_KEY) == true) {
      cancelTimer()
      sendGuideAnalytics()
      stopGuide()
      stopSelf()
      return START_STICKY
    }
    // Both this registration and the one below use the same receiver, which dispatches on the
    // "event_event" extra rather than on the intent action.
    val filter = IntentFilter("event_play_inline_guide")
    LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, filter)
    running = true
    sessionManager = AppSessionManager(applicationContext)
    user = sessionManager.getUser()
    appClientId = sessionManager.getAppClientId()
    appClientSecret = sessionManager.getAppClientSecret()
    analyticsRepository = InsightAnalyticsForGuidePlayRepository(this)
    analyticsRepository.setResponseInterface(this)
    guideStartTime = System.currentTimeMillis()

    // Tapping the notification re-delivers an intent to this service carrying STOP_SERVICE_KEY,
    // which takes the early-stop branch above.
    val stopIntent = Intent(this, IPSDKPlayerService::class.java).apply {
      putExtra(Constants.STOP_SERVICE_KEY, Constants.SERVICE_STOP_CODE)
    }
    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so only
    // the newest stop intent is live.
    val stopPendingIntent = PendingIntent.getService(
      this,
      1011,
      stopIntent,
      PendingIntent.FLAG_CANCEL_CURRENT
    )
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from API 26. Below that, channelId is passed to the builder, which does
    // not use it.
    val notificationChannelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createNotificationChannel(notificationManager)
    } else channelId
    val notification = NotificationCompat.Builder(this, notificationChannelId)
      .setOngoing(true)
      .setSmallIcon(R.drawable.ipsdk_ic_sdk_launcher)
      .setContentText(getString(R.string.tap_to_stop))
      .setCategory("service")
      .setContentIntent(stopPendingIntent)
      .build()
    startForeground(notificationId, notification)

    val appStatusFilter = IntentFilter(Constants.EVENT_APP_STATUS)
    LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, appStatusFilter)

    return START_STICKY
  }

  /**
   * The channel is constructed with IMPORTANCE_HIGH, but importance is overwritten to
   * IMPORTANCE_NONE before registration, so NONE is what gets registered.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  private fun createNotificationChannel(notificationManager: NotificationManager): String {
    val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
    channel.importance = NotificationManager.IMPORTANCE_NONE
    channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    notificationManager.createNotificationChannel(channel)
    return channelId
  }

  /**
   * Sends the completion report (flag 1) only when the last step was reached. For example, with 5
   * steps currentStepIndex is 5, and tour and application ids come from tourSteps[4].
   */
  private fun reportFinishedGuide() {
    val idx = currentStepIndex ?: return
    if (idx == tourSteps.size) {
      val lastIndex = idx - 1
      val tourId = tourSteps[lastIndex].tour_id
      val applicationId = tourSteps[lastIndex].application_id
      sendStepsAnalytics(stepDetails, 1, tourId, applicationId)
    }
  }

  /**
   * Analytics are sent before stopGuide because stopGuide clears running, which sendGuideAnalytics
   * requires.
   */
  override fun onTaskRemoved(rootIntent: Intent?) {
    super.onTaskRemoved(rootIntent)
    sendGuideAnalytics()
    stopGuide()
  }

  override fun onDestroy() {
    super.onDestroy()
    stopGuide()
  }

  /**
   * The load is posted to the main looper. On success the bitmap is set and the step audio played
   * only if the media step view is still in the content frame, so a late bitmap after the user
   * moved on plays no audio. Failure has no callback, so the progress bar then stays visible.
   */
  private fun loadStepImage(
    stepAudio: String,
    stepImage: String,
    imageStepIcon: AppCompatImageView?,
    imageProgressBar: ProgressBar
  ) {
    if (imageStepIcon == null || loadAttempts >= 1) return
    imageProgressBar.visibility = View.VISIBLE
    val imageCallback = object : ImageLoader.ImageLoadingCallback {
      override fun onBitmapLoaded(bitmap: Bitmap) {
        imageProgressBar.visibility = View.GONE
        val container = helper.getRootView().findViewById<ViewGroup?>(android.R.id.content)
        // 4987: image step view still shown
        val imageStepView = container?.findViewById<View>(Constants.MEDIA_STEP_VIEW_ID)
        if (imageStepView != null) {
          imageStepIcon.setImageBitmap(bitmap)
          AudioPlayer.getInstance(helper.getCurrentActivity()).play(stepAudio)
        }
      }
    }
    Handler(Looper.getMainLooper()).post {
      ImageLoader.loadBitmapIntoView(
        applicationContext,
        stepImage, imageStepIcon,
        imageCallback
      )
    }
  }

  /**
   * Looks up the step's target view in the current activity. A visible target gets its audio and
   * tooltip at once. A missing or off-screen target, including when there is no activity, starts
   * once-a-second polling.
   */
  private fun showTooltipStep(s: TourSteps) {
    val audioData: EventData? = toEventData(s)
    elapsedSeconds = 0
    if (audioData != null) {
      val activity = helper.getCurrentActivity()
      val view = if (activity != null) {
        helper.findViewForEvent(activity, helper.getRootView(), audioData)
      } else null
      if (view != null && helper.isViewVisibleOnScreen(view)) {
        cancelTimer()
        lastShownTime = System.currentTimeMillis()
        stepStartTime = System.currentTimeMillis()
        playAudioStep(view, audioData)
      } else {
        if (timer == null) timer = Timer()
        scheduleViewCheck(audioData)
      }
    }
  }

  /**
   * Polls for the target view on the Timer thread every 1000 ms, starting immediately. A found and
   * visible view plays the step. A found but off-screen view triggers scrolling of its nearest
   * enclosing scroll view. After more than 10 ticks the no-element dialog is shown. running is
   * checked only when scheduling, while stopGuide cancels the timer itself.
   */
  private fun scheduleViewCheck(data: EventData) {
    if (!running) {
      stopGuide(); return
    }
    timer?.scheduleAtFixedRate(object : TimerTask() {
      override fun run() {
        elapsedSeconds++
        hideOverlay()
        val stepView = helper.findViewForEvent(
          helper.getCurrentActivity(),
          helper.getRootView(), data
        )
        if (stepView != null && helper.isViewVisibleOnScreen(stepView)) {
          elapsedSeconds = 0
          cancelTimer()
          playAudioStep(stepView, data)
        } else {
          if (stepView != null) scrollToTarget(stepView, stepView)
          if (timer == null) timer = Timer()
          if (elapsedSeconds > 10) {
            cancelTimer()
            showNoElementDialog()
          }
        }
      }
    }, 0, 1000)
  }

  /**
   * Same polling as scheduleViewCheck, but waits for the current activity's class name to equal
   * the step's activityClassName and then shows the message card.
   */
  private fun scheduleActivityCheck(data: EventData) {
    if (!running) {
      stopGuide(); return
    }
    timer?.scheduleAtFixedRate(object : TimerTask() {
      override fun run() {
        elapsedSeconds++
        hideOverlay()
        // A tick with no current activity does not match and keeps polling.
        if (data.activityClassName.equals(helper.getCurrentActivity()?.javaClass?.name)) {
          elapsedSeconds = 0
          cancelTimer()
          showMessageStep(data)
        } else {
          if (timer == null) timer = Timer()
          if (elapsedSeconds > 10) {
            cancelTimer()
            showNoElementDialog()
          }
        }
      }
    }, 0, 1000)
  }

  /**
   * Plays the step's audio, then shows the tooltip. If the view has gone off-screen, polling
   * restarts only while elapsedSeconds is below 10; otherwise it returns without showing anything.
   * On audio failure the tooltip is still shown.
   */
  private fun playAudioStep(view: View, data: EventData) {
    if (!running) {
      cancelTimer(); return
    }
    // If view not visible anymore re-schedule checks
    if (!helper.isViewVisibleOnScreen(view)) {
      if (elapsedSeconds < 10) {
        if (timer == null) timer = Timer()
        scheduleViewCheck(data)
      }
      return
    }
    // Scroll into view if target is inside RecyclerView
    if (view.parent.parent.parent is RecyclerView) {
      val recyclerView = view.parent.parent.parent as RecyclerView
      val index = recyclerView.getChildAdapterPosition(view.parent.parent as View)
      try {
        recyclerView.smoothScrollToPosition(index)
      } catch (e: Exception) {
        if (CommonUtil.debugMode) Timber.e("Exception caught in playStep %s", e.message)
      }
    }
    AudioPlayer.getInstance(helper.getCurrentActivity()).playWithCallback(
      data.audioUrl,
      object : PlaybackListener {
        override fun onPrepared(mediaPlayer: MediaPlayer?) {
          // Re-finds the target in the current activity once audio is ready, since the screen may
          // have changed while it was preparing.
          if (createStepView(data) != null) {
            showTooltipAfterDelay(data, view)
          } else {
            showNoElementDialog()
          }
        }

        override fun onCompleted(mediaPlayer: MediaPlayer?) {
          // no-op
        }

        override fun onFailure() {
          showTooltipAfterDelay(data, view)
        }
      })
  }

  /**
   * Shows the tooltip after a 10 ms post on the main looper. Dismissing the tooltip records the
   * step and advances the tour. A false result from showTooltip restarts polling.
   */
  private fun showTooltipAfterDelay(
    eventData: EventData,
    view: View
  ) {
    if (!running) {
      stopGuide()
      return
    }
    Handler(Looper.getMainLooper()).postDelayed({
      val activity = helper.getCurrentActivity()
      val rootLayout = helper.getRootView()
      val result = showTooltip(
        activity,
        eventData,
        eventData.stepDescription,
        view,
        rootLayout,
        object : Tooltip.TooltipListener {
          override fun onDismissed() {
            recordStepFromEvent(eventData)
            playNextStep()
          }
        })

      if (!result) {
        if (timer == null) timer = Timer()
        scheduleViewCheck(eventData)
      }
    }, 10)
  }

  private fun createStepView(eventData: EventData): View? {
    return helper.getCurrentActivity()?.let {
      helper.findViewForEvent(it, helper.getRootView(), eventData)
    }
  }

  /**
   * Parses step_settings JSON into EventData with Gson, then overlays the step's title, ids,
   * order, description and a signed audio URL. The step methods therefore read everything from one
   * object.
   */
  private fun toEventData(step: TourSteps?): EventData? {
    val gson = Gson()
    val data = gson.fromJson(step?.step_settings, EventData::class.java)
    data.stepTitle = step?.step_title
    data.audioUrl = step?.step_audio + sessionManager.getUser().getCdnSignature()
    data.tour_id = step?.tour_id
    data.application_id = step?.application_id
    data.step_id = step?.step_id
    data.step_order = step?.step_order
    data.stepDescription = step?.step_description

    return data
  }

  /**
   * Climbs the parent chain from rootView to the first ScrollView or NestedScrollView. It scrolls
   * that view vertically to the target's on-screen bottom and returns it. When a parent is not a
   * View, the cast throws and null is returned. For example, a target inside a LinearLayout inside
   * a ScrollView recurses twice.
   */
  fun scrollToTarget(rootView: View, targetView: View): View? {
    val parentView: View?
    when (rootView) {
      is ScrollView -> {
        val screenBounds = helper.getScreenBounds(targetView)
        rootView.smoothScrollTo(0, screenBounds.bottom)
        return rootView
      }

      is NestedScrollView -> {
        val screenBounds = helper.getScreenBounds(targetView)
        rootView.smoothScrollTo(0, screenBounds.bottom)
        return rootView
      }

      else -> {
        try {
          // searching in parent layouts
          parentView = rootView.parent as View
        } catch (e: Exception) {
          if (CommonUtil.debugMode) Timber.e("Exception caught in findParentRecursively %s", e.message)
          return null
        }
        return scrollToTarget(parentView, targetView)
      }
    }
  }

  /**
   * Descends only into the first ViewGroup child at each level, because the loop returns on it.
   * Each NestedScrollView or ScrollView on that path is scrolled to the target's bottom, and the
   * target is appended to the list once per scroll view. Returns null when root or target is null.
   */
  private fun scrollToTargetRecursive(
    scrollViewList: ArrayList<View>,
    root: ViewGroup?,
    targetView: View?
  ): ArrayList<View>? {
    if (root == null || targetView == null) return null
    val count = root.childCount
    val targetBounds = helper.getScreenBounds(targetView)
    val contentView: ViewGroup? = root.findViewById(android.R.id.content)
    for (i in 0 until count) {
      val view = root.getChildAt(i)
      if (view is ViewGroup) {
        if (view is NestedScrollView) {
          view.smoothScrollTo(0, targetBounds.bottom)
          scrollViewList.add(targetView)
        } else if (view is ScrollView) {
          view.smoothScrollTo(0, targetBounds.bottom)
          scrollViewList.add(targetView)
        }
        return scrollToTargetRecursive(scrollViewList, view, targetView)
      }
    }
    return scrollViewList
  }

  /**
   * Builds the message card but adds it to the content frame only when its audio is prepared or
   * has failed, so the card appears with its narration. The step is recorded only in the prepared
   * path. A positive delay hides Close and Next, and the tour advances delay seconds after the
   * audio completes or fails.
   */
  private fun showMessageStep(data: EventData) {
    val root = helper.getRootView()
    val container: ViewGroup? = root.findViewById(android.R.id.content)
    val activity = helper.getCurrentActivity()!!
    val messageStepView: View? = helper.createMessageStepView(activity)
    val messageTitle: AppCompatTextView? = messageStepView?.findViewById(R.id.tvMessageTitle)
    val messageDescription: AppCompatTextView? = messageStepView?.findViewById(R.id.tvMessageDescription)
    val ivMessageClose: AppCompatImageView? = messageStepView?.findViewById(R.id.messageStepcloseIcon)
    val btNext: AppCompatButton? = messageStepView?.findViewById(R.id.btMessageNextStep)
    val messageStepLayout: LinearLayout? = messageStepView?.findViewById(R.id.messageStepLayout)
    val tooltipViewContainer: LinearLayout? = messageStepView?.findViewById(R.id.messageStepViewContainer)
    val messageImageLayout: ConstraintLayout? = messageStepView?.findViewById(R.id.cl_messageStep_imageContainer)
    val ivMessage: AppCompatImageView? = messageStepView?.findViewById(R.id.ivMessageImage)
    val btNo: AppCompatTextView? = messageStepView?.findViewById(R.id.btMessageStepNo)
    val progressBar: ProgressBar? = messageStepView?.findViewById(R.id.progressBar_message_image)
    ivMessageClose?.visibility = View.VISIBLE
    btNext?.isAllCaps = false
    val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    param.weight = 1.0f
    tooltipViewContainer?.layoutParams = param
    messageStepLayout?.let {
      // A missing message_position defaults to "top".
      val position = data.message_position ?: "top"
      setMessagePosition(position, it)
    }
    btNext?.visibility = View.VISIBLE
    btNext?.text = if (stepIterator?.hasNext() == true) getString(R.string.ipsdk_bt_next) else getString(R.string.ipsdk_finish_step)

    messageTitle?.text = data.stepTitle
    messageDescription?.text = data.stepDescription
    ivMessageClose?.setImageResource(R.drawable.ipsdk_ic_close_icon)
    btNext?.setOnClickListener {
      playNextStep()
    }

    val delayTime = data.delay
    btNo?.text = "Step : " + ((data.step_order + "/") + tourSteps.size)

    if (!data.image_message_step.isNullOrEmpty()) {
      messageImageLayout?.visibility = View.VISIBLE
      ivMessage?.visibility = View.VISIBLE
      loadImage(
        data.image_message_step + sessionManager.getUser().getCdnSignature(),
        ivMessage, progressBar
      )
    }

    ivMessageClose?.setOnClickListener {
      reportAbandoned()
      removeOverlayViews()
      stopSelf()
    }
    tooltipViewContainer?.isClickable = true
    lastShownTime = System.currentTimeMillis()
    stepStartTime = System.currentTimeMillis()
    // Hides the controls up front as well as in scheduleNext, so they are gone before the audio
    // finishes.
    if (delayTime > 0) {
      ivMessageClose?.visibility = View.GONE
      btNext?.visibility = View.GONE
    }
    AudioPlayer.getInstance(helper.getCurrentActivity()).playWithCallback(
      data.audioUrl,
      object : PlaybackListener {
        override fun onPrepared(mediaPlayer: MediaPlayer?) {
          container?.addView(messageStepView)
          recordStepFromEvent(data)
        }

        override fun onCompleted(mediaPlayer: MediaPlayer?) {
          scheduleNext(delayTime, ivMessageClose, btNext)
        }

        override fun onFailure() {
          container?.addView(messageStepView)
          scheduleNext(delayTime, ivMessageClose, btNext)
        }
      })
  }

  /**
   * Only acts for a positive delay. For example, delay 3 queues nextStepRunnable 3000 ms later.
   * The handler is stored so cancelPendingNext can remove it. With 0 the user must tap Next.
   */
  private fun scheduleNext(
    delayTime: Int,
    ivMessageClose: AppCompatImageView?,
    btNext: AppCompatButton?
  ) {
    if (delayTime > 0) {
      ivMessageClose?.visibility = View.GONE
      btNext?.visibility = View.GONE
      handler = Handler(Looper.getMainLooper())
      handler?.postDelayed(nextStepRunnable, (delayTime * 1000).toLong())
    }
  }

  /**
   * Any position other than exactly "top" places the card at the bottom.
   */
  private fun setMessagePosition(
    messagePosition: String,
    messageStepLayout: LinearLayout
  ) {
    val param = LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    param.weight = 1.0f
    param.gravity = if (messagePosition == "top") Gravity.TOP else Gravity.BOTTOM
    messageStepLayout.layoutParams = param
  }

  /**
   * Shows the progress bar, then loads on the main looper. The bar is hidden only on a successful
   * load.
   */
  private fun loadImage(
    url: String,
    ivMessage: AppCompatImageView?,
    progressBar: ProgressBar?
  ) {
    if (ivMessage == null) return
    progressBar?.visibility = View.VISIBLE
    Handler(Looper.getMainLooper()).post {
      ImageLoader.loadBitmapIntoView(
        applicationContext, url,
        ivMessage,
        object : ImageLoader.ImageLoadingCallback {
          override fun onBitmapLoaded(bitmap: Bitmap) {
            progressBar?.visibility = View.GONE
          }
        })
    }
  }

  private fun removeTooltipView() {
    val tooltipView = helper.getRootView().findViewWithTag<View?>(Constants.TOOLTIP_TAG)
    helper.getRootView().removeView(tooltipView)
  }

  /**
   * Removes the current step's views first so cards do not stack. When steps remain, it takes the
   * next one, stores its 1-based index and plays it. When none remain, it stops the service, sends
   * the completion report and shows a toast.
   */
  private fun playNextStep() {
    removeOverlayViews()
    if (!running) {
      stopGuide(); return
    }
    hideOverlay()
    if (stepIterator != null && stepIterator!!.hasNext()) {
      val step = stepIterator!!.next()
      currentStepIndex = stepIterator!!.nextIndex()
      playStep(step)
    } else {
      stopSelf()
      reportFinishedGuide()
      Toast.makeText(
        applicationContext,
        getString(R.string.finish_guide),
        Toast.LENGTH_SHORT
      ).show()
    }
  }

  /**
   * Stops audio and removes any message or media card. Removals are posted to the main looper so
   * callers on other threads do not touch views directly.
   */
  private fun removeOverlayViews() {
    AudioPlayer.getInstance(appContext).stop()
    val contentView = helper.getRootView().findViewById<ViewGroup?>(android.R.id.content)
    if (contentView != null) {
      // 4988: message step view, 4987: image or video step view
      val messageStepView = contentView.findViewById<View?>(Constants.MESSAGE_STEP_VIEW_ID)
      val mediaStepView = contentView.findViewById<View?>(Constants.MEDIA_STEP_VIEW_ID)
      if (messageStepView != null) Handler(Looper.getMainLooper()).post { contentView.removeView(messageStepView) }
      if (mediaStepView != null) Handler(Looper.getMainLooper()).post { contentView.removeView(mediaStepView) }
    }
  }

  /**
   * Starts a tour from the given list: clears earlier timing records, makes a fresh iterator and
   * plays the first step. An empty list goes straight to the finished branch of playNextStep.
   */
  private fun loadTourSteps(listItems: List<TourSteps>) {
    stepDetails.clear()
    stepIterator = listItems.listIterator()
    tourSteps = listItems
    playNextStep()
  }

  /**
   * Stores the step first, null included, so onConfigurationChanged sees the current one.
   * "message" goes through activity matching, "inline" is delayed by DELAY_MILLIS_2000 before the
   * tooltip search, and any other step_type shows nothing and never advances.
   */
  private fun playStep(step: TourSteps?) {
    currentStep = step
    if (step == null) return
    when (step.step_type) {
      "message" -> startInlineStep(step)
      "video" -> showVideoStep(step)
      "image" -> showImageStep(step)
      "inline" -> Handler(Looper.getMainLooper()).postDelayed({
        showTooltipStep(step)
      }, Constants.DELAY_MILLIS_2000)
    }
  }

  /**
   * Inflates the tooltip layout with title, description and step count, and anchors it to the
   * target. Next is visible only for an EditText target, which also gets focus and a focusable
   * tooltip, or on the last step, where it reads Finish. Next dismisses the tooltip, which fires
   * the listener. Returns true.
   */
  private fun showTooltip(
    context: Context?,
    eventData: EventData?,
    stepDescription: String?,
    targetView: View?,
    rootView: ViewGroup?,
    listener: Tooltip.TooltipListener?
  ): Boolean {
    val inflater = LayoutInflater.from(context)
    // Inflate the custom tooltip layout
    val customView = inflater.inflate(
      R.layout.ipsdk_tooltipview,
      null
    )
    // Get references to views in the custom layout
    val tooltipTitle = customView.findViewById<AppCompatTextView>(R.id.tvTooltipTitle)
    tooltipTitle.text = eventData?.stepTitle
    val tooltipDescription = customView.findViewById<AppCompatTextView>(R.id.tvTooltipDescription)
    tooltipDescription.visibility = View.VISIBLE
    tooltipDescription.text = stepDescription
    val nextButton = customView.findViewById<AppCompatTextView>(R.id.btCallNextStep)
    val btNo = customView.findViewById<AppCompatTextView>(R.id.btMessageStepNo)
    nextButton?.isAllCaps = false
    if (tourSteps != null) {
      btNo.visibility = View.VISIBLE
      btNo.text = "Step : " + ((eventData?.step_order + "/") + tourSteps.size)
    }
    // Check if click is performed
    var isClickPerformed = false
    // Activate keyboard
    if (targetView is EditText) {
      nextButton.visibility = View.VISIBLE
      // show keyboard when there is EditText on current screen
      targetView.requestFocus()
      isClickPerformed = true
    } else {
      nextButton.visibility = View.GONE
    }
    // Check if the iterator has a next step in order to check if its a final step or not and set the tooltip text accordingly
    if (stepIterator != null && !stepIterator!!.hasNext()) {
      nextButton.visibility = View.VISIBLE
      nextButton.text = getString(R.string.ipsdk_finish_step)
    }
    // Determine the arrow position based on where the target view is located on the screen.
    var popupPosition = 3
    val locationOnScreen = helper.getScreenBounds(targetView!!)
    if (locationOnScreen.top > rootView!!.measuredHeight / 2) {
      popupPosition = 1
    }
    // Create a tooltip builder with the specified context, target view, custom layout, root view, listener, and other parameters.
    val builder = Tooltip.Builder(context!!)
    val tooltipBuilder = builder.anchorView(targetView, popupPosition)
      .contentView(customView)
      .rootView(rootView)
      .nextButton(nextButton)
      .showArrow(true)
      .focusable(isClickPerformed)
      .dismissOnClickOutside(false)
      .dismissOnClickInside(false)
      .withListener(listener!!)
      .withOffset(Tooltip.TooltipOffset(35, 30, -1))
    // Build the tooltip
    val tooltip: Tooltip = tooltipBuilder.build()
    // Set a tag for the tooltip view.
    tooltip.setTag(Constants.TOOLTIP_TAG)
    // Set a click listener for the "Next" button in the tooltip.
    nextButton.setOnClickListener {
      tooltip.dismiss()
    }
    return true // Return true to indicate success in showing the tooltip.
  }

  /**
   * Dispatches on the "event_event" extra. A play event loads StepsHolder.steps into a new tour.
   * An app-status event whose visibility flag is false, or missing (default false), stops audio
   * and pauses any video.
   */
  private val eventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(
      context: Context,
      intent: Intent
    ) {
      if (intent.getStringExtra("event_event") == "event_play_inline_guide") {
        loadTourSteps(StepsHolder.steps)
      } else if (intent.getStringExtra("event_event") == Constants.EVENT_APP_STATUS) {
        if (!intent.getBooleanExtra(Constants.IS_APP_VISIBLE_KEY, false)) {
          try {
            AudioPlayer.getInstance(appContext).stop()
            if (player != null) pausePlayback()
          } catch (e: Exception) {
            if (CommonUtil.debugMode) Timber.d("Exception caught while media player stopping $e.message")
          }
        }
      }
    }
  }

  /**
   * A cancelled Timer cannot schedule again, so it is nulled and the next poll must create a new
   * one.
   */
  private fun cancelTimer() {
    timer?.purge()
    timer?.cancel()
    timer = null
  }

  private fun reportAbandoned() {
    sendGuideAnalytics()
  }

  /**
   * Sends the abandon report (flag 0) for the step being played, using tourSteps[currentStepIndex
   * - 1] for the ids. It does nothing when the tour is not running, stopped is set, no index
   * exists or no steps were loaded.
   */
  private fun sendGuideAnalytics() {
    if (!running || stopped) return
    val idx = currentStepIndex ?: return
    if (!::tourSteps.isInitialized) return
    val lastIndex = idx - 1
    val tourId = tourSteps[lastIndex].tour_id
    val applicationId = tourSteps[lastIndex].application_id
    sendStepsAnalytics(stepDetails, 0, tourId, applicationId)
  }

  private fun recordStepFromEvent(eventData: EventData?) {
    eventData?.let {
      recordStep(it.step_id, it.stepTitle, it.step_order)
    }
  }

  /**
   * Closes the current step with the present time as its end and stepStartTime as its start, then
   * appends the record to stepDetails.
   */
  private fun recordStep(stepId: String, stepTitle: String, stepOrder: String) {
    stepEndTime = System.currentTimeMillis()
    currentStepDetail = createStepDetail(stepId, stepTitle, stepOrder, stepStartTime, stepEndTime)
    stepDetails.add(currentStepDetail)
  }

  /**
   * stepOrder.toInt() throws NumberFormatException for a non-numeric order.
   */
  private fun createStepDetail(
    stepId: String,
    stepTitle: String,
    stepOrder: String,
    stepStartTime: Long,
    stepEndTime: Long
  ): InsightAnalyticsStepsDetail {
    val stepOrderValue = stepOrder.toInt()
    return InsightAnalyticsStepsDetail(
      stepOrderValue,
      stepId, stepTitle,
      stepStartTime, stepEndTime
    )
  }

  /**
   * Replaces the guide window with the first record's start and the last record's end. With no
   * records, guideStartTime stays as set in onStartCommand. Builds the push body with the user,
   * client credentials and the "mi_guide_play" event name.
   */
  private fun sendStepsAnalytics(
    stepsDetailData: ArrayList<InsightAnalyticsStepsDetail>,
    isGuidePlayed: Int, tourId: String,
    applicationId: String
  ) {
    if (stepsDetailData.isNotEmpty()) {
      guideStartTime = stepsDetailData[0].getEventStartTime()
      guideEndTime = stepsDetailData[stepsDetailData.size - 1].getEventEndTime()
    }
    val builder = AnalyticsEventBuilder.getInstance()
    val activity = helper.getCurrentActivity()
    val event = builder.buildPushBody(
      user,
      appClientId,
      appClientSecret, activity,
      stepsDetailData, tourId,
      applicationId, guideStartTime,
      guideEndTime, isGuidePlayed, "mi_guide_play"
    )
    postAnalytics(event)
  }

  /**
   * Dumps the payload through DeviceUtils, then pushes it. The repository reports back to
   * onSuccess or onError.
   */
  private fun postAnalytics(event: InsightAnalyticsPushClientBody) {
    DeviceUtils.dumpPayload(this, event)
    analyticsRepository.pushEvent(event)
  }

  override fun onSuccess(pushClientApiResponse: PushClientApiResponse) {
  }

  override fun onError(message: String?) {
  }

  /**
   * running lives in the companion, so isRunning can be queried without a service instance, and it
   * is shared by every instance.
   */
  companion object {
    private var running = false

    fun isRunning(): Boolean {
      return running
    }
  }
}
