/*
 * Mediates between the manager dashboard consumption screen and its use cases. Each load method
 * flags loading on the view and starts one use case with a fresh inner subscriber. That subscriber
 * later hides loading and pushes the result or error back to the view. The only shared state is
 * the nullable view set by attachView, and until it is set every view call is skipped silently.
 * Callers attach the view before loading and call unsubscribe when the screen goes away, which
 * releases work on all six use cases.
 */
package com.galvatro.feature.managerDashboardConsumption.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerAssignmentDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardAssignmentTabAssignementsDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardConsumptionDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.TeamLearningHistoryDetailsUseCase
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SendReminderParameter
import com.galvatro.feature.managerDashboardConsumption.view.ManagerDashboardConsumptionView

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class ManagerDashboardConsumptionPresenter @Inject constructor(
    private val overviewDetailsUseCase: ManagerDashboardConsumptionDetailsUseCase?,
    private val reportersUseCase: GetReportersUseCase?,
    private val managerAssignmentUseCase: ManagerAssignmentDetailsUseCase?,
    private val teamLearningHistoryUseCase: TeamLearningHistoryDetailsUseCase?,
    private val assignmentTabDetailsUseCase: ManagerDashboardAssignmentTabAssignementsDetailsUseCase?,
    private val sendReminderUseCase: SendReminderUseCase?
) {

    /**
     * Only attachView writes this and nothing resets it to null, so the presenter keeps the last
     * attached view.
     */
    private var view: ManagerDashboardConsumptionView? = null

    fun onStart() {

    }

    fun onStop() {

    }

    /**
     * Stops pending work on every injected use case, and the safe calls skip any use case injected
     * as null.
     */
    fun unsubscribe() {
        reportersUseCase?.unsubscribe()
        overviewDetailsUseCase?.unsubscribe()
        managerAssignmentUseCase?.unsubscribe()
        teamLearningHistoryUseCase?.unsubscribe()
        assignmentTabDetailsUseCase?.unsubscribe()
        sendReminderUseCase?.unsubscribe()
    }

    private fun showErrorMessage(errorMessage: String?) {
        view?.displayError(errorMessage)
    }

    private fun showReportersError(errorMessage: String?) {
        view?.displayReportersError(errorMessage)
    }

    private fun showOverviewDetails(overviewDetails: ManagerDashboardConsumption?) {
        view?.displayOverviewDetails(overviewDetails)
    }

    private fun showReporters(reporters: Reporters?) {
        view?.displayReporters(reporters)
    }

    /**
     * Unlike the other loaders, this neither shows nor later hides the loading indicator, so
     * loading reporters never touches it.
     */
    fun loadReporters() {
        reportersUseCase?.execute(GetReportersSubscriber())
    }

    fun loadConsumptionDetails(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?) {
        view?.showLoading()
        overviewDetailsUseCase?.executeConsumptionDetails(
            managerDashboardConsumptionParameter,
            ManagerDashboardConsumptionDetailsSubscriber()
        )
    }

    /**
     * Results arrive through displayManagerAssignment, and failures send null to that same method.
     */
    fun loadManagerAssignment(dueAt: String?, state: ArrayList<String>, tz: String?) {
        view?.showLoading()
        managerAssignmentUseCase?.executeAssignmentDetails(
            dueAt = dueAt,
            state = state,
            tz = tz,
            subscriber = ManagerAssignmentDetailsSubscriber()
        )
    }

    fun loadAssignmentTabDetails(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?) {
        view?.showLoading()
        assignmentTabDetailsUseCase?.executeAssignmentTabDetails(
            parameter = managerDashboardConsumptionParameter,
            subscriber = GetAssignmentTabDetailsSubscriber()
        )
    }

    /**
     * Reuses ManagerAssignmentDetailsSubscriber, so team learning history results and failures
     * reach the view through displayManagerAssignment exactly as manager assignments do.
     */
    fun loadTeamLearningHistory(
        startDate: String?,
        endDate: String?,
        state: ArrayList<String>,
        dateScope: String,
        tz: String?
    ) {
        view?.showLoading()
        teamLearningHistoryUseCase?.executeLearningHistoryDetails(
            startDate = startDate,
            endDate = endDate,
            state = state,
            dateScope = dateScope,
            tz = tz,
            subscriber = ManagerAssignmentDetailsSubscriber()
        )
    }

    fun sendReminder(sendReminderParameter: SendReminderParameter?) {
        view?.showLoading()
        sendReminderUseCase?.executeSendReminder(
            parameter = sendReminderParameter,
            subscriber = SendReminderSubscriber()
        )
    }

    fun attachView(view: ManagerDashboardConsumptionView) {
        this.view = view
    }

    /**
     * Reports through dedicated reporter callbacks, which keeps reporter failures apart from the
     * generic displayError used for consumption details.
     */
    inner class GetReportersSubscriber : SingleSubscriber<Reporters>() {
        override fun onError(error: Throwable?) {
            showReportersError(error?.message)
        }

        override fun onSuccess(reporters: Reporters?) {
            showReporters(reporters)
        }
    }

    inner class ManagerDashboardConsumptionDetailsSubscriber : SingleSubscriber<ManagerDashboardConsumption>() {
        override fun onSuccess(overviewDetails: ManagerDashboardConsumption?) {
            // Loading is hidden before the result is shown on both paths, so the indicator clears
            // even if displaying the result throws.
            view?.hideLoading()
            showOverviewDetails(overviewDetails)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            showErrorMessage(error?.message)
        }
    }

    /**
     * Shared by loadManagerAssignment and loadTeamLearningHistory, and each call creates its own
     * instance.
     */
    inner class ManagerAssignmentDetailsSubscriber : SingleSubscriber<ManagerAssignmentModel>() {
        override fun onSuccess(managerAssignment: ManagerAssignmentModel?) {
            view?.hideLoading()
            view?.displayManagerAssignment(managerAssignment)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            // The error's message is dropped, so the view receives null and must treat it as the
            // failure signal.
            view?.displayManagerAssignment(null)
        }
    }

    inner class GetAssignmentTabDetailsSubscriber : SingleSubscriber<ManagerAssignmentModel>() {
        override fun onSuccess(managerAssignment: ManagerAssignmentModel?) {
            view?.hideLoading()
            view?.displayAssignmentTabDetails(managerAssignment)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            // As in the assignment subscriber, the error detail is discarded and the tab error
            // callback gets null.
            view?.displayAssignmentTabError(null)
        }
    }

    inner class SendReminderSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoading()
            view?.showReminderSent()
            // Debug logging runs only when EdDataConstant.enableFlag is true, while the view
            // callbacks above run regardless.
            if (EdDataConstant.enableFlag) {
                Timber.d("SendReminderSubscriber onSuccess ==>> ")
            }
        }

        /**
         * Unlike the other subscribers, this declares a non-null Throwable, so error.message is
         * read without a safe call. The message itself may still be null and is passed on as it
         * is.
         */
        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.showReminderError(error.message)
            if (EdDataConstant.enableFlag) {
                Timber.e("SendReminderSubscriber onError ==>> %s", error.message)
            }
        }

    }
}
