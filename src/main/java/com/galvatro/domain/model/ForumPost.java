/*
 * A forum post with its author, title, message, files, resource and votes. id is an Integer that
 * can be null, while the counts are ints that default to 0.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ForumPost implements Serializable {
    public int commentsCount;
    public String createdAt;
    public List<FileResource> fileResources;
    public Integer id;
    public String message;
    public Resource resource;
    public String title;
    public String type;
    public boolean upVoted;
    public User user;
    public int votesCount;
}
