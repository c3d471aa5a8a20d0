/*
 * Declares the asynchronous operations of the course feature. Each one returns an RxJava Single
 * that emits one value or an error, and use cases subscribe to it on their own schedulers. In this
 * code, getCourseStructure, updateCourseBlockStatus, checkCourseStructure and
 * setLastAccessedCourseItem are reached through the interactors. Several methods share many
 * same-typed parameters, so argument order is the main thing a caller must get right.
 */
package com.galvatro.domain.feature.course.repository;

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

import java.util.List;

import rx.Single;

/**
 * Repository of the course feature; implemented in the data layer.
 */
public interface CourseRepository {

    /**
     * offset comes before limit here, the reverse of getPremiumContents.
     */
    Single<SearchPromotionalCourse> searchPromotionalCourses(String query, String clientId, int offset, int limit);

    Single<List<PromotionalCourse>> getPromotionalCourses(String userId);

    Single<String> updateCourseBlockStatus(String apiBaseUrl, int courseId, CourseBlockStatusParameter courseBlockStatusParameter, int uid);

    Single<String> enrollPromotionalCourse(String apiBaseUrl, int courseId, EnrollPromotionalCourseParameters parameters);

    /**
     * Identifies the course by userId and organization_id as Strings plus is_free as an int, not
     * by apiBaseUrl and uid.
     */
    Single<LastAccessedCourseItem> getLastAccessedCourseItem(String userId, int courseId, String organization_id, int is_free);

    /**
     * uid precedes the refresh flag here, whereas getCourseStructure puts pullToRefresh before
     * uid.
     */
    Single<LastAccessedCourseItem> getLastAccessedCourse(String apiBaseUrl, int courseId, int uid, boolean isPullToRefreshRequest);

    /**
     * limit precedes offset, the opposite of searchPromotionalCourses.
     */
    Single<List<PremiumContent>> getPremiumContents(int uid, String apiBaseUrl, int limit, int offset, boolean isFeatured, boolean pullToRefresh, String accessToken);

    /**
     * uid and userId are both ints, so swapping them still compiles.
     */
    Single<CourseTypes> getCourseTypes(int uid, int userId, boolean pullToRefresh, String apiBaseUrl);

    /**
     * Takes no apiBaseUrl and emits a Boolean;
     * SetCourseBlockStatusUseCase.executeUpdateCourseStatus forwards to it.
     */
    Single<Boolean> checkCourseStructure(int courseId, CourseStructure courseStructure, int uid);

    Single<CourseStructure> getCourseStructure(String apiBaseUrl, int courseId, boolean pullToRefresh, int uid);

    /**
     * Pages by page number and limit rather than by offset.
     */
    Single<List<PromotionalCourse>> getPromotionalCoursesPage(String apiBaseUrl, boolean isSignedInOrEnrolled, boolean showPromotional, int page, int uid, int limit, boolean pullToRefresh);

    Single<CourseCompleted> getCourseCompletion(String apiBaseUrl, int courseId, int uid);

    Single<ResponseResult> fetchResponseResult(int courseId);

    /**
     * Emits a String; SetLastAccessedCourseItem passes its four arguments here unchanged.
     */
    Single<String> setLastAccessedCourseItem(String apiBaseUrl, int courseId, String moduleId, int uid);
}
