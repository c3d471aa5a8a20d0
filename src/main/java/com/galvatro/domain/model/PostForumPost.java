/*
 * Serializable forum post: a title, a message, a type, an int group id, and attached file ids held
 * as integers rather than strings as in PostComment.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PostForumPost implements Serializable {
    public ArrayList<Integer> file_ids;
    public int group_id;
    public String message;
    public String title;
    public String type;
}
