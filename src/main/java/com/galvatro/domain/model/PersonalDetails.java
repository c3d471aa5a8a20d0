/*
 * Serializable personal details record: address lines, caste category, city, country, district,
 * birth date, email, parents' names, gender, mobile number, module name, name, photo, pincode,
 * state and a mobile-verified flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PersonalDetails implements Serializable {
    public String address1;
    public String address2;
    public String address3;
    public String casteCategory;
    public String city;
    public String country;
    public String district;
    public String dob;
    public String email;
    public String fatherName;
    public Integer gender;
    public String mobileNumber;
    public String moduleName;
    public String motherName;
    public String name;
    public Filestack photo;
    public String pincode;
    /**
     * From here on, each value field has a twin string field with a set prefix, 19 in all. These
     * include setMobileVerified for the boolean and setGender for the Integer gender. They are
     * fields, not setter methods.
     */
    public String setAddress1;
    public String setAddress2;
    public String setAddress3;
    public String setCasteCategory;
    public String setCity;
    public String setCountry;
    public String setDistrict;
    public String setDob;
    public String setEmail;
    public String setFatherName;
    public String setGender;
    public String setMobileNumber;
    public String setMobileVerified;
    public String setModuleName;
    public String setMotherName;
    public String setName;
    public String setPhoto;
    public String setPincode;
    public String setState;
    public String state;
    /**
     * Primitive, so it reads false when never set. Its twin field, setMobileVerified, is a string.
     */
    public boolean mobileVerified;
}
