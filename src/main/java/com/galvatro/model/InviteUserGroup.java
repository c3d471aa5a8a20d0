/*
 * Invitation payload that names people by email or by user id, with role text held in two separate
 * fields.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InviteUserGroup {
    public ArrayList<String> emails;
    public String role;
    public String roles;
    @SerializedName("user_ids")
    public ArrayList<String> userIds;
}
