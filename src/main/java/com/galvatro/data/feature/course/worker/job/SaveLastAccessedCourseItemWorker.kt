/*
 * Records the last accessed item of a course for a user. doWork takes the LastAccessedCourseItem
 * held in WorkManagerPayloadUtil under the input tag and reads courseId and uid from the input
 * data. It writes the item with saveLastAccessed only for a positive courseId, and releases the
 * payload entry afterwards.
 */
package com.galvatro.data.feature.course.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.LastAccessedCourseItem
import timber.log.Timber

internal class SaveLastAccessedCourseItemWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        try {
            val tag = inputData.getString("tag")
            val lastAccessedItems = WorkManagerPayloadUtil.getPayload(tag) as LastAccessedCourseItem
            // Example: input without "courseId" gives 0, so the save is skipped but the payload is
            // still removed below.
            val courseId = inputData.getInt("courseId", 0)
            // Read from the "uid" key, the same key the other workers here use for the user id.
            val userId = inputData.getInt("uid", 0)
            val database: Database = SQLiteDatabaseImpl(context)
            if (courseId > 0) database.saveLastAccessed(lastAccessedItems, courseId, userId)
            // Not reached if the cast or the save throws, so the payload then remains under its
            // tag.
            WorkManagerPayloadUtil.removePayload(tag)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception caught in SaveLastAccessedCourseItemWorker#doWork : ${ex.message}")
            }
        } catch (ex: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in SaveLastAccessedCourseItemWorker#doWork : ${ex.message}")
            }
        }
        // Success is returned unconditionally, so a failed save is only visible in the debug log.
        return Result.success()
    }
}
