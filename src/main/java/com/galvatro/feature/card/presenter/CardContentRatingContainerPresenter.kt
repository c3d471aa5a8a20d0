/*
 * Drives the card rating and completion panel: it posts a content rating, marks a card complete or
 * incomplete, and fetches full details for each contributor, forwarding every result to the
 * attached CardContentRatingContainerView through inner subscribers. Use cases are injected and
 * may be null, in which case the matching call does nothing. Call attachView before starting work,
 * and detachView once the screen goes, so late results are dropped; unsubscribe cancels the rating
 * and completion use cases.
 */
package com.galvatro.feature.card.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.card.CardContentRatingContainerView
import javax.inject.Inject
import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class CardContentRatingContainerPresenter @Inject constructor(
    private val postContentRatingUseCase: PostContentRating?,
    private val markUserContentCompletionsUseCase: MarkUserContentCompletions?,
    private val markUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
    private val getUserUseCase: GetUser?
) {
    /**
     * detachView clears this, so results that arrive after it are dropped.
     */
    private var view: CardContentRatingContainerView? = null
    fun unsubscribe() {
        postContentRatingUseCase?.unsubscribe()
        markUserContentCompletionsUseCase?.unsubscribe()
        markUserContentInCompletionsUseCase?.unsubscribe()
    }

    /**
     * A null card starts no request and produces no view callback; otherwise the card is kept in
     * the subscriber so success reports it beside the server's result.
     */
    fun markAsComplete(
        card: Card?,
        userContentCompletion: UserContentCompletion,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ) {
        if (card != null) {
            markUserContentCompletionsUseCase?.execute(
                MarkAsCompleteSubscriber(card), userContentCompletion,
                isMarkAsCompleteV2, contextType, contextId
            )
        }
    }

    /**
     * As in markAsComplete, a null cardId is ignored silently; the V2 flag and context are passed
     * straight to the use case.
     */
    fun markAsIncomplete(cardId: String?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        if (cardId != null) {
            markUserContentInCompletionsUseCase?.execute(
                MarkAsIncompleteSubscriber(), cardId,
                isMarkAsCompleteV2, contextType, contextId
            )
        }
    }

    fun rateContent(userContentCompletion: UserContentCompletion) {
        postContentRatingUseCase
            ?.execute(ContentRatingSubscriber(), userContentCompletion)
    }

    fun attachView(view: CardContentRatingContainerView) {
        this.view = view
    }

    /**
     * Emits each contributor on the io scheduler and starts a separate GetUser request per user,
     * passing false as its flag, so the view receives showContributorUser once for each successful
     * fetch.
     */
    fun updateUserList(contributors: List<User>?) {
        // Exceptions thrown while building the stream, and errors inside it, are only logged, and
        // only when EdDataConstant.enableFlag is set; the view is never told.
        try {
            Observable.from(contributors).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object :
                Subscriber<User>() {
                override fun onCompleted() {}
                override fun onNext(user: User?) {
                    getUserUseCase?.execute(
                        GetUserSubscriber(),
                        user?.id.toString(),
                        false
                    )
                }

                override fun onError(e1: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error caught in updateUserList onError ==>> " + e1.message)
                    }
                }
            })
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateUserList ==>> " + e.message)
            }
        }
    }

    fun detachView() {
        view = null
    }
    fun destroy() {}

    inner class ContentRatingSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            view?.showContentRatingSuccess(card)
        }

        override fun onError(error: Throwable) {
            view?.showContentRatingError()
        }
    }

    inner class GetUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User) {
            view?.showContributorUser(user)
        }

        /**
         * A failed contributor fetch is logged, not shown, so that user is simply missing from the
         * view.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught GetUserSubscriber ==>> " + e.message)
            }
        }
    }

    /**
     * requestedCard is the card passed to markAsComplete, handed back so the view knows which card
     * the result belongs to.
     */
    inner class MarkAsCompleteSubscriber(private val requestedCard: Card) : SingleSubscriber<MarkAsComplete?>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            view?.showMarkAsCompleteSuccess(requestedCard, markAsComplete)
        }

        /**
         * Unlike a failed contributor fetch, this error reaches the view with the throwable's
         * message, which may be null.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of MarkAsCompleteSubscriber of DetailedCardPresenter ---> Error : " + error.message)
            }
            view?.showMarkAsCompleteError(error.message)
        }
    }

    inner class MarkAsIncompleteSubscriber : SingleSubscriber<MarkAsComplete?>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            view?.showMarkAsIncompleteSuccess(markAsComplete)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : " + e.message)
            }
            view?.showMarkAsIncompleteError(e.message)
        }
    }
}
