package com.galvatro.domain.feature.comment.event;

import com.galvatro.domain.model.Comment;

import java.util.List;

/**
 * Carries the comments of a card that were synced.
 */
public class SyncCardCommentsEvent {
    public String cardId;
    public List<Comment> comments;
}
