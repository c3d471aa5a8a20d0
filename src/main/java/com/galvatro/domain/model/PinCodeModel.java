/*
 * Serializable PIN code record: an id, the code string, a country code, a district, a state and an
 * int type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PinCodeModel implements Serializable {
    public String countryCode;
    public String district;
    public int id;
    public String pinCode;
    public String state;
    public int type;
}
