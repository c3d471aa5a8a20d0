/*
 * Serializable reply that combines a message with the mobile verification and personal details
 * responses, held as typed objects.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PostPersonalDetailsResponse implements Serializable {
    public String message;
    public MobileVerificationResponse mobileVerificationResponse;
    public PersonalDetailsResponse personalDetailsResponse;
}
