/*
 * Presenter for a group-details tab that turns view requests (load lists, feed, leaderboard and
 * card details; like, bookmark, promote and delete cards) into calls on injected use cases. Each
 * call gets an inner SingleSubscriber that sends the result back to the attached view. Call
 * setView before any load, because every subscriber reaches the view through `view?.` and drops
 * results while it is null. Several list loaders share GetUserInsightSubscriber, so they all
 * render through showInsights, and cancelRequests unsubscribes every injected use case at once.
 */
package com.galvatro.feature.groupDetailsCardV3.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetCardsAssignedbyMeList
import com.galvatro.domain.feature.user.interactor.GetCardsSharedbyMeList
import com.galvatro.domain.feature.user.interactor.GetDeletedCardList
import com.galvatro.domain.feature.user.interactor.GetDismissedAssignmentList
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase
import com.galvatro.domain.feature.user.interactor.GetPurchasedCardList
import com.galvatro.domain.feature.user.interactor.GetUserInsightList
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.LeaderBoard
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.groupDetailsCardV3.GroupDetailsHomeContentV3TabView

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * All twenty use cases are nullable, so each request method is guarded with `?.` or a null check
 * and does nothing when its use case was not injected.
 */
@PerActivity
class GroupDetailsHomeContentV3TabPresenter
/**
 * GetCard and LikeCard are each injected twice: loadCardDetail and getLikeStatus use getCard and
 * likeCardUseCase, while loadPathwayCardInfo and toggleLike use mGetCardUseCase and
 * mLikeCardUseCase.
 */
@Inject
constructor(
    private val mGetUserInsightList: GetUserInsightList?,
    private val mBookmarkCard: BookmarkCard?,
    private val mUnBookmarkCard: UnBookmarkCard?,
    private val mLikeCardUseCase: LikeCard?,
    private val mUnLikeCardUseCase: UnLikeCard?,
    private val mPromoteCardUseCaseUseCase: PromoteCardUseCase?,
    private val mUnPromoteCardUseCaseUseCase: UnPromoteCardUseCase?,
    private val mGetCardUseCase: GetCard?,
    private val mPublishPathwayUseCase: PublishPathway?,
    private val mDeleteCardUseCase: DeleteCard?,
    private val mGetCardsAssignedbyMeUseCase: GetCardsAssignedbyMeList?,
    private val mGetCardsSharedbyMeUseCase: GetCardsSharedbyMeList?,
    private val mGetPurchasedCardListUseCase: GetPurchasedCardList?,
    private val mGetDismissedAssignmentListUseCase: GetDismissedAssignmentList?,
    private val mGetDeletedCardListUseCase: GetDeletedCardList?,
    private val mGetGroupCardListUseCase: GetGroupCardListUseCase?,
    private var mGetGroupFeedList: GetGroupFeedList?,
    private var getCard: GetCard?,
    private var likeCardUseCase: LikeCard?,
    private val mGetLeaderBoardUseCase: GetLeaderBoardUseCase?
) {

    private var view: GroupDetailsHomeContentV3TabView? = null

    fun setView(view: GroupDetailsHomeContentV3TabView) {
        this.view = view
    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun handleCard(card: Card) {
    }

    // The card id and success message are stored in DeleteCardSubscriber, so the view learns which
    // card was removed and what message to show. A failure goes to showError3.
    fun removeCard(cardId: String?, uId: Int, isFromDatabase: Boolean, deletedSuccessfulMessage: String) {
        mDeleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(cardId, deletedSuccessfulMessage), cardId, uId, isFromDatabase)
    }

    // Unsubscribes all twenty injected use cases, including the second GetCard and LikeCard
    // instances.
    fun cancelRequests() {
        mGetUserInsightList?.unsubscribe()
        mBookmarkCard?.unsubscribe()
        mUnBookmarkCard?.unsubscribe()
        mLikeCardUseCase?.unsubscribe()
        mUnLikeCardUseCase?.unsubscribe()
        mPromoteCardUseCaseUseCase?.unsubscribe()
        mUnPromoteCardUseCaseUseCase?.unsubscribe()
        mPublishPathwayUseCase?.unsubscribe()
        mGetCardUseCase?.unsubscribe()
        mDeleteCardUseCase?.unsubscribe()
        mGetCardsAssignedbyMeUseCase?.unsubscribe()
        mGetCardsSharedbyMeUseCase?.unsubscribe()
        mGetPurchasedCardListUseCase?.unsubscribe()
        mGetDeletedCardListUseCase?.unsubscribe()
        mGetDismissedAssignmentListUseCase?.unsubscribe()
        mGetGroupCardListUseCase?.unsubscribe()
        mGetLeaderBoardUseCase?.unsubscribe()
        mGetGroupFeedList?.unsubscribe()
        getCard?.unsubscribe()
        likeCardUseCase?.unsubscribe()
    }

    // Shared by the insight, assigned, shared, purchased, deleted and dismissed loaders, so their
    // results all arrive through showInsights. On error the view gets the exception message, which
    // may be null.
    inner class GetUserInsightSubscriber : SingleSubscriber<Insight>() {

        override fun onSuccess(insight: Insight) {
            view?.showInsights(insight)
        }

        override fun onError(e: Throwable) {
            view?.showError3(e.message)
        }
    }

    // The card is kept so the view knows which card changed and receives true for promoted. Errors
    // are only logged when EdDataConstant.enableFlag is set, and the view is not told.
    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            view?.promotedCardRequestCallback(card, true)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onError ==>> %s", error.message)
            }
        }
    }

    // Mirrors PromoteCardSubscriber but reports false. Failures are likewise only logged, with no
    // view callback.
    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            view?.promotedCardRequestCallback(card, false)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UnPromoteCardSubscriber onError ==>> %s", error.message)
            }
        }
    }

    // If cardId is null, a successful delete produces no view callback at all.
    inner class DeleteCardSubscriber(val cardId: String?, val deletedSuccessfulMessage: String?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            if (cardId != null) {
                view?.onCardDeleted(cardId, deletedSuccessfulMessage)
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("deleteCardSubscriber onError ==>> %s", error.message)
            }
            view?.showError3(error.message)
        }
    }

    // Copies cards and total from CardInnerModel into a new Insight, so group cards reuse the same
    // showInsights path as the user insight lists.
    inner class GroupCardListSubscriber(var cardType: String) : SingleSubscriber<CardInnerModel>() {

        override fun onSuccess(cardInnerModel: CardInnerModel) {

            val insights = Insight()
            insights.cardList = cardInnerModel.cards
            insights.total = cardInnerModel.total
            view?.showInsights(insights)

        }

        override fun onError(error: Throwable) {
            view?.showError3(error.message)
        }
    }

    // The leaderboard may be null on success and is passed through as is. On error the view is
    // only told to hide loading, with no error message.
    inner class GetLeaderBoardSubscriber : SingleSubscriber<LeaderBoard?>() {

        override fun onSuccess(leaderBoard: LeaderBoard?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetLeaderBoardSubscriber onSuccess ==>> ")
            }
            view?.showLeaderBoard(leaderBoard)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetLeaderBoardSubscriber onError ==>> %s", error.message)
            }
            view?.hideLoading()
        }
    }

    // An error is reported as showComments(null), so the view must treat null as "no comments". A
    // successful result may also be null.
    inner class GetGroupFeedListSubscriber : SingleSubscriber<List<Comment>?>() {

        override fun onSuccess(comments: List<Comment>?) {
            view?.showComments(comments)
        }

        override fun onError(throwable: Throwable) {
            view?.showComments(null)
        }
    }

    // The Int id is sent as a String with false and null. The type string travels in
    // DetailCardInfoSubscriber and comes back with the card in onCardAction.
    fun loadCardDetail(cardId: Int, type: String?, uid: Int) {
        getCard?.loadCard(DetailCardInfoSubscriber(type), cardId.toString(),
                false, uid, null)
    }

    // The same type string goes to the use case and is stored in the subscriber. Paging uses limit
    // and offset.
    fun loadGroupCards(groupId: Int, type: String, limit: Int, offset: Int, isFilterByLanguage: Boolean, pullToRefresh: Boolean) {
        mGetGroupCardListUseCase?.subscribeGroupCards(GroupCardListSubscriber(type),
                groupId, type, limit, offset, isFilterByLanguage, pullToRefresh)
    }

    fun loadAssignedCards(limit: Int, offset: Int, cardTypes: List<String>) {
        // cardTypes must be a java.util.ArrayList at runtime. Otherwise the cast throws
        // ClassCastException; for example, a list from Kotlin's listOf with two elements is not
        // one. The same holds for the other loaders that cast cardTypes.
        mGetCardsAssignedbyMeUseCase?.executeGetCardsAssignedbyMeList(GetUserInsightSubscriber(), limit, offset, cardTypes as ArrayList<String>?)
    }

    fun loadSharedCards(limit: Int, offset: Int, cardTypes: List<String>) {
        mGetCardsSharedbyMeUseCase?.executeGetCardsSharedbyMeList(GetUserInsightSubscriber(), limit, offset, cardTypes as ArrayList<String>?)
    }

    fun loadUserInsights(userId: Int, uid: Int, limit: Int, offset: Int, isPullToRefreshRequest: Boolean,
                         tabName: String, subTabName: String, cardSubtype: ArrayList<String>?,
                         isPublicProfile: Boolean, cardTypes: List<String>, state: ArrayList<String>) {
        if (mGetUserInsightList != null) {
            // The last two arguments are the fixed literals false and true. The caller controls
            // everything else, including state and the nullable cardSubtype.
            mGetUserInsightList.execute(
                    GetUserInsightSubscriber(),
                    userId, limit, offset, cardTypes as ArrayList<String>?, uid, isPullToRefreshRequest,
                    state, tabName, subTabName, cardSubtype, false, true)
        }
    }

    fun loadDeletedCards(userId: Int, limit: Int, offset: Int, cardTypes: List<String>) {
        if (mGetDeletedCardListUseCase != null) {
            mGetDeletedCardListUseCase.execute(
                    GetUserInsightSubscriber(),
                    userId,
                    limit,
                    offset,
                    cardTypes as ArrayList<String>?)
        }
    }

    fun loadDismissedAssignments(limit: Int, offset: Int, cardTypes: List<String>) {
        if (mGetDismissedAssignmentListUseCase != null) {
            // The due filter is always the single value "dismissed", built fresh per call. The
            // caller supplies only paging and card types.
            val filterByDue: ArrayList<String> = ArrayList()
            filterByDue.add("dismissed")
            mGetDismissedAssignmentListUseCase.execute(
                    GetUserInsightSubscriber(),
                    filterByDue,
                    limit,
                    offset,
                    cardTypes as ArrayList<String>?)
        }
    }

    // Argument order differs from this method's signature: pullToRefresh moves after userId and
    // uId. Keep this order if either signature changes.
    fun loadGroupFeed(groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean, userId: Int, uId: Int, only_conversations: Boolean) {
        mGetGroupFeedList?.execute(GetGroupFeedListSubscriber(),
                groupId, limit, offset, userId, uId, pullToRefresh, only_conversations)
    }

    fun loadLeaderBoard(
            period: String?,
            fromDate: String?,
            toDate: String?,
            group_ids: ArrayList<String>,
            show_my_result: Boolean,
            order_attr: String?,
            limit: Int,
            offset: Int,
            uid: Int,
            pullToRefresh: Boolean,
            version: String?
    ) {
        // Passes all leaderboard arguments through in the order they are declared. The result or
        // the hide-loading signal reaches the view through GetLeaderBoardSubscriber.
        mGetLeaderBoardUseCase?.execute(GetLeaderBoardSubscriber(), period, fromDate, toDate, group_ids, show_my_result, order_attr, limit, offset, uid, pullToRefresh, version)
    }

    fun loadPathwayCardInfo(pathwayId: String?, uid: Int, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
        // Unlike loadCardDetail, this uses mGetCardUseCase, passes true, and reports to the given
        // callback through PathwayCardInfoSubscription instead of the presenter's view.
        mGetCardUseCase?.loadCard(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId,
                true, uid, null
        )
    }

    // Returns a Single built by likeCardUseCase without subscribing, so the caller must subscribe.
    // It is null when that use case was not injected.
    fun getLikeStatus(cardId: String?, cardType: String?): Single<ResponseResult?>? {
        return likeCardUseCase?.buildUseCaseSingle(cardId, cardType)
    }
    fun loadPurchasedCards(limit: Int, offset: Int, cardTypes: List<String>) {
        // This cast targets ArrayList<String?>, so cardTypes must again be a java.util.ArrayList
        // at runtime.
        mGetPurchasedCardListUseCase?.execute(GetUserInsightSubscriber(), limit, offset, cardTypes as ArrayList<String?>)
    }

    /**
     * Bookmark Card
     *
     * @param isBookmarkRequest - true - for bookmark the card; false - for un bookmark the card
     * @param cardId            - variable that contains cardId
     * @param apiRequestCallback - Callback
     */
    fun toggleBookmark(
            cardId: String, cardType: String,
            isBookmarkRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?) {
        // Both bookmark use cases are handed to the builder, and isAddRequest picks which one
        // runs. The outcome goes to apiRequestCallback, not the view.
        LikeAndBookmarkExecute.Builder()
                .bookmarkCard(mBookmarkCard)
                .unBookmarkCard(mUnBookmarkCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(isBookmarkRequest)
                .build()
                .executeBookmark()
    }

    fun toggleLike(
            cardId: String, cardType: String,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?) {
        // Uses mLikeCardUseCase and mUnLikeCardUseCase, not likeCardUseCase. isAddRequest picks
        // like or unlike, and the result goes to apiRequestCallback.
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

    fun promoteCard(card: Card) {
        // Only card.id is sent to the use case. The whole card is kept in the subscriber so
        // promotedCardRequestCallback can return it.
        mPromoteCardUseCaseUseCase?.execute(
                PromoteCardSubscriber(card),
                card.id)
    }

    fun unpromoteCard(card: Card) {
        // Same as promoteCard, but calls subscribeUnPromoteCard instead of execute.
        mUnPromoteCardUseCaseUseCase?.subscribeUnPromoteCard(
                UnPromoteCardSubscriber(card),
                card.id)
    }

    fun publishPathway(cardId: String): Single<ResponseResult?>? {
        // Returns an unsubscribed Single for the caller to subscribe to. It is null when the
        // publish use case was not injected.
        return mPublishPathwayUseCase?.buildUseCaseSingle(cardId)
    }

    // Both outcomes call onCardAction with the stored screenType. An error sends a null card,
    // which is how the view tells a failure from a loaded card.
    inner class DetailCardInfoSubscriber(screenType: String?) : SingleSubscriber<Card>() {
        var screenType: String?

        override fun onSuccess(card: Card?) {
            view?.onCardAction(card, screenType)
        }

        override fun onError(error: Throwable) {
            view?.onCardAction(null, screenType)
        }

        /**
         * Copies the constructor argument into the mutable screenType property used by both
         * callbacks.
         */
        init {
            this.screenType = screenType
        }
    }
}
