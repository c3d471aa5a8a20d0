package com.galvatro.feature.channelDetail.view.fragment

import com.galvatro.domain.model.User

/**
 * Told which user was picked in a user selection sheet.
 */
interface SelectionDoneListener {
    fun onUserSelected(user: User)
}
