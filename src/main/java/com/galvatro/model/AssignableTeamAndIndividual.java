package com.galvatro.model;

public class AssignableTeamAndIndividual {
    public TeamsAndIndividuals assignable;
}
