/*
 * Share request body listing user and team ids to add and to remove, with a flag written as
 * skip_notification.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShareToGroupBodyParameter {
    public String message;
    public ArrayList<Integer> user_ids;
    public ArrayList<Integer> team_ids;
    public ArrayList<Integer> remove_user_ids;
    public ArrayList<Integer> remove_team_ids;
    @SerializedName("skip_notification")
    public boolean skipNotifications;
}
