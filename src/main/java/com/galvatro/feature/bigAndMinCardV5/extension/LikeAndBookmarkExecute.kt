/*
 * Sends one of four card requests (like, unlike, bookmark or unbookmark), each through its own
 * injected use case with the card id, the card type and a fresh LikeAndBookmarkSubscription that
 * carries the action and the callback. executeLike and executeBookmark read the same isAddRequest,
 * so on one instance both go the same direction: true adds, false takes back. The nested Builder
 * leaves anything not set as null, and build passes its values to the constructor in declaration
 * order. Both methods return at once while isAddRequest is null.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

/**
 * Likes or bookmarks a card (isAddRequest true) or takes the like or bookmark back (false), and
 * reports the result to the callback with the action it was made for.
 */
class LikeAndBookmarkExecute(
    private var likeCard: LikeCard?,
    private var unLikeCard: UnLikeCard?,
    private var bookmarkCard: BookmarkCard?,
    private var unBookmarkCard: UnBookmarkCard?,
    var cardId: String?,
    var cardType: String?,
    var isAddRequest: Boolean?,
    var apiRequestCallback: ApiRequestCallback?
) {

    /**
     * Does nothing until the action was set; a missing use case for the action is also a no-op.
     */
    fun executeLike() {
        // Reading the var once keeps the subscription's action and the branch below in step.
        val addRequest = isAddRequest ?: return
        val subscription = LikeAndBookmarkSubscription(addRequest, apiRequestCallback)
        if (addRequest) {
            // cardId and cardType are nullable and are forwarded here without any check.
            likeCard?.execute(subscription, cardId, cardType)
        } else {
            unLikeCard?.execute(subscription, cardId, cardType)
        }
    }

    /**
     * Mirrors executeLike with the bookmark pair; for example, an instance built with isAddRequest
     * false and only unBookmarkCard sends an unbookmark here, while executeLike on it sends
     * nothing because unLikeCard is null.
     */
    fun executeBookmark() {
        val addRequest = isAddRequest ?: return
        // Each call makes its own subscription, so calling both methods gives each request a
        // separate one.
        val subscription = LikeAndBookmarkSubscription(addRequest, apiRequestCallback)
        if (addRequest) {
            bookmarkCard?.execute(subscription, cardId, cardType)
        } else {
            unBookmarkCard?.execute(subscription, cardId, cardType)
        }
    }

    class Builder {
        private var likeCard: LikeCard? = null
        private var unLikeCard: UnLikeCard? = null
        private var bookmarkCard: BookmarkCard? = null
        private var unBookmarkCard: UnBookmarkCard? = null
        private var cardId: String? = null
        private var cardType: String? = null
        private var isAddRequest: Boolean? = null
        private var apiRequestCallback: ApiRequestCallback? = null

        fun likeCard(likeCard: LikeCard?): Builder {
            this.likeCard = likeCard
            return this
        }

        fun unLikeCard(unLikeCard: UnLikeCard?): Builder {
            this.unLikeCard = unLikeCard
            return this
        }

        fun bookmarkCard(bookmarkCard: BookmarkCard?): Builder {
            this.bookmarkCard = bookmarkCard
            return this
        }

        fun unBookmarkCard(unBookmarkCard: UnBookmarkCard?): Builder {
            this.unBookmarkCard = unBookmarkCard
            return this
        }

        fun cardId(cardId: String?): Builder {
            this.cardId = cardId
            return this
        }

        fun cardType(cardType: String?): Builder {
            this.cardType = cardType
            return this
        }

        /**
         * Takes a non-null Boolean, so once set the flag cannot be put back to null through this
         * Builder.
         */
        fun isAddRequest(isAddRequest: Boolean): Builder {
            this.isAddRequest = isAddRequest
            return this
        }

        fun apiRequestCallback(apiRequestCallback: ApiRequestCallback?): Builder {
            this.apiRequestCallback = apiRequestCallback
            return this
        }

        /**
         * Values not set stay null here and reach the constructor as null.
         */
        fun build(): LikeAndBookmarkExecute {
            return LikeAndBookmarkExecute(
                likeCard, unLikeCard, bookmarkCard, unBookmarkCard,
                cardId, cardType, isAddRequest, apiRequestCallback
            )
        }
    }
}
