/*
 * Drives a diagnosis session from five buttons that send commands to RecorderService. Each button
 * reads the "record_screen" preference when clicked and sends either the recording or the logging
 * variant of its command. A screen recording first passes through the system consent screen in
 * captureLauncher. The service reports progress as DiagnosisEvent, received between onStart and
 * onStop; onCreateView shows RecorderService.recordingState, so a session already under way
 * appears at once. The settings dialog writes the preferences that choose the mode.
 */
package com.galvatro.feature.diagnosis.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.galvatro.R
import com.galvatro.domain.feature.diagnosis.event.DiagnosisEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.diagnosis.services.RecorderService
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseFragment

import de.greenrobot.event.EventBus

/**
 * The diagnosis screen: starts a logging session (the app's logs only) or a screen recording (with
 * the logs when "system_logs" is on), pauses, resumes and stops it, deletes it or finishes it,
 * which zips it and uploads it. RecorderService does the work; this follows its state through
 * DiagnosisEvent. The settings icon of the host opens the choice of what to record.
 */
class DiagnosisFragment : BaseFragment() {

    /**
     * The host activity: the signed-in user and organization, and the settings icon, which is
     * hidden while a session runs.
     */
    interface FragmentListener {
        val organization: Organization?
        val user: User?
        val sessionManagerService: SessionManagerService
        fun hideSettingsIcon(isHideRequest: Boolean)
    }

    /**
     * The settings dialog's answers (DialogBuilderUtil.showReportIssueSettingsDialog).
     */
    interface FragmentDialogueListener {
        fun onLogOptionsSelected(systemLogs: Boolean, recordScreen: Boolean, recordAudio: Boolean)
        fun onDialogCancelled()
    }

    /**
     * Null when the host does not implement FragmentListener; calls through it are then skipped
     * and a null user is passed to the service.
     */
    private var listener: FragmentListener? = null
    private lateinit var statusText: TextView
    private lateinit var startButton: Button
    private lateinit var pauseButton: Button
    private lateinit var stopButton: Button
    private lateinit var deleteButton: Button
    private lateinit var finishButton: Button

    /**
     * The system's screen-capture consent; a refusal starts nothing.
     */
    private val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // result.data is passed as it is, and may be null.
            RecorderService.startRecording(requireContext(), result.resultCode, result.data, listener?.user)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? FragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_diagnosis, container, false)
        statusText = view.findViewById(R.id.tv_diagnosis_status)
        startButton = view.findViewById(R.id.btn_diagnosis_start)
        pauseButton = view.findViewById(R.id.btn_diagnosis_pause)
        stopButton = view.findViewById(R.id.btn_diagnosis_stop)
        deleteButton = view.findViewById(R.id.btn_diagnosis_delete)
        finishButton = view.findViewById(R.id.btn_diagnosis_finish)
        startButton.setOnClickListener { startSession() }
        pauseButton.setOnClickListener { pauseOrResume() }
        // The mode is read at click time rather than kept from start.
        stopButton.setOnClickListener { if (isRecordingScreen()) RecorderService.sendRecordingStop(requireContext()) else RecorderService.sendLoggingStop(requireContext()) }
        deleteButton.setOnClickListener {
            // The recording's file is passed from the service's own field so the service deletes
            // the file it wrote.
            if (isRecordingScreen()) RecorderService.sendRecordingDelete(requireContext(), RecorderService.recordingFileUri)
            else RecorderService.sendLoggingDelete(requireContext())
        }
        finishButton.setOnClickListener { if (isRecordingScreen()) RecorderService.sendRecordingFinish(requireContext()) else RecorderService.sendLoggingFinish(requireContext()) }
        showState(RecorderService.recordingState)
        return view
    }

    override fun onStart() {
        super.onStart()
        // greenrobot EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistered while stopped, so events sent in that time never reach this screen.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    fun onEventMainThread(event: DiagnosisEvent) {
        // Events without a state leave the screen as it is.
        event.diagnosisState?.let { showState(it) }
    }

    fun onSettingsIconClicked() {
        // The organization's primary colour tints the dialog; pacific_blue is used when there is
        // no organization.
        val color = listener?.organization?.let { Color.parseColor(PresentationUtility.getOrgPrimaryColorString(requireContext(), it.id)) }
            ?: ContextCompat.getColor(requireContext(), R.color.pacific_blue)
        DialogBuilderUtil.showReportIssueSettingsDialog(requireActivity(), requireContext(), dialogueListener, true, color)
    }

    /**
     * Keeps the dialog's choice: the "system_logs", "record_screen" and "record_audio" preferences
     * that the service and the dialog read (audio only with the screen).
     */
    private val dialogueListener = object : FragmentDialogueListener {
        override fun onLogOptionsSelected(systemLogs: Boolean, recordScreen: Boolean, recordAudio: Boolean) {
            PresentationUtility.setBooleanPreference(requireContext(), "system_logs", systemLogs)
            PresentationUtility.setBooleanPreference(requireContext(), "record_screen", recordScreen)
            // Audio is stored only with the screen: screen false and audio true stores false.
            PresentationUtility.setBooleanPreference(requireContext(), "record_audio", recordScreen && recordAudio)
        }

        override fun onDialogCancelled() {
            // the stored choice stays as it was
        }
    }

    /**
     * Defaults to true, so a device where the dialog was never used records the screen.
     */
    private fun isRecordingScreen() = PresentationUtility.getBooleanPreference(requireContext(), "record_screen", true)

    private fun startSession() {
        // Set before the consent result is known.
        PresentationUtility.setBooleanPreference(requireContext(), "recording_started", true)
        if (isRecordingScreen()) {
            val manager = requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            captureLauncher.launch(manager.createScreenCaptureIntent())
        } else {
            RecorderService.startLogging(requireContext(), listener?.user)
        }
    }

    private fun pauseOrResume() {
        // The paused flag comes from the service's state, not from the button's label.
        val paused = RecorderService.recordingState == DiagnosisEvent.DiagnosisState.PAUSED
        when {
            // Both answers choose a command: screen and paused resumes the recording, screen alone
            // pauses it, paused logging resumes, and otherwise logging is paused.
            isRecordingScreen() && paused -> RecorderService.sendRecordingResume(requireContext())
            isRecordingScreen() -> RecorderService.sendRecordingPause(requireContext())
            paused -> RecorderService.sendLoggingResume(requireContext())
            else -> RecorderService.sendLoggingPause(requireContext())
        }
    }

    /**
     * Running (started, resumed or paused): pause/resume and stop. Stopped: delete or finish.
     * Otherwise: start.
     */
    private fun showState(state: DiagnosisEvent.DiagnosisState) {
        // Example: PAUSED counts as running, so pause and stop show, the pause button reads
        // resume, and the settings icon is hidden.
        val running = state == DiagnosisEvent.DiagnosisState.STARTED || state == DiagnosisEvent.DiagnosisState.RESUME ||
                state == DiagnosisEvent.DiagnosisState.PAUSED
        val stopped = state == DiagnosisEvent.DiagnosisState.STOPPED
        // Any state other than running or STOPPED shows only the start button.
        startButton.visibility = if (running || stopped) View.GONE else View.VISIBLE
        pauseButton.visibility = if (running) View.VISIBLE else View.GONE
        pauseButton.setText(if (state == DiagnosisEvent.DiagnosisState.PAUSED) R.string.diagnosis_resume else R.string.diagnosis_pause)
        stopButton.visibility = if (running) View.VISIBLE else View.GONE
        deleteButton.visibility = if (stopped) View.VISIBLE else View.GONE
        finishButton.visibility = if (stopped) View.VISIBLE else View.GONE
        statusText.text = state.name
        // The settings icon is hidden from start until the session is deleted or finished.
        listener?.hideSettingsIcon(running || stopped)
    }

    companion object {
        @JvmStatic
        fun newInstance(): DiagnosisFragment = DiagnosisFragment()
    }
}
