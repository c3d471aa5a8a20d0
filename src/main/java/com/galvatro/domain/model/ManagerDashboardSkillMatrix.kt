/*
 * Serializable holder for a total, kept as text, and a nullable list of SkillMatrix entries.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class ManagerDashboardSkillMatrix : Serializable {

    @JvmField
    var total: String? = null

    @JvmField
    var skillMatrices: ArrayList<SkillMatrix>? = null

}
