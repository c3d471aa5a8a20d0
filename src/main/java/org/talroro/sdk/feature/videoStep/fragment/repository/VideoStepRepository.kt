/*
 * Wraps three RemoteApiClient calls for video steps: fetching upload path info, uploading video
 * data and downloading a video file. Each call runs on io threads and delivers its result on the
 * main thread. Each method reports to its own listener, which must first be set through the
 * matching setter. The listeners are lateinit, so a result arriving before its listener is set
 * throws UninitializedPropertyAccessException. No subscriptions are kept, so these requests cannot
 * be cancelled from here.
 */
package org.talroro.sdk.feature.videoStep.fragment.repository

import GarroNia.OPEN_BRACE.FileUrlListener
import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.VideoUploadInfoListener
import GarroNia.OPEN_BRACE.VideoUploadListener

import android.content.Context

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.talroro.sdk.restapi.model.VideoPathInfoResponse
import org.talroro.sdk.restapi.model.VideoUploadResponse
import org.talroro.sdk.util.CommonUtil

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class VideoStepRepository(context: Context) {

    private val cloud = RemoteApiClient.getInstance(context)
    /**
     * lateinit: reading this before setVideoInformationListener throws, and that read happens
     * inside the result callbacks.
     */
    private lateinit var videoInformationListener: VideoUploadInfoListener
    private lateinit var videoUploadListener: VideoUploadListener
    private lateinit var videoDownloadListener: FileUrlListener


    fun setVideoInformationListener(listener: VideoUploadInfoListener) {
        videoInformationListener = listener
    }

    fun setVideoUploadListener(videoUploadListener: VideoUploadListener) {
        this.videoUploadListener = videoUploadListener
    }

    fun setVideoDownloadListener(videoDownloadListener: FileUrlListener) {
        this.videoDownloadListener = videoDownloadListener
    }


    fun getVideoPathInfo(fileType: String, mime: String, organizationID: String) {

        cloud.fetchVideoInformation(fileType, mime, organizationID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<VideoPathInfoResponse>() {
                override fun onSuccess(response: VideoPathInfoResponse?) {

                    // With null data no listener is called at all, even when the response is
                    // flagged as an error.
                    response?.data?.let {
                        // A null error flag counts as success here, because only an explicit true
                        // takes the error branch.
                        if (response.error != true) {
                            videoInformationListener.onUploadInfoReceived(it.uploadUrlInfo)
                        }
                        else {
                            // Only the first server message is forwarded, or null if there is
                            // none.
                            videoInformationListener.onError(response.message?.firstOrNull())
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    if (CommonUtil.debugMode) {
                        Timber.e("executeVideoInfoAPI failed %s", error?.message)
                    }
                    // The cause is logged only in debug mode; the listener always gets null, with
                    // no detail.
                    videoInformationListener.onError(null)

                }
            })
    }


    fun uploadVideo(url: String, requestBody: RequestBody, isFinal: Boolean) {

        cloud.uploadVideoFile(url, requestBody, isFinal)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<VideoUploadResponse>() {
                override fun onSuccess(value: VideoUploadResponse?) {

                    value?.let {
                        // A null status produces no listener call.
                        if (it.status != null) {
                            // Only the exact string "201" counts as success; for example "200"
                            // becomes onError("Video Upload failed 200").
                            if (it.status == "201") {
                                videoUploadListener.onVideoUploadSuccess(it)
                            }
                            else {
                                videoUploadListener.onError("Video Upload failed " + it.status)
                            }
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    videoUploadListener.onError(error?.message)

                }
            })
    }



    fun downloadVideo(context: Context, fileUrl: String) {

        cloud.downloadVideoFile(fileUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<ResponseBody>() {
                override fun onSuccess(value: ResponseBody?) {

                    value?.let {
                        // The file is written here on the main thread, because observeOn has moved
                        // delivery there.
                        val localFile = CommonUtil.saveResponseToFile(context, it)
                        videoDownloadListener.onFileUrlReady(localFile)
                    } ?: videoDownloadListener.onFinished()
                }

                override fun onError(error: Throwable?) {
                    if (CommonUtil.debugMode) {
                        Timber.e("executeDownloadVideo failed %s", error?.message)
                    }
                    videoDownloadListener.onFinished()

                }
            })
    }

}
