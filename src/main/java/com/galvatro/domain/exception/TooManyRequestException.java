package com.galvatro.domain.exception;

/**
 * Thrown when the server answered 429 Too Many Requests. The message is the one the server or the caller gave.
 */
public class TooManyRequestException extends Exception {

    public TooManyRequestException() {
        super();
    }

    public TooManyRequestException(String message) {
        super(message);
    }
}
