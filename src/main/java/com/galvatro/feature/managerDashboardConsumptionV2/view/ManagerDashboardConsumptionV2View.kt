/*
 * Declares the callbacks the consumption dashboard screen implements. These cover data results
 * (reporters, team and individual stats, skill and assigned learning matrices), one error callback
 * per request type, loading and empty-state toggles, and file opening, toasts and back navigation.
 * Every data and message argument is nullable, so implementers must handle null.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view

import android.content.Context
import com.galvatro.domain.model.MDIndividualStats
import com.galvatro.domain.model.MDTeamStats
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.ManagerDashboardSkillMatrix
import com.galvatro.domain.model.Reporters

interface ManagerDashboardConsumptionV2View {
    fun showReporters(reporters: Reporters?)
    fun showTeamStats(teamStats: MDTeamStats?)
    fun showSkillMatrixList(skillMatrixList: ManagerDashboardSkillMatrix?)
    fun showIndividualStats(individualStats: MDIndividualStats?)
    fun showAssignedLearning(assignedLearningStats: ManagerDashboardAssignedLearningMatrix?)

    fun showSkillMatrix(skillMatrixList: ManagerDashboardSkillMatrix?)
    /**
     * Takes a string resource id rather than text, so the implementer resolves the message itself.
     */
    fun showSkillLimit(messageStringId: Int);
    fun showLoading()
    /**
     * This and the next two matrix callbacks have empty default bodies, so an implementer only
     * overrides the variants it displays.
     */
    fun showAssignedLearningMatrix(skillMatrixList: ManagerDashboardAssignedLearningMatrix?) {}
    fun showAssignedLearningMatrixDetails(skillMatrixList: ManagerDashboardAssignedLearningMatrix?) {}
    fun showAssignedLearningMatrixDefault(skillMatrixList: ManagerDashboardAssignedLearningMatrix?)
    {
    }
    fun showEmptyState();
    fun showLoadError(errorMsg: String?)
    fun showSendReminderError(errorMsg: String?)
    fun showReporteeSkillMatrixError(errorMsg: String?)
    fun showSkillMatrixError(errorMsg: String?)
    fun showIndividualStatsError(errorMsg: String?)
    fun showAssignedLearningMatrixError(errorMsg: String?)
    fun showSkillMatrixListError(errorMsg: String?)
    fun showAssignedLearningError(errorMsg: String?)
    /**
     * Nullable, so callers must cope with the view no longer having a context.
     */
    fun getViewContext(): Context?
    fun showMessageToast(message: String?)
    /**
     * The path is a remote URL in the shown activity implementation, which downloads it rather
     * than opening a local file.
     */
    fun openFile(path: String?)
    fun navigateBack()
    fun hideEmptyState()
    fun hideLoading()

}
