/*
 * Serializable wrapper that holds a nullable list of Widgets.
 */
package com.galvatro.domain.model

import java.io.Serializable

class WidgetsDataModel : Serializable {
    @JvmField
    var widgets: List<Widgets>? = null
}
