/*
 * Holds one message string.
 */
package com.galvatro.model;

public class InlineEnrollment {
    public String message;
}
