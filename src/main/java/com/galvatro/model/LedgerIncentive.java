package com.galvatro.model;

/**
 * assessment and course are read straight into the domain Ledger (LearnerLedgerMapper hands them on as they are).
 */
public class LedgerIncentive {
    public com.galvatro.domain.model.Ledger assessment;
    public String category;
    public com.galvatro.domain.model.Ledger course;
}
