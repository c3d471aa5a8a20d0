/*
 * Presenter for a group details screen that routes RxJava Single use cases to two nullable views:
 * detailsView for group-level state (team, membership, invites, members, comments) and
 * cardListView for card, channel and carousel content. Each load or action method builds a fresh
 * inner SingleSubscriber that captures the request's parameters and hands it to a use case. The
 * subscriber's callbacks then report the outcome to the matching view, usually passing null or
 * false on error. Results that arrive before setDetailsView/setCardListView are called are dropped
 * by the safe calls. unsubscribeAll cancels every injected use case.
 */
package com.galvatro.feature.groupDetailsCardV2.view.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PostComment
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.groupDetails.view.GroupChannelAndCardListView
import com.galvatro.feature.groupDetailsCardV2.view.GroupDetailsViewV2
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class GroupDetailsV2Presenter @Inject constructor(private val mGetGroupDetailsUseCase: GetGroupDetailsUseCase,
        private val mGetGroupCardListUseCase: GetGroupCardListUseCase,
        @Named("getCarouselsChannelList") private val mGetCarouselsChannelList: GetCarouselsChannelList,
        private val mGetGroupChannelListUseCase: GetGroupChannelListUseCase,
        private val mGetChannelFeaturedCardListUseCase: GetChannelFeaturedCardListUseCase,
        private val mLikeCardUseCase: LikeCard, private val mUnLikeCardUseCase: UnLikeCard,
        private val mFollowChannelUseCase: FollowChannel, private val mUnFollowChannelUseCase: UnFollowChannel,
        private val mDeleteCardUseCase: DeleteCard, private val mPromoteCardUseCase: PromoteCardUseCase, private val mUnPromoteCardUseCase: UnPromoteCardUseCase,
        private val mJoinLeaveGroupUseCase: JoinLeaveGroupUseCase, private val mAcceptDeclineGroupInviteUseCase: AcceptDeclineGroupInviteUseCase,
        private val mBookmarkCardUseCase: BookmarkCard, private val mUnBookmarkCardUseCase: UnBookmarkCard,
        private val mDeleteGroupUseCase: DeleteGroupUseCase, private val markUserContentInCompletions: MarkUserContentInCompletions?,
        private val mContentAnalyticsUseCase: ContentAnalyticsUseCase?, private val mOfflineContentUseCase: OfflineContentUseCase?,
        private val mGetUserSuggestionList: GetUserSuggestionList?, private val mGroupFeedPostComment: GroupFeedPostComment?,
        private val mGetLeaderOrAdminListUseCase: GetAllGroupMemberListUseCase?, private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase,
        @Named("getCard") private val mGetCardUseCase: GetCard) {

    // Receives group-level results. It stays null until setDetailsView runs, so every callback
    // uses a safe call and silently drops results when no view is attached.
    private var detailsView: GroupDetailsViewV2? = null
    // Receives card, channel and carousel results. It is null until setCardListView runs, with the
    // same drop-on-null behaviour as detailsView.
    private var cardListView: GroupChannelAndCardListView? = null

    // Lifecycle hook with no work; pending requests are cancelled only through unsubscribeAll.
    fun onStart() {

    }

    fun onStop() {

    }

    // Used by acceptGroupInvitation. Any successful group-details response counts as success
    // whatever its content, and the outcome is reported through showLeaveResult rather than an
    // invite-specific view method.
    inner class GetGroupAcceptInvitation : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            detailsView?.showLeaveResult(true)
        }

        override fun onError(throwable: Throwable) {
            detailsView?.showLeaveResult(false)
        }
    }

    // Errors map to showTeam(null), the same signal loadGroupDetails sends for a non-positive id,
    // so the view has a single "no team" path.
    inner class GroupDetailsSubscriber : SingleSubscriber<TeamListItem>() {

        override fun onSuccess(teamListItem: TeamListItem) {
            detailsView?.showTeam(teamListItem)
        }

        override fun onError(error: Throwable) {
            detailsView?.showTeam(null)
        }
    }

    // Each request gets its own subscriber holding the requested card type. The view can then
    // place a result, or the null that signals failure, in the section of that type.
    inner class GroupCardListSubscriber(var cardType: String) : SingleSubscriber<CardInnerModel>() {

        override fun onSuccess(cardInnerModel: CardInnerModel) {
            cardListView?.showCardOfType(cardInnerModel, cardType)
        }

        override fun onError(error: Throwable) {
            cardListView?.showCardOfType(null, cardType)
        }
    }

    // On failure, showChannels receives null instead of an error, so the view must treat null as
    // "no channels".
    inner class GroupChannelListSubscriber : SingleSubscriber<ChannelInnerModel>() {

        override fun onSuccess(channelList: ChannelInnerModel) {
            cardListView?.showChannels(channelList)
        }

        override fun onError(error: Throwable) {
            cardListView?.showChannels(null)
        }
    }


    // Captures the card type label at creation, so the view knows which carousel a featured-card
    // result or failure belongs to.
    inner class GetFeaturedCardSubscriber(mDefaultLabel: String) : SingleSubscriber<CardInnerModel>() {

        var cardType: String = mDefaultLabel

        override fun onSuccess(channelList: CardInnerModel) {
            cardListView?.showCarouselCard(channelList, cardType)
        }

        override fun onError(e: Throwable) {
            // Logging here and throughout is gated by EdDataConstant.enableFlag. When the flag is
            // off, errors that only log leave no trace at all.
            if (EdDataConstant.enableFlag) Timber.e("GetChannelCardSubscriber onError ==>> %s", e.message)
            cardListView?.showCarouselCard(null, cardType)
        }
    }

    // Echoes whether the request was a join or a leave alongside the success flag, because one
    // view method handles both directions.
    inner class JoinLeaveGroupSubscriber(private val mIsJoinRequest: Boolean) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            detailsView?.showJoinResult(mIsJoinRequest, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("JoinLeaveGroupSubscriber onError ==>> %s", e.message)
            detailsView?.showJoinResult(mIsJoinRequest, false)
        }
    }

    // Carries whether the user accepted or declined, so showRequestResult can word its outcome.
    inner class AcceptDeclineGroupInviteSubscriber(private val isAcceptRequest: Boolean) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            detailsView?.showRequestResult(isAcceptRequest, true)
        }

        override fun onError(e: Throwable?) {
            // The view learns of a failure only when the throwable is non-null and has message
            // text. For example, an error whose message is null or blank produces no callback at
            // all.
            if (e.isNotNull() && PresentationUtility.hasText(e?.message)) {
                if (EdDataConstant.enableFlag) Timber.e("AcceptDeclineGroupInviteSubscriber onError ==>> %s", e?.message)
                detailsView?.showRequestResult(isAcceptRequest, false)
            }
        }
    }

    // The success text is supplied by the caller of deleteCard. Errors are turned into a
    // user-facing message through DefaultErrorBundle.
    inner class DeleteCardSubscriber(var deletedSuccessfulMessage: String) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag) Timber.e("deleteCardSubscriber onSuccess ==>> Card deleted successfully")
            cardListView?.showDeleteSuccess(deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("deleteCardSubscriber onError ==>> ${e.message}")
            // The safe cast passes null to DefaultErrorBundle when the throwable is not an
            // Exception, such as an Error.
            cardListView?.showMessage(DefaultErrorBundle(e as? Exception).errorMessage)
        }
    }

    // Reports only a boolean outcome; the group id is not echoed back.
    inner class DeleteGroupSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            detailsView?.showDeleteResult(true)
        }

        override fun onError(error: Throwable) {
            detailsView?.showDeleteResult(false)
        }
    }

    // Keeps the card so the view can mark it official on success. Failures are only logged and the
    // view is not told.
    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag) Timber.d("PromoteCardSubscriber onSuccess")
            cardListView?.showOfficialStatus(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("PromoteCardSubscriber onError ==>> ${e.message}")
        }
    }

    // Mirror of PromoteCardSubscriber: success clears the official status, and failure is only
    // logged.
    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag) Timber.d("UnPromoteCardSubscriber onSuccess")
            cardListView?.showOfficialStatus(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("UnPromoteCardSubscriber onError ==>> %s", e.message)
        }
    }

    // Passes the originating tab back with the data so the view can fill the right carousel tab.
    // Failure sends null data for that tab.
    inner class CustomCarouselDataSubscriber(var groupCarouselsTab: GroupCarouselsTab) : SingleSubscriber<CardInnerModel>() {

        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            cardListView?.showCarouselTab(cardInnerModel, groupCarouselsTab)
        }

        override fun onError(e: Throwable) {
            cardListView?.showCarouselTab(null, groupCarouselsTab)
        }
    }

    // On success, asks cardListView to delete the card, handing it the pathway analytics and the
    // caller's delete message. On failure it only logs, so the card is not removed.
    inner class JourneyPathwayAnalyticSubscriber(var card: Card?, var deleteMsg: String?) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {

        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            cardListView?.deleteCard(card, contentAnalytics, deleteMsg)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> ${e?.message}")

        }
    }

    // Sending analytics is fire-and-forget; both outcomes are only logged.
    inner class ContentAnalyticsSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) Timber.d("ContentAnalyticsSubscriber onSuccess ==>> ")
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("inside ContentAnalyticsSubscriber Error: ${error?.message}")
        }
    }

    // Forwards the offline download status to the caller's callback, not to a view. Errors pass
    // null as the callback's first argument together with the throwable.
    inner class OfflineContentStatusSubscriber(private val callback: ApiCallback<Int>?) : SingleSubscriber<Int?>() {
        override fun onSuccess(downloadStatus: Int?) {
            callback?.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {
            callback?.onError(null, error)
        }

    }

    // Results of searchUsers go to detailsView. Errors are only logged, so a failed search leaves
    // the previous list on screen.
    inner class UserSelectionListSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(userList: List<User>?) {
            detailsView?.showUsers(userList)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("inside UserSelectionListSubscriber Error: ${error?.message}")
        }
    }

    // Shows the newly posted comment; a failed post is only logged.
    inner class PostTeamFeedCommentSubscriber : SingleSubscriber<Comment>() {
        override fun onSuccess(comment: Comment?) {
            detailsView?.showComment(comment)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("inside PostTeamFeedCommentSubscriber Error: ${error?.message}")
        }
    }

    // Used by markCardAsComplete. Success reports the result and forces the card's completion flag
    // to false; failure reports a null result and leaves completion untouched.
    inner class MarkAsInCompleteCardSubscriber(var card: Card?) : SingleSubscriber<MarkAsComplete>() {

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (EdDataConstant.enableFlag) Timber.d("Mark as incomplete successful")
            cardListView?.showMarkAsCompleteResult(card, markAsComplete)
            cardListView?.updateCardCompletion(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Mark as incomplete onError ==>> %s", e.message)
            cardListView?.showMarkAsCompleteResult(card, null)
        }
    }

    // Used by loadAdminList. It stamps the request's groupId and requestType onto the returned
    // list, mutating that object, before passing it to showPendingMembers.
    inner class GetAdminListSubscriber(var groupId: Int, var requestType: String?) : SingleSubscriber<GroupMemberList>() {

        override fun onSuccess(groupMemberList: GroupMemberList?) {
            // A null list is ignored, so the view receives nothing.
            if (groupMemberList != null) {
                groupMemberList.apply {
                    this.groupId = this@GetAdminListSubscriber.groupId
                    this.memberGroupType = this@GetAdminListSubscriber.requestType
                }
                detailsView?.showPendingMembers(groupMemberList)
            }
        }

        /**
         * Errors are swallowed without logging or notifying the view.
         */
        override fun onError(e: Throwable) {
        }
    }


    // Used by loadAllMemberList. It stamps groupId and requestType onto the list like the other
    // member subscribers, then passes it to showAdminMembers.
    inner class GetAllMemberListSubscriber(var groupId: Int, var requestType: String?) : SingleSubscriber<GroupMemberList>() {

        override fun onSuccess(groupMemberList: GroupMemberList?) {
            if (groupMemberList != null) {
                groupMemberList.apply {
                    this.groupId = this@GetAllMemberListSubscriber.groupId
                    this.memberGroupType = this@GetAllMemberListSubscriber.requestType
                }
                detailsView?.showAdminMembers(groupMemberList)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("inside GetAllMemberListSubscriber Error: ${e.message}")
        }
    }

    // Used by loadLeaderList. It stamps the same fields and passes the list to showMemberList; its
    // errors are swallowed without logging.
    inner class GetLeaderListSubscriber(var groupId: Int, var requestType: String?) : SingleSubscriber<GroupMemberList>() {

        override fun onSuccess(groupMemberList: GroupMemberList?) {
            if (groupMemberList != null) {
                groupMemberList.apply {
                    this.groupId = this@GetLeaderListSubscriber.groupId
                    this.memberGroupType = this@GetLeaderListSubscriber.requestType
                }
                detailsView?.showMemberList(groupMemberList)
            }
        }

        override fun onError(e: Throwable) {

        }
    }

    // Both use cases go to the builder, and isAddRequest picks which one runs. The outcome reaches
    // apiRequestCallback, not the views.
    fun executeBookmark(cardId: String, cardType: String, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .bookmarkCard(mBookmarkCardUseCase)
                .unBookmarkCard(mUnBookmarkCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(isBookmarkRequest)
                .build().executeBookmark()
    }

    // Same pattern as executeBookmark, using the like and unlike use cases.
    fun executeLike(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .likeCard(mLikeCardUseCase)
                .unLikeCard(mUnLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(isLikeRequest)
                .build().executeLike()
    }

    // The builder gets both follow and unfollow use cases, and isFollowingRequest selects one.
    // Results go to apiRequestCallback.
    fun followOrUnfollowChannel(channelId: Int, uid: Int, isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        ChannelFollowUnFollowExecute.Builder()
                .channelId(channelId)
                .followChannel(mFollowChannelUseCase)
                .unFollowChannel(mUnFollowChannelUseCase)
                .uid(uid)
                .isFollowingRequest(isFollowingRequest)
                .apiRequestCallback(apiRequestCallback)
                .build()
                .execute()
    }


    // The id is sent as a string to subscribeGroupDetailsByName. A non-positive id makes no
    // request and reports showTeam(null) at once; for example, groupId 0 yields an empty team.
    fun loadGroupDetails(groupId: Int, isNewResponse: Boolean, pullToRefresh: Boolean) {
        if (groupId > 0) {
            mGetGroupDetailsUseCase.subscribeGroupDetailsByName(GroupDetailsSubscriber(), groupId.toString(), isNewResponse, pullToRefresh)
        } else {
            detailsView?.showTeam(null)
        }
    }

    // The type is both a query parameter and the key the subscriber reports back under, so the
    // view can match the result to the section that asked for it.
    fun loadGroupCards(groupId: Int, type: String, limit: Int, offset: Int, isFilterByLanguage: Boolean, pullToRefresh: Boolean) {
        mGetGroupCardListUseCase.subscribeGroupCards(GroupCardListSubscriber(type), groupId, type, limit, offset, isFilterByLanguage, pullToRefresh)
    }

    fun loadGroupChannels(groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        mGetGroupChannelListUseCase.subscribeGroupChannels(GroupChannelListSubscriber(), groupId, limit, offset, pullToRefresh)
    }

    // The tab's numeric id is sent as a string, and the tab object itself rides along in the
    // subscriber.
    fun loadCustomCarousel(userId: Int, uid: Int, groupCarouselsTab: GroupCarouselsTab, limit: Int, offset: Int, isFilterByLanguage: Boolean, tabName: String?, carouselType: String?) {
        mGetCarouselsChannelList.subscribeCarouselsChannels(CustomCarouselDataSubscriber(groupCarouselsTab), userId, uid, groupCarouselsTab.id.toString(), limit, offset, isFilterByLanguage, tabName, carouselType)
    }

    fun loadFeaturedCards(channelId: Int, cardType: String, limit: Int, offset: Int) {
        mGetChannelFeaturedCardListUseCase.subscribeFeaturedChannelCards(GetFeaturedCardSubscriber(cardType), channelId, cardType, limit, offset)
    }

    // Result goes to showRequestResult, but only for errors that carry a message (see
    // AcceptDeclineGroupInviteSubscriber).
    fun acceptOrDeclineInvite(groupId: Int, isAcceptRequest: Boolean) {
        mAcceptDeclineGroupInviteUseCase.subscribeAcceptDecline(AcceptDeclineGroupInviteSubscriber(isAcceptRequest), groupId, isAcceptRequest)
    }

    // Calls the group-details use case's subscribeGroupDetails, not the accept/decline use case.
    // Success or failure is reported through showLeaveResult.
    fun acceptGroupInvitation(groupId: Int) {
        mGetGroupDetailsUseCase.subscribeGroupDetails(GetGroupAcceptInvitation(), groupId)
    }

    // All three member loaders share mGetLeaderOrAdminListUseCase with identical arguments. Only
    // the subscriber differs, and it decides which view method receives the list. If the use case
    // was not injected, nothing happens.
    fun loadAllMemberList(uid: Int, groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean, userType: String?) {
        mGetLeaderOrAdminListUseCase?.subscribeMemberList(GetAllMemberListSubscriber(groupId, userType), uid, groupId, limit, offset, pullToRefresh, userType)
    }

    fun loadLeaderList(uid: Int, groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean, userType: String?) {
        mGetLeaderOrAdminListUseCase?.subscribeMemberList(GetLeaderListSubscriber(groupId, userType), uid, groupId, limit, offset, pullToRefresh, userType)
    }

    fun loadAdminList(uid: Int, groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean, userType: String?) {
        mGetLeaderOrAdminListUseCase?.subscribeMemberList(GetAdminListSubscriber(groupId, userType), uid, groupId, limit, offset, pullToRefresh, userType)
    }

    // Fire-and-forget analytics; a no-op when the use case was not injected.
    fun sendContentAnalytics(groupId: String, type: String) {
        mContentAnalyticsUseCase?.execute(ContentAnalyticsSubscriber(), groupId, type)
    }

    // Returns an unsubscribed Single that the caller must subscribe to, or null when uid is null,
    // in which case no request is built.
    fun requestFollowChannel(channelId: Int, uid: Int?): Single<ResponseResult>? {
        return uid?.let { mFollowChannelUseCase.followChannel(channelId, it) }
    }

    fun requestUnfollowChannel(channelId: Int, uid: Int?): Single<ResponseResult>? {
        return uid?.let { mUnFollowChannelUseCase.unfollow(channelId, it) }
    }

    // Picks bookmark or unbookmark by the flag and returns the unsubscribed Single. Unlike
    // executeBookmark, nothing runs until the caller subscribes.
    fun requestBookmark(cardId: String, cardType: String, isBookmarkRequest: Boolean): Single<ResponseResult>? {
        return if (isBookmarkRequest) {
            mBookmarkCardUseCase.buildUseCaseSingle(cardId, cardType)
        } else {
            mUnBookmarkCardUseCase.buildUseCaseSingle(cardId, cardType)
        }
    }

    // Call before any detail loads, since earlier results are dropped.
    fun setDetailsView(view: GroupDetailsViewV2) {
        detailsView = view
    }

    // Call before any card or channel loads, since earlier results are dropped.
    fun setCardListView(view: GroupChannelAndCardListView) {
        cardListView = view
    }

    // isFromDatabase and uid go straight to the use case, and the message is shown only on
    // success.
    fun deleteCard(cardId: String, uid: Int, isFromDatabase: Boolean, deletedSuccessfulMessage: String) {
        mDeleteCardUseCase.executeDeleteCard(DeleteCardSubscriber(deletedSuccessfulMessage), cardId, uid, isFromDatabase)
    }

    // A non-positive id is ignored silently with no view callback, unlike loadGroupDetails, which
    // reports a null team.
    fun deleteGroup(groupId: Int) {
        if (groupId > 0) {
            mDeleteGroupUseCase.execute(DeleteGroupSubscriber(), groupId)
        }
    }

    // Cancels every injected use case, skipping the nullable ones that are absent. The inner
    // subscribers hold a reference to this presenter and, through it, to the views, so this should
    // run when the screen goes away.
    fun unsubscribeAll() {
        mGetGroupDetailsUseCase.unsubscribe()
        mGetGroupCardListUseCase.unsubscribe()
        mGetGroupChannelListUseCase.unsubscribe()
        mGetChannelFeaturedCardListUseCase.unsubscribe()
        mJoinLeaveGroupUseCase.unsubscribe()
        mFollowChannelUseCase.unsubscribe()
        mUnFollowChannelUseCase.unsubscribe()
        mGetCarouselsChannelList.unsubscribe()
        mLikeCardUseCase.unsubscribe()
        mUnLikeCardUseCase.unsubscribe()
        mDeleteCardUseCase.unsubscribe()
        mUnPromoteCardUseCase.unsubscribe()
        mBookmarkCardUseCase.unsubscribe()
        mUnBookmarkCardUseCase.unsubscribe()
        mAcceptDeclineGroupInviteUseCase.unsubscribe()
        markUserContentInCompletions?.unsubscribe()
        mContentAnalyticsUseCase?.unsubscribe()
        mOfflineContentUseCase?.unsubscribe()
        mGetUserSuggestionList?.unsubscribe()
        mGroupFeedPostComment?.unsubscribe()
        mGetLeaderOrAdminListUseCase?.unsubscribe()
        journeyPathwayAnalyticsUseCase.unsubscribe()
        mDeleteGroupUseCase.unsubscribe()
        mPromoteCardUseCase.unsubscribe()
        mGetCardUseCase.unsubscribe()
    }

    // The card object travels in the subscriber so the view can update that exact card; only its
    // id is sent.
    fun promoteCard(card: Card) {
        mPromoteCardUseCase.execute(PromoteCardSubscriber(card), card.id)
    }

    // Mirror of promoteCard, using subscribeUnPromoteCard.
    fun unpromoteCard(card: Card) {
        mUnPromoteCardUseCase.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
    }

    // The join/leave flag both selects the request and is echoed back to showJoinResult.
    fun joinOrLeaveGroup(groupId: Int, isJoinRequest: Boolean) {
        mJoinLeaveGroupUseCase.executeJoinOrLeaveGroup(JoinLeaveGroupSubscriber(isJoinRequest), groupId, isJoinRequest)
    }

    // A null card still issues the request with a null id. The subscriber sets the card's
    // completion to false on success.
    fun markCardAsComplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        markUserContentInCompletions?.execute(MarkAsInCompleteCardSubscriber(card), card?.id, isMarkAsCompleteV2, contextType, contextId)
    }

    // Builds a PostComment with only the message set. The remaining literal arguments go to the
    // use case unchanged.
    fun postGroupFeedComment(message: String, groupId: Int, uid: Int) {
        val comment = PostComment()
        comment.message = message
        mGroupFeedPostComment?.subscribePostComment(PostTeamFeedCommentSubscriber(), groupId, comment, true, uid, 0)
    }

    // The query is URL-encoded as UTF-8 before being sent; for example, "a b&c" becomes "a+b%26c".
    // Every Java platform must support UTF-8, so the catch is not expected to run.
    fun searchUsers(query: String, fromUserTeams: Boolean) {
        try {
            val searchTerm: String = URLEncoder.encode(query, "UTF-8")
            mGetUserSuggestionList?.execute(UserSelectionListSubscriber(), 20, searchTerm, 0, fromUserTeams)
        } catch (e: UnsupportedEncodingException) {
            if (EdDataConstant.enableFlag) Timber.e("UnsupportedEncodingException: $e")
        }
    }

    // The status goes to the supplied callback via OfflineContentStatusSubscriber; a no-op when
    // the use case is absent.
    fun fetchOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        mOfflineContentUseCase?.getOfflineContentStatus(OfflineContentStatusSubscriber(callback), cardId, uid)
    }

    // The card's id, possibly null, and the paging values are sent; limit and offset default to
    // the first ten results.
    fun fetchJourneyPathwayAnalytics(card: Card?, deleteMsg: String?, limit: Int = 10, offset: Int = 0, isPullToRefresh: Boolean = false) {
        journeyPathwayAnalyticsUseCase.execute(JourneyPathwayAnalyticSubscriber(card, deleteMsg), card?.id, limit, offset)
    }

    // The result is delivered through PathwayCardInfoSubscription to the given callback rather
    // than to either view.
    fun fetchPathwayCardInfo(pathwayId: String?, uid: Int, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
        mGetCardUseCase?.loadCard(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId, true, uid, null)
    }

    // Cancels only the user search, leaving all other requests running.
    fun cancelUserSuggestionList() {
        mGetUserSuggestionList?.unsubscribe()
    }
}
