/*
 * Serializable bundle for one share or assign action: nullable lists of chosen group, user,
 * direct-report and channel IDs, an optional message and two notification-skip flags.
 */
package com.galvatro.feature.shareassign

import java.io.Serializable

class ShareActionRequestData : Serializable {

    var selectedGroupList: List<Int>? = null
    var selectedUserList: List<Int>? = null
    var selectedDirectReportsUserList: List<Int>? = null
    var selectedChannelList: List<Int>? = null
    var message: String? = null
    var skipNotifications: Boolean = false
    var skipGroupNotifications: Boolean = false

}
