package com.galvatro.domain.callback;

import com.galvatro.domain.exception.GalvatroErrorBundle;

import rx.SingleSubscriber;

/**
 * Result of a session or cache request: onSuccess with the value, or onError with the failure
 * wrapped in a GalvatroErrorBundle. It is a SingleSubscriber, so it can be handed to the session
 * manager's requests.
 */
public abstract class GalvaTroSuccessErrorSyncCallBack<T> extends SingleSubscriber<T> {

    @Override
    public abstract void onSuccess(T data);

    public abstract void onError(GalvatroErrorBundle errorBundle);

    @Override
    public final void onError(Throwable error) {
        onError(new GalvatroErrorBundle(error instanceof Exception ? (Exception) error : new Exception(error)));
    }
}
