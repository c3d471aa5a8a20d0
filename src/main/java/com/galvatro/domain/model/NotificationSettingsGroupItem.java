package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * A notification activity of a group: its id (matched in lower camel case against
 * OptionActivity.optionId) and its display label.
 */
public class NotificationSettingsGroupItem implements Serializable {
    public String id;
    public String label;
}
