/*
 * Drives a course list screen. loadCourses shows a spinner and runs the course list use case, and
 * its CourseListSubscriber hides the spinner and hands the result to the attached CoursesListView.
 * The view must be set through attachView first, because until then every view call is skipped by
 * the safe calls. unsubscribe cancels both use cases.
 */
package com.galvatro.feature.learningqueue.presenter

import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.course.interactor.GetCourseList
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList
import com.galvatro.domain.model.CourseTypes
import com.galvatro.feature.learningqueue.view.CoursesListView

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

@PerActivity
class LearningQueuePresenter @Inject constructor(
    @param:Named(value = "getCourseList") private val mGetCourseListUseCase: GetCourseList?,
    private val mGetEnrolledCourseListUseCase: GetEnrolledCourseList?,
) {
    private var view: CoursesListView? = null

    fun start() {}

    fun stop() {}

    fun loadCourses(uid: Int, userId: Int, pullToRefresh: Boolean, apiBaseUrl: String) {
        displayLoading()
        fetchCourseList(uid, userId, pullToRefresh, apiBaseUrl)
    }

    private fun fetchCourseList(
        uid: Int, userId: Int, pullToRefresh: Boolean, apiBaseUrl: String
    ) {
        // Each call passes its arguments to the use case in this order, along with a new
        // CourseListSubscriber that receives the result.
        mGetCourseListUseCase?.execute(
            CourseListSubscriber(),
            uid,
            userId,
            pullToRefresh,
            apiBaseUrl
        )
    }


    private fun displayLoading() {
        view?.showLoading()
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    private fun showCourses(tabList: CourseTypes?) {
        view?.showCourses(tabList)
    }

    fun unsubscribe() {
        mGetCourseListUseCase?.unsubscribe()
        mGetEnrolledCourseListUseCase?.unsubscribe()
    }

    inner class CourseListSubscriber : SingleSubscriber<CourseTypes>() {
        override fun onSuccess(courses: CourseTypes?) {
            hideLoading()
            showCourses(courses)
        }

        /**
         * Errors are not passed on. The view receives null, the same as a success with no data, so
         * showCourses must accept null.
         */
        override fun onError(e: Throwable) {
            hideLoading()
            showCourses(null)
        }
    }

    fun attachView(view: CoursesListView) {
        this.view = view
    }
}
