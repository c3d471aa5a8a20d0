/*
 * Receives each member list the presenter produces, whether from a group or a project.
 */
package com.galvatro.feature.card.view

import com.galvatro.domain.model.GroupMemberList

interface GroupMemberListBottomSheetView {
    fun showGroupMembers(groupMemberList: GroupMemberList?)
}
