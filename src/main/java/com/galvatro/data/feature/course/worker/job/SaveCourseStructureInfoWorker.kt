/*
 * Writes a course structure to the database in the background. The CourseStructure object is held
 * in WorkManagerPayloadUtil rather than in the input Data, and the input carries only its tag plus
 * cardId and uid. doWork looks the object up by tag, saves it against the card and user, then
 * removes the tag's entry.
 */
package com.galvatro.data.feature.course.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.CourseStructure
import timber.log.Timber

internal class SaveCourseStructureInfoWorker(var context: Context, var workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        try {
            val tag = inputData.getString("tag")
            // If the stored value is null or not a CourseStructure, this cast throws, and control
            // skips both the save and the removal and goes to the catch blocks.
            val courseStructure = WorkManagerPayloadUtil.getPayload(tag) as CourseStructure
            val cardId = inputData.getInt("cardId", 0)
            val uid = inputData.getInt("uid", 0)
            val database: Database = SQLiteDatabaseImpl(context)

            // Only a positive cardId triggers the save, while uid is passed on as read, which is 0
            // when absent.
            if (cardId > 0)database.saveCourseStructure(courseStructure, cardId, uid)
            // Runs even when cardId was 0, so the payload is released whether or not anything was
            // written.
            WorkManagerPayloadUtil.removePayload(tag)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception caught in SaveCourseStructureInfoWorker#doWork : ${ex.message}")
            }
        } catch (ex: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in SaveCourseStructureInfoWorker#doWork : ${ex.message}")
            }
        }
        // Returned after any caught failure too, so no retry is ever scheduled for this job.
        return Result.success()
    }
}
