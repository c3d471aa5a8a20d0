/*
 * Extends Currency with an int id, which stays 0 when unset.
 */
package com.galvatro.model;

public class CurrencyWithID extends Currency {
    public int id;
}
