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

    Single<SearchPromotionalCourse> searchPromotionalCourses(String userId, String organizationId, int courseId, int perPage);

    Single<List<PromotionalCourse>> getPromotionalCourses(String userId);

    Single<String> updateCourseBlockStatus(String userId, int moduleState, CourseBlockStatusParameter courseBlockStatusParameters, int courseId);

    Single<String> enrollPromotionalCourse(String userId, int courseId, EnrollPromotionalCourseParameters parameters);

    Single<LastAccessedCourseItem> getLastAccessedCourseItem(String userId, int courseId, String organization_id, int is_free);

    Single<LastAccessedCourseItem> getLastAccessedCourse(String userId, int courseId, int source, boolean fetchFromServer);

    Single<List<PremiumContent>> getPremiumContents(int courseId, String organizationId, int perPage, int page, boolean isFetchFromServer, boolean loadMore, String query);

    Single<CourseTypes> getCourseTypes(int page, int isFetchFromServer, boolean isFreeCourse, String organizationId);

    Single<Boolean> checkCourseStructure(int page, CourseStructure courseStructure, int moduleId);

    Single<CourseStructure> getCourseStructure(String userId, int page, boolean fetchFromCloud, int moduleId);

    Single<List<PromotionalCourse>> getPromotionalCoursesPage(String userId, boolean isSignedInOrEnrolled, boolean showPromotional, int totalCourse, int interestId, int articleId, boolean allowArticles);

    Single<CourseCompleted> getCourseCompletion(String userId, int page, int moduleId);

    Single<ResponseResult> fetchResponseResult(int moduleId);

    Single<String> setLastAccessedCourseItem(String apiBaseUrl, int courseId, String moduleId, int uid);
}
