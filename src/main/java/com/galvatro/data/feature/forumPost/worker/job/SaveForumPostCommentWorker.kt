/*
 * Runs as a WorkManager job: it reads a payload key from the "tag" input and fetches the comment
 * list stored under it. It hands that list, with the "courseId" and "uid" inputs, to the
 * database's saveComments, then removes the stored payload. Failures are only logged, and the job
 * always reports success.
 */
package com.galvatro.data.feature.forumPost.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.Comment
import timber.log.Timber

/** A [Worker] to save a list of [Comment] to db. */
class SaveForumPostCommentWorker(
    var context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters){

    var workerParameters: WorkerParameters

    init {
        this.workerParameters = workerParameters
    }

    override fun doWork(): Result {
        try {
                val tag = inputData.getString("tag")
                val list = WorkManagerPayloadUtil.getPayloadList(tag) as List<Comment>
                val uid = inputData.getInt("uid", 0)
                val courseId = inputData.getInt("courseId", 0)
                val database: Database = SQLiteDatabaseImpl(context)
                // getInt returns 0 for a missing key, so an absent courseId skips the save. With
                // no braces only the save is conditional, and removePayload below still runs.
                if((courseId > 0))
                database.saveComments(list, courseId, uid)
                WorkManagerPayloadUtil.removePayload(tag)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.d("Exception caught in SaveForumPostCommentWorker#doWork : ${e.message}")
        } catch (e: Error) {
            if (EdDataConstant.enableFlag) Timber.d("Error caught in SaveForumPostCommentWorker#doWork : ${e.message}")
        }
        return Result.success()
    }
}
