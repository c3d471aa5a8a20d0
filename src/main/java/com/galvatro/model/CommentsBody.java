/*
 * Carries both a list of GroupActivityStreams and a list of Comment objects.
 */
package com.galvatro.model;

import java.util.List;

public class CommentsBody {
    public List<GroupActivityStreams> activityStreams;
    public List<Comment> comments;
}
