/*
 * Declares the data-source contract that the manager-dashboard repository forwards to, with one
 * method per dashboard query or action. Each method hands back an rx Single of a domain model.
 * Implementations make the network call and do the conversion to domain types; the repository adds
 * nothing on top.
 */
package com.galvatro.data.feature.managerDashboard.repository.datastore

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
 * Every method except getTeamStats may return null instead of a Single. The repository passes that
 * null straight to its own callers without checking.
 */
interface ManagerDashboardDataStore {
    fun getTeamStats(): Single<MDTeamStats>

    /**
     * The cloud implementation forwards limit and offset unchanged to the backend; no default or
     * range is enforced at this level.
     */
    fun getUserSkillMatrix(userId: String?, limit: Int, offset: Int): Single<ManagerDashboardSkillMatrix>?

    fun getManagerAssignments(startDate: String?, endDate: String?, state: ArrayList<String>?, dateScope: String?, tz: String?): Single<ManagerAssignmentModel>?

    fun downloadLearningReport(reporteeId: String?): Single<String>?

    fun getUserAssignedLearning(userId: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>?

    fun getTeamSkillMatrix(limit: Int, offset: Int): Single<ManagerDashboardSkillMatrix>?

    fun getDueAssignments(dueAt: String?, state: ArrayList<String>?, tz: String?): Single<ManagerAssignmentModel>?

    fun sendReminder(sendReminderParameter: SendReminderParameter?): Single<ResponseResult>?

    fun getConsumption(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerDashboardConsumption>?

    fun updateRecommendedSkill(updateRecommendedSkill: UpdateRecommendedSkill?): Single<ResponseResult>?

    fun getConsumptionAssignments(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerAssignmentModel>?

    fun getTeamSkillUsers(skillId: String): Single<MDTeamSkillsUsers>?

    fun getUserAssignedLearningById(userId: String?): Single<ManagerDashboardAssignedLearningMatrix>?

    fun getReporteeAssignedLearning(reporteeId: String?, searchQuery: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>?

    fun getReporters(): Single<Reporters>?

    fun searchAssignedLearning(searchQuery: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>?

    fun getIndividualStats(userId: String?): Single<MDIndividualStats>?
}
