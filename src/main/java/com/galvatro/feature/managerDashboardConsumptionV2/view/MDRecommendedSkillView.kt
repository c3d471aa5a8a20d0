/*
 * Declares the callbacks a recommended-skills screen implements. Each result callback (skills
 * result, team skill users, assigned learning matrix) has a matching error callback, and every
 * argument is nullable.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view

import com.galvatro.domain.model.MDTeamSkillsUsers
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.ResponseResult

interface MDRecommendedSkillView {

    fun showSkillsError(errorMessage: String?)
    fun showResult(results: ResponseResult?)
    fun showTeamSkillsError(errorMessage: String?)
    fun showTeamSkillsUsers(teamSkillsUsersData: MDTeamSkillsUsers?)
    fun showMatrixError(errorMessage: String?)
    fun showAssignedLearningMatrix(matrix: ManagerDashboardAssignedLearningMatrix?)


}
