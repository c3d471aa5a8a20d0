package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseVertical implements Serializable {
    public List<String> contentItems;
    public int id;
    public String name;
}
