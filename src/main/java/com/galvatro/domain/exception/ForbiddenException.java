package com.galvatro.domain.exception;

/**
 * Thrown when the server answered 403 Forbidden. The message is the one the server or the caller gave.
 */
public class ForbiddenException extends Exception {

    public ForbiddenException() {
        super();
    }

    public ForbiddenException(String message) {
        super(message);
    }
}
