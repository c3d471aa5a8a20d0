/*
 * Result of a mobile verification: a success flag plus message and details strings.
 */
package com.galvatro.model;

public class MobileVerificationResponse {
    public String details;
    public String message;
    public boolean success;
}
