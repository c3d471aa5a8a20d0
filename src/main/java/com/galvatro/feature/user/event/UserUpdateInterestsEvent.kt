package com.galvatro.feature.user.event

import com.galvatro.domain.model.User

/**
 * Posted when the signed-in user's learning interests have changed; screenName names the screen
 * that changed them, when given.
 */
class UserUpdateInterestsEvent {
    @JvmField
    var user: User? = null
    @JvmField
    var screenName: String? = null
}
