/*
 * Reads manager-dashboard data from Cloud and converts each network response into the matching
 * domain model. Every public method makes one Cloud call and chains a map step onto the returned
 * Single. Each map step goes through a private helper that delegates to
 * ManagerDashboardEntityDataMapper, or to ResponseResultMapper for the two write calls. Methods
 * that take a domain parameter object convert it to its network form first, so the request
 * argument is built before the Single exists. The only state is the Cloud reference given at
 * construction.
 */
package com.galvatro.data.feature.managerDashboard.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.managerDashboard.mapper.ManagerDashboardEntityDataMapper
import com.galvatro.data.mapper.ResponseResultMapper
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
import com.galvatro.model.DownloadLearningReport
import com.galvatro.model.ManagerDashBoardAssignedLearningMatrix
import com.galvatro.model.ManagerDashBoardSkillMatrix
import com.galvatro.model.ManagerDashboardModel
import com.galvatro.model.ReportersModel

import java.util.ArrayList

import rx.Single

/**
 * Each network response (a com.galvatro.model type) is mapped to its domain counterpart inside map.
 * Only successful emissions are converted, and errors from cloud reach subscribers unchanged. Many
 * network and domain classes share simple names, which is why the network types are written fully
 * qualified.
 */
class CloudManagerDashboardDataStore(private val cloud: Cloud) : ManagerDashboardDataStore {

    override fun getTeamStats(): Single<MDTeamStats> {
        return cloud.fetchTeamStats()
                .map { mapTeamStats(it) }
    }

    override fun getUserSkillMatrix(userId: String?, limit: Int, offset: Int): Single<ManagerDashboardSkillMatrix>? {
        // The this@CloudManagerDashboardDataStore qualifier calls the same private helper that an
        // unqualified call would. The lambda has no receiver of its own, so the two forms behave
        // identically.
        return cloud.fetchManagerSkillMatrix(userId, limit, offset)
                .map { this@CloudManagerDashboardDataStore.mapUserSkillMatrix(it) }
    }

    override fun getManagerAssignments(startDate: String?, endDate: String?, state: ArrayList<String>?, dateScope: String?, tz: String?): Single<ManagerAssignmentModel>? {
        return cloud.fetchManagerAssignments(startDate, endDate, state, dateScope, tz)
                .map { this@CloudManagerDashboardDataStore.mapManagerAssignments(it) }
    }

    override fun downloadLearningReport(reporteeId: String?): Single<String>? {
        // The Cloud call yields a DownloadLearningReport, and mapDownloadReportUrl reduces it to
        // the single String that callers receive.
        return cloud.getReporteeAssignedLearningMatrix(reporteeId)
                .map { mapLearningReport(it) }
    }

    override fun getUserAssignedLearning(userId: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>? {
        // Uses the same Cloud call and mapper as searchAssignedLearning below; this method fills
        // the first argument with userId.
        return cloud.fetchAssignedLearningMatrixPage(userId, limit, offset)
                .map { mapUserAssignedLearning(it) }
    }

    override fun getTeamSkillMatrix(limit: Int, offset: Int): Single<ManagerDashboardSkillMatrix>? {
        return cloud.getTeamSkillMatrix(limit, offset)
                .map { mapTeamSkillMatrix(it) }
    }

    override fun getDueAssignments(dueAt: String?, state: ArrayList<String>?, tz: String?): Single<ManagerAssignmentModel>? {
        return cloud.getManagerAssignmentDetails(dueAt, state, tz)
                .map { mapDueAssignments(it) }
    }

    override fun sendReminder(sendReminderParameter: SendReminderParameter?): Single<ResponseResult>? {
        // mapSendReminderParameter runs as soon as this method is called, outside the Single. An
        // exception thrown while converting the parameter is therefore raised to the caller
        // directly instead of arriving as an onError signal.
        return cloud.sendReminder(ManagerDashboardEntityDataMapper.mapSendReminderParameter(sendReminderParameter))
                .map { mapSendReminderResult(it) }
    }

    override fun getConsumption(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerDashboardConsumption>? {
        // getConsumption and getConsumptionAssignments convert the same parameter type with the
        // same mapper. They call different Cloud endpoints and map to different domain types.
        return cloud.fetchManagerDashboard(ManagerDashboardEntityDataMapper.mapManagerDashboardConsumptionParameter(managerDashboardConsumptionParameter))
                .map { mapConsumption(it) }
    }

    override fun updateRecommendedSkill(updateRecommendedSkill: UpdateRecommendedSkill?): Single<ResponseResult>? {
        return cloud.updateRecommendedSkill(ManagerDashboardEntityDataMapper.mapUpdateRecommendedSkill(updateRecommendedSkill))
                .map { mapRecommendedSkillResult(it) }
    }

    override fun getConsumptionAssignments(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerAssignmentModel>? {
        return cloud.getManagerDashboardAssignmentsDetails(ManagerDashboardEntityDataMapper.mapManagerDashboardConsumptionParameter(managerDashboardConsumptionParameter))
                .map { mapConsumptionAssignments(it) }
    }

    override fun getTeamSkillUsers(skillId: String): Single<MDTeamSkillsUsers>? {
        // skillId is non-null in this signature, unlike the id parameters of the other methods.
        return cloud.getTeamSkillUsers(skillId)
                .map { mapTeamSkillUsers(it) }
    }

    override fun getUserAssignedLearningById(userId: String?): Single<ManagerDashboardAssignedLearningMatrix>? {
        return cloud.fetchAssignedLearningMatrix(userId)
                .map { mapUserAssignedLearningById(it) }
    }

    override fun getReporteeAssignedLearning(reporteeId: String?, searchQuery: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>? {
        return cloud.fetchAssignedLearningMatrixDetail(reporteeId, searchQuery, limit, offset)
                .map { mapReporteeAssignedLearning(it) }
    }

    /**
     * The return type is a non-null Single although the interface declares it nullable. Kotlin
     * allows this narrowing in an override, and callers typed against the interface still see the
     * result as nullable.
     */
    override fun getReporters(): Single<Reporters> {
        return cloud.fetchReporters()
                .map { mapReporters(it) }
    }

    override fun searchAssignedLearning(searchQuery: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>? {
        // Passes searchQuery in the position where getUserAssignedLearning passes userId, and maps
        // the result with the same assigned-learning mapper.
        return cloud.fetchAssignedLearningMatrixPage(searchQuery, limit, offset)
                .map { mapSearchedAssignedLearning(it) }
    }

    override fun getIndividualStats(userId: String?): Single<MDIndividualStats>? {
        return cloud.fetchIndividualStats(userId)
                .map { mapIndividualStats(it) }
    }

    /**
     * Each helper below is a single-expression delegation whose return type is inferred from the
     * mapper it calls. A change to a mapper's return type therefore flows through to the public
     * method that uses it and is checked against that method's declared type.
     */
    private fun mapTeamStats(ms: com.galvatro.model.MDTeamStats) = ManagerDashboardEntityDataMapper.mapMDTeamStats(ms)

    private fun mapUserSkillMatrix(mdSkillMatrix: ManagerDashBoardSkillMatrix) = ManagerDashboardEntityDataMapper.mapManagerDashboardSkillMatrix(mdSkillMatrix)

    /**
     * Three helpers share mapManagerAssignmentModel: this one, mapDueAssignments and
     * mapConsumptionAssignments. Date-range, due-date and consumption assignment lists therefore
     * arrive in the same domain shape, and changing that mapper affects all three.
     */
    private fun mapManagerAssignments(managerAssignment: com.galvatro.model.ManagerAssignmentModel) = ManagerDashboardEntityDataMapper.mapManagerAssignmentModel(managerAssignment)

    private fun mapLearningReport(report: DownloadLearningReport) = ManagerDashboardEntityDataMapper.mapDownloadReportUrl(report)

    /**
     * Four helpers map ManagerDashBoardAssignedLearningMatrix with the same mapper, covering
     * paged, by-id, reportee-search and search results.
     */
    private fun mapUserAssignedLearning(mdSkillMatrix: ManagerDashBoardAssignedLearningMatrix) = ManagerDashboardEntityDataMapper.mapManagerDashboardAssignedLearningMatrix(mdSkillMatrix)

    private fun mapTeamSkillMatrix(mdSkillMatrix: ManagerDashBoardSkillMatrix) = ManagerDashboardEntityDataMapper.mapManagerDashboardSkillMatrix(mdSkillMatrix)

    private fun mapDueAssignments(managerAssignment: com.galvatro.model.ManagerAssignmentModel) = ManagerDashboardEntityDataMapper.mapManagerAssignmentModel(managerAssignment)

    private fun mapConsumption(mdConsumption: ManagerDashboardModel) = ManagerDashboardEntityDataMapper.mapManagerDashboardConsumption(mdConsumption)

    /**
     * Both write results, from sendReminder and updateRecommendedSkill, go through the shared
     * ResponseResultMapper instead of the dashboard mapper.
     */
    private fun mapSendReminderResult(responseResult: com.galvatro.model.ResponseResult) = ResponseResultMapper.transform(responseResult)

    private fun mapRecommendedSkillResult(responseResult: com.galvatro.model.ResponseResult) = ResponseResultMapper.transform(responseResult)

    private fun mapConsumptionAssignments(managerAssignment: com.galvatro.model.ManagerAssignmentModel) = ManagerDashboardEntityDataMapper.mapManagerAssignmentModel(managerAssignment)

    private fun mapTeamSkillUsers(mdTeamSkillsUsers: com.galvatro.model.MDTeamSkillsUsers) = ManagerDashboardEntityDataMapper.mapMDTeamSkillsUsers(mdTeamSkillsUsers)

    private fun mapReporteeAssignedLearning(mdSkillMatrix: ManagerDashBoardAssignedLearningMatrix) = ManagerDashboardEntityDataMapper.mapManagerDashboardAssignedLearningMatrix(mdSkillMatrix)

    private fun mapSearchedAssignedLearning(mdSearchedAssignedLearning: ManagerDashBoardAssignedLearningMatrix) = ManagerDashboardEntityDataMapper.mapManagerDashboardAssignedLearningMatrix(mdSearchedAssignedLearning)

    private fun mapReporters(reporters: ReportersModel) = ManagerDashboardEntityDataMapper.mapReporters(reporters)

    private fun mapIndividualStats(mdIndividualStats: com.galvatro.model.MDIndividualStats) = ManagerDashboardEntityDataMapper.mapMDIndividualStats(mdIndividualStats)

    private fun mapUserAssignedLearningById(mdUserAssignedLearning: ManagerDashBoardAssignedLearningMatrix) = ManagerDashboardEntityDataMapper.mapManagerDashboardAssignedLearningMatrix(mdUserAssignedLearning)

}
