/*
 * Persists a Topic list from WorkManagerPayloadUtil by the "tag" input through
 * database.saveTopics, then removes the payload and reports success.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.Topic

class SaveUserPWCRecordWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(
    context, workerParameters) {
    override fun doWork(): Result {
        val database: Database = SQLiteDatabaseImpl(applicationContext)
        val tag = inputData.getString("tag")
        val response = WorkManagerPayloadUtil.getPayloadList(tag) as List<Topic>
        // The value named userId is read from the "uid" input key, not a "userId" key, and
        // defaults to 0 when absent.
        val userId = inputData.getInt("uid", 0)
        if(response.isNotEmpty()) {
            database.saveTopics(response, userId)
        }

        WorkManagerPayloadUtil.removePayload(tag)

        return Result.success()
    }
}
