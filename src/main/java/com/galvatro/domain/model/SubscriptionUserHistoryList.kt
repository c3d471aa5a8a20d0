/*
 * Holds a user's subscriptions as a nullable list of UserSubscriptionItem.
 */
package com.galvatro.domain.model

class SubscriptionUserHistoryList {
    @JvmField
    var subscriptions: ArrayList<UserSubscriptionItem>? = null
}
