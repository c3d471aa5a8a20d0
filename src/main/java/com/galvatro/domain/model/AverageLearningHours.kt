/*
 * Pairs a map of integer values with an average kept as text.
 */
package com.galvatro.domain.model

class AverageLearningHours {
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    var data: LinkedHashMap<String, Int>? = null
    var average: String? = null
}
