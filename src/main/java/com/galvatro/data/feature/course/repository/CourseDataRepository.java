/*
 * Implements the domain CourseRepository by delegating each call to a data store chosen by
 * CourseDataStoreFactory. Calls with no choice to make use createDataStore(); the others pass some
 * arguments to a specialised factory method, which picks the store, and the rest to the store call
 * itself. The repository holds only the factory and adds no caching or mapping of its own, so any
 * source-selection logic lives in the factory.
 */
package com.galvatro.data.feature.course.repository;

import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory;
import com.galvatro.domain.feature.course.repository.CourseRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CourseDataRepository implements CourseRepository {

    /**
     * The only state; a new store is requested from it on every call rather than kept.
     */
    private final CourseDataStoreFactory dataStoreFactory;

    @Inject
    public CourseDataRepository(CourseDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<SearchPromotionalCourse> searchPromotionalCourses(String userId, String organizationId, int courseId, int perPage) {
        return dataStoreFactory.createDataStore().searchPromotionalCourses(userId, organizationId, courseId, perPage);
    }

    @Override
    public Single<List<PromotionalCourse>> getPromotionalCourses(String userId) {
        return dataStoreFactory.createDataStore().getPromotionalCourses(userId);
    }

    @Override
    public Single<String> updateCourseBlockStatus(String userId, int moduleState, CourseBlockStatusParameter courseBlockStatusParameters, int courseId) {
        return dataStoreFactory.createDataStore().updateCourseBlockStatus(userId, moduleState, courseBlockStatusParameters, courseId);
    }

    @Override
    public Single<String> enrollPromotionalCourse(String userId, int courseId, EnrollPromotionalCourseParameters parameters) {
        return dataStoreFactory.createDataStore().enrollPromotionalCourse(userId, courseId, parameters);
    }

    @Override
    public Single<LastAccessedCourseItem> getLastAccessedCourseItem(String userId, int courseId, String organization_id, int is_free) {
        return dataStoreFactory.createDataStore().getLastAccessedCourseItem(userId, courseId, organization_id, is_free);
    }

    @Override
    public Single<LastAccessedCourseItem> getLastAccessedCourse(String userId, int courseId, int source, boolean fetchFromServer) {
        // courseId, source and fetchFromServer choose the store; fetchFromServer is not passed on,
        // while the store receives userId, courseId and source.
        return dataStoreFactory.createLastAccessedCourseDataStore(courseId, source, fetchFromServer).getLastAccessedCourse(userId, courseId, source);
    }

    @Override
    public Single<List<PremiumContent>> getPremiumContents(int courseId, String organizationId, int perPage, int page, boolean isFetchFromServer, boolean loadMore, String query) {
        // loadMore reaches only the factory and isFetchFromServer only the store call; courseId,
        // perPage and page go to both.
        return dataStoreFactory.createPremiumContentDataStore(courseId, perPage, page, loadMore).getPremiumContents(courseId, organizationId, perPage, page, isFetchFromServer, query);
    }

    @Override
    public Single<CourseTypes> getCourseTypes(int page, int isFetchFromServer, boolean isFreeCourse, String organizationId) {
        // isFetchFromServer is an int here, not a boolean, and isFreeCourse is used only to pick
        // the store.
        return dataStoreFactory.createCourseTypesDataStore(page, isFreeCourse).getCourseTypes(page, isFetchFromServer, organizationId);
    }

    @Override
    public Single<Boolean> checkCourseStructure(int page, CourseStructure courseStructure, int moduleId) {
        // The factory method takes no arguments, so the store choice does not depend on the page
        // or module.
        return dataStoreFactory.createCourseStructureCheckDataStore().checkCourseStructure(page, courseStructure, moduleId);
    }

    @Override
    public Single<CourseStructure> getCourseStructure(String userId, int page, boolean fetchFromCloud, int moduleId) {
        // fetchFromCloud only selects the store; page and moduleId go to both the factory and the
        // store.
        return dataStoreFactory.createCourseStructureDataStore(page, fetchFromCloud, moduleId).getCourseStructure(userId, page, moduleId);
    }

    @Override
    public Single<List<PromotionalCourse>> getPromotionalCoursesPage(String userId, boolean isSignedInOrEnrolled, boolean showPromotional, int totalCourse, int interestId, int articleId, boolean allowArticles) {
        // interestId, totalCourse and articleId go to both calls; allowArticles only selects the
        // store, while isSignedInOrEnrolled and showPromotional go only to the store call.
        return dataStoreFactory.createPromotionalCoursesDataStore(interestId, totalCourse, articleId, allowArticles).getPromotionalCoursesPage(userId, isSignedInOrEnrolled, showPromotional, totalCourse, interestId, articleId);
    }

    @Override
    public Single<CourseCompleted> getCourseCompletion(String userId, int page, int moduleId) {
        return dataStoreFactory.createDataStore().getCourseCompletion(userId, page, moduleId);
    }

    @Override
    public Single<ResponseResult> fetchResponseResult(int moduleId) {
        return dataStoreFactory.createDataStore().fetchResponseResult(moduleId);
    }

    /**
     * The module id is a String, as the course's sequential ids and the API's last_module_id are.
     */
    @Override
    public Single<String> setLastAccessedCourseItem(String apiBaseUrl, int courseId, String moduleId, int uid) {
        return dataStoreFactory.createDataStore().setLastAccessedCourseItem(apiBaseUrl, courseId, moduleId, uid);
    }
}
