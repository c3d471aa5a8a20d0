/*
 * Subscription flags for a card, both false by default, plus a nullable, mutable list of
 * AvailableSubscriptions.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class CardSubscriptionInnerData {

    @JvmField
    var includedInSubscription: Boolean = false

    @JvmField
    var retailAllowed: Boolean = false

    @JvmField
    var availableSubscriptions: ArrayList<AvailableSubscriptions>? = null

}
