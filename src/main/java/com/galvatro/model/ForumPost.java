package com.galvatro.model;

public class ForumPost {
}
