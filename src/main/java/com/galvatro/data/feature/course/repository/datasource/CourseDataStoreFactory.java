/*
 * Picks the course data store for each repository call: either CloudCourseDataStore, which asks
 * the server, or DatabaseCourseDataStore. The choice comes from one boolean flag or is fixed per
 * operation. Both are built with the same cloud, database and worker, and each call returns a new
 * store object.
 */
package com.galvatro.data.feature.course.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.course.worker.CourseWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its course data store: the device's saved data where the caller does not
 * ask for the server, else the cloud.
 */
@Singleton
public class CourseDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private final Database database;
    private final CourseWorker courseWorker;

    @Inject
    public CourseDataStoreFactory(Context context, Cloud cloud, Database database, CourseWorker courseWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.courseWorker = courseWorker;
    }

    /**
     * Public, so callers can ask for the cloud store directly without passing a flag.
     */
    public CourseDataStore createDataStore() {
        return new CloudCourseDataStore(cloud, database, courseWorker);
    }

    private CourseDataStore createDatabaseDataStore() {
        return new DatabaseCourseDataStore(cloud, database, courseWorker);
    }

    /**
     * The choice rests on fetchFromServer alone: true gives the cloud store, false the database
     * store.
     */
    public CourseDataStore createLastAccessedCourseDataStore(int courseId, int source, boolean fetchFromServer) {
        return fetchFromServer ? createDataStore() : createDatabaseDataStore();
    }

    /** A further page (loadMore) always comes from the server. */
    public CourseDataStore createPremiumContentDataStore(int courseId, int perPage, int page, boolean loadMore) {
        // With loadMore false, including a first page, the database store answers.
        return loadMore ? createDataStore() : createDatabaseDataStore();
    }

    /** The course types are kept on the device only. */
    public CourseDataStore createCourseTypesDataStore(int page, boolean isFreeCourse) {
        return createDatabaseDataStore();
    }

    /**
     * Always the database store, matching CloudCourseDataStore, which also sends the structure
     * check to database.
     */
    public CourseDataStore createCourseStructureCheckDataStore() {
        return createDatabaseDataStore();
    }

    /**
     * fetchFromCloud alone decides between the cloud store and the database store.
     */
    public CourseDataStore createCourseStructureDataStore(int page, boolean fetchFromCloud, int moduleId) {
        return fetchFromCloud ? createDataStore() : createDatabaseDataStore();
    }

    public CourseDataStore createPromotionalCoursesDataStore(int interestId, int totalCourse, int articleId, boolean allowArticles) {
        // allowArticles true picks the cloud store; when it is false, the database store is used
        // whatever interestId, totalCourse or articleId hold.
        return allowArticles ? createDataStore() : createDatabaseDataStore();
    }
}
