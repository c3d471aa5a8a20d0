package com.galvatro.domain.callback;

import com.galvatro.domain.exception.GalvatroErrorBundle;

/**
 * Result of a call that completes synchronously: onSuccess with the value, or onError with the
 * failure.
 */
public abstract class GalvaTroSuccessErrorSyncCallBack<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(GalvatroErrorBundle errorBundle);
}
