/*
 * Presenter for a group-list screen that forwards view requests to injected group use cases and
 * returns their results to an attached GroupListV3View through inner SingleSubscriber classes.
 * Because every callback reads the nullable view, nothing reaches the screen until attachView has
 * run. Leaderboard and search results both end in showGroupList. Member, leave and delete requests
 * each use a subscriber that remembers its own id and passes it back with the outcome. Before a
 * new search starts, searchReset unsubscribes the search use case, and unsubscribeAll releases all
 * use cases at teardown.
 */
package com.galvatro.feature.groupList.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupsListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.feature.groupList.view.GroupListV3View

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Every use case is nullable and reached with ?., so an absent one makes its request a no-op.
 */
class GroupListV3Presenter @Inject
constructor(private val mGetLeaderBoardGroupListUseCase: GetLeaderBoardGroupListUseCase?,
            private val mAcceptDeclineGroupInviteUseCase: AcceptDeclineGroupInviteUseCase?,
            private val mGetAllGroupMemberListUseCase: GetAllGroupMemberListUseCase?,
            private val mJoinLeaveGroupUseCase: JoinLeaveGroupUseCase?,
            private val mGetSmartSearchGroupListUseCase: GetSmartSearchGroupListUseCase?,
            private val mDeleteGroupUseCase: DeleteGroupUseCase?,
            private val mGetAllGroupsListUseCase: GetAllGroupsListUseCase?) {

    // Assigned only in attachView; callbacks arriving while it is null are dropped silently.
    private var view: GroupListV3View? = null

    fun attachView(view: GroupListV3View) {
        this.view = view
    }

    fun start() {

    }

    fun stop() {

    }


    // Returns an unsubscribed Single for the caller to run. isJoinRequest true routes to
    // joinOrLeaveGroup(groupId, true) and ignores isAcceptRequest; false routes to
    // createAcceptDeclineRequest(groupId, isAcceptRequest). The result is null when that use case
    // is absent.
    fun joinOrAcceptGroup(groupId: Int, isAcceptRequest: Boolean, isJoinRequest: Boolean): Single<ResponseResult>? {
        return if (isJoinRequest) {
            mJoinLeaveGroupUseCase?.joinOrLeaveGroup(groupId, isJoinRequest)
        } else {
            mAcceptDeclineGroupInviteUseCase?.createAcceptDeclineRequest(groupId, isAcceptRequest)
        }

    }

    // Non-positive ids are skipped entirely, with no request and no view callback.
    fun deleteGroup(groupId: Int) {
        if (groupId > 0)
            this.mDeleteGroupUseCase?.execute(DeleteGroupSubscriber(groupId), groupId)
    }

    // Releases all seven use cases so none keeps calling the view after teardown.
    fun unsubscribeAll() {
        mGetLeaderBoardGroupListUseCase?.unsubscribe()
        mAcceptDeclineGroupInviteUseCase?.unsubscribe()
        mJoinLeaveGroupUseCase?.unsubscribe()
        mGetSmartSearchGroupListUseCase?.unsubscribe()
        mGetAllGroupMemberListUseCase?.unsubscribe()
        mDeleteGroupUseCase?.unsubscribe()
        mGetAllGroupsListUseCase?.unsubscribe()
    }

    // Unsubscribes only the search use case; searchGroups relies on it to drop the previous query
    // before starting the next.
    fun searchReset() {
        mGetSmartSearchGroupListUseCase?.unsubscribe()
    }

    // Forwards the arguments unchanged, plus a fixed null and a fixed false around isForAdmin, and
    // shows no loading indicator itself.
    fun fetchLeaderBoardGroups(uid: Int, limit: Int, offset: Int, query: String?, pullToRefresh: Boolean,
                               roleType: String?, isForAdmin: Boolean, isPendingGroupCall: Boolean) {
        mGetLeaderBoardGroupListUseCase?.subscribeLeaderBoard(
                GetGroupListSubscriber(), uid, limit, offset, query,
                pullToRefresh, roleType, null, isForAdmin, false, isPendingGroupCall)

    }


    // Issues one member-list request per team id. For teamIds [3, 7], two independent results
    // arrive, tagged groupId 3 and 7.
    fun fetchGroupMembers(id: Int, teamIds: List<Int>?, tab: Int, offset: Int, pullToRefresh: Boolean, memberType: String?) {

        try {
            // Requests the member list of each team separately
            Observable.from(teamIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<Int>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {

                        }

                        // A null team id is sent and tagged as 0.
                        override fun onNext(teamId: Int?) {

                            mGetAllGroupMemberListUseCase?.subscribeMemberList(
                                    GetGroupMemberListSubscriber(teamId ?: 0, memberType), id, teamId ?: 0, tab, offset, pullToRefresh, memberType)

                        }
                    })
        } catch (e: Throwable) {
            // Catches only synchronous throws from building or subscribing, and logs them only
            // when EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getGroupMemberList ==>> %s", e.message)
            }
        }
    }

    // No loading indicator is shown for search here, but the shared list subscriber still calls
    // hideLoading when the result arrives.
    fun searchGroups(uid: Int, limit: Int, offset: Int, query: String?) {
        searchReset()
        mGetSmartSearchGroupListUseCase?.execute(GetGroupListSubscriber(),
                uid, limit, offset, query)
    }

    // Every outcome of LeaveGroupSubscriber calls hideLoading, which balances this showLoading.
    fun leaveGroup(groupId: Int, isJoinRequest: Boolean) {
        view?.showLoading()
        this.mJoinLeaveGroupUseCase?.executeJoinOrLeaveGroup(LeaveGroupSubscriber(groupId), groupId, isJoinRequest)
    }

    // This subscriber is shared by the leaderboard and search requests. On success only
    // hideLoading runs, and the refreshing indicator is left unchanged.
    inner class GetGroupListSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
        override fun onError(e: Throwable) {
            view?.hideLoading()
            view?.hideRefreshing()
        }

        override fun onSuccess(groupList: TeamsAndIndividuals?) {
            view?.hideLoading()
            view?.showGroupList(groupList)
        }
    }

    inner class LeaveGroupSubscriber(var groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onError(e: Throwable) {
            view?.hideLoading()
            view?.onMemberRemoveResult(false, groupId)
        }

        override fun onSuccess(responseResult: ResponseResult) {
            view?.hideLoading()
            view?.onMemberRemoveResult(true, groupId)
        }
    }

    // Stores its own team id and member type because the parallel requests from fetchGroupMembers
    // share one showGroupMembers target.
    inner class GetGroupMemberListSubscriber(var mGroupId: Int, var requestType: String?) : SingleSubscriber<GroupMemberList>() {
        override fun onError(e: Throwable) {
        }

        override fun onSuccess(groupMemberList: GroupMemberList?) {
            // A null result is ignored, so that team produces no view update.
            if (groupMemberList != null) {
                groupMemberList.groupId = mGroupId
                groupMemberList.memberGroupType = requestType
                view?.showGroupMembers(groupMemberList)
            }

        }
    }

    // Passes true or false to the view with the id it was created with; failure is reported as
    // false rather than thrown.
    inner class DeleteGroupSubscriber(var mGroupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onError(error: Throwable) {
            view?.onMemberAddResult(false, mGroupId)
        }

        override fun onSuccess(responseResult: ResponseResult) {
            view?.onMemberAddResult(true, mGroupId)
        }
    }
}
