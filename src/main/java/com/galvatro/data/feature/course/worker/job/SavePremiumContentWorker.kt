/*
 * Stores a user's premium content list in the background. It fetches the list that
 * WorkManagerPayloadUtil holds under the input tag and passes it with the uid to
 * savePremiumContent. It then drops the tag's entry, and returns success even when a step failed.
 */
package com.galvatro.data.feature.course.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.PremiumContent
import timber.log.Timber

internal class SavePremiumContentWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        try {
            val tag = inputData.getString("tag")
            // A null or non-List value makes this cast throw, and neither the save nor the removal
            // then runs.
            val premiumContents = WorkManagerPayloadUtil.getPayloadList(tag) as List<PremiumContent>
            val uid = inputData.getInt("uid", 0)
            val database: Database = SQLiteDatabaseImpl(context)
            // uid defaults to 0 when absent and is still passed along, since only list emptiness
            // guards the write.
            if (premiumContents.isNotEmpty()) database.savePremiumContent(premiumContents, uid)
            // Runs for an empty list as well, so the payload is released even when nothing is
            // saved.
            WorkManagerPayloadUtil.removePayload(tag)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception caught in SavePremiumContentWorker#doWork : ${ex.message}")
            }
        } catch (ex: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in SavePremiumContentWorker#doWork : ${ex.message}")
            }
        }
        // Because failures are caught and success is returned, WorkManager never retries this
        // work.
        return Result.success()
    }
}
