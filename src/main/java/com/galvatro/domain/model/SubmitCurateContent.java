/*
 * Holds a success flag and a message. The no-argument constructor leaves them false and null,
 * while the other constructor sets both.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class SubmitCurateContent implements Serializable {
    public String message;
    public boolean success;

    public SubmitCurateContent() {
    }

    public SubmitCurateContent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
