/*
 * Runs a pitch-recording screen: a horizontal list of scripts, a preview of the chosen script, a
 * countdown, then camera recording with a running timer and a slowly scrolling script. In
 * onCreateView the views are bound and the user and organization are read from the host's
 * FragmentListener. onActivityCreated then styles the header, injects the presenter, builds the
 * list, loads stored scripts and either requests camera and audio permissions or starts the
 * camera. The start button leads through startCountdown to CameraView.startRecording and
 * beginRecording, and stopRecording hands the output path, duration and script text back to the
 * host. The flags isCountingDown and isRecording decide what handleCloseScreen does, and both
 * posted runnables stay in their handlers until their callbacks are removed.
 */
package com.galvatro.feature.perfectPitch.view.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PYPScript
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter
import com.galvatro.feature.perfectPitch.view.ScriptViewBottomSheet
import com.galvatro.feature.perfectPitch.view.activity.RecordPitchActivity
import com.galvatro.feature.perfectPitch.view.adapter.ScriptListAdapter
import com.galvatro.feature.perfectPitch.view.camera.CameraView
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.gson.GsonBuilder

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

/**
 * The host activity is expected to implement FragmentListener, and initDependencies also casts it
 * to RecordPitchActivity, so both roles are filled by the same host.
 */
class RecordPitchV2Fragment : LoadDataFragment() {
    /**
     * Filled by injectRecordPitchFragment in initDependencies, which runs from onActivityCreated;
     * onDestroyView calls release on it.
     */
    @Inject
    lateinit var mRecordPitchPresenter: RecordPitchPresenter
    /**
     * Holds the host activity from onCreateView and is used as the Context for navigation, colors,
     * dialogs and the connectivity check.
     */
    private var fragmentContext: Context? = null
    private var scriptListAdapter: ScriptListAdapter? = null
    private var listener: FragmentListener? = null
    /**
     * True while a system permission dialog is pending. It is saved in onSaveInstanceState so a
     * recreated fragment does not fire a second request, and it is cleared in
     * onRequestPermissionsResult.
     */
    private var inPermissionRequest = false
    /**
     * Set in beginRecording and cleared after a successful stop or a confirmed close; while true,
     * handleCloseScreen asks for confirmation instead of leaving.
     */
    private var isRecording = false
    private var user: User? = null
    private var organization: Organization? = null
    private var recordPitchActivity: RecordPitchActivity? = null
    /**
     * Body of the script in use: given by newInstance, then replaced each time showScriptPreview
     * accepts a selection. It is sent with onRecordingFinished and compared against a deleted
     * script's body.
     */
    private var script: String? = null
    /**
     * When true the marquee is prefilled in onCreateView and the countdown starts by itself once
     * the camera is ready.
     */
    private var isForRecordNewPitch = false
    /**
     * True only between the start of the countdown timer and its onFinish, or until
     * handleCloseScreen cancels it.
     */
    private var isCountingDown = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Whole seconds since recordingStartTime, refreshed on every timer pass; stopRecording needs
     * at least 10 before it will stop.
     */
    private var recordingElapsedSeconds = 0
    /**
     * A no-argument Handler uses the looper of the thread that builds the fragment, so the timer
     * runs on that thread and may touch views.
     */
    private val timerHandler: Handler? = Handler()
    /**
     * Drives scrollRunnable, which moves the script one pixel every 50 ms while recording.
     */
    private val marqueeHandler: Handler? = Handler()
    /**
     * Taken from SystemClock.uptimeMillis in beginRecording. The timer subtracts it from the same
     * clock, so changes to the wall-clock time do not affect the shown duration.
     */
    private var recordingStartTime = 0L

    @BindView(R.id.pyp_stop_recording_image_view)
    lateinit var mPYPStopRecordingIV: AppCompatImageView

    @BindView(R.id.pyp_stop_recording_label_view)
    lateinit var mStopRecordingLabelView: AppCompatTextView

    @BindView(R.id.pyp_recording_timer_view)
    lateinit var mPYPRecordingTimerView: AppCompatTextView

    /**
     * Shown by beginRecording and hidden whenever the screen goes back to the landing layout.
     */
    @BindView(R.id.pyp_stop_recording_layout_group_view)
    lateinit var mStopRecordingGroupView: Group

    @BindView(R.id.start_pitch_button_view)
    lateinit var mStartPYPButtonView: AppCompatButton

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mActionBarTitle: AppCompatTextView

    @BindString(R.string.perfect_your_pitch)
    lateinit var mScreenTitleStr: String

    @BindString(R.string.finish_pitching_label)
    lateinit var mBottomSheetTitleStr: String

    @BindString(R.string.save_your_pitch_alert_label)
    lateinit var mBottomSheetMessageStr: String

    @BindString(R.string.discard_label)
    lateinit var mBottomSheetDiscardButtonStr: String

    @BindString(R.string.save_label)
    lateinit var mBottomSheetSaveButtonStr: String

    @BindString(R.string.retry_label)
    lateinit var mReryButtonStr: String

    @BindString(R.string.done)
    lateinit var mDoneButtonStr: String

    @BindString(R.string.publish_label)
    lateinit var mPublishButtonStr: String

    @BindString(R.string.pitch_uploaded_success_msg)
    lateinit var mPitchUploadedSuccessStr: String

    @BindString(R.string.select_script_message)
    lateinit var mSelectOneScriptErrorMessage: String

    @BindView(R.id.pyp_script_list_recycler_view)
    lateinit var mPYPScriptRecyclerView: RecyclerView

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mActionBarCancel: AppCompatTextView

    @BindString(R.string.action_settings)
    lateinit var mSettingStr: String

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor = 0

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.stop_pitching_dialog_message)
    lateinit var mStopPitchingMessage: String

    @BindString(R.string.no)
    lateinit var mNoText: String

    @BindString(R.string.yes)
    lateinit var mYesText: String

    /**
     * Made visible in setupScriptList; it wraps the script list and the start button.
     */
    @BindView(R.id.hide_recycler_view_and_start_button_group)
    lateinit var mScriptListGroupView: Group

    @BindString(R.string.script_deleted_succssfully)
    lateinit var mScriptDeletedMsg: String

    @BindString(R.string.podcast_recording_text)
    lateinit var mRecordingLabel: String

    @BindString(R.string.publishvideostream_hardware_permission_camera_audio)
    lateinit var mPermissionMissingForCameraAndAudio: String

    @BindString(R.string.publishvideostream_hardware_permission_camera_storage)
    lateinit var mPermissionMissingForCameraAndStorage: String

    @BindString(R.string.add_script_label)
    lateinit var mAddScriptButtonStr: String

    @BindString(R.string.add_script_label)
    lateinit var mAddNewScript: String

    @BindString(R.string.recording_is_short_error_message)
    lateinit var mRecordingShortMessage: String

    @BindString(R.string.cannot_stop_recording)
    lateinit var mCannotStopRecordingMessage: String

    @BindString(R.string.cannot_start_recording)
    lateinit var mCannotStartRecording: String

    @BindString(R.string.compose_or_paste_label)
    lateinit var mAddNewScriptTitle: String

    @BindString(R.string.pyp_get_ready_label)
    lateinit var mPYPGetReadyLabel: String

    /**
     * Holds the countdown animation; it is visible only while counting down.
     */
    @BindView(R.id.ready_container)
    lateinit var mReadyContainer: ConstraintLayout

    @BindView(R.id.landing_info_constraint_layout)
    lateinit var mLandingInfoConstraintLayout: ConstraintLayout

    @BindView(R.id.lottie_pyp_handClap)
    lateinit var mLottieHandClap: LottieAnimationView

    @BindView(R.id.pyp_camera_recording_surface_view)
    lateinit var mSurfaceView: SurfaceView

    @BindView(R.id.pyp_main_container)
    lateinit var mMainContainerLayout: ConstraintLayout

    /**
     * The script body is shown here. Its scroll view's visibility is what the start button checks
     * to decide whether a script has been chosen.
     */
    @BindView(R.id.pyp_vertical_marquee_text_view)
    lateinit var mPYPVerticalMarqueeTextView: AppCompatTextView

    @BindView(R.id.pyp_vertical_marquee_title_text_view)
    lateinit var mPYPVerticalMarqueeTitleTextView: AppCompatTextView

    @BindView(R.id.pyp_vertical_marquee_scroll_view)
    lateinit var mPYPVerticalMarqueeScrollView: ScrollView

    @BindString(R.string.select_script_sample_script_text)
    lateinit var mSampleScriptText: String

    @BindString(R.string.select_script_sample_script_content_text)
    lateinit var mSampleScriptContentText: String

    /**
     * Bound here but not read anywhere in this class.
     */
    @BindString(R.string.publishvideostream_stopwatch_reset)
    lateinit var mRecordingDefaultTime: String
    /**
     * Created in startCamera once permissions are granted. It stays null before that, so every use
     * goes through a safe call.
     */
    private var cameraView: CameraView? = null
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the view bindings.
     */
    private var unbinder: Unbinder? = null
    /**
     * Both title and body must be non-null, otherwise nothing changes and any earlier preview
     * stays. A successful call makes the scroll view visible, which is what lets the start button
     * proceed, and records the body in script.
     */
    private fun showScriptPreview(scriptBody: String?, scriptTitle: String?) {
        if (isNotNull(scriptBody) && isNotNull(scriptTitle)) {
            mPYPVerticalMarqueeScrollView.visibility = View.VISIBLE
            mPYPVerticalMarqueeTextView.visibility = View.VISIBLE
            mPYPVerticalMarqueeTitleTextView.visibility = View.VISIBLE
            mPYPVerticalMarqueeTitleTextView.text = scriptTitle
            mPYPVerticalMarqueeTextView.text = scriptBody
            script = scriptBody
        }
    }

    /**
     * Method to instantiate fragment view components.
     *
     * @param inflater           [LayoutInflater]
     * @param container          [ViewGroup]
     * @param savedInstanceState [Bundle]
     * @return [View]
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved before anything else, because setupClickListeners and later setup code read it as
        // their Context.
        fragmentContext = activity
        val fragmentView: View = inflater.inflate(R.layout.layout_pyp_launching_v2_screen, container, false)
        // Binds every @BindView, @BindString, @BindColor, @BindDrawable and @OnClick member. None
        // of them can be used until this returns.
        unbinder = ButterKnife.bind(this, fragmentView)
        setupClickListeners()
        // If the host does not implement FragmentListener, listener stays null, user and
        // organization stay null, and the ID lookups below fall back to 0.
        if (activity is FragmentListener) {
            listener = activity as FragmentListener?
        }
        listener?.run {
            user = getUser()
            organization = getOrganization()
        }
        // A new-pitch launch shows the passed-in script right away. The countdown itself waits for
        // onCameraReady.
        if (isForRecordNewPitch) {
            mPYPVerticalMarqueeTextView.text = script
        }
        return fragmentView
    }

    /**
     * Callback method to release presenters, handlers and unbind views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The handlers outlive the view, so both runnables and the countdown are cancelled here.
        // Otherwise they would touch views after unbind.
        mRecordPitchPresenter.release()
        marqueeHandler?.removeCallbacks(scrollRunnable)
        timerHandler?.removeCallbacks(timerRunnable)
        countDownTimer?.cancel()
        unbinder?.unbind()
    }

    /**
     * Initialize Camera and audio permissions.
     *
     * @param savedInstanceState [Bundle]
     */
    private fun initPermissions(savedInstanceState: Bundle?) {
        // The saved flag is restored so that, after a recreation during a pending request, no
        // second request is made; the pending request's result still arrives in
        // onRequestPermissionsResult.
        inPermissionRequest = isNotNull(savedInstanceState) && savedInstanceState?.getBoolean(KEY_IN_PERMISSION_REQUEST) == true
        if (!inPermissionRequest) {
            val permissions = getMissingPermissions()
            // The camera is created straight away only when nothing is missing. Otherwise
            // startCamera waits for the grant callback.
            if (permissions.isNotEmpty()) {
                requestMissingPermissions(permissions, REQUEST_CODE_CAMERA_AND_AUDIO)
            } else startCamera()
        }
    }

    /**
     * Get the list of all missing required permissions.
     *
     * @return [List] [String]
     */
    private fun getMissingPermissions(): List<String> {
        // Only CAMERA and RECORD_AUDIO are checked, so the list holds zero, one or two entries, in
        // that order.
        val permissions: MutableList<String> = ArrayList()
        if (!hasPermission(Manifest.permission.CAMERA)) {
            permissions.add(Manifest.permission.CAMERA)
        }
        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        return permissions
    }

    private fun openNextScreen() {
        // The last two arguments are passed as false and true; their meaning lies inside
        // BaseNavigator.
        BaseNavigator().navigateToHomeAfterOrgSwitch(fragmentContext, user, false, true)
    }

    /**
     * Method to check if we have a particular permission or not.
     *
     * @param permission [String]
     * @return [Boolean]
     */
    private fun hasPermission(permission: String): Boolean {
        // Logging here and elsewhere in the class happens only when EdDataConstant.enableFlag is
        // set.
        if (EdDataConstant.enableFlag) {
            Timber.d("hasPermission() => permission : $permission")
        }
        try {
            // When the fragment has no context the call yields null, and the method then reports
            // the permission as not granted.
            val hasPermission: Int? = context?.checkCallingOrSelfPermission(permission)
            return (hasPermission != null) && (hasPermission == PackageManager.PERMISSION_GRANTED)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while verifying permission ==>> %s", e.message)
            }
        }
        return true
    }

    /**
     * Closes the screen through the listener, or finishes the host activity.
     */
    private fun exitScreen() {
        // The host's onCloseRequested is used when a listener exists. Otherwise the activity is
        // finished directly.
        listener?.run {
            onCloseRequested()
        }?:run {
            activity?.finish()
        }
    }


    /**
     * Callback method of permission request.
     *
     * @param requestCode  [Int]
     * @param permissions  [Array] [String]
     * @param grantResults [Int]
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        if (EdDataConstant.enableFlag) {
            Timber.d("onRequestPermissionsResult() => requestCode : " + requestCode + " , permissions : " + GsonBuilder().setPrettyPrinting().create().toJson(permissions) + " , grantResults : " + GsonBuilder().setPrettyPrinting().create().toJson(grantResults))
        }
        // Cleared first so a later recreation does not believe a request is still pending.
        inPermissionRequest = false
        when (requestCode) {
            // The camera starts only when both permissions are granted. If either is denied, a
            // toast-style message and a dialog with the settings label are shown.
            REQUEST_CODE_CAMERA_AND_AUDIO -> if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.RECORD_AUDIO)) {
                if (hasPermission(Manifest.permission.CAMERA)) {
                    startCamera()
                }
            } else {
                if (EdDataConstant.enableFlag) {
                    Timber.d(mPermissionMissingForCameraAndAudio)
                }
                showMessage(mPermissionMissingForCameraAndAudio.toString())

                PresentationUtility.showAlertDialog(getActivity(), mPermissionMissingForCameraAndAudio, mSettingStr)
            }
            // Neither this code nor REQUEST_CODE_CAMERA is passed by requestMissingPermissions in
            // this class, which always uses REQUEST_CODE_CAMERA_AND_AUDIO.
            REQUEST_CODE_RECORD_AUDIO -> if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.RECORD_AUDIO)) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("now app having permission for Camera and Record_audio")
                }
            } else {
                showMessage(mPermissionMissingForCameraAndAudio.toString())
            }
            REQUEST_CODE_CAMERA -> if (!hasPermission(Manifest.permission.CAMERA)) {
                if (EdDataConstant.enableFlag) {
                    Timber.d(mPermissionMissingForCameraAndStorage)
                }
                showMessage(mPermissionMissingForCameraAndStorage.toString())
            }
        }
    }

    /**
     * Callback method for activity create, initialize dependencies.
     *
     * @param savedInstanceState Bundle
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The order matters: the header is styled first, then injection, the script list and the
        // script load, and only then the permission check that may start the camera.
        super.onActivityCreated(savedInstanceState)
        setupActionBar()
        initDependencies()
        initPermissions(savedInstanceState)
    }

    /**
     * Save instance of the fragment.
     *
     * @param outState [Bundle]
     */

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IN_PERMISSION_REQUEST, inPermissionRequest)
    }

    private fun initDependencies() {
        getComponent(PerfectPitchRecordVideoComponent::class.java).injectRecordPitchFragment(this)
        // The cast has a nullable target, so a null activity gives null. A non-null activity of
        // another type throws ClassCastException.
        recordPitchActivity = activity as RecordPitchActivity?
        setupScriptList()
        // The list must exist before loadScripts, because the loaded scripts are handed to
        // scriptListAdapter.
        loadScripts()
    }

    private fun setupScriptList() {
        // The organization's primary color string is parsed with Color.parseColor. The same color
        // tints the start button and is passed to the adapter.
        val primaryColor: Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(fragmentContext, organization?.id ?: 0))
        mStartPYPButtonView.background = DrawableUtil.getTintedDrawable(fragmentContext, R.drawable.button_common_solid_rounded_corner, primaryColor)
        mScriptListGroupView.visibility = View.VISIBLE
        // The adapter starts with the two entries from buildScriptList; stored scripts are passed
        // to it later by loadScripts.
        scriptListAdapter = ScriptListAdapter(requireContext(), buildScriptList(), primaryColor)
        mPYPScriptRecyclerView.layoutManager = LinearLayoutManager(fragmentContext, LinearLayoutManager.HORIZONTAL, false)
        scriptListAdapter?.setListener(adapterListener)
        mPYPScriptRecyclerView.adapter = scriptListAdapter

    }

    private fun beginRecording() {
        // Called only after the camera reports recording, either from the countdown's onFinish or
        // from onRecordingStarted.
        isRecording = true
        mStopRecordingGroupView.visibility = View.VISIBLE
        mPYPRecordingTimerView.visibility = View.VISIBLE
        mLandingInfoConstraintLayout.visibility = View.GONE
        mReadyContainer.visibility = View.GONE
        // The timer runs from zero here, so the elapsed seconds count real recording time and not
        // the countdown.
        recordingStartTime = SystemClock.uptimeMillis()
        timerHandler?.postDelayed(timerRunnable, 0)
        mPYPVerticalMarqueeTextView.visibility = View.VISIBLE
        mPYPVerticalMarqueeTitleTextView.visibility = View.VISIBLE
        // The first scroll step comes 200 ms in; after that scrollRunnable reposts itself every 50
        // ms.
        marqueeHandler?.postDelayed(scrollRunnable, 200)
    }

    private fun loadScripts() {
        listener?.run {
            // Nothing loads when there is no listener or the service is null. Scripts are fetched
            // for the user's uid, or 0 when there is no user.
            val service = getSessionManagerService()

            val subscriber = object : SingleSubscriber<List<PYPScript>>() {
                // A null result leaves the adapter as it is. Errors are only logged, so the list
                // keeps just the built-in entries.
                override fun onSuccess(result: List<PYPScript>?) {
                    result?.let { scriptList ->
                        scriptListAdapter?.addScripts(scriptList as MutableList<PYPScript>)
                    }
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Couldn't found data in database for scripts : %s", e.message)
                    }

                }
            }

            service?.fetchByLimit(subscriber, user?.uid ?: 0)
        }
    }

    /**
     * Method to handle action bar components.
     */
    private fun setupActionBar() {

        mActionBarTitle.text = mScreenTitleStr
        ActionBarUtil.setupActionBar(fragmentContext, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(fragmentContext, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        mActionBarTitle.setTextColor(ActionBarUtil.getHeaderTextColor(fragmentContext, null, user?.organizationId ?: 0))
        mActionBarCancel.setTextColor(ActionBarUtil.getHeaderTextColor(fragmentContext, null, user?.organizationId ?: 0))
    }

    private fun requestMissingPermissions(missingPermissions: List<String>, code: Int) {
        if (EdDataConstant.enableFlag) {
            Timber.d("requestPermissions() => code : " + code + " , permissions : " + GsonBuilder().setPrettyPrinting().create().toJson(missingPermissions))
        }
        inPermissionRequest = true
        val permissions: Array<String> = missingPermissions.toTypedArray()
        try {
            // The call goes through reflection on the public requestPermissions method. The
            // missing permissions are passed as a String array with the request code, and the
            // result comes back in onRequestPermissionsResult. Any exception is only logged, and
            // inPermissionRequest stays true.
            val method = RecordPitchV2Fragment::class.java.getMethod("requestPermissions", Array<String>::class.java, Int::class.javaPrimitiveType)
            method.invoke(this, permissions, code)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {

                Timber.e("Exception caught while requesting permissions ==>> %s", e.message)
            }

        }
    }

    private fun setupClickListeners() {
        // Visibility of the preview scroll view stands for "a script is selected". Without it the
        // user gets the select-script message and no countdown.
        mStartPYPButtonView.setOnClickListener { v: View? ->
            if (mPYPVerticalMarqueeScrollView.visibility == View.VISIBLE) {
                startCountdown()
            } else {
                showMessage(mSelectOneScriptErrorMessage)
            }
        }
    }

    @OnClick(R.id.pyp_stop_recording_image_view)
    fun onClickStopRecordingButton() {
        stopRecording()
    }

    @OnClick(R.id.iv_cardCreationV2_cancelContainer)
    fun onClickCloseScreenButton() {
        handleCloseScreen()
    }

    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // Elapsed time is floored to whole seconds. For example, 75,500 ms gives 75 seconds,
            // which is 1 minute and 15 seconds, shown as "01:15".
            val millis: Int = (SystemClock.uptimeMillis() - recordingStartTime).toInt()
            recordingElapsedSeconds = millis / 1000
            val minutes = recordingElapsedSeconds / 60
            val secs = recordingElapsedSeconds % 60
            // Minutes are padded but not capped at 59, so 125 minutes would read "125:00".
            val mins = String.format(Locale.getDefault(), "%02d", minutes)
            val sec = String.format(Locale.getDefault(), "%02d", secs)
            mPYPRecordingTimerView.text = "$mins:$sec"
            // The delay of 0 reposts this runnable on every pass of the looper. It runs until its
            // callbacks are removed in onDestroyView, on a confirmed close, after a successful
            // stop or in onRecordingStopped.
            timerHandler?.postDelayed(this, 0)
        }
    }

    private val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            // Both the scroll view and the texts are made visible again on every pass, so a
            // preview hidden during recording comes back.
            mPYPVerticalMarqueeScrollView.visibility = View.VISIBLE
            if (mPYPVerticalMarqueeTextView.visibility == View.GONE) {
                mPYPVerticalMarqueeTitleTextView.visibility = View.VISIBLE
                mPYPVerticalMarqueeTextView.visibility = View.VISIBLE
            }
            // Each pass asks for one more pixel of scroll. At one pass per 50 ms that is about 20
            // pixels a second until the end of the content, where scrollY stops growing.
            mPYPVerticalMarqueeScrollView.smoothScrollTo(0, mPYPVerticalMarqueeScrollView.scrollY + 1)
            marqueeHandler?.postDelayed(this, 50)
        }
    }

    /**
     * Builds the two fixed leading entries: an "add script" entry with an empty body and the
     * compose-or-paste label in its scriptCreatedDate field, followed by the sample script.
     */
    fun buildScriptList(): MutableList<PYPScript> {
        val scripts: MutableList<PYPScript> = ArrayList<PYPScript>()
        val addNewScript = PYPScript()
        addNewScript.scriptTitle = mAddNewScript
        addNewScript.scriptCreatedDate = mAddNewScriptTitle
        addNewScript.script = ""
        val sampleScript = PYPScript()
        sampleScript.scriptTitle = mSampleScriptText
        sampleScript.script = mSampleScriptContentText

        scripts.add(addNewScript)
        scripts.add(sampleScript)
        return scripts
    }

    /**
     * Closes the current screen.
     */
    fun handleCloseScreen() {
        // There are three outcomes. During a countdown the timer is cancelled and the landing
        // layout returns. During recording a confirmation dialog is shown. Otherwise the screen is
        // exited.
        if (isCountingDown) {
            isCountingDown = false
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            mPYPVerticalMarqueeScrollView.visibility = View.GONE
            mPYPVerticalMarqueeTextView.visibility = View.GONE
            mPYPVerticalMarqueeTitleTextView.visibility = View.GONE
            mStopRecordingGroupView.visibility = View.GONE
            mPYPRecordingTimerView.visibility = View.GONE
            mReadyContainer.visibility = View.GONE
            mLandingInfoConstraintLayout.visibility = View.VISIBLE
            mActionBarTitle.text = mScreenTitleStr
        } else {
            if (isRecording) {
                // The same listener handles both dialog buttons; only the positive button stops
                // recording and navigates away.
                val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        isRecording = false
                        cameraView?.stopRecording()
                        mActionBarTitle.text = mScreenTitleStr
                        timerHandler?.removeCallbacks(timerRunnable)
                        // For a new-pitch launch the preview and recording views are left as they
                        // are before navigating. In the other case the marquee stops and the
                        // landing layout is restored.
                        if (!isForRecordNewPitch) {
                            recordingElapsedSeconds = 0
                            marqueeHandler?.removeCallbacks(scrollRunnable)
                            mPYPVerticalMarqueeScrollView.visibility = View.GONE
                            mPYPVerticalMarqueeTextView.visibility = View.GONE
                            mPYPVerticalMarqueeTitleTextView.visibility = View.GONE
                            mStopRecordingGroupView.visibility = View.GONE
                            mPYPRecordingTimerView.visibility = View.GONE
                            mReadyContainer.visibility = View.GONE
                            mLandingInfoConstraintLayout.visibility = View.VISIBLE
                        }
                        openNextScreen()
                    }
                }
                DialogBuilderUtil.showAlertDialog(fragmentContext, mConfirmStr, mStopPitchingMessage, mYesText, mNoText, listener, listener, false, user?.organizationId ?: 0)
            } else {
                exitScreen()
            }
        }
    }

    fun startCamera() {
        mSurfaceView.visibility = View.VISIBLE
        // A CameraView is built on the surface holder. It reports back through the listener below,
        // so countdown and timer work follow camera events.
        cameraView = CameraView(recordPitchActivity, mSurfaceView.holder, user?.organizationId ?: 0)
        cameraView?.setListener(object : CameraView.CameraViewListener {
            override fun onCameraReady() {

                // Only a new-pitch launch starts the countdown when the camera is ready; otherwise
                // the user starts it with the button.
                if (isForRecordNewPitch) {
                    startCountdown()
                }
            }

            override fun onRecordingStarted() {
                beginRecording()
            }

            // Resets the counter and stops the timer without restarting it; the displayed time
            // stays as it was until the next beginRecording.
            override fun onRecordingResumed() {
                recordingElapsedSeconds = 0
                timerHandler?.removeCallbacks(timerRunnable)
            }
        })
    }

    var adapterListener: ScriptListAdapter.AdapterListener = object : ScriptListAdapter.AdapterListener {
        override fun onAddScript() {
            listener?.onAddScriptRequested()
        }

        // Selection is forwarded to showScriptPreview, which ignores it unless both body and title
        // are non-null.
        override fun onScriptSelected(scriptBody: String?, scriptTitle: String?) {
            showScriptPreview(scriptBody, scriptTitle)
        }

        override fun onMenuRequested(position: Int, pypScript: PYPScript?) {
            pypScript?.run {
                val scriptViewBottomSheet = ScriptViewBottomSheet(requireContext(), pypScript, position)
                scriptViewBottomSheet.setItemCallback(object : ScriptViewBottomSheet.onScriptItemCallback {
                    override fun onScriptAction(pypScriptData: PYPScript?, cardPosition: Int, option: String?) {
                        // The option strings are compared ignoring case. Any other option leaves
                        // the sheet open.
                        if ("delete_script".equals(option, ignoreCase = true)) {
                            pypScriptData?.run {
                                // The item leaves the list before the service call, so it is
                                // already gone if deleteScriptData later fails.
                                scriptListAdapter?.removeScript(this)
                            }
                            deleteScriptData(pypScriptData)
                            scriptViewBottomSheet.dismissDialog()
                        } else if ("edit_script".equals(option, ignoreCase = true)) {
                            listener?.onEditScript(pypScriptData)
                            scriptViewBottomSheet.dismissDialog()
                        }
                    }
                })
                scriptViewBottomSheet.show()
            }

        }
    }

    private fun deleteScriptData(pypScript: PYPScript?) {
        listener?.run {
            val service = getSessionManagerService()

            // On success the confirmation message is shown. If the preview shows the same body as
            // the deleted script, compared ignoring case, the preview is hidden and its texts are
            // cleared.
            val subscriber: SingleSubscriber<Boolean?> = object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(result: Boolean?) {
                    showMessage(mScriptDeletedMsg)
                    if (PresentationUtility.hasText(script)) {
                        if (script.equals(pypScript?.script, ignoreCase = true)) {
                            mPYPVerticalMarqueeScrollView.visibility = View.GONE
                            mPYPVerticalMarqueeTextView.text = ""
                            mPYPVerticalMarqueeTitleTextView.text = ""
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Exception caught deleteScriptData==>> %s", error.message)
                    }


                }
            }
            // The request goes out for the user's uid (0 when there is no user) and the script's
            // ID. Failures are only logged.
            service?.fetchByIdAndName(subscriber, user?.uid ?: 0, pypScript?.scriptId)
        }
    }

    fun updateScript(selectedScriptId: String?, updatedScript: PYPScript?) {
        // Both values must be non-null; the match against an existing item is done by the adapter
        // using the ID.
        if (selectedScriptId != null && updatedScript != null) {
            scriptListAdapter?.updateScript(selectedScriptId, updatedScript)
        }
    }

    fun showScriptDetails(newPypScript: PYPScript?) {
        // A non-null script shows the scroll view, and a body with text replaces the marquee text.
        // The title view and the stored script field are left unchanged. A null script hides the
        // scroll view.
        newPypScript?.run {
            mPYPVerticalMarqueeScrollView.visibility = View.VISIBLE

            if (PresentationUtility.hasText(newPypScript.script)) {
                mPYPVerticalMarqueeTextView.visibility = View.VISIBLE
                mPYPVerticalMarqueeTextView.text = newPypScript.script
            }

        }?:run {
            mPYPVerticalMarqueeScrollView.visibility = View.GONE
        }
    }

    fun addScript(pypScript: PYPScript?) {
        if (pypScript != null) {
            scriptListAdapter?.addScript(pypScript)
        }
    }

    fun startCountdown() {

        // Permissions are checked again because they may have been revoked after the camera
        // started. If any are missing they are requested and the countdown does not start; after a
        // grant, onRequestPermissionsResult only starts the camera.
        val permissions: List<String> = getMissingPermissions()
        if (permissions.isNotEmpty()) {
            requestMissingPermissions(permissions, REQUEST_CODE_CAMERA_AND_AUDIO)
        } else {
            mActionBarTitle.text = mPYPGetReadyLabel
            mLandingInfoConstraintLayout.visibility = View.GONE
            mPYPVerticalMarqueeScrollView.visibility = View.GONE
            mPYPVerticalMarqueeTextView.visibility = View.GONE
            mPYPVerticalMarqueeTitleTextView.visibility = View.GONE
            mStopRecordingGroupView.visibility = View.GONE
            mPYPRecordingTimerView.visibility = View.GONE
            mReadyContainer.visibility = View.VISIBLE
            mLottieHandClap.setAnimation(R.raw.pitch_count_down)
            mLottieHandClap.repeatCount = LottieDrawable.INFINITE
            mLottieHandClap.visibility = View.VISIBLE
            mLottieHandClap.playAnimation()
            isCountingDown = true

            // A 4000 ms timer with 1000 ms ticks. Ticks do nothing, so the only effect is onFinish
            // about four seconds later.
            countDownTimer = object : CountDownTimer(4000, 1000) {
                override fun onTick(l: Long) {}
                override fun onFinish() {
                    isCountingDown = false
                    mLottieHandClap.cancelAnimation()
                    mActionBarTitle.text = mRecordingLabel
                    mLottieHandClap.visibility = View.GONE

                    // The recording UI appears only if startRecording reports true. Otherwise the
                    // user sees the cannot-start message and stays on the recording-title screen
                    // with the countdown container hidden.
                    if (cameraView?.startRecording() == true) {
                        beginRecording()
                    } else {
                        showMessage(mCannotStartRecording.toString())
                    }
                }
            }.start()
        }
    }

    fun stopRecording() {
        // Recordings shorter than 10 whole seconds are refused. For example, 9.9 s counts as 9 and
        // shows the too-short message.
        if (recordingElapsedSeconds >= 10) { // Check if recording duration is sufficient

            // Without an internet connection nothing happens: no message appears and recording
            // goes on.
            if (SystemUtil.hasInternetConnection(fragmentContext)) {
                if (cameraView?.stopRecording() == true) {
                    isRecording = false
                    timerHandler?.removeCallbacks(timerRunnable)
                    // Only after a successful stop are the file path, the whole seconds and the
                    // current script passed to the host. The marquee keeps scrolling until the
                    // view is destroyed.
                    listener?.onRecordingFinished(cameraView?.getOutputPath(), recordingElapsedSeconds, script)
                } else {
                    showMessage(mCannotStopRecordingMessage)
                }
            }
        } else {
            showMessage(mRecordingShortMessage)
        }
    }

    /**
     * The host's contract with this screen. It supplies the user, the organization and the script
     * service, and receives the finished recording, close and edit requests, and add-script taps.
     */
    interface FragmentListener {
        /**
         * Callback method of user recording completion.
         *
         * @param videoPath          [String]
         * @param totalRecordingTime [Integer]
         * @param addedScript        [String]
         */
        fun onRecordingFinished(videoPath: String?, totalRecordingTime: Int, addedScript: String?)

        /**
         * Used by exitScreen when nothing is being recorded or counted down.
         */
        fun onCloseRequested();

        fun onEditScript(pypScriptData: PYPScript?);

        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?

        fun onAddScriptRequested()
    }

    companion object {
        /**
         * Request code for camera and audio permission(s).
         */
        private const val REQUEST_CODE_CAMERA_AND_AUDIO = 0x02

        /**
         * Request code for record audio permission(s).
         */
        private const val REQUEST_CODE_RECORD_AUDIO = 0x03

        /**
         * Request code for camera audio permission(s).
         */
        private const val REQUEST_CODE_CAMERA = 0x04

        /**
         * Key for preserving permission request state, used in [onSaveInstanceState].
         */
        private const val KEY_IN_PERMISSION_REQUEST = "in_permission_request"


        /**
         * Get [RecordPitchV2Fragment] instance.
         *
         * @return [RecordPitchV2Fragment]
         */
        fun newInstance(addedScript: String?, isForRecordNewPitch: Boolean): RecordPitchV2Fragment {
            // Both values are set straight on the new instance before it is attached, so
            // onCreateView can read them.
            val fragment = RecordPitchV2Fragment()
            fragment.script = addedScript
            fragment.isForRecordNewPitch = isForRecordNewPitch
            return fragment
        }
    }


}
