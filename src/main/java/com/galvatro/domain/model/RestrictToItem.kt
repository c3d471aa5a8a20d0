/*
 * Selectable team or user entry; its type string is compared against the companion constants to
 * tell which one it is.
 */
package com.galvatro.domain.model

class RestrictToItem {
    var id: String? = null
    var type: String? = null
    var name: String? = null
    var isSelected: Boolean = false
    var avatarimages: ImageUrls? = null
    var imageUrls: ImageUrls? = null

    companion object {

        const val TYPE_TEAM = "teams"
        const val TYPE_USER = "user"
    }
}
