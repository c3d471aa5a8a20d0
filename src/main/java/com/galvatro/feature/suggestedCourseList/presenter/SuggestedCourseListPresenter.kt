/*
 * Loads promotional course pages and routes the results to an attached SuggestedCourseListView.
 * loadSuggestedCourses records the refresh choice, shows the loading indicator only for a
 * refreshing first page, then runs the list use case with a new GetSuggestedCoursesSubscriber.
 * That subscriber either shows the courses, or reports the error as an empty state or a message
 * followed by a generic error, and it hides loading in both cases. attachView should come before
 * any load, and dispose unsubscribes both use cases.
 */
package com.galvatro.feature.suggestedCourseList.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList
import com.galvatro.domain.model.EnrollPromotionalCourseParameters
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.suggestedCourseList.view.SuggestedCourseListView
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class SuggestedCourseListPresenter @Inject
/**
 * Both use cases are nullable, and every call on them is safe-called, so a missing use case
 * silently turns load, enroll and dispose into no-ops.
 */
constructor(
        @param:Named("getPromotionalCourseList") private val mGetPromotionalCourseListUseCase: GetPromotionalCourseList?,
        @param:Named("enrollPromotionalCourse") private val mEnrollPromotionalCourseUseCase: EnrollPromotionalCourse?) {
    private var view: SuggestedCourseListView? = null
    // Holds the refresh choice of the latest load request, so only a refreshing page-1 load shows
    // the indicator and forwards true.
    private var refreshRequested: Boolean = false

    // A new instance is created per request, and it reads the presenter's current view when the
    // result arrives.
    inner class GetSuggestedCoursesSubscriber : SingleSubscriber<List<PromotionalCourse>>() {

        override fun onSuccess(promotionalCourses: List<PromotionalCourse>) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetSuggestedCoursesSubscriber onSuccess")
            }

            showCourses(promotionalCourses)
            hideLoading()
        }

        /**
         * Loading is hidden before the error is shown. An offline error gives the empty state and
         * then the generic error; any other error gives a message and then the generic error.
         */
        override fun onError(e: Throwable) {

            if (EdDataConstant.enableFlag) {
                Timber.d("GetSuggestedCoursesSubscriber onError ==>> %s", e.message)
            }

            hideLoading()
            showError(DefaultErrorBundle(e as Exception))
            view?.showGenericError()
        }

    }

    // Unsubscribes both use cases, so a result that arrives later does not reach the view.
    fun dispose() {
        mGetPromotionalCourseListUseCase?.unsubscribe()
        mEnrollPromotionalCourseUseCase?.unsubscribe()
    }

    // Forwards straight to the enroll use case with the caller's subscriber, so the result
    // bypasses the view callbacks here.
    fun enrollCourse(subscriber: SingleSubscriber<*>?, apiBaseUrl: String?, courseId: Int, parameters: EnrollPromotionalCourseParameters?) {
        mEnrollPromotionalCourseUseCase?.execute(subscriber, apiBaseUrl, courseId, parameters)
    }

    fun loadSuggestedCourses(apiBaseUrl: String, page: Int, uid: Int, limit: Int, refreshItem: Boolean) {

        this.refreshRequested = refreshItem

        loadCoursesPage(apiBaseUrl, page, uid, limit)
    }

    private fun loadCoursesPage(apiBaseUrl: String, page: Int, uid: Int, limit: Int) {
        // For example, page 1 with refresh true shows the indicator, while page 1 without refresh,
        // or page 2 with refresh, loads without it.
        if (page == 1 && refreshRequested) {
            showLoadingIndicator()
        }

        requestCourses(apiBaseUrl, page, uid, limit)
    }

    private fun requestCourses(apiBaseUrl: String, page: Int, uid: Int, limit: Int) {
        // The refresh flag is passed on as the last argument, after the two fixed boolean
        // arguments.
        mGetPromotionalCourseListUseCase?.execute(GetSuggestedCoursesSubscriber(), apiBaseUrl, false, true, page, uid, limit, refreshRequested)
    }

    fun attachView(suggestedCourseListView: SuggestedCourseListView) {
        this.view = suggestedCourseListView
    }

    fun onStart() {

    }

    fun onStop() {

    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    private fun showCourses(courses: List<PromotionalCourse>) {
        view?.showCourses(courses)
    }

    // Offline failures switch to the empty state. Any other failure needs an attached view,
    // because its Context is read with a non-null assertion to build the message text.
    private fun showError(errorBundle: ErrorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.exception)) {
            view?.showEmptyState()
        } else {
            val context = view!!.getViewContext()
            val errorMessage = ErrorMessageFactory.create(context, errorBundle.exception)
            view?.showMessage(errorMessage)
        }
    }

    private fun showLoadingIndicator() {
        view?.showLoading()
    }
}
