package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class TeamAggregation implements Serializable {
    public List<String> admins;
    public List<String> leaders;
}
