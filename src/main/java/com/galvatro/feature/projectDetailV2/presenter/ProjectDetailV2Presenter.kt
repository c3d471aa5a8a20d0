/*
 * Presenter for a project card's detail screen: it turns view actions into calls on injected use
 * cases for metrics, user lists, submissions, grades, remarks and Filestack metadata. Results come
 * back through inner SingleSubscriber classes, which update either the main ProjectDetailV2View or
 * the separate submission view. Each view must be attached before results can reach it. The user
 * list goes through two stages: the list is fetched, then every user is fetched again, and the
 * list is shown once all of those fetches succeed. Calling dispose unsubscribes the use cases held
 * here, after the base presenter's own cleanup.
 */
package com.galvatro.feature.projectDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardRemark
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.ResubmitProjectCardSubmissionUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardRemark
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardSubmissionUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.ProjectCardMetricInfo
import com.galvatro.domain.model.ProjectSubmissionDetail
import com.galvatro.domain.model.ProjectSubmissionDetails
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.projectDetailV2.ProjectDetailV2View
import com.galvatro.feature.projectDetailV2.ProjectViewSubmissionView

import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Nine of the injected use cases go to CardDetailBasePresenter for the shared card behaviour. The
 * other twelve are stored below for the project-specific actions.
 */
class ProjectDetailV2Presenter @Inject constructor(getCardUseCase: GetCard?,
                                                   contentAnalyticsUseCase: ContentAnalyticsUseCase?,
                                                   deleteCardUseCase: DeleteCard?,
                                                   promoteCardUseCase: PromoteCardUseCase?,
                                                   unPromoteCardUseCase: UnPromoteCardUseCase?,
                                                   getProjectDetailV2MetricUseCase: GetProjectDetailV2MetricUseCase?,
                                                   getProjectDetailV2UserListUseCase: GetProjectDetailV2UserListUseCase?,
                                                   cardStartedUseCase: CardStartedUseCase?,
                                                   postProjectCardSubmissionUseCase: PostProjectCardSubmissionUseCase?,
                                                   updateProjectCardSubmissionUseCase: UpdateProjectCardSubmissionUseCase?,
                                                   resubmitProjectCardSubmissionUseCase: ResubmitProjectCardSubmissionUseCase?,
                                                   deleteProjectCardSubmissionUseCase: DeleteProjectCardSubmissionUseCase?,
                                                   getProjectCardSubmissionsUseCase: GetProjectCardSubmissionsUseCase?,
                                                   postProjectCardSubmissionGradeUseCase: PostProjectCardSubmissionGradeUseCase?,
                                                   dismissAssignmentUseCase: DismissAssignmentUseCase,
                                                   mGetUser: GetUser?,
                                                   journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase,
                                                   postProjectCardRemark: PostProjectCardRemark?,
                                                   updateProjectCardRemark: UpdateProjectCardRemark?,
                                                   createInsightUseCase: CreateInsight?,
                                                   getCardSubscriptionUseCase: GetCardSubscriptionUseCase) :
        CardDetailBasePresenter(getCardUseCase, contentAnalyticsUseCase, deleteCardUseCase,
                promoteCardUseCase, unPromoteCardUseCase, cardStartedUseCase, dismissAssignmentUseCase,
                journeyPathwayAnalyticsUseCase, getCardSubscriptionUseCase) {

    // These use cases are nullable and every call uses a safe call, so an action whose use case
    // was not injected does nothing. Any loading indicator already shown for that action is not
    // cleared.
    private val metricUseCase: GetProjectDetailV2MetricUseCase?
    private val userListUseCase: GetProjectDetailV2UserListUseCase?
    private val postSubmissionUseCase: PostProjectCardSubmissionUseCase?
    private val updateSubmissionUseCase: UpdateProjectCardSubmissionUseCase?
    private val resubmitSubmissionUseCase: ResubmitProjectCardSubmissionUseCase?
    private val deleteSubmissionUseCase: DeleteProjectCardSubmissionUseCase?
    private val submissionsUseCase: GetProjectCardSubmissionsUseCase?
    private val gradeUseCase: PostProjectCardSubmissionGradeUseCase?
    private var view: ProjectDetailV2View? = null
    // Set only by attachSubmissionView and not shared with the base presenter. Only the
    // submission-list and user-list subscribers write to it.
    private var submissionView: ProjectViewSubmissionView? = null
    private val userUseCase: GetUser?
    private val remarkUseCase: PostProjectCardRemark?
    private val updateRemarkUseCase: UpdateProjectCardRemark?
    private var insightUseCase: CreateInsight?

    init {
        metricUseCase = getProjectDetailV2MetricUseCase
        userListUseCase = getProjectDetailV2UserListUseCase
        postSubmissionUseCase = postProjectCardSubmissionUseCase
        updateSubmissionUseCase = updateProjectCardSubmissionUseCase
        resubmitSubmissionUseCase = resubmitProjectCardSubmissionUseCase
        deleteSubmissionUseCase = deleteProjectCardSubmissionUseCase
        submissionsUseCase = getProjectCardSubmissionsUseCase
        gradeUseCase = postProjectCardSubmissionGradeUseCase
        userUseCase = mGetUser
        remarkUseCase = postProjectCardRemark
        updateRemarkUseCase = updateProjectCardRemark
        insightUseCase = createInsightUseCase
    }

    // No work is tied to start or stop; loading happens only when the view calls the load methods.
    override fun onStart() {

    }

    override fun onStop() {

    }

    // Calls super first so the base presenter also gets the view for its card callbacks. The typed
    // copy is kept for the project-specific methods.
    fun attachView(view: ProjectDetailV2View) {
        super.attachView(view)
        this.view = view
    }

    fun attachSubmissionView(view: ProjectViewSubmissionView) {
        submissionView = view
    }

    // Shows no loading indicator. A success goes to showMetrics; a failure is only logged.
    fun loadProjectMetric(cardId: String) {
        metricUseCase?.executeUseCase(GetProjectDetailMetricSubscriber(), cardId)
    }

    // userType goes both to the use case and to the subscriber, so the later showUsers call is
    // tagged with the same type that was requested.
    fun loadUserList(cardId: Int, userType: String?, limit: Int, offset: Int) {
        view?.showLoading()
        userListUseCase?.executeUseCase(GetProjectDetailUserListSubscriber(userType), cardId, userType, limit, offset)
    }

    // Post, resubmit and update all share PostProjectCardSubmissionSubscriber, so the view gets
    // the same showSubmissionDetails or showWarning callbacks whichever action ran.
    fun postSubmission(projectId: Int, submissionUrl: String?, media: Filestack?) {
        view?.showLoading()
        postSubmissionUseCase?.executeUseCase(PostProjectCardSubmissionSubscriber(), projectId, submissionUrl, media)
    }

    fun resubmitSubmission(submissionId: Int, projectId: Int, submissionUrl: String?, media: Filestack?) {
        view?.showLoading()
        resubmitSubmissionUseCase?.execute(PostProjectCardSubmissionSubscriber(), submissionId, projectId, submissionUrl, media)
    }

    fun updateSubmission(submissionId: Int, projectId: Int, submissionUrl: String?, media: Filestack?) {
        view?.showLoading()
        updateSubmissionUseCase?.execute(PostProjectCardSubmissionSubscriber(), submissionId, projectId, submissionUrl, media)
    }

    // A successful delete makes the view refresh its submission through refreshSubmission instead
    // of receiving data.
    fun deleteSubmission(submissionId: Int) {
        view?.showLoading()
        deleteSubmissionUseCase?.executeUseCase(DeleteProjectCardSubmissionSubscriber(), submissionId)
    }

    // A pull-to-refresh skips the submission view's loading indicator. The subscriber still calls
    // hideLoading when the call finishes.
    fun loadSubmissions(cardId: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        if (!pullToRefresh)
            submissionView?.showLoading()
        submissionsUseCase?.executeUseCase(GetProjectCardSubmissionsSubscriber(), cardId, limit, offset)
    }

    // Returns the Single without subscribing, so the caller must subscribe and handle the result.
    // It returns null when no grade use case was injected.
    fun postSubmissionGrade(submissionId: Int, grade: String?): Single<ResponseResult>? {
        return gradeUseCase?.postSubmissionGrade(submissionId, grade)
    }

    // Fetches each user in the list again. All per-user subscribers share countForLoad, so the
    // last success can tell that the whole list has loaded.
    fun updateUserList(projectUserEnum: String?, userList: List<User>?) {
        val countForLoad = AtomicInteger()
        try {
            // Emission and observation both run on the io scheduler. Errors while building or
            // subscribing end in the catch below and are only logged.
            Observable.from(userList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<User>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            if (EdDataConstant.enableFlag)
                                Timber.e("Error caught in updateUserList onError ==>> ${e.message}")
                        }

                        override fun onNext(user: User?) {
                            // Each user gets its own GetUserSubscriber. apply swaps that
                            // subscriber's counter for the shared one before execute runs. The id
                            // is passed as a string, along with false.
                            userUseCase?.execute(GetUserSubscriber(projectUserEnum, userList as ArrayList<User>?).apply { loadedCount = countForLoad }, "${user?.id}", false)
                        }
                    })
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateUserList ==>> ${t.message}")
        }
    }

    // Like postSubmissionGrade, this hands back an unsubscribed Single and returns null when no
    // remark use case exists.
    fun postRemark(submissionId : Int, message : String?) : Single<Comment>? {
        return remarkUseCase?.postRemark(submissionId, message)
    }

    fun updateRemark(submissionId: Int, remarkId: Int?, message : String?) : Single<Comment>? {
        // A missing remarkId is sent as 0.
        return updateRemarkUseCase?.updateRemark(submissionId, remarkId?:0,message)
    }

    // The handler is carried through the subscriber, so onFileUploaded can pair the returned
    // metadata with the upload that asked for it.
    fun fetchFileStackMetaData(fsUrl: String, fsHandler: String) {
        insightUseCase?.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    // The list is the same object that was already given to the submission view, so the
    // replacements below also change what that view holds.
    inner class GetUserSubscriber(val projectUserEnum: String?, val userList: ArrayList<User>?) : SingleSubscriber<User>() {
        /**
         * The default instance here is replaced in updateUserList. A subscriber built elsewhere
         * would count on its own counter.
         */
        var loadedCount = AtomicInteger()
        // Swaps the refreshed user into the list and shows the list once every user has been loaded
        override fun onSuccess(user: User) {
            // The count goes up on every success, even when no list entry matches the returned id.
            val count = loadedCount.incrementAndGet()
            var userPosition = -1
            val finalList = userList!!

            // userPosition is raised before the compare, so it equals the index of the current
            // element. Only the first entry with a matching id is replaced.
            for (u in finalList) {
                userPosition++
                if (u.id == user.id) {
                    finalList[userPosition] = user
                    break
                }
            }

            // For a list of 3 users, the successes bring the shared count to 1, 2 and 3, and only
            // the third calls showUsers. If one fetch fails, the count stays at 2 and the list is
            // not shown for that load.
            if (finalList.size == count) {
                view?.showUsers(projectUserEnum, finalList)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught GetUserSubscriber ==>> ${e.message}")
        }
    }

    // Passes the metric result straight to the main view. A failure produces no user-visible
    // message.
    inner class GetProjectDetailMetricSubscriber : SingleSubscriber<ProjectCardMetricInfo>() {
        override fun onSuccess(projectCardMetricInfo: ProjectCardMetricInfo?) {
            view?.showMetrics(projectCardMetricInfo)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetProjectDetailMetricSubscriber: ${error?.message}")
        }
    }

    // Clears the main view's loading state, gives the raw list to the submission view at once, and
    // then starts the per-user fetches that lead to showUsers.
    inner class GetProjectDetailUserListSubscriber(val projectUserEnum: String?) : SingleSubscriber<List<User>>() {
        override fun onSuccess(userList: List<User>?) {
            view?.hideLoading()
            submissionView?.showSubmissionUsers(userList)
            updateUserList(projectUserEnum, userList)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetProjectDetailUserListSubscriber: ${error?.message}")
        }
    }

    inner class PostProjectCardSubmissionSubscriber : SingleSubscriber<ProjectSubmissionDetails>() {
        override fun onSuccess(projectSubmissionDetails: ProjectSubmissionDetails?) {
            view?.hideLoading()
            view?.showSubmissionDetails(projectSubmissionDetails)
        }

        /**
         * The loading state is cleared before the error message is shown as a warning, so the
         * spinner does not stay up behind the message.
         */
        override fun onError(error: Throwable?) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in PostProjectCardSubmissionSubscriber: ${error?.message}")
            view?.showWarning(error?.message)
        }
    }

    // Delete results report only to the main view. A failure is shown with showError, not
    // showWarning.
    inner class DeleteProjectCardSubmissionSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoading()
            view?.refreshSubmission()
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in DeleteProjectCardSubmissionSubscriber: ${error?.message}")
            view?.showError(error?.message)
        }
    }

    // Submission-list results go only to the submission view, matching the loading indicator that
    // loadSubmissions showed there.
    inner class GetProjectCardSubmissionsSubscriber : SingleSubscriber<ProjectSubmissionDetail>() {
        override fun onSuccess(projectSubmissionDetail: ProjectSubmissionDetail?) {
            submissionView?.hideLoading()
            submissionView?.showSubmission(projectSubmissionDetail)
        }

        override fun onError(error: Throwable?) {
            submissionView?.hideLoading()
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetProjectCardSubmissionsSubscriber: ${error?.message}")
            submissionView?.showError(error?.message)
        }
    }


    // Runs the base presenter's disposal first, then unsubscribes each use case stored in this
    // class. The attached views are left in place.
    override fun dispose() {
        super.dispose()
        metricUseCase?.unsubscribe()
        userListUseCase?.unsubscribe()
        postSubmissionUseCase?.unsubscribe()
        updateSubmissionUseCase?.unsubscribe()
        resubmitSubmissionUseCase?.unsubscribe()
        userUseCase?.unsubscribe()
        deleteSubmissionUseCase?.unsubscribe()
        submissionsUseCase?.unsubscribe()
        gradeUseCase?.unsubscribe()
        remarkUseCase?.unsubscribe()
        updateRemarkUseCase?.unsubscribe()
        insightUseCase?.unsubscribe()
    }

    // A failure here is only logged, so the view gets no onFileUploaded call for that handler.
    inner class FileStackMetaDataSubscriber(var fsHandler: String) : SingleSubscriber<Filestack>() {
        override fun onSuccess(filestack: Filestack?) {
            view?.onFileUploaded(filestack, fsHandler)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :" + e.message + " ")
        }
    }
}
