package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.SmartBiteScore

/**
 * Saves the smart-bite score stored in WorkManagerPayloadUtil under the input "tag" for the card
 * given as "userId" and the user "uid".
 */
class AddUserSmartBiteScoreWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(
    context, workerParameters) {
    override fun doWork(): Result {
        val database: Database = SQLiteDatabaseImpl(context)
        val tag = inputData.getString("tag")
        val score = WorkManagerPayloadUtil.getPayload(tag) as SmartBiteScore?
        val cardId = inputData.getInt("userId", 0)
        val uid = inputData.getInt("uid", 0)
        if (score != null) {
            database.saveSmartBiteScore(score, cardId, uid)
        }

        // The payload is released after every completed run.
        WorkManagerPayloadUtil.removePayload(tag)

        return Result.success()
    }
}
