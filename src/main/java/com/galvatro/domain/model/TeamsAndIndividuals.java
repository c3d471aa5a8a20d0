/*
 * Holds team and user lists with separate team, user and overall totals; it has two
 * TeamAggregation fields, aggs and teamAggregation.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class TeamsAndIndividuals implements Serializable {
    public TeamAggregation aggs;
    public String name;
    public TeamAggregation teamAggregation;
    public List<TeamListItem> teams;
    public int total;
    public int totalTeams;
    public int totalUsers;
    public List<User> users;
}
