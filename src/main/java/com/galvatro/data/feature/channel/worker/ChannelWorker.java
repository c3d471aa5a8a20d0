/*
 * Schedules one-time background jobs for channel data. addChannel queues SaveChannelsWorker and
 * updateChannelInDb queues UpdateChannelsWorker, each passing its parameters in a WorkManager Data
 * object. Enqueueing is left to the injected WorkManagerRequestHolder, and the class keeps no
 * state besides its two injected collaborators.
 */
package com.galvatro.data.feature.channel.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.channel.worker.job.SaveChannelsWorker;
import com.galvatro.data.feature.channel.worker.job.UpdateChannelsWorker;
import com.galvatro.data.workmanager.WorkManagerPayloadUtil;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.domain.model.Channel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelWorker {

    /**
     * Public so field injection can set it; both fields stay null until members are injected, so
     * an instance made with the bare constructor alone cannot enqueue anything.
     */
    @Inject
    public WorkManager mWorkManager;

    @Inject
    public WorkManagerRequestHolder mWorkManagerRequestHolder;


    @Inject
    public ChannelWorker() {
    }

    public void addChannel(List<Channel> featuredChannelList, int userId, boolean isLogoutRequired) {

        String tag = "add channel";
        // The channel list does not go into inputData. It is stored by WorkManagerPayloadUtil
        // under the tag, and the same tag string is written into inputData below, so the two must
        // match. It is stored before the request is enqueued, so the payload already exists when
        // the request is queued.
        WorkManagerPayloadUtil.putPayloadList(featuredChannelList, tag);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SaveChannelsWorker.class);

        Data inputData = new Data.Builder()
                .putBoolean("screenType", isLogoutRequired)
                .putInt("uid", userId)
                .putString("tag", tag)
                .build();

        mWorkManagerRequestHolder.enqueueRequest(inputData, mWorkManager, tag, builder);
    }

    public void updateChannelInDb(int channelId, int userId) {

        String tag = "update channel in db";

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UpdateChannelsWorker.class);

        // Unlike addChannel, there is no "tag" entry and no stored payload; the tag goes only to
        // enqueueRequest.
        Data inputData = new Data.Builder()
                .putInt("channelId", channelId)
                .putInt("uid", userId)
                .build();

        mWorkManagerRequestHolder.enqueueRequest(inputData, mWorkManager, tag, builder);

    }

}
