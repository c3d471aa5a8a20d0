package com.galvatro.model;

import java.util.List;

public class CourseChapter {
    public List<CourseSequential> sequentials;
}
