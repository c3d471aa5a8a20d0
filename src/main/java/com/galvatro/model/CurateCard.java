package com.galvatro.model;

public class CurateCard {
    public int id;
    public String reason;
}
