/*
 * Mutable event payload whose type holds one of the companion constants. The other fields default
 * to null, or to zero for position, until a sender sets them.
 */
package com.galvatro.feature.groupDetails.event

class GroupDetailUpdateEvent {
    var type: String? = null
    var memberIds: List<Int>? = null
    var memberNames: List<String>? = null
    var channelId: Int? = null
    var position = 0
    var notificationType: String? = null

    companion object {
        const val REMOVE_MEMBER = "remove_member"
        const val ADD_MEMBER = "add_member"
        const val REMOVE_GROUP_NOTIFICATION = "remove_group_notification"
        const val REMOVE_LEADER = "remove_leader"
        const val REMOVE_CHANNEL = "remove_channel"
    }
}
