/*
 * Chooses the data store the repository calls: a fresh cloud or database store per getDataStore
 * call, or one shared cloud store from getCloudDataStore.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OnBoardingDataStoreFactory extends BaseDataStoreFactory {

    private Context context;
    private final Cloud cloud;
    private UserWorker userWorker;
    private Database database;
    private CloudOnBoardingDataStore cloudDataStore;

    @Inject
    public OnBoardingDataStoreFactory(Context context, Cloud cloud, UserWorker userWorker, Database database) {
        super(context);
        this.context = context;
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.database = database;
    }

    /**
     * Checks database.hasUserEntry only when forceCloud is false, so a refresh skips the check.
     * For example, forceCloud false with an entry gives the database store, and forceCloud true
     * always gives a new cloud store.
     */
    public OnBoardingDataStore getDataStore(int userId, boolean forceCloud) {
        if (!forceCloud && database.hasUserEntry(userId)) {
            return new DBOnBoardingDataStore(database);
        }
        return new CloudOnBoardingDataStore(context, cloud, userWorker);
    }

    public OnBoardingDataStore getCloudDataStore() {
        // Created on the first call and reused by every later one, unlike the stores from
        // getDataStore.
        if (cloudDataStore == null) {
            cloudDataStore = new CloudOnBoardingDataStore(context, cloud, userWorker);
        }
        return cloudDataStore;
    }

}
