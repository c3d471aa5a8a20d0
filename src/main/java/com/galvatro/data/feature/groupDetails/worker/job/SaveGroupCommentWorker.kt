/*
 * Runs as a WorkManager job that saves a batch of comment replies. The comments come from
 * WorkManagerPayloadUtil under the input tag, while teamId, uid and pullToRefresh travel in the
 * input data. The stored payload is removed once the save returns. Failures are caught, logged
 * behind EdDataConstant.enableFlag, and still reported as success.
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

class SaveGroupCommentWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        try {
            val tag = inputData.getString("tag")
            // If this cast or the save throws, removePayload below is never reached and the entry
            // stays stored under that tag.
            val commentList = WorkManagerPayloadUtil.getPayloadList(tag) as List<Comment>
            val teamId = inputData.getInt("teamId", 0)
            val uid = inputData.getInt("uid", 0)
            val pullToRefresh = inputData.getBoolean("pullToRefresh", false)
            val database: Database = SQLiteDatabaseImpl(applicationContext)
            // An empty list skips the database call, but the payload is still removed.
            if (commentList.isNotEmpty()) database.saveCommentReplies(commentList, teamId, uid, pullToRefresh)
            WorkManagerPayloadUtil.removePayload(tag)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.d("Exception caught in SaveGroupCommentWorker#doWork : ${ex.message}")
        } catch (er: Error) {
            if (EdDataConstant.enableFlag) Timber.d("Error caught in SaveGroupCommentWorker#doWork : ${er.message}")
        }
        return Result.success()
    }
}
