package com.galvatro.feature.user.event

/**
 * Posted when the user may have earned a badge (a pathway or journey was completed), so that the
 * screens showing badges refresh them.
 */
class UserBadgeEvent {
    @JvmField
    var isBadgeUpdated: Boolean = false
}
