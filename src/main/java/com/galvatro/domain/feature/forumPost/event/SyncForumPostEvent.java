package com.galvatro.domain.feature.forumPost.event;

/**
 * Reports that the posts of a course forum were synced.
 */
public class SyncForumPostEvent {
    public int forumId;
}
