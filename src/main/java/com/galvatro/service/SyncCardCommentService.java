/*
 * Pulls new comments from the cloud for each card the local database lists, running as a scheduled
 * job. onStartJob creates the database, cloud and sync helpers, then hands syncComments to
 * AppSyncUtil. ensureUserThenSync resolves the user id, syncCommentsFromCloud reads the card ids,
 * and each card's comments are fetched, saved and announced with a SyncCardCommentsEvent. A shared
 * counter lets the last finished request end the job through finishJob, which also clears the
 * helpers so the next run rebuilds them.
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
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.domain.feature.comment.event.SyncCardCommentsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Comment;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncCardCommentService extends JobService {

    /**
     * Created lazily in initDependencies and set to null in finishJob, like the cloud and sync
     * helpers below.
     */
    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;
    public JobParameters jobParameters;
    /**
     * Zero until resolved; finishJob does not reset it, so a later run of the same instance skips
     * the user lookup.
     */
    public int userId;

    /**
     * Returning true tells the scheduler the work goes on after this method returns; finishJob
     * later calls jobFinished.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            // The params are stored before the sync starts so that finishJob can report completion
            // from any callback.
            jobParameters = params;
            syncUtil.execute(this::syncComments);
        } catch (Throwable t) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Failed to Sync Notifications ==>> " + t.getMessage());
            }
        }
        return true;
    }

    /**
     * Returning false asks the scheduler not to retry the stopped job.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        return false;
    }

    /**
     * Calls jobFinished without rescheduling, then drops every helper; because jobParameters is
     * set to null, a second call skips jobFinished.
     */
    private void finishJob() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in background service==>> " + e.getMessage());
        }
        this.database = null;
        this.cloud = null;
        this.syncUtil = null;
        this.jobParameters = null;
    }

    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }
            if(syncUtil == null) {
                // The cast needs an Application; onStartJob passes the application context.
                syncUtil = new AppSyncUtil((Application) context);
            }
        }
    }

    private void syncComments() {
        ensureUserThenSync(cloud, database);
    }

    /**
     * Thin wrapper over getCardComments; the last argument is always 0 here.
     */
    public Single<List<Comment>> fetchComments(GalvaTroCloudImpl cloud, String id, int lastSyncDate) {
        return cloud.getCardComments(id, lastSyncDate, 0);
    }

    public void ensureUserThenSync(GalvaTroCloudImpl cloud, Database database) {
        try {
            // A positive cached id skips the database lookup; otherwise the current user is read
            // on the io scheduler and its uid is cached before syncing.
            if (userId > 0) {
                syncCommentsFromCloud(cloud, database);
            } else {
                database.fetchCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        userId = user.uid;
                        syncCommentsFromCloud(cloud, database);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Cannot get user:  "+error.getMessage());
                        }
                        // Without a user nothing can sync, so the job ends here.
                        finishFrom(SyncCardCommentService.this);
                    }
                });
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in syncComments ==>> %s", t.getMessage());
            }
            // Errors thrown while setting up the subscription end the job directly.
            finishJob();
        }
    }

    public void syncCommentsFromCloud(GalvaTroCloudImpl cloud, Database database) {
        try {
            /**
             * fetching list of distinct cardIds from db
             */
            database.fetchKeys(userId)
               .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<List<String>>() {
                @Override
                public void onSuccess(List<String> distinctCardIds) {
                    // A null or empty list finishes the job at once, since no request would ever
                    // count down.
                    if (distinctCardIds != null && distinctCardIds.size() > 0) {
                        // Example: with ids A, B and C the counter starts at 3. A saved, B failed
                        // and C saved take it to 2, 1 and 0, and whichever callback reaches 0
                        // finishes the job, in any order.
                        final AtomicInteger pending = new AtomicInteger(distinctCardIds.size());
                        /**
                         * rxIterate each cardId into a comment call to cloud.
                         * and update db one by one for each response.
                         */
                        Observable.from(distinctCardIds)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        if (EdDataConstant.enableFlag) {
                                            Timber.e("Exception caught while fetching list of distinctCardIds ==>> " + error.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onNext(String cardId) {

                                        // The value getCardCount returns for this card and user is
                                        // sent as lastSyncDate; it is read on the io thread for
                                        // each id.
                                        final int lastSyncDate = database.getCardCount(cardId, userId);

                                        fetchComments(cloud, String.valueOf(cardId), lastSyncDate)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(Schedulers.io())
                                                .subscribe(new SingleSubscriber<List<Comment>>() {
                                            @Override
                                            public void onSuccess(List<Comment> commentList) {
                                                List<com.galvatro.domain.model.Comment> comments;
                                                comments = CommentEntityDataMapper.toDomainComments(commentList);
                                                // The response is mapped to domain comments, stored
                                                // for this card and user, and the same list is then
                                                // announced in the event.
                                                database.saveCommentsForCard(comments, cardId, userId, false);
                                                SyncCardCommentsEvent event = new SyncCardCommentsEvent();
                                                event.cardId = cardId;
                                                event.comments = comments;
                                                EventBus.getDefault().post(event);
                                                if (pending.decrementAndGet() == 0) {
                                                    finishFrom(SyncCardCommentService.this);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                // A failed fetch still counts down, so one bad card
                                                // cannot keep the job open.
                                                if (pending.decrementAndGet() == 0) {
                                                    finishFrom(SyncCardCommentService.this);
                                                }
                                            }
                                        });
                                    }
                                });
                    } else {
                        finishFrom(SyncCardCommentService.this);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // A failed id query ends the job.
                    finishFrom(SyncCardCommentService.this);
                }
            });
        } catch (Throwable t) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in syncCommentsFromCloudToDB ==>> %s", t.getMessage());
            }

            finishJob();
        }
    }

    /**
     * Lets the subscribers end the job on a given instance.
     */
    public static void finishFrom(SyncCardCommentService instance) {
        instance.finishJob();
    }
}
