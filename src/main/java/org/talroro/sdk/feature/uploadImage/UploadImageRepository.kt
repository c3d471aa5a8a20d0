/*
 * Sends image uploads through RemoteApiClient and passes the outcome to a registered
 * StepImageUploadCallback on the main thread. postImage only hands back the raw Single.
 * uploadImage and uploadBase64Image subscribe on their own, copy the caller's image type onto the
 * returned data, and route either the data or the first server message to the callback. The
 * callback has to be set before a result arrives, or that result is dropped. Only the most recent
 * subscription is kept, and cancel acts on that one.
 */
package org.talroro.sdk.feature.uploadImage

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.StepImageUploadCallback

import android.content.Context

import okhttp3.RequestBody

import org.talroro.sdk.restapi.model.Base64ImageRequest
import org.talroro.sdk.restapi.model.ImageResponseData

import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class UploadImageRepository(context: Context) {
    private val cloud = RemoteApiClient.getInstance(context)
    /**
     * Holds only the last started upload; each new upload overwrites it without unsubscribing the
     * previous one.
     */
    private var subscription: Subscription? = null
    private var uploadImageResponseInterface: StepImageUploadCallback? = null


    /**
     * Returns the upload Single with no schedulers and no subscriber, so the caller picks threads
     * and handles the result; the callback is not involved here.
     */
    fun postImage(
        requestBody: RequestBody, image_type: String
    ): Single<ImageResponseData> {
        return cloud.uploadImageFile(requestBody)
    }

    fun setUploadImageResponseInterface(stepListResponseInterface: StepImageUploadCallback) {
        this.uploadImageResponseInterface = stepListResponseInterface
    }


    fun uploadImage(
        requestBody: RequestBody, image_type: String
    ) {
        // Reassigning here means cancel can only reach this upload, not any still running from
        // earlier calls.
        subscription = cloud.uploadImageFile(requestBody)
            .subscribeOn(Schedulers.io()) // read/write over network on io threads
            .observeOn(AndroidSchedulers.mainThread()) // deliver result on main thread
            .subscribe(object : SingleSubscriber<ImageResponseData>() {
                override fun onSuccess(value: ImageResponseData?) {
                    if(uploadImageResponseInterface!= null){
                        // A null value or error=true goes to the error branch; error=false with
                        // null data calls neither onSuccess nor onError.
                        if(value != null && !value.error){
                            value.data?.let {
                                // The data object is changed in place before it is passed on, so
                                // the callback sees the type the caller supplied.
                                it.imageType = image_type
                                uploadImageResponseInterface!!.onSuccess(it)
                            }
                        }
                        else {
                            // Only the first server message is passed on; with none, the text is
                            // "Empty response body".
                            var messages: String? = null
                            if(value != null && value.message!= null) {
                                messages = value.message!!.firstOrNull()
                            }
                            uploadImageResponseInterface!!.onError(messages ?: "Empty response body");
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    if(uploadImageResponseInterface!= null){
                        // The throwable's message is passed through as-is, so the callback can
                        // receive null.
                        uploadImageResponseInterface!!.onError(error?.message);
                    }
                }
            })
    }


    /**
     * Follows the same result handling as uploadImage, but sends a Base64ImageRequest through
     * uploadBase64ImageFile.
     */
    fun uploadBase64Image(
        base64ImageRequest: Base64ImageRequest, imageType: String) {
        subscription = cloud.uploadBase64ImageFile(base64ImageRequest).subscribeOn(Schedulers.io()) // read/write over network on io threads
            .observeOn(AndroidSchedulers.mainThread()) // deliver result on main thread
            .subscribe(object : SingleSubscriber<ImageResponseData>() {
                override fun onSuccess(value: ImageResponseData?) {
                    if(uploadImageResponseInterface!= null){
                        if(value != null && !value.error){
                            value.data?.let {
                                it.imageType = imageType
                                uploadImageResponseInterface!!.onSuccess(it)
                            }
                        } else {
                            var messages: String? = null
                            if(value != null && value.message!= null){
                                messages = value.message!!.firstOrNull()
                            }
                            uploadImageResponseInterface!!.onError(messages ?: "Empty response body");
                        }
                    }
                }
                override fun onError(error: Throwable?) {
                    if(uploadImageResponseInterface!= null){
                        uploadImageResponseInterface!!.onError(error?.message);
                    }
                }
            })

    }

    /**
     * Does nothing when no upload has started or the last one has already ended; otherwise it
     * stops delivery to the callback.
     */
    fun cancel() {
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
        }
    }
}
