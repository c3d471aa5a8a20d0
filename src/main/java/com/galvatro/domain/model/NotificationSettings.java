/*
 * Serializable wrapper that holds the user's notification configuration in a single field.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class NotificationSettings implements Serializable {
    public NotificationSettingsUserConfig userConfig;
}
