/*
 * Runs background work for the domain's ThreadExecutor on one shared ThreadPoolExecutor, which
 * dependency injection supplies as a singleton. execute hands each Runnable to the pool and
 * swallows any exception, logging it only when EdDataConstant.enableFlag is set. Rejected tasks go
 * back onto the queue, and pool threads get numbered names from JobThreadFactory.
 */
package com.galvatro.data.executor;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Decorated ThreadPool Executor backed by a fixed-size thread pool that re-queues rejected tasks.
 */
@Singleton
public class JobExecutor implements ThreadExecutor {
    /**
     * The work queue is an unbounded LinkedBlockingQueue, so the pool never grows past its 8 core
     * threads. The maximum of 10 and the 30-second keep-alive only apply to threads above the core
     * count.
     */
    private static final int CORE_POOL_SIZE = 8;
    private static final int MAX_POOL_SIZE = 10;
    private static final int KEEP_ALIVE_TIME = 30;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    private final ThreadPoolExecutor threadPool;

    @Inject
    public JobExecutor() {
        final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        final ThreadFactory threadFactory = new JobThreadFactory();

        this.threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                KEEP_ALIVE_TIME_UNIT, workQueue, threadFactory,
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        // Rejected tasks are put back on the queue unless the pool is shutting down
                        try {
                            // After shutdown the task is dropped without notice. Otherwise it is
                            // queued again for a free thread.
                            if (!executor.isShutdown()) {
                                executor.getQueue().put(r);
                            }
                        }catch (InterruptedException e){
                            // Restores nothing. The interruption surfaces as an unchecked
                            // exception, which execute then catches.
                            throw new RuntimeException("Interrupted while submitting task", e);
                        }
                    }
                });
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        try {
            // Any Throwable, including a rejection, stops here, so callers never see a submission
            // failure.
            this.threadPool.execute(runnable);
        } catch (Throwable e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in execute ==>> " + e.getMessage());
        }
    }

    public static class JobThreadFactory implements ThreadFactory {
        private int counter = 0;
        private static final String THREAD_NAME_PREFIX = "android_";

        private JobThreadFactory() {}

        @Override
        public synchronized Thread newThread(@NonNull Runnable runnable) {
            // synchronized keeps the counter increments from racing, so names run android_0,
            // android_1 and on without repeats.
            return new Thread(runnable, THREAD_NAME_PREFIX + counter++);
        }
    }
}
