/*
 * Performs a single database write per run and reports success without checking the outcome.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl

/**
 * Records that the user "uid" now follows the user "userId".
 */
class SaveFollowUserWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(
    context, workerParameters) {
    override fun doWork(): Result {
        val database: Database = SQLiteDatabaseImpl(context)
        // Missing userId or uid inputs read as 0.
        val userId = inputData.getInt("userId", 0)
        val uid = inputData.getInt("uid", 0)
        database.updateFollowState(userId, uid, 1, 0)
        return Result.success()
    }
}
