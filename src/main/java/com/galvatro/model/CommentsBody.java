package com.galvatro.model;

import java.util.List;

public class CommentsBody {
    public List<String> activityStreams;
    public List<Comment> comments;
}
