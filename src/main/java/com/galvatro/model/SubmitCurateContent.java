/*
 * Outcome of a curate submission: a success flag and a message.
 */
package com.galvatro.model;

public class SubmitCurateContent {
    public String message;
    public boolean success;
}
