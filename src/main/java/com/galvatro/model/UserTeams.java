/*
 * A plain record pairing a team name with its string teamId.
 */
package com.galvatro.model;

public class UserTeams {
    public String name;
    public String teamId;
}
