/*
 * Saves a UserBadges list, looked up in WorkManagerPayloadUtil by the "tag" input, through
 * database.saveUserBadges along with the uid, userId and screenType inputs. It then removes the
 * payload.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.UserBadges

class SaveUserBadgeListWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(
    context, workerParameters) {
    override fun doWork(): Result {
        val database: Database = SQLiteDatabaseImpl(applicationContext)
        val tag = inputData.getString("tag")
        val response = WorkManagerPayloadUtil.getPayloadList(tag) as List<UserBadges>
        val userId = inputData.getInt("userId", 0)
        val uid = inputData.getInt("uid", 0)
        val screenType = inputData.getString("screenType")
        if(response.isNotEmpty()) {
            // The call takes uid before userId, and both ids default to 0 when their keys are
            // absent. screenType is null when the input lacks that key.
            database.saveUserBadges(
                response,
                uid,
                userId,
                screenType
            )
        }

        WorkManagerPayloadUtil.removePayload(tag)

        return Result.success()
    }
}
