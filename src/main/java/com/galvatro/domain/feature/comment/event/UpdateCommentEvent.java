package com.galvatro.domain.feature.comment.event;

import com.galvatro.domain.model.Comment;

/**
 * Tells the comment list that a comment changed.
 */
public class UpdateCommentEvent {
    public Comment comment;

    public UpdateCommentEvent(Comment comment) {
        this.comment = comment;
    }
}
