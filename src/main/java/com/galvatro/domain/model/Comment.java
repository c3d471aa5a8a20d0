/*
 * A comment with its author, text, votes, files, mentions and link target. The comments field
 * holds further Comment objects, so replies can nest to any depth.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
    public String action;
    public String comment;
    public List<Comment> comments;
    public int commentsCount;
    public String createdAt;
    public List<FileResource> fileResources;
    public int id;
    /**
     * Boxed Boolean, so unlike upVoted it can be null.
     */
    public Boolean isReported;
    public GroupLinkable linkable;
    public List<User> mentions;
    public String message;
    public String type;
    public boolean upVoted;
    public User user;
    public int userId;
    public int votesCount;
}
