package com.galvatro.model;

public class CommentsBody {
}
