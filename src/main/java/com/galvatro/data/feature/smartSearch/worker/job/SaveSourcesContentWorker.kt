/*
 * Background job that writes a list of premium content for one user into the local SQLite
 * database. The list is taken from WorkManagerPayloadUtil by the tag in the input data and removed
 * from there only after a successful save.
 */
package com.galvatro.data.feature.smartSearch.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.PremiumContent
import timber.log.Timber

class SaveSourcesContentWorker(
    var context: Context,
    var workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        return try {

            // runAttemptCount starts at 0, so the save is tried on runs 0 through 3; on the fifth
            // run the job fails without reading or removing the payload.
            if (runAttemptCount > 3)
                return Result.failure()

            // An absent userId key reads as 0.
            val userId = inputData.getInt("userId", 0)
            val tag = inputData.getString("tag")

            // The sources list is read from WorkManagerPayloadUtil under tag, while inputData
            // carries only keys.
            val premiumContents = WorkManagerPayloadUtil.getPayloadList(tag) as List<PremiumContent>

            val result = SQLiteDatabaseImpl(applicationContext).savePremiumContent(premiumContents, userId)

            // A false save keeps the payload, so the retry can read it again.
            if (!result)
                return Result.retry()

            WorkManagerPayloadUtil.removePayload(tag)

            Result.success()

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.d("Exception caught in SaveSourcesContentWorker#doWork : ${e.message}")
            // An exception from the read, cast or save asks for another run, and the payload is
            // still stored because removal comes only after a successful save.
            Result.retry()
        } catch (err: Error) {
            if (EdDataConstant.enableFlag) Timber.d("Error caught in SaveSourcesContentWorker#doWork : ${err.message}")
            // An Error, unlike an Exception, ends the job as finished, so it is not retried.
            Result.success()
        }
    }
}
