/*
 * Gson request body that assigns one content item to teams and users, with snake_case keys for
 * each field except message.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssignCardItem {

    @SerializedName("team_ids")
    public List<Integer> teamIds;

    @SerializedName("assignee_ids")
    public List<Integer> assigneeIds;

    @SerializedName("content_id")
    public String contentId;

    @SerializedName("content_type")
    public String contentType;

    @SerializedName("assignment_type")
    public String assignmentType;

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("due_at")
    public String dueAt;

    @SerializedName("assignment_priority")
    public String assignmentPriority;

    /**
     * Primitive flags default to false when left unset or missing from JSON.
     */
    @SerializedName("self_assign")
    public boolean selfAssign;

    /**
     * Has no annotation, so Gson uses the field name "message" as its key.
     */
    public String message;

    @SerializedName("skip_notification")
    public boolean skipNotifications;

}
