/*
 * One price with id, amount as text, currency and symbol.
 */
package com.galvatro.model;

public class Price {
    public String amount;
    public String currency;
    public int id;
    public String symbol;
}
