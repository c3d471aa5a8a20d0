package com.galvatro.model;

public class PostPersonalDetailsResponse {
    public String personalDetails;
}
