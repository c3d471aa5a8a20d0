/*
 * Drives the on-boarding user info screen. attachView stores the view, and each public request
 * starts an interactor with an inner SingleSubscriber that sends the result back to that stored
 * view. The nullable view is the only shared state, and every callback checks it, so a result that
 * arrives with no view attached is dropped, though errors can still be logged. A missing
 * interactor turns its request into a no-op, except createInsightInteractor, which is non-null.
 * Call attachView before any request, or the loader and the results are never shown, and call
 * unsubscribe when the screen goes away.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSetUserInfoV2View
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Presenter class to interact with the on-boarding user info view
 */
@PerActivity
class OnBoardingSetUserInfoV2Presenter @Inject constructor(
        private val initialDataInteractor: GetOnBoardingInitialData?,
        private val updateUserInfoInteractor: UpdateUserInfoOnBoarding?,
        private val s3BucketConfigInteractor: GetS3BucketConfiguration?,
        private val uploadVideoInteractor: UploadVideoToS3Bucket?,
        private val currentUserInteractor: GetCurrentUser?,
        private val createInsightInteractor: CreateInsight
) {

    /**
     * Null until attachView is called. No code in this class sets it back to null.
     */
    private var view: OnBoardingSetUserInfoV2View? = null


    /**
     * Private and reached only through loadOnBoardingData. Does nothing when the interactor was
     * not injected.
     */
    private fun loadInitialData() {
        if (initialDataInteractor != null) {
            initialDataInteractor!!.execute(OnBoardingInitialDataSubscriber())
        }
    }

    /**
     * Each nullable interactor is null-checked before it is cancelled. createInsightInteractor is
     * non-null, so it is cancelled unconditionally.
     */
    fun unsubscribe() {
        if (initialDataInteractor != null) {
            initialDataInteractor!!.unsubscribe()
        }

        if (updateUserInfoInteractor != null) {
            updateUserInfoInteractor!!.unsubscribe()
        }

        if (s3BucketConfigInteractor != null) {
            s3BucketConfigInteractor!!.unsubscribe()
        }

        if (uploadVideoInteractor != null) {
            uploadVideoInteractor!!.unsubscribe()
        }

        if (currentUserInteractor != null) {
            currentUserInteractor!!.unsubscribe()
        }

        createInsightInteractor.unsubscribe()
    }

    /**
     * Requests the Filestack metadata for the given url and handle
     */
    fun uploadFileStackMetaData(fsUrl: String?, fsHandler: String?) {
        // The handle is stored in the subscriber, so it returns to the view together with the
        // metadata. On failure the view is not told.
        createInsightInteractor.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    /**
     * On success the user, which may be null, goes to showUser. On failure the error is only
     * logged, so the view gets no callback.
     */
    fun fetchCurrentUser() {
        if (currentUserInteractor != null) {
            currentUserInteractor!!.execute(GetUserSubscriber())
        }
    }

    fun loadOnBoardingData() {
        loadInitialData()
    }

    fun attachView(view: OnBoardingSetUserInfoV2View) {
        this.view = view
    }

    fun onStart() {

    }

    fun onStop() {

    }

    /**
     * The parameters and both ids are passed unchanged to the interactor, in that order. The
     * loader is shown even when the interactor is missing.
     */
    fun updateUserInfo(updateProfileParameters: UpdateProfileParameters?, mUserId: Int, mOId: Int) {
        // Shows the button's loader while the request runs.
        if (view != null) {
            view!!.showNextButtonLoader()
        }
        if (updateUserInfoInteractor != null) {
            updateUserInfoInteractor!!.execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, mUserId, mOId)
        }

    }

    /**
     * onError does not touch the view, so a failed fetch leaves the screen as it was.
     */
    inner class GetUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            if (view != null) {
                view!!.showUser(user)
            }

        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError() ==> Error " + error?.message)
            }
        }
    }

    /**
     * Subscriber to process OnBoardingInitialData Modal response
     */
    @Instrumented
    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {

        /**
         * Logging builds a new pretty-printing Gson on each call, and only when
         * EdDataConstant.enableFlag is set. The view update after it does not depend on the flag.
         */
        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            if (EdDataConstant.enableFlag) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> " + if (gson !is Gson)
                    gson.toJson(onBoardingInitialData)
                else
                    GsonInstrumentation.toJson(gson, onBoardingInitialData))
            }
            if (view != null) {
                view!!.showInitialData(onBoardingInitialData)
            }
        }

        /**
         * Failure shows an error message.
         */
        override fun onError(e: Throwable) {
            // The view hears about the error whether or not the flag allows logging.
            if (view != null) {
                view!!.showInitialDataError()
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("OnBoardingInitialDataSubscriber onError ==>> " + e.message)
            }
        }
    }

    /**
     * onSuccess logs only the response status and then calls onUserInfoUpdated. onError calls
     * showUserInfoUpdateError.
     */
    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> " + responseResult.status)
            }
            if (view != null) {
                view!!.onUserInfoUpdated()
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> " + e.message)
            }
            if (view != null) {
                view!!.showUserInfoUpdateError()
            }
        }
    }

    /**
     * Subscriber to process Filestack response
     */
    inner class FileStackMetaDataSubscriber(var handler: String?) : SingleSubscriber<Filestack>() {

        /**
         * handler is the value captured when uploadFileStackMetaData built this subscriber. It is
         * passed back unchanged together with the possibly null Filestack.
         */
        override fun onSuccess(filestack: Filestack?) {
            if (view != null) {
                view!!.onFilestackUploaded(filestack, handler)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in FileStackMetaDataSubscriber %s", e.message)
            }
        }
    }

}
