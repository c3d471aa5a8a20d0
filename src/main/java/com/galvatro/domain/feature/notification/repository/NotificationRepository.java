/*
 * Declares the notification operations the domain layer relies on. Each returns an rx Single,
 * which delivers one value or one error to its subscriber.
 */
package com.galvatro.domain.feature.notification.repository;

import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateNotificationSettings;

import rx.Single;

/**
 * Repository of the notification feature; implemented in the data layer.
 */
public interface NotificationRepository {

    /**
     * Takes a String id, while deleteNotification takes an int one.
     */
    Single<ResponseResult> markAsRead(String id);

    /**
     * Backs UpdateNotificationItemInDB.execute, which passes the uid and item through untouched.
     */
    Single<ResponseResult> addNotificationItem(int uid, NotificationItem notificationItem);

    Single<ResponseResult> deleteNotification(int notificationID);

    Single<NotificationSettings> getNotificationSettings();

    Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings updateNotificationSettings);

    Single<Notification> getNotification(int userId, int limit, int offset, boolean forceUpdate);

    Single<ResponseResult> sendFeedback(String feedback);

    /**
     * Backs ResetUnseenNotificationCountUseCase.execute; seenAt arrives as the caller supplied it.
     */
    Single<ResponseResult> resetUnseenCount(String seenAt);

    Single<ResponseResult> unsubscribeAllNotification(String url);
}
