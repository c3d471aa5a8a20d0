/*
 * Serializable holder for a points value and a nullable AverageLearningHours object.
 */
package com.galvatro.domain.model

import java.io.Serializable

class UserAverageLearning : Serializable {
    var points: Int = 0
    var averageLearningHoursList: AverageLearningHours? = null
}
