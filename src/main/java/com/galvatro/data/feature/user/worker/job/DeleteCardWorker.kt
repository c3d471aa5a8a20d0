/*
 * Runs one blocking database call and reports success once it returns.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl

/**
 * Removes the card given as "cardId" from the stored cards of the user "uid".
 */
class DeleteCardWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(
    context, workerParameters) {
    override fun doWork(): Result {
        val database: Database = SQLiteDatabaseImpl(context)
        // No cardId means nothing to delete, so the job ends as a success.
        val cardId = inputData.getString("cardId") ?: return Result.success()
        val uid = inputData.getInt("uid", 0)
        // toBlocking().value() waits for the Rx Single, so the job finishes only after the
        // removal; the returned value is discarded.
        database.removeCardByKey(cardId, uid).toBlocking().value()
        return Result.success()
    }
}
