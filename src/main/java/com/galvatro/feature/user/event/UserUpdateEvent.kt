package com.galvatro.feature.user.event

import com.galvatro.domain.model.User

/**
 * Posted when a user (the signed-in user or one shown in a list) has changed, for example after a
 * follow or a profile edit. screenName names the screen the change came from, when given.
 */
class UserUpdateEvent {
    @JvmField
    var user: User? = null
    @JvmField
    var screenName: String? = null
}
