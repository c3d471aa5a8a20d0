/*
 * Declares the data-access contract for the learning queue: assignment collections by user or by
 * states, a single assignment, assignment and bookmarked card lists, and assignment status
 * updates. Every method returns an RxJava Single, so each call yields one value or one error.
 * Paging goes through limit with offset, or through pageSize with page.
 */
package com.galvatro.domain.feature.learningqueue.repository;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface LearningQueueRepository {
    Single<AssignmentCollection> getUserAssignments(int uid, ArrayList<String> states, int limit,
                                                    int offset, boolean pullToRefresh, String tabName, String subTabName,boolean isFilterByLanguage);

    Single<Assignment> getAssignment(String assignmentId, String courseId, int captchaCheckId);

    Single<AssignmentCollection> getAssignmentsByTags(ArrayList<String> states, int limit, int offset, boolean isFetchFromDB);

    Single<List<Card>> getAssignmentCards(int sortBy, ArrayList<String> tags, int pageSize, int page, int captchaCheckId, boolean filterComplete, String difficultyFilter, String filterDuration);

    Single<List<Card>> getBookmarkedCards(int userId, ArrayList<String> contentTypes, int uid, int limit, int offset, boolean pullToRefresh, String tabName, String subTabName);

    Single<ResponseResult> updateAssignmentStatus(int assignmentId, String status);
}
