/*
 * Flat holder of one subscription's SKU, name, logo, payment details, status, dates, amount,
 * currency and management URLs, every value kept as a string, plus an error string.
 */
package com.galvatro.model;

public class UserSubscription {

    public String subscriptionSku;
    public String subscriptionName;
    public String subscriptionLogo;
    public String changeSubscriptionUrl;
    public String paymentMode;
    public String paymentMethod;
    public String channelUrl;
    public String status;
    public String startDate;
    public String duration;
    public String expiryDate;
    public String nextBillingDate;
    public String amount;
    public String currency;
    public String editPaymentUrl;
    public String cancelSubscriptionUrl;
    public String renewSubscriptionUrl;
    public String error;
}
