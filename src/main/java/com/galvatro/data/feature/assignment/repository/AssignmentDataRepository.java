/*
 * Implements the domain AssignmentRepository by removing an assignment through a data store. Each
 * call asks AssignmentDataStoreFactory for a new CloudAssignmentDataStore, which shares the
 * factory's Cloud and AssignmentWorker. The store's Single is returned as is.
 */
package com.galvatro.data.feature.assignment.repository;

import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link AssignmentRepository} that removes assignments through its data store.
 */
@Singleton
public class AssignmentDataRepository implements AssignmentRepository {

    private final AssignmentDataStoreFactory assignmentDataStoreFactory;

    @Inject
    public AssignmentDataRepository(AssignmentDataStoreFactory assignmentDataStoreFactory) {
        this.assignmentDataStoreFactory = assignmentDataStoreFactory;
    }

    @Override
    public Single<ResponseResult> removeAssignment(int cardId, int uid) {
        // cardId and uid pass through unchanged and in the same order. A new store is created for
        // every removal rather than held in a field.
        return assignmentDataStoreFactory.create().removeAssignment(cardId, uid);
    }
}
