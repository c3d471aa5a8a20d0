/*
 * Serializable pairing of a channel id with a nullable Tuning value.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class ChannelTuning : Serializable {

    @JvmField
    var channelId: String? = null

    @JvmField
    var channel: Tuning? = null

}
