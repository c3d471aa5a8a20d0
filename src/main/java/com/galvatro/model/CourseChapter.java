package com.galvatro.model;

public class CourseChapter {
}
