package com.galvatro.model;

import java.util.List;

public class CourseSequential {
    public List<CourseVertical> verticals;
}
