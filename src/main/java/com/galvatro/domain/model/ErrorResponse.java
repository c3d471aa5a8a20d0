package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * An error a request ended with, as a callback receives it.
 */
public class ErrorResponse implements Serializable {
    public String message;

    public ErrorResponse() {
    }

    public ErrorResponse(String message) {
        this.message = message;
    }
}
