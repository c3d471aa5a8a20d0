package com.galvatro.domain.exception;

/**
 * Thrown when a request is not sent because the device has no network connection.
 */
public class OfflineException extends Exception {

    public OfflineException() {
        super();
    }

    public OfflineException(String message) {
        super(message);
    }
}
