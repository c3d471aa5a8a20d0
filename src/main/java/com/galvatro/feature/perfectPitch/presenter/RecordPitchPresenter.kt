/*
 * Runs a pitch screen's background jobs (file upload, video conversion, remote file deletion and
 * card deletion) on the io scheduler and delivers their results on the Android main thread. Each
 * job's result goes to an inner SingleSubscriber, which forwards it to the attached
 * PitchAnalyzeView through null-safe calls. If attachView has not been called, results are dropped
 * silently. The upload and conversion subscriptions, along with the injected use cases, are
 * cancelled together in release.
 */
package com.galvatro.feature.perfectPitch.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.perfectPitch.view.PitchAnalyzeView
import com.galvatro.util.PYPUtil
import java.io.File
import javax.inject.Inject
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

@PerActivity
class RecordPitchPresenter @Inject

constructor(mGetS3BucketConfigurationUseCase: GetS3BucketConfiguration, mUploadVideoToS3BucketUseCase: UploadVideoToS3Bucket,
            mCreateVideoUseCase: CreateVideoStream, mDeleteCardUseCase: DeleteCard?) {

    private val getS3BucketConfigurationUseCase: GetS3BucketConfiguration
    private val uploadVideoToS3BucketUseCase: UploadVideoToS3Bucket
    private val createVideoStreamUseCase: CreateVideoStream
    private val deleteCardUseCase: DeleteCard?
    private var view: PitchAnalyzeView? = null
    // Holds only the latest upload, because each uploadFile call overwrites it. Release therefore
    // cancels just the most recent upload.
    private var uploadSubscription: Subscription? = null
    // Like uploadSubscription, this keeps only the latest conversion, so an earlier conversion
    // that is still running is not cancelled by release.
    private var conversionSubscription: Subscription? = null

    init {
        this.getS3BucketConfigurationUseCase = mGetS3BucketConfigurationUseCase
        this.uploadVideoToS3BucketUseCase = mUploadVideoToS3BucketUseCase
        this.createVideoStreamUseCase = mCreateVideoUseCase
        this.deleteCardUseCase = mDeleteCardUseCase
    }

    fun onStart() {
        //Nothing to do...
    }

    fun attachView(view: PitchAnalyzeView) {
        this.view = view
    }

    fun onStop() {
        //Nothing to do...
    }

    fun uploadFile(accessToken: String?, expiryTime: Long, projectId: String?,
                   file: File?) {
        // The Single emits a String link, which UploadFileSubscriber passes to the view along with
        // a success flag.
        uploadSubscription = PYPUtil.uploadFile(accessToken, expiryTime, projectId, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UploadFileSubscriber())
    }

    // The converted File comes back through VideoConversionSubscriber; the input path is passed
    // straight to PYPUtil.
    fun convertVideo(inputVideoPath: String?) {
        val observable = PYPUtil.convertVideo(inputVideoPath)
        conversionSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VideoConversionSubscriber())
    }

    fun deleteFile(accessToken: String?, expiryTime: Long, projectId: String?) {
        // No Subscription is stored here, so release cannot cancel a deletion that is still
        // running, and only logs report the outcome.
        PYPUtil.deleteFile(accessToken, expiryTime, projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteFileSubscriber())
    }

    // When no DeleteCard was injected, nothing is sent and the view never gets onCardDeleteResult.
    fun deleteCard(cardId: String?, uid: Int, isForRecordNewPitch: Boolean) {
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(isForRecordNewPitch), cardId, uid, false)
    }

    fun release() {
        // The use cases are unsubscribed first. The directly held subscriptions follow, so every
        // tracked job is cancelled however far it got.
        getS3BucketConfigurationUseCase.unsubscribe()
        uploadVideoToS3BucketUseCase.unsubscribe()
        createVideoStreamUseCase.unsubscribe()
        // This stays null until uploadFile has run once, so the check is needed when release runs
        // without any upload.
        if (uploadSubscription != null) {
            uploadSubscription!!.unsubscribe()
        }
        deleteCardUseCase?.unsubscribe()

        if (conversionSubscription != null) {
            conversionSubscription!!.unsubscribe()
        }
    }

    // Both outcomes reach the view through onCardDeleteResult, carrying isForRecordNewPitch back so
    // the view can tell which request finished.
    inner class DeleteCardSubscriber constructor(private val isForRecordNewPitch: Boolean) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            // Logging happens only when enableFlag is set.
            if (EdDataConstant.enableFlag) {
                Timber.e("deleteCardSubscriber onSuccess ==>> Card deleted successfully")
            }
            // With no view attached, the success is dropped without notice.
            view?.onCardDeleteResult(true, isForRecordNewPitch)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("deleteCardSubscriber onError ==>> %s", e.message)
            }

            view?.onCardDeleteResult(false, isForRecordNewPitch)
        }
    }

    // Turns the upload outcome into onUploadResult: true with the link on success, false with a
    // null link on failure.
    inner class UploadFileSubscriber : SingleSubscriber<String>() {

        override fun onSuccess(link: String?) {
            view?.onUploadResult(true, link)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of UploadFileSubscriber -> %s", e.message)
            }
            view?.onUploadResult(false, null)
        }
    }

    inner class DeleteFileSubscriber : SingleSubscriber<Any?>() {

        override fun onSuccess(o: Any?) {
            // The emitted value is expected to be a Boolean deletion status. It is only logged,
            // and the view is never told.
            logDeleteStatus(o as Boolean)
        }

        /**
         * A failed file deletion is logged only when enableFlag is set; nothing reaches the view.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of DeleteFileSubscriber : %s", error.message)
            }
        }

        fun logDeleteStatus(status: Boolean) {
            if (EdDataConstant.enableFlag) {
                Timber.d("inside onSuccess of DeleteFileSubscriber : $status")
            }
        }
    }

    inner class VideoConversionSubscriber : SingleSubscriber<File>() {

        /**
         * The converted file is handed to the view unchanged.
         */
        override fun onSuccess(file: File?) {
            view?.onFileConverted(file)
        }

        override fun onError(error: Throwable) {
            // The view learns only that conversion failed. The Throwable is neither passed on nor
            // logged.
            view?.onFileConversionFailed()
        }
    }
}
