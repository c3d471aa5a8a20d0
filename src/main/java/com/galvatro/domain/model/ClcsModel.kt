/*
 * Mutable entry with an integer id and score, a name, and a date range kept as strings.
 */
package com.galvatro.domain.model

class ClcsModel {
    var clcId: Int = 0
    var name: String? = null
    var score: Int = 0
    var fromDate: String? = null
    var toDate: String? = null
}
