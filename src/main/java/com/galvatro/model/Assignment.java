/*
 * Gson model of an assignment, share or bookmark of content, linking the item, the people
 * involved, the teams and the progress dates. Several fields read either a camelCase or a
 * snake_case key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Assignment {
    public String assignableId;
    public String assignableType;
    public Card assignable;


    /**
     * Reads "assignedDate" or "assigned_date"; Gson writes the value name.
     */
    @SerializedName(alternate = "assigned_date", value = "assignedDate")
    public String assignedDate;

    /**
     * Same type nested, so the JSON can carry an inner assignment object.
     */
    public Assignment assignment;

    public String userFullName;
    /**
     * Accepts either "assignor" or "assigner".
     */
    @SerializedName(alternate = "assigner", value = "assignor")
    public User assignor;
    public int assignmentCount;
    public int userId;
    public String title;
    public String message;

    public User assignee;

    public List<AssignTeam> teams;

    @SerializedName(alternate = "bookmarked_at", value = "bookmarkedAt")
    public String bookmarkedAt;

    @SerializedName(alternate = "shared_at", value = "sharedAt")
    public String sharedAt;

    @SerializedName(alternate = "due_at", value = "dueAt")
    public String dueAt;

    public User sharedBy;

    public String startDate;

    public String imageUrl;

    public String state;

    public String startedAt;

    public String completedAt;
    public String createdAt;
    public String id;
    public int completedPercentage;

    /**
     * Gson skips static fields, so these three type strings never appear in JSON.
     */
    public static String TYPE_COMPLETED = "COMPLETED";
    public static String TYPE_SHARED = "SHARED";
    public static String TYPE_BOOKMARKED = "BOOKMARKED";
}
