/*
 * A WorkManager job that takes a single assignment from WorkManagerPayloadUtil by the "tag" input
 * and writes it to SQLite under the "uid" course id. It then removes the payload. It mirrors
 * SaveUserAssignmentWorker but calls saveAssignment and treats a ClassCastException as final.
 */
package com.galvatro.data.feature.learningqueue.repository.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.Assignment

import timber.log.Timber

/**
 * Updates the assignment stored under the "tag" payload in the local database,
 * then removes the payload.
 */
class UpdateUserAssignmentWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    /**
     * These are copies of the constructor arguments; doWork does not read them.
     */
    var context = context
    var workerParameters = workerParameters

    override fun doWork(): Result {
        try {
            val tag = inputData.getString("tag")
            // A payload of another type throws ClassCastException here. That case ends as success
            // without removePayload running, so the payload stays stored.
            val assignment : Assignment? = WorkManagerPayloadUtil.getPayload(tag) as Assignment?
            val courseId = inputData.getInt("uid", 0)
            val database :Database = SQLiteDatabaseImpl(applicationContext)
            assignment?.let {
                database.saveAssignment(assignment, courseId)
            }
            // This step is skipped whenever saving throws, so a retried run finds the same
            // payload.
            WorkManagerPayloadUtil.removePayload(tag)
        }catch (e:Exception){
            if (EdDataConstant.enableFlag)
            Timber.d("Exception caught in UpdateUserAssignmentWorker#doWork : ${e.message}")
            if (e !is ClassCastException) return Result.retry()
        } catch (e: Error) {
            if (EdDataConstant.enableFlag)
            Timber.d("Error caught in UpdateUserAssignmentWorker#doWork : ${e.message}")
        }
        // Success unless an exception other than ClassCastException was caught, which retries the work.
        return Result.success()
    }
}
