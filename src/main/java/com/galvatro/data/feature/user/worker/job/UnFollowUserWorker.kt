/*
 * Reads a user id, a uid and a screen type from the worker input and passes them to the SQLite
 * database's getUser. It then counts cards for the uid on an IO thread and posts the count on the
 * default EventBus as a SyncFollowingUsersEvent. doWork returns right after subscribing, so the
 * event can arrive after WorkManager has marked the work done. Caught exceptions and Errors are
 * only logged, and only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.data.feature.user.worker.job

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent

import de.greenrobot.event.EventBus

import rx.SingleSubscriber
import rx.schedulers.Schedulers

import timber.log.Timber

class UnFollowUserWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    var context: Context
    var workerParameters: WorkerParameters

    init {
        this.context = context
        this.workerParameters = workerParameters
    }

    override fun doWork(): Result {
        try {
            // An absent key gives 0 for both ids, and screenType is null when its key is absent.
            val userId = inputData.getInt("userId", 0)
            val uid = inputData.getInt("uid", 0)
            val screenType = inputData.getString("screenType")
            val database: Database = SQLiteDatabaseImpl(applicationContext)
            database.getUser(userId, uid, screenType)
            // subscribe returns at once, and onSuccess or onError later runs on an IO thread,
            // outside doWork's try block.
            database.countCards(uid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : SingleSubscriber<Int>() {
                override fun onSuccess(t: Int?) {
                    val syncFollowingUsersEvent = SyncFollowingUsersEvent()
                    // If the Single emits null, t!! throws on that IO thread rather than inside
                    // doWork's try.
                    syncFollowingUsersEvent.followingCount = t!!
                    EventBus.getDefault().post(syncFollowingUsersEvent)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Could not get unFollowing Users Count from DB")
                    }
                }

            });
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception caught in UnFollowUserWorker#doWork : ${exception.message}")
            }
        } catch (exception: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Error caught in UnFollowUserWorker#doWork : ${exception.message}")
            }
        }

        // Success is returned on every path, so WorkManager never retries this work even when
        // counting fails.
        return Result.success()
    }
}
