/*
 * Serves the domain layer's manager-dashboard requests by forwarding each one to the data store
 * that ManagerDashboardDataStoreFactory supplies. Every method gets the store, calls one store
 * method with its arguments unchanged, and returns that method's Single without subscribing to it.
 * Where the store returns null, the method returns null. No conversion, caching or error handling
 * happens here; mapping from network to domain models is done inside the store.
 */
package com.galvatro.data.feature.managerDashboard.repository

import com.galvatro.data.feature.managerDashboard.repository.datastore.ManagerDashboardDataStoreFactory
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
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

import javax.inject.Inject

import rx.Single

/**
 * The injected factory is the only source of data stores, and the repository keeps no other state.
 */
class ManagerDashboardDataRepository @Inject constructor(private val dataStoreFactory: ManagerDashboardDataStoreFactory) : ManagerDashboardRepository {

    override fun getTeamStats(): Single<MDTeamStats> {
        // The store is looked up on every call instead of being held in a field. The factory
        // caches its instance, so repeated calls reach the same store object.
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getTeamStats()
    }

    override fun getUserSkillMatrix(userId: String?, limit: Int, offset: Int): Single<ManagerDashboardSkillMatrix>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getUserSkillMatrix(userId, limit, offset)
    }

    /**
     * Repository and store method names differ here and in several methods below: for example,
     * getReporteeSummary calls downloadLearningReport and getAssignmentsByDueDate calls
     * getDueAssignments. Trace calls by the method body, not by the method name.
     */
    override fun getAssignmentsByDateRange(startDate: String?, endDate: String?, state: ArrayList<String>?, dateScope: String?, tz: String?): Single<ManagerAssignmentModel>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getManagerAssignments(startDate, endDate, state, dateScope, tz)
    }

    /**
     * The String is whatever the store's report mapping produces from the reportee's learning
     * report response; a null reporteeId is passed through as is.
     */
    override fun getReporteeSummary(reporteeId: String?): Single<String>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.downloadLearningReport(reporteeId)
    }

    /**
     * This is the paged variant: limit and offset go to the store unchanged, with no bounds checks
     * here. The unpaged lookup for one user is getUserAssignedLearning further down, which calls
     * getUserAssignedLearningById.
     */
    override fun getPagedUserAssignedLearning(userId: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getUserAssignedLearning(userId, limit, offset)
    }

    override fun getSkillMatrix(limit: Int, offset: Int): Single<ManagerDashboardSkillMatrix>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getTeamSkillMatrix(limit, offset)
    }

    override fun getAssignmentsByDueDate(dueAt: String?, state: ArrayList<String>?, tz: String?): Single<ManagerAssignmentModel>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getDueAssignments(dueAt, state, tz)
    }

    /**
     * The parameter stays in domain form here; the store converts it to its network form before
     * sending.
     */
    override fun sendReminder(sendReminderParameter: SendReminderParameter?): Single<ResponseResult>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.sendReminder(sendReminderParameter)
    }

    override fun getConsumption(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerDashboardConsumption>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getConsumption(managerDashboardConsumptionParameter)
    }

    override fun updateRecommendedSkill(updateRecommendedSkill: UpdateRecommendedSkill?): Single<ResponseResult>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.updateRecommendedSkill(updateRecommendedSkill)
    }

    override fun getConsumptionAssignments(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerAssignmentModel>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getConsumptionAssignments(managerDashboardConsumptionParameter)
    }

    override fun getTeamSkillUsers(skillId: String): Single<MDTeamSkillsUsers>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getTeamSkillUsers(skillId)
    }

    override fun getUserAssignedLearning(userId: String?): Single<ManagerDashboardAssignedLearningMatrix>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getUserAssignedLearningById(userId)
    }

    /**
     * reporteeId and searchQuery may be null and are passed through as given, together with the
     * paging values.
     */
    override fun searchReporteeAssignedLearning(reporteeId: String?, searchQuery: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getReporteeAssignedLearning(reporteeId, searchQuery, limit, offset)
    }

    override fun getReporters(): Single<Reporters>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getReporters()
    }

    override fun searchAssignedLearning(searchQuery: String?, limit: Int, offset: Int): Single<ManagerDashboardAssignedLearningMatrix>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.searchAssignedLearning(searchQuery, limit, offset)
    }

    override fun getIndividualStats(userId: String?): Single<MDIndividualStats>? {
        val dataStore = dataStoreFactory.getDataStore()
        return dataStore.getIndividualStats(userId)
    }

}
