package com.galvatro.feature.managerDashboardConsumption.view

import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.Reporters

/**
 * The manager dashboard's tabs: the team overview, the reporters, the team's assignments and
 * learning history, and the reminders sent to them.
 */
interface ManagerDashboardConsumptionView {

    fun showLoading()

    fun hideLoading()

    fun displayError(errorMessage: String?)

    fun displayOverviewDetails(overviewDetails: ManagerDashboardConsumption?)

    fun displayReporters(reporters: Reporters?)

    fun displayReportersError(errorMessage: String?)

    /**
     * The team's assignments or learning history; null when loading them failed.
     */
    fun displayManagerAssignment(managerAssignment: ManagerAssignmentModel?)

    fun displayAssignmentTabDetails(managerAssignment: ManagerAssignmentModel?)

    fun displayAssignmentTabError(errorMessage: String?)

    fun showReminderSent()

    fun showReminderError(errorMessage: String?)
}
