/*
 * Gson row for one assigned card and one user, holding dates, completion figures and overdue and
 * due-soon counts; Serializable so rows can be written with Java serialization.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignedLearningMatrix implements Serializable {
    @SerializedName("assignment_id")
    public String assignmentId;

    @SerializedName("card_id")
    public int cardId;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("card_type")
    public String cardType;

    @SerializedName("assigned_on")
    public String assignedOn;

    @SerializedName("due_at")
    public String dueAt;

    @SerializedName("card_title")
    public String cardTitle;

    @SerializedName("assigned_by")
    public String assignedBy;

    /**
     * Boxed, so a missing key stays null, while the int fields below read as 0.
     */
    @SerializedName("is_overdue")
    public Boolean isOverdue  ;

    @SerializedName("completion_status")
    public String completionStatus ;

    @SerializedName("completion_percentage")
    public int completionPercentage ;

    /**
     * Unannotated, so its JSON key is "completed".
     */
    public int completed ;

    @SerializedName("not_started")
    public int notStarted ;

    @SerializedName("assigned_total")
    public int assignedTotal ;

    @SerializedName("due_in_two_weeks_count")
    public int dueInTwoWeeksCount ;
}
