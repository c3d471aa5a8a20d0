/*
 * Declares the data contract for a manager's dashboard: team and per-person statistics, skill
 * matrices, assigned learning, assignment lists, consumption figures, reminders and
 * recommended-skill updates. Every operation returns an RxJava 1 Single, which emits one result or
 * one error once subscribed, so callers choose the threads. Paged lookups take a limit and offset
 * pair.
 */
package com.galvatro.domain.feature.managerDashboard.repository

import com.galvatro.domain.model.MDIndividualStats
import com.galvatro.domain.model.MDTeamSkillsUsers
import com.galvatro.domain.model.MDTeamStats
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.ManagerDashboardSkillMatrix
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SendReminderParameter
import com.galvatro.domain.model.UpdateRecommendedSkill

import java.util.ArrayList

import rx.Single

/**
 * Implementations supply the Singles, and every method except getTeamStats declares a nullable
 * return, so callers must handle a null Single as well as an error.
 */
interface ManagerDashboardRepository {

    /**
     * This is the only method whose Single is declared non-null. It takes no user or paging
     * arguments, so the implementation alone fixes its scope.
     */
    fun getTeamStats(): Single<MDTeamStats>

    /**
     * userId is nullable, and the implementation decides what a null id selects. The skill-matrix
     * and assigned-learning calls below pair such an id with limit and offset for paging.
     */
    fun getIndividualStats(userId: String?): Single<MDIndividualStats>?

    fun getUserSkillMatrix(userId: String?, limit: Int, offset: Int): Single<ManagerDashboardSkillMatrix>?

    fun getPagedUserAssignedLearning(userId: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>?

    fun getTeamSkillUsers(skillId: String): Single<MDTeamSkillsUsers>?

    fun getSkillMatrix(limit: Int, offset: Int): Single<ManagerDashboardSkillMatrix>?

    fun searchReporteeAssignedLearning(reporteeId: String?, searchQuery: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>?

    fun searchAssignedLearning(searchQuery: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>?

    fun sendReminder(sendReminderParameter: SendReminderParameter?): Single<ResponseResult>?

    fun getUserAssignedLearning(userId: String?): Single<ManagerDashboardAssignedLearningMatrix>?

    fun getReporters(): Single<Reporters>?

    fun getReporteeSummary(reporteeId: String?): Single<String>?

    fun getAssignmentsByDateRange(startDate: String?, endDate: String?, state: ArrayList<String>?, dateScope: String?, tz: String?): Single<ManagerAssignmentModel>?

    fun getAssignmentsByDueDate(dueAt: String?, state: ArrayList<String>?, tz: String?): Single<ManagerAssignmentModel>?

    fun getConsumption(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerDashboardConsumption>?

    fun getConsumptionAssignments(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerAssignmentModel>?

    fun updateRecommendedSkill(updateRecommendedSkill: UpdateRecommendedSkill?): Single<ResponseResult>?
}
