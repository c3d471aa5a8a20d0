package com.galvatro.domain.model;

import java.io.Serializable;

public class NotificationSettingItemData implements Serializable {
}
