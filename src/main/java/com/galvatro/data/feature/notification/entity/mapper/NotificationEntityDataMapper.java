/*
 * Settings objects are copied through a Gson JSON round trip that relies on matching field names.
 * Notification lists are rebuilt item by item, with each user passed to
 * UserEntityDataMapper.toUser. transformUpdateNotificationSettings runs from domain to REST;
 * toNotification just forwards to transformNotification.
 */
package com.galvatro.data.feature.notification.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.NotificationSettingsUserConfig;
import com.galvatro.domain.model.Option;
import com.galvatro.domain.model.UpdateNotificationSettings;
import com.galvatro.domain.model.User;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Maps the user's notifications and notification settings between the REST models and the domain
 * models. The settings have the same shape on both sides (groups of notifications, each option's
 * email and push choices), so they are copied field for field through Gson. Null stays null.
 */
public class NotificationEntityDataMapper {

    /**
     * Gson instances can be shared across threads, so one static instance serves every call.
     */
    private static final Gson GSON = new Gson();

    private static <T> T copy(Object source, Class<T> type) {
        // Serializes source to JSON and parses it back as type. Fields are matched by their JSON
        // names, so a field with no counterpart is dropped or stays at its default. A null source
        // returns null without touching Gson.
        return source == null ? null : GSON.fromJson(GSON.toJson(source), type);
    }

    public static NotificationSettings transformNotificationSettings(com.galvatro.model.NotificationSettings settings) {
        if (settings == null) {
            return null;
        }
        // Only userConfig is carried over; any other field of the new object keeps its default.
        NotificationSettings result = new NotificationSettings();
        result.userConfig = copy(settings.userConfig, NotificationSettingsUserConfig.class);
        return result;
    }

    public static NotificationSettingsConfig transformNotificationSettingsConfig(com.galvatro.model.NotificationSettingsConfig config) {
        return copy(config, NotificationSettingsConfig.class);
    }

    public static com.galvatro.model.UpdateNotificationSettings transformUpdateNotificationSettings(UpdateNotificationSettings settings) {
        if (settings == null) {
            return null;
        }
        com.galvatro.model.UpdateNotificationSettings result = new com.galvatro.model.UpdateNotificationSettings();
        result.options = copy(settings.options, com.galvatro.model.Option.class);
        return result;
    }

    /** The notifications in order, with their users; null entries dropped. */
    public static Notification transformNotification(com.galvatro.model.Notification notification) {
        if (notification == null) {
            return null;
        }
        Notification result = new Notification();
        // The unseen count is copied as the source gives it, not counted from the list, so
        // dropping null items below does not change it.
        result.unseenNotificationsCount = notification.unseenNotificationsCount;
        // The result list is never null: a missing source list yields an empty one.
        result.notifications = new ArrayList<>();
        if (notification.notifications != null) {
            for (com.galvatro.model.NotificationItem item : notification.notifications) {
                // Null items are skipped, so the result may be shorter; a source of [a, null, b]
                // yields two items, for a and b in that order.
                if (item == null) {
                    continue;
                }
                NotificationItem mapped = new NotificationItem();
                mapped.createdAt = item.createdAt;
                mapped.deepLinkId = item.deepLinkId;
                mapped.deepLinkType = item.deepLinkType;
                mapped.id = item.id;
                mapped.message = item.message;
                mapped.seen = item.seen;
                mapped.type = item.type;
                // The single user is stored as toUser returns it, with no null check, unlike the
                // users list below.
                mapped.user = UserEntityDataMapper.toUser(item.user);
                mapped.users = new ArrayList<>();
                if (item.users != null) {
                    for (com.galvatro.model.User user : item.users) {
                        User mappedUser = UserEntityDataMapper.toUser(user);
                        // Users that toUser maps to null are left out; two source users where one
                        // maps to null give a list of one.
                        if (mappedUser != null) {
                            mapped.users.add(mappedUser);
                        }
                    }
                }
                result.notifications.add(mapped);
            }
        }
        return result;
    }

    public static Notification toNotification(com.galvatro.model.Notification notification) {
        // Delegates unchanged, so both names give the same result for the same input.
        return transformNotification(notification);
    }
}
