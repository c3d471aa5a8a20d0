package com.galvatro;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.executor.PostExecutionThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * A specialization of {@link PostExecutionThread} that uses the
 * main Android thread.
 */
@Singleton
public class UIThread implements PostExecutionThread {

    /**
     * Constructor
     */
    @Inject
    public UIThread() {
    }

    /**
     * getScheduler returns the Scheduler that will execute an action on the main thread.
     *
     * @return a {@link rx.Scheduler} on which an action will be executed.
     */
    @Override
    public Scheduler getScheduler() {

        // The same main-thread scheduler is returned either way; the flag only gates the trace
        // call.
        if (EdDataConstant.enableFlag) {
            Timber.d("called getScheduler!");
        }

        //for android
        return AndroidSchedulers.mainThread();

    }
}
