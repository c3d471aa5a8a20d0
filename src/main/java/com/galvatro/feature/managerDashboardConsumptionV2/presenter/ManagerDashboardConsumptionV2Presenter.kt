/*
 * Presenter for a manager dashboard screen. Each load method hands one use case a new inner
 * SingleSubscriber, and that subscriber sends the success value or error message to the attached
 * view. The view is nullable and only set by attachView, so it should be attached before any load
 * method is called; results that arrive with no view are dropped by the safe calls. sendReminder
 * and downloadLearningReport show a loading indicator first, and their subscribers hide it on both
 * success and error. unsubscribeAll is the only shown way to cancel requests in flight.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.managerDashboard.interactor.GetAssignedLearningMatrixForAssginmentUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.GetAssignedLearningMatrixUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.GetDownloadLearningReportUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.GetReporteeAssignedLearningMatrixUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.GetReporteeSkillMatrixUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.GetTeamSkillMatrixUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.TeamOrIndividualStatsUseCase
import com.galvatro.domain.model.MDIndividualStats
import com.galvatro.domain.model.MDTeamStats
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.ManagerDashboardSkillMatrix
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SendReminderParameter
import com.galvatro.feature.managerDashboardConsumptionV2.view.ManagerDashboardConsumptionV2View

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every use case except assignedLearningMatrixForAssignmentUseCase is nullable. When one is null,
 * its load method does nothing and no subscriber is made, so the view gets neither a result nor an
 * error.
 */
class ManagerDashboardConsumptionV2Presenter @Inject constructor(private val reportersUseCase: GetReportersUseCase?,
                                                                 private val sendReminderUseCase: SendReminderUseCase?,
                                                                 private val teamSkillMatrixUseCase :GetTeamSkillMatrixUseCase?,
                                                                 private val reporteeSkillMatrixUseCase : GetReporteeSkillMatrixUseCase?,
                                                                 private val assignedLearningMatrixUseCase: GetAssignedLearningMatrixUseCase?,
                                                                 private val reporteeAssignedLearningMatrixUseCase: GetReporteeAssignedLearningMatrixUseCase?,
                                                                 private val teamOrIndividualStatsUseCase: TeamOrIndividualStatsUseCase?,
                                                                 private val assignedLearningMatrixForAssignmentUseCase: GetAssignedLearningMatrixForAssginmentUseCase,
                                                                 private val downloadLearningReportUseCase: GetDownloadLearningReportUseCase?) {

    /**
     * Set only through attachView. Every callback reaches it with a safe call, so a response that
     * arrives before a view is attached is ignored without error.
     */
    private var view: ManagerDashboardConsumptionV2View? = null

    /**
     * onStart and onStop have empty bodies, so pending requests are cancelled only through
     * unsubscribeAll.
     */
    fun onStart() {
    }

    fun onStop() {
    }

    /**
     * userId is passed to the use case unchanged. GetIndividualStatsSubscriber routes the result
     * to showIndividualStats or showIndividualStatsError.
     */
    fun loadIndividualStats(userId: String) {
        teamOrIndividualStatsUseCase?.executeIndividualStats(userId,GetIndividualStatsSubscriber())

    }
    fun loadTeamStats() {
        teamOrIndividualStatsUseCase?.executeTeamStats(GetTeamStatsSubscriber())
    }

    fun loadReporters() {
        reportersUseCase?.execute(GetReportersSubscriber())
    }

    /**
     * The loading indicator is shown before the request is dispatched. SendReminderSubscriber
     * hides it in both onSuccess and onError.
     */
    fun sendReminder(sendReminderParameter: SendReminderParameter?) {
        view?.showLoading()
        sendReminderUseCase?.executeSendReminder(sendReminderParameter,SendReminderSubscriber())
    }

    /**
     * limit and offset go to the use case as given, so paging is decided by the caller and the use
     * case. The result goes to showSkillMatrixList.
     */
    fun loadTeamSkillMatrix(limit: Int, offset: Int){
        teamSkillMatrixUseCase?.execute(limit,offset,GetTeamSkillMatrixSubscriber())
    }

    /**
     * A null searchQuery is forwarded as is, and the presenter applies no filter of its own.
     */
    fun loadAssignedLearningMatrix(searchQuery: String?, limit: Int,offset: Int){
        assignedLearningMatrixUseCase?.execute(searchQuery,limit,offset,GetAssignedLearningMatrixSubscriber())
    }

    /**
     * Because this use case is non-null, the call always reaches the use case. Its subscriber
     * updates the view only on success.
     */
    fun loadAssignedLearningMatrixForAssignment(userId: String?){
        assignedLearningMatrixForAssignmentUseCase.execute(userId,GetAssignedLearningMatrixForAssignmentSubscriber())
    }

    fun downloadLearningReport(reporteeId: String?)
    {
        // Shown before the download starts. GetDownloadLearningReportSubscriber hides it before it
        // opens the file or shows the toast.
        view?.showLoading()
        downloadLearningReportUseCase?.execute(reporteeId,GetDownloadLearningReportSubscriber())
    }

    /**
     * Same paging parameters as loadTeamSkillMatrix, scoped by reporteeId. The result goes to
     * showSkillMatrix, not showSkillMatrixList, so the view can tell the two apart.
     */
    fun loadReporteeSkillMatrix(reporteeId: String?, limit: Int, offset: Int){
        reporteeSkillMatrixUseCase?.execute(reporteeId,limit,offset,GetReporteeSkillMatrixSubscriber())
    }

    fun loadReporteeAssignedLearningMatrix(reporteeId: String?,searchQuery: String?, limit: Int,offset: Int){

        // Combines the reportee scope of loadReporteeSkillMatrix with the optional search of
        // loadAssignedLearningMatrix. Results go to showAssignedLearning.
        reporteeAssignedLearningMatrixUseCase?.execute(reporteeId,searchQuery,limit,offset,GetReporteeAssignedLearningMatrixSubscriber())
    }

    /**
     * This unsubscribes every use case held by the presenter.
     */
    fun unsubscribeAll() {
        reportersUseCase?.unsubscribe()
        sendReminderUseCase?.unsubscribe()
        teamOrIndividualStatsUseCase?.unsubscribe()
        teamSkillMatrixUseCase?.unsubscribe()
        assignedLearningMatrixUseCase?.unsubscribe()
        // Called without a safe call because this dependency is non-null.
        assignedLearningMatrixForAssignmentUseCase.unsubscribe()
        downloadLearningReportUseCase?.unsubscribe()
        reporteeSkillMatrixUseCase?.unsubscribe()
        reporteeAssignedLearningMatrixUseCase?.unsubscribe()
    }

    fun attachView(view: ManagerDashboardConsumptionV2View) {
        // A later call replaces the previous view, and subscribers from earlier calls then report
        // to the new one, since they read the field when they fire.
        this.view = view
    }

    /**
     * CallBacks
     */
    private fun showReporters(reporters: Reporters?) {
        // Passes the reporters straight to the view, including a null value.
        view?.showReporters(reporters)
    }


    private fun showError(errorMessage: String?) {
        view?.showLoadError(errorMessage)
    }

    /**
     * Each subscriber is an inner class so it can read the presenter's current view. The load
     * methods create a new instance for every request.
     */
    inner class GetReportersSubscriber : SingleSubscriber<Reporters>() {
        override fun onSuccess(reports: Reporters?) {
            showReporters(reports)
        }

        override fun onError(error: Throwable?) {
            // The error is nullable here, so a null Throwable or one without a message sends a
            // null message to showLoadError.
            val message:String? = error?.message
            showError(message)
        }
    }

   inner class SendReminderSubscriber : SingleSubscriber<ResponseResult>(){
       override fun onSuccess(t: ResponseResult?) {
           view?.hideLoading()
           // EdDataConstant.enableFlag only gates Timber logging. The view calls in these
           // subscribers run whatever its value.
           if (EdDataConstant.enableFlag) {
               Timber.d("SendReminderSubscriber onSuccess ==>> ")
           }
       }

       override fun onError(e: Throwable) {
           view?.hideLoading()
           // A reminder failure has its own view method, separate from the general showLoadError.
           view?.showSendReminderError(e.message)
           if (EdDataConstant.enableFlag) {
               Timber.e("SendReminderSubscriber onError ==>> " + e.message)
           }
       }
   }

    inner class GetTeamSkillMatrixSubscriber : SingleSubscriber<ManagerDashboardSkillMatrix>() {
        override fun onSuccess(assignedLearningMatrix: ManagerDashboardSkillMatrix?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetTeamSkillMatrixSubscriber onSuccess ==>> ")
            }
            // The team matrix goes to the list-style view method.
            view?.showSkillMatrixList(assignedLearningMatrix)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetTeamSkillMatrixSubscriber onError ==>> " + e.message)
            }
            view?.showSkillMatrixListError(e.message)
        }
    }

    inner class GetReporteeSkillMatrixSubscriber : SingleSubscriber<ManagerDashboardSkillMatrix>() {
        override fun onSuccess(assignedLearningMatrix: ManagerDashboardSkillMatrix?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetReporteeSkillMatrixSubscriber onSuccess ==>> ")
            }

            // The reportee matrix goes to showSkillMatrix, not showSkillMatrixList.
            view?.showSkillMatrix(assignedLearningMatrix)

        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetReporteeSkillMatrixSubscriber onError ==>> " + e.message)
            }
            view?.showReporteeSkillMatrixError(e.message)
        }
    }

    inner class GetAssignedLearningMatrixSubscriber : SingleSubscriber<ManagerDashboardAssignedLearningMatrix>() {
        override fun onSuccess(assignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetAssignedLearningMatrixSubscriber onSuccess ==>> ")
            }
            view?.showAssignedLearningMatrix(assignedLearningMatrix)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetAssignedLearningMatrixSubscriber onError ==>> " + e.message)
            }
            // Only the error message text reaches the view, and it may be null.
            view?.showAssignedLearningMatrixError(e.message)
        }
    }

    inner class GetAssignedLearningMatrixForAssignmentSubscriber : SingleSubscriber<ManagerDashboardAssignedLearningMatrix>() {
        override fun onSuccess(assignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetAssignedLearningMatrixSubscriber onSuccess ==>> ")
            }
            // On success this fills the details view, not showAssignedLearningMatrix.
            view?.showAssignedLearningMatrixDetails(assignedLearningMatrix)
        }

        /**
         * Failures here are only logged when enableFlag is set, and the view is never told.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetAssignedLearningMatrixSubscriber onError ==>> " + e.message)
            }
        }
    }


    inner class GetDownloadLearningReportSubscriber : SingleSubscriber<String>() {
        /**
         * The success value is a String that is passed unchanged to view.openFile after the
         * loading indicator is hidden.
         */
        override fun onSuccess(assignedLearningMatrix: String?) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.d("GetDownloadLearningReportSubscriber onSuccess ==>> ")
            }
            view?.openFile(assignedLearningMatrix)
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("GetDownloadLearningReportSubscriber onError ==>> " + e.message)
            }
            // Download errors are shown as a toast with the error message, not through
            // showLoadError.
            view?.showMessageToast(e.message)
        }
    }


    inner class GetReporteeAssignedLearningMatrixSubscriber : SingleSubscriber<ManagerDashboardAssignedLearningMatrix>() {
        override fun onSuccess(assignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetReporteeAssignedLearningMatrixSubscriber onSuccess ==>> ")
            }
            // The reportee's assigned learning goes to showAssignedLearning, separate from the
            // team-wide showAssignedLearningMatrix.
            view?.showAssignedLearning(assignedLearningMatrix)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetReporteeAssignedLearningMatrixSubscriber onError ==>> " + e.message)
            }
            view?.showAssignedLearningError(e.message)
        }
    }



    /**
     * On success it calls showTeamStats. On failure it reports through showIndividualStatsError,
     * the same view method used by GetIndividualStatsSubscriber.
     */
    inner class GetTeamStatsSubscriber : SingleSubscriber<MDTeamStats>() {
        override fun onSuccess(teamStats: MDTeamStats?) {
            view?.showTeamStats(teamStats)
        }

        override fun onError(error: Throwable?) {
            val message: String? = error?.message
            view?.showIndividualStatsError(message)
        }
    }

    /**
     * The type argument is nullable MDIndividualStats?, matching onSuccess, so a null stats value
     * is passed to the view unchanged.
     */
    inner class GetIndividualStatsSubscriber : SingleSubscriber<MDIndividualStats?>() {
        override fun onSuccess(reports: MDIndividualStats?) {
            view?.showIndividualStats(reports)
        }

        override fun onError(error: Throwable?) {
            val message:String? = error?.message
            // Failures of individual and team stats both end here on the view, and each carries
            // only the message text.
            view?.showIndividualStatsError(message)
        }
    }
}
