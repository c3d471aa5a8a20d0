package com.galvatro.model;

public class PersonalDetails {
}
