/*
 * Background job that saves a comment list for a card and user into the local database. It takes
 * the list from WorkManagerPayloadUtil by tag and removes it afterwards.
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

class SaveCardCommentsWorker(
    var context: Context,
    var workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        return try {
            val database: Database = SQLiteDatabaseImpl(context)
            val tag = inputData.getString("tag")
            // Unchecked cast of the stored payload to List<Comment>.
            val commentList = WorkManagerPayloadUtil.getPayloadList(tag) as List<Comment>
            val cardId = inputData.getString("cardId")
            val uid = inputData.getInt("uid", 0)
            // pullToRefresh defaults to false and is passed straight to saveCommentsForCard.
            val pullToRefresh = inputData.getBoolean("pullToRefresh", false)
            cardId?.let {
                database.saveCommentsForCard(
                    commentList,
                    it,
                    uid,
                    pullToRefresh
                )
            }
            // Runs even when cardId is missing and nothing was saved.
            WorkManagerPayloadUtil.removePayload(tag)
            Result.success()
        }catch (e : Exception){
            // Exceptions and errors are logged and reported as success. If the throw happens
            // before it, the payload removal is skipped.
            if(EdDataConstant.enableFlag) Timber.d("Exception caught in SaveCardCommentsWorker#doWork : ${e.message}")
            Result.success()
        }catch (err : Error){
            if(EdDataConstant.enableFlag) Timber.d("Error caught in SaveCardCommentsWorker#doWork : ${err.message}")
            Result.success()
        }
    }
}
