/*
 * Serializable row of notification settings: an id, a label, checked and enabled flags, and
 * separate email and push lists of ActivityInfo.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class NotificationSettingItemData implements Serializable {
    public List<ActivityInfo> email;
    public String id;
    public boolean isActivityEnable;
    public boolean isChecked;
    public String label;
    public List<ActivityInfo> push;

    /**
     * Stores the given list itself rather than a copy, so later changes to the caller's list show
     * here. The push field is also public and can be assigned directly.
     */
    public void setPush(List<ActivityInfo> push) {
        this.push = push;
    }
}
