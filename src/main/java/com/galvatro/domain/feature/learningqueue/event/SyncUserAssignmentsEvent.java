package com.galvatro.domain.feature.learningqueue.event;

import com.galvatro.domain.model.Assignment;

/**
 * Carries an assignment of the user that changed.
 */
public class SyncUserAssignmentsEvent {
    public Assignment assignment;
}
