package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseVertical implements Serializable {
    public ArrayList<CourseContentItem> contentItems;
    public String id;
    public String name;
}
