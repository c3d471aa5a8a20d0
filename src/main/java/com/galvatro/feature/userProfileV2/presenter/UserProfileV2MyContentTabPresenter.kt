/*
 * Drives a profile content tab: it loads card collections (insights, assigned, shared, purchased,
 * deleted, dismissed) and runs card actions such as bookmark, like, promote, delete, publish and
 * journey analytics. Each load method shows the view's loader first, then hands a
 * GetUserInsightSubscriber to an interactor; that subscriber hides the loader and passes on the
 * Insight or the error message. Action results come back through per-call inner subscribers that
 * carry the card or message they need. Call setView before any request, because every callback
 * reaches the view only through the nullable view field.
 */
package com.galvatro.feature.userProfileV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetCardsAssignedbyMeList
import com.galvatro.domain.feature.user.interactor.GetCardsSharedbyMeList
import com.galvatro.domain.feature.user.interactor.GetDeletedCardList
import com.galvatro.domain.feature.user.interactor.GetDismissedAssignmentList
import com.galvatro.domain.feature.user.interactor.GetPurchasedCardList
import com.galvatro.domain.feature.user.interactor.GetUserInsightList
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.userProfileV2.UserProfileV2MyContentTabView
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class UserProfileV2MyContentTabPresenter @Inject constructor(
    private val userInsightList: GetUserInsightList?,
    private val bookmarkCard: BookmarkCard?,
    private val unBookmarkCard: UnBookmarkCard?,
    private val likeCard: LikeCard?,
    private val unLikeCard: UnLikeCard?,
    private val promoteCardInteractor: PromoteCardUseCase?,
    private val unPromoteCardInteractor: UnPromoteCardUseCase?,
    private val getCardInteractor: GetCard?,
    private val publishPathwayInteractor: PublishPathway?,
    private val deleteCardInteractor: DeleteCard?,
    private val assignedCardsList: GetCardsAssignedbyMeList?,
    private val sharedCardsList: GetCardsSharedbyMeList?,
    private val purchasedCardsList: GetPurchasedCardList?,
    private val dismissedAssignmentsList: GetDismissedAssignmentList?,
    private val deletedCardsList: GetDeletedCardList?,
    private val journeyAnalyticsInteractor: JourneyPathwayAnalyticsUseCase
) {
    private var view: UserProfileV2MyContentTabView? = null

    /**
     * Stops every interactor. The analytics interactor is non-null, so it is called without a safe
     * call.
     */
    fun unsubscribe() {
        userInsightList?.unsubscribe()
        bookmarkCard?.unsubscribe()
        unBookmarkCard?.unsubscribe()
        likeCard?.unsubscribe()
        unLikeCard?.unsubscribe()
        promoteCardInteractor?.unsubscribe()
        unPromoteCardInteractor?.unsubscribe()
        publishPathwayInteractor?.unsubscribe()
        getCardInteractor?.unsubscribe()
        deleteCardInteractor?.unsubscribe()
        assignedCardsList?.unsubscribe()
        sharedCardsList?.unsubscribe()
        purchasedCardsList?.unsubscribe()
        deletedCardsList?.unsubscribe()
        dismissedAssignmentsList?.unsubscribe()
        journeyAnalyticsInteractor.unsubscribe()
    }

    fun requestBookmark(
        cardId: String,
        cardType: String,
        isBookmarkRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        // The builder gets both the add and the remove interactor; isBookmarkRequest chooses
        // between them inside LikeAndBookmarkExecute, and the outcome goes to apiRequestCallback,
        // not to the view.
        LikeAndBookmarkExecute.Builder().bookmarkCard(bookmarkCard).unBookmarkCard(unBookmarkCard).cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback).isAddRequest(isBookmarkRequest).build().executeBookmark()
    }

    fun requestLike(
        cardId: String,
        cardType: String,
        isLikeRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder().likeCard(likeCard).unLikeCard(unLikeCard).cardId(cardId).cardType(cardType)
            .apiRequestCallback(apiRequestCallback).isAddRequest(isLikeRequest).build().executeLike()
    }

    fun loadJourneyAnalytics(
        card: Card?,
        deleteMsg: String?,
        limit: Int = 10,
        offset: Int = 0,
        isPullToRefresh: Boolean = false
    ) {
        // card?.id may be null when card is null and is passed through as is. With the defaults,
        // the first page is 10 items starting at offset 0.
        journeyAnalyticsInteractor.execute(
            JourneyPathwayAnalyticSubscriber(card, deleteMsg),
            card?.id,
            limit,
            offset
        )
    }

    fun promoteCard(card: Card) {
        promoteCardInteractor?.execute(PromoteCardSubscriber(card), card.id)

    }

    fun unpromoteCard(card: Card) {
        // The unpromote interactor is started through subscribeUnPromoteCard, not execute. Its
        // result arrives in UnPromoteCardSubscriber.
        unPromoteCardInteractor?.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
    }

    fun onCardSelected(card: Card) {
    }

    fun loadAssignedCards(
        limit: Int,
        offset: Int,
        cardTypes: List<String>
    ) {
        // Every load shows the loader before starting the request; GetUserInsightSubscriber hides
        // it on both success and error, so the two calls stay paired.
        showLoading()
        assignedCardsList?.executeGetCardsAssignedbyMeList(
            GetUserInsightSubscriber(),
            limit,
            offset,
            cardTypes as ArrayList<String>
        )
    }

    fun loadSharedCards(
        limit: Int,
        offset: Int,
        cardTypes: List<String>
    ) {
        showLoading()
        sharedCardsList?.executeGetCardsSharedbyMeList(
            GetUserInsightSubscriber(),
            limit,
            offset,
            cardTypes as ArrayList<String>
        )
    }

    fun loadUserInsights(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        isPullToRefreshRequest: Boolean,
        tabName: String,
        subTabName: String,
        cardSubtype: ArrayList<String>?,
        isPublicProfile: Boolean,
        cardTypes: List<String>,
        state: ArrayList<String>
    ) {
        showLoading()
        // All filters are passed in the order the interactor expects. The last two flags are fixed
        // at false and true here, whatever the caller supplies.
        userInsightList?.execute(
            GetUserInsightSubscriber(),
            userId,
            limit,
            offset,
            cardTypes as ArrayList<String>,
            uid,
            isPullToRefreshRequest,
            state,
            tabName,
            subTabName,
            cardSubtype,
            false,
            true
        )
    }

    fun loadDeletedCards(userId: Int, limit: Int, offset: Int, cardTypes: List<String>) {
        showLoading()
        deletedCardsList?.execute(
            GetUserInsightSubscriber(),
            userId,
            limit,
            offset,
            cardTypes as ArrayList<String>
        )
    }

    fun loadDismissedAssignments(limit: Int, offset: Int, cardTypes: List<String>) {
        showLoading()
        dismissedAssignmentsList?.execute(
            GetUserInsightSubscriber(),
            ArrayList<String>().apply { add("dismissed") },
            limit,
            offset,
            cardTypes as ArrayList<String>
        )
    }

    fun loadPathwayCardInfo(
        pathwayId: String?,
        uid: Int,
        pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
    ) {
        // Unlike the other requests here, the result goes to the caller's
        // PathwayCardInfoViewCallback through PathwayCardInfoSubscription, not to the tab view.
        // The boolean sent here is true.
        getCardInteractor?.loadCard(
            PathwayCardInfoSubscription(pathwayCardInfoViewCallback),
            pathwayId,
            true,
            uid,
            null
        )
    }


    fun loadPurchasedCards(limit: Int, offset: Int, cardTypes: List<String>) {
        showLoading()
        purchasedCardsList?.execute(
            GetUserInsightSubscriber(),
            limit,
            offset,
            cardTypes as ArrayList<String>
        )
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun setView(view: UserProfileV2MyContentTabView) {
        this.view = view
    }

    /**
     * Returns the Single without subscribing, so nothing runs until the caller subscribes. It
     * returns null when the interactor was not injected.
     */
    fun publishPathway(cardId: String): Single<ResponseResult>? = publishPathwayInteractor?.buildUseCaseSingle(cardId)

    fun deleteCard(
        cardId: String?,
        uId: Int,
        isFromDatabase: Boolean,
        deletedSuccessfulMessage: String
    ) {
        // The card id is passed both to the request and to the subscriber, so the view can be told
        // which card was removed.
        deleteCardInteractor?.executeDeleteCard(
            DeleteCardSubscriber(cardId, deletedSuccessfulMessage),
            cardId,
            uId,
            isFromDatabase
        )
    }

    fun onStart() {
    }

    fun onStop() {
    }

    /**
     * One class serves all six collection loads, so the view cannot tell which list a given
     * Insight came from; the caller must track that.
     */
    inner class GetUserInsightSubscriber : SingleSubscriber<Insight>() {

        override fun onSuccess(insight: Insight) {
            hideLoading()
            view?.showInsight(insight)
        }

        override fun onError(e: Throwable) {
            hideLoading()
            view?.showContentError(e.message)
        }
    }

    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {

        /**
         * On success the view gets the same Card object that was sent, with true meaning promoted;
         * UnPromoteCardSubscriber sends false.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            view?.promotedCardRequestCallback(card, true)
        }

        /**
         * Promote failures are only logged when the flag is set; the view gets no callback, so any
         * optimistic UI change stays.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onError ==>> %s", e.message)
            }
        }
    }

    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            view?.promotedCardRequestCallback(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UnPromoteCardSubscriber onError ==>> %s", e.message)
            }
        }
    }

    inner class DeleteCardSubscriber(
        val cardId: String?,
        val deletedSuccessfulMessage: String?
    ) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            // With a null cardId the success is dropped and the view is not told.
            if (cardId != null) {
                view?.showCardDeleted(cardId, deletedSuccessfulMessage)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("deleteCardSubscriber onError ==>> %s", e.message)
            }
        }
    }

    inner class JourneyPathwayAnalyticSubscriber(
        internal var card: Card?,
        internal var deleteMsg: String?
    ) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {


        /**
         * The card and deleteMsg captured when the request was made are returned with the
         * analytics; the analytics value may be null.
         */
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            view?.showCardAnalytics(card, contentAnalytics, deleteMsg)
        }

        /**
         * Analytics errors are only logged; the view receives nothing.
         */
        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> %s", e?.message)
            }
        }
    }
}
