/*
 * One forum post: title, message, author, linked resource, attachments, and vote and comment
 * counts.
 */
package com.galvatro.model;

import java.util.List;

public class ForumPost {
    public int commentsCount;
    public String createdAt;
    public List<FileResource> fileResources;
    /**
     * A boxed Integer, so it is null until set, unlike the int counts that default to 0.
     */
    public Integer id;
    public String message;
    public Resource resource;
    public String title;
    public boolean upVoted;
    public User user;
    public int votesCount;
}
