/*
 * Assignment counts read from JSON by Gson, which maps each snake_case key to its field.
 */
package com.galvatro.domain.model;

import com.google.gson.annotations.SerializedName;

public class AssignmentStats {


    @SerializedName("assigned_count")
    public Integer assignedCount;

    /**
     * Unlike the Integer fields, this int reads as 0 rather than null when its key is absent.
     */
    @SerializedName("overdue_count")
    public int overdueCount;

    @SerializedName("due_in_two_weeks_count")
    public Integer dueInTwoWeeksCount;
}
