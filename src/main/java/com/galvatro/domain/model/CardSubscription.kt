/*
 * Pairs a Card with its subscription details. The two locally-added flags start false and do not
 * depend on the nested data.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class CardSubscription {

    @JvmField
    var card: Card? = null

    @JvmField
    var cardSubscriptionInnerData: CardSubscriptionInnerData? = null

    @JvmField
    var isCardPricesAddedLocally: Boolean = false

    @JvmField
    var isPromotedAddedLocally: Boolean = false

}
