/*
 * Assessment and course ledgers under one category.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class LedgerIncentiveModel implements Serializable {
    public Ledger assessment;
    public String category;
    public Ledger course;
}
