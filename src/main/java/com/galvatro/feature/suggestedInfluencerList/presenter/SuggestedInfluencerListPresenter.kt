/*
 * Drives a suggested-people screen. Each public fetch starts one of seven nullable use cases with
 * a fresh inner SingleSubscriber, and that subscriber pushes results or errors back to the
 * attached view. attachView has to come first, because every callback goes through the nullable
 * view field and is dropped while it is null. followUser and unFollowUser do not use a subscriber;
 * they hand their Single back to the caller, and dispose unsubscribes every use case in one step.
 */
package com.galvatro.feature.suggestedInfluencerList.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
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
import com.galvatro.feature.suggestedInfluencerList.view.SuggestedInfluencerListView

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class SuggestedInfluencerListPresenter
@Inject
constructor(private val getRecommendedUserList:GetRecommendedUserList?,
            @Named("followUser")private val followUserUseCase:FollowUser?,
            private val groupMemberListUseCase: GetAllGroupMemberListUseCase?,
            @Named("unFollowUser")private val unFollowUserUseCase:UnFollowUser?,
            private val removeUserFromGroupUseCase: RemoveUserFromGroupUseCase?,
            private val inviteUserToGroupUseCase: InviteUserToGroupUseCase?,
            @Named("getCarouselsChannelList")private val carouselsChannelListUseCase:GetCarouselsChannelList?) {

    // Set only by attachView and never cleared here. Every call on it is a safe call, so results
    // that arrive before attachView are dropped.
    private var view:SuggestedInfluencerListView?=null
    fun onResume() {
    }

    fun onPause() {
    }

    // Calls unsubscribe on each injected use case. The safe calls skip any use case that was not
    // injected.
    fun dispose() {
        getRecommendedUserList?.unsubscribe()
        followUserUseCase?.unsubscribe()
        unFollowUserUseCase?.unsubscribe()
        inviteUserToGroupUseCase?.unsubscribe()
        removeUserFromGroupUseCase?.unsubscribe()
        groupMemberListUseCase?.unsubscribe()
        carouselsChannelListUseCase?.unsubscribe()
    }

    fun attachView(view: SuggestedInfluencerListView) {
        this.view= view
    }

    private fun fetchSuggestedUsers(limit: Int, offset: Int,
                                    requestedForUserId: Int, firstRequest: Boolean, isOnlyTeamPeopleCarousel: Boolean) {
        getRecommendedUserList?.execute(GetSuggestedUsersSubscriber(), requestedForUserId, limit, offset, firstRequest, isOnlyTeamPeopleCarousel)
    }

    // Returns the Single for the caller to subscribe to and react on, and the view is not told of
    // the result here. It is null when no follow use case is injected.
    fun followUser(userId: Int,requestedForUserId: Int): Single<ResponseResult>? {
        return followUserUseCase?.createFollowUserSingle(userId, requestedForUserId, EdDataConstant.peopleSuggestedType)
    }

    // Mirrors followUser and passes the same suggestion type constant; the presenter makes no view
    // callback for it either.
    fun unFollowUser(userId: Int,requestedForUserId: Int): Single<ResponseResult>? {
        return unFollowUserUseCase?.buildUseCaseSingle(userId, requestedForUserId, EdDataConstant.peopleSuggestedType)
    }

    fun fetchGroupMembers(requestedFromUserId: Int, groupId: Int, limit: Int, offset: Int, firstRequest: Boolean, userType: String?) {
        // The spinner shows only for page one of a request that is not the first. Offset 0 with
        // firstRequest false shows it; offset 0 with firstRequest true, or offset 20, does not.
        if (offset == 0 && !firstRequest)
            showLoading()
        groupMemberListUseCase?.subscribeMemberList(GetAllGroupMemberListSubscriber(userType),requestedFromUserId,groupId,limit,offset,firstRequest,userType)
    }

    fun loadSuggestedUsers(limit: Int, offset: Int,loadMore: Boolean, uid: Int, isOnlyTeamPeopleCarousel: Boolean) {
        fetchSuggestedUsersWithRefresh(limit, offset, loadMore, uid, isOnlyTeamPeopleCarousel)
    }

    private fun fetchSuggestedUsersWithRefresh(limit: Int, offset: Int,loadMore: Boolean, uid: Int, isOnlyTeamPeopleCarousel: Boolean) {
        // loadMore is passed straight through as firstRequest, so true gives true and false gives
        // false.
        if (loadMore) {
            fetchSuggestedUsers(limit, offset, uid, true, isOnlyTeamPeopleCarousel)
        } else {
            fetchSuggestedUsers(limit, offset, uid, false, isOnlyTeamPeopleCarousel)
        }
    }

    fun inviteUserToGroup(groupId: Int,inviteUserGroup: InviteUserGroup?){
        // A subscriber is built only when inviteUserGroup is non-null. When it is null the use
        // case receives a null subscriber, and this presenter never calls onInviteResult.
        inviteUserToGroupUseCase?.executeInviteUser(if(inviteUserGroup==null) null else SentInvitationSubscriber(groupId,inviteUserGroup),groupId,inviteUserGroup)
    }

    fun fetchCarouselData( requestedFromUserId: Int, channelId: Int, carouselId: String?,firstRequest: Boolean, limit: Int, offset: Int,filterByLanguage:Boolean,carouselType:String?){
        if(offset==0 && !firstRequest){
            showLoading()
        }
        // The spinner rule matches fetchGroupMembers. The argument before carouselType is always
        // passed as null.
        carouselsChannelListUseCase?.subscribeCarouselsChannels(CustomCarouselDataSubscriber(),requestedFromUserId,channelId,carouselId,limit,offset,filterByLanguage,null,carouselType)
    }


    fun removeUsersFromGroup(groupId: Int,selectedUserList: List<User>,isPending: Boolean){
        // Ids are gathered in list order into a new ArrayList, so users with ids 4 and 9 give [4,
        // 9]. The subscriber keeps the User list itself, so the view gets the same objects back.
        removeUserFromGroupUseCase?.executeRemoveUsersFromGroup(RemoveUserSubscriber(selectedUserList),groupId,ArrayList<Int>()
                .apply {
                    selectedUserList.forEach {
                        it?.let { add(it.id) }
                    }
                }, isPending)

    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    private fun showLoading() {
        view?.showLoading()
    }

    // A no-data exception is shown as the empty state. Any other exception becomes text through
    // ErrorMessageFactory, which gets a null context when no view is attached.
    private fun showError(errorBundle: ErrorBundle) {
        if (EdDomainUtility.isNoDataException(errorBundle.exception)){
            view?.showEmptyState()
        }
        else {
            val message = ErrorMessageFactory.create(view?.getContext(), errorBundle.exception)
            view?.showMessage(message)
        }
    }

    private fun showInfluencers(influencers: List<User>?){
        view?.showInfluencers(influencers)
    }

    inner class GetSuggestedUsersSubscriber: SingleSubscriber<List<User>>() {

        /**
         * Loading is hidden before the list is shown, and a null list is passed on to the view
         * unchanged.
         */
        override fun onSuccess(influencer: List<User>?) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.d("called GetSuggestedUsersSubscriber onSuccess !")
            }
            showInfluencers(influencer)
        }

        /**
         * Unlike onSuccess, the error path also dismisses any dialog on the view after the error
         * is shown.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.d("called GetSuggestedUsersSubscriber onError !")
            }
            hideLoading()
            showError(DefaultErrorBundle(e as java.lang.Exception))
            view?.dismissDialog()
        }
    }

    inner class GetAllGroupMemberListSubscriber(var userType: String?): SingleSubscriber<GroupMemberList>() {

        override fun onSuccess(groupMemberList: GroupMemberList?) {
            hideLoading()
            // The match ignores case, so "Pending" picks the pendingMember users. Any other value,
            // null included, picks the groupMember users.
            if("pending".equals(userType,true)) {
                showInfluencers(groupMemberList?.pendingMember?.users)
            }
            else showInfluencers(groupMemberList?.groupMember?.users)
        }

        override fun onError(e: Throwable) {
            hideLoading()
            showError(DefaultErrorBundle(e as java.lang.Exception))
            view?.dismissDialog()
        }
    }


    // Neither callback touches loading. Both return the same selected users to the view together
    // with a success flag.
    inner class RemoveUserSubscriber(var selectedUserList: List<User>):SingleSubscriber<ResponseResult>(){

        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onUserListUpdated(true,selectedUserList)

        }

        override fun onError(throwable: Throwable) {
            view?.onUserListUpdated(false,selectedUserList)
        }
    }

    // Reports the outcome with the original InviteUserGroup, so the view can tell which invitation
    // finished.
    inner class SentInvitationSubscriber(private val groupId: Int,private val inviteUserGroup: InviteUserGroup): SingleSubscriber<ResponseResult>(){
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onInviteResult(true,inviteUserGroup)
        }

        override fun onError(throwable: Throwable) {
            view?.onInviteResult(false,inviteUserGroup)
        }
    }

    inner class CustomCarouselDataSubscriber: SingleSubscriber<CardInnerModel>() {
        /**
         * A null model only hides loading; otherwise its cards are passed to the view.
         */
        override fun onSuccess(t: CardInnerModel?) {
            hideLoading()
            t?.let {
                view?.showCards(it.cards)
            }
        }

        override fun onError(error: Throwable) {
            hideLoading()
            showError(DefaultErrorBundle(error as java.lang.Exception))
            view?.dismissDialog()
        }
    }
}
