/*
 * Wrapper that holds a single nullable SubscriptionInnerData object.
 */
package com.galvatro.domain.model

class SubscriptionData {
    @JvmField
    var subscriptionInnerData: SubscriptionInnerData? = null
}
