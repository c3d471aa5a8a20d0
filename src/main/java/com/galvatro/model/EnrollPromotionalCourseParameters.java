/*
 * Enrollment request fields: email, first and last name, and a message string.
 */
package com.galvatro.model;

public class EnrollPromotionalCourseParameters {
    public String email;
    public String firstName;
    public String lastName;
    public String message;
}
