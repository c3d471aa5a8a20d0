package com.galvatro.domain.exception;

/**
 * Thrown when the server answered 401 Unauthorized. The message is the one the server or the caller gave.
 */
public class UnauthorizedException extends Exception {

    public UnauthorizedException() {
        super();
    }

    public UnauthorizedException(String message) {
        super(message);
    }
}
