package com.galvatro.domain.feature.learningqueue.repository;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface LearningQueueRepository {
    /**
     * In this signature pageSize is declared before page.
     */
    Single<AssignmentCollection> getUserAssignments(int assignmentTypeFilterId, ArrayList<String> tags, int pageSize,
                                                    int page, boolean completed, String filterDifficulty, String sortBy,boolean fetchFromDB);

    Single<Assignment> getAssignment(String assignmentId, String courseId, int captchaCheckId);

    /**
     * pageSize comes before page, the same order in which buildAssignmentsByTags passes them.
     */
    Single<AssignmentCollection> getAssignmentsByTags(ArrayList<String> tags, int pageSize, int page, boolean isFetchFromDB);

    /**
     * sortBy is an int here, while getUserAssignments takes it as a String.
     */
    Single<List<Card>> getAssignmentCards(int sortBy, ArrayList<String> tags, int pageSize, int page, int captchaCheckId, boolean filterComplete, String difficultyFilter, String filterDuration);

    Single<List<Card>> getBookmarkedCards(int userId, ArrayList<String> contentTypes, int uid, int limit, int offset, boolean pullToRefresh, String tabName, String subTabName);

    Single<ResponseResult> updateAssignmentStatus(int assignmentId, String status);
}
