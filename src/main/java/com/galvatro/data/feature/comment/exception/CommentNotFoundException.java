package com.galvatro.data.feature.comment.exception;

/**
 * Raised when the server does not hand back the comments that were asked for.
 */
public class CommentNotFoundException extends Exception {
    public CommentNotFoundException(String message) {
        super(message);
    }
}
