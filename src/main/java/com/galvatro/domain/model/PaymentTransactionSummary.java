/*
 * Serializable wrapper around a list of transaction summary rows.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PaymentTransactionSummary implements Serializable {
    public List<PaymentTransactionSummaryDetails> transactions;
}
