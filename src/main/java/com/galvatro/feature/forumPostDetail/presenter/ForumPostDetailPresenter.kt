/*
 * Mediates between the forum post detail view and five use cases: loading a post's comments,
 * posting a comment, liking and unliking a card, and searching users. Public methods start a use
 * case with one of the inner subscriber classes, and those callbacks route results back through
 * the attached view. attachView must be called before results arrive, or the results are dropped,
 * because every view call is null-safe. unsubscribe asks all five use cases to stop pending work.
 */
package com.galvatro.feature.forumPostDetail.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.PostComment
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.forumPostDetail.view.ForumPostDetailView

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class ForumPostDetailPresenter
@Inject
constructor(@Named("getPostComments") mGetPostCommentListUseCase: GetPostCommentList?,
            @Named("likeCard") mLikePostCommentUseCase: LikeCard?,
            @Named("unLikeCard") mUnLikePostCommentUseCase: UnLikeCard?,
            @Named("postForumComment") mPostForumCommentUseCase: PostForumComment?,
            @Named("getUserSelectionList") mGetUserSuggestionList: GetUserSuggestionList?) {

    private val getPostCommentsUseCase: GetPostCommentList? = mGetPostCommentListUseCase
    private val likeCardUseCase: LikeCard? = mLikePostCommentUseCase
    private val unLikeCardUseCase: UnLikeCard? = mUnLikePostCommentUseCase
    // Set by attachView and never cleared here; until it is set, all view updates are skipped.
    private var view: ForumPostDetailView? = null
    private val postForumCommentUseCase: PostForumComment?
    private var currentUserId: Int = 0
    private val getUserSuggestionListUseCase: GetUserSuggestionList?

    init {
        this.postForumCommentUseCase = mPostForumCommentUseCase
        this.getUserSuggestionListUseCase = mGetUserSuggestionList
    }

    // Asks each use case to drop its current subscription; calls on a null use case are skipped.
    fun unsubscribe() {
        getPostCommentsUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        postForumCommentUseCase?.unsubscribe()
        getUserSuggestionListUseCase?.unsubscribe()
    }

    fun onStart() {

    }

    fun onStop() {

    }

    // Hands back the use case's Single for the caller to subscribe to, whereas likeCard runs the
    // call itself and reports the outcome through LikeUnlikeCardSubscriber; returns null if the
    // use case is missing.
    fun likeCardSingle(postId : String?, cardType : String?): Single<ResponseResult>? {
        return likeCardUseCase?.buildUseCaseSingle(postId, cardType)
    }

    fun likeCard(postId : String?, cardType : String?) {
        likeCardUseCase?.execute(LikeUnlikeCardSubscriber(), postId, cardType)
    }

    fun unlikeCardSingle(postId : String?, cardType : String?): Single<ResponseResult>? {
        return unLikeCardUseCase?.buildUseCaseSingle(postId, cardType)
    }

    fun unlikeCard(postId : String?, cardType : String?) {
        unLikeCardUseCase?.execute(LikeUnlikeCardSubscriber(), postId, cardType)
    }

    // Records uid as the current user, then fetches comments; success goes to showComments, and
    // failure goes to showError followed by hideLoading.
    fun loadComments(postId: Int, limit : Int, firstItemId : Int, uid: Int, offset : Int, refreshItem : Boolean) {
        currentUserId = uid
        getPostCommentsUseCase?.execute(GetPostCommentsSubscriber(), postId, limit, firstItemId, currentUserId, offset, refreshItem)
    }

    fun searchUsers(query: String?, fromUserTeams : Boolean) {
        try {
            // URLEncoder turns spaces into plus signs and escapes reserved characters, so "a b&c"
            // becomes "a+b%26c"; UTF-8 is always supported, so the catch only logs.
            val searchQuery = URLEncoder.encode(query, "UTF-8")
            // Matching users go to view.showUsers, and a null list is ignored.
            getUserSuggestionListUseCase?.execute(UserSelectionListSubscriber(), 20, searchQuery, 0, fromUserTeams)
        } catch (e: UnsupportedEncodingException) {
            if (EdDataConstant.enableFlag) Timber.e("UnsupportedEncodingException: $e")
        }
    }

    fun addComment(postId : Int, message : String?, uid : Int) {
        currentUserId = uid
        // Only the message is set on the outgoing PostComment; the post id and user id travel as
        // separate arguments.
        val postComment = PostComment()
        postComment.message = message
        postForumCommentUseCase?.execute(PostForumCommentSubscriber(), postId, postComment, currentUserId)
    }

    fun attachView(view: ForumPostDetailView) {
        this.view = view
    }

    private fun showComment(comment : Comment) {
        view?.addComment(comment)
    }

    private fun showComments(privateComments: List<Comment>) {
        view?.showComments(privateComments)
    }

    // Offline failures show the empty state instead of a message. Other exceptions are turned into
    // text by ErrorMessageFactory using the view's context, which is null when no view is
    // attached.
    private fun showError(errorBundle: ErrorBundle) {
        if(EdDomainUtility.isOfflineException(errorBundle.exception)) {
            view?.showEmptyState();
        } else {
            val errorMessage = ErrorMessageFactory.create(view?.getViewContext(), errorBundle.exception)
            view?.showMessage(errorMessage)
        }
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    fun showLoading() {
        view?.showLoading()
    }

    // region - "getPostCommentsUseCase" Subscriber implementation methods
    inner class GetPostCommentsSubscriber : SingleSubscriber<List<Comment>>() {
        override fun onSuccess(privateComments: List<Comment>) {
            showComments(privateComments)
        }

        override fun onError(e: Throwable) {
            showError(DefaultErrorBundle(e as Exception))
            hideLoading()
        }
    }
    // endregion - "getPostCommentsUseCase" Subscriber implementation methods


    // region - "postForumCommentUseCase" Subscriber implementation methods
    inner class PostForumCommentSubscriber : DefaultSubscriber<Comment>() {
        override fun onNext(comment: Comment) {
            // Replace the milliseconds of the timestamp with zeros
            val actualCreatedAt = comment.createdAt
            // Drops the last four characters and appends "000Z", so "10:15:30.123Z" becomes
            // "10:15:30.000Z"; a value shorter than four characters would make substring throw.
            val createdAtWithoutMilliSeconds = actualCreatedAt.substring(0, comment.createdAt.length - 4)
            comment.createdAt = createdAtWithoutMilliSeconds + "000Z"
            showComment(comment)
        }

        override fun onCompleted() {
            if (EdDataConstant.enableFlag) Timber.d("called PostForumCommentSubscriber onCompleted !")
        }

        override fun onError(e: Throwable) {
            showError(DefaultErrorBundle(e as Exception))
        }

    }
    // endregion - "postForumCommentUseCase" Subscriber implementation methods

    // region - "getUserSelectionListUseCase" Subscriber implementation methods
    inner class UserSelectionListSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(userList: List<User>?) {
            if (userList != null) {
                view?.showUsers(userList)
            }
        }

        override fun onError(e: Throwable) {
            showError(DefaultErrorBundle(e as Exception))
        }

    }
    // endregion - "getUserSelectionListUseCase" Subscriber implementation methods


    //region - LIKE/UNLIKE Card CALL
    inner class LikeUnlikeCardSubscriber : SingleSubscriber<ResponseResult>() {
        /**
         * Reports success to the view for any response, without reading its contents; any error
         * reports false.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.showCheckApiStatus(true)
        }

        override fun onError(e: Throwable) {
            view?.showCheckApiStatus(false)

        }
    }
}
