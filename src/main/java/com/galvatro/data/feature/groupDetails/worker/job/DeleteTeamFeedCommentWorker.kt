/*
 * Runs as a WorkManager job that passes the input commentId to checkEntryExists on a new
 * SQLite-backed Database. Any Exception or Error is caught and logged only when
 * EdDataConstant.enableFlag is set, and success is returned in every case, so WorkManager never
 * retries the job.
 */
package com.galvatro.data.feature.groupDetails.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import timber.log.Timber

class DeleteTeamFeedCommentWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        try {
            val commentId = inputData.getInt("commentId", 0)
            val database: Database = SQLiteDatabaseImpl(applicationContext)
            // A missing commentId key reads as 0, so a job enqueued without it makes no database
            // call.
            if (commentId > 0) {
                database.checkEntryExists(commentId)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.d("Exception caught in DeleteTeamFeedCommentWorker#doWork : ${ex.message}")
        } catch (er: Error) {
            if (EdDataConstant.enableFlag) Timber.d("Error caught in DeleteTeamFeedCommentWorker#doWork : ${er.message}")
        }
        return Result.success()
    }
}
