package com.galvatro.model;

public class PaymentTransactionSummary {
}
