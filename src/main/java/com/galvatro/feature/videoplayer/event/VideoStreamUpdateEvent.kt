package com.galvatro.feature.videoplayer.event

import com.galvatro.domain.model.Card

/**
 * Posted when a video stream card has changed on a player or detail screen; screenType names that
 * screen, so lists can tell whether to refresh the card.
 */
class VideoStreamUpdateEvent {
    @JvmField
    var card: Card? = null
    @JvmField
    var screenType: String? = null
}
