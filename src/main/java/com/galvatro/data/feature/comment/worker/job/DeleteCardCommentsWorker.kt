/*
 * Background job that deletes a card's stored entry from the local database by its string key,
 * always reporting success to WorkManager.
 */
package com.galvatro.data.feature.comment.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import timber.log.Timber

class DeleteCardCommentsWorker(
    var context: Context,
    var workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        return try {
            // Built from the constructor context rather than applicationContext, unlike the
            // channel and assignment jobs.
            val database: Database = SQLiteDatabaseImpl(context)
            val cardId = inputData.getString("cardId")
            // A missing cardId input skips the delete but still succeeds.
            cardId?.let {
                database.deleteCardByKey(it)
            }
            Result.success()
        }catch (e : Exception){
            // Failures are logged only; the job is never retried.
            if(EdDataConstant.enableFlag) Timber.d("Exception caught in DeleteCardCommentsWorker#doWork : ${e.message}")
            Result.success()
        }catch (err : Error){
            if(EdDataConstant.enableFlag) Timber.d("Error caught in DeleteCardCommentsWorker#doWork : ${err.message}")
            Result.success()
        }
    }
}
