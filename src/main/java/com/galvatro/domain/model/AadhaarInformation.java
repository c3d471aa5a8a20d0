/*
 * Serializable holder of identity fields. The boxed Integer and Boolean fields can be null, unlike
 * primitives.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class AadhaarInformation implements Serializable {
    public Integer category;
    public Boolean certified;
    public String dob;
    public String email;
    public Integer gender;
    public String mobile;
    public String name;
    public String photo;
    public String state;
}
