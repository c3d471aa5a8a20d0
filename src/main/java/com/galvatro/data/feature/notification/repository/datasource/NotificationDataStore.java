/*
 * Contract shared by the cloud and database notification stores, so the repository can call either
 * one through the same methods once the factory picks it.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateNotificationSettings;

import rx.Single;

public interface NotificationDataStore {
    /**
     * markAsRead takes a String id while deleteNotification takes an int. The cloud implementation
     * converts the String with Integer.parseInt.
     */
    Single<ResponseResult> markAsRead(String id);

    Single<ResponseResult> addNotificationItem(int uid,NotificationItem notificationItem);

    Single<ResponseResult> deleteNotification(int notificationID);

    Single<NotificationSettings> getNotificationSettings();

    Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings updateNotificationSettings);

    /**
     * Has no refresh flag, because the factory decides between network and database before a store
     * is chosen.
     */
    Single<Notification> getNotification(int userId, int page, int limit);

    Single<ResponseResult> sendFeedback(String feedback);

    Single<ResponseResult> unsubscribeAllNotification(String type);

    Single<ResponseResult> resetUnseenCount(String seenAt);
}
