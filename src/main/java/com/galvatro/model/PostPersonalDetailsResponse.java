/*
 * Response with a message, a mobile verification result and the returned personal details.
 */
package com.galvatro.model;

public class PostPersonalDetailsResponse {
    public String message;
    public MobileVerificationResponse mobileVerificationResponse;
    public PersonalDetailsResponse personalDetails;
}
