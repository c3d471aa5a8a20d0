/*
 * Verification result with a success flag, a message and nested transaction details.
 */
package com.galvatro.model;

public class MobileVerificationEtisalatResponse {
    public boolean success;
    public String message;
    public MobileVerificationDetailsResponse details;

}
