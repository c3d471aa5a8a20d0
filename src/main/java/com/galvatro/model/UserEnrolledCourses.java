package com.galvatro.model;

public class UserEnrolledCourses {
}
