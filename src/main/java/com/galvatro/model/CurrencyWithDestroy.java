package com.galvatro.model;

public class CurrencyWithDestroy {
    public boolean destroy;
    public int id;
}
