package com.galvatro.data.feature.assignment.repository.worker.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class RemoveAssignmentWorker(
    var context: Context,
    var workerParameters: WorkerParameters
) : Worker(context, workerParameters){

    override fun doWork(): Result {
        return try {
            // runAttemptCount starts at 0, so this allows four attempts (0 to 3) before reporting
            // failure.
            if(runAttemptCount > 3){
                return Result.failure()
            }

            // Missing keys read as 0.
            val cardId = inputData.getInt("cardId", 0)
            val uid = inputData.getInt("uid", 0)

            // The flag write runs on an io thread and doWork does not wait for it, so the returned
            // result only reflects that the write was started.
            SQLiteDatabaseImpl(applicationContext).setPairFlag(cardId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(success: Boolean?) {
                            if(EdDataConstant.enableFlag) Timber.d("removeAssignment onSuccess")
                        }

                        override fun onError(error: Throwable) {
                            if(EdDataConstant.enableFlag) Timber.d("Could not remove assignment from DB")
                            Result.retry()
                        }
                    }
                )

            Result.success()
        }catch (e : Exception){
            if(EdDataConstant.enableFlag) Timber.d("Exception caught in RemoveAssignmentWorker#doWork : ${e.message}")
            // An exception while starting the write asks WorkManager to run again, and that run
            // counts toward the attempt limit above.
            Result.retry()
        }catch (err : Error){
            if(EdDataConstant.enableFlag) Timber.d("Error caught in RemoveAssignmentWorker#doWork : ${err.message}")
            Result.retry()
        }
    }
}
