package com.galvatro.domain.feature.assignment.repository;

import com.galvatro.domain.model.ResponseResult;
import rx.Single;

/**
 * Repository of the assignment feature; implemented in the data layer.
 */
public interface AssignmentRepository {

    Single<ResponseResult> removeAssignment(int cardId, int uid);
}
