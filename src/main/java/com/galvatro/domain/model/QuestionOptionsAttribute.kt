/*
 * Serializable answer option for a quiz question; both flags default to false.
 */
package com.galvatro.domain.model

import java.io.Serializable

class QuestionOptionsAttribute : Serializable {
    var destroy: Boolean = false
    var id: Int? = null
    var isCorrect: Boolean = false
    var option: String? = null
}
