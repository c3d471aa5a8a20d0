/*
 * Holds the state shared by all notifications: the deep link id, message text, host name and a
 * NotificationType, and subclasses supply expand. setType(String) maps a raw type string to an
 * enum constant, ignoring case and falling back to UNKNOWN. The isX methods then answer questions
 * about that stored type. NotificationType lowercases constant names for string use, and
 * NotificationItemType lists report and trash event names spelled exactly as their raw strings.
 */
package com.galvatro.domain.model;

import android.app.Activity;

import com.galvatro.domain.constant.EdDomainConstant;

import java.io.Serializable;
import java.util.Locale;

import timber.log.Timber;

/**
 * Base class for notification. Each type of notification is based on this type
 */

public abstract class EdNotification implements Serializable {
    /**
     * Keys in the push data bundle. The id may arrive under either spelling, and
     * EdPushNotification checks DEEP_LINK_ID first, then DEEP_LINK_ID_CAMEL_CASE.
     */
    public static final String DEEP_LINK_ID = "deep_link_id";
    public static final String DEEP_LINK_ID_CAMEL_CASE = "deepLinkId";
    public static final String DEEP_LINK_TYPE = "deep_link_type";
    public static final String HOST_NAME = "host_name";

    /**
     * -1 marks that no deep link id has been set.
     */
    public long deepLinkId = -1;
    public String message = null;
    public String hostName = null;
    public NotificationType type;


    /**
     * Starts the type at UNKNOWN, so type is only null if setType(NotificationType) is later given
     * null.
     */
    public EdNotification() {

        // Each log call in this class only runs when that flag is on.
        if (EdDomainConstant.featureEnabledByDefault) {
            Timber.d("called EdNotification");
        }
        this.type = NotificationType.UNKNOWN;
    }

    /**
     * Expand using the category of notification that arrived
     */
    public abstract void expand(Activity activity);

    public long getDeepLinkId() {
        return deepLinkId;
    }

    public String getMessage() {
        return message;
    }

    public NotificationType getType() {
        return type;
    }

    /**
     * Each isX check compares type by identity with one enum constant, and a null type makes all
     * of them false.
     */
    public boolean isAdminGeneratedNotification() {
        return type == NotificationType.ADMINGENERATED;
    }

    public boolean isCardNotification() {
        return (type == NotificationType.CARD);
    }

    public boolean isChannelNotification() {
        return (type == NotificationType.CHANNEL);
    }

    public boolean isCourseNotification() {
        return (type == NotificationType.COURSE);
    }

    public boolean isFollowNotification() {
        return (type == NotificationType.FOLLOW);
    }

    public boolean isGroupNotification() {
        return type == NotificationType.TEAM;
    }

    public boolean isPostNotification() {
        return (type == NotificationType.POST);
    }

    public boolean isUserNotification() {
        return type == NotificationType.USER;
    }

    public boolean isVideoStreamNotification() {
        return (type == NotificationType.VIDEO_STREAM);
    }

    /**
     * Subclasses can override this, as EdPushNotification does, and drop the logging.
     */
    public void setDeepLinkId(long deepLinkId) {

        if (EdDomainConstant.featureEnabledByDefault) {
            Timber.d("called setDeepLinkId");
        }

        this.deepLinkId = deepLinkId;

        if (EdDomainConstant.featureEnabledByDefault) {
            Timber.d("deepLinkId ===> " + deepLinkId);
        }

    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the value unchecked, including null.
     */
    public void setType(NotificationType type) {
        this.type = type;
    }

    /**
     * Compares the input ignoring case against each constant's lowercased name. For example,
     * "AdminGenerated" matches "admingenerated" and gives ADMINGENERATED.
     */
    public void setType(String type) {

        if (EdDomainConstant.featureEnabledByDefault) {
            Timber.d("called setType");
            Timber.d("type ===> " + type);
        }

        // The branch order does not affect the result because each constant's string differs from
        // the others.
        if (NotificationType.CARD.toString().equalsIgnoreCase(type)) {

            this.type = NotificationType.CARD;

        } else if (NotificationType.CHANNEL.toString().equalsIgnoreCase(type)) {

            this.type = NotificationType.CHANNEL;

        } else if (NotificationType.POST.toString().equalsIgnoreCase(type)) {

            this.type = NotificationType.POST;

        } else if (NotificationType.VIDEO_STREAM.toString().equalsIgnoreCase(type) || NotificationType
                .VIDEO_STREAM.toJson().equalsIgnoreCase(type)) {

            this.type = NotificationType.VIDEO_STREAM;

        } else if (NotificationType.FOLLOW.toString().equalsIgnoreCase(type)) {

            this.type = NotificationType.FOLLOW;

        } else if (NotificationType.COURSE.toString().equalsIgnoreCase(type)) {

            this.type = NotificationType.COURSE;
        } else if (NotificationType.ADMINGENERATED.toString().equalsIgnoreCase(type)) {

            this.type = NotificationType.ADMINGENERATED;
        } else if (NotificationType.USER.toString().equalsIgnoreCase(type)) {

            this.type = NotificationType.USER;

        } else if (NotificationType.TEAM.toString().equalsIgnoreCase(type)) {

            this.type = NotificationType.TEAM;
        } else {

            // Anything not matched lands here, including null, since equalsIgnoreCase(null)
            // returns false.
            this.type = NotificationType.UNKNOWN;
        }
    }

    /**
     * Returns the message as is, so it gives null when no message was set.
     */
    @Override
    public String toString() {
        return message;
    }


    public enum NotificationType {
        CARD, POST, VIDEO_STREAM, FOLLOW, CHANNEL, COURSE, ADMINGENERATED, USER, TEAM, UNKNOWN;

        /**
         * Converts NotificationType enum values to string
         *
         * @return return string type
         */
        @Override
        public String toString() {
            return name().toLowerCase(Locale.US);
        }

        /**
         * Converts NotificationType enum values to their JSON string; VIDEO_STREAM becomes "videoStream"
         *
         * @return return string type
         */
        public String toJson() {
            // Only VIDEO_STREAM differs from toString, using camel case; every other constant
            // gives its lowercased name.
            if (this == NotificationType.VIDEO_STREAM) {
                return "videoStream";
            } else {
                return name().toLowerCase(Locale.US);
            }
        }
    }

    /**
     * Constants are spelled in lowercase with underscores, so Enum.valueOf accepts the exact raw
     * string and throws IllegalArgumentException for any other spelling. Each event appears in two
     * verb forms, such as report_content_to_admin and reported_content_to_admin.
     */
    public enum NotificationItemType {
        report_content_to_admin,
        unreport_content_to_reporter,
        trash_content_to_reporter,
        untrash_content_to_reporter,
        trash_content_to_author,
        untrash_content_to_author,
        report_comment_to_org_admin,
        report_comment_to_admin,
        unreport_comment_to_reporter,
        trash_comment_to_reporter,
        trash_comment_to_author,
        reported_content_to_admin,
        unreported_content_to_reporter,
        trashed_content_to_reporter,
        untrashed_content_to_reporter,
        trashed_content_to_author,
        untrashed_content_to_author,
        reported_comment_to_admin,
        unreported_comment_to_reporter,
        trashed_comment_to_reporter,
        trashed_comment_to_author
    }

}
