/*
 * Serializable set of nullable flags, one for each skills passport category.
 */
package com.galvatro.domain.model

import java.io.Serializable

class SkillsPassportOptionsModel : Serializable {
    var skills: Boolean? = null
    var badges: Boolean? = null
    var certificates: Boolean? = null
    var assessments: Boolean? = null
}
