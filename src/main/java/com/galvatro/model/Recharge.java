package com.galvatro.model;

import java.util.List;

/**
 * One skill-coin recharge pack of GET /api/v2/wallet/recharges, with its prices.
 */
public class Recharge {
    public String id;
    public String skillcoin;
    public List<Price> prices;
}
