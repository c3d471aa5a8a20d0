/*
 * Holds an amount and its currency, both as strings.
 */
package com.galvatro.model;

public class Currency {
    public String amount;
    public String currency;
}
