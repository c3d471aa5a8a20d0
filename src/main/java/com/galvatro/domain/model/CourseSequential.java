package com.galvatro.domain.model;

import java.io.Serializable;

public class CourseSequential implements Serializable {
    public int id;
    public boolean isCollapsed;
    public String name;
    public String verticals;
}
