/*
 * Dial code entry whose id may be null and whose validLength is text.
 */
package com.galvatro.domain.model

class DialCodeModel {
    var id: Int? = null
    var code: String? = null
    var validLength: String? = null
}
