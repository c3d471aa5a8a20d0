package com.galvatro.data.feature.assignment.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. A new store is made on every call; the stores keep no
 * state of their own, so nothing is lost between calls.
 */
@Singleton
public class AssignmentDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private final AssignmentWorker assignmentWorker;

    @Inject
    public AssignmentDataStoreFactory(Context context, Cloud cloud, AssignmentWorker assignmentWorker) {
        super(context);
        this.cloud = cloud;
        this.assignmentWorker = assignmentWorker;
    }

    public AssignmentDataStore create() {
        return new CloudAssignmentDataStore(cloud, assignmentWorker);
    }
}
