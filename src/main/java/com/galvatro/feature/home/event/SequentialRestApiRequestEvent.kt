/*
 * Holds a mutable tab value that is always one of the four enum constants.
 */
package com.galvatro.feature.home.event

class SequentialRestApiRequestEvent(var tabName: TabName){
    enum class TabName {
        FEED, DISCOVER, NOTIFICATION, PROFILE
    }
}
