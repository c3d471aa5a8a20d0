/*
 * Holds incentive amounts and ledger ids for a course and an assessment, plus a message and a
 * latest acceptance flag.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LedgerIncentiveAmount {

    @SerializedName("assessment_amount")
    public int assessmentAmount;
    @SerializedName("course_amount")
    public int courseAmount;
    @SerializedName("course_ledger_id")
    public int courseLedgerId;
    @SerializedName("assessment_ledger_id")
    public int assessmentLedgerId;
    @SerializedName("ledger_id")
    public int ledgerId;
    public String message;
    /**
     * This field has no annotation, so default Gson naming reads it under its own Java name.
     */
    public boolean latestGtcAccepted;
}
