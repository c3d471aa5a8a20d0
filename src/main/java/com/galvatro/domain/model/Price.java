/*
 * Serializable price: the amount as a string, a currency, a symbol, an int id and a destroy flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Price implements Serializable {
    public String amount;
    public String currency;
    public int id;
    public boolean isDestroy;
    public String symbol;
}
