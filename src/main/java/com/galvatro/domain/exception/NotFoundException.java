package com.galvatro.domain.exception;

/**
 * Thrown when what was asked for was not found (404, or nothing in the cache). The message is the one the server or the caller gave.
 */
public class NotFoundException extends Exception {

    public NotFoundException() {
        super();
    }

    public NotFoundException(String message) {
        super(message);
    }
}
