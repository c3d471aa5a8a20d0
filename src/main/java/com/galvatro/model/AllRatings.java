package com.galvatro.model;

public class AllRatings {
    public String five;
    public String four;
    public String one;
    public String three;
    public String two;
}
