/*
 * Reads a User list from WorkManagerPayloadUtil under the "tag" input and saves it with
 * database.saveUsers for the "uid" input, the same call the following-users worker makes. It then
 * removes the payload and reports success whenever nothing throws.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.User

class SaveRecommendedUserWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(
    context, workerParameters) {
    override fun doWork(): Result {
        val database: Database = SQLiteDatabaseImpl(context)
        val tag = inputData.getString("tag")
        val response = WorkManagerPayloadUtil.getPayloadList(tag) as List<User>
        val uid = inputData.getInt("uid", 0)
        if(response.isNotEmpty()) {
            database.saveUsers(response,uid)
        }

        WorkManagerPayloadUtil.removePayload(tag)

        return Result.success()
    }
}
