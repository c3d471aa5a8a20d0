/*
 * Reminder request with a content id, lists of target user and assignment ids, and message text.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendReminderParameter {

    @SerializedName("content_id")
    public String contentId;
    @SerializedName("user_ids")
    public List<Integer> userIds;
    @SerializedName("assignment_ids")
    public List<Integer> assignmentIds;
    public String message;
}
