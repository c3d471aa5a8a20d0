/*
 * Holds an optional tab selection, which stays null until a sender sets one.
 */
package com.galvatro.feature.homeV2.event

class HomeV2UpdateEvent {

    var selectTabAction: SelectTabAction? = null

    enum class SelectTabAction {
        CHANNEL, GROUP, IOB_CHANNEL_DETAIL
    }

}
