/*
 * Serializable quiz settings for a card, holding a nested tree of question and option attributes.
 */
package com.galvatro.domain.model

import java.io.Serializable

class QuizPayload : Serializable {

    var cardId: Long? = null
    var id: Int? = null
    var mandatory: Boolean = false
    var passingCriteria: Int = 0
    var quizQuestionsAttributes: List<QuizQuestionsAttribute>? = null
    var reAnswerable: Boolean = false

}
