/*
 * Presenter for a group-list tab. It turns view requests into calls on injected group use cases
 * and routes each result back to the attached GroupListV3View through inner SingleSubscriber
 * classes. Every callback goes through the nullable view, so attachView must run before any result
 * can reach the screen. The all-groups, leaderboard and search requests each get a fresh
 * GetGroupListSubscriber. The member, leave and delete requests each get their own subscriber,
 * which tags the result with the id it was built with. unsubscribeAll releases every use case when
 * the screen goes away.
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
 * All seven use cases are nullable and every call uses ?., so a missing one turns its request into
 * a silent no-op rather than a crash.
 */
class GroupListTabPresenter @Inject
constructor(private val mGetLeaderBoardGroupListUseCase: GetLeaderBoardGroupListUseCase?,
            private val mAcceptDeclineGroupInviteUseCase: AcceptDeclineGroupInviteUseCase?,
            private val mGetAllGroupMemberListUseCase: GetAllGroupMemberListUseCase?,
            private val mJoinLeaveGroupUseCase: JoinLeaveGroupUseCase?,
            private val mGetSmartSearchGroupListUseCase: GetSmartSearchGroupListUseCase?,
            private val mDeleteGroupUseCase: DeleteGroupUseCase?,
            private val mGetAllGroupsListUseCase: GetAllGroupsListUseCase?) {

    // Set only by attachView; while it is null, each subscriber callback is dropped without error.
    private var view: GroupListV3View? = null

    fun attachView(view: GroupListV3View) {
        this.view = view
    }

    fun start() {

    }

    fun stop() {

    }



    // Only builds the Single; the caller must subscribe to it. isJoinRequest picks the use case:
    // (12, false, true) becomes joinOrLeaveGroup(12, true) and isAcceptRequest is ignored, while
    // (12, true, false) becomes createAcceptDeclineRequest(12, true). Returns null when the chosen
    // use case is null.
    fun joinOrAcceptGroup(groupId: Int, isAcceptRequest: Boolean, isJoinRequest: Boolean): Single<ResponseResult>? {
        return if (isJoinRequest) {
            mJoinLeaveGroupUseCase?.joinOrLeaveGroup(groupId, isJoinRequest)
        } else {
            mAcceptDeclineGroupInviteUseCase?.createAcceptDeclineRequest(groupId, isAcceptRequest)
        }

    }

    // Ids of zero or below are ignored: no request is made and the view gets no callback.
    fun deleteGroup(groupId: Int) {
        if (groupId > 0)
            this.mDeleteGroupUseCase?.execute(DeleteGroupSubscriber(groupId), groupId)
    }

    // Called at teardown so no use case keeps delivering into the view after the screen is gone.
    fun unsubscribeAll() {
        mGetLeaderBoardGroupListUseCase?.unsubscribe()
        mAcceptDeclineGroupInviteUseCase?.unsubscribe()
        mJoinLeaveGroupUseCase?.unsubscribe()
        mGetSmartSearchGroupListUseCase?.unsubscribe()
        mGetAllGroupMemberListUseCase?.unsubscribe()
        mDeleteGroupUseCase?.unsubscribe()
        mGetAllGroupsListUseCase?.unsubscribe()
    }

    // limit and offset page through the list. No loading indicator is shown here; the result
    // reaches showGroupList through the shared list subscriber.
    fun fetchAllGroups(limit: Int, offset: Int) {
        this.mGetAllGroupsListUseCase?.execute(GetGroupListSubscriber(), limit, offset)
    }

    // The caller's arguments are forwarded in order, with two fixed arguments, null and false,
    // inserted before and after isForAdmin.
    fun fetchLeaderBoardGroups(uid: Int, limit: Int, offset: Int, query: String?, pullToRefresh: Boolean,
                               roleType: String?, isForAdmin: Boolean, isPendingGroupCall: Boolean) {
        mGetLeaderBoardGroupListUseCase?.subscribeLeaderBoard(
                GetGroupListSubscriber(), uid, limit, offset, query,
                pullToRefresh, roleType, null, isForAdmin, false, isPendingGroupCall)

    }


    // Fans out one member-list request per team id. With teamIds [4, 9] two requests run, and
    // their results arrive separately, stamped with groupId 4 and 9 respectively.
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

                        // A null element is requested as team 0 and its result is stamped with
                        // groupId 0.
                        override fun onNext(teamId: Int?) {

                            mGetAllGroupMemberListUseCase?.subscribeMemberList(
                                    GetGroupMemberListSubscriber(teamId ?: 0, memberType), id, teamId ?: 0, tab, offset, pullToRefresh, memberType)

                        }
                    })
        } catch (e: Throwable) {
            // Only a throw raised synchronously while building or subscribing lands here, and it
            // is logged only when EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getGroupMemberList ==>> %s", e.message)
            }
        }
    }

    // Loading is shown only for the first page (offset 0), so paging further through results
    // doesn't flash the full-screen indicator.
    fun searchGroups(uid: Int, limit: Int, offset: Int, query: String?) {
        if (offset == 0) {
            view?.showLoading()
        }

        // The earlier search is unsubscribed before the new one starts, so only the newest query's
        // subscriber is meant to feed showGroupList.
        mGetSmartSearchGroupListUseCase?.unsubscribe()
        mGetSmartSearchGroupListUseCase?.execute(GetGroupListSubscriber(),
                uid, limit, offset, query)

    }

    fun leaveGroup(groupId: Int, isJoinRequest: Boolean) {
        // Both outcomes of LeaveGroupSubscriber call hideLoading, which balances this call.
        view?.showLoading()
        this.mJoinLeaveGroupUseCase?.executeJoinOrLeaveGroup(LeaveGroupSubscriber(groupId), groupId, isJoinRequest)
    }

    // Shared by the all-groups, leaderboard and search requests, so all three feed the same
    // showGroupList. On error both indicators are cleared; on success only hideLoading runs, and
    // the refreshing indicator is not cleared here.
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

    // Carries the team id and member type of its own request, because the parallel requests from
    // fetchGroupMembers would otherwise be indistinguishable in showGroupMembers.
    inner class GetGroupMemberListSubscriber(var mGroupId: Int, var requestType: String?) : SingleSubscriber<GroupMemberList>() {
        override fun onError(e: Throwable) {
        }

        override fun onSuccess(groupMemberList: GroupMemberList?) {
            // A null result is skipped, so the view gets no call for that team.
            if (groupMemberList != null) {
                groupMemberList.groupId = mGroupId
                groupMemberList.memberGroupType = requestType
                view?.showGroupMembers(groupMemberList)
            }

        }
    }

    // Reports the outcome to the view with the id it was created for; an error produces a false
    // result, not an exception.
    inner class DeleteGroupSubscriber(var mGroupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onError(error: Throwable) {
            view?.onMemberAddResult(false, mGroupId)
        }

        override fun onSuccess(responseResult: ResponseResult) {
            view?.onMemberAddResult(true, mGroupId)
        }
    }
}
