/*
 * Stores a LeaderBoardItem list from WorkManagerPayloadUtil with database.saveLeaderBoardItems for
 * the "uid" input, then removes the payload. Every Exception or Error is caught and, when
 * EdDataConstant.enableFlag is set, logged at debug level. The work reports success either way, so
 * WorkManager never reruns it.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.LeaderBoardItem

import timber.log.Timber

class SaveLeaderBoardWorker(var context: Context, var workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        try {
            val database: Database = SQLiteDatabaseImpl(context)
            val tag = inputData.getString("tag")
            val response =
                WorkManagerPayloadUtil.getPayloadList(tag) as List<LeaderBoardItem>
            val uid = inputData.getInt("uid", 0)
            if (response.isNotEmpty()) {
                database.saveLeaderBoardItems(response, uid)
            }

            // This call sits inside the try, so a throw from the cast or the save jumps past it
            // and the payload is not removed.
            WorkManagerPayloadUtil.removePayload(tag)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception caught in SaveLeaderBoardWorker#doWork : ${e.message}")
            }
        } catch (e: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in SaveLeaderBoardWorker#doWork : ${e.message}")
            }
        }

        return Result.success()
    }
}
