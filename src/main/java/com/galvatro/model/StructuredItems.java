package com.galvatro.model;

public class StructuredItems {
    public Entity entity;
}
