/*
 * Saves an access token, passed in the work input, against the current user as a background
 * WorkManager job. doWork looks up the current user in the local SQLite database. It then calls
 * updateCardStateByKey with the token and the user's id and organization id, with both calls on
 * the io scheduler. A CountDownLatch makes the synchronous doWork wait for these asynchronous
 * callbacks. A shared result variable carries their outcome back.
 */
package com.galvatro.data.feature.restapiservice.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.domain.model.User
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.CountDownLatch

class SaveAccessTokenWorker(
    var context: Context,
    var workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    /**
     * Waits for the save on the io scheduler to finish; returns retry when the lookup or the save
     * fails.
     */
    override fun doWork(): Result {
        // Stays success unless an error callback replaces it. The callbacks write it on an io
        // thread and doWork reads it only after await returns; CountDownLatch makes writes done
        // before countDown visible after await.
        var result: Result = Result.success()
        val latch = CountDownLatch(1)
        try {
            // getString returns null when the key is absent, and that null is passed on to the
            // save unchanged.
            val accessToken = inputData.getString("accessToken")
            val database: Database = SQLiteDatabaseImpl(applicationContext)
            database.fetchCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : SingleSubscriber<User>() {
                    // A failed user lookup saves nothing and logs nothing; the work is retried.
                    override fun onError(error: Throwable) {
                        result = Result.retry()
                        latch.countDown()
                    }
                    override fun onSuccess(user: User?) {
                        // A null user or a missing id becomes 0, which fails the check below. For
                        // example, id 7 with organization 0 saves nothing and the work still ends
                        // as success.
                        val userId = user?.id ?: 0
                        val orgId = user?.organizationId ?: 0
                        if (userId > 0 && orgId > 0) {
                            database.updateCardStateByKey(accessToken, userId, orgId).subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io()).subscribe(object : SingleSubscriber<Boolean>() {
                                    override fun onError(error: Throwable) {
                                        if (EdDataConstant.enableFlag) {
                                            Timber.e("Access Token NOT saved Successfully ==>> %s", error.message)
                                        }
                                        result = Result.retry()
                                        latch.countDown()
                                    }

                                    // The Boolean is only logged, so a false value still leaves
                                    // the result as success.
                                    override fun onSuccess(isAccessTokenSavedSuccessfully: Boolean) {
                                        if (EdDataConstant.enableFlag) {
                                            Timber.d("Access Token Saved Successfully ==>> $isAccessTokenSavedSuccessfully")
                                        }
                                        latch.countDown()
                                    }

                                })
                        } else {
                            // The latch must be released here too, or await would block with no
                            // save pending.
                            latch.countDown()
                        }
                    }
                })
            // Each path above counts down exactly once: lookup error, save error, save success, or
            // no save. An InterruptedException from await is caught below and returns retry.
            latch.await()

        } catch (exception: Exception) {
            // Exceptions and Errors thrown while building the chain are logged; the work is
            // retried.
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception caught in SaveAccessTokenWorker#doWork : " + exception.message)
            }
            return Result.retry()
        } catch (error: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in SaveAccessTokenWorker#doWork : " + error.message)
            }
            return Result.retry()
        }
        return result
    }


}
