package com.galvatro.domain.exception;

/**
 * Thrown when the server answered 400 Bad Request. The message is the one the server or the caller gave.
 */
public class BadRequestException extends Exception {

    public BadRequestException() {
        super();
    }

    public BadRequestException(String message) {
        super(message);
    }
}
