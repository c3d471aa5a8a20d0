/*
 * Serializable widget parameters: context, parent type and id, and an enabled flag that defaults
 * to false.
 */
package com.galvatro.domain.model

import java.io.Serializable

class WidgetParameter : Serializable {
    @JvmField
    var context: String? = null

    @JvmField
    var parentType: String? = null

    @JvmField
    var parentId: String? = null

    @JvmField
    var isEnabled = false
}
