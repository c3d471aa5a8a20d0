/*
 * Serializable reply for a new payment: a message string together with its TransactionDetails.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PaymentNewTransaction implements Serializable {
    public String message;
    public TransactionDetails transactionDetails;
}
