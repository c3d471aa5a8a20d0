/*
 * Hands out the cloud and database notification stores, creating each on first request and reusing
 * it afterwards, and chooses between them for notification reads. The cloud store is built with
 * the NotificationWorker, and the database store is built only with the Database. Context goes to
 * BaseDataStoreFactory.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.notification.worker.NotificationWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationDataStoreFactory extends BaseDataStoreFactory {
    private Cloud cloud;
    private Database database;
    /**
     * Null until getCloudDataStore first runs. After that the same instance is returned every
     * time.
     */
    private CloudNotificationDataStore cloudDataStore;
    private DBNotificationDataStore dbDataStore;
    private NotificationWorker notificationWorker;

    @Inject
    public NotificationDataStoreFactory(Context context, Cloud cloud, Database database, NotificationWorker notificationWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.notificationWorker = notificationWorker;
    }


    public NotificationDataStore chooseDataStore(int userId, int page, int limit, boolean forceRequest) {

        // The local store is used only when the database has these entries and no refresh is forced
        NotificationDataStore notificationDataStore = null;
        // hasPendingEntries is evaluated first, so the database is queried even when forceRequest
        // is true. Example: entries present with forceRequest false gives the database store.
        // Entries present with forceRequest true, or no entries, gives the cloud store.
        if (database.hasPendingEntries(userId, page, limit) && !forceRequest)
            notificationDataStore = getDbDataStore();
        else
            notificationDataStore = getCloudDataStore();

        return notificationDataStore;
    }

    public NotificationDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudNotificationDataStore(cloud, notificationWorker);
        }
        return cloudDataStore;
    }

    /**
     * Returns the concrete type, while getCloudDataStore returns the interface.
     */
    public DBNotificationDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBNotificationDataStore(database);
        }
        return dbDataStore;
    }
}
