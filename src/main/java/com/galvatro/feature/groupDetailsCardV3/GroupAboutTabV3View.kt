/*
 * Display contract that receives a group's fetched leader and admin member lists.
 */
package com.galvatro.feature.groupDetailsCardV3

import com.galvatro.domain.model.GroupMemberList

interface GroupAboutTabV3View {
    fun showLeaders(groupMemberList: GroupMemberList?)
    fun showAdmins(groupMemberList: GroupMemberList?)
}
