/*
 * Saves a list of course metadata for a user and course type in the background. The list is taken
 * from WorkManagerPayloadUtil by the tag in the input data. That entry is released once the save
 * step finishes without throwing.
 */
package com.galvatro.data.feature.course.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.CourseMetaData
import timber.log.Timber

internal class SaveCourseWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(context,workerParameters) {

    override fun doWork(): Result {
        try {
            val tag = inputData.getString("tag")
            // The cast throws when the stored value is null or not a List, sending control
            // straight to the catch blocks.
            val courses = WorkManagerPayloadUtil.getPayloadList(tag) as List<CourseMetaData>
            val uid = inputData.getInt("uid", 0)
            // courseType is nullable, because getString returns null for a missing key, and it is
            // handed to saveCourseMetaData unchanged.
            val courseType = inputData.getString("courseType")
            val dataBase: Database = SQLiteDatabaseImpl(context)
            // An empty list skips the database write but still falls through to removePayload.
            if (courses.isNotEmpty()) dataBase.saveCourseMetaData(courses, uid, courseType)
            // Skipped when the save throws, and in that case the list stays registered under its
            // tag.
            WorkManagerPayloadUtil.removePayload(tag)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception caught in SaveCourseWorker#doWork : ${ex.message}")
            }
        } catch (ex: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in SaveCourseWorker#doWork : ${ex.message}")
            }
        }
        // Success is reported in every path, including after a caught exception or error.
        return Result.success()
    }
}
