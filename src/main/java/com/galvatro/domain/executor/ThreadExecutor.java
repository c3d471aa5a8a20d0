package com.galvatro.domain.executor;

import java.util.concurrent.Executor;

/**
 * Runs the work of a use case off the calling thread (see JobExecutor); use cases subscribe on
 * Schedulers.from(threadExecutor).
 */
public interface ThreadExecutor extends Executor {
}
