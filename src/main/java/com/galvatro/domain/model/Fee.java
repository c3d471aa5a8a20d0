/*
 * An amount and a currency code, both kept as strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Fee implements Serializable {
    public String amount;
    public String currencyCode;
}
