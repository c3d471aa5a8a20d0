/*
 * Background job that stores one newly posted comment for a card and user in the local database.
 * It reads the comment from WorkManagerPayloadUtil by tag and removes it afterwards.
 */
package com.galvatro.data.feature.comment.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.Comment
import timber.log.Timber

class SavePostedCardCommentWorker(
    var context: Context,
    var workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        return try {
            val uid = inputData.getInt("uid", 0)
            val cardId = inputData.getString("cardId")
            val tag = inputData.getString("tag")
            // Cast to a nullable Comment, so a missing payload does not throw here and null goes
            // on to saveCommentForCard.
            val comment = WorkManagerPayloadUtil.getPayload(tag) as Comment?

            val database: Database = SQLiteDatabaseImpl(context)
            cardId?.let {
                database.saveCommentForCard(comment,it,uid)
            }
            // Removed whether or not cardId was present.
            WorkManagerPayloadUtil.removePayload(tag)
            Result.success()
        }catch (e : Exception){
            // Failures are logged and reported as success, so the job is not retried.
            if(EdDataConstant.enableFlag) Timber.d("Exception caught in SavePostedCardCommentWorker#doWork : ${e.message}")
            Result.success()
        }catch (err : Error){
            if(EdDataConstant.enableFlag) Timber.d("Error caught in SavePostedCardCommentWorker#doWork : ${err.message}")
            Result.success()
        }
    }
}
