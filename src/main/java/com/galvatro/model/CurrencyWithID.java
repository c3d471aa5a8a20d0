package com.galvatro.model;

public class CurrencyWithID {
    public int id;
}
