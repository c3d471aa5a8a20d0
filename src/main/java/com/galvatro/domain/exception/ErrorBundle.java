package com.galvatro.domain.exception;

/**
 * Carries an error from the lower layers up to the screens.
 */
public interface ErrorBundle {
    Exception getException();

    String getErrorMessage();
}
