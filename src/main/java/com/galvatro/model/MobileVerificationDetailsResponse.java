/*
 * Nested detail object that carries only a transaction id string.
 */
package com.galvatro.model;

public class MobileVerificationDetailsResponse {
    public String transactionId;
}
