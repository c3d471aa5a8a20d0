/*
 * One ledger entry whose course, assessment and competencyDiagnostic fields are themselves Ledger
 * objects, so a single JSON record can nest related entries of the same shape. Amounts and dates
 * arrive under snake_case keys.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class Ledger {
    public String title;
    public Ledger course;
    public Ledger assessment;
    @SerializedName("competency_diagnostic")
    public Ledger competencyDiagnostic;
    @SerializedName("completion_date")
    public String completionDate;
    @SerializedName("course_type")
    public String courseType;
    public int id;
    public String category;
    public int price;
    @SerializedName("credit_date")
    public String creditDate;
    public String status;
    @SerializedName("request_id")
    public String requestId;
    @SerializedName("incentive_amount")
    public String incentiveAmount;
    /**
     * Primitive boolean, so an absent key reads as false rather than unknown.
     */
    @SerializedName("can_apply_for_incentive")
    public boolean canApplyForIncentive;
    @SerializedName("rejection_reason")
    public String rejectionReason;
}
