/*
 * Writes a Card list from WorkManagerPayloadUtil through database.saveCardList, scoped by user ids
 * and tab names from the input data. It asks WorkManager to retry whenever the save returns false
 * or any Exception is thrown. Unlike the plainer save workers here, it removes the payload only
 * after a successful save, so a retried run can read it again.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.Card

import timber.log.Timber

class SaveInsightsWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(context,
    workerParameters) {
    override fun doWork(): Result {
        try {
            val database: Database = SQLiteDatabaseImpl(context)
            val tag = inputData.getString("tag")
            val response = WorkManagerPayloadUtil.getPayloadList(tag) as List<Card>
            val userId = inputData.getInt("userId", 0)
            val uid = inputData.getInt("uid", 0)
            val tabName = inputData.getString("tabName")
            val subTabName = inputData.getString("subTabName")
            // Give up once the work has been retried more than three times
            if (runAttemptCount > 3) {
                // runAttemptCount is 0 on the first run, so counts 0 to 3 reach the save, and the
                // fifth run returns failure without removing the payload.
                return Result.failure()
            }
            if (!response.isNullOrEmpty()) {
                val success = database.saveCardList(
                    response,
                    userId,
                    uid,
                    tabName,
                    subTabName
                )
                if (!success) {
                    return Result.retry()
                } else {
                    WorkManagerPayloadUtil.removePayload(tag)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in SaveInsightsWorker : ${e.message}")
            }
            return Result.retry()
        }
        return Result.success()
    }
}
