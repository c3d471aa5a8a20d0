/*
 * Coordinates one channel detail screen by turning view requests into asynchronous use-case calls
 * and sending each result back to a single attached view. A request method picks a use case,
 * builds a fresh inner subscriber that holds the request's context (card type, carousel id, card,
 * flags), and subscribes it. That subscriber later calls back into the view with the data, or with
 * null or an error message on failure. Logging of failures is gated by EdDataConstant.enableFlag
 * throughout. attachView must run before results can reach the screen, and dispose cancels every
 * held use case when the screen goes away.
 */
package com.galvatro.feature.channelDetail.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.ChannelSubscribeUnSubscribeUseCase
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetWidgetsUseCase
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetUserProfilesUseCase
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.domain.model.WidgetParameter
import com.galvatro.domain.model.WidgetsDataModel
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Every injected use case is nullable and every call goes through a safe call, so a missing
 * dependency turns the matching request into a silent no-op rather than a crash. Several methods
 * also return an unsubscribed Single instead of subscribing, for callers that combine or observe
 * results themselves.
 */
@PerActivity
class ChannelDetailPresenter @Inject constructor(
    mGetChannelInfoUseCaseUseCase: GetChannelInfoUseCase?,
    mGetFeaturedCardUseCase: GetChannelFeaturedCardListUseCase?,
    mGetChannelCarouselListUseCase: GetChannelStreamCardList?,
    mGetChannelsCustomCarouselsListUseCase: GetCarouselsChannelList?,
    mLikeCardUseCase: LikeCard?,
    mUnLikeCardUseCase: UnLikeCard?,
    mBookmarkCardUseCase: BookmarkCard?,
    mUnBookmarkCardUseCase: UnBookmarkCard?,
    mPostPollCardOptionUseCase: PostPollCardOption?,
    mPublishPathwayUseCase: PublishPathway?,
    mPromoteCardUseCase: PromoteCardUseCase?,
    mUnPromoteCardUseCase: UnPromoteCardUseCase?,
    mDeleteCardUseCase: DeleteCard?,
    mMarkUserContentCompletionsUseCase: MarkUserContentCompletions?,
    mPostContentRatingUseCase: PostContentRating?,
    mGetCardUseCase: GetCard?,
    mFollowChannelUseCase: FollowChannel?,
    mUnFollowChannelUseCase: UnFollowChannel?,
    mGetChannelFollowersUseCase: GetChannelFollowersUseCase?,
    mMarkUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
    mGetPathwayDetailUseCase: GetPathwayDetail?,
    mContentAnalyticsUseCase: ContentAnalyticsUseCase?,
    mOfflineContentUseCase: OfflineContentUseCase?,
    mChannelSubscribeUnSubscribeUseCase: ChannelSubscribeUnSubscribeUseCase?,
    mRemoveChannelCardUseCase: RemoveChannelCardUseCase?,
    mPinnedUnPinnedUseCase: PinnedUnPinnedUseCase?,
    mSearchChannelCardUseCase: SearchChannelCardUseCase?,
    mInternalSearchUseCase: InternalSearchUseCase?,
    mSourceContentSmartSearchUseCase: SourceContentSmartSearchUseCase?,
    mGetCardListFromCardIdsUseCase: GetCardListFromCardIdsUseCase?,
    mGetUserProfilesUseCase: GetUserProfilesUseCase?,
    journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase?,
    mGetWidgetsUseCase: GetWidgetsUseCase?,
    mGetContributorsUseCase: GetContributorsUseCase?,
    mGetTrustedCollaboratorsUseCase: GetTrustedCollaboratorsUseCase?,
    mFollowUserUseCase: FollowUser?,
    mUnFollowUserUseCase: UnFollowUser?,
    mGetCuratorsUseCase: GetCuratorsUseCase?
) {

    // Set only by attachView, and every subscriber reaches it through a safe call, so results that
    // arrive while it is null are dropped without error.
    private var view: ChannelDetailView? = null
    // Each field below copies one constructor argument in the init block and is later read by
    // exactly the request methods that need it, and by dispose.
    private val channelInfoUseCase: GetChannelInfoUseCase?
    private val featuredCardListUseCase: GetChannelFeaturedCardListUseCase?
    private val streamCardListUseCase: GetChannelStreamCardList?
    private val carouselsChannelListUseCase: GetCarouselsChannelList?
    private val likeCardUseCase: LikeCard?
    private val unLikeCardUseCase: UnLikeCard?
    private val bookmarkCardUseCase: BookmarkCard?
    private val unBookmarkCardUseCase: UnBookmarkCard?
    private val pollCardOptionUseCase: PostPollCardOption?
    private val publishPathwayUseCase: PublishPathway?
    private val promoteCardUseCase: PromoteCardUseCase?
    private val unPromoteCardUseCase: UnPromoteCardUseCase?
    private val deleteCardUseCase: DeleteCard?
    private val markUserContentCompletionsUseCase: MarkUserContentCompletions?
    private val postContentRatingUseCase: PostContentRating?
    private val cardUseCase: GetCard?
    private val followChannelUseCase: FollowChannel?
    private val unFollowChannelUseCase: UnFollowChannel?
    private val channelFollowersUseCase: GetChannelFollowersUseCase?
    private val markUserContentInCompletionsUseCase: MarkUserContentInCompletions?
    private val pathwayDetailUseCase: GetPathwayDetail?
    private val contentAnalyticsUseCase: ContentAnalyticsUseCase?
    private val offlineContentUseCase: OfflineContentUseCase?
    private val channelSubscribeUseCase: ChannelSubscribeUnSubscribeUseCase?
    private val removeChannelCardUseCase: RemoveChannelCardUseCase?
    private val pinnedUnPinnedUseCase: PinnedUnPinnedUseCase?
    private val searchChannelCardUseCase: SearchChannelCardUseCase?
    private val internalSearchUseCase: InternalSearchUseCase?
    private val sourceContentSmartSearchUseCase: SourceContentSmartSearchUseCase?
    private val cardListFromCardIdsUseCase: GetCardListFromCardIdsUseCase?
    private val userProfilesUseCase: GetUserProfilesUseCase?
    private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase?
    private val widgetsUseCase: GetWidgetsUseCase?
    private val contributorsUseCase: GetContributorsUseCase?
    private val trustedCollaboratorsUseCase: GetTrustedCollaboratorsUseCase?
    private var followUserUseCase: FollowUser? = null
    private var unFollowUserUseCase: UnFollowUser? = null

    private var curatorsUseCase: GetCuratorsUseCase?
    
    init {
        // The assignments are plain copies with no checks, so a null argument stays null and only
        // disables the requests that depend on it.
        channelInfoUseCase = mGetChannelInfoUseCaseUseCase
        featuredCardListUseCase = mGetFeaturedCardUseCase
        streamCardListUseCase = mGetChannelCarouselListUseCase
        likeCardUseCase = mLikeCardUseCase
        unLikeCardUseCase = mUnLikeCardUseCase
        bookmarkCardUseCase = mBookmarkCardUseCase
        unBookmarkCardUseCase = mUnBookmarkCardUseCase
        pollCardOptionUseCase = mPostPollCardOptionUseCase
        publishPathwayUseCase = mPublishPathwayUseCase
        promoteCardUseCase = mPromoteCardUseCase
        unPromoteCardUseCase = mUnPromoteCardUseCase
        deleteCardUseCase = mDeleteCardUseCase
        markUserContentCompletionsUseCase = mMarkUserContentCompletionsUseCase
        postContentRatingUseCase = mPostContentRatingUseCase
        cardUseCase = mGetCardUseCase
        followChannelUseCase = mFollowChannelUseCase
        unFollowChannelUseCase = mUnFollowChannelUseCase
        channelFollowersUseCase = mGetChannelFollowersUseCase
        markUserContentInCompletionsUseCase = mMarkUserContentInCompletionsUseCase
        pathwayDetailUseCase = mGetPathwayDetailUseCase
        contentAnalyticsUseCase = mContentAnalyticsUseCase
        offlineContentUseCase = mOfflineContentUseCase
        carouselsChannelListUseCase = mGetChannelsCustomCarouselsListUseCase
        channelSubscribeUseCase = mChannelSubscribeUnSubscribeUseCase
        removeChannelCardUseCase = mRemoveChannelCardUseCase
        pinnedUnPinnedUseCase = mPinnedUnPinnedUseCase
        searchChannelCardUseCase = mSearchChannelCardUseCase
        internalSearchUseCase = mInternalSearchUseCase
        sourceContentSmartSearchUseCase = mSourceContentSmartSearchUseCase
        cardListFromCardIdsUseCase = mGetCardListFromCardIdsUseCase
        userProfilesUseCase = mGetUserProfilesUseCase
        this.journeyPathwayAnalyticsUseCase = journeyPathwayAnalyticsUseCase

        widgetsUseCase = mGetWidgetsUseCase
        contributorsUseCase = mGetContributorsUseCase
        trustedCollaboratorsUseCase = mGetTrustedCollaboratorsUseCase

        followUserUseCase = mFollowUserUseCase
        unFollowUserUseCase = mUnFollowUserUseCase

        curatorsUseCase = mGetCuratorsUseCase
    }

    // Unsubscribes each held use case.
    fun dispose() {
        channelInfoUseCase?.unsubscribe()
        featuredCardListUseCase?.unsubscribe()
        streamCardListUseCase?.unsubscribe()
        carouselsChannelListUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        pollCardOptionUseCase?.unsubscribe()
        publishPathwayUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        markUserContentCompletionsUseCase?.unsubscribe()
        postContentRatingUseCase?.unsubscribe()
        cardUseCase?.unsubscribe()
        followChannelUseCase?.unsubscribe()
        unFollowChannelUseCase?.unsubscribe()
        channelFollowersUseCase?.unsubscribe()
        markUserContentInCompletionsUseCase?.unsubscribe()
        pathwayDetailUseCase?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
        journeyPathwayAnalyticsUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
        removeChannelCardUseCase?.unsubscribe()
        pinnedUnPinnedUseCase?.unsubscribe()
        searchChannelCardUseCase?.unsubscribe()
        internalSearchUseCase?.unsubscribe()
        sourceContentSmartSearchUseCase?.unsubscribe()
        cardListFromCardIdsUseCase?.unsubscribe()
        userProfilesUseCase?.unsubscribe()
        channelSubscribeUseCase?.unsubscribe()

        widgetsUseCase?.unsubscribe()
        contributorsUseCase?.unsubscribe()
        trustedCollaboratorsUseCase?.unsubscribe()

        followUserUseCase?.unsubscribe()
        unFollowUserUseCase?.unsubscribe()

        curatorsUseCase?.unsubscribe()
    }

    // No work on start or stop; the only places that cancel subscriptions are dispose and
    // cancelSearches.
    fun onStart() {}

    fun onStop() {}

    // Replaces any earlier view, so later results from subscribers already in flight are delivered
    // to the newly attached one.
    fun attachView(channelDetailView: ChannelDetailView) {
        view = channelDetailView
    }

    // Uses the same use case, arguments and flag as loadChannelFollowerCount; only the subscriber
    // differs, which routes the result to showChannel instead of onChannelUpdated. A null
    // channelId is passed on as a null string.
    fun loadChannelInfo(channelId: Int?) {
        channelInfoUseCase?.subscribeChannelInfoWithFlag(
            GetChannelInfoSubscriber(),
            channelId?.toString(),
            true
        )
    }

    // Unsubscribes only the two search use cases, leaving channel, card, follow and other requests
    // running, unlike dispose.
    fun cancelSearches() {
        searchChannelCardUseCase?.unsubscribe()
        internalSearchUseCase?.unsubscribe()
    }

    // Fetches the full channel again and hands it to onChannelUpdated, so the follower count
    // arrives inside a Channel object rather than as a number.
    fun loadChannelFollowerCount(channelId: Int?) {
        channelInfoUseCase?.subscribeChannelInfoWithFlag(
            GetChannelFollowerCountSubscriber(),
            channelId?.toString(),
            true
        )
    }

    //Load channel featured cards
    fun loadFeaturedCards(
        channelId: Int,
        cardType: String?,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean
    ) {
        // The subscriber keeps cardType so the view can tell which section the featured cards
        // belong to; it also flags each returned card as featured before display.
        featuredCardListUseCase?.subscribeFeaturedChannelCardsFiltered(
            GetFeaturedCardSubscriber(cardType), channelId, cardType, limit, offset,
            isFilterByLanguage
        )
    }

    // Results go to showWidgets; on failure the error text goes to showFollowError.
    fun loadWidgets(widgetParameter: WidgetParameter) {
        widgetsUseCase?.executeGetWidgets(widgetParameter, GetWidgetsSubscriber())
    }

    //Loads channel cards
    fun loadChannelCards(
        channelId: Int,
        sort: String,
        limit: Int,
        offset: Int,
        apiType: String?,
        isFilterByLanguage: Boolean
    ) {
        // Unlike loadChannelTabCards, no loading indicator is shown here, and results reach the
        // view through showCardsAdded tagged with apiType.
        streamCardListUseCase?.subscribeChannelStreamCardsByName(
            GetChannelCardSubscriber(apiType),
            channelId,
            sort,
            limit,
            offset,
            isFilterByLanguage
        )
    }

    //Loads channel cards
    fun loadChannelCardsWithFilters(
        channelId: Int,
        cardTypes: List<String?>?,
        stateList: List<String?>?,
        limit: Int,
        offset: Int,
        filterContentType: String?,
        isFilterByLanguage: Boolean
    ) {
        // The bottom bar shows only for the first page (offset 0); its subscriber hides it after
        // every response, success or error, whatever the offset.
        if (offset == 0)
            view?.setBottomBarVisible(true)

        // The nullable type and state lists are copied into ArrayList instances for the use case,
        // and a null list stays null rather than becoming empty.
        streamCardListUseCase?.subscribeChannelStreamCardsInner(
            GetChannelCardMainFiltersSubscriber(filterContentType),
            channelId,
            limit,
            offset,
            cardTypes?.let { ArrayList(it) },
            stateList?.let { ArrayList(it) },
            isFilterByLanguage
        )
    }

    // Same request as loadChannelCards, but it shows a loading indicator on the first page and
    // delivers results through showNewCard instead.
    fun loadChannelTabCards(
        channelId: Int,
        sort: String,
        limit: Int,
        offset: Int,
        apiType: String?,
        isFilterByLanguage: Boolean
    ) {
        // Only offset 0 turns loading on, while GetChannelTabCardSubscriber turns it off on every
        // response, so later pages never show the indicator.
        if (offset == 0)
            view?.setLoadingVisible(true)

        streamCardListUseCase?.subscribeChannelStreamCardsByName(
            GetChannelTabCardSubscriber(apiType),
            channelId,
            sort,
            limit,
            offset,
            isFilterByLanguage
        )
    }

    // Both carousel loaders pass the same constant last two arguments, an empty string and
    // "carouselcard"; they differ only in subscriber and in loading handling.
    fun loadCustomCarousels(
        carouselsId: String?,
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean
    ) {
        carouselsChannelListUseCase?.subscribeCarouselsChannels(
            CustomCarouselsChannelListSubscriber(carouselsId),
            userId,
            uid,
            carouselsId,
            limit,
            offset,
            isFilterByLanguage,
            "",
            "carouselcard"
        )
    }

    fun loadCustomCarouselsTab(
        carouselsId: String?,
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean
    ) {
        // As with channel tab cards, the indicator appears only for the first page and is hidden
        // by the subscriber on success and on error.
        if(offset==0)
            view?.setLoadingVisible(true)
        carouselsChannelListUseCase?.subscribeCarouselsChannels(
            CustomCarouselsChannelTabListSubscriber(carouselsId),
            userId,
            uid,
            carouselsId,
            limit,
            offset,
            isFilterByLanguage,
            "",
            "carouselcard"
        )
    }

    // The result goes to the caller's PathwayCardInfoViewCallback through
    // PathwayCardInfoSubscription, not to the attached view.
    fun loadPathwayCardInfo(
        pathwayId: String?,
        uid: Int,
        pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
    ) {
        cardUseCase?.loadCard(
            PathwayCardInfoSubscription(pathwayCardInfoViewCallback),
            pathwayId,
            true,
            uid, null
        )
    }

    // The builder receives both like and unlike use cases and isLikeRequest chooses between them
    // inside executeLike; the outcome is reported to apiRequestCallback.
    fun likeCard(
        cardId: String?,
        cardType: String?,
        isLikeRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .likeCard(likeCardUseCase)
            .unLikeCard(unLikeCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isLikeRequest)
            .build()
            .executeLike()
    }

    //Like or unlike card, returning the request without subscribing
    fun likeCardSingle(cardId: String?, cardType: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
        // Returns null when the chosen use case is null; otherwise the caller must subscribe,
        // since nothing here does.
        return if (isLikeRequest) {
            likeCardUseCase?.buildUseCaseSingle(cardId, cardType)
        } else {
            unLikeCardUseCase?.buildUseCaseSingle(cardId, cardType)
        }
    }

    // Mirrors likeCard: both bookmark use cases go into the builder, isBookmarkRequest picks one
    // in executeBookmark, and apiRequestCallback gets the outcome.
    fun bookmarkCard(
        cardId: String?,
        cardType: String?,
        isBookmarkRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .bookmarkCard(bookmarkCardUseCase)
            .unBookmarkCard(unBookmarkCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isBookmarkRequest)
            .build()
            .executeBookmark()
    }

    //Bookmark or unbookmark card, returning the request without subscribing
    fun bookmarkCardSingle(cardId: String?, cardType: String?, isBookmarkRequest: Boolean): Single<ResponseResult>? {
        // Same shape as likeCardSingle: null when the needed use case is missing, and no
        // subscription is made here.
        return if (isBookmarkRequest) {
            bookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        } else {
            unBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        }
    }

    //Publish pathway cards
    fun publishPathway(cardId: String?): Single<ResponseResult?>? {
        // Hands back the publish Single unsubscribed, so the caller decides when the request runs
        // and how to react.
        return publishPathwayUseCase?.buildUseCaseSingle(cardId)
    }

    //Promote card
    fun promoteCard(card: Card?, isPromote: Boolean) {
        // Both branches use the same subscriber class carrying isPromote, so on success the view
        // gets onCardOfficialChanged(card, isPromote) and on failure an error message. A null card
        // sends a null id.
        if (isPromote) {
            promoteCardUseCase?.execute(
                PromoteUnPromoteCardSubscriber(card, isPromote),
                card?.id
            )
        } else {
            unPromoteCardUseCase?.subscribeUnPromoteCard(
                PromoteUnPromoteCardSubscriber(card, isPromote),
                card?.id
            )
        }
    }

    //Delete card
    fun deleteCard(cardId: String?, uid: Int, deletedSuccessfulMessage: String?) {
        // A null cardId makes no request; the non-null id is passed both to the use case and to
        // the subscriber so onCardDeleted can name the removed card.
        cardId?.let {
            deleteCardUseCase?.executeDeleteCard(
                DeleteCardSubscriber(it, deletedSuccessfulMessage),
                it, uid, false
            )
        }
    }

    // A null card makes no request. The request goes through the in-completion use case.
    // The delete request returned unsubscribed, for callers that act on its result themselves
    fun deleteCardSingle(cardId: String?, uid: Int): Single<ResponseResult>? {
        // Unlike deleteCard, a null cardId is passed straight through to the use case rather than
        // skipped.
        return deleteCardUseCase?.createDeleteCardSingle(cardId, uid, false)
    }

    // A null card makes no request. On success the subscriber resets the card's completion state
    // and reports it to the view; on failure it only logs.
    fun markCardAsIncomplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        if (card != null) {
            markUserContentInCompletionsUseCase?.execute(
                CardInCompleteApiSubscriber(card),
                card.id, isMarkAsCompleteV2, contextType, contextId
            )
        }
    }

    fun markCardCompletion(cardId: String?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete?>? {
        return markUserContentInCompletionsUseCase?.buildUseCaseSingle(cardId, isMarkAsCompleteV2, contextType, contextId)
    }

    // The subscriber reports updateCardStatus(ratedCard, true) on success and
    // updateCardStatus(null, false) on failure.
    fun rateCard(userContentCompletion: UserContentCompletion?) {
        postContentRatingUseCase?.execute(CardRatingSubscriber(), userContentCompletion)
    }

    // Calls saveChannelFollow with no subscriber, so unlike followOrUnfollowChannel no result or
    // error reaches the presenter or view.
    fun followChannel(channel: Channel?, uid: Int) {
        followChannelUseCase?.saveChannelFollow(channel, uid)
    }

    //Follow or Unfollow channel
    fun followOrUnfollowChannel(channelId: Int, isFollowingRequest: Boolean, uid: Int) {
        // The subscriber stores the requested direction, so the view learns whether a follow or an
        // unfollow finished even though both outcomes use the same callback.
        if (isFollowingRequest) {
            followChannelUseCase?.subscribeFollowChannel(
                FollowUnFollowChannelSubscriber(true),
                channelId, uid
            )
        } else {
            unFollowChannelUseCase?.subscribeUnfollow(
                FollowUnFollowChannelSubscriber(false),
                channelId, uid
            )
        }
    }

    //Load channel followers
    fun loadFollowers(channelId: Int) {
        // The two trailing arguments are fixed at 0 and 10, so every call sends the same request
        // for a given channel.
        channelFollowersUseCase?.executeFollowersSingle(
            GetFollowersSubscriber(),
            channelId, 0, 10
        )
    }

    //track content analytics
    fun trackContentAnalytics(channelId: String, cardType: String) {
        // Fire and forget: ContentAnalyticsSubscriber only logs success and failure and never
        // touches the view.
        contentAnalyticsUseCase?.execute(ContentAnalyticsSubscriber(), channelId, cardType)
    }

    // The status goes to the given callback, not the view; with a null callback the request still
    // runs but its result is dropped.
    fun loadOfflineStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        offlineContentUseCase?.getOfflineContentStatus(
            OfflineContentStatusSubscriber(callback),
            cardId, uid
        )
    }

    // The filter object passed in is changed in place by the subscriber before being handed back
    // to the view together with the unchanged source list.
    fun loadSourceSmartSearch(
        smartSearchFilterSource: List<SmartSearchFilter?>, smartSearchFilter: SmartSearchFilter, userId: Int,
        uid: Int, label: String?
    ) {
        // label!! runs before the request is built, so a null label throws NullPointerException,
        // which the catch below logs; no request is made in that case.
        try {
            sourceContentSmartSearchUseCase?.execute(
                SourceSmartSearchSubscriber(smartSearchFilterSource, smartSearchFilter, label!!),
                smartSearchFilter.ContentType, userId, uid
            )
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSourceData ==>> " + exception.message)
            }
        }
    }

    // Any exception thrown while subscribing is caught and logged only when enableFlag is on, so
    // failures to start the search are otherwise silent.
    fun loadInternalSearchContent(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        try {
            // A null parameter makes no request. Results go to showSmartSearchItem, and failure
            // shows the empty view.
            if (isNotNull(smartSearchParameter)) {
                internalSearchUseCase?.subscribeToInternalSearch(
                    InternalSearchContentSubscriber(), baseUrl,
                    smartSearchParameter
                )
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getInternalSearchContentItems ==>> " + exception.message)
            }
        }
    }

    fun pinOrUnpinCard(isPinned: Boolean, pinRequest: PinRequest, channelId: Int, card: Card) {
        // A null objectId skips the request entirely with no callback to the view.
        if (pinRequest.objectId != null) {
            pinnedUnPinnedUseCase?.executePinUnpin(
                PinnedUnPinnedSubscriber(
                    isPinned,
                    card,
                    channelId
                ), pinRequest, isPinned
            )
        }
    }

    // The card id list is captured by the subscriber, so the view is told about exactly the ids
    // that were sent, not about what the server returned.
    fun removeChannelCard(channelId: Int, cardIds: List<String>) {
        removeChannelCardUseCase?.executeRemoveCards(
            RemoveChannelCardSubscriber(channelId, cardIds),
            channelId, cardIds
        )
    }

    // The same flag goes to the request and, on success, to setSubscribed, so the view shows the
    // value the caller passed; failure reports the error message instead.
    fun subscribeUnsubscribeChannel(channelId: Int, isUserSubscribedToChannel: Boolean) {
        channelSubscribeUseCase?.executeSubscribeChannel(
            ChannelSubscribeUnsubscribeSubscriber(isUserSubscribedToChannel),
            channelId, isUserSubscribedToChannel
        )
    }

    // Success and failure both end in showChannel, with null on failure, so the view must treat
    // null as a failed load.
    inner class GetChannelInfoSubscriber : SingleSubscriber<Channel?>() {
        override fun onSuccess(channel: Channel?) {
            view?.showChannel(channel)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetChannelInfoSubscriber onError ==>> " + e?.message)
            }
            view?.showChannel(null)
        }
    }

    // Logs under the GetChannelInfoSubscriber tag, so a failure here looks the same in logs as a
    // failure of the channel info load.
    inner class GetChannelFollowerCountSubscriber : SingleSubscriber<Channel?>() {
        override fun onSuccess(channel: Channel?) {
            view?.onChannelUpdated(channel)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetChannelInfoSubscriber onError ==>> " + e?.message)
            }
            view?.onChannelUpdated(null)
        }
    }

    // filterContentType is echoed back so the view can match the response to the filter that
    // requested it; failure passes null cards.
    inner class GetChannelCardMainFiltersSubscriber(val filterContentType: String?) :
        SingleSubscriber<CardInnerModel?>() {
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.setBottomBarVisible(false)
            view?.showFilteredCards(cardInnerModel, filterContentType)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetChannelCardMainFiltersSubscriber onError ==>> " + e?.message)
            }
            view?.setBottomBarVisible(false)
            view?.showFilteredCards(null, filterContentType)
        }
    }

    // cardType here is the apiType from loadChannelCards; failure calls showCardsAdded with null
    // cards and the same tag.
    inner class GetChannelCardSubscriber(val cardType: String?) :
        SingleSubscriber<CardInnerModel?>() {
        override fun onSuccess(channelCardInner: CardInnerModel?) {
            view?.showCardsAdded(channelCardInner, cardType)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetChannelCardSubscriber onError ==>> " + e?.message)
            }
            view?.showCardsAdded(null, cardType)
        }
    }

    // Always hides the loading indicator before showing cards, so the indicator set by
    // loadChannelTabCards cannot stay on after any response.
    inner class GetChannelTabCardSubscriber(val cardType: String?) :
        SingleSubscriber<CardInnerModel?>() {
        override fun onSuccess(channelCardInner: CardInnerModel?) {
            view?.setLoadingVisible(false)
            view?.showNewCard(channelCardInner, cardType)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetChannelCardSubscriber onError ==>> " + e?.message)
            }
            view?.setLoadingVisible(false)
            view?.showNewCard(null, cardType)
        }
    }

    // Marks every returned card as featured before display. When the model or its card list is
    // null the view is not called at all.
    inner class GetFeaturedCardSubscriber(val cardType: String?) :
        SingleSubscriber<CardInnerModel?>() {
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            val cards = cardInnerModel?.cards
            if (cards != null) {
                for (card in cards) card.isFeatured = true
                view?.showCardsByType(cardInnerModel, cardType)
            }
        }

        /**
         * Failure goes to showCards, while success goes to showCardsByType, so the view hears
         * about the two outcomes through different methods.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetFeaturedCardSubscriber onError ==>> " + error?.message)
            }
            view?.showCards(null, cardType)
        }
    }

    // The carousel id is passed back with the result so the view can place the cards in the
    // matching carousel; failure sends null cards for that id.
    inner class CustomCarouselsChannelListSubscriber(private val carouselId: String?) :
        SingleSubscriber<CardInnerModel?>() {
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.showCarouselCard(carouselId, cardInnerModel)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("CustomCarouselsChannelListSubscriber onError ==>> " + e?.message)
            }
            view?.showCarouselCard(carouselId, null)
        }
    }

    // Hides loading and then calls updateCarousel on both outcomes, with null cards on failure.
    inner class CustomCarouselsChannelTabListSubscriber(private val carouselId: String?) :
        SingleSubscriber<CardInnerModel?>() {
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.setLoadingVisible(false)
            view?.updateCarousel(carouselId, cardInnerModel)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("CustomCarouselsChannelListSubscriber onError ==>> " + e?.message)
            }
            view?.setLoadingVisible(false)
            view?.updateCarousel(carouselId, null)
        }
    }

    // Success ignores the response body and reports only the card id and message stored at request
    // time.
    inner class DeleteCardSubscriber(
        val cardId: String, val deletedSuccessfulMessage: String?
    ) :
        SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardDeleted(cardId, deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("deleteCardSubscriber onError ==>> " + e?.message)
            }
            // Only Exception instances reach DefaultErrorBundle; any other Throwable is passed as
            // null.
            view?.showError(DefaultErrorBundle(if (e is Exception) e else null).errorMessage)
        }
    }

    // The first argument to onFollowStatusChanged is true on both success and failure, so the view
    // can tell them apart only by the null result.
    inner class FollowUnFollowChannelSubscriber(val following: Boolean) :
        SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onFollowStatusChanged(true, following, responseResult)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("FollowUnFollowChannelSubscriber onError ==>> " + error?.message)
            }
            view?.onFollowStatusChanged(true, following, null)
        }
    }

    // Holds the card and direction from promoteCard so onCardOfficialChanged can update that exact
    // card.
    inner class PromoteUnPromoteCardSubscriber(
        val card: Card?,
        val promote: Boolean
    ) :
        SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onSuccess ==>> ")
            }
            view?.onCardOfficialChanged(card, promote)
        }

        /**
         * A non-Exception throwable becomes null through the safe cast before reaching
         * DefaultErrorBundle.
         */
        override fun onError(e: Throwable) {
            view?.showError(DefaultErrorBundle(e as? Exception).errorMessage)
        }
    }

    // Sends whatever card the rating call returns, not the card the caller rated.
    inner class CardRatingSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(ratedCard: Card?) {
            view?.updateCardStatus(ratedCard, true)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("CardRatingSubscriber ==>> Error : " + error?.message)
            }
            view?.updateCardStatus(null, false)
        }
    }

    inner class CardInCompleteApiSubscriber(var card: Card) :
        SingleSubscriber<MarkAsComplete?>() {

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            // The card is mutated in place before the view is told, so any other holder of the
            // same Card object sees the reset state too.
            card.completionState = Assignment.TYPE_INITIALIZED
            view?.onCardUpdated(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            view?.onMarkAsCompleteResult(card, false)
        }

        /**
         * Failure only logs, leaving the card's completion state unchanged and the view
         * uninformed.
         */
        override fun onError(exception: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in GetCardCompleteApiSubscriber ==>> " + exception?.message)
            }
        }
    }

    // Used by loadJourneyAnalytics; on success the view gets the card, the analytics and the
    // message together through onCardRemoved.
    inner class JourneyPathwayAnalyticSubscriber(var card: Card?, var deletedSuccessfulMessage: String?) :
        SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            view?.onCardRemoved(card, contentAnalytics, deletedSuccessfulMessage)
        }

        /**
         * Failure only logs, so onCardRemoved is never called when the analytics request fails.
         */
        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> " + e?.message)
            }
        }
    }

    // showFollowers receives null on failure, the same value a null success would send.
    inner class GetFollowersSubscriber : SingleSubscriber<Followers>() {
        override fun onSuccess(followers: Followers?) {
            view?.showFollowers(followers)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside GetFollowersSubscriber() Error ==> " + error?.message)
            }
            view?.showFollowers(null)
        }
    }

    // Logs at debug level on success and error level on failure, with no view calls either way.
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

    // Forwards the status unchanged; on failure calls onFailure with null as the first argument
    // and the original error.
    inner class OfflineContentStatusSubscriber(private val callback: ApiCallback<Int>?) :
        SingleSubscriber<Int?>() {
        override fun onSuccess(downloadStatus: Int?) {
            if (callback != null) {
                callback.onSuccess(downloadStatus)
            }
        }

        override fun onError(error: Throwable) {
            callback?.onFailure(null, error)
        }
    }

    // subscribed is the flag captured when the request was made, not a value read from the
    // response.
    inner class ChannelSubscribeUnsubscribeSubscriber(val subscribed: Boolean) :
        SingleSubscriber<ResponseResult>() {
        override fun onSuccess(result: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("ChannelSubscribeUnsubscribeSubscriber onSuccess")
            }
            view?.setSubscribed(subscribed)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("ChannelSubscribeUnsubscribeSubscriber onError ==>> " + e?.message)
            }
            view?.showChannelError(e?.message)
        }
    }

    // Keeps the request's channel id and card ids to report back on success.
    inner class RemoveChannelCardSubscriber(
        private val channelId: Int,
        private val cardIds: List<String>
    ) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(result: ResponseResult?) {
            // A null result produces no view call, so neither success nor error is reported in
            // that case.
            result?.let { view?.onCardsRemovedFromChannel(channelId, cardIds) }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of RemoveChannelCardSubscriber ==> Error : " + error?.message)
            }
            view?.showMessage(error?.message)
        }
    }

    // Holds the target pin state, the card and the channel so the view can update the correct card
    // after the request.
    inner class PinnedUnPinnedSubscriber(
        private val pinned: Boolean,
        private val card: Card,
        private val channelId: Int
    ) :
        SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult?) {
            // A non-null result flips the card's isFeatured to the requested state before telling
            // the view. A null result calls onFeaturedChanged with a null message, and an error
            // calls it with the error's message.
            value?.let {
                card.isFeatured = pinned
                view?.onCardFeatureToggled(pinned, card, channelId)
            } ?: run {
                view?.onFeaturedChanged(pinned, null)
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of PinnedUnPinnedSubscriber ==> Error : " + error?.message)
            }
            view?.onFeaturedChanged(pinned, error?.message)
        }
    }

    // Success sends the item, possibly null, to showSmartSearchItem; any failure shows the empty
    // view.
    inner class InternalSearchContentSubscriber : SingleSubscriber<SmartSearchItem>() {
        override fun onSuccess(smartSearchItem: SmartSearchItem?) {
            view?.showSmartSearchItem(smartSearchItem)
        }

        override fun onError(error: Throwable) {
            view?.showEmptyView()
        }
    }


    inner class SourceSmartSearchSubscriber(
        var filterSource: List<SmartSearchFilter?>,
        var filter: SmartSearchFilter, var label: String
    ) :
        SingleSubscriber<PremiumContent?>() {
        /**
         * With content found, type and label both become its display_name and sourceId its id.
         * Otherwise the old type moves to sourceId and the caller's label fills type and label,
         * e.g. type A, label B gives sourceId A, type B, label B.
         */
        override fun onSuccess(premiumContent: PremiumContent?) {
            try {
                if (isNotNull(premiumContent)) {
                    filter.ContentType = premiumContent?.display_name
                    filter.label = premiumContent?.display_name
                    filter.sourceId = premiumContent?.id
                    view?.showSmartSearchFilters(filterSource, filter)
                } else {
                    filter.sourceId = filter.ContentType
                    filter.ContentType = label
                    filter.label = label
                    view?.showSmartSearchFilters(filterSource, filter)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in SourceSmartSearchSubscriber onSuccess ==>> " + exception.message)
                }

            }
        }

        /**
         * Failure only logs, so the view never receives filters for this request.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in SourceSmartSearchSubscriber ==>> " + e.message)
            }
        }
    }

    // One instance is created per id in loadCardsById, and each loaded card reaches the view
    // separately through onCardAdded.
    inner class SearchV3CardSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            view?.onCardAdded(card)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in SearchV3CardSubscriber onError ==>> " + e.message)
            }
        }
    }

    fun loadCardsById(cardIds: List<String>?, uid: Int) {
        try {
            // Each id is emitted on the io scheduler and starts its own loadCard request, so the
            // view receives cards one at a time rather than as a single list.
            Observable.from(cardIds)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    object : Subscriber<String?>() {
                        override fun onCompleted() {
                        }

                        override fun onError(e1: Throwable) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error caught in getListOfCardsData onError ==>> " + e1.message)
                            }
                        }

                        override fun onNext(id: String?) {
                            // Null ids are skipped, as is every id when cardUseCase is null; a
                            // failed card only logs inside its subscriber.
                            if (isNotNull(id)
                                && isNotNull(cardUseCase)
                            ) {
                                cardUseCase?.loadCard(
                                    SearchV3CardSubscriber(), id, true,
                                    uid, null
                                )
                            }
                        }
                    })
        } catch (e1: Throwable) {
            // Catches exceptions thrown while building or subscribing the id stream; errors
            // emitted by the stream go to onError above.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getListOfCardsData ==>> " + e1.message)
            }
        }
    }

    // Keeps the requested ids so removeCards gets them even when the response carries no card
    // list.
    inner class GetCardListSubscriber(var cardIds: List<String>?) :
        SingleSubscriber<Insight>() {
        override fun onSuccess(insight: Insight?) {

            try {
                view?.removeCards(insight?.cardList, cardIds)
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in GetCardListSubscriber onSuccess ==>> " + exception.message)
                }
            }
        }

        override fun onError(e: Throwable) {
            try {
                view?.removeCards(null, cardIds)
            } catch (e1: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in GetCardListSubscriber onError ==>> " + e1.message)
                }
            }
        }
    }

    fun loadCardListFromIds(cardIds: List<String>?, userId: Int, uid: Int) {
        // A null or empty list makes no request; otherwise a copy of the list is sent as an
        // ArrayList.
        if (isNotNull(cardIds)
            && cardIds!!.isNotEmpty()
        )
            cardListFromCardIdsUseCase?.subscribeToCardList(
                GetCardListSubscriber(cardIds), ArrayList(cardIds),
                userId, uid
            )

    }

    // Exceptions thrown while subscribing are caught here; results and failures go through
    // UserProfilesUseCaseSubscriber.
    fun loadUserProfiles(userIds: ArrayList<Int>) {
        try {
            userProfilesUseCase?.subscribeToUserProfiles(UserProfilesUseCaseSubscriber(), userIds)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserProfilesUseCase ==>> " + e.message)
            }
        }
    }

    // Sends the author list, or null on failure, to showAuthors.
    inner class UserProfilesUseCaseSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(authorList: List<User>?) {
            view?.showAuthors(authorList)
        }

        override fun onError(error: Throwable) {
            view?.showAuthors(null)
        }
    }

    // Defaults ask for the first window with limit 10 and offset 0. A null card sends a null id,
    // and the card and message are only passed back through the subscriber.
    fun loadJourneyAnalytics(
        card: Card?,
        deletedSuccessfulMessage: String?,
        limit: Int = 10,
        offset: Int = 0,
        isPullToRefresh: Boolean = false
    ) {
        journeyPathwayAnalyticsUseCase?.execute(
            JourneyPathwayAnalyticSubscriber(
                card,
                deletedSuccessfulMessage
            ),
            card?.id,
            limit,
            offset
        )
    }

    fun followUser(userId: Int, uid: Int, screenType: String?, isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // screenType!! throws NullPointerException for a null screenType before the request is
        // built, and this method catches nothing.
        UserFollowUnFollowExecute.Builder()
                .userId(userId)
                .uid(uid)
                .screenType(screenType!!)
                .followUser(followUserUseCase)
                .unFollowUser(unFollowUserUseCase)
                .isFollowingRequest(isFollowingRequest)
                .apiRequestCallback(apiRequestCallback)
                .build()
                .execute()

    }

    // Returns the Single unsubscribed with the flag false, unlike the loadCard calls elsewhere
    // which pass true; null when cardUseCase is missing.
    fun fetchCard(cardId:String?,uid:Int):Single<Card?>? {
        return cardUseCase?.getCard(cardId,false,uid,null)
    }

    // Widgets go to showWidgets; any error message goes to showFollowError.
    inner class GetWidgetsSubscriber : SingleSubscriber<WidgetsDataModel>() {
        override fun onSuccess(widgetsDataModel: WidgetsDataModel?) {
            view?.showWidgets(widgetsDataModel)
        }

        override fun onError(e: Throwable) {
            view?.showFollowError(e.message)
        }
    }

    // The contributor list is sent to showContributors; on failure only showEmptyState is called.
    fun loadContributors(channelId: Int, limit: Int) {
        contributorsUseCase?.subscribeGetContributors(GetContributorsSubscriber(), channelId, limit)
    }

    // The list is sent to showTrustedCollaborators; on failure only hideProgress is called, with
    // no error text.
    fun loadTrustedCollaborators(channelId: Int, limit: Int) {
        trustedCollaboratorsUseCase?.executeGetTrustedCollaborators(GetTrustedCollaboratorsSubscriber(),
                channelId, limit)
    }

    // A null list on success is passed through to showContributors as is.
    inner class GetContributorsSubscriber : SingleSubscriber<List<User>?>() {
        override fun onSuccess(contributorsList: List<User>?) {
            view?.showContributors(contributorsList)
        }

        override fun onError(error: Throwable?) {
            view?.showEmptyState()
        }
    }

    // The error itself is dropped; the view only hides its progress indicator.
    inner class GetTrustedCollaboratorsSubscriber : SingleSubscriber<List<User>?>() {
        override fun onSuccess(trustedCollaboratorList: List<User>?) {
            view?.showTrustedCollaborators(trustedCollaboratorList)
        }

        override fun onError(error: Throwable?) {
            view?.hideProgress()
        }
    }

    // The curator list reaches the view through showPendingContributors.
    fun loadCurators(channelId: Int, limit: Int) {
        curatorsUseCase?.subscribeGetCurators(GetCuratorsSubscriber(), channelId, limit)
    }

    // Failure only calls hideRefreshing, so no list or error text reaches the view.
    inner class GetCuratorsSubscriber : SingleSubscriber<List<User>?>() {
        override fun onSuccess(curatorList: List<User>?) {
            view?.showPendingContributors(curatorList)
        }

        override fun onError(error: Throwable?) {
           view?.hideRefreshing()
        }
    }

}
