/*
 * Runs two diagnosis flows from intent actions: logging only, and screen recording with optional
 * logging. The actions come from the companion helpers and from notification buttons, and
 * onStartCommand routes each one to a handler. Each handler updates the shared companion
 * recordingState, posts a DiagnosisEvent on EventBus and shows, replaces or removes notifications.
 * Finishing either flow zips the video and/or the HTML log on a background thread into an AES-256
 * archive, then sends zipFileCreatedAction back to this service. That handler deletes the source
 * files and, after 500 ms, hands the stored zip to UploadService. Upload results return through a
 * local broadcast receiver that counts failures before giving up.
 */
package com.galvatro.feature.diagnosis.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.provider.MediaStore
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galvatro.DiagnosisLoggingTree
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.diagnosis.event.DiagnosisEvent
import com.galvatro.domain.model.User
import com.galvatro.feature.diagnosis.data.DataManager
import com.galvatro.feature.diagnosis.data.MediaStoreDataSource
import com.galvatro.feature.diagnosis.data.SAFDataSource
import com.galvatro.feature.diagnosis.utilities.Helper
import com.galvatro.feature.diagnosis.view.DiagnosisActivity
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.filestack.FileLink

import de.greenrobot.event.EventBus
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.EncryptionMethod

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import timber.log.Timber

/**
 * Instance fields hold per-run state, such as the log timer and the active session. The companion
 * holds state that is read from outside and kept across service instances, such as recordingState,
 * recordingFileUri and the retry counter.
 */
class RecorderService : Service() {

  /**
   * Everything here is process-wide. Each start or send helper builds an explicit intent to this
   * service carrying one of the action strings and calls startService, which lands in
   * onStartCommand. The start helpers also store the user, because the later upload step reads it
   * when it builds the Filestack config.
   */
  companion object {

    /**
     * One id is shared by the foreground notification and its pause/resume replacements, so notify
     * with that id replaces it in place. The other id is the separate post-stop notification with
     * Finish/Delete buttons, which the delete and finish handlers cancel.
     */
    const val recordingNotificationId = 1001
    const val finishedNotificationId = 1002

    /**
     * Logging Related Actions
     */
    const val loggingStartAction = "com.galvatro.screenrecorder.action.LOGGING_START"
    const val loggingResumeAction = "com.galvatro.screenrecorder.action.LOGGING_RESUME"
    const val loggingPauseAction = "com.galvatro.screenrecorder.action.LOGGING_PAUSE"
    const val loggingStopAction = "com.galvatro.screenrecorder.action.LOGGING_STOP"
    const val loggingDeleteAction = "com.galvatro.screenrecorder.action.LOGGING_DELETE"
    const val loggingFinishAction = "com.galvatro.screenrecorder.action.LOGGING_FINISH"
    const val uploadingRetryAction = "com.galvatro.screenrecorder.action.UPLOADING_RETRY"

    /**
     * Recording Related Actions
     */
    const val recordingStartAction = "com.galvatro.screenrecorder.action.RECORDING_START"
    const val recordingStopAction = "com.galvatro.screenrecorder.action.RECORDING_STOP"
    const val recordingPauseAction = "com.galvatro.screenrecorder.action.RECORDING_PAUSE"
    const val recordingResumeAction = "com.galvatro.screenrecorder.action.RECORDING_RESUME"
    const val recordingDeleteAction = "com.galvatro.screenrecorder.action.RECORDING_DELETE"
    const val recordingFinishAction = "com.galvatro.screenrecorder.action.RECORDING_FINISH"

    /**
     * This extra key carries the SaveUri of the recorded file. It is put on both the Delete and
     * Finish notification intents, but handleRecordingDelete is the handler that reads it.
     */
    const val argDeleteUri = "arg_delete_uri"
    /**
     * This action is sent as a local broadcast to registered receivers; onStartCommand has no
     * branch for it.
     */
    const val recordingCompletedAction = "com.galvatro.screenrecorder.action.RECORDING_COMPLETED"

    /**
     * The zipping thread sends this action to the service once addFiles returns, and it triggers
     * source deletion followed by the upload.
     */
    const val zipFileCreatedAction = "com.galvatro.screenrecorder.action.ZIP_FILE_SUCESSFULLY_CREATED"

    // Needed for result of capturing Intent
    const val intentResultKey = "recorder_intent_result"
    /**
     * Extras used by startRecording: one holds the resultCode and the other the capture permission
     * Intent. handleRecordingStart passes the whole start intent on to RecordingSession.start.
     */
    const val recorderIntentData = "recorder_intent_data"

    /**
     * Set by startLogging and startRecording, and read in setFilesPath for the Filestack config.
     * It keeps its last value until the next start call.
     */
    private var currentUser: User? = null

    /**
     * Mirrors the last DiagnosisState set by a handler or by the upload receiver, and starts as
     * FINISHED. Because it lives in the companion, it survives the service being stopped and
     * created again.
     */
    var recordingState: DiagnosisEvent.DiagnosisState = DiagnosisEvent.DiagnosisState.FINISHED

    /**
     * Set when a recording stops successfully. Below Android Q, handleRecordingFinish reads it to
     * locate the video, and handleZipFileCreated deletes the file it points to.
     */
    var recordingFileUri: SaveUri? = null

    /**
     * Failure counter for uploadReceiver. Values 0 to 2 lead to an UPLOADED_FAILED event plus an
     * increment; the value 3 leads to giving up and a reset. A successful upload also resets it to
     * 0.
     */
    var uploadRetryCount: Int = 0

    /**
     * This is the upload receiver currently registered, so only one is ever listening.
     */
    private var registeredUploadReceiver: BroadcastReceiver? = null

    /**
     * The user is stored before the service is started, so a later upload in this process can use
     * it. addFlags(0) ORs in no bits and leaves the flags unchanged.
     */
    fun startLogging(context: Context, user : User?) {
      currentUser = user
      val startIntent = Intent(context, RecorderService::class.java)
      startIntent.action = loggingStartAction
      startIntent.addFlags(0)
      context.startService(startIntent)
    }

    /**
     * This helper, like the other send helpers, only sets an action, and the handler reads no
     * extras. The notification buttons build the same intents, so a tap and a call take the same
     * path.
     */
    fun sendLoggingStop(context: Context) {
      val stopIntent = Intent(context, RecorderService::class.java)
      stopIntent.action = loggingStopAction
      context.startService(stopIntent)
    }

    fun sendLoggingPause(context: Context) {
      val pauseIntent = Intent(context, RecorderService::class.java)
      pauseIntent.action = loggingPauseAction
      context.startService(pauseIntent)
    }

    fun sendLoggingResume(context: Context) {
      val resumeIntent = Intent(context, RecorderService::class.java)
      resumeIntent.action = loggingResumeAction
      context.startService(resumeIntent)
    }

    fun sendLoggingDelete(context: Context) {
      val deleteLoggingIntent = Intent(context, RecorderService::class.java)
      deleteLoggingIntent.action = loggingDeleteAction
      context.startService(deleteLoggingIntent)
    }

    fun sendLoggingFinish(context: Context) {
      val finishLoggingIntent = Intent(context, RecorderService::class.java)
      finishLoggingIntent.action = loggingFinishAction
      context.startService(finishLoggingIntent)
    }

    /**
     * Schedules another upload of the zip whose name is stored in preferences, after the same 500
     * ms delay used after zipping. Nothing is zipped again.
     */
    fun sendUploadingRetry(context: Context) {
      val uploadingRetryIntent = Intent(context, RecorderService::class.java)
      uploadingRetryIntent.action = uploadingRetryAction
      context.startService(uploadingRetryIntent)
    }

    /**
     * resultCode and data are the result of the screen capture permission request. They travel as
     * extras on the start intent, which the handler hands unchanged to RecordingSession.start.
     */
    fun startRecording(context: Context, resultCode: Int, data: Intent?, user : User?) {
      currentUser = user
      val startIntent = Intent(context, RecorderService::class.java)
      startIntent.action = recordingStartAction
      startIntent.putExtra(recorderIntentData, data)
      startIntent.putExtra(intentResultKey, resultCode)
      startIntent.addFlags(0)
      context.startService(startIntent)
    }

    fun sendRecordingStop(context: Context) {
      val stopIntent = Intent(context, RecorderService::class.java)
      stopIntent.action = recordingStopAction
      context.startService(stopIntent)
    }

    fun sendRecordingPause(context: Context) {
      val pauseIntent = Intent(context, RecorderService::class.java)
      pauseIntent.action = recordingPauseAction
      context.startService(pauseIntent)
    }

    fun sendRecordingResume(context: Context) {
      val resumeIntent = Intent(context, RecorderService::class.java)
      resumeIntent.action = recordingResumeAction
      context.startService(resumeIntent)
    }

    /**
     * A null uri is accepted: the handler then skips file deletion but still posts DELETED and
     * cancels the finished notification.
     */
    fun sendRecordingDelete(context: Context, uri: SaveUri?) {
      val deleteIntent = Intent(context, RecorderService::class.java)
      deleteIntent.action = recordingDeleteAction
      deleteIntent.putExtra(argDeleteUri, uri)
      context.startService(deleteIntent)
    }

    fun sendRecordingFinish(context: Context) {
      val finishIntent = Intent(context, RecorderService::class.java)
      finishIntent.action = recordingFinishAction
      context.startService(finishIntent)
    }

    /**
     * Annotated so Java callers can reach it statically. Inside this class it is called from the
     * zipping thread with the application context.
     */
    @JvmStatic
    fun sendZipFileCreated(context: Context) {
      val zipFileCreatedIntent = Intent(context, RecorderService::class.java)
      zipFileCreatedIntent.action = zipFileCreatedAction
      context.startService(zipFileCreatedIntent)
    }

  }

  /**
   * Timer for the logging flow. segmentStartMillis is the wall-clock start of the current running
   * segment, and elapsedMillis sums the segments already paused. Example: start at 1000 and pause
   * at 6000 adds 5000. Resume then sets the chronometer base to now minus 5000, so the display
   * continues from 0:05.
   */
  private var segmentStartMillis = 0L
  private var elapsedMillis = 0L

  /**
   * Assigned only when a session starts successfully, and cleared only when stop returns true. The
   * pause, resume and stop handlers leave the session alone when it is null.
   */
  private var recordingSession: RecordingSession? = null

  // Channel ids used by the notification channels (Android 8.0+)
  private val recordingChannelId: String = "channel_recording"
  /**
   * Passed to NotificationCompat.Builder. On Android 8.0+ each notification is posted to the
   * channel with that id.
   */
  private val finishedChannelId: String = "channel_finished"

  /**
   * Resolved on first use, once the service has its base context. A getSystemService call during
   * construction would run before the context is attached.
   */
  private val notificationManager: NotificationManager by lazy {
    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }

  /**
   * Reads the stored zip name from preferences when it runs, not when it is scheduled, so it
   * uploads whichever zip createZipFileName recorded last. The path is filesDir plus that name.
   */
  private var filePathSetter: Runnable = Runnable {
    setFilesPath(applicationContext.filesDir.toString() + "/" + PresentationUtility.getStoredZipFile(applicationContext))
  }


  /**
   * ===============================
   * Service Overrides
   * ===============================
   */

  override fun onBind(intent: Intent): IBinder? {
    // not interested in supporting Binding
    return null
  }

  /**
   * A null intent arrives when the system recreates a START_STICKY service after killing it.
   * Returning START_NOT_STICKY in that case prevents further restarts. Otherwise, each handler's
   * return value decides restart behaviour for that command.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    if (intent == null) return START_NOT_STICKY
    when (intent.action) {
      loggingStartAction -> return handleLoggingStart(intent)
      loggingResumeAction -> return handleLoggingResume()
      loggingPauseAction -> return handleLoggingPause()
      loggingStopAction -> return handleLoggingStop()
      loggingDeleteAction -> return handleLoggingDelete()
      recordingStartAction -> return handleRecordingStart(intent)
      recordingStopAction -> return handleRecordingStop()
      recordingPauseAction -> return handleRecordingPause()
      recordingResumeAction -> return handleRecordingResume()
      recordingDeleteAction -> return handleRecordingDelete(intent)
      loggingFinishAction -> return handleLoggingFinish()
      recordingFinishAction -> return handleRecordingFinish(intent)
      uploadingRetryAction -> return handleUploadingRetry()
      zipFileCreatedAction -> return handleZipFileCreated(intent)
    }

    // unknown action: avoid recreating the service after it is killed
    return START_NOT_STICKY
  }

  /**
   * ===============================
   * Private methods
   * ===============================
   */

  private fun handleLoggingStart(intent: Intent): Int {
    // segmentStartMillis marks the start of the first running segment for the pause arithmetic.
    // startForeground uses recordingNotificationId, so later notify calls with that id replace
    // this notification.
    Toast.makeText(this, R.string.recording_start_message, Toast.LENGTH_SHORT).show()
    segmentStartMillis = System.currentTimeMillis()
    startForeground(recordingNotificationId, createOnLoggingNotification().build())
    DiagnosisLoggingTree.deleteLogFile()
    DiagnosisLoggingTree.plantLoggingTree(this@RecorderService)
    val diagnosisEvent = DiagnosisEvent()
    diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.STARTED
    recordingState = DiagnosisEvent.DiagnosisState.STARTED
    EventBus.getDefault().post(diagnosisEvent)
    // START_STICKY asks the system to recreate the service if it is killed; that later call has a
    // null intent.
    return START_STICKY
  }

  /**
   * The STARTED event and recordingState change happen before the session state is checked. They
   * therefore go out even when an existing session is already running or is only being resumed.
   */
  private fun handleRecordingStart(intent: Intent): Int {

    Toast.makeText(this, R.string.recording_start_message, Toast.LENGTH_SHORT).show()

    val diagnosisEvent = DiagnosisEvent()
    diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.STARTED
    recordingState = DiagnosisEvent.DiagnosisState.STARTED

    // The system_logs preference defaults to true. When it is off, recording runs without the
    // logging tree, and finishing zips the video alone.
    if (PresentationUtility.getBooleanPreference(this@RecorderService, "system_logs", true)) {
      DiagnosisLoggingTree.plantLoggingTree(this@RecorderService)
    }
    EventBus.getDefault().post(diagnosisEvent)

    when (recordingSession?.state) {
      // Already recording: a second start changes nothing beyond the toast and event above.
      RecorderState.State.RECORDING -> return START_STICKY
      RecorderState.State.PAUSED -> {
        // recording intent previously granted
        // send resume action instead to resume recording
        sendRecordingResume(this@RecorderService)
        return START_STICKY
      }
      RecorderState.State.STOPPED, null -> {
        // no active session, a new one is started below
      }
    }

    // The service enters the foreground before the session is created and started, so it is
    // already in the foreground while capture begins. If start fails, the foreground state is
    // dropped again below.
    startForeground(recordingNotificationId, createOnRecordingNotification().build())

    val newSession = createRecordingSession()

    // A null session, which happens when options could not be built, counts as failure. The
    // service then returns START_NOT_STICKY, so it is not recreated without a capture intent.
    val success = newSession?.start(intent) ?: false
    if (success) recordingSession = newSession
    if (!success) stopForeground(true)

    return if (success) START_STICKY else START_NOT_STICKY
  }

  /**
   * Shows the Finish/Delete notification and then stops the service. A later tap on Finish or
   * Delete starts a new instance, where the instance fields are reset but the companion state is
   * kept.
   */
  private fun handleLoggingStop(): Int {
    segmentStartMillis = 0L
    Toast.makeText(this, R.string.recording_stopped_message, Toast.LENGTH_SHORT).show()
    showLoggingFinishNotification()
    DiagnosisLoggingTree.removeLoggingTree()
    val diagnosisEvent = DiagnosisEvent()
    PresentationUtility.setBooleanPreference(this@RecorderService, "recording_started", false)
    recordingState = DiagnosisEvent.DiagnosisState.STOPPED
    diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.STOPPED
    EventBus.getDefault().post(diagnosisEvent)
    stopForeground(true)
    stopSelf()
    return START_NOT_STICKY
  }

  /**
   * RECORDING and PAUSED take the same path. On a successful stop, the saved uri is kept in
   * recordingFileUri for the finish and delete steps, the Finish/Delete notification is shown, and
   * the session is dropped. If stop returns false, the session is kept and no notification
   * appears, yet the service still leaves the foreground and stops itself.
   */
  private fun handleRecordingStop(): Int {
    recordingSession?.let { session ->
      when (session.state) {
        RecorderState.State.RECORDING -> {
          if (session.stop()) {
            broadcastRecordingCompleted() // tell clients recording has completed
            recordingFileUri = session.options.output.saveUri
            showRecordingFinishNotification(session.options.output.saveUri)
            recordingSession = null
          }
        }
        RecorderState.State.PAUSED -> {
          if (session.stop()) {
            broadcastRecordingCompleted() // tell clients recording has completed
            recordingFileUri = session.options.output.saveUri
            showRecordingFinishNotification(session.options.output.saveUri)
            recordingSession = null
          }
        }
        else -> {
          //ignore
        }
      }
      // These steps run whenever a session existed, even if it was already STOPPED or stop failed.
      // With no session, the service stops without a toast or event.
      Toast.makeText(this, R.string.recording_stopped_message, Toast.LENGTH_SHORT).show()
      if (PresentationUtility.getBooleanPreference(this@RecorderService, "system_logs", true)) DiagnosisLoggingTree.removeLoggingTree()
      val diagnosisEvent = DiagnosisEvent()
      recordingState = DiagnosisEvent.DiagnosisState.STOPPED
      diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.STOPPED
      EventBus.getDefault().post(diagnosisEvent)
    }

    stopForeground(true)
    stopSelf()

    return START_NOT_STICKY
  }

  /**
   * Adds the segment that just ended to elapsedMillis. setUsesChronometer(false) overrides the
   * true set by buildLoggingNotificationWith, which freezes the displayed time while paused.
   */
  private fun handleLoggingPause(): Int {
    elapsedMillis += (System.currentTimeMillis() - segmentStartMillis)
    val pauseNotification = createOnPausedLoggingNotification()
      .setUsesChronometer(false)
      .build()
    showNotification(pauseNotification, recordingNotificationId)
    Toast.makeText(this, R.string.recording_paused_message, Toast.LENGTH_SHORT).show()
    DiagnosisLoggingTree.disableLogging()
    val diagnosisEvent = DiagnosisEvent()
    recordingState = DiagnosisEvent.DiagnosisState.PAUSED
    diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.PAUSED
    EventBus.getDefault().post(diagnosisEvent)
    return START_STICKY
  }

  /**
   * Only a RECORDING session is paused. A PAUSED or STOPPED session returns START_STICKY without
   * changes, and no session returns START_NOT_STICKY.
   */
  private fun handleRecordingPause(): Int {
    recordingSession?.let { session ->
      when (session.state) {
        RecorderState.State.RECORDING -> {
          if (PresentationUtility.getBooleanPreference(this@RecorderService, "system_logs", true)) DiagnosisLoggingTree.disableLogging()
          val diagnosisEvent = DiagnosisEvent()
          recordingState = DiagnosisEvent.DiagnosisState.PAUSED
          diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.PAUSED
          // The PAUSED event is posted before session.pause() is called.
          EventBus.getDefault().post(diagnosisEvent)
          session.pause()
          val pauseNotification = createOnPausedRecordingNotification()
            .setUsesChronometer(false)
            .build()
          showNotification(pauseNotification, recordingNotificationId)
          Toast.makeText(this, R.string.recording_paused_message, Toast.LENGTH_SHORT).show()
        }
        RecorderState.State.PAUSED -> {
          return START_STICKY
        }
        else -> {
          //ignore
        }
      }
      return START_STICKY
    }
    return START_NOT_STICKY
  }

  /**
   * setWhen moves the chronometer base back by elapsedMillis, so the displayed time continues from
   * the paused total instead of restarting at zero.
   */
  private fun handleLoggingResume(): Int {
    Toast.makeText(this, R.string.recording_resume_message, Toast.LENGTH_SHORT).show()
    segmentStartMillis = System.currentTimeMillis()
    DiagnosisLoggingTree.enableLogging()
    val resumeNotification: Notification = createOnLoggingNotification()
      .setUsesChronometer(true)
      .setWhen(System.currentTimeMillis() - elapsedMillis)
      .build()
    showNotification(resumeNotification, recordingNotificationId)
    val diagnosisEvent = DiagnosisEvent()
    recordingState = DiagnosisEvent.DiagnosisState.RESUME
    diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.RESUME
    EventBus.getDefault().post(diagnosisEvent)
    return START_STICKY
  }

  /**
   * The toast and RESUME event go out for any existing session, before the state check, so a
   * RECORDING or STOPPED session produces them too. For PAUSED, the chronometer base is now minus
   * session.elapsedTime, the session's own running total; elapsedMillis belongs to the logging
   * flow.
   */
  private fun handleRecordingResume(): Int {
    recordingSession?.let { session ->
      Toast.makeText(this, R.string.recording_resume_message, Toast.LENGTH_SHORT).show()
      if (PresentationUtility.getBooleanPreference(this@RecorderService, "system_logs", true)) DiagnosisLoggingTree.enableLogging()
      val diagnosisEvent = DiagnosisEvent()
      recordingState = DiagnosisEvent.DiagnosisState.RESUME
      diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.RESUME
      EventBus.getDefault().post(diagnosisEvent)
      when (session.state) {
        RecorderState.State.RECORDING -> return START_STICKY
        RecorderState.State.PAUSED -> {
          session.resume()
          val resumeNotification = createOnRecordingNotification()
            .setUsesChronometer(true)
            .setWhen(System.currentTimeMillis() - session.elapsedTime)
            .build()
          showNotification(resumeNotification, recordingNotificationId)
        }
        RecorderState.State.STOPPED -> {
          // not recoverable, so stop the service if it's here anyway
          return START_NOT_STICKY
        }
      }
      return START_STICKY
    }
    return START_NOT_STICKY
  }

  /**
   * The uri comes from the notification extra, not from recordingFileUri. The return value depends
   * on the session: STOPPED gives START_NOT_STICKY, while no session, the state after a successful
   * stop, gives START_STICKY.
   */
  private fun handleRecordingDelete(intent: Intent): Int {
    // Deleting the recording file
    val fileUri = intent.getParcelableExtra(argDeleteUri) as? SaveUri
    fileUri?.let {
      createDataManager(it).deleteRecording(it.uri)
      // The local broadcast reuses the recordingDeleteAction string as its action. It reaches
      // registered local receivers, not this service's onStartCommand.
      broadcastRecordingDelete() // tell clients recording has been deleted
      DiagnosisLoggingTree.deleteLogFile()
    }
    val diagnosisEvent = DiagnosisEvent()
    recordingState = DiagnosisEvent.DiagnosisState.DELETED
    diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.DELETED
    EventBus.getDefault().post(diagnosisEvent)
    notificationManager.cancel(finishedNotificationId)
    Toast.makeText(this, R.string.recording_delete_message, Toast.LENGTH_SHORT).show()
    return if (recordingSession?.state == RecorderState.State.STOPPED) {
      START_NOT_STICKY
    } else {
      START_STICKY
    }
  }

  /**
   * Calls neither stopForeground nor stopSelf. Its notification button appears only in the
   * notification shown by handleLoggingStop, which has already stopped the service.
   */
  private fun handleLoggingDelete(): Int {
    segmentStartMillis = 0L
    Toast.makeText(this, R.string.recording_delete_message, Toast.LENGTH_SHORT).show()
    DiagnosisLoggingTree.deleteLogFile()
    val diagnosisEvent = DiagnosisEvent()
    recordingState = DiagnosisEvent.DiagnosisState.DELETED
    diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.DELETED
    EventBus.getDefault().post(diagnosisEvent)
    notificationManager.cancel(finishedNotificationId)
    return START_NOT_STICKY
  }

  /**
   * zipFiles returns as soon as it starts the zip thread. FINISHED is therefore posted, and
   * stopSelf called, before the archive exists. zipFileCreatedAction later starts the service
   * again to delete the sources and upload.
   */
  private fun handleLoggingFinish(): Int {

    segmentStartMillis = 0L

    // The same filesDir path is used for the log file by handleRecordingFinish.
    val systemLogsFilePath = applicationContext.filesDir.toString() + "/galvatro_debugging_logs.html"
    val files = ArrayList<File>()
    files.add(File(systemLogsFilePath))
    zipFiles(files)

    // Updating State
    recordingState = DiagnosisEvent.DiagnosisState.FINISHED
    val diagnosisEvent = DiagnosisEvent()
    diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.FINISHED
    EventBus.getDefault().post(diagnosisEvent)
    stopForeground(true)
    stopSelf()
    notificationManager.cancel(finishedNotificationId)
    return START_NOT_STICKY
  }

  /**
   * On Android Q+, the video path is rebuilt from the public Movies directory plus the stored
   * recording name and .mp4. Below Q, it is resolved from recordingFileUri, which lives in the
   * companion and so survives the stop that ended the earlier service instance.
   */
  private fun handleRecordingFinish(intent: Intent): Int {

    val systemLogsFilePath: String
    val videoPath: String

    videoPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/" +
        PresentationUtility.getVideoRecordingFileName(applicationContext)+".mp4"
    } else {
      val fileUri =
        recordingFileUri
      PresentationUtility.getStoragePathFromDocumentUri(this, fileUri?.uri)
    }
    systemLogsFilePath = applicationContext.filesDir.toString() + "/galvatro_debugging_logs.html"
    PresentationUtility.setBooleanPreference(this@RecorderService, "recording_started", false)

    val files = ArrayList<File>()
    files.add(File(videoPath))
    // The log file joins the archive only when system_logs is on (default true); the video file is
    // added either way.
    if (PresentationUtility.getBooleanPreference(this@RecorderService, "system_logs", true)) {
      files.add(File(systemLogsFilePath))
    }
    zipFiles(files)
    // Updating State
    recordingState = DiagnosisEvent.DiagnosisState.FINISHED
    val diagnosisEvent = DiagnosisEvent()
    diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.FINISHED
    EventBus.getDefault().post(diagnosisEvent)
    stopForeground(true)
    stopSelf()
    notificationManager.cancel(finishedNotificationId)
    return START_NOT_STICKY
  }

  /**
   * Schedules another upload of the zip recorded in preferences. The files and the failure counter
   * are left untouched.
   */
  private fun handleUploadingRetry(): Int {
    scheduleFilePathSetting()
    return START_STICKY
  }

  /**
   * Runs once the zip thread has written the archive. Video deletion and log deletion are wrapped
   * separately, so a failure in one does not stop the other or the upload. For example, a null
   * recordingFileUri after a logging-only run throws inside the first block and is logged there.
   * The outer catch covers scheduleFilePathSetting.
   */
  private fun handleZipFileCreated(intent: Intent): Int {
    // Deleting the recording file
    try {
      try {
        val mDataManager = createDataManager(recordingFileUri!!)
        mDataManager.deleteRecording(recordingFileUri?.uri!!)
      }catch (e1: Exception){
        Timber.e("Exception caught in onActionZipFileCreatedSuccessfully createNewDataManager ==>> " + e1.message)
      }
      try {
        DiagnosisLoggingTree.deleteLogFile()
      }catch (e2: Exception){
        Timber.e("Exception caught in onActionZipFileCreatedSuccessfully deleteLogFile ==>> " + e2.message)
      }
      scheduleFilePathSetting()
    } catch (e: Exception) {
      Timber.e("Exception caught in onActionZipFileCreatedSuccessfully ==>> " + e.message)
    }
    return START_STICKY
  }

  // Broadcast receiver for upload service results
  private val uploadReceiver = object : BroadcastReceiver() {
    // Registered by registerUploadReceiver for the Filestack upload broadcast. The outcome depends
    // on whether a FileLink extra is present.
    override fun onReceive(context: Context, intent: Intent) {
      val status = intent.getStringExtra("status")
      val selection = intent.getParcelableExtra<Selection>("selection")
      val fileLink = intent.getSerializableExtra("fileLink") as? FileLink
      if (isNotNull(fileLink)) {
        uploadRetryCount = 0
        // The public CDN URL is the fixed host plus the upload handle, and it reaches subscribers
        // in the event's filePath.
        val filePath =
          "https://cdn.filestackcontent.com/" + fileLink!!.handle
        // deleteStoredZipFile removes the stored zip that was just uploaded, not the
        // HTML log.
        deleteStoredZipFile()
        val diagnosisEvent = DiagnosisEvent()
        recordingState = DiagnosisEvent.DiagnosisState.UPLOADED_SUCESS
        diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.UPLOADED_SUCESS
        diagnosisEvent.filePath = filePath
        EventBus.getDefault().post(diagnosisEvent)
      } else {
        // Trace: failures seen with the counter at 0, 1 and 2 post UPLOADED_FAILED and leave it at
        // 1, 2 and 3. The fourth failure finds 3, resets the counter, deletes the stored zip and
        // posts DELETED.
        if (uploadRetryCount < 3) {
          val diagnosisEvent = DiagnosisEvent()
          recordingState = DiagnosisEvent.DiagnosisState.UPLOADED_FAILED
          diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.UPLOADED_FAILED
          var count = uploadRetryCount
          uploadRetryCount = ++count
          EventBus.getDefault().post(diagnosisEvent)
        } else {
          uploadRetryCount = 0
          val diagnosisEvent = DiagnosisEvent()
          recordingState = DiagnosisEvent.DiagnosisState.DELETED
          diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.DELETED
          deleteStoredZipFile()
          EventBus.getDefault().post(diagnosisEvent)
        }
      }
    }
  }

  /**
   * Handler() binds to the calling thread's looper, here the main thread, because both callers run
   * from onStartCommand. filePathSetter then runs on that thread after 500 ms.
   */
  private fun scheduleFilePathSetting() {
    Handler().postDelayed(filePathSetter, 500)
  }

  /**
   * All three PendingIntents use request code 0. The two service intents differ by action, so they
   * stay distinct, and FLAG_UPDATE_CURRENT refreshes any existing match.
   */
  private fun showLoggingFinishNotification() {
    val intent = Intent(this, DiagnosisActivity::class.java)
    val pendingIntent = PendingIntent.getActivity(this, 0, intent, PresentationUtility.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))

    val cancelIntent = Intent(this, RecorderService::class.java).setAction(loggingDeleteAction)
    val finishIntent = Intent(this, RecorderService::class.java).setAction(loggingFinishAction)

    val deletePendingIntent = PendingIntent.getService(this, 0, cancelIntent, PresentationUtility.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    val finishPendingIntent = PendingIntent.getService(this, 0, finishIntent, PresentationUtility.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))

    val finishAction = NotificationCompat.Action(R.drawable.ic_iris_close, "Finish", finishPendingIntent)
    val deleteAction = NotificationCompat.Action(R.drawable.ic_delete, "Delete", deletePendingIntent)

    // Posted with the finished channel and a separate id, so it stays visible after
    // stopForeground(true) removes the ongoing notification. Auto-cancel dismisses it when its
    // content is tapped.
    val builder = NotificationCompat.Builder(this, finishedChannelId)
      .setContentTitle("Diagnosis Completed")
      .setContentText("Click on Finish to complete the Diagnosis / Delete to clear the Diagnosis File.")
      .setSmallIcon(R.drawable.notification_bell)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)
      .addAction(finishAction)
      .addAction(deleteAction)

    val notification = builder.build()
    showNotification(notification, finishedNotificationId)
  }

  /**
   * Same layout as the logging version, but both buttons carry the saved uri. Extras are not part
   * of PendingIntent matching, so FLAG_UPDATE_CURRENT lets a later stop replace the uri inside the
   * existing PendingIntents.
   */
  private fun showRecordingFinishNotification(saveUri: SaveUri?) {
    val intent = Intent(this, DiagnosisActivity::class.java)
    val pendingIntent = PendingIntent.getActivity(this, 0, intent, PresentationUtility.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))

    val cancelIntent = Intent(
      this,
      RecorderService::class.java
    ).setAction(recordingDeleteAction)
      .putExtra(argDeleteUri, saveUri)
    val finishIntent = Intent(
      this, RecorderService::class.java
    ).setAction(recordingFinishAction)
      .putExtra(argDeleteUri, saveUri)

    val deletePendingIntent =
      PendingIntent.getService(this, 0, cancelIntent, PresentationUtility.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    val finishPendingIntent =
      PendingIntent.getService(this, 0, finishIntent, PresentationUtility.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))

    val finishAction = NotificationCompat.Action(R.drawable.ic_iris_close, "Finish", finishPendingIntent)
    val deleteAction = NotificationCompat.Action(R.drawable.ic_delete, "Delete", deletePendingIntent)

    val builder = NotificationCompat.Builder(this, finishedChannelId)
      .setContentTitle("Diagnosis Completed")
      .setContentText("Click on Finish to complete the Diagnosis / Delete to clear the Diagnosis File.")
      .setSmallIcon(R.drawable.notification_bell)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)
      .addAction(finishAction)
      .addAction(deleteAction)

    val notification = builder.build()
    showNotification(notification, finishedNotificationId)
  }

  /**
   * Calling notify with an id that is already shown, including the foreground one, replaces that
   * notification in place.
   */
  private fun showNotification(notification: Notification, id: Int) {
    notificationManager.notify(id, notification)
  }


  /**
   * The Pause action is added on Android N and above; older versions get Stop alone.
   */
  private fun createOnRecordingNotification(): NotificationCompat.Builder {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      buildRecordingNotificationWith(createStopAction(), createPauseAction())
    } else {
      buildRecordingNotificationWith(createStopAction())
    }
  }

  private fun createOnLoggingNotification(): NotificationCompat.Builder {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      buildLoggingNotificationWith(createLoggingStopAction(), createLoggingPauseAction())
    } else {
      buildLoggingNotificationWith(createLoggingStopAction())
    }
  }

  /**
   * On versions below N, the paused notification offers Stop alone, so resuming needs another path
   * such as sendRecordingResume.
   */
  private fun createOnPausedRecordingNotification(): NotificationCompat.Builder {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      buildRecordingNotificationWith(createStopAction(), createResumeAction())
    } else {
      buildRecordingNotificationWith(createStopAction())
    }
  }

  private fun createOnPausedLoggingNotification(): NotificationCompat.Builder {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      buildLoggingNotificationWith(createLoggingStopAction(), createLoggingResumeAction())
    } else {
      buildLoggingNotificationWith(createLoggingStopAction())
    }
  }

  /**
   * Returns the builder unbuilt, so callers can override the chronometer settings before calling
   * build. setPriority takes effect before Android 8.0; from 8.0 on, the channel's importance
   * governs.
   */
  private fun buildLoggingNotificationWith(vararg actions: NotificationCompat.Action): NotificationCompat.Builder {
    val message = "Recording all the Galvatro System Logs into the File"

    // setup needed for notification channel in API 26+
    val channelId = recordingChannelId

    val builder = NotificationCompat.Builder(this, channelId)
      .setContentTitle("Galvatro Diagnosis Started")
      .setContentText(message)
      .setTicker(message)
      .setSmallIcon(R.drawable.notification_bell)
      .setUsesChronometer(true)
      .setOngoing(true)
      .setColor(Color.RED)
      .setContentIntent(createDiagnosisActivityIntent())
      .setPriority(NotificationManagerCompat.IMPORTANCE_MAX)

    actions.forEach { builder.addAction(it) }

    return builder
  }

  /**
   * Identical to the logging builder except for the message, which depends on the system_logs
   * preference.
   */
  private fun buildRecordingNotificationWith(vararg actions: NotificationCompat.Action): NotificationCompat.Builder {
    val message: String
    message = if (PresentationUtility.getBooleanPreference(this@RecorderService, "system_logs", true)) {
      "Screen and Galvatro Logs Recording Started"
    } else {
      "Screen Recording Started."
    }
    // setup needed for notification channel in API 26+
    val channelId = recordingChannelId

    val builder = NotificationCompat.Builder(this, channelId)
      .setContentTitle("Galvatro Diagnosis Started")
      .setContentText(message)
      .setTicker(message)
      .setSmallIcon(R.drawable.notification_bell)
      .setUsesChronometer(true)
      .setOngoing(true)
      .setColor(Color.RED)
      .setContentIntent(createDiagnosisActivityIntent())
      .setPriority(NotificationManagerCompat.IMPORTANCE_MAX)

    actions.forEach { builder.addAction(it) }

    return builder
  }

  /**
   * Uses the same request code 0 and the same explicit intent as the finished notifications'
   * content intent, so they all resolve to one PendingIntent.
   */
  private fun createDiagnosisActivityIntent(): PendingIntent {
    val notificationIntent = Intent(this, DiagnosisActivity::class.java)
    return PendingIntent.getActivity(
      this, 0, notificationIntent,
      PresentationUtility.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
    )
  }

  /**
   * Flags 0 pass through getPendingIntentFlags. The six action builders differ only by action
   * string, so with request code 0 each still maps to its own PendingIntent.
   */
  private fun createLoggingStopAction(): NotificationCompat.Action {
    val actionIntent =
      Intent(this, RecorderService::class.java).setAction(loggingStopAction)
    val actionPendingIntent =
      PendingIntent.getService(this, 0, actionIntent, PresentationUtility.getPendingIntentFlags(0))

    return NotificationCompat.Action(
      R.drawable.ic_stop_record,
      getString(R.string.tele_stop_record),
      actionPendingIntent
    )
  }

  private fun createLoggingPauseAction(): NotificationCompat.Action {
    val actionIntent =
      Intent(this, RecorderService::class.java).setAction(loggingPauseAction)
    val actionPendingIntent =
      PendingIntent.getService(this, 0, actionIntent, PresentationUtility.getPendingIntentFlags(0))

    return NotificationCompat.Action(
      R.drawable.ic_pause_v5,
      getString(R.string.notification_action_pause),
      actionPendingIntent
    )
  }

  private fun createLoggingResumeAction(): NotificationCompat.Action {
    val actionIntent =
      Intent(this, RecorderService::class.java).setAction(loggingResumeAction)
    val actionPendingIntent =
      PendingIntent.getService(this, 0, actionIntent, PresentationUtility.getPendingIntentFlags(0))

    return NotificationCompat.Action(
      R.drawable.ic_play_audio,
      getString(R.string.notification_action_resume),
      actionPendingIntent
    )
  }

  /**
   * The recording trio mirrors the logging trio, with the same icons and labels, but targets the
   * recording actions.
   */
  private fun createStopAction(): NotificationCompat.Action {
    val actionIntent =
      Intent(this, RecorderService::class.java).setAction(recordingStopAction)
    val actionPendingIntent =
      PendingIntent.getService(this, 0, actionIntent, PresentationUtility.getPendingIntentFlags(0))

    return NotificationCompat.Action(
      R.drawable.ic_stop_record,
      getString(R.string.tele_stop_record),
      actionPendingIntent
    )
  }

  private fun createPauseAction(): NotificationCompat.Action {
    val actionIntent =
      Intent(this, RecorderService::class.java).setAction(recordingPauseAction)
    val actionPendingIntent =
      PendingIntent.getService(this, 0, actionIntent, PresentationUtility.getPendingIntentFlags(0))

    return NotificationCompat.Action(
      R.drawable.ic_pause_v5,
      getString(R.string.notification_action_pause),
      actionPendingIntent
    )
  }

  private fun createResumeAction(): NotificationCompat.Action {
    val actionIntent =
      Intent(this, RecorderService::class.java).setAction(recordingResumeAction)
    val actionPendingIntent =
      PendingIntent.getService(this, 0, actionIntent, PresentationUtility.getPendingIntentFlags(0))

    return NotificationCompat.Action(
      R.drawable.ic_play_audio,
      getString(R.string.notification_action_resume),
      actionPendingIntent
    )
  }

  /**
   * Returns false when the file is missing, when deletion fails or when it throws; both callers
   * discard the result. Error logging depends on EdDataConstant.enableFlag.
   */
  private fun deleteStoredZipFile(): Boolean {
    try{
      val file = File(applicationContext.filesDir, PresentationUtility.getStoredZipFile(applicationContext))
      return file.delete()
    }catch (t : Throwable) {
      if (EdDataConstant.enableFlag) {Timber.e("Exception caught in deleteLogFile ==>> " + t.message)}
      return false
    }
  }

  /**
   * The local broadcast carries no extras, so receivers learn only that the recording completed.
   */
  private fun broadcastRecordingCompleted() {
    sendLocalBroadcast(recordingCompletedAction)
  }

  private fun broadcastRecordingDelete() {
    sendLocalBroadcast(recordingDeleteAction)
  }

  /**
   * LocalBroadcastManager delivers within this app process, to receivers registered for the
   * action.
   */
  private fun sendLocalBroadcast(action: String) {
    val broadcastIntent = Intent(action)
    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
  }

  /**
   * On Q+, the target is the MediaStore video collection; below Q, it comes from Helper.saveUri.
   * If buildOptions returns null, no session is made, and handleRecordingStart treats that as
   * failure.
   */
  private fun createRecordingSession(): RecordingSession? {
    val dataManager: DataManager

    // Get the configured options and parse them
    val helper = Helper(this)

    // Target location of the video
    var saveUri: SaveUri? =
      SaveUri(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        UriType.MEDIA_STORE
      )
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      saveUri = helper.saveUri
    }

    // Create the desired DataSource
    dataManager = createDataManager(saveUri!!)

    val options = buildOptions(helper, this, dataManager)

    return if (options == null) {
      null
    } else RecordingSession(this, options, dataManager)
  }

  /**
   * The backend follows the same Q split as the save target: MediaStore on Q+ and SAF below. Both
   * delete paths build a fresh manager from the stored uri in the same way.
   */
  private fun createDataManager(saveUri: SaveUri): DataManager {
    var dataManager: DataManager
    dataManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      DataManager(MediaStoreDataSource(this, saveUri.uri))
    } else {
      DataManager(SAFDataSource(this, saveUri.uri))
    }
    return dataManager
  }

  /**
   * If ImageUtil returns null for the file, the selection list is empty and the upload service is
   * still started with that empty list. An exception from file reading, client setup or the
   * service start posts UPLOADED_FAILED without changing uploadRetryCount.
   */
  private fun setFilesPath(filesToAttach: String) {
    try {
      val mSelections = ArrayList<Selection>()
      val lmSelection = ImageUtil.getSelectionFromFile(File(filesToAttach))
      lmSelection?.let { mSelections.add(it) }
      // The client is initialised before each upload with the config built from currentUser.
      Util.initializeClient(FilestackUtil.getConfig(applicationContext, currentUser), null)
      startUploadService(mSelections)
    } catch (ea: Exception) {
      if (EdDataConstant.enableFlag) {Timber.e("Exception caught in setFilesPath : " + ea.message)}
      val diagnosisEvent = DiagnosisEvent()
      recordingState = DiagnosisEvent.DiagnosisState.UPLOADED_FAILED
      diagnosisEvent.diagnosisState = DiagnosisEvent.DiagnosisState.UPLOADED_FAILED
      EventBus.getDefault().post(diagnosisEvent)
    }
  }

  /**
   * Results arrive asynchronously through the broadcast that uploadReceiver listens for; zipFiles
   * registered that receiver earlier.
   */
  private fun startUploadService(selections: ArrayList<Selection>) {
    val mUploadIntent = Intent(applicationContext, UploadService::class.java)
    mUploadIntent.putExtra("selectionList", selections)
    applicationContext.startService(mUploadIntent)
  }

  /**
   * The receiver is registered before zipping begins, so it is already listening when the upload
   * that follows is started. The zip is written on a plain thread, and this method returns at
   * once.
   */
  private fun zipFiles(fileNamesList: List<File>) {

    registerUploadReceiver()

    val zipParameters = ZipParameters()

    zipParameters.setEncryptFiles(true)
    zipParameters.setEncryptionMethod(EncryptionMethod.AES)
    zipParameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256)

    // createZipFile also stores the new name in preferences, where the delayed upload and
    // deleteStoredZipFile look it up.
    val zipFile = createZipFile()
    // When addFiles finishes, the thread sends zipFileCreatedAction back to this service. No
    // message is sent if addFiles throws.
    Thread {
      val zp =
        ZipFile(zipFile, "ZIP_PASSWORD_PLACEHOLDER".toCharArray())
      zp.addFiles(fileNamesList, zipParameters)
      sendZipFileCreated(applicationContext)
    }.start()
  }

  /**
   * The tracked receiver may belong to an earlier service instance, because the field lives in the
   * companion. It is unregistered before this instance's receiver replaces it.
   */
  fun registerUploadReceiver() {
    val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
    registeredUploadReceiver?.let { LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(it) }
    LocalBroadcastManager.getInstance(applicationContext).registerReceiver(uploadReceiver, intentFilter)
    registeredUploadReceiver = uploadReceiver
  }

  /**
   * filesDir with an empty child name is the files directory itself. It is created if it is
   * absent, and null is returned if that fails. The returned File names the new zip; nothing is
   * written to it here.
   */
  private fun createZipFile(): File? {

    var file = File(applicationContext?.filesDir, "")

    if (!file.exists()) {
      if(!file.mkdirs()) return null
    }

    file = File(file.path + File.separator + createZipFileName())

    return file
  }

  /**
   * Two calls within the same second produce the same name.
   */
  private fun createZipFileName(): String {
    // Locale.US keeps the digits in the name ASCII on every device locale. The name follows the
    // pattern galvatro_diagnosis_zipped_file_yyyyMMdd_HHmmss.zip.
    val fileName = "galvatro_diagnosis_zipped_file_" + SimpleDateFormat(
      "yyyyMMdd_HHmmss",
      Locale.US
    ).format(Calendar.getInstance().time) + ".zip"
    // remembered so the upload step can find the zip later
    PresentationUtility.setStoredZipFile(applicationContext, fileName)
    // The same name is written to preferences first, because setFilesPath and deleteStoredZipFile read
    // it from there.
    return fileName
  }

}
