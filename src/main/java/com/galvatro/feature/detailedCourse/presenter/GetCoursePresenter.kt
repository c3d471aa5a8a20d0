/*
 * Connects the course screens to six use cases. Views register through setters, each fetch or set
 * call starts a use case with a fresh inner subscriber, and that subscriber sends the result back
 * through private helpers to a registered view. Routing follows a fixed priority:
 * detailedCourseView first, then coursewareView, then newDetailedCourseView, and only the first of
 * these that is set gets the call. The view fields are only ever assigned and never reset, so once
 * set a view stays a routing target. unsubscribe cancels work on all six use cases at once.
 */
package com.galvatro.feature.detailedCourse.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem
import com.galvatro.domain.model.CourseBlockStatusParameter
import com.galvatro.domain.model.CourseCompleted
import com.galvatro.domain.model.CourseStructure
import com.galvatro.domain.model.EnrollPromotionalCourseParameters
import com.galvatro.domain.model.LastAccessedCourseItem
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.detailedCourse.view.CoursewareView
import com.galvatro.feature.detailedCourse.view.DetailedCourseView
import com.galvatro.feature.newDetailCourse.view.BrowseContentView
import com.galvatro.feature.newDetailCourse.view.NewDetailedCourseView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.gson.GsonBuilder

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class GetCoursePresenter @Inject constructor(@Named("getLastAccessedCourseItem")
                                             private val mGetLastAccessedCourseItemUseCase: GetLastAccessedCourseItem?,
                                             @Named("setLastAccessedCourseItem")
                                             private val mSetLastAccessedCourseItemUseCase: SetLastAccessedCourseItem?,
                                             @Named("enrollPromotionalCourse")
                                             private val mEnrollPromotionalCourseUseCase: EnrollPromotionalCourse?,
                                             @Named("getSimplifiedCourseStructure")
                                             private val mGetSimplifiedCourseStructureUseCase: GetSimplifiedCourseStructure?,
                                             @Named("setCourseBlockStatusUseCase")
                                             private val mSetCourseBlockStatusUseCase: SetCourseBlockStatusUseCase?,
                                             @Named("getCourseProgressStatusUseCase")
                                             private val mGetCourseProgressUseCase: GetCourseProgressStatusUseCase?) {

    /**
     * Highest-priority target for loading, structure, errors and the last accessed item; while it
     * is set, the two views below it never receive those calls.
     */
    private var detailedCourseView: DetailedCourseView? = null
    /**
     * Second in priority; it receives the course structure without the pull-to-refresh flag and is
     * skipped for the last accessed item.
     */
    private var coursewareView: CoursewareView? = null
    /**
     * Last in priority for loading and structure, and never receives showError, so on a structure
     * error it only gets its loading indicator hidden.
     */
    private var newDetailedCourseView: NewDetailedCourseView? = null
    /**
     * Sits outside the priority chain: it is the only target of openBlock and the fallback for
     * course completion when newDetailedCourseView is not set.
     */
    private var browseContentView: BrowseContentView? = null

    /**
     * newDetailedCourseView gets hideLoading only when neither detailedCourseView nor
     * coursewareView is set.
     */
    private fun hideLoading() {
        if (isNotNull(detailedCourseView)) {
            detailedCourseView?.hideLoading()
        } else if (isNotNull(coursewareView)) {
            coursewareView?.hideLoading()
        } else if (isNotNull(newDetailedCourseView)) {
            newDetailedCourseView?.hideLoading()
        }
    }

    /**
     * Only detailedCourseView receives isPullToRefreshRequest; for example, with only
     * coursewareView set, a refresh result is rendered the same way as a first load.
     */
    private fun renderCourseStructure(courseStructure: CourseStructure?, isPullToRefreshRequest: Boolean) {
        if (isNotNull(detailedCourseView)) {
            detailedCourseView?.showCourseStructure(courseStructure, isPullToRefreshRequest)
        } else if (isNotNull(coursewareView)) {
            coursewareView?.showCourseStructure(courseStructure)
        } else if (isNotNull(newDetailedCourseView)) {
            newDetailedCourseView?.showCourseStructure(courseStructure)
        }
    }

    /**
     * A no-data exception becomes an empty state, and any other exception becomes a message that
     * ErrorMessageFactory builds with the view's own context; newDetailedCourseView and
     * browseContentView are told of neither.
     */
    private fun showError(errorBundle: ErrorBundle) {
        if (EdDomainUtility.isNoDataException(errorBundle.exception)) {
            if (isNotNull(detailedCourseView)) {
                detailedCourseView?.showEmptyState()
            } else if (isNotNull(coursewareView)) {
                coursewareView?.showEmptyState()
            }
        } else {
            if (isNotNull(detailedCourseView)) {
                val context = detailedCourseView?.getContext()

                val message = ErrorMessageFactory.create(context, errorBundle.exception)
                detailedCourseView?.showMessage(message)
            } else if (isNotNull(coursewareView)) {
                val context = coursewareView?.getContext()

                val message = ErrorMessageFactory.create(context, errorBundle.exception)
                coursewareView?.showMessage(message)
            }
        }
    }

    /**
     * coursewareView is not a target here, so with only that view set the fetched item is dropped.
     */
    private fun showLastAccessedCourseItem(lastAccessedCourseItem: LastAccessedCourseItem) {
        if (isNotNull(detailedCourseView)) {
            detailedCourseView?.showLastAccessedCourseItem(lastAccessedCourseItem)
        } else if (isNotNull(newDetailedCourseView)) {
            newDetailedCourseView?.showLastAccessedItem(lastAccessedCourseItem)
        }
    }

    private fun showLoading() {
        if (isNotNull(detailedCourseView)) {
            detailedCourseView?.showLoading()
        } else if (isNotNull(coursewareView)) {
            coursewareView?.showLoading()
        } else if (isNotNull(newDetailedCourseView)) {
            newDetailedCourseView?.showLoading()
        }
    }

    /**
     * Each use case is asked to unsubscribe its current subscriber; the ?. call skips a null use
     * case.
     */
    fun unsubscribe() {
        mGetLastAccessedCourseItemUseCase?.unsubscribe()
        mSetLastAccessedCourseItemUseCase?.unsubscribe()
        mGetSimplifiedCourseStructureUseCase?.unsubscribe()
        mEnrollPromotionalCourseUseCase?.unsubscribe()
        mGetCourseProgressUseCase?.unsubscribe()
        mSetCourseBlockStatusUseCase?.unsubscribe()
    }

    /**
     * No lifecycle work is done here or in onStop; cancelling requests depends on unsubscribe
     * alone.
     */
    fun onStart() {

    }

    fun onStop() {

    }

    /**
     * The caller's own subscriber gets the result, so this request updates no registered view.
     */
    fun enrollPromotionalCourse(subscriber: SingleSubscriber<*>?, apiBaseUrl: String?, courseId: Int, parameters: EnrollPromotionalCourseParameters?) {
        mEnrollPromotionalCourseUseCase?.execute(subscriber, apiBaseUrl, courseId, parameters)
    }

    fun fetchCourseProgressStatus(apiBaseUrl: String?, savannahCourseId: Int, uid: Int) {
        // Unlike the other request methods, this one unsubscribes the use case before starting a
        // new request.
        mGetCourseProgressUseCase?.unsubscribe()
        mGetCourseProgressUseCase?.executeGetCourseProgressStatus(GetCourseBlockProgressSubscriber(), apiBaseUrl, savannahCourseId, uid)
    }

    /**
     * A pull-to-refresh request skips showLoading, yet the subscriber still calls hideLoading. For
     * example, isPullToRefreshRequest = false shows loading, then on success hides it and renders
     * with false.
     */
    fun fetchCourseStructure(apiBaseUrl: String?, savannahCourseId: Int, isPullToRefreshRequest: Boolean, uid: Int) {
        if (!isPullToRefreshRequest) {
            showLoading()
        }

        mGetSimplifiedCourseStructureUseCase?.execute(GetSimplifiedCourseStructureSubscriber(isPullToRefreshRequest),
                apiBaseUrl, savannahCourseId, isPullToRefreshRequest, uid)
    }

    fun fetchLastAccessedCourseItem(apiBaseUrl: String?, courseId: Int, uid: Int, isPullToRefreshRequest: Boolean) {
        // The result goes to showLastAccessedCourseItem; a failure is only logged.
        mGetLastAccessedCourseItemUseCase?.executeGetLastAccessedCourseItem(GetLastAccessedCourseItemSubscriber(), apiBaseUrl, courseId, uid, isPullToRefreshRequest)
    }

    fun setCourseBlockStatus(apiBaseUrl: String?, savannahCourseId: Int, courseBlockStatusParameter: CourseBlockStatusParameter?, uid: Int) {
        // On success the returned id is passed to browseContentView.openBlock; nothing else uses
        // it.
        mSetCourseBlockStatusUseCase?.executeSetCourseBlockStatus(SetCourseBlockStatusSubscriber(), apiBaseUrl, savannahCourseId, courseBlockStatusParameter, uid)
    }

    fun setLastAccessedCourseItem(apiBaseUrl: String?, courseId: Int, moduleId: String?, uid: Int) {
        // The outcome is only logged, so no view learns whether the item was saved.
        mSetLastAccessedCourseItemUseCase?.executeSetLastAccessedCourseItem(SetLastAccessedCourseItemSubscriber(), apiBaseUrl, courseId, moduleId, uid)
    }

    /**
     * Registering more than one view changes routing: with coursewareView and detailedCourseView
     * both set, coursewareView gets nothing from the shared helpers.
     */
    fun setCoursewareView(view: CoursewareView) {
        coursewareView = view
    }

    fun setDetailedCourseView(view: DetailedCourseView) {
        detailedCourseView = view
    }

    fun setBrowseContentView(browseContentView: BrowseContentView) {
        this.browseContentView = browseContentView
    }

    fun setNewDetailedCourseView(view: NewDetailedCourseView) {
        newDetailedCourseView = view
    }

    fun updateCourseStatusRequest(savannahId: Int, courseStructure: CourseStructure?, uid: Int) {
        // The result of the update is ignored.
        mSetCourseBlockStatusUseCase?.executeUpdateCourseStatus(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {

            }

            // Errors are dropped without the debug logging that the named subscribers use.
            override fun onError(error: Throwable) {}
        }, savannahId, courseStructure, uid)
    }

    /**
     * An inner class, so its callbacks can reach the presenter's private helpers and current view
     * fields; each request makes a new instance.
     */
    internal inner class GetLastAccessedCourseItemSubscriber : SingleSubscriber<LastAccessedCourseItem>() {

        override fun onSuccess(lastAccessedCourseItem: LastAccessedCourseItem) {
            // All debug logging here is gated on EdDataConstant.enableFlag.
            if (EdDataConstant.enableFlag)
                Timber.d("GetLastAccessedCourseItemSubscriber onSuccess")
            showLastAccessedCourseItem(lastAccessedCourseItem)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.d("GetLastAccessedCourseItemSubscriber onError ==>> %s", e.message)
        }
    }

    internal inner class SetLastAccessedCourseItemSubscriber : SingleSubscriber<LastAccessedCourseItem>() {

        override fun onSuccess(lastAccessedModule: LastAccessedCourseItem?) {
            if (EdDataConstant.enableFlag)
                Timber.d("SetLastAccessedCourseItemSubscriber onSuccess")
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.d("SetLastAccessedCourseItemSubscriber onError ==>> %s", e.message)
        }
    }

    /**
     * Keeps the refresh flag of the request that created it, so the rendered result uses that
     * request's flag even if a later call passes a different one.
     */
    internal inner class GetSimplifiedCourseStructureSubscriber(private val mIsPullToRefreshRequest: Boolean) : SingleSubscriber<CourseStructure>() {

        override fun onSuccess(courseStructure: CourseStructure) {
            if (EdDataConstant.enableFlag)
                // The whole structure is turned into pretty-printed JSON only when the flag is on,
                // because the argument is built before Timber receives it.
                Timber.d("GetSimplifiedCourseStructureSubscriber onSuccess ==>> %s",
                        GsonBuilder().setPrettyPrinting().create().toJson(courseStructure))

            // hideLoading and renderCourseStructure use the same priority, so the view that hides
            // loading is the one that renders.
            hideLoading()
            renderCourseStructure(courseStructure, mIsPullToRefreshRequest)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.d("GetSimplifiedCourseStructureSubscriber onError ==>> %s", e.message)

            hideLoading()
            // The Throwable is wrapped in a DefaultErrorBundle so that showError can check whether
            // it is a no-data exception.
            showError(DefaultErrorBundle(e as Exception))

            // newDetailedCourseView gets hideLoading here even when the call above already
            // reached it.
            if (isNotNull(newDetailedCourseView)) {
                newDetailedCourseView?.hideLoading()
            }
        }
    }

    internal inner class SetCourseBlockStatusSubscriber : SingleSubscriber<String>() {

        override fun onSuccess(id: String?) {
            // A null id is passed to openBlock unchanged, and nothing happens if browseContentView
            // was never set.
            browseContentView?.openBlock(id)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("inside onError of SetCourseBlockStatusSubscriber : %s", error.message)
        }
    }

    internal inner class GetCourseBlockProgressSubscriber : SingleSubscriber<CourseCompleted>() {

        override fun onSuccess(courseCompleted: CourseCompleted?) {

            // newDetailedCourseView takes precedence; browseContentView gets the result only when
            // newDetailedCourseView is unset, and a failure is only logged.
            if (isNotNull(newDetailedCourseView)) {
                newDetailedCourseView?.showCourseCompleted(courseCompleted)
            } else if (isNotNull(browseContentView)) {
                browseContentView?.showCourseCompleted(courseCompleted)
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("inside onError of GetCourseBlockProgressSubscriber() : %s", error.message)
        }
    }
}
