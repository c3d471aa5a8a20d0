/*
 * Drives the forum post list. loadForumPosts records the request, shows the full-screen loader
 * when it applies, then runs the list use case with an inner SingleSubscriber whose callbacks
 * update the attached ForumPostView. Like and unlike are handed back as Singles for the caller to
 * subscribe to. attachView must be called before loading, or every view update is skipped.
 */
package com.galvatro.feature.forumPost.presenter

import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.forumPost.view.ForumPostView
import javax.inject.Inject
import javax.inject.Named
import rx.Single
import rx.SingleSubscriber

@PerActivity
class ForumPostListPresenter @Inject constructor(
    @param:Named("forumPostList") private val mGetForumPostListUseCase: GetForumPostList?,
    @param:Named("likeCard") private val mLikeForumPostUseCase: LikeCard?,
    @param:Named("unLikeCard") private val mUnLikeForumPostUseCase: UnLikeCard?
) {
    /**
     * Null until attachView, and every show or hide helper checks it, so results that arrive with
     * no view attached are dropped.
     */
    private var view: ForumPostView? = null
    /**
     * requestForumPosts reads this field rather than a parameter, so loadForumPosts sets it before
     * it calls loadPage.
     */
    private var refreshItem: Boolean = false
    private var userId: Int = 0
    private var courseId: Int = 0
    private var page: Int = 0

    /**
     * Cancels the list, like and unlike use cases in one call; the safe calls skip any that were
     * not injected.
     */
    fun unsubscribe() {
        mGetForumPostListUseCase?.unsubscribe()
        mLikeForumPostUseCase?.unsubscribe()
        mUnLikeForumPostUseCase?.unsubscribe()
    }

    /**
     * Builds the Single but does not subscribe to it; the caller subscribes and handles the
     * ResponseResult, and gets null when no like use case is present.
     */
    fun likePost(postId: String?, cardType: String?): Single<ResponseResult>? {
        return mLikeForumPostUseCase?.buildUseCaseSingle(postId, cardType)
    }

    fun unlikePost(postId: String?, cardType: String?): Single<ResponseResult>? {
        return mUnLikeForumPostUseCase?.buildUseCaseSingle(postId, cardType)
    }

    fun loadForumPosts(courseId: Int, limit: Int, page: Int, refreshItem: Boolean, uid: Int) {
        this.userId = uid
        this.courseId = courseId
        this.refreshItem = refreshItem
        this.page = page
        loadPage(courseId, limit, page, refreshItem, uid)
    }

    fun attachView(view: ForumPostView) {
        this.view = view
    }

    fun onStart() {}

    fun onStop() {}

    private fun requestForumPosts(courseId: Int, limit: Int, page: Int, uid: Int) {
        mGetForumPostListUseCase?.execute(GetForumPostSubscriber(), courseId, limit, page, uid, refreshItem)
    }

    private fun loadPage(courseId: Int, limit: Int, page: Int, refreshItem: Boolean, uid: Int) {
        // The full-screen loader is only shown for the first page of a non-refresh load
        if (page == 0 && !refreshItem) {
            // For example, page 0 with refreshItem false shows the loader, while page 0 on refresh
            // or page 3 goes straight to the request.
            showLoadingState()
        }
        requestForumPosts(courseId, limit, page, uid)
    }

    private fun hideLoading() {
        if (view != null) {
            view!!.hideLoading()
        }
    }

    private fun showPosts(forumPosts: List<ForumPost>) {
        if (view != null) {
            view!!.showForumPosts(forumPosts)
        }
    }

    /**
     * A no-data exception, as EdDomainUtility judges it, shows the empty state. Any other failure
     * shows a toast whose text ErrorMessageFactory builds from the exception and the view's
     * context, which is null when no view is attached.
     */
    private fun showError(errorBundle: ErrorBundle) {
        if ((EdDomainUtility.isNoDataException(errorBundle.exception))) {
            if (view != null) {
                view!!.showEmptyState()
            }
        } else {
            val errorMsg = ErrorMessageFactory.create(view?.getViewContext(), errorBundle.exception)
            if (view != null) {
                view!!.showMessageToast(errorMsg)
            }
        }
    }

    private fun showLoadingState() {
        if (view != null) {
            view!!.showLoading()
        }
    }

    inner class GetForumPostSubscriber : SingleSubscriber<List<ForumPost>>() {

        /**
         * Hides the loader, reports the error, and in both error branches finishes with
         * showLoadError.
         */
        override fun onError(e: Throwable) {
            hideLoading()
            showError(DefaultErrorBundle(e as Exception))
            view?.showLoadError()
        }

        override fun onSuccess(forumPosts: List<ForumPost>) {
            hideLoading()
            showPosts(forumPosts)
        }
    }
}
