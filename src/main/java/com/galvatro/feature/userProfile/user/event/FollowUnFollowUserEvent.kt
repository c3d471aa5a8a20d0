package com.galvatro.feature.userProfile.user.event

import com.galvatro.domain.model.User

/**
 * Posted after the signed-in user followed or unfollowed someone; user carries the new following
 * state.
 */
class FollowUnFollowUserEvent {
    @JvmField
    var user: User? = null
}
