package com.galvatro.domain.model;

import java.io.Serializable;

public class ForumPost implements Serializable {
    public Integer id;
    public String title;
}
