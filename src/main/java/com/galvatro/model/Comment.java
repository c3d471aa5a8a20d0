/*
 * One comment with its author, message, mentions, attachments and vote count.
 */
package com.galvatro.model;

import java.util.List;

public class Comment {
    public String createdAt;
    public List<FileResource> fileResources;
    public int id;
    /**
     * Boxed, so it stays null when unset; isUpvoted instead defaults to false.
     */
    public Boolean isReported;
    public boolean isUpvoted;
    public List<User> mentions;
    public String message;
    public User user;
    public int votesCount;
}
