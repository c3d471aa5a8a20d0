/*
 * Runs as a WorkManager job that reads "uid" and "cardId" from its input. For a positive cardId it
 * calls the database's hasSessionEntry with both values on a fresh SQLiteDatabaseImpl. Exceptions
 * and errors are caught and logged when EdDataConstant.enableFlag is set, and the result is always
 * success.
 */
package com.galvatro.data.feature.forumPost.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import timber.log.Timber

/** A [Worker] to update a forum post in db. */
class UpdateForumPostWorker(
    var context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters){

    var workerParameters: WorkerParameters

    init {
        this.workerParameters = workerParameters
    }

    override fun doWork(): Result {
        try {
            val uid = inputData.getInt("uid", 0)
            val cardId = inputData.getInt("cardId", 0)
            val database: Database = SQLiteDatabaseImpl(context)
            // cardId defaults to 0 when missing, which skips the call. uid is passed as read,
            // including 0.
            if((cardId > 0))
                database.hasSessionEntry(cardId, uid);


        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.d("Exception caught in UpdateForumPostWorker#doWork : ${e.message}")
        } catch (e: Error) {
            if (EdDataConstant.enableFlag) Timber.d("Error caught in UpdateForumPostWorker#doWork : ${e.message}")
        }
        return Result.success()
    }
}
