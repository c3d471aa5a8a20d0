/*
 * Serves course reads and writes by calling Cloud and mapping each reply to domain models through
 * CourseEntityDataMapper, PromotionalCourseEntityDataMapper or ResponseResultMapper. For the last
 * accessed course, premium contents, course structure and promotional course pages, it passes the
 * mapped result to courseWorker before emitting it. Course types and the structure check go to
 * database instead. Every method returns an rx Single, and each worker save sits inside a map
 * step. A save therefore runs only when the cloud call emits a value, and an exception thrown by
 * the worker fails that Single.
 */
package com.galvatro.data.feature.course.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.data.feature.course.worker.CourseWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.CourseBlockStatusParameter;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchPromotionalCourse;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Course data from the cloud; what is fetched is handed to courseWorker for saving. The course
 * types and the structure check exist on the device only, so they are read from the database.
 */
public class CloudCourseDataStore implements CourseDataStore {

    /**
     * Protected and final: subclasses can use the same cloud, database and worker but cannot
     * replace them.
     */
    protected final Cloud cloud;
    protected final Database database;
    protected final CourseWorker courseWorker;

    public CloudCourseDataStore(Cloud cloud, Database database, CourseWorker courseWorker) {
        this.cloud = cloud;
        this.database = database;
        this.courseWorker = courseWorker;
    }

    @Override
    public Single<SearchPromotionalCourse> searchPromotionalCourses(String userId, String organizationId, int courseId, int perPage) {
        // Search results go straight through the mapper without saving, so each call reflects only
        // the server's reply.
        return cloud.searchPromotionalCourses(userId, organizationId, courseId, perPage)
                .map(CourseEntityDataMapper::toSearchPromotionalCourse);
    }

    /** The courses the user is enrolled in. */
    @Override
    public Single<List<PromotionalCourse>> getPromotionalCourses(String userId) {
        return cloud.fetchEnrolledCourses(userId).map(PromotionalCourseEntityDataMapper::toPromotionalCoursesFromEnrolled);
    }

    @Override
    public Single<String> updateCourseBlockStatus(String userId, int moduleState, CourseBlockStatusParameter courseBlockStatusParameters, int courseId) {
        // Only the user, the course and the mapped parameters reach the cloud; the server's string
        // reply is returned without mapping or saving.
        return cloud.fetchCourseBlockStatus(userId, courseId,
                PromotionalCourseEntityDataMapper.toCourseBlockStatusParameter(courseBlockStatusParameters));
    }

    @Override
    public Single<String> enrollPromotionalCourse(String userId, int courseId, EnrollPromotionalCourseParameters parameters) {
        // The server's string reply is returned as is, and nothing is saved locally.
        return cloud.enrollPromotionalCourse(userId, courseId,
                PromotionalCourseEntityDataMapper.toEnrollPromotionalCourseParameters(parameters));
    }

    @Override
    public Single<LastAccessedCourseItem> getLastAccessedCourseItem(String userId, int courseId, String organizationId, int isFree) {
        // Unlike getLastAccessedCourse, this result is not handed to courseWorker, so nothing is
        // saved.
        return cloud.fetchLastAccessedItem(userId, courseId).map(CourseEntityDataMapper::toLastAccessedCourseItem);
    }

    @Override
    public Single<LastAccessedCourseItem> getLastAccessedCourse(String userId, int courseId, int source) {
        return cloud.fetchLastAccessedItem(userId, courseId).map(CourseEntityDataMapper::toLastAccessedCourseItem)
                .map(item -> {
                    // A null reply is still emitted but is not passed to courseWorker.
                    if (item != null) {
                        courseWorker.setLastAccessedCourse(item, courseId, source);
                    }
                    return item;
                });
    }

    @Override
    public Single<List<PremiumContent>> getPremiumContents(int courseId, String organizationId, int perPage, int page, boolean isFetchFromServer, String query) {
        return cloud.fetchPremiumContentDetail(organizationId, page, perPage, isFetchFromServer, query)
                .map(data -> {
                    // Missing data yields an empty list rather than null, and that empty list is
                    // still saved for the course. The save runs before the list is emitted.
                    List<PremiumContent> contents = data != null && data.data != null
                            ? PromotionalCourseEntityDataMapper.toPremiumContents(data.data) : new ArrayList<>();
                    courseWorker.savePremiumContent(courseId, contents);
                    return contents;
                });
    }

    @Override
    public Single<CourseTypes> getCourseTypes(int page, int isFetchFromServer, String organizationId) {
        // Answered from database by page alone, with no cloud call.
        return database.fetchCourseTypes(page);
    }

    @Override
    public Single<Boolean> checkCourseStructure(int page, CourseStructure courseStructure, int moduleId) {
        // Hands the structure to database for the page and module and emits its Boolean answer; no
        // cloud call is made.
        return database.updateCourseStructure(page, courseStructure, moduleId);
    }

    @Override
    public Single<CourseStructure> getCourseStructure(String userId, int page, int moduleId) {
        return cloud.fetchCourseStructure(userId, page).map(CourseEntityDataMapper::toCourseStructure)
                .map(structure -> {
                    if (structure != null) {
                        // Saved under the same page and moduleId the caller passed; a null reply
                        // is emitted without saving.
                        courseWorker.saveCourseStructure(structure, page, moduleId);
                    }
                    return structure;
                });
    }

    @Override
    public Single<List<PromotionalCourse>> getPromotionalCoursesPage(String userId, boolean isSignedInOrEnrolled, boolean showPromotional,
                                                                      int totalCourse, int interestId, int articleId) {
        // articleId goes into the request and is also the key passed with the saved list.
        return cloud.getPromotionalCourses(userId, isSignedInOrEnrolled, showPromotional, totalCourse, articleId)
                .map(courses -> {
                    // Courses that map to null are dropped, and the list is saved even when empty.
                    // Example: three courses with one mapping to null save and emit two.
                    List<PromotionalCourse> mapped = new ArrayList<>();
                    if (courses != null) {
                        for (com.galvatro.model.PromotionalCourse course : courses) {
                            PromotionalCourse domainCourse = PromotionalCourseEntityDataMapper.toPromotionalCourse(course);
                            if (domainCourse != null) {
                                mapped.add(domainCourse);
                            }
                        }
                    }
                    courseWorker.savePromotionalCourses(articleId, mapped);
                    return mapped;
                });
    }

    @Override
    public Single<CourseCompleted> getCourseCompletion(String userId, int page, int moduleId) {
        return cloud.fetchCourseCompleted(userId, page, moduleId).map(CourseEntityDataMapper::toCourseCompleted);
    }

    /** Enrolls the user in the course of that id. */
    @Override
    public Single<ResponseResult> fetchResponseResult(int moduleId) {
        // The cloud reply is converted by ResponseResultMapper, and nothing is saved.
        return cloud.acceptItem(moduleId).map(ResponseResultMapper::transform);
    }

    /** Records the module as the course's last visited one; the result is that module id. */
    @Override
    public Single<String> setLastAccessedCourseItem(String apiBaseUrl, int courseId, String moduleId, int uid) {
        // apiBaseUrl, courseId and moduleId go to the cloud; uid reaches only courseWorker.
        return cloud.fetchLastAccessedItemDetail(apiBaseUrl, courseId, moduleId)
                .map(CourseEntityDataMapper::toLastAccessedCourseItem)
                .map(item -> {
                    // When the server returns an item, it is saved and its lastVisitedModuleId is
                    // emitted, which can differ from the moduleId sent. A null item saves nothing
                    // and falls back to the caller's moduleId. Example: sending "m2" when the
                    // server answers "m3" emits "m3".
                    if (item != null) {
                        courseWorker.setLastAccessedCourse(item, courseId, uid);
                        return item.lastVisitedModuleId;
                    }
                    return moduleId;
                });
    }
}
