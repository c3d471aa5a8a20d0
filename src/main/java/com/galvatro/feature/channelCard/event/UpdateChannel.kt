/*
 * Pairs a channel with its list position, defaulting to 0 and null.
 */
package com.galvatro.feature.channelCard.event

import com.galvatro.domain.model.Channel

class UpdateChannel {
    var position: Int = 0
    var channel: Channel? = null
}
