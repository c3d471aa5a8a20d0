package com.galvatro.model;

public class AssignableTeamAndIndividual {
    public TeamsAndIndividuals assignable;

    // The type asked for, named like the reply's lists (TeamsAndIndividuals.teams / .users)
    public static final String TYPE_TEAMS = "teams";
    public static final String TYPE_INDIVIDUALS = "users";
}
