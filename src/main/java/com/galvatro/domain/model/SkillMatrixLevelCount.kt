/*
 * Serializable counts for four skill levels, each starting at zero and exposed as a public Java
 * field.
 */
package com.galvatro.domain.model

import java.io.Serializable
import kotlin.jvm.JvmField

class SkillMatrixLevelCount : Serializable {

    @JvmField
    var novice: Int = 0
    @JvmField
    var beginner: Int = 0
    @JvmField
    var intermidiate: Int = 0
    @JvmField
    var advanced: Int = 0

}
