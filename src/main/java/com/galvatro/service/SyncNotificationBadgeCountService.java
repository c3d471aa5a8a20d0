/*
 * Reads the unseen-notification count for the current user from the cloud and posts it on the
 * default EventBus as a SyncNotificationsEvent. It runs either as a JobScheduler job or through
 * showNotificationBadge. Both entry points build the database, cloud and AppSyncUtil helpers, then
 * register a listener with AppSyncUtil whose callback starts the sync. The sync resolves the user
 * id, caching it in userId, requests one notification and ends the job through finishJob. Requests
 * run on the RxJava io scheduler, and the cloud subscription is held in a CompositeSubscription
 * that releaseResources clears along with the helper fields.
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
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Notification;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class SyncNotificationBadgeCountService extends JobService {

    /**
     * Cached id of the current user; while it is 0 or less, each sync first reads the user from
     * the database.
     */
    public int userId;
    /**
     * With offset 0 and limit 1 the request asks for the first notification only, since only the
     * unseen count in the response is used.
     */
    public int offset = 0;
    public int limit = 1;

    public JobParameters jobParameters;

    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;

    /**
     * Holds the cloud subscription so releaseResources can unsubscribe it; each entry point
     * replaces it with a new composite.
     */
    private CompositeSubscription subscriptions;
    /**
     * Context checked by the fetch callback; it stays null until onStartJob or
     * showNotificationBadge sets it.
     */
    private Context context;
    private Subscription subscription;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {

            context = getApplicationContext();

            subscriptions = new CompositeSubscription();

            initDependencies(context);

            this.jobParameters = jobParameters;

            // The sync does not start here: it runs when AppSyncUtil calls the registered
            // listener.
            syncUtil.addFeatureListener(this::syncBadgeCount);

        } catch (Throwable e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Failed to Sync Notifications ==>> " + e.getMessage());
            }
        }
        // Returning true tells JobScheduler that work goes on after this method returns, so the
        // job stays open until releaseResources calls jobFinished; true is returned even when
        // setup threw.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        releaseResources();
        // Returning false asks JobScheduler not to reschedule the stopped job.
        return false;
    }

    /**
     * Ends the job without rescheduling and drops the helpers. jobParameters is cleared after
     * jobFinished, so a later call, such as onStopJob after a callback has already finished, skips
     * jobFinished; an exception from jobFinished is only logged.
     */
    private void releaseResources() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in background service==>> " + e.getMessage());
            }
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
        if (subscriptions != null) {
            // clear unsubscribes and removes the held subscriptions but leaves the composite
            // usable.
            subscriptions.clear();
        }
    }


    /**
     * Creates only the helpers that are still null, so a second call keeps the existing ones; the
     * cast requires context to be the Application object, otherwise a ClassCastException reaches
     * the caller's catch.
     */
    private void initDependencies(Context context) {

        if (context != null) {

            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }

            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }

            if (syncUtil == null) {
                syncUtil = new AppSyncUtil((Application) context);
            }
        }
    }

    private void syncBadgeCount() {
        syncNotifications(cloud, database);
    }

    /**
     * Listener registered by showNotificationBadge; it does the same work as syncBadgeCount with
     * the fields as they are when AppSyncUtil calls back.
     */
    private void retrySyncBadgeCount() {
        syncNotifications(cloud, database);
    }


    public void syncNotifications(GalvaTroCloudImpl cloud, Database database) {
        try {

            // A known id skips the database read; otherwise the user read from the database sets
            // userId before the fetch.
            if (userId > 0) {
                fetchNotificationFromCloud(cloud);
            } else {
                database.fetchCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {

                            @Override
                            public void onSuccess(User user) {
                                userId = user.uid;
                                fetchNotificationFromCloud(cloud);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                }
                                // Without a user there is nothing to fetch, so the job ends.
                                finishJob(SyncNotificationBadgeCountService.this);
                            }
                        });
            }

        } catch (Throwable throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in syncNotifications ==>> %s", throwable.getMessage());
            }
        }
    }

    public void fetchNotificationFromCloud(GalvaTroCloudImpl cloud) {
        try {
            // Kept in a field and added to subscriptions so that clearing them cancels a request
            // still in flight.
            subscription = createNotificationSingle(cloud)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Notification>() {

                        @Override
                        public void onSuccess(Notification notification) {
                            // The event is posted and the job ended only when a notification came
                            // back and the service still has a context.
                            if (notification != null && getContext(SyncNotificationBadgeCountService.this) != null) {
                                SyncNotificationsEvent event = new SyncNotificationsEvent();
                                event.unseenCount = notification.unseenNotificationsCount;
                                EventBus.getDefault().post(event);
                                finishJob(SyncNotificationBadgeCountService.this);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // A failed fetch ends the job without posting an event.
                            finishJob(SyncNotificationBadgeCountService.this);
                        }
                    });

            if (subscriptions != null) {
                subscriptions.add(subscription);
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in fetchNotificationFromCloud ==>> %s", throwable.getMessage());
            }
        }
    }

    public Single<Notification> createNotificationSingle(GalvaTroCloudImpl cloud) {
        return cloud.fetchNotification(limit, offset);
    }

    public static void finishJob(SyncNotificationBadgeCountService service) {
        service.releaseResources();
    }


    /**
     * Runs the same sync outside JobScheduler with a caller-given context; jobParameters is not
     * set here, so releaseResources calls jobFinished only if a job started earlier is still open.
     */
    public void showNotificationBadge(Context context) {

        try {
            this.context = context;

            subscriptions = new CompositeSubscription();

            initDependencies(context);

            syncUtil.addFeatureListener(this::retrySyncBadgeCount);
        } catch (Throwable e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Failed to showNotificationBadge ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Static accessor for the context field, used from the anonymous subscriber.
     */
    public static Context getContext(SyncNotificationBadgeCountService service) {
        return service.context;
    }

}
