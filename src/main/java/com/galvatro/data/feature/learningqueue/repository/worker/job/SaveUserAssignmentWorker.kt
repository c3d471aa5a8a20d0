/*
 * Runs as a WorkManager job that saves an in-memory assignment collection to SQLite. Before
 * enqueueing, the caller must store the collection with WorkManagerPayloadUtil under a tag. The
 * caller must also put that tag, the course id ("uid") and the tab names into the input data.
 * doWork reads these values, writes through a new SQLiteDatabaseImpl and then drops the payload.
 */
package com.galvatro.data.feature.learningqueue.repository.worker.job

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.AssignmentCollection

import timber.log.Timber

/**
 * Saves the assignment collection stored under the "tag" payload into the local database,
 * then removes the payload.
 */
class SaveUserAssignmentWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    /**
     * These fields only copy the constructor arguments; doWork uses applicationContext and
     * inputData instead.
     */
    var context:Context
    var workerParameters:WorkerParameters

    init {
        this.context = context
        this.workerParameters = workerParameters
    }

    override fun doWork(): ListenableWorker.Result {
        try{
            val tag = inputData.getString("tag")
            // If the lookup returns null, nothing is saved. A payload of another type throws
            // ClassCastException here, which leads to a retry.
            val assignmentCollection: AssignmentCollection? = WorkManagerPayloadUtil.getPayload(tag) as AssignmentCollection?
            val courseId = inputData.getInt("uid", 0)
            val tabName = inputData.getString("tabName")
            val subTabName = inputData.getString("subTabName")

            val database:Database = SQLiteDatabaseImpl(applicationContext)
            assignmentCollection?.let {
                database.saveAssignments(assignmentCollection, courseId, tabName, subTabName)
            }

            // This line is reached only when the save did not throw. On a retry, the payload is
            // therefore still there for the next attempt.
            WorkManagerPayloadUtil.removePayload(tag)
        }catch (e:Exception){
            if (EdDataConstant.enableFlag)
            Timber.d("Exception caught in SaveUserAssignmentWorker#doWork : ${e.message}")
            return Result.retry()
        } catch (e: Error) {
            if (EdDataConstant.enableFlag)
            Timber.d("Error caught in SaveUserAssignmentWorker#doWork : ${e.message}")
        }
        // Success, including after a caught Error; a caught Exception asks WorkManager to retry. Failures are
        // logged only when enableFlag is set.
        return Result.success()
    }
}
