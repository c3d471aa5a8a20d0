package com.galvatro.model;

public class CourseContentItem {
}
