/*
 * Queues a one-time background job that saves a user's team activity items. The list itself goes
 * to a payload helper under the work name, while the job's input data carries only a tag and the
 * user id.
 */
package com.galvatro.data.feature.teamActivity.repository.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.teamActivity.repository.worker.job.SaveUserTeamActivityWorker;
import com.galvatro.data.workmanager.WorkManagerPayloadUtil;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserTeamActivityWorker {

    @Inject
    public WorkManagerRequestHolder mWorkManagerRequestHolder;
    @Inject
    public WorkManager mWorkManager;


    /**
     * The constructor is empty because WorkManager and the request holder arrive through field
     * injection, which is why those fields are public.
     */
    @Inject
    public UserTeamActivityWorker() {

    }

    public void addUserTeamActivity(List<TeamActivityItem> teamActivityItemList,int userId) {
        final String WORK_NAME = "add user team activity";
        final String TAG = "add user team activity";
        WorkManagerPayloadUtil.putPayloadList(teamActivityItemList, WORK_NAME);
        Data inputData = new Data.Builder()
                .putString("tag", TAG)
                .putInt("uid", userId)
                .build();
        // The same name keys both the stored payload list and the enqueued request.
        mWorkManagerRequestHolder.enqueueRequest(inputData, mWorkManager, WORK_NAME, new OneTimeWorkRequest
                .Builder(SaveUserTeamActivityWorker.class));
    }

}
