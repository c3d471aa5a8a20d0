/*
 * Loads the user's assignments for a tab view and sends likes, unlikes, bookmarks and unbookmarks
 * for its cards. Fetch results and errors reach the view through an inner subscriber that reads
 * the presenter's current view when the result arrives, while like and bookmark results go to the
 * callback the caller passes in. detachView() cancels all five use cases.
 */
package com.galvatro.feature.assignment.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.assignment.RequiredTabView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Fetches the user's open assignments page by page for the required tab, and likes or bookmarks
 * the cards shown there.
 */
class RequiredTabPresenter @Inject constructor(
    private val getUserAssignmentList: GetUserAssignmentList?,
    private val likeCard: LikeCard?,
    private val unLikeCard: UnLikeCard?,
    private val bookmarkCard: BookmarkCard?,
    private val unBookmarkCard: UnBookmarkCard?
) {

    /**
     * Null until attachView() and after detachView(); subscribers check it at delivery time, so a
     * result that arrives without a view is dropped.
     */
    private var view: RequiredTabView? = null

    fun attachView(view: RequiredTabView) {
        this.view = view
    }

    /**
     * Drops the view and stops the requests still running.
     */
    fun detachView() {
        // Subscriptions are cancelled before the view is cleared; each use case is optional, so a
        // missing one is skipped.
        getUserAssignmentList?.unsubscribe()
        likeCard?.unsubscribe()
        unLikeCard?.unsubscribe()
        bookmarkCard?.unsubscribe()
        unBookmarkCard?.unsubscribe()
        view = null
    }

    /**
     * Asks for pageSize assignments with the given states, starting at offset.
     */
    fun fetchAssignments(states: ArrayList<String>, pageSize: Int, offset: Int, fetchFromDb: Boolean) {
        // A new subscriber per call; if the use case is null nothing runs and the view gets
        // neither a result nor an error.
        getUserAssignmentList?.executeAssignmentsByTags(AssignmentListSubscriber(), states, pageSize, offset, fetchFromDb)
    }

    fun likeContent(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // Only the like and unlike use cases go into this builder; the flag is passed as
        // isAddRequest, and LikeAndBookmarkExecute chooses between them and reports to
        // apiRequestCallback.
        LikeAndBookmarkExecute.Builder()
            .likeCard(likeCard)
            .unLikeCard(unLikeCard)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isLikeRequest)
            .build().executeLike()
    }

    fun bookmarkContent(cardId: String?, cardType: String?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
            .bookmarkCard(bookmarkCard)
            .unBookmarkCard(unBookmarkCard)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isBookmarkRequest)
            .build().executeBookmark()
    }

    inner class AssignmentListSubscriber : SingleSubscriber<AssignmentCollection>() {
        override fun onSuccess(assignmentCollection: AssignmentCollection?) {
            view?.renderAssignments(assignmentCollection)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("AssignmentListSubscriber onError ==>> %s", error.message)
            }
            // The context is taken only when the view is a RequiredTabFragment; any other view, or
            // none, passes a null context to the message factory.
            val context = (view as? RequiredTabFragment)?.context
            // A Throwable that is not an Exception, such as a StackOverflowError, is wrapped in a
            // new Exception with it as the cause.
            view?.onFetchError(ErrorMessageFactory.create(context, DefaultErrorBundle(error as? Exception ?: Exception(error)).exception))
        }
    }
}
