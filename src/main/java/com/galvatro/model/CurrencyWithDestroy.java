/*
 * Extends Currency with an int id and a destroy flag that defaults to false.
 */
package com.galvatro.model;

public class CurrencyWithDestroy extends Currency {
    public boolean destroy;
    public int id;
}
