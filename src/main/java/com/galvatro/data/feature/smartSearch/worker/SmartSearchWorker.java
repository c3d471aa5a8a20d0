/*
 * Queues background work that saves premium content for a card and section. The list is parked in
 * a shared payload store under a key built from both ids, then a one-time request carrying that
 * key is enqueued through the request holder. Both collaborators are field-injected after the
 * empty constructor runs, so injection must finish before saveSourcesContent is called.
 */
package com.galvatro.data.feature.smartSearch.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.smartSearch.worker.job.SaveSourcesContentWorker;
import com.galvatro.data.workmanager.WorkManagerPayloadUtil;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.domain.model.PremiumContent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SmartSearchWorker {

    @Inject
    public SmartSearchWorker() {

    }

    @Inject
    public WorkManager mWorkManager;

    @Inject
    public WorkManagerRequestHolder mWorkManagerRequestHolder;

    public void saveSourcesContent(List<PremiumContent> premiumContents, int cardUid, int sectionUid) {
        if (premiumContents != null && premiumContents.size() > 0) {
            // For cardUid 7 and sectionUid 3 the key is "save source content 7 3". The same key
            // goes into the Data as "tag". A null or empty list enqueues nothing.
            String uniqueKey = "save source content " + cardUid + " " + sectionUid;
            WorkManagerPayloadUtil.putPayloadList(premiumContents, uniqueKey);

            Data data = new Data.Builder()
                    .putString("tag", uniqueKey)
                    .putInt("userId", cardUid)
                    .putInt("uid", sectionUid)
                    .build();
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SaveSourcesContentWorker.class);
            mWorkManagerRequestHolder.enqueueRequest(data, mWorkManager, uniqueKey, builder);
        }
    }
}
