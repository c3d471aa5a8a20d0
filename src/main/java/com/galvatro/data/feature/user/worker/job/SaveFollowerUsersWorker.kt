/*
 * Reads a list of User objects handed over through WorkManagerPayloadUtil under the "tag" input
 * key and stores it with database.saveFollowers for the "uid" input. It then removes that payload.
 * The payload has to be stored before this work runs, and the work reports success whenever
 * nothing throws.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.User

class SaveFollowerUsersWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(
    context, workerParameters) {
    override fun doWork(): Result {
        val database: Database = SQLiteDatabaseImpl(context)
        val tag = inputData.getString("tag")
        val response = WorkManagerPayloadUtil.getPayloadList(tag) as List<User>
        val uid = inputData.getInt("uid", 0)
        if(response.isNotEmpty()) {
            database.saveFollowers(response,uid)
        }

        WorkManagerPayloadUtil.removePayload(tag)

        return Result.success()
    }
}
