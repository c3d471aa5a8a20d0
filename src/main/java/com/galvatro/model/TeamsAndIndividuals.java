/*
 * Team and user lists with totals. total_users and total_teams also accept camelCase keys, and
 * aggs fills teamAggregation.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamsAndIndividuals implements Serializable {
    public List<TeamListItem> teams;
    public List<User> users;
    public int total;
    @SerializedName(alternate = "totalUsers", value = "total_users")
    public int totalUsers;
    @SerializedName(alternate = "totalTeams", value = "total_teams")
    public int totalTeams;
    @SerializedName("aggs")
    public TeamAggregation teamAggregation;

}
