/*
 * Serializable skill entry carrying its level and per-level counts; @JvmField makes every property
 * a public Java field, and isProgressView defaults to false.
 */
package com.galvatro.domain.model

import java.io.Serializable
import kotlin.jvm.JvmField

class SkillMatrix : Serializable {

    @JvmField
    var skillId: String? = null
    @JvmField
    var skillName: String? = null
    @JvmField
    var skillLevel: String? = null
    @JvmField
    var skillMatricesCount: SkillMatrixLevelCount? = null
    @JvmField
    var isProgressView: Boolean = false
   }
