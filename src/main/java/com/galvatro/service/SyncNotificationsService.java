/*
 * Fetches the first page of notifications for the current user from the cloud, saves it to the
 * local database and posts the unseen count as a SyncNotificationsEvent, as a JobScheduler job.
 * onStartJob builds the database, cloud and AppSyncUtil helpers and registers a listener that
 * calls syncNotifications once AppSyncUtil calls back. syncNotifications resolves and caches the
 * user id, then syncNotificationsToDb fetches and saves on the RxJava io scheduler. Every callback
 * after the user read ends in releaseResources, which finishes the job without rescheduling and
 * drops the helpers.
 */
package com.galvatro.service;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.notification.entity.mapper.NotificationEntityDataMapper;
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Notification;
import com.galvatro.service.servicelistener.AppSyncFeatureListener;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncNotificationsService extends JobService {

    /**
     * Cached id of the current user; while it is 0 or less, each sync first reads the user from
     * the database.
     */
    public int userId;
    public int offset = 0;
    /**
     * Number of notifications asked for in the single request, always from offset 0.
     */
    public int pageSize = 20;

    public JobParameters jobParameters;

    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            initDependencies(getApplicationContext());
            this.jobParameters = jobParameters;
            syncUtil.addFeatureListener(new AppSyncFeatureListener() {
                @Override
                public void onFeatureReady() {
                    syncNotifications(cloud, database);
                }
            });
        } catch (Throwable e) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Failed to Sync Notifications ==>> " + e.getMessage());
            }
        }
        // Returning true keeps the job open until releaseResources calls jobFinished; true is
        // returned even when setup threw.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        releaseResources();
        // Returning false asks JobScheduler not to reschedule the stopped job.
        return false;
    }

    /**
     * jobParameters is cleared after jobFinished, so a later call skips jobFinished; the helpers
     * are dropped, so the next start builds new ones.
     */
    private void releaseResources() {
        try {
            if(jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception e) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception in background service==>> " + e.getMessage());
            }
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }


    /**
     * Creates only the helpers that are still null; the cast requires context to be the
     * Application object, otherwise the exception reaches onStartJob's catch.
     */
    private void initDependencies(Context context) {

        if(context != null) {

            if(database == null) {
                database = new SQLiteDatabaseImpl(context);
            }

            if(cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }

            if(syncUtil == null) {
                syncUtil = new AppSyncUtil((Application) context);
            }
        }
    }

    public void syncNotifications(GalvaTroCloudImpl cloud, Database database) {
        try {

            // A known id skips the database read; otherwise the user read from the database sets
            // userId before the fetch.
            if(userId > 0) {
                syncNotificationsToDb(cloud, database);
            } else {
                database.fetchCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                userId = user.uid;
                                syncNotificationsToDb(cloud,database);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(EdDataConstant.enableFlag) {
                                    Timber.e("Cannot get user:  " + e.getMessage());
                                }
                                finishJob(SyncNotificationsService.this);
                            }
                        });
            }

        } catch (Throwable throwable) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception caught in syncNotifications ==>> %s", throwable.getMessage());
            }
            // Ends the job when the database read cannot be started.
            releaseResources();
        }
    }

    public void syncNotificationsToDb(GalvaTroCloudImpl cloud, Database database) {
        try {
            createNotificationSingle(cloud)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Notification>() {

                        @Override
                        public void onSuccess(Notification notification) {
                            if(notification != null) {
                                // The cloud Notification is mapped to the domain model before it
                                // is saved under the cached userId.
                                com.galvatro.domain.model.Notification notificationModel
                                        = NotificationEntityDataMapper.toNotification(notification);
                                database.saveNotification(notificationModel, userId);
                                SyncNotificationsEvent event = new SyncNotificationsEvent();
                                event.unseenCount = notification.unseenNotificationsCount;
                                // The event carries the unseen count from the cloud response and
                                // is posted after saveNotification has been called.
                                EventBus.getDefault().post(event);
                            }
                            // Ends the job whether or not a notification came back.
                            finishJob(SyncNotificationsService.this);
                        }

                        @Override
                        public void onError(Throwable error) {
                            finishJob(SyncNotificationsService.this);
                        }
                    });
        } catch (Throwable throwable) {

            if(EdDataConstant.enableFlag) {
                Timber.e("Exception caught in fetchNotificationFromCloud ==>> %s", throwable.getMessage());
            }
        }
    }

    public Single<Notification> createNotificationSingle(GalvaTroCloudImpl cloud) {
        // pageSize is passed as the limit and offset as the offset, so the request covers the
        // first 20 notifications.
        return cloud.fetchNotification(pageSize, offset);
    }

    public static void finishJob(SyncNotificationsService service) {
        service.releaseResources();
    }

}
