/*
 * Plain mutable holder for a notification update: a count starting at zero, plus a message and an
 * item list that both start as null.
 */
package com.galvatro.feature.notification.event

import com.galvatro.domain.model.NotificationItem

class NotificationUpdateEvent
{

    var count = 0
    var message: String? = null
    var items: List<NotificationItem>? = null
}
