/*
 * Runs as a background job that saves one notification to the local SQLite database. The
 * notification object is not carried in the work input itself. It is looked up by its "tag" in
 * WorkManagerPayloadUtil, and that entry is removed once it has been saved.
 */
package com.galvatro.data.feature.notification.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.Notification

import timber.log.Timber

class SaveNotificationWorker(context : Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    var appContext: Context = context
    var workerParameters: WorkerParameters = workerParameters

    override fun doWork(): Result {
        try {
            val tag = inputData.getString("tag")
            // A payload of another type makes this cast throw, and the Exception handler below
            // catches it.
            val payLoad: Notification? = WorkManagerPayloadUtil.getPayload(tag) as Notification?
            val uid = inputData.getInt("uid",0)
            val oDB = SQLiteDatabaseImpl(applicationContext)
            oDB.saveNotification(payLoad,uid)
            // Runs only after saveNotification returns without throwing, so a failed save leaves
            // the payload in place.
            WorkManagerPayloadUtil.removePayload(tag)

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception caught in SaveNotificationWorker#doWork : " + e.message)
            }
        } catch (e: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in SaveNotificationWorker#doWork : " + e.message)
            }
        }

        // Failures are only logged; the work is always reported as successful.
        return Result.success()
    }
}
