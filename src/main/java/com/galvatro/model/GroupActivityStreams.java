/*
 * One group activity entry: action, message, author, linked item, comments, voters and
 * attachments.
 */
package com.galvatro.model;

import java.util.List;

public class GroupActivityStreams {
    public String action;
    public List<Comment> comments;
    /**
     * Stored apart from comments, so it need not equal comments.size(); the same holds for
     * votesCount and voters.
     */
    public int commentsCount;
    public String createdAt;
    public List<FileResource> fileResources;
    public int id;
    public GroupLinkable linkable;
    public GroupActivityMessage message;
    public String snippet;
    public User user;
    public int userId;
    public List<GroupFeedVotersList> voters;
    public int votesCount;
}
