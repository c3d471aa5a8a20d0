package com.galvatro.model;

public class PostForumPost {
}
