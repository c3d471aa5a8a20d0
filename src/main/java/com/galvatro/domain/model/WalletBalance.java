/*
 * Holds a balance as a String; nothing here parses it into a number.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class WalletBalance implements Serializable {
    public String balance;
}
