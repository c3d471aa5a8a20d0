/*
 * Serves the learning queue from the Cloud client: each method makes one cloud call and maps the
 * reply to domain models inside the Single chain. A user's assignment lists are saved through
 * UserAssignmentWorker, and bookmark cards through UserWorker. An updated assignment goes back
 * through UserAssignmentWorker. Each save runs inside map, so it happens before the subscriber
 * gets the value, and a save that throws becomes the Single's error.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.learningqueue.repository.mapper.BookmarksEntityDataMapper;
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.myLearningPlan.mapper.MyLearningPlanDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Cloud-backed learning queue store. Fetched assignments and bookmarks are handed to the workers
 * for saving before they reach the subscriber.
 */
public class CloudLearningQueueDataStore implements LearningQueueDataStore {

    private final Cloud cloud;
    private final UserWorker userWorker;
    private final UserAssignmentWorker userAssignmentWorker;

    public CloudLearningQueueDataStore(Cloud cloud, UserWorker userWorker, UserAssignmentWorker userAssignmentWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.userAssignmentWorker = userAssignmentWorker;
    }

    @Override
    public Single<AssignmentCollection> getUserAssignments(int uid, ArrayList<String> states, int limit, int offset,
                                                           String tabName, String subTabName, boolean isFilterByLanguage) {
        return cloud.fetchAssignmentCollectionFiltered(states, limit, offset, isFilterByLanguage, null)
                .map(MyLearningPlanDataMapper::mapAssignmentCollection)
                .map(collection -> {
                    userAssignmentWorker.saveUserAssignment(collection, uid, tabName, subTabName);
                    return collection;
                });
    }

    @Override
    public Single<AssignmentCollection> getAssignmentsByTags(ArrayList<String> states, int limit, int offset, boolean isFilterByLanguage) {
        return cloud.fetchAssignmentsPage(states, limit, offset, isFilterByLanguage)
                .map(MyLearningPlanDataMapper::mapAssignmentCollection);
    }

    /**
     * The REST API has no call for one assignment by id, so the assignments are fetched and the one
     * with this id is picked out; null when it is not among them.
     */
    @Override
    public Single<Assignment> getAssignment(String assignmentId) {
        // An empty states list, Integer.MAX_VALUE as the limit and offset 0 ask for one page as
        // large as an int allows, without the language filter; the match is then found on the
        // device.
        return cloud.fetchAssignmentsPage(new ArrayList<>(), Integer.MAX_VALUE, 0, false)
                .map(MyLearningPlanDataMapper::mapAssignmentCollection)
                .map(collection -> {
                    if (collection != null && collection.assignments != null) {
                        for (Assignment assignment : collection.assignments) {
                            // Ids are compared as text: an assignment with id 42 matches "42" but
                            // not "042". A null assignmentId never matches, so the Single emits
                            // null.
                            if (assignmentId != null && assignmentId.equals(String.valueOf(assignment.id))) {
                                return assignment;
                            }
                        }
                    }
                    return null;
                });
    }

    @Override
    public Single<List<Card>> getAssignmentCards(ArrayList<String> states, int limit, int offset, boolean isFilterByLanguage) {
        // Goes through getAssignmentsByTags, so nothing is saved here. The mapper leaves each card
        // carrying its assignment, but that assignment no longer refers to the card.
        return getAssignmentsByTags(states, limit, offset, isFilterByLanguage)
                .map(UserAssignmentEntityDataMapper::transformAssignmentCollection);
    }

    @Override
    public Single<List<Card>> getBookmarkedCards(int userId, ArrayList<String> contentTypes, int uid, int limit, int offset,
                                                 String tabName, String subTabName) {
        // createBookmark takes contentTypes last. A reply with no bookmarks or cards maps to an
        // empty list, which is still passed to saveInsightsCards.
        return cloud.createBookmark(limit, offset, contentTypes)
                .map(BookmarksEntityDataMapper::toBookmarks)
                .map(cards -> {
                    userWorker.saveInsightsCards(cards, userId, uid, tabName, subTabName);
                    return cards;
                });
    }

    /**
     * The server returns the updated assignment; it is saved and its state is given back as the
     * result's status.
     */
    @Override
    public Single<ResponseResult> updateAssignmentStatus(int assignmentId, String status) {
        return cloud.updateAssignmentStatus(String.valueOf(assignmentId), status)
                .map(entity -> {
                    // This map body runs only when the cloud call succeeds, so success is always
                    // true here; failures reach the subscriber as an error.
                    ResponseResult result = new ResponseResult();
                    result.success = true;
                    result.status = status;
                    if (entity != null) {
                        // The reply is mapped with no fallback assignable or assignor, then stored
                        // under the reply's own userId.
                        userAssignmentWorker.updateUserAssignment(
                                UserAssignmentEntityDataMapper.mapAssignment(entity, null, null), entity.userId);
                        // When the reply's state is null the requested status stays; otherwise the
                        // server's state replaces it. So a request for "completed" answered with
                        // state "started" reports "started".
                        if (entity.state != null) {
                            result.status = entity.state;
                        }
                    }
                    return result;
                });
    }
}
