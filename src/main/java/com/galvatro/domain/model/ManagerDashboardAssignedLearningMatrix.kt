/*
 * Serializable list of AssignedLearningMatrix rows. total and completedCount are strings, so
 * arithmetic on them needs parsing.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class ManagerDashboardAssignedLearningMatrix : Serializable {

    @JvmField
    var total: String? = null

    @JvmField
    var completedCount: String? = null

    @JvmField
    var assignedLearningMatrix: ArrayList<AssignedLearningMatrix>? = null

}
