package com.galvatro.model;

public class LeftRailTeamActivity {
    public String onlyConversation;
    public boolean visible;
}
