/*
 * Domain-facing learning queue repository that maps the wide domain signatures onto the narrower
 * store methods. Each method gets a new store from the factory's create() and returns the store's
 * Single directly, so threading, retries and errors are left to the store and the subscriber.
 * Arguments are matched to store parameters by position, not by name, so a domain argument can
 * land in a store parameter with a different meaning.
 */
package com.galvatro.data.feature.learningqueue.repository;

import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Every call asks the factory for a store with create() and delegates to it.
 */
@Singleton
public class LearningQueueDataRepository implements LearningQueueRepository {
    private final LearningQueueDataStoreFactory dataStoreFactory;

    @Inject
    public LearningQueueDataRepository(LearningQueueDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * The callers (GetUserAssignmentList.executeUserAssignments) hand in the user id, the
     * assignment states, limit, offset, the pull-to-refresh flag, the tab and sub-tab names and the
     * filter-by-language flag, in this order.
     */
    @Override
    public Single<AssignmentCollection> getUserAssignments(int assignmentTypeFilterId, ArrayList<String> tags, int pageSize,
                                                           int page, boolean completed, String filterDifficulty, String sortBy, boolean fetchFromDB) {
        // By position the store receives assignmentTypeFilterId as uid, tags as states, pageSize
        // as limit, page as offset, filterDifficulty as tabName, sortBy as subTabName and
        // fetchFromDB as isFilterByLanguage.
        return dataStoreFactory.create().getUserAssignments(assignmentTypeFilterId, tags, pageSize, page,
                filterDifficulty, sortBy, fetchFromDB);
    }

    @Override
    public Single<Assignment> getAssignment(String assignmentId, String courseId, int captchaCheckId) {
        // The store looks the assignment up by assignmentId alone, scanning one large fetched
        // page.
        return dataStoreFactory.create().getAssignment(assignmentId);
    }

    /**
     * tags are the assignment states; the flag is the filter-by-language flag.
     */
    @Override
    public Single<AssignmentCollection> getAssignmentsByTags(ArrayList<String> tags, int pageSize, int page, boolean isFetchFromDB) {
        return dataStoreFactory.create().getAssignmentsByTags(tags, pageSize, page, isFetchFromDB);
    }

    @Override
    public Single<List<Card>> getAssignmentCards(int sortBy, ArrayList<String> tags, int pageSize, int page, int captchaCheckId,
                                                 boolean filterComplete, String difficultyFilter, String filterDuration) {
        // filterComplete lands in the store's isFilterByLanguage slot; the cards come back each
        // carrying its assignment.
        return dataStoreFactory.create().getAssignmentCards(tags, pageSize, page, filterComplete);
    }

    @Override
    public Single<List<Card>> getBookmarkedCards(int userId, ArrayList<String> contentTypes, int uid, int limit, int offset,
                                                 boolean pullToRefresh, String tabName, String subTabName) {
        // The store saves the fetched bookmark cards under userId, uid, tabName and subTabName
        // before emitting them.
        return dataStoreFactory.create().getBookmarkedCards(userId, contentTypes, uid, limit, offset, tabName, subTabName);
    }

    @Override
    public Single<ResponseResult> updateAssignmentStatus(int assignmentId, String status) {
        return dataStoreFactory.create().updateAssignmentStatus(assignmentId, status);
    }
}
