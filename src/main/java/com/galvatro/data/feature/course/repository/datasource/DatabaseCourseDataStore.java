/*
 * Answers four course reads from the local Database instead of the network. It hands the Cloud,
 * Database and CourseWorker to the parent constructor so the inherited wiring stays intact. Each
 * override returns the database's Single unchanged, with no mapping, and drops some inputs of the
 * cloud signatures.
 */
package com.galvatro.data.feature.course.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.course.worker.CourseWorker;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;

import java.util.List;

import rx.Single;

/**
 * Course data saved on the device, for the reads that need not go to the server; every other call
 * goes to the cloud as in CloudCourseDataStore.
 */
public class DatabaseCourseDataStore extends CloudCourseDataStore {

    public DatabaseCourseDataStore(Cloud cloud, Database database, CourseWorker courseWorker) {
        super(cloud, database, courseWorker);
    }

    @Override
    public Single<LastAccessedCourseItem> getLastAccessedCourse(String userId, int courseId, int source) {
        // userId is not passed on, so the row is picked by source and courseId alone, with source
        // going first.
        return database.fetchLastAccessedCourse(source, courseId);
    }

    @Override
    public Single<List<PremiumContent>> getPremiumContents(int courseId, String organizationId, int perPage, int page, boolean isFetchFromServer, String query) {
        // organizationId, isFetchFromServer and query are ignored; page goes before perPage, so
        // page 2 of 20 becomes fetchPremiumContents(courseId, 2, 20).
        return database.fetchPremiumContents(courseId, page, perPage);
    }

    @Override
    public Single<CourseStructure> getCourseStructure(String userId, int page, int moduleId) {
        // userId is ignored; page and moduleId go through in the same order.
        return database.fetchCourseStructure(page, moduleId);
    }

    @Override
    public Single<List<PromotionalCourse>> getPromotionalCoursesPage(String userId, boolean isSignedInOrEnrolled, boolean showPromotional,
                                                                      int totalCourse, int interestId, int articleId) {
        // Only the count and the two ids are used, in reverse of the signature order; the user and
        // both flags have no effect on the result.
        return database.fetchPromotionalCourses(articleId, interestId, totalCourse);
    }
}
