/*
 * Holds a name, parallel-looking field and value lists, and a total count.
 */
package com.galvatro.domain.model

class UserFields {
    var name: String? = null
    /**
     * Nothing here keeps fields and values the same size or ties total to them.
     */
    var fields: ArrayList<String>? = null
    var values: ArrayList<String>? = null
    var total: Int = 0
}
