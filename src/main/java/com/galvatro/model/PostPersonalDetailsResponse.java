package com.galvatro.model;

public class PostPersonalDetailsResponse {
    public PersonalDetailsResponse personalDetails;
}
