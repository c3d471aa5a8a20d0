/*
 * Runs as a WorkManager job that saves one posted comment. The Comment object is fetched from
 * WorkManagerPayloadUtil by the input tag, and teamId, uid and commentId come from the input data.
 * Exceptions and Errors are caught and logged behind EdDataConstant.enableFlag, and the job always
 * reports success.
 */
package com.galvatro.data.feature.groupDetails.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.Comment
import timber.log.Timber

class SavePostedTeamFeedCommentWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        try {
            val tag = inputData.getString("tag")
            val comment = WorkManagerPayloadUtil.getPayload(tag) as Comment
            val teamId = inputData.getInt("teamId", 0)
            val commentId = inputData.getInt("commentId", 0)
            val uid = inputData.getInt("uid", 0)
            val database: Database = SQLiteDatabaseImpl(applicationContext)
            // A commentId of 0, the default when the key is missing, skips the save, yet the
            // payload is still removed on the next line.
            if (commentId > 0) database.saveComment(comment, teamId, uid, commentId)
            WorkManagerPayloadUtil.removePayload(tag)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.d("Exception caught in SavePostedTeamFeedCommentWorker#doWork : ${ex.message}")
        } catch (er: Error) {
            if (EdDataConstant.enableFlag) Timber.d("Error caught in SavePostedTeamFeedCommentWorker#doWork : ${er.message}")
        }
        return Result.success()
    }
}
