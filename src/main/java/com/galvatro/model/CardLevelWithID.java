package com.galvatro.model;

public class CardLevelWithID {
    public int id;
}
