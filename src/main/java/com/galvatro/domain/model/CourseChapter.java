package com.galvatro.domain.model;

import java.io.Serializable;

public class CourseChapter implements Serializable {
    public boolean isCollapsed;
    public String name;
    public String sequentials;
}
