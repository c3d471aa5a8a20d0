/*
 * One recharge option: an id, its prices, a skillcoin string and a mutable selected flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Recharge implements Serializable {
    public String id;
    public boolean isSelected;
    public List<Price> prices;
    public String skillcoin;
}
