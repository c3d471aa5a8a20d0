/*
 * Serializable widget description, with its id, code, parent, context, an enabled flag and a
 * creator User.
 */
package com.galvatro.domain.model

import java.io.Serializable

class Widgets : Serializable {
    @JvmField
    var id: String? = null

    @JvmField
    var code: String? = null

    @JvmField
    var parentType: String? = null

    @JvmField
    var parentId: String? = null

    /**
     * Unlike WidgetParameter.isEnabled, this flag is nullable and starts as null.
     */
    @JvmField
    var enabled: Boolean? = null

    @JvmField
    var context: String? = null

    /**
     * Java serialization of a Widgets object also needs its User creator to be serializable.
     */
    @JvmField
    var creator: User? = null


}
