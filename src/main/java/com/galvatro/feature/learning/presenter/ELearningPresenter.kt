package com.galvatro.feature.learning.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.feature.learning.listeners.ELearningView
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Loads the courses of the external learning system, page by page, filtered by course type and
 * status, and hands them to the attached view.
 */
class ELearningPresenter @Inject constructor(
    @param:Named("getHomeCustomTabItemLis")
    private val getCoursesUseCase: GetHomeCustomTabItemList?
) {

    private var view: ELearningView? = null

    fun attachView(view: ELearningView) {
        this.view = view
    }

    /**
     * Drops the view and stops any fetch still running.
     */
    fun detachView() {
        getCoursesUseCase?.unsubscribe()
        view = null
    }

    fun fetchCourses(apiBaseUrl: String?, format: String?, userId: Int, page: Int, perPage: Int, type: String?, status: String?) {
        getCoursesUseCase?.execute(CourseListSubscriber(), apiBaseUrl, format, userId, page, perPage, status, type)
    }

    inner class CourseListSubscriber : SingleSubscriber<List<ExternalLMSCourseItem>>() {
        override fun onSuccess(courseList: List<ExternalLMSCourseItem>?) {
            if (EdDataConstant.enableFlag) {
                Timber.i("CourseListSubscriber onSuccess")
            }
            view?.onCoursesLoaded(courseList)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("CourseListSubscriber onError ==>> %s", error.message)
            }
            view?.showErrorMessage()
        }
    }
}
