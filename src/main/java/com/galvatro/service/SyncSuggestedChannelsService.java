/*
 * Refreshes the suggested channels stored locally for the current user from the cloud, as a
 * JobScheduler job. onStartJob builds the database, cloud and AppSyncUtil helpers and registers a
 * listener that calls syncSuggestedChannels when AppSyncUtil calls back. The user id is resolved
 * and cached, the stored channel count sizes a single cloud request, and the result is mapped,
 * saved and announced with a SyncSuggestedChannelsEvent. Requests run on the RxJava io scheduler,
 * and every callback from the count read onward ends in releaseResources, which finishes the job
 * without rescheduling and drops the helpers.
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
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.feature.channel.event.SyncSuggestedChannelsEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.User;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.service.servicelistener.AppSyncFeatureListener;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncSuggestedChannelsService extends JobService {

    /**
     * Cached id of the current user; while it is 0 or less, each sync first reads the user from
     * the database.
     */
    public int userId;

    public JobParameters jobParameters;

    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;
    /**
     * Stays false in this class; it is passed to getSuggestedChannels on every request.
     */
    private boolean isSuggested = false;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            initDependencies(getApplicationContext());
            this.jobParameters = jobParameters;
            syncUtil.addFeatureListener(new AppSyncFeatureListener() {
                @Override
                public void onFeatureReady() {
                    syncSuggestedChannels(cloud, database);
                }
            });
        } catch (Throwable e) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Failed to Sync Suggested Channels ==>> " + e.getMessage());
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
            if (database == null) database = new SQLiteDatabaseImpl(context);
            if (cloud == null) cloud = new GalvaTroCloudImpl(context);
            if (syncUtil == null) syncUtil = new AppSyncUtil((Application) context);
        }
    }

    public void syncSuggestedChannels(GalvaTroCloudImpl cloud, Database database) {
        try {

            // A known id skips the database read; otherwise the user read from the database sets
            // userId before the fetch.
            if (userId > 0) {
                syncSuggestedChannelsToDb(cloud, database);
            } else {
                database.fetchCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                userId = user.uid;
                                syncSuggestedChannelsToDb(cloud,database);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(EdDataConstant.enableFlag) {
                                    Timber.e("Cannot get user:  " + e.getMessage());
                                }
                                // Without a user there is nothing to count or fetch, so the job
                                // ends.
                                finishJob(SyncSuggestedChannelsService.this);
                            }
                        });
            }

        } catch (Throwable throwable) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception caught in syncSuggestedChannels ==>> %s", throwable.getMessage());
            }
            // Ends the job when the database read cannot be started.
            releaseResources();
        }
    }

    public void syncSuggestedChannelsToDb(GalvaTroCloudImpl cloud, Database database) {
        try {
            // Counts the stored channels for the user with the arguments 10, 0 and true; the total
            // decides whether to fetch and how many.
            database.countChannels(userId, 10, 0, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {

                        @Override
                        public void onSuccess(Integer total) {
                            // With no stored channels nothing is fetched, and the else branch ends
                            // the job.
                            if (total > 0) {
                                // Fetch at least ten channels
                                Integer limit = total < 10 ? 10 : total;
                                // Example: a total of 4 gives a limit of 10, and a total of 25
                                // gives 25; the request always starts at offset 0.
                                fetchSuggestedChannelsFromCloud(cloud, limit, 0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new SingleSubscriber<ChannelInnerModel>() {

                                            @Override
                                            public void onSuccess(ChannelInnerModel channelInnerModel) {
                                                List<Channel> channelList = ChannelEntityDataMapper.toChannelList(channelInnerModel);
                                                // Saves the mapped list under the cached userId with
                                                // the flag true, then posts the size of that list as
                                                // the event's count.
                                                database.saveChannels(channelList, userId, true);
                                                SyncSuggestedChannelsEvent event = new SyncSuggestedChannelsEvent();
                                                event.count = channelList.size();
                                                EventBus.getDefault().post(event);
                                                finishJob(SyncSuggestedChannelsService.this);
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                // A failed fetch ends the job without saving or
                                                // posting an event.
                                                finishJob(SyncSuggestedChannelsService.this);
                                            }
                                        });
                            } else {
                                finishJob(SyncSuggestedChannelsService.this);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // A failed count ends the job without any cloud request.
                            finishJob(SyncSuggestedChannelsService.this);
                        }
                    });
        } catch (Throwable throwable) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception caught in syncSuggestedChannelsFromCloudToDB ==>> %s", throwable.getMessage());
            }
            // Ends the job when the count cannot be started.
            releaseResources();
        }
    }

    public Single<ChannelInnerModel> fetchSuggestedChannelsFromCloud(GalvaTroCloudImpl cloud, int limit, int offset) {
        // Forwards limit and offset, with isSuggested, true and two null arguments.
        return cloud.getSuggestedChannels(limit, offset, isSuggested, true, null, null);
    }

    public static void finishJob(SyncSuggestedChannelsService service) {
        service.releaseResources();
    }

}
