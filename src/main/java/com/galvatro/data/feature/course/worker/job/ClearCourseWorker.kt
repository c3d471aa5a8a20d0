/*
 * Deletes one database entry in the background: doWork reads a uid from the worker's input data
 * and, when it is positive, removes the matching entry through a freshly built SQLiteDatabaseImpl.
 */
package com.galvatro.data.feature.course.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import timber.log.Timber

internal class ClearCourseWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        try {
            // A missing "uid" key yields 0, and the guard below then skips the delete.
            val uid = inputData.getInt("uid", 0)
            val database: Database = SQLiteDatabaseImpl(context)
            if (uid > 0)
                database.deleteEntryById(uid)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception caught in ClearCourseWorker#doWork : ${ex.message}")
            }
        } catch (ex: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in ClearCourseWorker#doWork : ${ex.message}")
            }
        }
        // Reached after either catch block as well, so WorkManager counts the job as done and
        // never retries it, even when the delete threw.
        return Result.success()
    }
}
