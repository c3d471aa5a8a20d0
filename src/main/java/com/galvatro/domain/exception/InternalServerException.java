package com.galvatro.domain.exception;

/**
 * Thrown when the server answered 500 Internal Server Error. The message is the one the server or the caller gave.
 */
public class InternalServerException extends Exception {

    public InternalServerException() {
        super();
    }

    public InternalServerException(String message) {
        super(message);
    }
}
