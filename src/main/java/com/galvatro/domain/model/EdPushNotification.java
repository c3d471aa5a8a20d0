/*
 * Builds a notification from a push message's data Bundle. The constructor reads the summary as
 * the message, picks the type, requires a deep link id unless the notification is admin generated,
 * and copies the host name when present. expand only logs.
 */
package com.galvatro.domain.model;

import android.app.Activity;
import android.os.Bundle;

import com.galvatro.domain.constant.EdDomainConstant;

import timber.log.Timber;

/**
 * Class used to handle push notifications, built from the data bundle of the push message.
 */

public class EdPushNotification extends EdNotification {

    /**
     * The data bundle must be non-null, or the first read throws NullPointerException.
     */
    public EdPushNotification(Bundle data) {

        if (EdDomainConstant.featureEnabledByDefault) {

            Timber.d("called EdPushNotification");
        }


        this.setMessage(data.getString("summary"));

        // An admin generated notification_type, in any case, takes its type from that key; every
        // other message takes its type from deep_link_type.
        if (data.containsKey("notification_type") && "AdminGenerated"
                .equalsIgnoreCase(data.getString("notification_type"))) {

            this.setType(data.getString("notification_type"));

        } else {

            this.setType(data.getString(EdNotification.DEEP_LINK_TYPE));
        }

        // Stays -1 only for admin generated messages with neither id key.
        long deepLinkId = -1;
        if (data.containsKey(EdNotification.DEEP_LINK_ID)) {
            // Parses the value's string form, so a stored String "42" or a Long 42 both give 42. A
            // non-numeric value throws NumberFormatException.
            deepLinkId = Long.valueOf(data.get(EdNotification.DEEP_LINK_ID).toString());
        } else if (data.containsKey(EdNotification.DEEP_LINK_ID_CAMEL_CASE)) {
            deepLinkId = Long.valueOf(data.get(EdNotification.DEEP_LINK_ID_CAMEL_CASE).toString());
        } else if (data.containsKey("notification_type")
                && "AdminGenerated".equalsIgnoreCase(data.getString("notification_type"))) {
            // admin generated notifications carry no deep link id
        } else {
            // Missing ids on a non-admin message make construction fail.
            throw new IllegalArgumentException("Deep Link ID was not available");
        }
        // Calls the override below, which stores the id without the base class logging.
        setDeepLinkId(deepLinkId);

        if (data.containsKey(EdNotification.HOST_NAME)) {
            this.hostName = data.getString(EdNotification.HOST_NAME);
        }
    }

    /**
     * Handles a click on the notification; notifications of unknown type are only logged.
     *
     * @param activity activity the notification was opened from
     */
    @Override
    public void expand(Activity activity) {
        if (EdDomainConstant.featureEnabledByDefault) {
            Timber.d("called expand");
            Timber.d("notification clicked");
        }
        // Card, post, video stream, channel and follow types pass through with no action. Every
        // other type, including course, admin generated, user, team and unknown, gets the log
        // line.
        if (!isCardNotification() && !isPostNotification() && !isVideoStreamNotification() &&
                !isChannelNotification() && !isFollowNotification()) {
            Timber.i("Ignoring unknown push notification");
        }
    }

    @Override
    public long getDeepLinkId() {
        return super.getDeepLinkId();
    }

    /**
     * Skips the base class logging and only stores the value.
     */
    @Override
    public void setDeepLinkId(long deepLinkId) {
        this.deepLinkId = deepLinkId;
    }
}
