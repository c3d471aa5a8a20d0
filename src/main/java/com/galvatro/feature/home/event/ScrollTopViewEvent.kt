/*
 * Carries an optional tab name, which stays null until a caller assigns it.
 */
package com.galvatro.feature.home.event

class ScrollTopViewEvent {
    var tabName: String? = null
}
