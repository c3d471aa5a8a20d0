/*
 * Background job that saves a channel list into SQLite for one user and screen type. The list is
 * handed over through WorkManagerPayloadUtil under a tag.
 */
package com.galvatro.data.feature.channel.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.Channel
import timber.log.Timber

class SaveChannelsWorker(
    var context:Context,
    var workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        return try {

            // Attempts 0 to 3 run; the fifth attempt fails.
            if(runAttemptCount > 3)
                return Result.failure()

            val screenType  = inputData.getBoolean("screenType", false)
            val uid         = inputData.getInt("uid", 0)
            val tag         = inputData.getString("tag")

            val mChannelList  = WorkManagerPayloadUtil.getPayloadList(tag) as List<Channel>

            val result = SQLiteDatabaseImpl(applicationContext).saveChannels(mChannelList,uid, screenType)

            if(!result)
                return Result.retry()

            // Removed only after a successful save, so a retry after a false result still finds
            // the payload.
            WorkManagerPayloadUtil.removePayload(tag)

            Result.success()

        } catch (e: Exception) {
            // Thrown exceptions and errors are only logged and reported as success, so the job is
            // not rerun.
            if(EdDataConstant.enableFlag) Timber.d("Exception caught in SaveChannelsWorker#doWork : ${e.message}")
            Result.success()
        }catch (err : Error){
            if(EdDataConstant.enableFlag) Timber.d("Error caught in SaveChannelsWorker#doWork : ${err.message}")
            Result.success()
        }
    }
}
