/*
 * Serializable reply to a mobile verification: the person's address, family, birth date, contact
 * and photo fields, a message and a success flag. Gender is a nullable Integer. Success is a
 * primitive, so it reads false when never set. The fields named mobileVerificationResponse and
 * personalDetailsResponse are plain strings here, while PostPersonalDetailsResponse holds typed
 * objects under the same names.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class MobileVerificationResponse implements Serializable {
    public String address1;
    public String address2;
    public String address3;
    public String casteCategory;
    public String details;
    public String district;
    public String dob;
    public String email;
    public String fatherName;
    public Integer gender;
    public String message;
    public String mobileNumber;
    public String mobileVerificationResponse;
    public String motherName;
    public String name;
    public String personalDetailsResponse;
    public Filestack photo;
    public String pincode;
    public String state;
    public boolean success;
}
