package com.galvatro.domain.model;

/**
 * Reported when the app's signing certificate is not the expected one; the message is the
 * signature found.
 */
public class SignatureMissMatchedException extends Exception {

    public SignatureMissMatchedException(String signature) {
        super(signature);
    }
}
