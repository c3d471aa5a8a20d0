/*
 * Mutable record for one user subscription, with its name, billing details, dates, management
 * URLs, status and error.
 */
package com.galvatro.domain.model

class UserSubscriptionItem {
    @JvmField
    var subscriptionName: String? = null

    @JvmField
    var subscriptionLogo: String? = null

    @JvmField
    var subscriptionSku: String? = null

    @JvmField
    var paymentMethod: String? = null

    /**
     * Dates are kept as raw strings with no parsing or format check here, so any ordering or
     * comparison of them must happen elsewhere.
     */
    @JvmField
    var nextBillingDate: String? = null

    @JvmField
    var duration: String? = null

    /**
     * The amount and currency are separate strings, so a price is formatted by combining them
     * outside this class.
     */
    @JvmField
    var amount: String? = null

    @JvmField
    var currency: String? = null

    @JvmField
    var expiryDate: String? = null

    @JvmField
    var startDate: String? = null

    /**
     * These URLs are stored as given, and none of them is checked or built here.
     */
    @JvmField
    var renewSubscriptionUrl: String? = null

    @JvmField
    var editPaymentUrl: String? = null

    @JvmField
    var changeSubscriptionUrl: String? = null

    @JvmField
    var cancelSubscriptionUrl: String? = null

    @JvmField
    var channelUrl: String? = null

    /**
     * The error and status fields are free-form strings, and no set of allowed values is defined
     * here.
     */
    @JvmField
    var error: String? = null

    @JvmField
    var status: String? = null

    @JvmField
    var paymentMode: String? = null
}
