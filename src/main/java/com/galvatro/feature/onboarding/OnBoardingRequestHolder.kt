/*
 * Fetches onboarding data and reports the result to an OnBoardingRequestCallBack. With a
 * connection it runs the GetOnBoardingInitialData use case through an RxJava SingleSubscriber.
 * Each failure raises errorCount, and the method then either schedules a fresh call to itself on a
 * Timer thread or gives up. Without a connection it reads the data already stored on the User and
 * makes no request. errorCount is a field of the holder, so overlapping requests made on one
 * instance add to the same count.
 */
package com.galvatro.feature.onboarding

import android.content.Context
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.showToast
import java.util.Timer
import java.util.TimerTask
import rx.SingleSubscriber
import timber.log.Timber

class OnBoardingRequestHolder {

    /**
     * Failures since the last success or give-up. It is written from subscriber callbacks and
     * timer threads, and it persists across calls on this instance.
     */
    private var errorCount: Int = 0

    /**
     * Online, this fetches onboarding data and retries on failure. Offline, it falls back to the
     * data cached on the user. Errors are shown as a toast; a request that still fails after its
     * retries is also passed to the callback's onError.
     */
    fun getOnBoardingStatusData(
        context: Context?,
        getOnBoardingInitialData: GetOnBoardingInitialData?,
        user: User?,
        organization: Organization?,
        callBack: OnBoardingRequestCallBack?
    ) {
        // Anything thrown synchronously in this block, including from execute, is logged when the
        // flag allows, and the callback gets neither onSuccess nor onError.
        try {
            // Connectivity is checked again on every retry, because each retry re-enters this
            // method; a retry that finds no connection takes the offline branch.
            if (SystemUtil.hasInternetConnection(context)) {
                // A new subscriber is created for each attempt, and all of them share errorCount
                // through the enclosing holder.
                getOnBoardingInitialData?.execute(object : SingleSubscriber<OnBoardingInitialData?>() {
                    override fun onSuccess(data: OnBoardingInitialData?) {
                        // The count is reset before the callback runs, so any request started from
                        // inside onSuccess begins with a full set of attempts.
                        errorCount = 0
                        callBack?.onSuccess(data)
                        getOnBoardingInitialData.unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("GetOnBoardingInitialData onError ==>> %s", e.message)
                        }

                        // Three failures in a row end the retries: the first attempt plus two
                        // retries, each 3 s apart. The third failure shows a toast and calls
                        // onError instead of scheduling another run.
                        errorCount++
                        when {
                            errorCount >= 3 -> {
                                // The count is cleared so the next call on this holder again gets
                                // three attempts. For example, failures take it 1, 2, 3; it then
                                // returns to 0 here.
                                errorCount = 0
                                context?.let {
                                    context.showToast(context.getString(R.string.some_thing_wrong_message))
                                }
                                // Only the last failure's message is passed on, and it may be
                                // null.
                                callBack?.onError(e.message)
                            }

                            else -> {
                                // Retry after a short delay
                                val delay = 3 * 1000L
                                // A new Timer is made for each retry, each with its own background
                                // thread, so the retried request starts off the thread that
                                // reported the error.
                                val timer = Timer()
                                timer.schedule(object : TimerTask() {
                                    override fun run() {
                                        // Cancelling from inside the task ends the timer's thread
                                        // once this single run finishes, so retries do not leave
                                        // idle timer threads behind.
                                        timer.cancel()
                                        getOnBoardingStatusData(
                                            context,
                                            getOnBoardingInitialData,
                                            user,
                                            organization,
                                            callBack
                                        )

                                    }
                                }, delay)

                            }
                        }
                    }
                })
            } else {
                // Offline, onSuccess is called only for cached data with onBoardingCompleted set.
                // Incomplete or absent data shows the toast and does not call the callback at all.
                user?.onBoardingInitialData?.let {
                    if (it.onBoardingCompleted) {
                        callBack?.onSuccess(it)
                    } else {
                        context?.let {
                            context.showToast(context.getString(R.string.some_thing_wrong_message))
                        }
                    }
                } ?: run {
                    context?.let {
                        context.showToast(context.getString(R.string.some_thing_wrong_message))
                    }
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in ${exception.message}")
            }
        } catch (error: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error caught in ${error.message}")
            }
        }
    }

}
