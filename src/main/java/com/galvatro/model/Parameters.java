package com.galvatro.model;

public class Parameters {
    public int id;
    public UserInfo user;
}
