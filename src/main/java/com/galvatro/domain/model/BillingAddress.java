package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable address record. lxpUserId is a boxed Integer, so it can be null, unlike an int.
 */
public class BillingAddress implements Serializable {
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String country;
    public Integer lxpUserId;
    public String state;
    public String userGstinNumber;
    public String zip;
}
