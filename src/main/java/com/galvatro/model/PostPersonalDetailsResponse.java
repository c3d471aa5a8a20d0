package com.galvatro.model;

public class PostPersonalDetailsResponse {
}
