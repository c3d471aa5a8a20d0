/*
 * Presenter for the create, edit and detail screens of a group. It starts group, member,
 * invitation, channel and leader/admin requests through injected use cases and routes each result
 * back to a CreateGroupView. Each request method builds an inner SingleSubscriber and hands it to
 * its use case. The subscriber reads the presenter's current view when the result arrives and
 * calls the matching view method. setView must be called before results are wanted, and
 * unsubscribe releases all nine use cases when the screen goes away.
 */
package com.galvatro.feature.createGroup.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.RemoveChannelFromGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.RemoveLeaderOrAdminUseCase
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase
import com.galvatro.domain.model.AddChannelInGroupModel
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.LeaderAdminDeleteParam
import com.galvatro.domain.model.PostTeam
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.feature.createGroup.view.CreateGroupView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

@PerActivity
class CreateGroupPresenter @Inject
/**
 * All use cases are nullable and each call uses ?., so a null use case skips its request and no
 * subscriber callback ever reaches the view.
 */
constructor(private val createGroupUseCase: CreateGroupUseCase?,
            private val inviteUserToGroupUseCase: InviteUserToGroupUseCase?,
            private val postChannelUseCase: PostChannelUseCase?,
            private val editGroupUseCase: EditGroupUseCase?,
            private val getGroupDetailsUseCase: GetGroupDetailsUseCase?,
            private val getAllGroupMemberListUseCase: GetAllGroupMemberListUseCase?,
            private val removeMemberFromGroupUseCase: RemoveUserFromGroupUseCase?,
            private val removeLeaderOrAdminUseCase: RemoveLeaderOrAdminUseCase?,
            private val removeChannelFromGroupUseCase: RemoveChannelFromGroupUseCase?) {

    // This is null until setView is called, and while it is null every view call in the methods
    // and subscribers below is skipped.
    private var view: CreateGroupView? = null

    fun setView(view: CreateGroupView) {
        this.view = view
    }

    fun onStart() {

    }

    fun onStop() {

    }

    // Loading is shown first, and CreateGroupSubscriber hides it on either outcome.
    fun createGroup(team: PostTeam) {
        view?.showLoading()
        createGroupUseCase?.execute(CreateGroupSubscriber(), team)
    }

    // Cancels the subscription on every use case this presenter holds, whether or not that use
    // case was used; call it when the view is torn down.
    fun unsubscribe() {
        createGroupUseCase?.unsubscribe()
        inviteUserToGroupUseCase?.unsubscribe()
        postChannelUseCase?.unsubscribe()
        editGroupUseCase?.unsubscribe()
        getGroupDetailsUseCase?.unsubscribe()
        getAllGroupMemberListUseCase?.unsubscribe()
        removeMemberFromGroupUseCase?.unsubscribe()
        removeLeaderOrAdminUseCase?.unsubscribe()
        removeChannelFromGroupUseCase?.unsubscribe()
    }

    fun editGroup(groupId: Int, mPostTeam: PostTeam) {
        // Ids of zero or below are ignored: for example, groupId 0 shows no loading and sends
        // nothing.
        if (groupId > 0) {
            view?.showLoading()
            editGroupUseCase?.execute(EditGroupSubscriber(), groupId, mPostTeam)
        }
    }

    fun getGroupDetails(groupId: Int,pullToRefresh: Boolean) {
        if (groupId > 0) {
            view?.showLoading()
            // The id is sent as a string, so 42 becomes "42"; the false flag is fixed and only
            // pullToRefresh varies.
            getGroupDetailsUseCase?.subscribeGroupDetailsByName(GroupDetailsSubscriber(), groupId.toString(),false, pullToRefresh)
        }
    }

    fun getGroupMemberList(uid: Int, groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean, requestType: String?) {
        // An exception thrown while starting the request is caught here and logged only when
        // enableFlag is on, so the caller never sees it. Errors delivered later go to the
        // subscriber instead.
        try {
            // requestType goes both to the use case and to the subscriber, which stamps it onto
            // the result.
            getAllGroupMemberListUseCase?.subscribeMemberList(GetGroupMemberListSubscriber(requestType), uid, groupId, limit, offset, pullToRefresh, requestType)
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getGroupMemberList ==>> ${e.message}");
        }
    }

    fun postChannel(gid: Int, addChannelInGroupModel: AddChannelInGroupModel) {
        postChannelUseCase?.execute(PostChannelSubscriber(), gid, addChannelInGroupModel)
    }

    fun sendInvitation(groupId: Int, inviteUserGroup: InviteUserGroup) {
        // The subscriber keeps the invite, so the view gets it back together with the outcome.
        inviteUserToGroupUseCase?.executeInviteUser(SentInvitationSubscriber(inviteUserGroup), groupId, inviteUserGroup)
    }

    fun removeChannelFromGroup(channelId: Int, groupId: Int) {
        // The single group id is wrapped in a one-element list, so group 7 becomes [7].
        removeChannelFromGroupUseCase?.execute(RemoveChannelFromGroupSubscriber(channelId, groupId), channelId, arrayListOf(groupId))
    }

    fun removeLeaderOrAdmin(leaderAdminDeleteParam: LeaderAdminDeleteParam, groupId: Int) {
        // The param's userIds are handed to the subscriber, so the view learns which users were
        // removed.
        removeLeaderOrAdminUseCase?.execute(RemoveLeaderOrAdminFromGroupSubscriber(leaderAdminDeleteParam.userIds, groupId), groupId, leaderAdminDeleteParam)
    }

    fun removeMemberFromGroup(userIds: List<Int>, groupId: Int) {
        removeMemberFromGroupUseCase?.executeRemoveUsersFromGroup(RemoveMemberFromGroupSubscriber(userIds, groupId), groupId, userIds as ArrayList<Int>, false)
    }

    // Reports both success and failure through onInviteResult; the boolean tells them apart, and
    // the error itself is dropped.
    inner class SentInvitationSubscriber(var inviteUserGroup: InviteUserGroup) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(result: ResponseResult) {
            view?.onInviteResult(true, inviteUserGroup)
        }

        override fun onError(error: Throwable) {
            view?.onInviteResult(false, inviteUserGroup)
        }

    }

    // The result body is ignored, and only success or failure reaches onUpdateResult.
    inner class PostChannelSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(result: ResponseResult) {
            view?.onUpdateResult(true)
        }

        override fun onError(error: Throwable) {
            view?.onUpdateResult(false)
        }

    }

    // Hides loading after showing the result or the error, which ends the spinner started in
    // createGroup.
    inner class CreateGroupSubscriber : SingleSubscriber<TeamListItem>() {

        override fun onSuccess(response: TeamListItem?) {
            view?.showSelectedTeam(response)
            view?.hideLoading()
        }

        override fun onError(error: Throwable?) {
            view?.showError(error?.message)
            view?.hideLoading()
        }
    }

    // Pairs loading the same way as creation does, but failures go to showCreateError.
    inner class EditGroupSubscriber : SingleSubscriber<TeamListItem>() {

        override fun onSuccess(t: TeamListItem?) {
            view?.showTeamUpdated(t)
            view?.hideLoading()
        }

        override fun onError(error: Throwable?) {
            view?.showCreateError(error?.message)
            view?.hideLoading()
        }
    }

    // Unlike the create and edit subscribers, this one hides loading before it shows the details
    // or the error.
    inner class GroupDetailsSubscriber : SingleSubscriber<TeamListItem>() {

        override fun onSuccess(t: TeamListItem?) {
            view?.hideLoading()
            view?.showTeamDetails(t)
        }
        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.showError(error.message)
        }
    }

    // Writes requestType into the returned list so the view can tell which request the list
    // answers; a null list is passed on unchanged.
    inner class GetGroupMemberListSubscriber(val requestType: String?) : SingleSubscriber<GroupMemberList>() {
        override fun onSuccess(memberList: GroupMemberList?) {
            memberList?.reqType = requestType
            view?.showGroupMembers(memberList)
        }

        override fun onError(error: Throwable) {

        }
    }

    // Carries the user ids and group id so the view callback gets them without reading the
    // response. Errors surface through showInfo and, when enableFlag is on, through the log.
    inner class RemoveMemberFromGroupSubscriber(val userIds: List<Int>, val groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(result: ResponseResult?) {
            view?.onUsersAdded(userIds, groupId)
        }

        override fun onError(error: Throwable?) {
            view?.showInfo(error?.message)
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of RemoveMemberFromGroupSubscriber ${error?.message}")
            }
        }
    }

    // userIds may be null and is passed to the view as it is; errors go to showWarning.
    inner class RemoveLeaderOrAdminFromGroupSubscriber(val userIds: List<Int>?, val groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(result: ResponseResult) {
            view?.onUsersRemoved(userIds, groupId)
        }

        override fun onError(error: Throwable?) {
            view?.showWarning(error?.message)
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of RemoveLeaderOrAdminFromGroupSubscriber() ==> Error ${error?.message}")
            }
        }
    }

    // Keeps the channel and group ids for the view callback. Errors surface as a toast and, with
    // enableFlag on, as a log line.
    inner class RemoveChannelFromGroupSubscriber(val channelId: Int, val groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(result: ResponseResult) {
            view?.linkChannelToGroup(channelId, groupId)
        }

        override fun onError(error: Throwable?) {
            view?.showToast(error?.message)
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of RemoveChannelFromGroupSubscriber() ==> Error ${error?.message}")
            }
        }
    }
}
