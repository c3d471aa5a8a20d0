package com.galvatro.model;

public class CourseVertical {
}
