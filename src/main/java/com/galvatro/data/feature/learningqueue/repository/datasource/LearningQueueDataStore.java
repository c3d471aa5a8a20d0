/*
 * Contract for learning queue sources: every method returns a Single, so the repository can pass
 * results on without blocking.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Source of the learning queue: the user's assignments and bookmarks.
 */
public interface LearningQueueDataStore {

    Single<AssignmentCollection> getUserAssignments(int uid, ArrayList<String> states, int limit, int offset,
                                                    String tabName, String subTabName, boolean isFilterByLanguage);

    Single<AssignmentCollection> getAssignmentsByTags(ArrayList<String> states, int limit, int offset, boolean isFilterByLanguage);

    /**
     * In the cloud implementation the Single emits null when no assignment has this id.
     */
    Single<Assignment> getAssignment(String assignmentId);

    /**
     * Returns cards rather than assignments; each card carries its assignment.
     */
    Single<List<Card>> getAssignmentCards(ArrayList<String> states, int limit, int offset, boolean isFilterByLanguage);

    Single<List<Card>> getBookmarkedCards(int userId, ArrayList<String> contentTypes, int uid, int limit, int offset,
                                          String tabName, String subTabName);

    /**
     * The cloud implementation sends the id as its decimal string and reports the server's state
     * when the reply has one.
     */
    Single<ResponseResult> updateAssignmentStatus(int assignmentId, String status);
}
