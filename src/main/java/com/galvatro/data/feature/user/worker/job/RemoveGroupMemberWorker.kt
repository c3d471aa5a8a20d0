package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil

/**
 * Drops the member ids stored in WorkManagerPayloadUtil under the input "tag" from the stored
 * members of the group "teamId".
 */
class RemoveGroupMemberWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(
    context, workerParameters) {
    override fun doWork(): Result {
        val database: Database = SQLiteDatabaseImpl(context)
        val tag = inputData.getString("tag")
        val members = WorkManagerPayloadUtil.getPayloadList(tag) as List<Int>
        val teamId = inputData.getInt("teamId", 0)
        if (members.isNotEmpty()) {
            database.removeGroupMembers(teamId, members)
        }

        // The payload is released after every completed run.
        WorkManagerPayloadUtil.removePayload(tag)

        return Result.success()
    }
}
