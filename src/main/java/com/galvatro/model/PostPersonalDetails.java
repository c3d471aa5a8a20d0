package com.galvatro.model;

public class PostPersonalDetails {
    public String personalDetails;
}
