/*
 * Schedules one-time background jobs that save an assignment collection or update one assignment
 * for a user. Each method first parks the domain object with WorkManagerPayloadUtil. It then hands
 * a small Data input and a request builder for the matching job class to WorkManagerRequestHolder,
 * which enqueues it on the injected WorkManager.
 */
package com.galvatro.data.feature.learningqueue.repository.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.learningqueue.repository.worker.job.SaveUserAssignmentWorker;
import com.galvatro.data.feature.learningqueue.repository.worker.job.UpdateUserAssignmentWorker;
import com.galvatro.data.workmanager.WorkManagerPayloadUtil;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserAssignmentWorker {
    /**
     * Dagger fills these fields after the empty constructor runs, so they are null inside it, and
     * field injection needs them to be non-private.
     */
    @Inject
    public WorkManager mWorkManager;
    @Inject
    public WorkManagerRequestHolder mWorkManagerRequestHolder;

    @Inject
    public UserAssignmentWorker() {
    }

    public void saveUserAssignment(AssignmentCollection assignmentCollection, int userId, String tabName,
                                   String subTabName) {
        // The object itself is never put into Data, so it is stored first, under the same string
        // that is then used as the tag value and the request name.
        WorkManagerPayloadUtil.putPayload(assignmentCollection, "save user assignment");
        mWorkManagerRequestHolder.enqueueRequest(new Data.Builder()
                .putString("tag", "save user assignment")
                .putInt("uid", userId)
                .putString("tabName", tabName)
                .putString("subTabName", subTabName)
                .build(), mWorkManager, "save user assignment",
                new OneTimeWorkRequest.Builder(SaveUserAssignmentWorker.class));
    }

    public void updateUserAssignment(Assignment assignment, int userId) {
        WorkManagerPayloadUtil.putPayload(assignment, "update user assignment");
        mWorkManagerRequestHolder.enqueueRequest(new Data.Builder()
                .putString("tag", "update user assignment")
                .putInt("uid", userId)
                .build(), mWorkManager, "update user assignment",
                new OneTimeWorkRequest.Builder(UpdateUserAssignmentWorker.class));
    }
}
