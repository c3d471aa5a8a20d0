/*
 * Builds a Cache from the "uid" and "oldUserId" inputs and saves it through the SQLite database on
 * an IO thread, logging only the outcome. doWork returns success right after subscribing. The save
 * can therefore still be running, or fail, after WorkManager marks the work done, and nothing
 * reports that failure back to WorkManager.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.domain.model.Cache

import rx.SingleSubscriber
import rx.schedulers.Schedulers

import timber.log.Timber

class UpdateUserSessionWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    var context: Context
    var workerParameters: WorkerParameters

    init {
        this.context = context
        this.workerParameters = workerParameters
    }

    override fun doWork(): Result {
        try {
            // Input key "uid" becomes cache.uid and "oldUserId" becomes cache.oid, and an absent
            // key gives 0 for either.
            val userId = inputData.getInt("uid", 0)
            val oldUserId = inputData.getInt("oldUserId", 0)
            val database: Database = SQLiteDatabaseImpl(applicationContext)
            val cache = Cache()
            cache.uid = userId
            cache.oid = oldUserId
            // saveCache emits Any, and onSuccess treats the emitted value as a Boolean.
            database.saveCache(cache).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : SingleSubscriber<Any>() {
                override fun onSuccess(t: Any?) {
                    // A non-Boolean or null value makes this cast throw inside the callback, on
                    // the IO thread, where doWork's try cannot catch it.
                    val isUserSessionUpdated = t as Boolean
                    if (EdDataConstant.enableFlag) {
                        Timber.d("User Session Updated onSuccess ==>> $isUserSessionUpdated")
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("User Session onError ==>> ${error.message}")
                    }
                }
            })
        } catch (exception: Exception) {
            // Only failures raised while building the Cache or subscribing reach these catch
            // blocks. Failures of the save itself go to onError.
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception caught in UpdateUserSessionWorker#doWork : ${exception.message}")
            }
        } catch (exception: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in UpdateUserSessionWorker#doWork : ${exception.message}")
            }
        }

        // Returned regardless of the save result, so this work is never retried.
        return Result.success()
    }
}
