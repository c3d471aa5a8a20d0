/*
 * Runs as a WorkManager job that reads "uid" and "commentId" from its input data. When commentId
 * is positive, it calls the database's hasEntryPair with them on a new SQLiteDatabaseImpl. Any
 * caught Exception or Error is logged under EdDataConstant.enableFlag, and success is returned in
 * every case.
 */
package com.galvatro.data.feature.forumPost.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import timber.log.Timber

/** A [Worker] to save the removal of a like on a post comment to db. */
class SaveUnLikePostCommentWorker(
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
                val commentId = inputData.getInt("commentId", 0)
                val database: Database = SQLiteDatabaseImpl(context)
                // An absent commentId defaults to 0 and so skips the call. uid has no such check
                // and may be passed as 0.
                if((commentId > 0))
                    database.hasEntryPair(commentId, uid);
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.d("Exception caught in SaveUnLikePostCommentWorker#doWork : ${e.message}")
        } catch (e: Error) {
            if (EdDataConstant.enableFlag) Timber.d("Error caught in SaveUnLikePostCommentWorker#doWork : ${e.message}")
        }
        return Result.success()
    }
}
