/*
 * Declares the callbacks a view implements to receive channels, restriction data, users, pending
 * users and team groups; every argument is nullable, so implementers must handle null lists.
 */
package com.galvatro.feature.shareassign.view

import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.RestrictToData
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User

interface GetListDataView {
    fun showChannels(channelList: List<Channel>?);

    fun showRestrictToData(restrictToData: RestrictToData?);

    fun showUsers(userList: List<User>?);

    fun showGroups(groupListCollection: List<TeamListItem>?);

    fun showPendingUsers(pendingUserList: List<User>?);
    fun showGroupCollection(groupListCollection: List<TeamListItem>?)
}
