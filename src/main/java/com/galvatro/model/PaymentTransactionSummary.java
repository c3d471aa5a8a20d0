/*
 * Wraps the list of PaymentTransactionSummaryDetails rows of a payment summary.
 */
package com.galvatro.model;

import java.util.List;

public class PaymentTransactionSummary {
    public List<PaymentTransactionSummaryDetails> transactions;
}
