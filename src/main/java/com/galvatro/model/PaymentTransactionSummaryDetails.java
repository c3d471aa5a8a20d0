/*
 * One transaction row; amount, currency and date are all kept as strings, not parsed values.
 */
package com.galvatro.model;

public class PaymentTransactionSummaryDetails {
    public String amount;
    public String currency;
    public String date;
    public String orderTitle;
    public String provider;
    public String status;
    public String viewType;
}
