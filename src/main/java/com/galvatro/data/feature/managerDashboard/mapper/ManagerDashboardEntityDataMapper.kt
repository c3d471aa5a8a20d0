/*
 * Turns manager dashboard responses into domain objects, and turns domain request objects into
 * network bodies, by copying fields one by one. Public entry points hand nested parts to private
 * helpers: each list helper calls its single-item helper, and composite mappers call the list
 * helpers. Card, user and image fields go to CardEntityDataMapper, UserEntityDataMapper and
 * ImageUrlEntityDataMapper. The object keeps no state of its own, so its functions need no call
 * order. Beyond copying, the only reshaping is dropping null list elements and turning topic and
 * skill lists into maps that hold 1 for each entry.
 */
package com.galvatro.data.feature.managerDashboard.mapper

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.data.mapper.ImageUrlEntityDataMapper
import com.galvatro.domain.model.AssignedLearningMatrix
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentStats
import com.galvatro.domain.model.DateRangeLearningHrs
import com.galvatro.domain.model.LearningHoursFilter
import com.galvatro.domain.model.MDIndividualStats
import com.galvatro.domain.model.MDTeamSkillsUsers
import com.galvatro.domain.model.MDTeamStats
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardData
import com.galvatro.domain.model.ManagerDashboardSkillMatrix
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SkillMatrix
import com.galvatro.domain.model.SkillMatrixLevelCount
import com.galvatro.domain.model.SkillsPassportStats
import com.galvatro.domain.model.User
import com.galvatro.model.CLCHoursSlot
import com.galvatro.model.DownloadLearningReport
import com.galvatro.model.ManagerDashBoardAssignedLearningMatrix
import com.galvatro.model.ManagerDashboardConsumptionParameter
import com.galvatro.model.ManagerDashboardModel
import com.galvatro.model.ManagerDashboardOverViewData
import com.galvatro.model.ReportersModel
import com.galvatro.model.SendReminderParameter
import com.galvatro.model.TeamCLCHours
import com.galvatro.model.UpdateRecommendedSkill
import com.galvatro.model.UpdateSkill

import java.util.ArrayList
import java.util.HashMap

/**
 * Converts between the network models in com.galvatro.model and the domain models. Most functions
 * map data to domain. mapUpdateRecommendedSkill, mapManagerDashboardConsumptionParameter and
 * mapSendReminderParameter map domain to data, because they build request bodies. Every function
 * returns null for a null input.
 */
object ManagerDashboardEntityDataMapper {
    /**
     * Copies fifteen fields of one assigned learning matrix row without changing them. Counts,
     * dates, flags and status values pass through as they are, so any parsing or formatting of
     * them happens elsewhere.
     */
    private fun mapAssignedLearningMatrix(data:
                              com.galvatro.model.AssignedLearningMatrix?):
            AssignedLearningMatrix? {
        var assignedLearningMatrix: AssignedLearningMatrix? = null
        if (data != null) {
            assignedLearningMatrix = AssignedLearningMatrix()
            assignedLearningMatrix.cardId = data.cardId
            assignedLearningMatrix.cardTitle = data.cardTitle
            assignedLearningMatrix.cardType = data.cardType
            assignedLearningMatrix.assignedTotal = data.assignedTotal
            assignedLearningMatrix.notStarted = data.notStarted
            assignedLearningMatrix.completed = data.completed
            assignedLearningMatrix.dueInTwoWeeksCount = data.dueInTwoWeeksCount
            assignedLearningMatrix.assignedBy = data.assignedBy
            assignedLearningMatrix.assignedOn = data.assignedOn
            assignedLearningMatrix.assignmentId = data.assignmentId
            assignedLearningMatrix.completionStatus = data.completionStatus
            assignedLearningMatrix.completionPercentage = data.completionPercentage
            assignedLearningMatrix.dueAt = data.dueAt
            assignedLearningMatrix.isOverdue = data.isOverdue
            assignedLearningMatrix.userId = data.userId
        }
        return assignedLearningMatrix
    }

    /**
     * Builds one network UpdateSkill from its domain form, copying level, user, message, node and
     * label. Being private, it is reached only through mapUpdateRecommendedSkill, which skips any
     * null result.
     */
    private fun mapUpdateSkill(updateSkillEntity:
                              com.galvatro.domain.model.UpdateSkill?):
            UpdateSkill? {
        var updateSkillModel: UpdateSkill? = null
        if (updateSkillEntity != null) {
            updateSkillModel = UpdateSkill()
            updateSkillModel.skillLevel = updateSkillEntity.skillLevel
            updateSkillModel.userId = updateSkillEntity.userId
            updateSkillModel.message = updateSkillEntity.message
            updateSkillModel.nodeId = updateSkillEntity.nodeId
            updateSkillModel.label = updateSkillEntity.label
        }
        return updateSkillModel
    }

    /**
     * Builds one dashboard row from an overview entry. When the nested user data is null, the
     * result is a fresh ManagerDashboardData with nothing copied, not even userId, and
     * mapManagerDashboardConsumption still adds that empty row to its list.
     */
    private fun mapManagerDashboardData(managerDashboardOverViewDataEntity:
                              ManagerDashboardOverViewData?):
            ManagerDashboardData? {
        var managerDashboardData: ManagerDashboardData? = null
        if (managerDashboardOverViewDataEntity != null) {
            managerDashboardData = ManagerDashboardData()
            val userData =
                managerDashboardOverViewDataEntity.managerDashboardOverViewUserData

            // Every copy below is gated on the nested user data, including the top-level userId of
            // the entry.
            if (userData != null) {
                managerDashboardData.userId = managerDashboardOverViewDataEntity.userId
                managerDashboardData.assignmentsOverdueCount = userData.assignmentsOverdueCount
                managerDashboardData.cardViewedCount = userData.cardViewedCount
                managerDashboardData.cardsCreatedCount = userData.cardsCreatedCount
                managerDashboardData.cardsSharedCount = userData.cardsSharedCount
                managerDashboardData.clcHours = userData.clcHours
                managerDashboardData.completionsCount = userData.completionsCount
                managerDashboardData.overallActivityCount = userData.overallActivityCount
                managerDashboardData.totalScore = userData.totalScore
                managerDashboardData.learningTopics = userData.learningTopics
                // Read back only as a null guard for building the topics map.
                val list = managerDashboardData.learningTopics
                managerDashboardData.skillsAssessment = userData.skillsAssessment
                // Topics becomes a map used like a set, with each topic as a key holding 1.
                // Duplicates collapse, so ["java", "kotlin", "java"] gives two keys, each with
                // value 1. When learningTopics is null, topics is left unassigned rather than set
                // to an empty map.
                if (list != null) {
                    managerDashboardData.topics = HashMap()
                    for (string in managerDashboardOverViewDataEntity.managerDashboardOverViewUserData.learningTopics) {
                        // topics is a nullable mutable property, so Kotlin cannot smart-cast it
                        // after the assignment. let supplies a non-null reference for the put.
                        managerDashboardData.topics?.let {
                            it[string] = 1
                        }
                    }
                }
                // Skills get the same treatment as topics: one key per assessed skill, each
                // holding 1, with duplicates merged and no map when the list is null.
                if (managerDashboardOverViewDataEntity.managerDashboardOverViewUserData.skillsAssessment != null) {
                    managerDashboardData.skills = HashMap()
                    for (string in managerDashboardOverViewDataEntity.managerDashboardOverViewUserData.skillsAssessment) {
                        managerDashboardData.skills?.let {
                            it[string] = 1
                        }
                    }
                }
            }
        }
        return managerDashboardData
    }

    /**
     * Maps a reporter into a domain User with six fields. Avatar images go through
     * ImageUrlEntityDataMapper. Only mapReporters calls this.
     */
    private fun mapUser(reporter: com.galvatro.model.User?): User? {
        var reporterEntity: User? = null
        if (reporter != null) {
            reporterEntity = User()
            reporterEntity.id = reporter.id
            reporterEntity.name = reporter.name
            reporterEntity.handle = reporter.handle
            reporterEntity.email = reporter.email
            reporterEntity.avatarimages =
                ImageUrlEntityDataMapper.mapImageUrls(reporter.avatarimages)
            reporterEntity.jobTitle = reporter.jobTitle
        }
        return reporterEntity
    }

    /**
     * Maps each row in input order and skips any row whose mapping is null. The result can
     * therefore be shorter than the input, and an empty input gives an empty list, not null.
     */
    private fun mapAssignedLearningMatrixList(dataListEntity:
                              ArrayList<com.galvatro.model.AssignedLearningMatrix>?):
            ArrayList<AssignedLearningMatrix>? {
        var matrix: ArrayList<AssignedLearningMatrix>? = null
        if (dataListEntity != null) {
            matrix = ArrayList()
            for (learningMatrix in dataListEntity) {
                val matrixModel = mapAssignedLearningMatrix(learningMatrix)
                if (matrixModel != null) {
                    matrix.add(matrixModel)
                }
            }
        }
        return matrix
    }

    /**
     * Copies the three assignment counters used by mapMDIndividualStats.
     */
    private fun mapAssignmentStats(assignmentStatsEntity:
                           com.galvatro.model.AssignmentStats?):
            AssignmentStats? {
        var assignmentStatsModel: AssignmentStats? = null
        if (assignmentStatsEntity != null) {
            assignmentStatsModel = AssignmentStats()
            assignmentStatsModel.assignedCount = assignmentStatsEntity.assignedCount
            assignmentStatsModel.overdueCount = assignmentStatsEntity.overdueCount
            assignmentStatsModel.dueInTwoWeeksCount = assignmentStatsEntity.dueInTwoWeeksCount
        }
        return assignmentStatsModel
    }

    /**
     * Maps one assignment with all its timestamps and counts. The nested assignment field is
     * mapped by calling this function again, so the recursion goes as deep as the nesting and
     * stops at the first null nested assignment.
     */
    private fun mapAssignment(
        dataEntity: com.galvatro.model.Assignment?):
            Assignment? {
        var assignment: Assignment? = null
        if (dataEntity != null) {
            assignment = Assignment()
            assignment.title = dataEntity.title
            assignment.message = dataEntity.message
            assignment.id = dataEntity.id
            assignment.state = dataEntity.state
            assignment.userId = dataEntity.userId
            assignment.dueAt = dataEntity.dueAt
            assignment.startedAt = dataEntity.startedAt
            assignment.sharedAt = dataEntity.sharedAt
            assignment.bookmarkedAt = dataEntity.bookmarkedAt
            assignment.assignedDate = dataEntity.assignedDate
            assignment.assignmentCount = dataEntity.assignmentCount
            assignment.completedAt = dataEntity.completedAt
            assignment.createdAt = dataEntity.createdAt
            assignment.userFullName = dataEntity.userFullName
            assignment.completedPercentage = dataEntity.completedPercentage
            // Recursive call: an assignment wrapping another assignment is mapped level by level,
            // and a null nested value ends the chain.
            assignment.assignment = mapAssignment(dataEntity.assignment)
            // The assigned content is converted by CardEntityDataMapper, so card-specific rules
            // live there.
            assignment.assignable =
                CardEntityDataMapper.mapCard(dataEntity.assignable)

            // Each of the three user links is converted only when present. When it is absent,
            // toUser is never called and the domain field keeps its default.
            if (dataEntity.sharedBy != null) {
                assignment.sharedBy =
                    UserEntityDataMapper.toUser(dataEntity.sharedBy)
            }
            if (dataEntity.assignor != null) {
                assignment.assignor =
                    UserEntityDataMapper.toUser(dataEntity.assignor)
            }
            if (dataEntity.assignee != null) {
                assignment.assignee =
                    UserEntityDataMapper.toUser(dataEntity.assignee)
            }
        }
        return assignment
    }

    /**
     * Maps every element with mapAssignment and skips null elements. For example, [a, null, b]
     * gives a list of two assignments.
     */
    private fun mapAssignmentList(dataListEntity:
                          List<com.galvatro.model.Assignment?>?):
            ArrayList<Assignment>? {
        var assignmentList: ArrayList<Assignment>? = null
        if (dataListEntity != null) {
            assignmentList = ArrayList()
            for (assignment in dataListEntity) {
                val assignmentEntity = mapAssignment(assignment)
                if (assignmentEntity != null) {
                    assignmentList.add(assignmentEntity)
                }
            }
        }
        return assignmentList
    }

    /**
     * Copies one date and its hours value unchanged. No unit conversion or date parsing happens
     * here.
     */
    private fun mapDateRangeLearningHrs(dateRangeLearningHrsEntity:
                                com.galvatro.model.DateRangeLearningHrs?):
            DateRangeLearningHrs? {
        var dateRangeLearningHrs: DateRangeLearningHrs? = null
        if (dateRangeLearningHrsEntity != null) {
            dateRangeLearningHrs = DateRangeLearningHrs()
            dateRangeLearningHrs.date = dateRangeLearningHrsEntity.date
            dateRangeLearningHrs.hrs = dateRangeLearningHrsEntity.hrs
        }
        return dateRangeLearningHrs
    }

    /**
     * Keeps input order and skips null elements, so each entry keeps the position it had among the
     * non-null entries.
     */
    private fun mapDateRangeLearningHrsList(dateRangeLearningHrsListEntity:
                                List<com.galvatro.model.DateRangeLearningHrs?>?):
            ArrayList<DateRangeLearningHrs>? {
        var dateRangeLearningHrsList: ArrayList<DateRangeLearningHrs>? = null
        if (dateRangeLearningHrsListEntity != null) {
            dateRangeLearningHrsList = ArrayList()
            for (dateRangeLearningHrs in dateRangeLearningHrsListEntity) {
                val dateRangelHrsEntity = mapDateRangeLearningHrs(dateRangeLearningHrs)
                if (dateRangelHrsEntity != null) {
                    dateRangeLearningHrsList.add(dateRangelHrsEntity)
                }
            }
        }
        return dateRangeLearningHrsList
    }

    /**
     * One named filter with its series of date and hours points. The series is mapped through
     * mapDateRangeLearningHrsList, so a null series stays null and null points are dropped.
     */
    private fun mapLearningHoursFilter(learningHoursFilterEntity:
                               com.galvatro.model.LearningHoursFilter?):
            LearningHoursFilter? {
        var learninghoursFilter: LearningHoursFilter? = null
        if (learningHoursFilterEntity != null) {
            learninghoursFilter = LearningHoursFilter()
            learninghoursFilter.filterName = learningHoursFilterEntity.filterName
            learninghoursFilter.dateRangeLearningHrsList =
                mapDateRangeLearningHrsList(learningHoursFilterEntity.dateRangeLearningHrsList)
        }
        return learninghoursFilter
    }

    /**
     * Maps each filter in order and skips null elements. Only mapMDIndividualStats calls this.
     */
    private fun mapLearningHoursFilterList(
        learningHoursFilterListEntity: List<com.galvatro.model.LearningHoursFilter?>?
    ): ArrayList<LearningHoursFilter>? {
        var learningHoursFilterList: ArrayList<LearningHoursFilter>? = null
        if (learningHoursFilterListEntity != null) {
            learningHoursFilterList = ArrayList()
            for (learningHoursFilter in learningHoursFilterListEntity) {
                val learningHoursFilterEntity = mapLearningHoursFilter(learningHoursFilter)
                if (learningHoursFilterEntity != null) {
                    learningHoursFilterList.add(learningHoursFilterEntity)
                }
            }
        }
        return learningHoursFilterList
    }


    /**
     * Copies id, name and level. The per-level user counts are attached only when the response
     * includes them, and otherwise skillMatricesCount keeps its default.
     */
    private fun mapSkillMatrix(skillMatrixEntity:
                               com.galvatro.model.SkillMatrix?):
            SkillMatrix? {
        var skillMatrix: SkillMatrix? = null
        if (skillMatrixEntity != null) {
            skillMatrix = SkillMatrix()
            skillMatrix.skillId = skillMatrixEntity.skillId
            skillMatrix.skillName = skillMatrixEntity.skillName
            skillMatrix.skillLevel = skillMatrixEntity.skillLevel
            if (skillMatrixEntity.skillMatrixLevelCount != null) {
                val skillMatrixLevelCountModel = SkillMatrixLevelCount()
                // The count object is attached before its fields are set. This works because the
                // same instance is filled in on the following lines.
                skillMatrix.skillMatricesCount = skillMatrixLevelCountModel
                skillMatrixLevelCountModel.novice = skillMatrixEntity.skillMatrixLevelCount.novice
                skillMatrixLevelCountModel.beginner =
                    skillMatrixEntity.skillMatrixLevelCount.beginner
                skillMatrixLevelCountModel.intermidiate =
                    skillMatrixEntity.skillMatrixLevelCount.intermidiate
                skillMatrixLevelCountModel.advanced =
                    skillMatrixEntity.skillMatrixLevelCount.advanced
            }
        }
        return skillMatrix
    }

    /**
     * Copies the skill, badge and certificate values unchanged.
     */
    private fun mapSkillsPassportStats(skillsPassportStatsEntity:
                               com.galvatro.model.SkillsPassportStats?):
            SkillsPassportStats? {
        var skillsPassportStats: SkillsPassportStats? = null
        if (skillsPassportStatsEntity != null) {
            skillsPassportStats = SkillsPassportStats()
            skillsPassportStats.skill = skillsPassportStatsEntity.skill
            skillsPassportStats.badge = skillsPassportStatsEntity.badge
            skillsPassportStats.certificate = skillsPassportStatsEntity.certificate
        }
        return skillsPassportStats
    }

    /**
     * Unlike the other list helpers, this one does not filter elements: each input item yields
     * exactly one domain item, in the same order. The slots of each period are converted by
     * mapClcSlotList.
     */
    private fun mapTeamClcHoursList(teamClcHoursList: List<TeamCLCHours>?): List<com.galvatro.domain.model.TeamCLCHours>? {
        val list: MutableList<com.galvatro.domain.model.TeamCLCHours>?
        if (teamClcHoursList != null) {
            list = mutableListOf()

            teamClcHoursList.forEach { teamClcHours ->
                val teamClcHoursModel = com.galvatro.domain.model.TeamCLCHours()
                teamClcHoursModel.type = teamClcHours.type
                teamClcHoursModel.fromDate = teamClcHours.fromDate
                teamClcHoursModel.toDate = teamClcHours.toDate
                val clcHoursSlotList = teamClcHours.cLCHoursSlotList
                // A null slot list stays null here, while an empty slot list becomes an empty
                // list.
                teamClcHoursModel.cLCHoursSlotList = mapClcSlotList(clcHoursSlotList)
                list.add(teamClcHoursModel)
            }
        } else {
            list = null
        }
        return list
    }

    /**
     * The network field slotList is stored in the domain field slotHours. This is the one place
     * where the two sides use different names for the same value, so keep both sides in step when
     * renaming. Each slot maps one to one, in order.
     */
    private fun mapClcSlotList(clcSlotList: List<CLCHoursSlot>?): List<com.galvatro.domain.CLCHoursSlot>? {
        val list: MutableList<com.galvatro.domain.CLCHoursSlot>?
        if (clcSlotList != null) {
            list = mutableListOf()
            clcSlotList.forEach { dsCLCHoursSlot ->
                val dtCLCHoursSlot = com.galvatro.domain.CLCHoursSlot()
                dtCLCHoursSlot.slotName = dsCLCHoursSlot.slotName
                dtCLCHoursSlot.slotHours = dsCLCHoursSlot.slotList
                list.add(dtCLCHoursSlot)
            }
        } else {
            list = null
        }
        return list
    }

    /**
     * Public entry for the skill matrix screen. Rows go through mapSkillMatrices, and total is
     * copied unchanged rather than recomputed from the mapped rows.
     */
    fun mapManagerDashboardSkillMatrix(
        managerDashboardEntity: com.galvatro.model.ManagerDashBoardSkillMatrix?
    ): ManagerDashboardSkillMatrix? {
        var managerDashboard: ManagerDashboardSkillMatrix? =
            null
        if (managerDashboardEntity != null) {
            managerDashboard = ManagerDashboardSkillMatrix()
            managerDashboard.skillMatrices =
                mapSkillMatrices(managerDashboardEntity.skillMatrices)
            managerDashboard.total = managerDashboardEntity.total
        }
        return managerDashboard
    }

    /**
     * Builds the request body that carries skill updates. Each domain UpdateSkill is converted
     * through mapUpdateSkill and added to assignedLearningMatrices.
     */
    fun mapUpdateRecommendedSkill(
        updateRecommendedSkillEntity: com.galvatro.domain.model.UpdateRecommendedSkill?
    ): UpdateRecommendedSkill? {
        var updateRecommendedSkill: com.galvatro.model.UpdateRecommendedSkill? = null
        if (updateRecommendedSkillEntity != null) {
            updateRecommendedSkill = com.galvatro.model.UpdateRecommendedSkill()
            // The list is created before the loop, so any non-null input yields a body with a
            // list, which is empty when no element maps.
            updateRecommendedSkill.assignedLearningMatrices = ArrayList()
            for (updateSkill in updateRecommendedSkillEntity.updateSkillList) {
                val updateSkillModel = mapUpdateSkill(updateSkill)
                if (updateSkillModel != null) {
                    updateRecommendedSkill.assignedLearningMatrices.add(updateSkillModel)
                }
            }
        }
        return updateRecommendedSkill
    }

    /**
     * Copies total and completedCount as they are and maps the rows through
     * mapAssignedLearningMatrixList. The counts are not recomputed from the rows.
     */
    fun mapManagerDashboardAssignedLearningMatrix(
        managerDashBoardAssignedLearningMatrixEntity:
        ManagerDashBoardAssignedLearningMatrix?
    ): ManagerDashboardAssignedLearningMatrix? {
        var managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix? =
            null
        if (managerDashBoardAssignedLearningMatrixEntity != null) {
            managerDashboardAssignedLearningMatrix = ManagerDashboardAssignedLearningMatrix()
            managerDashboardAssignedLearningMatrix.total =
                managerDashBoardAssignedLearningMatrixEntity.total
            managerDashboardAssignedLearningMatrix.completedCount =
                managerDashBoardAssignedLearningMatrixEntity.completedCount
            // The cast requires the field to hold an ArrayList or null at runtime; any other List
            // implementation throws ClassCastException here.
            managerDashboardAssignedLearningMatrix.assignedLearningMatrix =
                mapAssignedLearningMatrixList(
                    managerDashBoardAssignedLearningMatrixEntity.assignedLearningMatrices
                            as ArrayList<com.galvatro.model.AssignedLearningMatrix>?
                )
        }
        return managerDashboardAssignedLearningMatrix
    }

    /**
     * Takes out only the file URL. The result is null when either the report or its fileUrl is
     * null.
     */
    fun mapDownloadReportUrl(downloadReport: DownloadLearningReport?): String? {
        var downloadUrl: String? = null
        downloadReport?.let {
            downloadUrl = it.fileUrl
        }
        return downloadUrl
    }

    /**
     * Combines three independent parts (skills passport stats, assignment stats and learning hours
     * filters). Each part is mapped by its own helper, so a missing part becomes null without
     * affecting the others.
     */
    fun mapMDIndividualStats(learningHoursEntity: com.galvatro.model.MDIndividualStats?): MDIndividualStats? {
        var mdIndividualStats: MDIndividualStats? = null
        if (learningHoursEntity != null) {
            mdIndividualStats = MDIndividualStats()
            mdIndividualStats.skillsPassportStats = mapSkillsPassportStats(
                learningHoursEntity.skillsPassportStats
            )

            mdIndividualStats.assignmentStats = mapAssignmentStats(
                learningHoursEntity.assignmentStats
            )

            mdIndividualStats.learningHoursFilterList = mapLearningHoursFilterList(
                learningHoursEntity.learningHoursFilterList
            )
        }
        return mdIndividualStats
    }

    /**
     * Copies the list of user ids as the same reference.
     */
    fun mapMDTeamSkillsUsers(mdTeamSkillsUsersEntity: com.galvatro.model.MDTeamSkillsUsers?): MDTeamSkillsUsers? {
        var mDTeamSkillsUsers: MDTeamSkillsUsers? = null
        if (mdTeamSkillsUsersEntity != null) {
            mDTeamSkillsUsers = MDTeamSkillsUsers()
            mDTeamSkillsUsers.userIdsList = mdTeamSkillsUsersEntity.userIdsList
        }
        return mDTeamSkillsUsers
    }

    /**
     * Paged assignment result: data goes through mapAssignmentList, which drops null entries,
     * while total and count are copied as sent. The size of data can therefore be smaller than
     * count.
     */
    fun mapManagerAssignmentModel(
        managerAssignmentModelEntity: com.galvatro.model.ManagerAssignmentModel?
    ): ManagerAssignmentModel? {
        var managerAssignmentModel: ManagerAssignmentModel? = null
        if (managerAssignmentModelEntity != null) {
            managerAssignmentModel = ManagerAssignmentModel()
            managerAssignmentModel.data = mapAssignmentList(
                managerAssignmentModelEntity.data
            )
            managerAssignmentModel.total = managerAssignmentModelEntity.total
            managerAssignmentModel.count = managerAssignmentModelEntity.count
        }
        return managerAssignmentModel
    }

    /**
     * Public entry for the consumption overview. Each overview entry becomes one
     * ManagerDashboardData row, in order.
     */
    fun mapManagerDashboardConsumption(managerDashboardEntity:
                               ManagerDashboardModel?
    ): ManagerDashboardConsumption? {
        var managerDashboard:
                ManagerDashboardConsumption? = null
        // The safe call folds a null model and a null overview list into one check, and both give
        // null. An empty overview list gives an object with an empty row list.
        if (managerDashboardEntity?.managerDashboardOverViewData != null) {
            managerDashboard = ManagerDashboardConsumption()
            managerDashboard.managerDashboardData = ArrayList()
            for (managerDashBoardEntity in managerDashboardEntity.managerDashboardOverViewData) {
                val managerDashBoard = mapManagerDashboardData(managerDashBoardEntity)
                if (managerDashBoard != null) {
                    managerDashboard.managerDashboardData?.add(managerDashBoard)
                }
            }
        }
        return managerDashboard
    }

    /**
     * Builds the consumption query by copying start and end dates, time zone, version and date
     * scope unchanged. No defaults are filled in, so null domain fields stay null in the request.
     */
    fun mapManagerDashboardConsumptionParameter(
        managerDashboardConsumptionParameter:
        com.galvatro.domain.model.ManagerDashboardConsumptionParameter?
    ): ManagerDashboardConsumptionParameter? {
        var managerDashboardConsumptionParameterModel
                : ManagerDashboardConsumptionParameter? = null
        if (managerDashboardConsumptionParameter != null) {
            managerDashboardConsumptionParameterModel = ManagerDashboardConsumptionParameter()
            managerDashboardConsumptionParameterModel.startDate =
                managerDashboardConsumptionParameter.startDate
            managerDashboardConsumptionParameterModel.endDate =
                managerDashboardConsumptionParameter.endDate
            managerDashboardConsumptionParameterModel.tz =
                managerDashboardConsumptionParameter.tz
            managerDashboardConsumptionParameterModel.version =
                managerDashboardConsumptionParameter.version
            managerDashboardConsumptionParameterModel.dateScope =
                managerDashboardConsumptionParameter.dateScope
        }
        return managerDashboardConsumptionParameterModel
    }

    /**
     * Copies the admin flag and converts each reporter through mapUser.
     */
    fun mapReporters(reportersModelEntity: ReportersModel?): Reporters? {
        var reporters: Reporters? = null
        if (reportersModelEntity != null) {
            reporters = Reporters()
            reporters.isMkpAdmin = reportersModelEntity.isMkpAdmin

            // Users is assigned only for a non-empty list. For both a null list and an empty list,
            // users keeps its default rather than becoming an empty list. Null reporters inside
            // the list are skipped.
            if (reportersModelEntity.reporters != null && reportersModelEntity.reporters.size > 0) {
                reporters.users = ArrayList()
                for (user in reportersModelEntity.reporters) {
                    val userObj = mapUser(user)
                    if (userObj != null) {
                        reporters.users?.add(userObj)
                    }
                }
            }
        }
        return reporters
    }

    /**
     * Builds the reminder request body by copying assignment ids, user ids, content id and message
     * without checking or merging them.
     */
    fun mapSendReminderParameter(
        sendReminderParameter: com.galvatro.domain.model.SendReminderParameter?
    ): SendReminderParameter? {
        var sendReminderModel: SendReminderParameter? = null
        if (sendReminderParameter != null) {
            sendReminderModel = SendReminderParameter()
            sendReminderModel.assignmentIds = sendReminderParameter.assignmentIds
            sendReminderModel.userIds = sendReminderParameter.userIds
            sendReminderModel.contentId = sendReminderParameter.contentId
            sendReminderModel.message = sendReminderParameter.message
        }
        return sendReminderModel
    }

    /**
     * Public so that callers outside this object can reuse it, and also used by
     * mapManagerDashboardSkillMatrix. It keeps input order and drops null rows, so [m1, null, m2]
     * gives two matrices.
     */
    fun mapSkillMatrices(skillMatricesEntity: List<com.galvatro.model.SkillMatrix?>?): ArrayList<SkillMatrix>? {
        var skillMatrixList: ArrayList<SkillMatrix>? = null
        if (skillMatricesEntity != null) {
            skillMatrixList = ArrayList()
            for (skillMatrix in skillMatricesEntity) {
                val matrix = mapSkillMatrix(skillMatrix)
                if (matrix != null) {
                    skillMatrixList.add(matrix)
                }
            }
        }
        return skillMatrixList
    }

    /**
     * Copies the three team assignment counters as they are and converts the per-period learning
     * hours through mapTeamClcHoursList.
     */
    fun mapMDTeamStats(mdTeamStatsEntity: com.galvatro.model.MDTeamStats?): MDTeamStats? {
        var mDTeamStats: MDTeamStats? = null
        if (mdTeamStatsEntity != null) {
            mDTeamStats = MDTeamStats()
            mDTeamStats.teamAssignmentsCount = mdTeamStatsEntity.teamAssignmentsCount
            mDTeamStats.dueInTwoWeeksCount = mdTeamStatsEntity.dueInTwoWeeksCount
            mDTeamStats.overdueAssignmentsCount = mdTeamStatsEntity.overdueAssignmentsCount
            // A null period list stays null. Otherwise every period is mapped, including its slot
            // list.
            val teamClcHoursList = mdTeamStatsEntity.teamClcHoursList
            mDTeamStats.teamClcHoursList = mapTeamClcHoursList(teamClcHoursList)
        }
        return mDTeamStats
    }
}
