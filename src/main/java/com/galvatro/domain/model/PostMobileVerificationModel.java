/*
 * Serializable request body that wraps a single MobileVerification.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PostMobileVerificationModel implements Serializable {
    public MobileVerification mobileVerification;
}
