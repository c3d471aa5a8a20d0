/*
 * Serializable record of two identifier strings and a display name, all nullable public fields.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class ChannelEclSource : Serializable {

    @JvmField
    var id: String? = null

    @JvmField
    var displayName: String? = null

    @JvmField
    var sourceId: String? = null

}
