/*
 * Gson model for one purchasable subscription option, with all values kept as strings.
 */
package com.galvatro.model;

public class AvailableSubscriptions {
    public String duration;
    public String amount;
    public String currency;
    public String channelUrl;
    public String includedIn;
    public String bundleSku;
    public String checkoutUrl;
    public String bundleName;
}
