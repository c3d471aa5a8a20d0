package com.galvatro.domain.feature.course.event;

/**
 * Reports that the course list was synced; errorCode is non-zero when the sync failed.
 */
public class SyncCoursesEvent {
    public int errorCode;
}
