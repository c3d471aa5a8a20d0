/*
 * Serializable transaction row in which every field, including amount and date, is a string, so
 * any arithmetic or sorting needs parsing first.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PaymentTransactionSummaryDetails implements Serializable {
    public String amount;
    public String currency;
    public String date;
    public String orderTitle;
    public String provider;
    public String status;
    public String viewType;
}
