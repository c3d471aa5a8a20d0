/*
 * Search aggregation entry with an id, display name and count; the companion constants name
 * aggregation kinds, and @JvmField exposes each property as a plain public field to Java callers.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class SearchChannelCardAgg {

    @JvmField
    var id: String? = null
    @JvmField
    var count: Int = 0
    @JvmField
    var displayName: String? = null
    @JvmField
    var cardType: String? = null
    @JvmField
    var cardSubType: String? = null
    @JvmField
    var type: String? = null

    companion object {

        const val AGG_STANDARD_TYPE = "standard_type"
        const val AGG_TYPE_AUTHOR = "author_id"
        const val CARD_SUB_TYPE_LABEL = "card_subtype"
        const val AGG_TYPE_SOURCE = "source_display_name"
    }
}
