/*
 * Builds a one-time request from a caller-supplied builder, adding constraints, input data, the
 * tag and backoff. It enqueues the request as unique work named by that same tag.
 */
package com.galvatro.data.workmanager

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

/*
*
* Class to create unique task with tag and enq to work manager.
*
* */
class WorkManagerRequestHolder  {

    /**
     * NOT_REQUIRED lets the work run with no network connection.
     */
    val constraints : Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()

    fun enqueueRequest(scanResult : Data, workManager : WorkManager, workTag : String, oneTimeWorkRequestBuilder : OneTimeWorkRequest.Builder){
         val workRequest = oneTimeWorkRequestBuilder.apply {
            setConstraints(constraints)
            setInputData(scanResult)
            addTag(workTag)
            // WorkManager raises a backoff shorter than its minimum of 10 seconds up to that
            // minimum.
            setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
        }.build()
        // With KEEP, if unfinished work already uses this name, the new request and its input data
        // are dropped.
        workManager.beginUniqueWork(workTag, ExistingWorkPolicy.KEEP,workRequest).enqueue()
    }
}
