package com.galvatro.model;

public class PostPersonalDetails {
}
