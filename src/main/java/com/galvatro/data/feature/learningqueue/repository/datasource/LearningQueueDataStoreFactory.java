package com.galvatro.data.feature.learningqueue.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. Lists are read from the cloud; the workers save what is
 * fetched, so the database is written, not read, here.
 */
@Singleton
public class LearningQueueDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private final UserWorker userWorker;
    private final UserAssignmentWorker userAssignmentWorker;

    @Inject
    public LearningQueueDataStoreFactory(Context context, Cloud cloud, Database database, UserWorker userWorker,
                                         UserAssignmentWorker userAssignmentWorker) {
        super(context);
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.userAssignmentWorker = userAssignmentWorker;
    }

    public LearningQueueDataStore create() {
        return new CloudLearningQueueDataStore(cloud, userWorker, userAssignmentWorker);
    }
}
