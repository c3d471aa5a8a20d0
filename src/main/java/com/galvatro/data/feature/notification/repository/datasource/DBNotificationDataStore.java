/*
 * Local notification store backed by Database. Only addNotificationItem and getNotification reach
 * the database. The factory selects this store for getNotification when the database reports
 * entries for the requested page. The repository sends addNotificationItem here on every call.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateNotificationSettings;

import rx.Single;

public class DBNotificationDataStore implements NotificationDataStore {

    /**
     * The same Database instance the factory queries with hasPendingEntries in chooseDataStore.
     */
    private final Database database;

    public DBNotificationDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<ResponseResult> markAsRead(String id) {
        return null;
    }

    @Override
    public Single<ResponseResult> addNotificationItem(int uid, NotificationItem notificationItem) {
        // Passes uid and item to Database unchanged, and the ResponseResult comes straight from
        // the database layer.
        return database.sendNotificationItem(uid, notificationItem);
    }

    @Override
    public Single<ResponseResult> deleteNotification(int notificationID) {
        return null;
    }

    @Override
    public Single<NotificationSettings> getNotificationSettings() {
        return null;
    }

    @Override
    public Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings updateNotificationSettings) {
        return null;
    }

    @Override
    public Single<Notification> getNotification(int userId, int page, int limit) {
        // Reads the page by user, page and limit. Unlike the cloud path, nothing is queued for
        // saving afterwards.
        return database.fetchNotification(userId, page, limit);
    }

    @Override
    public Single<ResponseResult> sendFeedback(String feedback) {
        return null;
    }

    @Override
    public Single<ResponseResult> unsubscribeAllNotification(String type) {
        return null;
    }

    @Override
    public Single<ResponseResult> resetUnseenCount(String seenAt) {
        return null;
    }
}
