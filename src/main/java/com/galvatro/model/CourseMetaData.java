package com.galvatro.model;

public class CourseMetaData {
}
