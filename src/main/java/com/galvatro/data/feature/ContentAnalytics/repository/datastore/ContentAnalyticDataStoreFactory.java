package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. A new store is made on every call; the stores keep no
 * state of their own, so nothing is lost between calls.
 */
@Singleton
public class ContentAnalyticDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private final Database database;

    @Inject
    public ContentAnalyticDataStoreFactory(Context context, Cloud cloud, Database database) {
        super(context);
        this.cloud = cloud;
        this.database = database;
    }

    public ContentAnalyticsDataStore create() {
        return new CloudContentAnalyticsDataStore(cloud);
    }
}
