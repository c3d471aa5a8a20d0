/*
 * Background job that sets the pair flag for a card and user in the local SQLite database. It
 * blocks doWork until the Rx write reports back, so that outcome decides whether WorkManager
 * retries.
 */
package com.galvatro.data.feature.assignment.repository.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.CountDownLatch

class RemoveAssignmentWorker(
    var context: Context,
    var workerParameters: WorkerParameters
) : Worker(context, workerParameters){

    override fun doWork(): Result {
        return try {
            // runAttemptCount starts at zero, so runs 0 through 3 proceed and the fifth run (count
            // 4) fails permanently.
            if(runAttemptCount > 3){
                return Result.failure()
            }

            // A missing cardId or uid input falls back to 0.
            val cardId = inputData.getInt("cardId", 0)
            val uid = inputData.getInt("uid", 0)

            // The flag write runs on an io thread and doWork waits for it, so the returned
            // result reflects whether the write completed.
            val latch = CountDownLatch(1)
            // Written on the io thread and read after await; the latch's countDown-then-await
            // order makes the write visible here.
            var failed = false
            SQLiteDatabaseImpl(applicationContext).setPairFlag(cardId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(success: Boolean?) {
                            if(EdDataConstant.enableFlag) Timber.d("removeAssignment onSuccess")
                            latch.countDown()
                        }

                        override fun onError(error: Throwable) {
                            if(EdDataConstant.enableFlag) Timber.d("Could not remove assignment from DB")
                            failed = true
                            latch.countDown()
                        }
                    }
                )

            // Blocks the worker thread until onSuccess or onError counts down.
            latch.await()
            if (failed) Result.retry() else Result.success()
        }catch (e : Exception){
            // A thrown exception or error, including an interrupted await, asks WorkManager to run
            // the job again.
            if(EdDataConstant.enableFlag) Timber.d("Exception caught in RemoveAssignmentWorker#doWork : ${e.message}")
            Result.retry()
        }catch (err : Error){
            if(EdDataConstant.enableFlag) Timber.d("Error caught in RemoveAssignmentWorker#doWork : ${err.message}")
            Result.retry()
        }
    }
}
