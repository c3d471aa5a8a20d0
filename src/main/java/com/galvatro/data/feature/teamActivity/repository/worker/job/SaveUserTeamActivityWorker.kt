/*
 * WorkManager job that saves a team-activity list to the SQLite database for the input uid. The
 * list comes from WorkManagerPayloadUtil under the input tag and is removed from there only after
 * a successful save. Every other outcome returns retry, except reaching the attempt limit.
 */
package com.galvatro.data.feature.teamActivity.repository.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.TeamActivityItem
import timber.log.Timber

class SaveUserTeamActivityWorker(
    var context: Context,
    var workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        return try {

            // runAttemptCount starts at 0, so attempts 0 to 3 do the work and the fifth run (count
            // 4) gives up with failure.
            if (runAttemptCount > 3)
                return Result.failure()

            val uid = inputData.getInt("uid", 0)
            val tag = inputData.getString("tag")

            // The activity list is read from WorkManagerPayloadUtil under tag, while inputData
            // carries only keys.
            val teamActivityItems = WorkManagerPayloadUtil.getPayloadList(tag) as List<TeamActivityItem>

            val result = SQLiteDatabaseImpl(applicationContext).saveTeamActivity(teamActivityItems, uid)

            // A false save keeps the payload, so the retry can read it again.
            if (!result)
                return Result.retry()

            WorkManagerPayloadUtil.removePayload(tag)

            Result.success()

        } catch (e: Exception) {
            // Exceptions, such as a missing or non-list payload failing the cast, also end in
            // retry; the log line is written only when EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag) Timber.d("Exception caught in SaveUserTeamActivityWorker#doWork : ${e.message}")
            Result.retry()
        } catch (err: Error) {
            if (EdDataConstant.enableFlag) Timber.d("Error caught in SaveUserTeamActivityWorker#doWork : ${err.message}")
            Result.retry()
        }
    }
}
