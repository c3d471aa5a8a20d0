/*
 * Serializable quiz question with its answer options; the list defaults to null, not empty.
 */
package com.galvatro.domain.model

import java.io.Serializable

class QuizQuestionsAttribute : Serializable {

    var destroy: Boolean = false
    var id: Int? = null
    var question: String? = null
    var questionOptionsAttributes: List<QuestionOptionsAttribute>? = null

}
