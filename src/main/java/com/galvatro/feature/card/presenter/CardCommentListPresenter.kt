/*
 * Drives a comment list screen: it loads a card's comments, deletes one, and likes or unlikes a
 * comment, each through an injected use case that may be null, in which case the call does
 * nothing. Results come back on inner SingleSubscribers that forward to the attached
 * CommentListView, so attachView must be called first or results are dropped. unsubscribe cancels
 * all four use cases.
 */
package com.galvatro.feature.card.presenter

import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.card.CommentListView
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber

class CardCommentListPresenter @Inject constructor(
    private val getCommentListUseCase: GetCardCommentList?,
    @param:Named("deleteCardComment") private val deleteCommentUseCase: DeleteCardCommentUseCase?,
    private val likeCardUseCase: LikeCard?,
    private val unlikeCardUseCase: UnLikeCard?
) {
    private var view: CommentListView? = null
    /**
     * The subscriber keeps commentId so the view learns which comment was removed.
     */
    fun deleteComment(cardId: String, commentId: Int) {
        deleteCommentUseCase?.executeDeleteCardComment(DeleteCardCommentSubscriber(commentId), cardId, commentId)
    }

    fun unsubscribe() {
        getCommentListUseCase?.unsubscribe()
        deleteCommentUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unlikeCardUseCase?.unsubscribe()
    }

    /**
     * Reuses the card like and unlike use cases with the comment id as the card id and the type
     * "Comment"; isLikeRequest is passed as the add-request flag, and the outcome goes to
     * apiRequestCallback instead of the view.
     */
    fun likeComment(commentId: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
            .likeCard(likeCardUseCase)
            .unLikeCard(unlikeCardUseCase)
            .cardId(commentId)
            .cardType("Comment")
            .apiRequestCallback(apiRequestCallback).isAddRequest(isLikeRequest).build().executeLike()
    }

    fun loadComments(
        cardId: String, uid: Int, offset: Int, limit: Int,
        pullToRefresh: Boolean
    ) {
        // The use case takes limit before offset, the reverse of this method's parameter order.
        getCommentListUseCase?.execute(
            GetCommentListSubscriber(),
            cardId,
            limit,
            offset,
            uid,
            pullToRefresh
        )
    }

    fun attachView(view: CommentListView) {
        this.view = view
    }

    fun detachView() {}
    fun destroy() {}

    inner class DeleteCardCommentSubscriber(val commentId: Int) :
        SingleSubscriber<ResponseResult>() {
        /**
         * A null response counts as neither success nor failure: the view gets no callback.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            if (responseResult != null) {
                view?.onCommentDeleted(commentId)
            }
        }

        override fun onError(e: Throwable) {
            view?.showDeleteCommentError()
        }
    }

    inner class GetCommentListSubscriber : SingleSubscriber<List<Comment?>?>() {
        override fun onSuccess(commentList: List<Comment?>?) {
            view?.showComments(commentList)
        }

        override fun onError(error: Throwable?) {
            view?.showCommentsError()
        }
    }
}
