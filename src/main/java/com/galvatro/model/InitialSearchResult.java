package com.galvatro.model;

public class InitialSearchResult {
    public String popular;
    public String recent;
}
