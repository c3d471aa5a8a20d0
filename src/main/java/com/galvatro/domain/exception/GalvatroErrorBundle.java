package com.galvatro.domain.exception;

/**
 * The error bundle handed to a GalvaTroSuccessErrorSyncCallBack when a synchronous cache or
 * session call fails.
 */
public class GalvatroErrorBundle extends DefaultErrorBundle {

    public GalvatroErrorBundle(Exception exception) {
        super(exception);
    }
}
