/*
 * The name and email used to enroll in a promotional course.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class EnrollPromotionalCourseParameters implements Serializable {
    public String email;
    public String firstName;
    public String lastName;
}
