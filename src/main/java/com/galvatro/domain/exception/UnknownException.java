package com.galvatro.domain.exception;

/**
 * Thrown when any other failure of a request. The message is the one the server or the caller gave.
 */
public class UnknownException extends Exception {

    public UnknownException() {
        super();
    }

    public UnknownException(String message) {
        super(message);
    }
}
