/*
 * Queues a one-time WorkManager job that runs SaveNotificationWorker for a notification page. Its
 * two fields are filled by field injection after the empty constructor runs, so saveNotification
 * works only once injection has finished.
 */
package com.galvatro.data.feature.notification.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.notification.worker.job.SaveNotificationWorker;
import com.galvatro.data.workmanager.WorkManagerPayloadUtil;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.domain.model.Notification;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationWorker {

    @Inject
    public WorkManager mWorkManager;
    @Inject
    public WorkManagerRequestHolder mWorkManagerRequestHolder;

    @Inject
    public NotificationWorker() {
    }

    public void saveNotification(Notification notification, int uid) {
        // The tag is unique for each call. It keys both the stored payload and the
        // enqueued request.
        String tag = "save notification tag " + UUID.randomUUID().toString();
        // The payload is stored before the request is enqueued, so it is already under the tag
        // when the job is scheduled.
        WorkManagerPayloadUtil.putPayload(notification, tag);

        // Data holds only the tag and the uid. The Notification object itself is not put in it.
        Data data = new Data.Builder().putString("tag", tag).putInt("uid", uid).build();

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SaveNotificationWorker.class);

        mWorkManagerRequestHolder.enqueueRequest(data, mWorkManager, tag, builder);
    }
}
