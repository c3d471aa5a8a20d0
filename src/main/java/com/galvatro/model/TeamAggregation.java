package com.galvatro.model;

import java.util.List;

public class TeamAggregation {
    public List<String> admins;
    public List<String> leaders;
}
