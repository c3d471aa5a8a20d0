/*
 * Holds a wallet's recharges as a list of Recharge entries.
 */
package com.galvatro.model;

public class WalletRecharge {
    public java.util.List<Recharge> recharges;
}
