/*
 * Result of a new payment transaction: a message string and a details string.
 */
package com.galvatro.model;

public class PaymentNewTransaction {
    public String message;
    public String transactionDetails;
}
