package com.galvatro.feature.perfectPitch.view.camera

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.util.kotlinExtensions.isNotNull
import java.io.File
import timber.log.Timber

/**
 * CameraUtil contains the useful methods regarding Camera
 *
 * It checks whether camera is supported by requesting package manager whether App has required feature available or not,
 * opens the front or back camera and creates the image capture intent whose output is written to a file in the
 * external cache directory.
 */

object CameraUtil {

    const val mediaTypeImage: Int       = 1

    const val mediaTypeVideo: Int       = 2

    const val dateFormatPattern: String = "yyyyMMdd_HHmmss"

    const val imageFilePrefix   : String = "IMG_"
    const val videoFilePrefix   : String = "VID_"
    const val jpegExtension     : String = ".jpg"
    const val mp4Extension      : String = ".mp4"
    const val wavExtension      : String = ".wav"

    /**
     * This method checks whether camera is supported by the device or not
     *
     * @param context :
     * @return boolean
     */
    @JvmStatic
    fun isCameraSupported(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)


    /**
     * This method checks whether back camera is available or not
     * If yes then return the integer value of that back camera id else return (-1)
     *
     * @return int :
     */
    private fun findBackCameraId(): Int {
        val numberOfCameras = Camera.getNumberOfCameras()
        var camID = -1
        val cameraInfo = Camera.CameraInfo()
        // The loop does not stop at the first match, so the last camera facing back wins; -1 stays
        // when there is none.
        for (i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camID = i
            }
        }
        return camID
    }


    /**
     * This method checks whether front camera is available or not
     * If yes then return the integer value of that front camera id else return (-1)
     *
     * @return int :
     */
    private fun findFrontCameraId(): Int {
        val numberOfCameras = Camera.getNumberOfCameras()
        var camID = -1
        val cameraInfo = Camera.CameraInfo()
        // Same scan for front facing: the last match wins, and -1 remains if none is found.
        for (i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camID = i
            }
        }
        return camID
    }


    /**
     * This method opens the instance of Camera if @param whichCamera is either 0 (back) or 1 (front)
     *
     * @param whichCamera : Either back or front
     * @return Camera :
     */
    fun openCamera(whichCamera:Int): Camera? {
        // Any value other than 0 or 1 returns null without opening a camera. A failure from open
        // is logged and also gives null.
        return if( (whichCamera==0)||(whichCamera==1) ){
            var camera:Camera? = null
            try {
                val camId: Int = if(whichCamera==0) findBackCameraId() else findFrontCameraId()
                camera = Camera.open(camId)
                if (camera == null) return camera
                camera.setDisplayOrientation(if (whichCamera == 0) 270 else 90)
            }catch (ex: Exception){
                if(EdDataConstant.enableFlag)
                    Timber.e("Open camera failed ==>> %s", ex.message)
            }
            camera
        }else{
            null
        }
    }

    @JvmStatic
    fun createImageCaptureIntent(context: Context): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The output Uri is null when the external cache directory is unavailable.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createOutputUri(context, intent))

        return intent
    }


    fun createOutputUri(context: Context, intent: Intent?): Uri? {
        val pickImageResults = context.externalCacheDir
        val uri: Uri? = if(isNotNull(pickImageResults)){
            // The authority must match a FileProvider declared for the package name plus
            // ".provider". The file name is fixed, so each capture overwrites the previous result.
            FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", File(pickImageResults?.path, "pickImageResult" + ".jpeg"))
        }else{
            null
        }

        // Every activity that can handle the intent gets read and write access to the Uri, since
        // the capturing app writes the image there. A null intent grants nothing.
        val resInfoList = if (uri == null) null else intent?.run{context.packageManager.queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY)}

        resInfoList?.run {
            for(resolveInfo in this){
                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        return uri
    }
}
