/*
 * Dismisses an assignment on the cloud and, once the reply arrives, schedules background removal
 * work for the same card and user through AssignmentWorker.
 */
package com.galvatro.data.feature.assignment.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public class CloudAssignmentDataStore implements AssignmentDataStore {

    private final Cloud cloud;
    private final AssignmentWorker worker;

    public  CloudAssignmentDataStore(Cloud cloud, AssignmentWorker worker) {
        this.cloud = cloud;
        this.worker = worker;
    }

    /**
     * Transforms first and enqueues second, so if the mapping throws, no work is scheduled. The
     * uid reaches only the worker and is never sent in the cloud call.
     */
    private ResponseResult mapResultAndRecord(
            int cardId,
            int uid,
            com.galvatro.model.ResponseResult r
    ) {
        ResponseResult result = ResponseResultMapper.transform(r);
        worker.enqueueRemoveAssignment(cardId, uid);
        return result;
    }

    @Override
    public Single<ResponseResult> removeAssignment(int cardId, int uid) {
        return cloud.dismissAssignment(cardId).map(r -> mapResultAndRecord(cardId,uid,r));
    }
}
