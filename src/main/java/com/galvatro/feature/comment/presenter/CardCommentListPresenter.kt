/*
 * Drives a card's comment screen by running comment, like, user-search and card use cases and
 * pushing their results into an attached CardCommentView. Work started with execute-style calls
 * reports back through the inner subscribers. They render data, hide the loading indicator and
 * route failures through handleError. getCardComments and toggleLike instead return a Single that
 * the caller subscribes to. Every view call is null-safe, so results that arrive before attachView
 * are dropped. destroy unsubscribes every use case.
 */
package com.galvatro.feature.comment.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.comment.interactor.CacheCardComment
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList
import com.galvatro.domain.feature.comment.interactor.PostCardComment
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.PostComment
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.comment.view.CardCommentView
import com.galvatro.util.HtmlUtils
import com.galvatro.util.kotlinExtensions.isNotNull

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

class CardCommentListPresenter @Inject constructor(
    @Named("cardCommentList")
    private val getCardCommentList: GetCardCommentList?,
    @Named("deleteCardComment")
    private val deleteCardCommentUseCase: DeleteCardCommentUseCase?,
    @Named("postCardComment")
    private val postCardCommentUseCase: PostCardComment?,
    @Named("likeCard")
    private val likeCardUseCase: LikeCard?,
    @Named("unLikeCard")
    private val unLikeCardUseCase: UnLikeCard?,
    @Named("cacheCardComment")
    private val cacheCardCommentUseCase: CacheCardComment?,
    @Named("getUserSelectionList")
    private val getUserSuggestionList: GetUserSuggestionList?,
    @Named("getCard")
    private val getCardUseCase: GetCard?
) {

    /**
     * Set only by attachView and null until then, so earlier callbacks update nothing.
     */
    private var view: CardCommentView? = null

    private fun requestComments(
        limit: Int,
        offset: Int,
        uid: Int,
        fromRefreshItem: Boolean,
        cardId: String
    ) {
        // The use case takes the card id first, so the arguments are reordered here, and the
        // results go to GetCardCommentSubscriber.
        getCardCommentList?.execute(GetCardCommentSubscriber(), cardId, limit, offset, uid, fromRefreshItem)
    }

    private fun fetchComments(
        limit: Int,
        offset: Int,
        uid: Int,
        fromRefreshItem: Boolean,
        cardId: String
    ) {
        requestComments(limit, offset, uid, fromRefreshItem,cardId)
    }

    private fun sendComment(
        message: String?,
        uid: Int,
        cardId: String?
    ) {
        val comment = PostComment()
        // The message is posted in the form produced by HtmlUtils.toHtml, not as typed.
        comment.message = HtmlUtils.toHtml(message)

        // No loading indicator is shown here, yet PostCardCommentSubscriber hides it on both
        // success and failure.
        postCardCommentUseCase?.execute(PostCardCommentSubscriber(), cardId, comment, uid)
    }

    private fun renderComments(comments: List<Comment>?) {
        view?.showComments(comments)
    }

    private fun renderNewComment(newComment: Comment?) {
        view?.addComment(newComment)
    }

    private fun handleError(errorBundle: ErrorBundle) {
        // A no-data failure means an empty list rather than an error, so the view shows its empty
        // state and ErrorMessageFactory is skipped.
        if (EdDomainUtility.isNoDataException(errorBundle.exception)) {
            view?.showEmptyState()
            return
        }
        // With no view attached, the context passed here is null.
        val errorMessage: String = ErrorMessageFactory.create(
            view?.getViewContext(), errorBundle.exception
        )
        view?.showMessage(errorMessage)
    }

    fun cacheComments(
        subscriber: SingleSubscriber<*>?,
        comments: List<Comment>?,
        cardId: String?,
        fromRefreshItem: Boolean
    ) {
        // The caller supplies the subscriber, so this presenter never sees the cache result,
        // though destroy still unsubscribes the use case.
        cacheCardCommentUseCase?.executeValidateCardComments(subscriber, comments, cardId, fromRefreshItem)
    }

    fun deleteComment(cardId: String?, comment: Int) {
        // Loading is shown first, and DeleteCardCommentSubscriber hides it however the call ends
        // and reports this same comment id back.
        showLoading()
        deleteCardCommentUseCase?.executeDeleteCardComment(DeleteCardCommentSubscriber(comment), cardId, comment)
    }

    fun destroy() {
        // Each of the eight injected use cases is unsubscribed, and any that is null is skipped by
        // the safe call.
        getCardCommentList?.unsubscribe()
        deleteCardCommentUseCase?.unsubscribe()
        postCardCommentUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        cacheCardCommentUseCase?.unsubscribe()
        getUserSuggestionList?.unsubscribe()
        getCardUseCase?.unsubscribe()
    }

    fun getCardComments(
        limit: Int,
        offset: Int,
        uid: Int,
        refreshItem: Boolean,
        cardId: String?
    ): Single<List<Comment>>? {
        // Unlike loadCardComments, nothing is subscribed here: the caller owns the returned
        // Single, which is null if the use case is absent.
        return getCardCommentList?.buildUseCaseSingle(cardId, limit, offset, uid, refreshItem)
    }

    /**
     * These lifecycle hooks do no work, and subscriptions are released only in destroy.
     */
    fun onStart() {}

    fun onStop() {}

    fun toggleLike(cardId: String?, cardType: String?, likeCardRequest: Boolean):
            Single<ResponseResult>? {
        // The flag picks the use case: toggleLike(id, type, true) builds a like request and
        // toggleLike(id, type, false) returns unLikeCardUseCase's Single.
        return if (likeCardRequest) likeCardUseCase?.buildUseCaseSingle(
            cardId,
            cardType
        ) else unLikeCardUseCase?.buildUseCaseSingle(cardId, cardType)
    }

    fun loadCardComments(limit: Int, offset: Int, uid: Int, fromRefreshItem: Boolean, cardId: String) {
        fetchComments(limit, offset, uid, fromRefreshItem, cardId)
    }

    fun searchUsers(query: String?, fromUserTeams: Boolean) {
        try {
            // The query is URL-encoded first, so "ann lee" is sent as "ann+lee".
            val userQuery = URLEncoder.encode(query, "UTF-8")
            getUserSuggestionList?.execute(
                UserSelectionListSubscriber(),
                20, userQuery, 0, fromUserTeams
            )
        } catch (e: UnsupportedEncodingException) {
            // The error is only logged, and only when enableFlag is on; no search starts and the
            // view is not told.
            if (EdDataConstant.enableFlag) Timber.e("UnsupportedEncodingException: $e")
        }
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    fun postComment(message: String, uid: Int, cardId: String) {
        sendComment(message, uid, cardId)
    }

    fun attachView(view: CardCommentView) {
        this.view = view
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun cancelUserSearch() {
        // Only a pending user search is stopped, and the other use cases keep running.
        getUserSuggestionList?.unsubscribe()
    }

    inner class GetCardCommentSubscriber : SingleSubscriber<List<Comment>>() {
        override fun onSuccess(comments: List<Comment>?) {
            renderComments(comments)
            hideLoading()
        }

        override fun onError(e: Throwable) {
            // A failed load is shown as a null comment list rather than through handleError, so no
            // error message appears.
            hideLoading()
            renderComments(null)
        }
    }

    inner class PostCardCommentSubscriber : SingleSubscriber<Comment?>() {
        override fun onSuccess(comment: Comment?) {
            renderNewComment(comment)
            hideLoading()
        }

        override fun onError(e: Throwable) {
            hideLoading()
            // The view gets the error message, or its empty state for a no-data error, and then
            // addComment(null).
            handleError(DefaultErrorBundle((e as Exception)))
            renderNewComment(null)
        }
    }

    inner class UserSelectionListSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(userList: List<User>?) {
            // The view is not called when the list is null.
            if (isNotNull(userList)) view?.showUsers(userList)
        }

        override fun onError(e: Throwable) {
            // Search failures go through handleError, so a no-data result shows the empty state.
            handleError(DefaultErrorBundle(e as Exception))
        }
    }

    inner class DeleteCardCommentSubscriber(mCommentId: Int) :
        SingleSubscriber<ResponseResult?>() {
        /**
         * Filled from the constructor argument in init and returned through showCommentResult, so
         * the view knows which comment the result is for.
         */
        var commentId = 0

        override fun onSuccess(responseResult: ResponseResult?) {
            view?.showCommentResult(true, commentId)
            hideLoading()
        }

        override fun onError(e: Throwable) {
            // The error is logged only when enableFlag is on; then the error is shown, the view is
            // told that deleting this id failed, and loading is hidden.
            if (EdDataConstant.enableFlag) Timber.e(
                "DeleteCardCommentSubscriber onError ==>> %s",
                e.message
            )
            handleError(DefaultErrorBundle(e as Exception))
            view?.showCommentResult(false, commentId)
            hideLoading()
        }

        init {
            commentId = mCommentId
        }
    }
}
