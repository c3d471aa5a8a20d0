/*
 * Refreshes the stored course structure for every course id the local database holds for the user,
 * running as a scheduled job. onStartJob builds the database, cloud and sync helpers and reads an
 * endpoint key from the app's properties file, then hands syncCourseInfo to AppSyncUtil.
 * syncAllCourseInfo resolves the user id, and syncCourseIds fetches each course's structure with
 * that key, maps it and saves it. A shared counter ends the job through finishJob when the last
 * request returns.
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
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.CourseStructure;
import com.galvatro.util.AppSyncUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncCourseInfoService extends JobService {

    public Database database = null;
    public GalvaTroCloudImpl cloud = null;
    public AppSyncUtil syncUtil = null;
    public JobParameters jobParameters;
    /**
     * Kept across runs of this instance; only a positive value skips the user lookup.
     */
    public int userId;
    /**
     * Read in onStartJob and sent with every course structure request, so it must be loaded before
     * the sync begins.
     */
    public String endpointKey;


    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;
            // Loaded before execute so that fetchCourseStructure sees it; if the properties lookup
            // throws, the error is logged and the sync is not started.
            endpointKey = (String) EdDomainUtility.loadProperties(getApplicationContext(),
                    EdDomainUtility.getPropertiesFileName(getApplicationContext())).get("savannah.api.endpoint.key");
            syncUtil.execute(this::syncCourseInfo);
        } catch (Throwable t) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Failed to Sync All CourseInfo ==>> " + t.getMessage());
            }
        }
        // True keeps the job open until finishJob calls jobFinished.
        return true;
    }

    /**
     * False asks the scheduler not to retry the stopped job.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        return false;
    }

    /**
     * Reports completion without rescheduling, then drops the helpers so the next start recreates
     * them; a second call skips jobFinished because jobParameters is null.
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
                syncUtil = new AppSyncUtil((Application) context);
            }
        }
    }

    private void syncCourseInfo() {
        syncAllCourseInfo(cloud, database);
    }

    public void syncCourseIds(GalvaTroCloudImpl cloud, Database database) {
        try {
            database.fetchIdList(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<List<Integer>>() {
                @Override
                public void onSuccess(List<Integer> coursesIdsList) {
                    // Example: ids 4 and 9 start the counter at 2; whichever response comes back
                    // second, success or error, brings it to 0 and ends the job.
                    if (coursesIdsList.size() > 0) {
                        final AtomicInteger remaining = new AtomicInteger(coursesIdsList.size());
                        for (final Integer courseId : coursesIdsList) {
                            fetchCourseStructure(cloud, courseId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe(new SingleSubscriber<CourseStructure>() {
                                @Override
                                public void onSuccess(CourseStructure courseStructure) {
                                    // The cloud model is mapped to the domain model and saved
                                    // under this course id and user.
                                    com.galvatro.domain.model.CourseStructure entity;
                                    entity = CourseEntityDataMapper.toCourseStructure(courseStructure);
                                    database.saveCourseStructure(entity, courseId, userId);
                                    if (remaining.decrementAndGet() == 0) {
                                        finishFrom(SyncCourseInfoService.this);
                                    }
                                }

                                @Override
                                public void onError(Throwable error) {
                                    if (remaining.decrementAndGet() == 0) {
                                        finishFrom(SyncCourseInfoService.this);
                                    }
                                }
                            });
                        }
                    } else {
                        // No ids means no requests, so the job ends at once.
                        finishFrom(SyncCourseInfoService.this);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception while retrieving Course Ids from DB ==>> " + error.getMessage());
                    finishFrom(SyncCourseInfoService.this);
                }
            });
        } catch (Throwable t) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAllCoursesIdsFromDB ==>> %s", t.getMessage());
            }
        }
    }

    /**
     * Every request carries the endpoint key loaded in onStartJob.
     */
    public Single<CourseStructure> fetchCourseStructure(GalvaTroCloudImpl cloud, int courseId) {
        return cloud.fetchCourseStructure(endpointKey, courseId);
    }

    public void syncAllCourseInfo(GalvaTroCloudImpl cloud, Database database) {
        try {
            // A positive cached id skips the lookup; otherwise the current user's uid is cached
            // first.
            if (userId > 0) {
                syncCourseIds(cloud, database);
            } else {
                database.fetchCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        userId = user.uid;
                        syncCourseIds(cloud, database);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("No LoggedIn user found ==>> " + error.getMessage());
                        // Without a logged-in user the job ends without syncing.
                        finishFrom(SyncCourseInfoService.this);
                    }
                });
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in syncAllCourseInfo ==>> %s", t.getMessage());
            }
            finishJob();
        }
    }

    /**
     * Lets the subscribers end the job on a given instance.
     */
    public static void finishFrom(SyncCourseInfoService instance) {
        instance.finishJob();
    }
}
