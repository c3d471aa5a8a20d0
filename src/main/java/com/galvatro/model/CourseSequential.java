package com.galvatro.model;

public class CourseSequential {
}
