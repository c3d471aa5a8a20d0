package com.galvatro.domain.feature.notification.event;

/**
 * Reports the number of unseen notifications after a sync.
 */
public class SyncNotificationsEvent {
    public int unseenCount;
}
