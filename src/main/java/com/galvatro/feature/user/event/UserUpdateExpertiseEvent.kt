package com.galvatro.feature.user.event

import com.galvatro.domain.model.User

/**
 * Posted when the signed-in user's skills (expertise) have changed; source names the screen that
 * changed them, when given.
 */
class UserUpdateExpertiseEvent {
    @JvmField
    var user: User? = null
    @JvmField
    var source: String? = null
}
