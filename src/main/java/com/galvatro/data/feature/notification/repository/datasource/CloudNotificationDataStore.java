/*
 * Backs each notification call with a single Cloud request and converts the raw com.galvatro.model
 * result in the Single's map step. getNotification is the only method with a side effect here:
 * each fetched page is handed to NotificationWorker with the user id before it reaches the
 * subscriber.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.notification.entity.mapper.NotificationEntityDataMapper;
import com.galvatro.data.feature.notification.worker.NotificationWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateNotificationSettings;

import rx.Single;

import timber.log.Timber;

/**
 * Network-backed store. Every result is converted from the com.galvatro.model types into domain
 * models before it leaves this class.
 */
public class CloudNotificationDataStore implements NotificationDataStore {
    private final Cloud cloud;
    /**
     * Receives every successfully mapped notification page so it can be queued for saving under
     * the requesting user's id.
     */
    private final NotificationWorker notificationWorker;

    public CloudNotificationDataStore(Cloud cloud, NotificationWorker notificationWorker) {
        this.cloud = cloud;
        this.notificationWorker = notificationWorker;
    }

    @Override
    public Single<ResponseResult> markAsRead(String id) {
        // Integer.parseInt runs eagerly while the Single is built, so a non-numeric id throws to
        // the caller instead of arriving through onError. The parsed number then goes to
        // removeEntity, the same call deleteNotification makes.
        return cloud.removeEntity(Integer.parseInt(id))
                .map(CloudNotificationDataStore::mapResponseByText);
    }

    @Override
    public Single<ResponseResult> addNotificationItem(int uid, NotificationItem notificationItem) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteNotification(int notificationID) {
        return cloud.removeEntity(notificationID)
                .map(CloudNotificationDataStore::mapResponseById);
    }

    @Override
    public Single<NotificationSettings> getNotificationSettings() {
        return cloud.fetchNotificationSettings()
                .map(CloudNotificationDataStore::toNotificationSettings);
    }

    @Override
    public Single<NotificationSettingsConfig> updateNotificationSettings(UpdateNotificationSettings updateNotificationSettings) {
        // The domain settings object is converted to the cloud model before the request is built.
        // The response is converted back into a domain NotificationSettingsConfig.
        return cloud.updateNotificationSetting(NotificationEntityDataMapper.transformUpdateNotificationSettings(updateNotificationSettings))
                .map(CloudNotificationDataStore::toNotificationSettingsConfig);
    }

    @Override
    public Single<Notification> getNotification(int userId, int page, int limit) {
        if (EdDataConstant.enableFlag)
            Timber.d("Get Notification object from RestAPI");
        // Only page and limit go to the server. userId is kept for the save step after mapping.
        return cloud.fetchNotification(page, limit)
                .map(notification -> saveMappedNotification(userId, notification));
    }

    @Override
    public Single<ResponseResult> sendFeedback(String feedback) {
        // The feedback text is passed to cloud.invalidateToken, which is also the call
        // unsubscribeAllNotification makes.
        return cloud.invalidateToken(feedback)
                .map(CloudNotificationDataStore::mapResponseByKey);
    }

    /**
     * Runs inside map, so it executes once for each successful emission. The mapped object is
     * handed to the worker and then returned, so the subscriber gets the same object the worker
     * received. If the worker throws, the Single ends in onError and no notification is delivered.
     */
    private Notification saveMappedNotification(int userId, com.galvatro.model.Notification notification) {
        Notification notificationAfterMapping = NotificationEntityDataMapper.transformNotification(notification);
        notificationWorker.saveNotification(notificationAfterMapping, userId);
        return notificationAfterMapping;
    }

    /**
     * mapResponseById, mapResponseByText and mapResponseByKey each only delegate to
     * ResponseResultMapper.transform, so all three paths yield identical results.
     */
    private static ResponseResult mapResponseById(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.transform(responseResult);
    }

    private static ResponseResult mapResponseByText(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.transform(responseResult);
    }

    private static ResponseResult mapResponseByKey(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.transform(responseResult);
    }

    private static NotificationSettings toNotificationSettings(com.galvatro.model.NotificationSettings notificationSettings) {
        return NotificationEntityDataMapper.transformNotificationSettings(notificationSettings);
    }

    private static NotificationSettingsConfig toNotificationSettingsConfig(com.galvatro.model.NotificationSettingsConfig notificationSettingsConfig) {
        return NotificationEntityDataMapper.transformNotificationSettingsConfig(notificationSettingsConfig);
    }

    /** Every notification of the type is switched off (DELETE /api/v2/notifications/unsubscribe_all). */
    @Override
    public Single<ResponseResult> unsubscribeAllNotification(String type) {
        return cloud.invalidateToken(type).map(ResponseResultMapper::transform);
    }

    /** The notifications up to seenAt count as seen (POST /api/v2/notifications/seen_at). */
    @Override
    public Single<ResponseResult> resetUnseenCount(String seenAt) {
        // seenAt is passed unchanged to requestResultForKey, with no parsing or formatting here.
        return cloud.requestResultForKey(seenAt).map(ResponseResultMapper::transform);
    }
}
