/*
 * Saves one ContinuousLearningCredits object, not a list, taken from
 * WorkManagerPayloadUtil.getPayload under the "tag" input, via database.saveLearningCredits for
 * the "uid" input. It then clears the payload.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.ContinuousLearningCredits

class SaveUserContinuousLearningCreditsWorker(var context: Context, var workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {
    override fun doWork(): Result {
        val database: Database = SQLiteDatabaseImpl(context)
        val tag = inputData.getString("tag")
        val response = WorkManagerPayloadUtil.getPayload(tag) as ContinuousLearningCredits?
        val uid = inputData.getInt("uid", 0)
        // The nullable cast lets a null payload through, and let then skips the save. The removal
        // below still runs and success is still returned.
        response?.let {
            database.saveLearningCredits(it, uid)
        }

        WorkManagerPayloadUtil.removePayload(tag)

        return Result.success()
    }
}
