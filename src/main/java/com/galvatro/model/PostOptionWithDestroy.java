package com.galvatro.model;

public class PostOptionWithDestroy {
    public boolean destroy;
    public int id;
    public boolean is_correct;
    public String label;
}
