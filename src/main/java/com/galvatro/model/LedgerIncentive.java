package com.galvatro.model;

public class LedgerIncentive {
    public Ledger assessment;
    public String category;
    public Ledger course;
}
