/*
 * Mutable record for one bundle in a subscription group, with its name, SKU, price, links and
 * display flags.
 */
package com.galvatro.domain.model

class SubscriptionGroupBundle {
    @JvmField
    var bundleName: String? = null

    @JvmField
    var bundleShortDescription: String? = null

    @JvmField
    var bundleSku: String? = null

    @JvmField
    var duration: String? = null

    /**
     * The amount and currency are plain strings, so nothing here parses or checks them.
     */
    @JvmField
    var amount: String? = null

    @JvmField
    var currency: String? = null

    @JvmField
    var channelUrl: String? = null

    @JvmField
    var checkoutUrl: String? = null

    /**
     * Each bundle can carry its own list of SubscriptionBundleHighlight entries, and that list is
     * null until it is set.
     */
    @JvmField
    var subscriptionBundleHighlight: ArrayList<SubscriptionBundleHighlight>? = null

    /**
     * These four flags start as false, and nothing in this class enforces any link between them.
     */
    @JvmField
    var isMostPopular = false

    @JvmField
    var isSelected = false

    @JvmField
    var isSubscribed = false

    @JvmField
    var isFirstVisibleItemPosition = false

}
