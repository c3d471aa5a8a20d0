/*
 * Forum post request with title, message, type, group id and Integer file ids.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class PostForumPost {
    public ArrayList<Integer> file_ids;
    public int group_id;
    public String message;
    public String title;
    public String type;
}
