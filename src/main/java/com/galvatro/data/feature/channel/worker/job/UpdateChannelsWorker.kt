/*
 * Background job that sets a channel's flag for a user in SQLite through an Rx Single on the io
 * scheduler, logging the outcome.
 */
package com.galvatro.data.feature.channel.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class UpdateChannelsWorker(
    var context: Context,
    var workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        return try {
            // A missing uid or channelId input defaults to 0.
            val uid         = inputData.getInt("uid", 0)
            val channelId   = inputData.getInt("channelId", 0)
            // The subscription is not awaited. doWork returns success right after subscribing, so
            // the write's outcome reaches only the log, and this job has no attempt limit or retry
            // path.
            SQLiteDatabaseImpl(applicationContext).updateFlag(channelId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : SingleSubscriber<Boolean>() {

                    override fun onSuccess(value: Boolean) {
                        if(EdDataConstant.enableFlag) Timber.d("Channel updated successfully ==>> $value")
                    }

                    override fun onError(error: Throwable) {
                        if(EdDataConstant.enableFlag) Timber.e("Exception caught in UpdateChannelsWorker onError ==>> %s",error.message)
                    }
                })
            Result.success()
        }catch (e : Exception){
            // Exceptions and errors thrown while building the subscription are logged and still
            // reported as success.
            if(EdDataConstant.enableFlag) Timber.d("Exception caught in UpdateChannelsWorker#doWork : ${e.message}")
            Result.success()
        }catch (err : Error){
            if(EdDataConstant.enableFlag) Timber.d("Error caught in UpdateChannelsWorker#doWork : ${err.message}")
            Result.success()
        }
    }
}
