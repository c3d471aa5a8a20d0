package com.galvatro.model;

public class DefaultSourceEnable {
    public String defaultSourceEnabled;
    public String response;
}
