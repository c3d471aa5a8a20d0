package com.galvatro.model;

public class PostCreateGroupParameter {
}
