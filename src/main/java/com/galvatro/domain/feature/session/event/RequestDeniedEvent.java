package com.galvatro.domain.feature.session.event;

/**
 * Reports that the server denied a request, with its message.
 */
public class RequestDeniedEvent {
    public String message;
}
