/*
 * Presenter for a group-member screen that loads group members (regular or pending), suggested
 * users and carousel cards, and invites, removes or changes the role of users. Each request passes
 * an inner SingleSubscriber to an injected use case, and that subscriber reports the outcome to
 * the view. The view lives in a nullable field set by attachView, and every call on it goes
 * through a safe call, so results that arrive with no view attached are dropped. Follow and
 * unfollow work differently: they return a Single for the caller to subscribe to.
 */
package com.galvatro.feature.groupMemberListV3.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.groupDetails.interactor.ChangeGroupUserRoleUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.groupMemberListV3.view.GroupMemberListV3View

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class GroupMemberListV3Presenter
/**
 * All use cases are nullable, and each call site reaches them through a safe call or null check,
 * so a missing use case makes its request a silent no-op.
 */
@Inject constructor(private val suggestedUsersUseCase: GetRecommendedUserList?,
                    @Named("followUser") private val followUserUseCase: FollowUser?,
                    private val groupMemberListUseCase: GetAllGroupMemberListUseCase?,
                    @Named("unFollowUser") private val unFollowUserUseCase: UnFollowUser?,
                    private val removeUserUseCase: RemoveUserFromGroupUseCase?,
                    private val inviteUserUseCase: InviteUserToGroupUseCase?,
                    private val changeRoleUseCase: ChangeGroupUserRoleUseCase?,
                    @Named("getCarouselsChannelList") private val carouselsUseCase: GetCarouselsChannelList?
) {

    // Set only by attachView and never cleared here.
    private var view: GroupMemberListV3View? = null


    // The use case takes uid before limit and offset, and requestSuggestedUsers orders
    // isPullToRefresh before uid, so positional callers must match each signature separately.
    private fun fetchSuggestedUsers(limit: Int, offset: Int, uid: Int, isPullToRefresh: Boolean, isOnlyTeamPeopleCarousel: Boolean) {
        if (suggestedUsersUseCase != null) {
            suggestedUsersUseCase.execute(GetSuggestedUsersSubscriber(), uid, limit, offset, isPullToRefresh, isOnlyTeamPeopleCarousel)
        }
    }

    private fun requestSuggestedUsers(limit: Int, offset: Int, isPullToRefresh: Boolean, uid: Int, isOnlyTeamPeopleCarousel: Boolean) {
        fetchSuggestedUsers(limit, offset, uid, isPullToRefresh, isOnlyTeamPeopleCarousel)
    }


    // Hides loading on both paths; the user list is forwarded as received, including null.
    inner class GetSuggestedUsersSubscriber: SingleSubscriber<List<User>?>() {
        override fun onSuccess(influencer: List<User>?) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.d("called GetSuggestedUsersSubscriber onSuccess !")
            }
            showUsers(influencer)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.d("called GetSuggestedUsersSubscriber onError !")
            }
            hideLoading()
            showError(DefaultErrorBundle(e as Exception))
            // Called after showError so the view can also reset its paging state when a page
            // fails.
            view?.onLoadMoreError()
        }
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    private fun showUsers(influencer: List<User>?) {
        view?.showInfluencers(influencer)
    }

    // An offline exception gets the dedicated network-error view; any other exception is turned
    // into text using the view's context, and a null message shows nothing.
    private fun showError(errorBundle: ErrorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.exception))
        view?.showNetworkError()
        else {
            val errorMessage: String? = ErrorMessageFactory.create(view?.getViewContext(), errorBundle.exception)
            errorMessage?.let { view?.showMessage(it) }
        }
    }

    // With a null inviteUserGroup no subscriber is created and null is passed, so no result
    // reaches the view through this presenter.
    fun changeUserRole(groupId: Int, inviteUserGroup: InviteUserGroup?) {
        changeRoleUseCase?.subscribeRoleChange(if (inviteUserGroup == null) null else ChangeGroupUserRoleSubscriber(groupId, inviteUserGroup),
                groupId, inviteUserGroup)
    }


    private fun showLoading() {
        view?.showLoading()
    }


    fun attachView(view: GroupMemberListV3View) {
        this.view = view
    }

    // Empty lifecycle hook.
    fun start() {
    }

    fun stop() {
    }

    // Cancels the work of every injected use case but leaves the view attached.
    fun unsubscribe() {
        suggestedUsersUseCase?.unsubscribe()
        followUserUseCase?.unsubscribe()
        unFollowUserUseCase?.unsubscribe()
        inviteUserUseCase?.unsubscribe()
        removeUserUseCase?.unsubscribe()
        groupMemberListUseCase?.unsubscribe()
        carouselsUseCase?.unsubscribe()
        changeRoleUseCase?.unsubscribe()
    }

    // Builds the Single without subscribing; it is null when no follow use case was injected, and
    // the suggested-people type is always sent.
    fun followUser(userId: Int, uid: Int): Single<ResponseResult>? = followUserUseCase?.createFollowUserSingle(
        userId, uid, EdDataConstant.peopleSuggestedType)

    fun unFollowUser(userId: Int, uid: Int): Single<ResponseResult>? = unFollowUserUseCase?.buildUseCaseSingle(
        userId, uid, EdDataConstant.peopleSuggestedType)

    // The full-screen loader shows only for a first page that is not a pull-to-refresh. For
    // example, offset 0 with pullToRefresh false shows it, while offset 20 or a refresh does not.
    fun fetchGroupMembers(uid: Int, groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean, userType: String?) {
        if (offset == 0 && !pullToRefresh )
            showLoading()
        groupMemberListUseCase?.subscribeMemberList(GetAllGroupMemberListSubscriber(userType), uid, groupId, limit, offset,
                pullToRefresh, userType)
    }

    // Keeps the requested userType so onSuccess can pick which member list to show.
    inner class GetAllGroupMemberListSubscriber(var userType: String?): SingleSubscriber<GroupMemberList?>() {

        override fun onSuccess(list: GroupMemberList?) {
            hideLoading()
            // Pending members are shown when the requested user type is "pending"
            val isPendingMember: Boolean = "pending".equals(userType, ignoreCase = true)
            // The match ignores case, so "PENDING" counts as pending, while a null userType does
            // not match and falls through to regular members.
            if (isPendingMember) {
                showUsers(list?.pendingMember?.users)
            } else {
                // A null response or a null section yields null, which is still passed to the
                // view.
                showUsers(list?.groupMember?.users)
            }

        }

        override fun onError(e: Throwable) {
            hideLoading()
            showError(DefaultErrorBundle(e as Exception))
            view?.onLoadMoreError()
        }
    }

    fun loadSuggestedUsers(limit: Int, offset: Int, refreshItem: Boolean, uid: Int, isOnlyTeamPeopleCarousel: Boolean) {
        requestSuggestedUsers(limit, offset, refreshItem, uid, isOnlyTeamPeopleCarousel)
    }



    // Same null rule as changeUserRole: no invitation data means no subscriber and no callback.
    fun sendInvitation(groupId: Int, inviteUserGroup: InviteUserGroup?) {
        inviteUserUseCase?.executeInviteUser(if (inviteUserGroup == null) null else SentInvitationSubscriber(groupId, inviteUserGroup),
                groupId, inviteUserGroup)
    }

    // Reports success or failure together with the InviteUserGroup, so the view knows which entry
    // the result belongs to.
    inner class SentInvitationSubscriber(private val groupId: Int, private val currentUser: InviteUserGroup): SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(t: ResponseResult?) {
            view?.showInviteResult(true, currentUser)
        }

        override fun onError(error: Throwable) {
            view?.showInviteResult(false, currentUser)
        }
    }
    // Mirrors SentInvitationSubscriber but reports through showInviteUpdateResult.
    inner class ChangeGroupUserRoleSubscriber(private val groupId: Int, private val currentUser: InviteUserGroup): SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(t: ResponseResult?) {
            view?.showInviteUpdateResult(true, currentUser)
        }

        override fun onError(error: Throwable) {
            view?.showInviteUpdateResult(false, currentUser)
        }
    }

    fun loadCarousel(userId: Int, uid: Int, carouselId: String?, refreshItem: Boolean, limit: Int, offset: Int, isFilterByLanguage: Boolean, carouselType: String?) {
        // Same first-page loader rule as fetchGroupMembers.
        if (offset == 0 && !refreshItem)
            showLoading()
        carouselsUseCase?.subscribeCarouselsChannels(CustomCarouselDataSubscriber(), userId, uid,
            carouselId, limit, offset, isFilterByLanguage,
                null , carouselType)
    }


    inner class CustomCarouselDataSubscriber : SingleSubscriber<CardInnerModel?>() {
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            hideLoading()
            // A null model hides the loader and shows no cards.
            if (cardInnerModel != null) {
                view?.showCardList(cardInnerModel.cards)
            }
        }

        override fun onError(e: Throwable) {
            hideLoading()
            showError(DefaultErrorBundle(e as Exception))
            view?.onLoadMoreError()
        }
    }

    fun removeUsers(groupId: Int, selectedUserList: List<User>, isPending: Boolean) {
        // Skipped entirely when no remove use case was injected.
        removeUserUseCase?.run {
            // Ids are collected in the order of selectedUserList. An empty selection still sends a
            // request, with an empty id list.
            val list = ArrayList<Int>()
            for (item in selectedUserList){
                item?.run {
                    list.add(this.id)
                }
            }

            // The full User list is handed to the subscriber, not just the ids, so the view gets
            // back the exact objects it selected.
            executeRemoveUsersFromGroup(RemoveUserSubscriber(selectedUserList), groupId, list, isPending)
        }
    }


    // Both outcomes return the same selected users, so the view can either drop them or restore
    // them.
    inner class RemoveUserSubscriber(mSelectedUserList: List<User>): SingleSubscriber<ResponseResult>() {

        var selectedUsers = mSelectedUserList
        override fun onSuccess(t: ResponseResult?) {
            view?.showMemberRemoved(true, selectedUsers)
        }

        override fun onError(error: Throwable) {
            view?.showMemberRemoved(false, selectedUsers)
        }
    }

}
