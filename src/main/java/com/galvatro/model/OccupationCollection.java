package com.galvatro.model;

public class OccupationCollection {
    public String occupationMap;
}
