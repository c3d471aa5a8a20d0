/*
 * Saves a User list taken from WorkManagerPayloadUtil by the "tag" input as members through
 * database.saveGroupMembers, keyed by both "uid" and "teamId", then removes the payload.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.User

class SaveGroupMemberListWorker(var context: Context, var workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {
    override fun doWork(): Result {
        val database: Database = SQLiteDatabaseImpl(context)
        val tag = inputData.getString("tag")
        val response = WorkManagerPayloadUtil.getPayloadList(tag) as List<User>
        val teamId = inputData.getInt("teamId", 0)
        val uid = inputData.getInt("uid", 0)
        if(response.isNotEmpty()) {
            // The arguments go in the order uid, list, teamId, and either id falls back to 0 when
            // its input key is absent.
            database.saveGroupMembers(uid,response,teamId)
        }

        WorkManagerPayloadUtil.removePayload(tag)

        return Result.success()
    }
}
