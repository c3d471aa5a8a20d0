/*
 * Holds a wallet balance as a String, not as a number.
 */
package com.galvatro.model;

public class WalletBalance {
    public String balance;
}
