/*
 * Backs the group and channel bottom sheets of card detail. It loads channel info, group details
 * and lists of group members, and it sends follow or unfollow requests. Each load goes to its use
 * case with an inner subscriber that reports to one of two views: channel and group results go to
 * the view from setGroupChannelView, and member lists go to the view from setMemberListView. A
 * result that arrives while the matching view is null is dropped. Follow and unfollow are handed
 * to UserFollowUnFollowExecute, which reports through the caller's ApiRequestCallback instead of
 * the views.
 */
package com.galvatro.feature.card.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.TeamListItem
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.card.view.CardDetailGroupChannelBottomSheetView
import com.galvatro.feature.card.view.GroupMemberListBottomSheetView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class CardDetailGroupChannelBottomSheetPresenter
/**
 * The load methods skip their request when their use case is null. followOrUnfollowUser passes the
 * follow and unfollow use cases to the builder as they are.
 */
@Inject constructor(private val mGetGroupDetailsUseCase: GetGroupDetailsUseCase?,
                    private val mGetChannelInfoUseCaseUseCase: GetChannelInfoUseCase?,
                    private val mGetLeaderOrAdminListUseCase: GetAllGroupMemberListUseCase?,
                    private val mFollowUserUseCase: FollowUser?, private val mUnFollowUserUseCase: UnFollowUser?) {

    private var groupChannelView: CardDetailGroupChannelBottomSheetView? = null
    private var memberListView: GroupMemberListBottomSheetView? = null

    fun dispose() {
        mGetGroupDetailsUseCase?.unsubscribe()
        mGetChannelInfoUseCaseUseCase?.unsubscribe()
        mGetLeaderOrAdminListUseCase?.unsubscribe()
        mFollowUserUseCase?.unsubscribe()
        mUnFollowUserUseCase?.unsubscribe()
    }

    fun followOrUnfollowUser(userId : Int, uid : Int, screenType : String?, isFollowingRequest : Boolean,
                             apiRequestCallback: ApiRequestCallback?) {
        UserFollowUnFollowExecute.Builder()
                .userId(userId)
                .uid(uid)
                .screenType(screenType!!)
                .followUser(mFollowUserUseCase)
                .unFollowUser(mUnFollowUserUseCase)
                .isFollowingRequest(isFollowingRequest)
                .apiRequestCallback(apiRequestCallback)
                .build().execute()
    }

    fun getChannelInfo(channel: Channel?) {
        // The channel label is captured now so that a failed lookup can still show a name. A null
        // channel sends a null id, and on failure shows a null name.
        mGetChannelInfoUseCaseUseCase?.subscribeChannelInfo(GetChannelInfoSubscriber(channel?.label),
                channel?.id?.toString())
    }

    fun getGroupDetails(groupId: Int, pullToRefresh: Boolean) {
        // Ids of 0 or below make no request and no view call. For example, groupId = 0 leaves the
        // sheet as it was. Valid ids are sent as strings.
        if (groupId > 0) {
            mGetGroupDetailsUseCase?.subscribeGroupDetailsByName(GroupDetailsSubscriber(),
                groupId.toString(), false, pullToRefresh)
        }
    }

    fun getLeaderOrAdminList(uid: Int, groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean, userType: String?) {
        // groupId and userType go to the subscriber as well as to the request, so that they can be
        // written onto the returned list.
        mGetLeaderOrAdminListUseCase?.subscribeMemberList(GetLeaderOrAdminListSubscriber(groupId, userType),
            uid, groupId, limit, offset, pullToRefresh, userType)
    }

    fun setGroupChannelView(groupChannelView: CardDetailGroupChannelBottomSheetView?) {
        this.groupChannelView = groupChannelView
    }

    fun setMemberListView(memberListView: GroupMemberListBottomSheetView?) {
        this.memberListView = memberListView
    }

    fun onStart() {
    }

    fun onStop() {
    }

    inner class GetChannelInfoSubscriber(var channelName: String?) : SingleSubscriber<Channel>() {
        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("GetChannelInfoSubscriber onError ==>> ${e?.message}")
            groupChannelView?.showChannelName(channelName)
        }

        override fun onSuccess(channel: Channel?) {
            groupChannelView?.showChannel(channel)
        }
    }

    inner class GroupDetailsSubscriber : SingleSubscriber<TeamListItem>() {
        override fun onError(error: Throwable) {
            // On failure the view gets showLoading, not an error call.
            groupChannelView?.showLoading()
            if (EdDataConstant.enableFlag) Timber.e("inside onError() of GroupDetailsSubscriber ==> Error : ${error.message}")
        }

        override fun onSuccess(team: TeamListItem?) {
            groupChannelView?.showTeam(team)
        }
    }

    inner class GetLeaderOrAdminListSubscriber(var mGroupId: Int,
                                               var requestType: String?) : SingleSubscriber<GroupMemberList>() {

        /**
         * Failures are ignored, so memberListView gets no call and a waiting sheet hears nothing.
         */
        override fun onError(e: Throwable) {}

        override fun onSuccess(groupMemberList: GroupMemberList?) {
            // A null list is not shown. Otherwise groupId and memberGroupType are written onto the
            // returned object before it is shown, so the view can tell which group and member type
            // the list belongs to.
            groupMemberList?.let {
                it.groupId = mGroupId
                it.memberGroupType = requestType
                memberListView?.showGroupMembers(it)
            }
        }

    }

}
