/*
 * Billing and profile details. Domain, gender and lxpUserId are boxed Integers, so an absent value
 * stays null, while isMobileVerified is a plain boolean that defaults to false.
 */
package com.galvatro.model;

public class ProfileAdditionalInformation {
    public String addressLine1;
    public String addressLine2;
    public String category;
    public String city;
    public String country;
    public String dob;
    public Integer domain;
    public Integer gender;
    public boolean isMobileVerified;
    public Integer lxpUserId;
    public String mobileNumber;
    public Occupation occupation;
    public String state;
    public String userGstinNumber;
    public String zip;
}
