package com.galvatro.model;

public class CourseCompleted {
}
