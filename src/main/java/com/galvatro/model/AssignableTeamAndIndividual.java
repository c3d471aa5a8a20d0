package com.galvatro.model;

public class AssignableTeamAndIndividual {
    public Card assignable;
}
