package com.galvatro.model;

public class CourseStructure {
}
