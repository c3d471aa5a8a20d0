/*
 * Schedules one-time background work that removes an assignment. It packs the card and user ids
 * into WorkManager input data and hands that data to the shared request holder.
 */
package com.galvatro.data.feature.assignment.repository.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.assignment.repository.worker.job.RemoveAssignmentWorker;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssignmentWorker {
    /**
     * Both fields are set by field injection after the empty constructor runs, so they stay null
     * until injection completes.
     */
    @Inject
    public WorkManagerRequestHolder mWorkManagerRequestHolder;
    @Inject
    public WorkManager mWorkManager;

    @Inject
    public AssignmentWorker() {
    }

    public void enqueueRemoveAssignment(int cardId, int uid) {
        // The input keys are the literal strings cardId and uid; any reader of this data must use
        // the same names.
        Data.Builder builder = new Data.Builder()
                .putInt("cardId", cardId)
                .putInt("uid", uid);
        mWorkManagerRequestHolder.enqueueRequest(
                builder.build(),
                mWorkManager,
                "remove assignment",
                new OneTimeWorkRequest.Builder(RemoveAssignmentWorker.class));
    }
}
