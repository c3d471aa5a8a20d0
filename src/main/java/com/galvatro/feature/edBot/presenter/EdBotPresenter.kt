/*
 * Presenter for the EdBot chat screen that sends view requests to domain use cases and sends their
 * results back to an attached EdBotView. Each request builds a dedicated SingleSubscriber inner
 * class, and its callbacks update the view after checking that one is attached. Some state is
 * shared across calls. The chat ids stored by fetchChatItems and deleteChatMessage let a
 * successful message delete reload the first page. The topic stored by addUserInterest decides
 * what the interest subscriber shows. attachView must run before any request, or results are
 * dropped, and disposeUseCases unsubscribes the use cases it lists.
 */
package com.galvatro.feature.edBot.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.EdBotChatItem
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.edBot.view.EdBotView
import com.galvatro.util.DataUtils
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import javax.inject.Inject
import javax.inject.Named
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Most use cases are nullable and called through ?., so an uninjected use case makes its request a
 * silent no-op and no subscriber callback fires. journeyAnalyticsUseCase is the only one required.
 */
@PerActivity
class EdBotPresenter @Inject constructor(
    @Named("edBotChat") private val getChatUseCase: GetUserEdBotChatUseCase?,
    @Named("addEdBotChat") private val addChatUseCase: AddUserChatMessageUseCase?,
    @Named("getUserInterest") private val getInterestTopicsUseCase: GetUserInterestTopicList?,
    @Named("deleteIntrestTopic") private val deleteInterestUseCase: DeleteUserInterestUseCase?,
    @Named("addIntrestTopic") private val addInterestUseCase: AddUserInterestUseCase?,
    @Named("deleteEdBotChat") private val deleteChatMessageUseCase: DeleteUserChatMessageUseCase?,
    @Named("likeCard") private val likeCardUseCase: LikeCard?,
    @Named("unLikeCard") private val unLikeCardUseCase: UnLikeCard?,
    @Named("bookmarkCard") private val bookmarkCardUseCase: BookmarkCard?,
    @Named("unBookmarkCard") private val unBookmarkCardUseCase: UnBookmarkCard?,
    private val promoteCardUseCase: PromoteCardUseCase?,
    private val unPromoteCardUseCase: UnPromoteCardUseCase?,
    private val deleteCardUseCase: DeleteCard?,
    private val internalSearchUseCase: InternalSearchUseCase?,
    private val getCardUseCase: GetCard?,
    private val journeyAnalyticsUseCase: JourneyPathwayAnalyticsUseCase
) {
    /**
     * Stays null until attachView, so results that arrive before it reach no screen.
     */
    private var view: EdBotView? = null
    /**
     * Written by fetchChatItems and deleteChatMessage, so it always holds the ids from the most
     * recent of those calls. DeleteUserChatMessageSubscriber reads it to reload the chat.
     */
    private var currentUid: Int = 0
    private var currentUserId: Int = 0
    /**
     * Set by addUserInterest and cleared by deleteUserInterest. UserInterestSubscriber uses it to
     * tell whether an add or a delete finished.
     */
    private var topic: String? = null
    private var limit: Int = 0
    private var offset: Int = 0
    /**
     * Taken from the view in attachView, or replaced by setSessionManager, whichever ran last.
     */
    private var sessionManager: SessionManagerService? = null

    private fun renderChatItems(edBotChatItems: List<EdBotChatItem>) {
        if (view != null) {
            view!!.showChatItems(edBotChatItems)
        }
    }

    /**
     * Offline failures show the empty state instead of a toast. Other failures are turned into
     * text by ErrorMessageFactory, which is given a null context when no view is attached.
     */
    private fun handleError(errorBundle: ErrorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.exception)) {
            if (view != null) {
                view!!.showEmptyState()
            }
        } else {
            val errorMessage = ErrorMessageFactory.create(
                if (view == null) null else view!!.getContext(),
                errorBundle.exception
            )
            if (view != null) {
                view!!.showMessageToast(errorMessage)
            }
        }
    }

    private fun showLoadingView() {
        if (view != null) {
            view!!.showLoading()
        }
    }

    /**
     * Public entry point; the loading decision and the fetch happen in loadChatItems.
     */
    fun loadChat(userId: Int, uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        loadChatItems(userId, uid, limit, offset, pullToRefresh)
    }

    private fun loadChatItems(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean
    ) {
        // The full-screen loader appears only for a first-page load that is not a pull-to-refresh.
        // loadChat(u, 7, 10, 0, false) shows it, while offset 20, or the reload from
        // DeleteUserChatMessageSubscriber with pullToRefresh true, skips it.
        if (offset == 0 && !pullToRefresh) {
            showLoadingView()
        }
        fetchChatItems(userId, uid, limit, offset, pullToRefresh)
    }

    /**
     * Used only after a failed chat load, so the list is scrolled to its end instead of showing
     * new items.
     */
    private fun renderEmptyChat() {
        if (view != null) {
            view!!.scrollToBottom()
        }
    }

    private fun hideProgress() {
        if (view != null) {
            view!!.hideLoading()
        }
    }

    /**
     * isUpdate goes to PostMessageSubscriber. When it is false, the item returned on success is
     * removed from the view. When it is true, the view only has its progress hidden.
     */
    fun postChatMessage(edBotChatItem: EdBotChatItem?, uid: Int, isUpdate: Boolean) {
        addChatUseCase?.execute(PostMessageSubscriber(isUpdate), edBotChatItem, uid)
    }

    /**
     * SearchV3Subscriber shows the cards when the result has any. A null result, missing or empty
     * cards, or an error all end in removeChatItem(null).
     */
    fun searchCards(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        internalSearchUseCase?.subscribeToInternalSearch(
            SearchV3Subscriber(),
            baseUrl,
            smartSearchParameter
        )
    }

    /**
     * The ids are stored before the request so that a successful delete can reload page one for
     * the same chat.
     */
    fun deleteChatMessage(userId: Int, uid: Int) {
        currentUid = uid
        currentUserId = userId
        deleteChatMessageUseCase?.execute(DeleteUserChatMessageSubscriber(), uid)
    }

    /**
     * The session manager is re-read from the new view here, overwriting any value given earlier
     * through setSessionManager.
     */
    fun attachView(view: EdBotView) {
        this.view = view
        sessionManager = this.view?.getSessionManagerService()
    }

    fun fetchUserInterests(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        getInterestTopicsUseCase?.execute(
            UserInterestListSubscriber(),
            uid,
            limit,
            offset,
            pullToRefresh
        )
    }

    /**
     * topic is remembered so that a true result can be shown as a search query in the view.
     */
    fun addUserInterest(uid: Int, topic: String?, limit: Int, offset: Int) {
        this.topic = topic
        this.limit = limit
        this.offset = offset
        addInterestUseCase?.addUserInterest(UserInterestSubscriber(), topic, uid)
    }

    fun deleteUserInterest(uid: Int, topic: String?, limit: Int, offset: Int) {
        // topic is cleared because the add and delete flows share UserInterestSubscriber. With a
        // null topic, even a true result takes the branch that removes a chat item.
        this.topic = null
        this.limit = limit
        this.offset = offset
        deleteInterestUseCase?.execute(UserInterestSubscriber(), topic, uid)
    }

    /**
     * Unsubscribes each listed use case. journeyAnalyticsUseCase is not among them.
     */
    fun disposeUseCases() {
        getChatUseCase?.unsubscribe()
        getInterestTopicsUseCase?.unsubscribe()
        addChatUseCase?.unsubscribe()
        internalSearchUseCase?.unsubscribe()
        deleteInterestUseCase?.unsubscribe()
        addInterestUseCase?.unsubscribe()
        deleteChatMessageUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        getCardUseCase?.unsubscribe()
    }

    fun onResume() {

    }

    fun onPause() {

    }

    /**
     * Returns an unsubscribed Single that the caller must subscribe to. It is null when the
     * matching bookmark or unbookmark use case was not injected.
     */
    fun toggleBookmark(
        cardId: String?,
        cardType: String?,
        isBookmarkRequest: Boolean
    ): Single<ResponseResult>? {
        return if (isBookmarkRequest) {
            bookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        } else {
            unBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        }
    }

    fun likeOrUnlikeCard(
        cardId: String?,
        cardType: String?,
        isLikeRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        // This presenter's subscribers are not involved. The use cases, card fields and
        // apiRequestCallback are handed to LikeAndBookmarkExecute, and isLikeRequest is passed as
        // its add flag.
        LikeAndBookmarkExecute.Builder().likeCard(likeCardUseCase).unLikeCard(unLikeCardUseCase)
            .cardId(cardId).cardType(cardType).apiRequestCallback(apiRequestCallback)
            .isAddRequest(isLikeRequest).build().executeLike()
    }

    /**
     * The two message strings and the card are carried by the subscriber and passed to
     * showDeleteChatResult with the analytics. A null card sends a null id.
     */
    fun fetchJourneyAnalytics(
        card: Card?, deletedSuccessfulMessage: String?,
        deletedFailedMessage: String?, limit: Int, offset: Int,
        isPullToRefresh: Boolean
    ) {
        journeyAnalyticsUseCase.execute(
            JourneyPathwayAnalyticSubscriber(
                card,
                deletedSuccessfulMessage,
                deletedFailedMessage
            ), card?.id, limit, offset
        )
    }

    /**
     * On success PromoteCardSubscriber marks the card official in the view with true.
     */
    fun promoteCard(card: Card) {
        promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
    }

    /**
     * On success UnPromoteCardSubscriber calls showOfficialCard with false.
     */
    fun unpromoteCard(card: Card) {
        unPromoteCardUseCase?.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
    }

    // Loads every card referenced by the chat item's search results and renders each one.
    fun renderSearchCards(edBotChatItem: EdBotChatItem, cid: Int) {
        try {
            // Any exception thrown while building the id list is caught by the outer catch, so the
            // method returns without rendering.
            val cardIds = DataUtils.toCardIdList(edBotChatItem.searchCards)
            // A null or empty id list starts no loads.
            if (isNotNull(cardIds) && cardIds.size > 0) {
                // Subscription and observation both run on the io scheduler. Each emitted id
                // starts its own GetCard request, and every request renders against the same chat
                // item.
                Observable.from(cardIds).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<String>() {
                        // Failures of the id stream are dropped; failures of each card load are
                        // handled by RenderCardDetailSubscriber.
                        override fun onError(t: Throwable) {}

                        override fun onNext(cardId: String?) {
                            // Null ids are skipped one by one, so the remaining ids in the list
                            // still load.
                            if (isNotNull(cardId) && isNotNull(
                                    getCardUseCase
                                )
                            ) {
                                getCardUseCase?.loadCard(
                                    RenderCardDetailSubscriber(edBotChatItem),
                                    cardId, false, cid, null
                                )
                            }
                        }

                        override fun onCompleted() {

                        }
                    })
            }
        } catch (e: Throwable) {
            // Caught exceptions are logged only when EdDataConstant.enableFlag is on; otherwise
            // they are swallowed.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCardsMetaData ==>> %s", e.message)
            }
        }
    }

    /**
     * After a successful delete, DeleteCardSubscriber passes the same cardId to view.openCard.
     */
    fun deleteCard(cardId: String?, uid: Int) {
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(cardId), cardId, uid, false)
    }

    fun setSessionManager(sessionManager: SessionManagerService?) {
        this.sessionManager = sessionManager
    }

    fun getSessionManager(): SessionManagerService? {
        return sessionManager
    }

    /**
     * The ids are stored before the request starts, so a later message delete reloads the chat
     * last fetched.
     */
    private fun fetchChatItems(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean
    ) {
        currentUid = uid
        currentUserId = userId
        getChatUseCase?.execute(GetChatItemListSubscriber(), uid, limit, offset)
    }

    /**
     * On success the items are rendered before the loader is hidden. On error the loader is
     * hidden, the error is reported and the list scrolls to the bottom.
     */
    inner class GetChatItemListSubscriber : SingleSubscriber<List<EdBotChatItem>>() {
        override fun onSuccess(edBotChatItems: List<EdBotChatItem>) {
            renderChatItems(edBotChatItems)
            hideProgress()
        }

        override fun onError(e: Throwable) {
            hideProgress()
            if (EdDataConstant.enableFlag) {
                Timber.d("called GetChatItemListSubscriber onError()= >")
            }
            handleError(DefaultErrorBundle(e as Exception))
            renderEmptyChat()
        }
    }

    inner class PostMessageSubscriber(var update: Boolean) :
        SingleSubscriber<EdBotChatItem?>() {
        override fun onSuccess(edBotChatItem: EdBotChatItem?) {
            // Both the returned item and the view must be present. A null item only hides
            // progress.
            if (isNotNull(edBotChatItem) && isNotNull(view)) {
                if (!update)
                    view!!.removeChatItem(edBotChatItem)
            }
            hideProgress()
        }

        override fun onError(error: Throwable) {
            hideProgress()
            handleError(DefaultErrorBundle(error as Exception))
        }
    }

    /**
     * Keeps the requested cardId because the success response is not read.
     */
    inner class DeleteCardSubscriber(private val cardId: String?) :
        SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("deleteCardSubscriber onSuccess ==>> Card deleted successfully")
            }
            if (view != null) {
                view!!.openCard(cardId)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("deleteCardSubscriber onError ==>> %s", e.message)
            }
            handleError(DefaultErrorBundle(e as Exception))
        }
    }

    /**
     * Errors and every empty outcome are handled the same way: progress is hidden and
     * removeChatItem(null) is called.
     */
    inner class SearchV3Subscriber : SingleSubscriber<SmartSearchItem>() {
        override fun onSuccess(searchResult: SmartSearchItem?) {
            hideProgress()
            val showResult = isNotNull(searchResult)
            if (showResult) {
                if (isNotNull(searchResult?.cards)) {
                    if (isNotEmpty(searchResult?.cards)) {
                        if (view != null) {
                            view!!.showSearchResult(searchResult?.cards)
                        }
                    } else if (view != null) {
                        view!!.removeChatItem(null)
                    }
                } else if (view != null) {
                    view!!.removeChatItem(null)
                }
            } else if (view != null) {
                view!!.removeChatItem(null)
            }
        }

        override fun onError(error: Throwable) {
            hideProgress()
            if (view != null) {
                view!!.removeChatItem(null)
            }
        }
    }

    /**
     * A failure only hides progress and shows no message.
     */
    inner class UserInterestListSubscriber : SingleSubscriber<List<String?>?>() {
        override fun onSuccess(userInterest: List<String?>?) {
            hideProgress()
            if (view != null) {
                view!!.showUserInterests(userInterest)
            }
        }

        override fun onError(error: Throwable) {
            hideProgress()
        }
    }

    /**
     * The success value is cast to Boolean, so the add and delete use cases are expected to emit a
     * Boolean.
     */
    inner class UserInterestSubscriber : SingleSubscriber<Any?>() {
        override fun onSuccess(b: Any?) {
            handleResult(b as Boolean)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Delete UserInterest Subscriber onError ==>> %s", e.message)
            }
            hideProgress()
        }

        fun handleResult(b: Boolean) {
            hideProgress()
            // A message is shown only when the call succeeded and the call was an add.
            // addUserInterest(3, "kotlin", …) returning true shows "kotlin". A delete returning
            // true, or any false result, removes a chat item instead.
            if (b && isNotNull(topic)) {
                if (view != null) {
                    view!!.showSearchQuery(topic)
                }
            } else {
                if (view != null) {
                    view!!.removeChatItem(null)
                }
            }
        }
    }

    /**
     * The success value is cast to Boolean, as in UserInterestSubscriber.
     */
    inner class DeleteUserChatMessageSubscriber : SingleSubscriber<Any?>() {
        override fun onSuccess(t: Any?) {
            handleResult(t as Boolean)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Delete UserChat Message Subscriber onError ==>> %s", e.message)
            }
            hideProgress()
        }

        fun handleResult(b: Boolean) {
            hideProgress()
            // A reload happens only for a true result with a positive uid. deleteChatMessage(5,
            // 12) followed by true calls loadChat(5, 12, 10, 0, true), fetching ten items from
            // offset zero with no loader.
            if (b && currentUid > 0) {
                loadChat(currentUserId, currentUid, 10, 0, true)
            }
        }
    }

    /**
     * Captures the originating chat item so that each loaded card is paired with the message whose
     * search produced it.
     */
    inner class RenderCardDetailSubscriber(edBotChatItem: EdBotChatItem) :
        SingleSubscriber<Card?>() {
        var chatItem: EdBotChatItem = edBotChatItem

        override fun onSuccess(card: Card?) {
            if (isNotNull(view)) {
                view!!.showChatItemForCard(chatItem, card)
            }
        }

        /**
         * A failed card load renders nothing, and the other cards still load.
         */
        override fun onError(error: Throwable) {

        }
    }

    /**
     * card is kept from the request because the ResponseResult is not read; success flags that
     * card official.
     */
    inner class PromoteCardSubscriber(var card: Card) :
        SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            if (view != null) {
                view!!.showOfficialCard(card, true)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onError ==>> %s", e.message)
            }
            handleError(DefaultErrorBundle(e as Exception))
        }
    }

    /**
     * Mirrors PromoteCardSubscriber but passes false to showOfficialCard.
     */
    inner class UnPromoteCardSubscriber(var card: Card) :
        SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            if (view != null) {
                view!!.showOfficialCard(card, false)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UnPromoteCardSubscriber onError ==>> %s", e.message)
            }
            handleError(DefaultErrorBundle(e as Exception))
        }
    }

    /**
     * Success reports the delete outcome to the view with the analytics and both messages. Failure
     * is only logged when the flag is on, so the view gets no result.
     */
    inner class JourneyPathwayAnalyticSubscriber(
        private val card: Card?,
        private val deletedSuccessfulMessage: String?,
        private val deletedFailedMessage: String?
    ) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {

        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            if (view != null) {
                view!!.showDeleteChatResult(
                    card,
                    contentAnalytics,
                    deletedSuccessfulMessage,
                    deletedFailedMessage
                )
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> %s", e.message)
            }
        }
    }
}
