package com.galvatro.domain.model;

import java.io.Serializable;

public class PaymentTransactionSummary implements Serializable {
    public String transactions;
}
