/*
 * Shows a camera preview on the given SurfaceHolder and records video from it into a media file.
 * The surface callbacks drive the lifecycle: surfaceCreated prepares a MediaRecorder, which in
 * turn opens the camera and starts the preview, and surfaceDestroyed frees both. The camera,
 * mediaRecorder, isPrepared and isRecording fields are shared by every method, and they must stay
 * in step. The camera is unlocked for the recorder while preparing and locked again on release. A
 * recording that is still flagged when the surface comes back is treated as interrupted, and the
 * user is asked to retry or close.
 */
package com.galvatro.feature.perfectPitch.view.camera

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.view.SurfaceHolder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.enums.StorageDirectory
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.StorageUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import kotlin.math.abs
import timber.log.Timber

/**
 * CameraView shows the camera preview on the given SurfaceHolder and records video with a MediaRecorder.
 *
 * The methods present in implementation of SurfaceHolder.Callback prepare the recorder when the surface is created
 * and release the recorder and the camera when it is destroyed.
 */
class CameraView(private val context: Context?, private val surfaceHolder: SurfaceHolder, private val organizationId: Int):SurfaceHolder.Callback {

    /**
     * Passed to CameraUtil.openCamera, where 0 picks the back camera and 1 the front. switchCamera
     * toggles it between those two values.
     */
    private var cameraFacing: Int = 1

    private var camera: Camera? = null

    /**
     * Set true only by a successful prepareVideoRecorder and reset by releaseMediaRecorder, so
     * startRecording knows whether it must prepare again.
     */
    private var isPrepared:Boolean = false

    private var mediaRecorder:MediaRecorder? = null

    /**
     * Replaced with a new file path on each prepare, so getOutputPath returns the most recently
     * prepared file.
     */
    private var outputPath:String? = null

    /**
     * Left true when the surface is destroyed mid-recording, which is how surfaceCreated detects
     * an interruption.
     */
    private var isRecording:Boolean = false

    private var listener:CameraViewListener? = null


    fun getOutputPath() = outputPath

    init {
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        // Registering here means preparation starts only once the surface exists.
        surfaceHolder.addCallback(this)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }


    override fun surfaceCreated(holder:SurfaceHolder) {
        try{
            // Preparation also opens the camera, so the listener is told the camera is ready only
            // after this step.
            isPrepared = prepareVideoRecorder()
            if(isRecording){
                showInterruptDialog()
                listener?.onRecordingResumed()
            }else{
                listener?.onCameraReady()
            }
        }catch (ex:Exception){
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught inside surfaceCreated ==>> %s" , ex.message)
        }
    }


    private fun findOptimalSize(sizes: List<Camera.Size>?, width: Int, height: Int): Camera.Size? {
        var ASPECT_TOLERANCE = 0.1
        var targetRatio:Double = height.toDouble() / width
        var optimalSize:Camera.Size?= null
        var minDiff = java.lang.Double.MAX_VALUE
        var targetHeight = height

        if(sizes == null){
            return null
        }

        for(size in sizes){
            var ratio:Double = size.width.toDouble() / size.height
            if(abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue
            if(abs(size.height - targetHeight) < minDiff){
                optimalSize = size
                minDiff = abs(size.height - targetHeight).toDouble()
            }
        }

        if(optimalSize == null){
            minDiff = java.lang.Double.MAX_VALUE

            for(size in sizes){
                if(abs(size.height - targetHeight) < minDiff){
                    optimalSize = size
                    minDiff = abs(size.height - targetHeight).toDouble()
                }
            }
        }

        return optimalSize
    }


    /**
     * Steps run in a fixed order: free any old recorder, open the camera and start its preview,
     * then unlock the camera so MediaRecorder can use it. Sources are set before setProfile, and
     * prepare comes last. Any exception returns false.
     */
    private fun prepareVideoRecorder():Boolean{
        return try{
            releaseMediaRecorder()
            initCamera()
            mediaRecorder = MediaRecorder()
            camera?.unlock()
            mediaRecorder?.setCamera(camera)
            mediaRecorder?.setOrientationHint(270)
            mediaRecorder?.setAudioSource(1)
            mediaRecorder?.setVideoSource(1)
            // Tries 720p first, then QUALITY_HIGH, then QUALITY_LOW, so a profile is always
            // chosen.
            val cpHigh = if (CamcorderProfile.hasProfile(cameraFacing, CamcorderProfile.QUALITY_720P)) {
                CamcorderProfile.get(cameraFacing, CamcorderProfile.QUALITY_720P)
            } else if (CamcorderProfile.hasProfile(cameraFacing, CamcorderProfile.QUALITY_HIGH)) {
                CamcorderProfile.get(cameraFacing, CamcorderProfile.QUALITY_HIGH)
            } else {
                CamcorderProfile.get(cameraFacing, CamcorderProfile.QUALITY_LOW)
            }
            mediaRecorder?.setProfile(cpHigh)
            // A new output file is created on every prepare, including retries after an
            // interruption.
            outputPath = StorageUtility.createMediaFile(context, StorageDirectory.perfect_your_pitch, CameraUtil.mediaTypeVideo).path
            mediaRecorder?.setOutputFile(outputPath)
            mediaRecorder?.setPreviewDisplay(surfaceHolder.surface)
            mediaRecorder?.prepare()
            true
        }catch (ex:Exception){
            if(EdDataConstant.enableFlag)
                Timber.e("Exception inside prepareVideoRecorder : %s", ex.message)
            false
        }
    }



    override fun surfaceDestroyed(holder:SurfaceHolder) {
        try {
            // The recorder goes first because releasing it relocks the camera before the camera
            // itself is released.
            releaseMediaRecorder()
            releaseCamera()
        }catch (ex:Exception){
            if(EdDataConstant.enableFlag)
                Timber.e("Exception inside surfaceDestroyed==>> %s" , ex.message)
        }
    }

    fun initCamera(){
        try {
            // Opens only when no camera is held, so repeated calls reuse the open camera. A null
            // context or a device without a camera leaves it null.
            if (camera == null) {
                camera = if(context == null) null else if(CameraUtil.isCameraSupported(context)) CameraUtil.openCamera(cameraFacing) else null
            }
        }catch (ex:Exception){
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught in initCamera ==>> %s", ex.message)
            return
        }

        // Without a camera the focus and preview setup below are skipped.
        val currentCamera = camera ?: return

        try{
            val params = currentCamera.parameters
            val focusModes = params?.supportedFocusModes
            // Continuous video focus is applied only when the device lists it among its supported
            // modes.
            if(params != null && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)){
                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }

            currentCamera.parameters = params
            // This overrides the orientation that openCamera set for the chosen camera.
            currentCamera.setDisplayOrientation(90)
            currentCamera.setPreviewDisplay(surfaceHolder)
            currentCamera.startPreview()
        }catch (ex:Exception){
            if(EdDomainConstant.featureEnabledByDefault)
                Timber.e("Exception caught in initCamera : %s ", ex.message)
        }
    }



    fun setListener(listener:CameraViewListener?){
        this.listener = listener
    }

    fun startRecording():Boolean{
        try {
            // Prepares only if no prepared recorder exists, such as after stopRecording or
            // switchCamera released it.
            isPrepared = if (!isPrepared) prepareVideoRecorder() else isPrepared
            if(isNotNull(mediaRecorder)){
                mediaRecorder?.start()
                isRecording = true
            }
        }catch (ex:Exception){
            if(EdDataConstant.enableFlag)
                Timber.e("startRecording failed ==>> %s" , ex.message)
        }
        // Stays false if start threw before the flag was set.
        return isRecording
    }

    fun stopRecording():Boolean{
        return try{
            // Recording ends by releasing the recorder, which also clears isPrepared, so the next
            // start prepares a fresh file.
            releaseMediaRecorder()
            isRecording = false
            true
        }catch (ex:Exception){
            if(EdDataConstant.enableFlag)
                Timber.e("Exception inside stopRecording()  ==>> %s" , ex.message)
            false
        }
    }


    private fun showInterruptDialog(){
        // Both are freed before the dialog so that a retry can prepare everything again from
        // scratch.
        releaseMediaRecorder()
        releaseCamera()

        val onClickListener = DialogInterface.OnClickListener { di, which ->
            di.dismiss()
            // One listener serves both buttons: BUTTON_POSITIVE re-prepares and restarts recording, and any
            // other value closes the screen, so context must be an Activity.
            if (DialogInterface.BUTTON_POSITIVE == which) {
                if(prepareVideoRecorder()){
                    if(isNotNull(mediaRecorder)){
                        mediaRecorder?.start()
                        listener?.onRecordingStarted()
                    }
                }
            } else {
                if(isNotNull(context))
                    (context as Activity).finish()
            }
        }

        // No dialog is shown when context is null, and the listener's retry and close paths then
        // never run.
        context?.run {
            DialogBuilderUtil.showAlertDialog(this, null, getString(R.string
                    .recording_interrupt_message)
                    , getString(R.string.retry_label),
                    getString(R.string.close_it_message),
                    onClickListener,
                    onClickListener,false, organizationId)
        }

    }

    /**
     * Any cameraFacing value other than 0 or 1 is left unchanged.
     */
    fun switchCamera(){
        if(cameraFacing == 1){
            cameraFacing = 0
        }else if(cameraFacing == 0){
            cameraFacing = 1
        }

        releaseMediaRecorder()
        releaseCamera()
        // Only the camera and preview are reopened here; the recorder is prepared later by
        // startRecording.
        initCamera()
    }

    private fun releaseCamera(){
        if(isNotNull(camera)){
            camera?.release()
            camera = null
        }
    }

    /**
     * Does nothing when no recorder exists, so isPrepared and the camera lock are untouched in
     * that case.
     */
    private fun releaseMediaRecorder(){
        if(isNotNull(mediaRecorder)){
            mediaRecorder?.release()
            mediaRecorder = null
            // Relocks the camera so the app regains it after MediaRecorder had it unlocked.
            camera?.lock()
            isPrepared = false
        }
    }


    /**
     * onCameraReady fires on a fresh surface, onRecordingResumed after an interrupted recording,
     * and onRecordingStarted after a successful retry from the dialog.
     */
    interface CameraViewListener{
        fun onCameraReady()
        fun onRecordingStarted()
        fun onRecordingResumed()
    }
}
