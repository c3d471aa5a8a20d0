package com.galvatro.domain.executor;

import rx.Scheduler;

/**
 * The thread on which a use case delivers its results to the caller (the main thread in the app;
 * see UIThread).
 */
public interface PostExecutionThread {
    Scheduler getScheduler();
}
