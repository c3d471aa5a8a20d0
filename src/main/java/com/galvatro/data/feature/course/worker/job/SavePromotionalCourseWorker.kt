/*
 * Persists promotional courses for a user in the background. The worker reads a tag and uid from
 * its input data and pulls the matching list out of WorkManagerPayloadUtil. It saves a non-empty
 * list through savePromotionalCourses, then removes the tag's payload.
 */
package com.galvatro.data.feature.course.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.PromotionalCourse
import timber.log.Timber

internal class SavePromotionalCourseWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        try {
            val tag = inputData.getString("tag")
            // The cast fails on a missing or non-List payload, and execution then jumps to the
            // catch blocks.
            val promotionalCourses = WorkManagerPayloadUtil.getPayloadList(tag) as List<PromotionalCourse>
            val uid = inputData.getInt("uid", 0)
            val database: Database = SQLiteDatabaseImpl(context)
            // Example: an empty list skips the write, yet the payload entry is still removed on
            // the next line.
            if (promotionalCourses.isNotEmpty()) database.savePromotionalCourses(promotionalCourses, uid)
            // If savePromotionalCourses throws, this line is skipped and the list stays stored
            // under the tag.
            WorkManagerPayloadUtil.removePayload(tag)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                // Exceptions and errors are logged only when EdDataConstant.enableFlag is set, and
                // otherwise they pass silently.
                Timber.d("Exception caught in SavePromotionalCourseWorker#doWork : ${ex.message}")
            }
        } catch (ex: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in SavePromotionalCourseWorker#doWork : ${ex.message}")
            }
        }
        // Always reports success, so the job is never rescheduled.
        return Result.success()
    }
}
