/*
 * Drives the assignment list screen. Each public call starts a use case with a fresh subscriber,
 * and that subscriber passes the outcome to whatever UserAssignmentView is attached when it
 * arrives. attachView must come before any result is expected to show. detachView unsubscribes the
 * use cases and clears the view, after which late results are dropped by the null-safe view calls.
 * Every failure path logs when EdDataConstant.enableFlag is set and then routes through showError.
 */
package com.galvatro.feature.userAssignmentList.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.userAssignmentList.view.UserAssignmentView
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Fetches the user's assignments page by page, updates an assignment's state and loads the card an
 * assignment opens.
 */
class UserAssignmentPresenter @Inject constructor(
    @Named("getUserAssignmentList") private val getUserAssignmentList: GetUserAssignmentList?,
    @Named("updateUserAssignmentStatus") private val updateUserAssignmentStatus: UpdateUserAssignmentStatus?,
    @Named("getCard") private val getCard: GetCard?
) {

    /**
     * Null before attachView and after detachView; every callback goes through view?, so a result
     * that arrives with no attached view is ignored.
     */
    private var view: UserAssignmentView? = null

    fun attachView(view: UserAssignmentView) {
        this.view = view
    }

    /**
     * Drops the view and stops the requests still running.
     */
    fun detachView() {
        // Each use case is nullable, so a missing one is skipped rather than failing the detach.
        getUserAssignmentList?.unsubscribe()
        updateUserAssignmentStatus?.unsubscribe()
        getCard?.unsubscribe()
        view = null
    }

    /**
     * Asks for pageSize assignments with the given states, starting at offset.
     */
    fun fetchAssignments(states: ArrayList<String>, pageSize: Int, offset: Int, fetchFromDb: Boolean) {
        // fetchFromDb is passed through unchanged; the result reaches renderAssignments or, on
        // failure, onFetchError.
        getUserAssignmentList?.executeAssignmentsByTags(AssignmentListSubscriber(), states, pageSize, offset, fetchFromDb)
    }

    fun updateAssignmentStatus(assignmentId: Int, status: String?) {
        // The subscriber keeps assignmentId and status, so onAssignmentStatusUpdated reports the
        // values that were requested, not anything the use case returns.
        updateUserAssignmentStatus?.execute(AssignmentStatusSubscriber(assignmentId, status), assignmentId, status)
    }

    fun loadCard(cardId: String?, screenType: String?) {
        // screenType is not sent to the use case; it rides in CardSubscriber and comes back with
        // the card in onCardLoaded.
        getCard?.loadCard(CardSubscriber(screenType), cardId, true, 0, null)
    }

    private fun showError(error: Throwable) {
        // A context is available only when the view is a UserAssignmentListFragment; any other
        // view implementation gets null here.
        val context = (view as? UserAssignmentListFragment)?.context
        // A Throwable that is not an Exception, such as an Error, is wrapped in a new Exception
        // before being put in the bundle.
        view?.onFetchError(ErrorMessageFactory.create(context, DefaultErrorBundle(error as? Exception ?: Exception(error)).exception))
    }

    inner class AssignmentListSubscriber : SingleSubscriber<AssignmentCollection>() {
        override fun onSuccess(assignmentCollection: AssignmentCollection?) {
            view?.renderAssignments(assignmentCollection)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("AssignmentListSubscriber onError ==>> %s", error.message)
            }
            showError(error)
        }
    }

    inner class AssignmentStatusSubscriber(private val assignmentId: Int, private val status: String?) : SingleSubscriber<Any>() {
        override fun onSuccess(result: Any?) {
            view?.onAssignmentStatusUpdated(assignmentId, status)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("AssignmentStatusSubscriber onError ==>> %s", error.message)
            }
            showError(error)
        }
    }

    inner class CardSubscriber(private val screenType: String?) : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            view?.onCardLoaded(card, screenType)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("CardSubscriber onError ==>> %s", error.message)
            }
            showError(error)
        }
    }
}
