package com.galvatro.model;

public class PostFspEligibility {
}
