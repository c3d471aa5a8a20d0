package com.galvatro.model;

public class ExternalLMSCourseList {
}
