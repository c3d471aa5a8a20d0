/*
 * Comment body made of message text and file ids kept as strings, unlike the Integer ids of
 * PostForumPost.
 */
package com.galvatro.model;

import java.util.List;

public class PostComment {
    public List<String> file_ids;
    public String message;
}
