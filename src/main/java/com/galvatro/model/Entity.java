package com.galvatro.model;

public class Entity {
    public String type;
}
