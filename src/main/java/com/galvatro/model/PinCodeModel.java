/*
 * One pincode record with its id, district, state and country code.
 */
package com.galvatro.model;

public class PinCodeModel {
    public String countryCode;
    public String district;
    public int id;
    public String pincode;
    public String state;
}
