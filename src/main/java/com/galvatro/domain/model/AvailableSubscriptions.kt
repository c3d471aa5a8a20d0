/*
 * Mutable purchase or subscription option. Price and duration are kept as text, so any arithmetic
 * needs parsing first. The three flags start false, and nothing here stops more than one of them
 * being true.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class AvailableSubscriptions {

    @JvmField
    var bundleSku: String? = null

    @JvmField
    var duration: String? = null

    @JvmField
    var currency: String? = null

    @JvmField
    var amount: String? = null

    @JvmField
    var bundleName: String? = null

    @JvmField
    var includedIn: String? = null

    @JvmField
    var channelUrl: String? = null

    @JvmField
    var isOptionSelected: Boolean = false

    @JvmField
    var isIndividualCoursePurchaseOption: Boolean = false

    @JvmField
    var isPromotedPlanOption: Boolean = false

    @JvmField
    var checkoutUrl: String? = null

}
