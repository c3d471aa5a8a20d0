package com.galvatro.model;

public class PersonalDetailsResponse {
}
