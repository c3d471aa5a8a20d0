package com.galvatro.domain.model;

import java.io.Serializable;

public class NotificationSettingItemData implements Serializable {
    public String email;
    public int id;
    public boolean isActivityEnable;
    public boolean isChecked;
    public String label;
    public String push;
    public String setPush;
}
