package com.galvatro.data.feature.forumPost.exception;

/**
 * Raised when the server does not hand back the forum post or posts that were asked for.
 */
public class FormPostNotFoundException extends Exception {
    public FormPostNotFoundException(String message) {
        super(message);
    }
}
