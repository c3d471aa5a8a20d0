package com.galvatro.data.feature.feed.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the feed repository its data store. The feed is always read from the server, so the
 * database and worker are kept only for the stores that cache it.
 */
@Singleton
public class FeedDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private final Database database;
    private final UserWorker userWorker;
    private FeedDataStore cloudStore;

    @Inject
    public FeedDataStoreFactory(Context context, Cloud cloud, Database database, UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
    }

    public FeedDataStore getCloudStore() {
        if (cloudStore == null) {
            cloudStore = new CloudFeedDataStore(cloud);
        }
        return cloudStore;
    }
}
