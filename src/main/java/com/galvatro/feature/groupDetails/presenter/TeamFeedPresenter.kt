/*
 * Drives the team-feed screen. Each public method hands its arguments to a use case together with
 * a fresh inner subscriber, and that subscriber passes the result or failure to the
 * GroupCommentView given through setView. Subscribers read the view field when their callback
 * fires, so results arriving before setView, or with no view set, are dropped. Every use case
 * reference is nullable and called with ?., so a missing use case turns its method into a no-op.
 * unsubscribe cancels the work of all seven use cases but leaves the view attached.
 */
package com.galvatro.feature.groupDetails.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.PostComment
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.groupDetails.view.GroupCommentView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * The cardUseCase, likeCardUseCase and userSuggestionUseCase references are public vars, so
 * outside code can replace them after injection.
 */
@PerActivity
class TeamFeedPresenter @Inject constructor(
        private var groupFeedUseCase: GetGroupFeedList?,
        private var postCommentUseCase: GroupFeedPostComment?,
        var cardUseCase: GetCard?,
        var likeCardUseCase: LikeCard?,
        private var deleteSubCommentUseCase: DeleteTeamFeedSubCommentUseCase?,
        private var deleteCommentUseCase: DeleteTeamFeedCommentUseCase?,
        var userSuggestionUseCase: GetUserSuggestionList?
) {
    private var view: GroupCommentView? = null

    fun setView(view: GroupCommentView) {
        this.view = view
    }
    /**
     * Returns the Single without subscribing to it, so the caller must subscribe. The result is
     * null when likeCardUseCase is null.
     */
    fun postLike(cardId: String?, cardType: String?): Single<ResponseResult>? {
        return likeCardUseCase?.buildUseCaseSingle(cardId, cardType)
    }

    fun getCardDetail(cardId: Int, type: String?, uid: Int) {
        // The id is sent as a string. The type argument never reaches the use case; it only
        // travels to showCard through the subscriber.
        cardUseCase?.loadCard(DetailCardInfoSubscriber(type), cardId.toString(), false, uid, null)
    }

    fun loadGroupFeed(groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean, userId: Int, uId: Int, onlyConversations: Boolean) {
        // The arguments are passed in the use case's order, which moves pullToRefresh after userId
        // and uId, unlike this method's parameter order.
        groupFeedUseCase?.execute(GetGroupFeedListSubscriber(), groupId, limit, offset, userId, uId, pullToRefresh, onlyConversations)
    }

    fun searchUsers(query: String?, isCalledGroupDetails: Boolean, fromUserTeams: Boolean) {
        try {
            // Encodes the query as UTF-8 form data, so "a b&c" becomes "a+b%26c".
            val searchString = URLEncoder.encode(query, "UTF-8")
            userSuggestionUseCase?.execute(UserSelectionListSubscriber(isCalledGroupDetails), 20, searchString, 0, fromUserTeams)
        } catch (e: UnsupportedEncodingException) {
            // The failure is only logged, and only when the flag is on. The view receives no
            // callback.
            if (EdDataConstant.enableFlag)
            Timber.e("UnsupportedEncodingException: $e")
        }
    }

    /**
     * Cancels only the user search and leaves feed, comment and card requests running.
     */
    fun cancelUserSuggestions() {
        userSuggestionUseCase?.unsubscribe()
    }

    fun postComment(comment: String, groupId: Int, itemPosition: Int, id: Int, isNewUI: Boolean, uid: Int) {
        // itemPosition is used only by the subscriber. The id goes both to the subscriber and to
        // the use case.
        postCommentUseCase?.subscribePostComment(PostTeamFeedCommentSubscriber(id, itemPosition), groupId,
                PostComment().apply { message = comment }
                , isNewUI, uid, id)
    }

    fun deleteComment(id: Int) {
        deleteCommentUseCase?.execute(DeleteTeamFeedCommentSubscriber(id), id)
    }

    fun deleteSubComment(id: Int, subId: Int) {
        deleteSubCommentUseCase?.execute(DeleteTeamFeedSubCommentSubscriber(id, subId), id, subId)
    }

    fun unsubscribe() {
        groupFeedUseCase?.unsubscribe()
        postCommentUseCase?.unsubscribe()
        cardUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        deleteSubCommentUseCase?.unsubscribe()
        deleteCommentUseCase?.unsubscribe()
        userSuggestionUseCase?.unsubscribe()
    }

    /**
     * Both a null success and any error reach showComments(null), so the view cannot tell them
     * apart.
     */
    inner class GetGroupFeedListSubscriber : SingleSubscriber<List<Comment>>() {
        override fun onSuccess(comments: List<Comment>?) {
            view?.showComments(comments)
        }

        override fun onError(throwable: Throwable) {
            view?.showComments(null)
        }
    }

    /**
     * No-data exceptions show the empty state. Any other exception becomes a message built with
     * the view's context, which is null when no view is set.
     */
    private fun showError(errorBundle: ErrorBundle) {
        if (EdDomainUtility.isNoDataException(errorBundle.exception)) {
            view?.showEmptyState()
        } else {
            val errorMessage = ErrorMessageFactory.create(view?.getContext(), errorBundle.exception)
            view?.showMessage(errorMessage)
        }
    }

    fun onStart() {}
    fun onStop() {}
    inner class UserSelectionListSubscriber(var isCalledGroupDetails: Boolean) : SingleSubscriber<List<User>>() {
        override fun onSuccess(userList: List<User>) {
            // Either branch shows the list only when it is non-empty, whatever
            // isCalledGroupDetails holds. An empty list produces no view call.
            if (isCalledGroupDetails && userList.isNotNullOrEmpty()) {
                view?.showUsers(userList)
            } else if (userList.isNotNullOrEmpty()) {
                view?.showUsers(userList)
            }
        }

        override fun onError(e: Throwable) {
            showError(DefaultErrorBundle(e as Exception))
        }

    }

    /**
     * commentId and position are captured when the post starts, so the matching row is updated
     * even if several posts are in flight. A failure passes a null comment for the same row.
     */
    inner class PostTeamFeedCommentSubscriber(private val commentId: Int, private val position: Int) : SingleSubscriber<Comment?>() {

        override fun onSuccess(comment: Comment?) {
            view?.updateCommentAt(comment, position, commentId)
        }

        override fun onError(e: Throwable) {
            view?.updateCommentAt(null, position, commentId)
        }
    }

    inner class DetailCardInfoSubscriber(var screenType: String?) : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            view?.showCard(card, screenType)
        }

        override fun onError(e: Throwable) {
            view?.showCard(null, screenType)
        }
    }

    /**
     * On success the comment is removed locally by its captured id. Failures go through showError,
     * so a no-data exception shows the empty state.
     */
    inner class DeleteTeamFeedCommentSubscriber(var commentId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.removeComment(commentId)
        }

        override fun onError(e: Throwable) {
            showError(DefaultErrorBundle(e as Exception))
        }

    }

    /**
     * Removes only the reply, identified by the pair of captured ids. Failures follow the same
     * showError path as deleting a top-level comment.
     */
    inner class DeleteTeamFeedSubCommentSubscriber(var commentId: Int, var subCommentId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.removeSubComment(commentId, subCommentId)
        }

        override fun onError(throwable: Throwable) {
            showError(DefaultErrorBundle(throwable as Exception))
        }

    }
}
