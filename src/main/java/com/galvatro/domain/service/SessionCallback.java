package com.galvatro.domain.service;

import com.galvatro.domain.exception.InternalServerException;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.exception.ServiceUnavailableException;
import com.galvatro.domain.model.ErrorResponse;

import rx.SingleSubscriber;

/**
 * A session request's subscriber that tells failures apart: no connection, a failure of the
 * server (500 or 503), or any other error with its message.
 */
public abstract class SessionCallback<T> extends SingleSubscriber<T> {

    public abstract void onServerError();

    public abstract void onConnectionError();

    public abstract void onError(ErrorResponse error);

    @Override
    public final void onError(Throwable error) {
        if (error instanceof OfflineException) {
            onConnectionError();
        } else if (error instanceof InternalServerException || error instanceof ServiceUnavailableException) {
            onServerError();
        } else {
            onError(new ErrorResponse(error != null ? error.getMessage() : null));
        }
    }
}
