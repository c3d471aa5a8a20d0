/*
 * Personal details returned inside PostPersonalDetailsResponse. Its fields match PersonalDetails
 * name for name and type for type, so the two classes stay parallel only if they are edited
 * together.
 */
package com.galvatro.model;

public class PersonalDetailsResponse {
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
    public String state;
}
