package com.galvatro.domain.model;

import java.io.Serializable;

public class PostForumPost implements Serializable {
    public String file_ids;
    public String group_id;
    public String message;
    public String title;
    public String type;
}
