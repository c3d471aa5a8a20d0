/*
 * Presents a feed list screen and forwards card actions to injected use cases. loadFeed shows a
 * loader only for a first, non-refresh page, then gives a new FeedsSubscriber to the feed use
 * case; on success it renders the cards, and on failure it renders an empty list and then an
 * error. Most other methods return unsubscribed Singles for the caller to run. Like and bookmark
 * go through LikeAndBookmarkExecute and report to a callback. attachView must come before results
 * arrive, since every view call is skipped while no view is set.
 */
package com.galvatro.feature.feed.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.feed.interactor.GetFeedList
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.feed.view.FeedListView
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

class FeedPresenter @Inject constructor(
	@param:Named("feedList") private val feedListUseCase: GetFeedList?,
	@param:Named("followUser") private val followUserUseCase: FollowUser?,
	@param:Named("unFollowUser") private val unFollowUserUseCase: UnFollowUser?,
	@param:Named("followChannel") private val followChannelUseCase: FollowChannel?,
	@param:Named("unFollowChannel") private val unFollowChannelUseCase: UnFollowChannel?,
	@param:Named("likeCard") private val likeCardUseCase: LikeCard?,
	@param:Named("unLikeCard") private val unLikeCardUseCase: UnLikeCard?,
	@param:Named("getCard") private val getCardUseCase: GetCard?,
	@param:Named("postPollCardOption") private val postPollCardOptionUseCase: PostPollCardOption?,
	@param:Named("bookmarkCard") private val bookmarkCardUseCase: BookmarkCard?,
	@param:Named("unBookmarkCard") private val unBookmarkCardUseCase: UnBookmarkCard?,
	@param:Named("deleteCard") private val deleteCardUseCase: DeleteCard?,
	@param:Named("markUserContentCompletions") private val markUserContentCompletionsUseCase: MarkUserContentCompletions?,
	private val markUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
	@param:Named("postContentRating") private val postContentRatingUseCase: PostContentRating?,
	private val getPathwayDetailUseCase: GetPathwayDetail?
) : DefaultSubscriber<List<Card>>() {

	/**
	 * Stays null until attachView and is never cleared here; every access uses ?., so callbacks
	 * that land with no view attached do nothing.
	 */
	private var view: FeedListView? = null

	/**
	 * Returns the use case's Single without subscribing, so nothing loads until the caller
	 * subscribes; returns null when no GetFeedList was injected.
	 */
	fun feedCardsSingle(
		userId: Int,
		uid: Int,
		limit: Int,
		offset: Int,
		pullToRefresh: Boolean,
		tabName: String?,
		subTabName: String?,
		isFilterByLanguage: Boolean
	) = feedListUseCase?.getFeedCards(
		userId,
		uid,
		limit,
		offset,
		pullToRefresh,
		tabName,
		subTabName,
		isFilterByLanguage
	)

	/**
	 * Parameter order differs from subscribeFeedCards, where pullToRefresh comes fifth, so callers
	 * passing positionally must keep the two straight.
	 */
	private fun fetchFeedCards(
		userId: Int,
		pullToRefresh: Boolean,
		uid: Int,
		limit: Int,
		offset: Int,
		tabName: String?,
		subTabName: String?,
		isFilterByLanguage: Boolean
	) {
		// Only a first page that is not a pull-to-refresh shows the loader; offset 20 (load more)
		// or offset 0 with pullToRefresh true skips it.
		if (offset == 0 && !pullToRefresh) {
			showLoading()
		}
		subscribeFeedCards(userId, uid, limit, offset, pullToRefresh, tabName, subTabName, isFilterByLanguage)
	}

	private fun renderCards(feedsCollection: List<Card>?) {
		view?.showCards(feedsCollection)
	}

	/**
	 * Only the like and unlike use cases are given to the builder; isLikeRequest picks the
	 * direction, and nothing is returned, so the outcome reaches the caller only through
	 * apiRequestCallback.
	 */
	fun executeLike(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
		LikeAndBookmarkExecute.Builder()
			.likeCard(likeCardUseCase)
			.unLikeCard(unLikeCardUseCase)
			.cardId(cardId)
			.cardType(cardType)
			.apiRequestCallback(apiRequestCallback)
			.isAddRequest(isLikeRequest)
			.build().executeLike()
	}

	/**
	 * Marking complete sends a whole UserContentCompletion, while markInCompletion below sends
	 * only a card id; both return an unsubscribed Single, or null without the use case.
	 */
	fun markCompletion(userContentCompletion: UserContentCompletion?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
		return markUserContentCompletionsUseCase?.buildUseCaseSingle(userContentCompletion, isMarkAsCompleteV2, contextType, contextId)
	}

	fun markInCompletion(cardId: String?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
		return markUserContentInCompletionsUseCase?.buildUseCaseSingle(cardId, isMarkAsCompleteV2, contextType, contextId)
	}

	/**
	 * Same as feedCardsSingle with pullToRefresh fixed to false.
	 */
	fun feedCardsWithoutRefresh(userId: Int, uid: Int, limit: Int, offset: Int, tabName: String?, subTabName: String?, isFilterByLanguage: Boolean): Single<List<Card>>? {
		return feedCardsSingle(userId, uid, limit, offset, false, tabName, subTabName, isFilterByLanguage)
	}

	/**
	 * cardDetailSingle and loadPathwayCardInfo differ only in the boolean (false versus true) and
	 * in whether a Single is returned or a PathwayCardInfoSubscription is subscribed.
	 */
	fun cardDetailSingle(cardId: String?, uid: Int): Single<Card>? = getCardUseCase?.getCard(cardId, false, uid, null)

	fun loadPathwayCardInfo(pathwayId: String?, uid: Int, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
		getCardUseCase?.loadCard(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId, true, uid, null)
	}

	/**
	 * An offline exception switches the view to its empty state instead of a message; any other
	 * exception becomes a message built with the view's context, which is null when no view is
	 * attached.
	 */
	fun showError(errorBundle: ErrorBundle) {
		if (EdDomainUtility.isOfflineException(errorBundle.exception)) {
			view?.showEmptyState()
		} else {
			val message = ErrorMessageFactory.create(view?.getContext(), errorBundle.exception)
			view?.showMessage(message)
		}
	}

	/**
	 * A new FeedsSubscriber is made for each load; as an inner class it reaches this presenter's
	 * view, loader and error handling.
	 */
	private fun subscribeFeedCards(
		userId: Int,
		uid: Int,
		limit: Int,
		offset: Int,
		pullToRefresh: Boolean,
		tabName: String?,
		subTabName: String?,
		isFilterByLanguage: Boolean
	) {
		feedListUseCase?.loadFeedCards(FeedsSubscriber(), userId, uid, limit, offset, pullToRefresh, tabName, subTabName, isFilterByLanguage)
	}

	inner class FeedsSubscriber : SingleSubscriber<List<Card>>() {
		/**
		 * On failure an empty list is still rendered, so the view ends the load (loader, refresh
		 * spinner, load-more row), and then showError shows the empty state or an error message.
		 * The error is logged only when enableFlag is set.
		 */
		override fun onError(e: Throwable) {
			if (EdDataConstant.enableFlag) {
				Timber.e("FeedListSubscriber onError ==>> %s", e.message)
			}
			hideLoading()
			renderCards(ArrayList<Card>())
			// DefaultErrorBundle takes an Exception, so a Throwable that is not one, such as an
			// Error, is wrapped as the cause of a new Exception.
			showError(DefaultErrorBundle(e as? Exception ?: Exception(e)))
		}

		/**
		 * Cards are rendered before the loader is hidden, the same order onError uses.
		 */
		override fun onSuccess(cards: List<Card>) {
			renderCards(cards)
			hideLoading()
		}
	}

	/**
	 * Calls unsubscribe on each of the 16 injected use cases; Singles handed out by the methods
	 * above are subscribed by callers, so the presenter holds no subscription for them.
	 */
	fun clearSubscriptions() {
		feedListUseCase?.unsubscribe()
		followUserUseCase?.unsubscribe()
		unFollowUserUseCase?.unsubscribe()
		followChannelUseCase?.unsubscribe()
		unFollowChannelUseCase?.unsubscribe()
		likeCardUseCase?.unsubscribe()
		unLikeCardUseCase?.unsubscribe()
		getCardUseCase?.unsubscribe()
		postPollCardOptionUseCase?.unsubscribe()
		bookmarkCardUseCase?.unsubscribe()
		unBookmarkCardUseCase?.unsubscribe()
		deleteCardUseCase?.unsubscribe()
		markUserContentCompletionsUseCase?.unsubscribe()
		markUserContentInCompletionsUseCase?.unsubscribe()
		postContentRatingUseCase?.unsubscribe()
		getPathwayDetailUseCase?.unsubscribe()
	}

	fun updateCardAt(card: Card?, position: Int) {
		view?.updateCardAt(card, position)
	}

	private fun showLoading() {
		view?.showLoading()
	}

	private fun hideLoading() {
		view?.hideLoading()
	}

	fun start() {
	}

	fun stop() {
	}

	fun attachView(view: com.galvatro.feature.feed.view.FeedListView){
		this.view = view
	}

	/**
	 * Public entry point that takes non-null tab names and reorders the arguments for
	 * fetchFeedCards.
	 */
	fun loadFeed(userId: Int, pullToRefresh: Boolean, uid: Int, limit: Int, offset: Int, tabName: String, subTabName: String, isFilterByLanguage: Boolean) {
		fetchFeedCards(userId, pullToRefresh, uid, limit, offset, tabName, subTabName, isFilterByLanguage)
	}

	/**
	 * The flag picks the bookmark or unbookmark use case; both get the same arguments, and the
	 * result is null when the chosen use case is absent.
	 */
	fun bookmarkSingle(cardId: String?, cardType: String?, isBookmarkRequest: Boolean) =
		if (isBookmarkRequest) bookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
		else unBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)

	fun executeBookmark(cardId: String?, cardType: String?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
		LikeAndBookmarkExecute.Builder()
			.bookmarkCard(bookmarkCardUseCase)
			.unBookmarkCard(unBookmarkCardUseCase)
			.cardId(cardId)
			.cardType(cardType)
			.apiRequestCallback(apiRequestCallback)
			.isAddRequest(isBookmarkRequest)
			.build().executeBookmark()
	}

	fun postContentRating(userContentCompletion: UserContentCompletion?) = postContentRatingUseCase?.buildUseCaseSingle(userContentCompletion)

	fun deleteCard(contentId: String?, uId: Int, isFromDatabase: Boolean) = deleteCardUseCase?.createDeleteCardSingle(contentId, uId, isFromDatabase)

	/**
	 * Each card loaded successfully is handed to the view as if it were clicked; getCardsMetaData
	 * makes one instance for each id.
	 */
	inner class RenderCardDetailSubscriber : SingleSubscriber<Card>() {
		override fun onSuccess(card: Card?) {
			view?.onCardClicked(card)
		}

		override fun onError(error: Throwable) {

		}
	}

	/**
	 * A null or empty list does nothing. Otherwise each id is emitted on an io thread and starts
	 * its own loadCard. The try covers only building and subscribing the chain on the calling
	 * thread.
	 */
	fun getCardsMetaData(cardIds: ArrayList<String>?, uid: Int) {
		try {
			if (isNotNull(cardIds) && isNotEmpty(cardIds)) {
				Observable.from(cardIds)
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io())
					.subscribe(object : Subscriber<String>() {
						override fun onCompleted() {

						}

						override fun onError(e: Throwable) {

						}

						override fun onNext(t: String?) {
							// Null ids are skipped, and so is every id when getCardUseCase was not
							// injected.
							if (isNotNull(t) && isNotNull(getCardUseCase)) {
								getCardUseCase?.loadCard(RenderCardDetailSubscriber(), t, false, uid, null)
							}
						}
					})
			}
		} catch (t: Throwable) {
			if (EdDataConstant.enableFlag) {
				Timber.e("Exception caught in getCardsMetaData ==>> %s", t.message)
			}
		}
	}

}
