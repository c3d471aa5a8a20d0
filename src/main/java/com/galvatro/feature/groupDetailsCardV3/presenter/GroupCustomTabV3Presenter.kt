/*
 * Presenter for a group detail tab. It turns screen requests (load cards, channels or a carousel,
 * promote, delete, mark complete, like, bookmark, follow) into calls on injected use cases. Each
 * request creates a fresh inner SingleSubscriber that carries its context, such as card type, tab,
 * card or message, and routes the outcome to the shared `view` field or to a caller-supplied
 * callback. Because view calls use `view?.`, attachView must run before results arrive or those
 * results are dropped, and unsubscribeAll is the teardown step. Like, bookmark and follow go
 * through builder helpers that report to an ApiRequestCallback, while requestBookmark,
 * followChannel and unfollowChannel return a Single for the caller to subscribe to.
 */
package com.galvatro.feature.groupDetailsCardV3.presenter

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
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.groupDetailsCardV3.view.GroupCustomTabV3View

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Six of the injected use cases are nullable, and every call on them goes through `?.`, so a
 * missing one makes the matching request a silent no-op rather than a crash.
 */
@PerActivity
class GroupCustomTabV3Presenter @Inject constructor(
    private val groupCardListUseCase: GetGroupCardListUseCase,
    @Named("getCarouselsChannelList") private val carouselsChannelList: GetCarouselsChannelList,
    private val groupChannelListUseCase: GetGroupChannelListUseCase,
    private val channelFeaturedCardListUseCase: GetChannelFeaturedCardListUseCase,
    private val likeCard: LikeCard,
    private val unLikeCard: UnLikeCard,
    private val followChannel: FollowChannel,
    private val unFollowChannel: UnFollowChannel,
    private val deleteCard: DeleteCard,
    private val promoteCardUseCase: PromoteCardUseCase,
    private val unPromoteCardUseCase: UnPromoteCardUseCase,
    private val joinLeaveGroupUseCase: JoinLeaveGroupUseCase,
    private val acceptDeclineGroupInviteUseCase: AcceptDeclineGroupInviteUseCase,
    private val bookmarkCard: BookmarkCard,
    private val unBookmarkCard: UnBookmarkCard,
    private val deleteGroupUseCase: DeleteGroupUseCase,
    private val markUserContentInCompletions: MarkUserContentInCompletions?,
    private val contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    private val offlineContentUseCase: OfflineContentUseCase?,
    private val userSuggestionList: GetUserSuggestionList?,
    private val groupFeedPostComment: GroupFeedPostComment?,
    private val allGroupMemberListUseCase: GetAllGroupMemberListUseCase?,
    private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase,
    @Named("getCard") private val getCardUseCase: GetCard
) {
    // Stays null until attachView is called and is never cleared here. Subscribers read this field
    // when their callback fires, not when the request starts.
    private var view: GroupCustomTabV3View? = null

    // Replaces any earlier view, so results of requests still in flight are delivered to the newly
    // attached view.
    fun attachView(view: GroupCustomTabV3View) {
        this.view = view
    }

    // Intentionally empty: starting does not begin or resume any request.
    fun onStart() {}

    // Also empty: stopping cancels nothing, so pending requests keep running until unsubscribeAll.
    fun onStop() {}

    // Calls unsubscribe on all 24 injected use cases, skipping nullable ones that are absent. It
    // does not reset `view`.
    fun unsubscribeAll() {
        groupCardListUseCase.unsubscribe()
        groupChannelListUseCase.unsubscribe()
        channelFeaturedCardListUseCase.unsubscribe()
        joinLeaveGroupUseCase.unsubscribe()
        followChannel.unsubscribe()
        unFollowChannel.unsubscribe()
        carouselsChannelList.unsubscribe()
        likeCard.unsubscribe()
        unLikeCard.unsubscribe()
        deleteCard.unsubscribe()
        unPromoteCardUseCase.unsubscribe()
        bookmarkCard.unsubscribe()
        unBookmarkCard.unsubscribe()
        acceptDeclineGroupInviteUseCase.unsubscribe()
        markUserContentInCompletions?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
        userSuggestionList?.unsubscribe()
        groupFeedPostComment?.unsubscribe()
        allGroupMemberListUseCase?.unsubscribe()
        journeyPathwayAnalyticsUseCase.unsubscribe()
        deleteGroupUseCase.unsubscribe()
        promoteCardUseCase.unsubscribe()
        getCardUseCase.unsubscribe()
    }

    // `type` goes both to the use case and to the subscriber, so the view can tell which section a
    // result belongs to. A failure also reaches showCardInfo, with null data and the same type, so
    // the view must treat null as the error case.
    fun loadGroupCards(
        groupId: Int,
        type: String,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        pullToRefresh: Boolean
    ) {
        groupCardListUseCase.subscribeGroupCards(
            GroupCardListSubscriber(type),
            groupId,
            type,
            limit,
            offset,
            isFilterByLanguage,
            pullToRefresh
        )
    }

    // The result drives a delete confirmation dialog (showDeleteConfirmation), not an analytics
    // screen. A null card passes a null id to the use case, and with the defaults the first page
    // of 10 entries from offset 0 is requested. isPullToRefresh is not forwarded.
    fun fetchJourneyAnalytics(
        card: Card?,
        deleteMsg: String?,
        limit: Int = 10,
        offset: Int = 0,
        isPullToRefresh: Boolean = false
    ) {
        journeyPathwayAnalyticsUseCase.execute(
            JourneyPathwayAnalyticSubscriber(card, deleteMsg),
            card?.id,
            limit,
            offset
        )
    }

    // As with cards, an error is reported to the view as showChannels(null).
    fun loadGroupChannels(groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        groupChannelListUseCase.subscribeGroupChannels(
            GroupChannelListSubscriber(),
            groupId,
            limit,
            offset,
            pullToRefresh
        )
    }

    // The tab id is sent as a string; for example, id 42 becomes "42". The whole tab object stays
    // in the subscriber so the view can place the result in the right tab.
    fun loadCustomCarousel(
        userId: Int,
        uid: Int,
        groupCarouselsTab: GroupCarouselsTab,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        tabName: String?,
        carouselType: String?
    ) {
        carouselsChannelList.subscribeCarouselsChannels(
            CustomCarouselDataSubscriber(groupCarouselsTab),
            userId,
            uid,
            groupCarouselsTab.id.toString(),
            limit,
            offset,
            isFilterByLanguage,
            tabName,
            carouselType
        )
    }

    // The view is told the card is official only on success. Failures are just logged, so the card
    // keeps its previous state on screen.
    fun promoteCard(card: Card) {
        promoteCardUseCase.execute(PromoteCardSubscriber(card), card.id)
    }

    // The mirror of promoteCard: on success the view gets showOfficialStatus(card, false), and on
    // failure nothing changes.
    fun unpromoteCard(card: Card) {
        unPromoteCardUseCase.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
    }

    // Does nothing at all, with no callback to the view, when the completion use case was not
    // injected.
    fun markCardCompletion(
        card: Card?,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ) {
        markUserContentInCompletions?.execute(
            MarkAsInCompleteCardSubscriber(card),
            card?.id,
            isMarkAsCompleteV2,
            contextType,
            contextId
        )
    }

    // Fire-and-forget: the subscriber only logs, so the view never learns the outcome.
    fun sendContentAnalytics(groupId: String, type: String) {
        contentAnalyticsUseCase?.execute(
            ContentAnalyticsSubscriber(), groupId, type
        )
    }

    // The success message is supplied by the caller and shown only when deletion succeeds. An
    // error instead shows a message derived from the thrown exception.
    fun deleteCard(
        cardId: String,
        uid: Int,
        isFromDatabase: Boolean,
        deletedSuccessfulMessage: String
    ) {
        deleteCard.executeDeleteCard(
            DeleteCardSubscriber(deletedSuccessfulMessage),
            cardId,
            uid,
            isFromDatabase
        )
    }

    // The view is not involved here. Both bookmark use cases and the flag are handed to the
    // helper, and the outcome is left to the helper and the caller's apiRequestCallback.
    fun executeBookmark(
        cardId: String,
        cardType: String,
        isBookmarkRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .bookmarkCard(bookmarkCard)
            .unBookmarkCard(unBookmarkCard)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isBookmarkRequest)
            .build().executeBookmark()
    }

    // Built the same way as executeBookmark, but with the like use cases and executeLike. Card id
    // and type may be null here.
    fun executeLike(
        cardId: String?,
        cardType: String?,
        isLikeRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .likeCard(likeCard)
            .unLikeCard(unLikeCard)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isLikeRequest)
            .build().executeLike()
    }

    // The outcome goes through the caller's apiRequestCallback, not through the view.
    fun executeFollowUnfollow(
        channelId: Int,
        uid: Int,
        isFollowingRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        ChannelFollowUnFollowExecute.Builder()
            .channelId(channelId)
            .followChannel(followChannel)
            .unFollowChannel(unFollowChannel)
            .uid(uid)
            .isFollowingRequest(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build().execute()
    }

    // The fixed `true` and `null` arguments are passed to loadCard unchanged. The result reaches
    // the caller's callback through PathwayCardInfoSubscription.
    fun loadPathwayCardInfo(
        pathwayId: String?,
        uid: Int,
        pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
    ) {
        getCardUseCase.loadCard(
            PathwayCardInfoSubscription(pathwayCardInfoViewCallback),
            pathwayId,
            true,
            uid,
            null
        )
    }

    // If the offline use case is absent, the callback is never invoked, so callers must not wait
    // on it.
    fun fetchOfflineStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        offlineContentUseCase?.getOfflineContentStatus(
            OfflineContentStatusSubscriber(callback),
            cardId,
            uid
        )
    }

    // Cancels only the user-suggestion use case and leaves every other request running.
    fun releaseUserSuggestions() {
        userSuggestionList?.unsubscribe()
    }

    // Only builds the Single and does not subscribe. For example, true selects bookmarkCard and
    // false selects unBookmarkCard for the same id and type.
    fun requestBookmark(
        cardId: String,
        cardType: String,
        isBookmarkRequest: Boolean
    ): Single<ResponseResult>? {
        return if (isBookmarkRequest) bookmarkCard.buildUseCaseSingle(
            cardId,
            cardType
        ) else unBookmarkCard.buildUseCaseSingle(cardId, cardType)
    }

    // A null uid yields a null result and makes no request.
    fun followChannel(channelId: Int, uid: Int?): Single<ResponseResult>? =
        uid?.let { followChannel.followChannel(channelId, it) }

    // Same null-uid rule as followChannel, using the unfollow use case.
    fun unfollowChannel(channelId: Int, uid: Int?): Single<ResponseResult>? =
        uid?.let { unFollowChannel.unfollow(channelId, it) }

    // Holds the card type of the request so both outcomes can be labelled for the view.
    inner class GroupCardListSubscriber(var cardType: String) :
        SingleSubscriber<CardInnerModel>() {

        override fun onSuccess(cardInnerModel: CardInnerModel) {
            view?.showCardInfo(cardInnerModel, cardType)
        }

        override fun onError(error: Throwable) {
            view?.showCardInfo(null, cardType)
        }
    }

    // Maps success to the channel model and failure to null, using the same showChannels call.
    inner class GroupChannelListSubscriber : SingleSubscriber<ChannelInnerModel>() {

        override fun onSuccess(channelList: ChannelInnerModel) {
            view?.showChannels(channelList)
        }

        override fun onError(error: Throwable) {
            view?.showChannels(null)
        }
    }

    // Unlike the card subscriber, success may also deliver a null model, so a null reaching
    // showCarouselTab does not always mean an error.
    inner class CustomCarouselDataSubscriber(var groupCarouselsTab: GroupCarouselsTab) :
        SingleSubscriber<CardInnerModel>() {

        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.showCarouselTab(cardInnerModel, groupCarouselsTab)
        }

        override fun onError(e: Throwable) {
            view?.showCarouselTab(null, groupCarouselsTab)
        }
    }

    // Keeps the card so the view can update that exact item. Logging is gated by
    // EdDataConstant.enableFlag.
    inner class PromoteCardSubscriber(
        var card: Card
    ) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(t: ResponseResult) {
            if (EdDataConstant.enableFlag) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            view?.showOfficialStatus(card, true)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onError ==>> ${error.message}")
            }
        }
    }

    // Same pattern as PromoteCardSubscriber, with the official flag set to false.
    inner class UnPromoteCardSubscriber(
        var card: Card
    ) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(t: ResponseResult) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            view?.showOfficialStatus(card, false)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UnPromoteCardSubscriber onError ==>> %s", error.message)
            }
        }
    }

    // On success the view receives two calls in order: the result, then setMarkAsComplete(card,
    // false). On error only the result is sent, with null, and the completion state is left
    // untouched.
    inner class MarkAsInCompleteCardSubscriber(var card: Card?) :
        SingleSubscriber<MarkAsComplete>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Mark as incomplete successful")
            }
            view?.showMarkAsCompleteResult(card, markAsComplete)
            view?.setMarkAsComplete(card, false)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Mark as incomplete onError ==>> %s", error.message)
            }
            view?.showMarkAsCompleteResult(card, null)
        }
    }

    // Both paths only log, and only when the flag is enabled.
    inner class ContentAnalyticsSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("ContentAnalyticsSubscriber onSuccess ==>> ")
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside ContentAnalyticsSubscriber Error: " + error?.message)
            }
        }
    }

    // The `as? Exception` cast passes null to DefaultErrorBundle when the Throwable is not an
    // Exception.
    inner class DeleteCardSubscriber(
        var deletedSuccessfulMessage: String
    ) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag) {
                Timber.e("deleteCardSubscriber onSuccess ==>> Card deleted successfully")
            }
            view?.showDeleteSuccess(deletedSuccessfulMessage)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("deleteCardSubscriber onError ==>> ${error.message}")
            }
            view?.showMessageToast(DefaultErrorBundle(error as? Exception).errorMessage)
        }
    }

    // Forwards the status unchanged, including null. Errors are reported as onError(null, error),
    // so the first argument is always null.
    inner class OfflineContentStatusSubscriber(private val callback: ApiCallback<Int>?) :
        SingleSubscriber<Int?>() {
        override fun onSuccess(downloadStatus: Int?) {
            callback?.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {
            callback?.onError(null, error)
        }
    }

    // Success opens the delete confirmation with the card, the analytics detail (possibly null)
    // and the message. An error only logs, so no confirmation appears.
    inner class JourneyPathwayAnalyticSubscriber(
        var card: Card?,
        var deleteMsg: String?
    ) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {

        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            view?.showDeleteConfirmation(card, contentAnalytics, deleteMsg)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> ${e?.message}")
            }
        }
    }
}
