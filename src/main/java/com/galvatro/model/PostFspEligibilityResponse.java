package com.galvatro.model;

public class PostFspEligibilityResponse {
}
