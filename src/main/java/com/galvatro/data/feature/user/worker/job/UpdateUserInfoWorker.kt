/*
 * Takes a User from WorkManagerPayloadUtil under the key given as the "tag" input and writes it to
 * the database user cache. It then removes the payload. A caller must put the payload under that
 * key before this work runs.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.workmanager.WorkManagerPayloadUtil
import com.galvatro.domain.model.User

import timber.log.Timber

class UpdateUserInfoWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    var context: Context
    var workerParameters: WorkerParameters

    init {
        this.context = context
        this.workerParameters = workerParameters
    }

    override fun doWork(): Result {
        try {
            val database: Database = SQLiteDatabaseImpl(context)
            val taskId = inputData.getString("tag")
           // With no payload stored under taskId, null reaches updateUserCache. A payload of
           // another type fails the cast, and the jump to catch skips removePayload, so the entry
           // stays in memory.
           database.updateUserCache(WorkManagerPayloadUtil.getPayload(taskId) as User?)
            WorkManagerPayloadUtil.removePayload(taskId) }catch (exception : Exception){
                if (EdDataConstant.enableFlag) {
                    Timber.d("Exception caught in UpdateUserInfoWorker#doWork : ${exception.message}")
                }
            }
        catch (exception : Error){
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in UpdateUserInfoWorker#doWork : ${exception.message}")
            }
        }
        // Success on every path means failures here are logged but never retried.
        return Result.success()
    }

}
