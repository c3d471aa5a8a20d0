/*
 * Group of subscriptions, with a name, a SKU and a nullable list of SubscriptionGroupBundle.
 */
package com.galvatro.domain.model

class SubscriptionInnerData {
    @JvmField
    var groupName: String? = null

    @JvmField
    var groupSku: String? = null

    @JvmField
    var subscriptionGroupBundle: ArrayList<SubscriptionGroupBundle>? = null
}
