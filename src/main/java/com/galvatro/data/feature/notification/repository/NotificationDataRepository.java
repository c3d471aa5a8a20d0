/*
 * Implements the domain NotificationRepository by forwarding each call to a store from
 * NotificationDataStoreFactory and returning that store's Single unchanged. addNotificationItem
 * always goes to the database store, and getNotification lets the factory pick a store on each
 * call. Every other method goes to the cloud store.
 */
package com.galvatro.data.feature.notification.repository;

import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateNotificationSettings;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class NotificationDataRepository implements NotificationRepository {

    /**
     * Shared factory. It creates each store on first request and reuses it, so repeated calls here
     * reach the same store instances.
     */
    private final NotificationDataStoreFactory dataStoreFactory;

    @Inject
    public NotificationDataRepository(NotificationDataStoreFactory dataStoreFactory) {

        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<ResponseResult> markAsRead(String id) {
        // The id stays a String here. The cloud store parses it with Integer.parseInt while
        // building the Single, so a non-numeric id throws NumberFormatException from this call.
        return dataStoreFactory.getCloudDataStore().markAsRead(id);
    }

    @Override
    public Single<ResponseResult> addNotificationItem(int uid, NotificationItem notificationItem) {
        return dataStoreFactory.getDbDataStore().addNotificationItem(uid, notificationItem);
    }

    @Override
    public Single<ResponseResult> deleteNotification(int notificationID) {
        return dataStoreFactory.getCloudDataStore().deleteNotification(notificationID);
    }

    @Override
    public Single<NotificationSettings> getNotificationSettings() {
        return dataStoreFactory.getCloudDataStore().getNotificationSettings();
    }

    @Override
    public Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings updateNotificationSettings) {
        return dataStoreFactory.getCloudDataStore().updateNotificationSettings(updateNotificationSettings);
    }

    @Override
    public Single<Notification> getNotification(int userId, int page, int limit, boolean forceUpdate) {
        // forceUpdate only steers the factory's choice and is not passed on. Example: if
        // forceUpdate is false and the database has entries for the page, the database store
        // answers; if forceUpdate is true, the cloud store answers.
        return dataStoreFactory.chooseDataStore(userId, page, limit, forceUpdate).getNotification(userId, page, limit);
    }

    @Override
    public Single<ResponseResult> sendFeedback(String feedback) {
        return dataStoreFactory.getCloudDataStore().sendFeedback(feedback);
    }

    @Override
    public Single<ResponseResult> unsubscribeAllNotification(String url) {
        return dataStoreFactory.getCloudDataStore().unsubscribeAllNotification(url);
    }

    @Override
    public Single<ResponseResult> resetUnseenCount(String seenAt) {
        return dataStoreFactory.getCloudDataStore().resetUnseenCount(seenAt);
    }
}
