package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * The transaction part of a payment response: the token that links the purchase, confirm and
 * cancel calls, the client token, and the transaction status ("Successful" when paid).
 */
public class TransactionDetails implements Serializable {
    public String token;
    public String clientToken;
    public String transactionStatus;
}
