/*
 * Request wrapper that holds one MobileVerification object.
 */
package com.galvatro.model;

public class PostMobileVerificationModel {
    public MobileVerification mobileVerification;
}
