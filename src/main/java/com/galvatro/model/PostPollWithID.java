package com.galvatro.model;

public class PostPollWithID {
    public int id;
    public boolean is_correct;
    public String label;
}
