package com.galvatro.domain.exception;

/**
 * Thrown when the server answered 503 Service Unavailable. The message is the one the server or the caller gave.
 */
public class ServiceUnavailableException extends Exception {

    public ServiceUnavailableException() {
        super();
    }

    public ServiceUnavailableException(String message) {
        super(message);
    }
}
