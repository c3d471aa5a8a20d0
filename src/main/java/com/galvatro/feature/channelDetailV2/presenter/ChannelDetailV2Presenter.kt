/*
 * Connects a channel detail screen to a large set of injected use cases, covering channel info,
 * featured, stream and carousel cards, followers, search, and card actions such as like, bookmark,
 * promote, pin, delete, completion and rating. Most load or action methods start a request and
 * pass it a fresh inner subscriber. That subscriber holds the request's context (card, screen id,
 * direction flag) and calls a method on the attached view on success or error. Other methods
 * return a Single, or hand off to a callback, for the caller to handle. The view is read when each
 * result arrives, and disposeUseCases tears every use case down.
 */
package com.galvatro.feature.channelDetailV2.presenter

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
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchChannelCardItem
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every use case except journeyPathwayAnalyticsUseCase is nullable, so each call site goes through
 * ?. and does nothing when its use case was not provided. Methods that return a Single then return
 * null instead.
 */
@PerActivity
class ChannelDetailV2Presenter @Inject constructor(
    private val mGetChannelInfoUseCaseUseCase: GetChannelInfoUseCase?,
    private val mGetFeaturedCardUseCase: GetChannelFeaturedCardListUseCase?,
    private val mGetChannelCarouselListUseCase: GetChannelStreamCardList?,
    private val mGetChannelsCustomCarouselsListUseCase: GetCarouselsChannelList?,
    private val mLikeCardUseCase: LikeCard?,
    private val mUnLikeCardUseCase: UnLikeCard?,
    private val mBookmarkCardUseCase: BookmarkCard?,
    private val mUnBookmarkCardUseCase: UnBookmarkCard?,
    private val mPostPollCardOptionUseCase: PostPollCardOption?,
    private val mPublishPathwayUseCase: PublishPathway?,
    private val mPromoteCardUseCase: PromoteCardUseCase?,
    private val mUnPromoteCardUseCase: UnPromoteCardUseCase?,
    private val mDeleteCardUseCase: DeleteCard?,
    private val mMarkUserContentCompletionsUseCase: MarkUserContentCompletions?,
    private val mPostContentRatingUseCase: PostContentRating?,
    private val mGetCardUseCase: GetCard?,
    private val mFollowChannelUseCase: FollowChannel?,
    private val mUnFollowChannelUseCase: UnFollowChannel?,
    private val mGetChannelFollowersUseCase: GetChannelFollowersUseCase?,
    private val mMarkUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
    private val mGetPathwayDetailUseCase: GetPathwayDetail?,
    private val mContentAnalyticsUseCase: ContentAnalyticsUseCase?,
    private val mOfflineContentUseCase: OfflineContentUseCase?,
    private val mChannelSubscribeUnSubscribeUseCase: ChannelSubscribeUnSubscribeUseCase?,
    private val mRemoveChannelCardUseCase: RemoveChannelCardUseCase?,
    private val mPinnedUnPinnedUseCase: PinnedUnPinnedUseCase?,
    private val mSearchChannelCardUseCase: SearchChannelCardUseCase?,
    private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase
) {
    // Attached by setView and not cleared anywhere here. Subscribers read this field when their
    // result arrives, not when the request starts, so results that come back before setView are
    // dropped by the view?. calls.
    private var view: ChannelDetailViewV2? = null

    // onStart and onStop have empty bodies, so calling them has no effect on requests or the view.
    fun onStart() {
    }

    fun onStop() {
    }

    // Calls unsubscribe on all 28 injected use cases, the same set the constructor receives.
    // journeyPathwayAnalyticsUseCase is non-null, so it is called without ?.
    fun disposeUseCases() {
        mGetChannelInfoUseCaseUseCase?.unsubscribe()
        mGetFeaturedCardUseCase?.unsubscribe()
        mGetChannelCarouselListUseCase?.unsubscribe()
        mGetChannelsCustomCarouselsListUseCase?.unsubscribe()
        mLikeCardUseCase?.unsubscribe()
        mUnLikeCardUseCase?.unsubscribe()
        mBookmarkCardUseCase?.unsubscribe()
        mUnBookmarkCardUseCase?.unsubscribe()
        mPostPollCardOptionUseCase?.unsubscribe()
        mPublishPathwayUseCase?.unsubscribe()
        mPromoteCardUseCase?.unsubscribe()
        mUnPromoteCardUseCase?.unsubscribe()
        mDeleteCardUseCase?.unsubscribe()
        mMarkUserContentCompletionsUseCase?.unsubscribe()
        mPostContentRatingUseCase?.unsubscribe()
        mGetCardUseCase?.unsubscribe()
        mFollowChannelUseCase?.unsubscribe()
        mUnFollowChannelUseCase?.unsubscribe()
        mGetChannelFollowersUseCase?.unsubscribe()
        mMarkUserContentInCompletionsUseCase?.unsubscribe()
        mGetPathwayDetailUseCase?.unsubscribe()
        mContentAnalyticsUseCase?.unsubscribe()
        mOfflineContentUseCase?.unsubscribe()
        mRemoveChannelCardUseCase?.unsubscribe()
        mPinnedUnPinnedUseCase?.unsubscribe()
        mSearchChannelCardUseCase?.unsubscribe()
        mChannelSubscribeUnSubscribeUseCase?.unsubscribe()
        journeyPathwayAnalyticsUseCase.unsubscribe()
    }

    // The request runs without any view feedback: ContentAnalyticsSubscriber only writes log lines
    // on success or error.
    fun trackContentAnalytics(channelId: String, cardType: String) {
        mContentAnalyticsUseCase?.execute(ContentAnalyticsSubscriber(), channelId, cardType)
    }

    // Gives the builder both the bookmark and the unbookmark use cases plus the direction flag as
    // isAddRequest, then starts the request. The apiRequestCallback goes to the builder, not to
    // this presenter's view.
    fun executeBookmark(
        cardId: String?, cardType: String?, isBookmarkRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .bookmarkCard(mBookmarkCardUseCase)
            .unBookmarkCard(mUnBookmarkCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isBookmarkRequest)
            .build()
            .executeBookmark()
    }

    // Builds but does not subscribe: true selects the bookmark use case and false the unbookmark
    // one. The result is null when the selected use case is missing, so callers must null-check
    // before subscribing.
    fun bookmarkCard(cardId: String?, cardType: String?, isBookmarkRequest: Boolean): Single<ResponseResult>? {
        return if (isBookmarkRequest) {
            mBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        } else {
            mUnBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        }
    }

    // The caller subscribes to the returned Single: true likes and false unlikes. It is null when
    // the matching use case was not provided.
    fun likeCard(cardId: String?, cardType: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
        return if (isLikeRequest) {
            mLikeCardUseCase?.buildUseCaseSingle(cardId, cardType)
        } else {
            mUnLikeCardUseCase?.buildUseCaseSingle(cardId, cardType)
        }
    }

    // Same builder path as executeBookmark, but wired with the like and unlike use cases and
    // finished with executeLike.
    fun executeLike(
        cardId: String?, cardType: String?, isLikeRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .likeCard(mLikeCardUseCase)
            .unLikeCard(mUnLikeCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isLikeRequest)
            .build()
            .executeLike()
    }

    // The result goes to a PathwayCardInfoSubscription that wraps the given callback, so the view
    // field is not involved. true and null are passed as the fixed third and fifth arguments to
    // loadCard.
    fun loadPathwayCardInfo(
        pathwayId: String?, uid: Int,
        pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
    ) {
        mGetCardUseCase?.loadCard(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId, true, uid, null)
    }

    // A null card returns before any request. Otherwise this runs the in-completions use case. On
    // success CardInCompleteApiSubscriber sets this same Card object's completionState to
    // Assignment.TYPE_INITIALIZED and then notifies the view.
    fun markCardAsComplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        if (card == null)
            return
        mMarkUserContentInCompletionsUseCase?.execute(
            CardInCompleteApiSubscriber(card),
            card.id, isMarkAsCompleteV2, contextType, contextId
        )
    }

    // carouselsId is sent with the request and also kept by the subscriber, so the view can tell
    // which carousel a result belongs to. An empty string and "carouselcard" are passed as the two
    // fixed trailing arguments.
    fun loadCustomCarousels(
        carouselsId: String?, userId: Int, uid: Int,
        limit: Int, offset: Int, isFilterByLanguage: Boolean
    ) {
        mGetChannelsCustomCarouselsListUseCase?.subscribeCarouselsChannels(
            CustomCarouselsChannelListSubscriber(carouselsId),
            userId, uid, carouselsId, limit, offset, isFilterByLanguage, "", "carouselcard"
        )
    }

    // Uses the same in-completions use case as markCardAsComplete but returns the Single
    // unsubscribed. No card is updated and the view is not told; the caller handles the result.
    fun markCardCompletion(cardId: String?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?)
            : Single<MarkAsComplete>?
    {
        return mMarkUserContentInCompletionsUseCase?.buildUseCaseSingle(cardId, isMarkAsCompleteV2, contextType, contextId)
    }

    // The Int id is turned into a String. A null channelId sends null rather than the text "null",
    // because ?. skips toString.
    fun loadChannelInfo(channelId: Int?) {
        mGetChannelInfoUseCaseUseCase?.subscribeChannelInfo(GetChannelInfoSubscriber(), channelId?.toString())
    }


    // cardType is used both as a filter for the request and as the screenId that
    // GetFeaturedCardSubscriber hands back to the view.
    fun loadFeaturedCards(channelId: Int, cardType: String?, limit: Int, offset: Int, isFilterByLanguage: Boolean) {
        mGetFeaturedCardUseCase?.subscribeFeaturedChannelCardsFiltered(
            GetFeaturedCardSubscriber(cardType),
            channelId, cardType, limit, offset, isFilterByLanguage
        )
    }

    // The as? casts pass null for any list whose runtime class is not ArrayList instead of
    // converting it. For example, a one-element list from listOf reaches the use case as null.
    // apiType becomes the screenId reported to the view.
    fun loadChannelCards(
        channelId: Int, cardTypes: List<String>?,
        stateList: List<String>?, limit: Int, offset: Int, apiType: String?, isFilterByLanguage: Boolean
    ) {
        mGetChannelCarouselListUseCase?.subscribeChannelStreamCardsInner(
            GetChannelCardSubscriber(apiType), channelId,
            limit, offset, cardTypes as? ArrayList<String>, stateList as? ArrayList<String>, isFilterByLanguage
        )
    }

    // A null card still starts a request, with a null id. The subscriber keeps both the card and
    // isPromote, so setCardOfficial receives the same direction that picked the use case.
    fun promoteOrUnpromoteCard(card: Card?, isPromote: Boolean) {
        if (isPromote) {
            mPromoteCardUseCase?.execute(PromoteUnPromoteCardSubscriber(card, isPromote), card?.id)
        } else {
            mUnPromoteCardUseCase?.subscribeUnPromoteCard(
                PromoteUnPromoteCardSubscriber(card, isPromote), card?.id
            )
        }
    }

    // The subscriber gets the same direction flag as the chosen use case, so the view learns
    // whether the result belongs to a follow or an unfollow.
    fun followOrUnfollowChannel(channelId: Int, isFollowingRequest: Boolean, uid: Int) {
        if (isFollowingRequest)
            mFollowChannelUseCase?.subscribeFollowChannel(FollowUnFollowChannelSubscriber(true), channelId, uid)
        else
            mUnFollowChannelUseCase?.subscribeUnfollow(FollowUnFollowChannelSubscriber(false), channelId, uid)
    }

    // Hands the channel straight to saveChannelFollow with no subscriber, so nothing is reported
    // back to the view.
    fun followChannel(channel: Channel?, uid: Int) {
        mFollowChannelUseCase?.saveChannelFollow(channel, uid)
    }

    // Fixed arguments 0 and 10 follow the channel id, so callers cannot change them.
    fun loadFollowers(channelId: Int) {
        mGetChannelFollowersUseCase?.executeFollowersSingle(GetFollowersSubscriber(), channelId, 0, 10)
    }

    // Must be called before results are expected. Until then every subscriber callback is a no-op
    // because view is null.
    fun setView(channelDetailViewV2: ChannelDetailViewV2) {
        this.view = channelDetailViewV2
    }

    // A null card sends a null id. deletedSuccessfulMessage is not used by the request itself; it
    // travels in the subscriber and is handed to showCardAnalytics together with the card.
    fun fetchJourneyPathwayAnalytics(
        card: Card?, deletedSuccessfulMessage: String?, limit: Int = 10, offset: Int = 0,
        isPullToRefresh: Boolean = false
    ) {
        journeyPathwayAnalyticsUseCase.execute(
            JourneyPathwayAnalyticSubscriber(card, deletedSuccessfulMessage), card?.id, limit, offset
        )
    }

    // Unlike loadPathwayCardInfo, this passes false as the second argument and returns the Single
    // rather than subscribing. The result is null when mGetCardUseCase is missing.
    fun getCardDetail(cardId: String?, uid: Int): Single<Card>? =
        mGetCardUseCase?.getCard(cardId, false, uid, null)


    // On success the view gets onCardStatusUpdated(card, true). On error it gets
    // onCardStatusUpdated(null, false).
    fun rateCard(userContentCompletion: UserContentCompletion?) {
        mPostContentRatingUseCase?.execute(CardRatingSubscriber(), userContentCompletion)
    }

    // The status goes to the given callback rather than the view. A null callback means the result
    // is discarded.
    fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        mOfflineContentUseCase?.getOfflineContentStatus(OfflineContentStatusSubscriber(callback), cardId, uid)
    }

    // A null cardId returns early, so no request is made and the view hears nothing. The success
    // message is kept in the subscriber and passed to onCardDeleted together with the id.
    fun deleteCard(cardId: String?, uid: Int, deletedSuccessfulMessage: String?) {
        if (cardId == null)
            return
        mDeleteCardUseCase?.executeDeleteCard(
            DeleteCardSubscriber(cardId, deletedSuccessfulMessage),
            cardId, uid, false
        )
    }

    // The same flag is sent to the use case and later handed to setSubscribed on success. On error
    // the view only gets showError with the exception message.
    fun subscribeOrUnsubscribeChannel(channelId: Int, isUserSubscribedToChannel: Boolean) {
        mChannelSubscribeUnSubscribeUseCase?.executeSubscribeChannel(
            ChannelSubscribeUnsubscribeSubscriber(isUserSubscribedToChannel), channelId, isUserSubscribedToChannel
        )
    }

    // The channel id and card ids are kept by the subscriber so that onCardsRemoved can name
    // exactly what was sent.
    fun removeChannelCards(channelId: Int, cardIds: List<String>) {
        mRemoveChannelCardUseCase?.executeRemoveCards(
            RemoveChannelCardSubscriber(channelId, cardIds), channelId, cardIds
        )
    }

    // When pinRequest.objectId is null, nothing is sent and the view gets no callback at all, not
    // even onFeaturedChanged.
    fun pinOrUnpinCard(isPinned: Boolean, pinRequest: PinRequest, channelId: Int, card: Card) {
        if (pinRequest.objectId != null)
            mPinnedUnPinnedUseCase?.executePinUnpin(PinnedUnPinnedSubscriber(isPinned, card, channelId),
                pinRequest, isPinned)
    }

    // call when user search cards
    fun searchChannelCards(
        channelId: Int, query: String, offset: Int, limit: Int,
        cardTypes: List<String>?, cardSubTypes: List<String>?,
        authorIds: List<Long>?, sourceDisplayNames: List<String>?,
        fromDates: List<String>?, endDates: List<String>?, isFilterByLanguage: Boolean,
        didFilterApply: Boolean
    ) {
        // didFilterApply is not sent to the use case. It rides in the subscriber and comes back to
        // the view with the result or the error.
        mSearchChannelCardUseCase?.executeSearchChannelCards(
            SearchChannelCardSubscriber(didFilterApply),
            channelId, query, offset, limit, cardTypes, cardSubTypes,
            authorIds, sourceDisplayNames, fromDates, endDates, isFilterByLanguage
        )
    }

    // Only the search use case is unsubscribed; every other request keeps running.
    fun clearSearchChannelCards() {
        mSearchChannelCardUseCase?.unsubscribe()
    }

    // Both paths call showChannel, with null on error. A null channel therefore covers both a
    // failed request and a null success value.
    inner class GetChannelInfoSubscriber : SingleSubscriber<Channel?>() {
        override fun onSuccess(channel: Channel?) {
            view?.showChannel(channel)
        }

        override fun onError(e: Throwable?) {
            // Each subscriber logs only when EdDataConstant.enableFlag is set. The view callbacks
            // that follow run whatever the flag's value.
            if (EdDataConstant.enableFlag)
                Timber.e("GetChannelInfoSubscriber onError ==>> ${e?.message}")

            view?.showChannel(null)
        }
    }

    // screenId is the apiType given to loadChannelCards. It is passed back on success and on error
    // so the view can place the result.
    inner class GetChannelCardSubscriber(mCardType: String?) : SingleSubscriber<CardInnerModel?>() {
        val screenId = mCardType
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
           view?.showInnerCard(cardInnerModel, screenId)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetChannelCardSubscriber onError ==>> ${e?.message}")

            view?.showInnerCard(null, screenId)
        }
    }

    // Tags each returned card as featured before the model reaches the view.
    inner class GetFeaturedCardSubscriber(mCardType: String?) : SingleSubscriber<CardInnerModel?>() {
        val screenId = mCardType
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            // A null model or a null cards list skips the view entirely, so the screen gets no
            // callback for that success.
            cardInnerModel?.let {
                if (cardInnerModel.cards != null) {
                    cardInnerModel.cards?.forEach { card -> card.isFeatured = true }
                    view?.showInnerCard(cardInnerModel, screenId)
                }
            }
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetFeaturedCardSubscriber onError ==>> ${e?.message}")

            // The error path reports through showCards, a different view method from the
            // showInnerCard call used on success.
            view?.showCards(null, screenId)
        }
    }

    // Both paths report with the carousel id captured at request time, passing null in place of
    // the model on error.
    inner class CustomCarouselsChannelListSubscriber(mCarouselId: String?) : SingleSubscriber<CardInnerModel?>() {
        private val carouselId = mCarouselId
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.showCarouselCard(carouselId, cardInnerModel)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("CustomCarouselsChannelListSubscriber onError ==>> ${e?.message}")

            view?.showCarouselCard(carouselId, null)
        }
    }

    // On success, setCardOfficial gets the card and the direction this subscriber was built with.
    // On error, the message comes from DefaultErrorBundle.
    inner class PromoteUnPromoteCardSubscriber(val card: Card?, val isPromote: Boolean): SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(value: ResponseResult?) {
            if (EdDataConstant.enableFlag)
                Timber.e("PromoteCardSubscriber onSuccess ==>> ")

            view?.setCardOfficial(card, isPromote)
        }

        override fun onError(e: Throwable) {
            // as? turns a Throwable that is not an Exception into null before it reaches
            // DefaultErrorBundle.
            view?.showRequestError(DefaultErrorBundle(e as? Exception).getErrorMessage())
        }
    }

    // The first argument to onFollowRequestResult is true on both paths. Success and failure
    // differ only in whether the response value is null.
    inner class FollowUnFollowChannelSubscriber(val mIsFollowingRequest: Boolean): SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult?) {
            view?.onFollowRequestResult(true, mIsFollowingRequest, value)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("FollowUnFollowChannelSubscriber onError ==>> ${e?.message}")

            view?.onFollowRequestResult(true, mIsFollowingRequest, null)
        }
    }

    // cardId is non-null here because deleteCard returns early on null before building this
    // subscriber.
    inner class DeleteCardSubscriber(val cardId: String, val deletedSuccessfulMessage: String?):
        SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardDeleted(cardId, deletedSuccessfulMessage)
        }
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("deleteCardSubscriber onError ==>> ${e.message}")

            view?.showRequestError(DefaultErrorBundle(e as? Exception).getErrorMessage())
        }
    }

    // Only success reaches the view. An error is logged at most, and showCardAnalytics is not
    // called.
    inner class JourneyPathwayAnalyticSubscriber(var card: Card?, var deletedSuccessfulMessage: String?) :
        SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            view?.showCardAnalytics(card, contentAnalytics, deletedSuccessfulMessage)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> ${error?.message}")
        }
    }

    // On success this mutates the card object passed in, then calls onCardUpdated with
    // CARD_COMPLETE_EVENT and after that onMarkAsCompleteResult with false, in that order. On
    // error the card is left unchanged and the view is not told.
    inner class CardInCompleteApiSubscriber(var card: Card) : SingleSubscriber<MarkAsComplete?>() {
        override fun onSuccess(value: MarkAsComplete?) {
            card.completionState = Assignment.TYPE_INITIALIZED
            view?.onCardUpdated(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            view?.onMarkAsCompleteResult(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : ${e.message}")
        }
    }

    // The card reported to the view is the one returned by the rating request, not one held by the
    // presenter.
    inner class CardRatingSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            view?.onCardStatusUpdated(card, true)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("CardRatingSubscriber ==>> Error : ${error?.message}")

            view?.onCardStatusUpdated(null, false)
        }
    }

    // A null Followers value on success and an error both reach showFollowers as null.
    inner class GetFollowersSubscriber: SingleSubscriber<Followers>() {
        override fun onSuccess(value: Followers?) {
            view?.showFollowers(value)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("inside GetFollowersSubscriber() Error ==> ${error?.message}")

            view?.showFollowers(null)
        }
    }

    // Neither path touches the view; the outcome is only logged when the flag is set.
    inner class ContentAnalyticsSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag)
                Timber.d("ContentAnalyticsSubscriber onSuccess ==>> ")
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("inside ContentAnalyticsSubscriber Error: ${error?.message}")
        }
    }

    // Forwards the status to the callback unchanged. On error, onFailure is called with null as
    // the first argument and the Throwable as the second.
    inner class OfflineContentStatusSubscriber(apiCallback: ApiCallback<Int>?) : SingleSubscriber<Int?>() {
        private val callback = apiCallback
        override fun onSuccess(status: Int?) {
            callback?.onSuccess(status)
        }

        override fun onError(error: Throwable) {
            callback?.onFailure(null, error)
        }
    }

    // The new state is taken from the flag captured at request time, not from the response.
    inner class ChannelSubscribeUnsubscribeSubscriber(val isUserSubscribedToChannel: Boolean): SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult?) {
            if (EdDataConstant.enableFlag)
                Timber.d("ChannelSubscribeUnsubscribeSubscriber onSuccess")

            view?.setSubscribed(isUserSubscribedToChannel)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("ChannelSubscribeUnsubscribeSubscriber onError ==>> ${e.message}")
            view?.showError(e.message)
        }
    }

    // A null response counts as success but reaches no view method, so the screen gets no
    // callback. Errors go to showMessage with the exception text.
    inner class RemoveChannelCardSubscriber(private val channelId: Int, private val cardIds: List<String>) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult?) {
            value?.let {
                view?.onCardsRemoved(channelId, cardIds)
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("inside onError of RemoveChannelCardSubscriber ==> Error : ${error?.message}")
            view?.showMessage(error?.message)
        }
    }

    // The same card object is mutated on success. The view learns the outcome through
    // onChannelCardFeatured, or through onFeaturedChanged when that is not possible.
    inner class PinnedUnPinnedSubscriber(private val isPinned: Boolean, private val card: Card,
                                         private val channelId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult?) {
            // Tracks whether onChannelCardFeatured was reached, so that the fallback below runs
            // only when it was not.
            var isFeatureCard = false
            value?.let {
                // The flag is set before the view check, so the card changes even when no view is
                // attached. Example: isPinned true with a non-null response and a view gives
                // isFeatured true and onChannelCardFeatured(true, card, channelId), with no
                // onFeaturedChanged call.
                card.isFeatured = isPinned
                view?.let {
                    view?.onChannelCardFeatured(isPinned, card, channelId)
                    isFeatureCard = true
                }
            }
            // Without a response or a view the change is reported as not applied
            if (!isFeatureCard) {
                view?.onFeaturedChanged(isPinned, null)
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("inside onError of PinnedUnPinnedSubscriber ==> Error : ${error?.message}")
            // Errors reuse onFeaturedChanged, passing the error message where the success fallback
            // passes null.
            view?.onFeaturedChanged(isPinned, error?.message)
        }
    }

    // didFilterApply is passed back as given, so the view knows whether the search came from
    // applying filters.
    inner class SearchChannelCardSubscriber(val didFilterApply: Boolean): SingleSubscriber<SearchChannelCardItem>() {
        override fun onSuccess(value: SearchChannelCardItem?) {
            view?.showSearchResult(value, didFilterApply)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("inside onError of SearchChannelCardSubscriber ==> Error : ${error?.message}")
            // On error, onFilterApplied is called instead of showSearchResult, so no result
            // reaches the view.
            view?.onFilterApplied(didFilterApply)
        }
    }

    // Returns the Single unsubscribed; it is null when mPublishPathwayUseCase was not provided.
    fun publishPathway(cardId: String?): Single<ResponseResult>? = mPublishPathwayUseCase?.buildUseCaseSingle(cardId)

}
