/*
 * Holds a fee amount and its currency code as strings.
 */
package com.galvatro.model;

public class Fee {
    public String amount;
    public String currencyCode;
}
