package com.galvatro.data.feature.assignment.repository.datasource;

import com.galvatro.domain.model.ResponseResult;
import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface AssignmentDataStore {

    Single<ResponseResult> removeAssignment(int cardId, int uid);
}
