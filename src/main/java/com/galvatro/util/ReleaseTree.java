package com.galvatro.util;

import android.util.Log;

import com.newrelic.agent.android.NewRelic;

import timber.log.Timber;

/**
 * Timber tree for release builds: debug, verbose and info calls are dropped; warnings and errors
 * go to the system log, and an error's exception is also handed to New Relic as a handled
 * exception.
 */
public class ReleaseTree extends Timber.Tree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable throwable) {
        if (!isLoggable(tag, priority)) {
            return;
        }
        Log.println(priority, tag != null ? tag : "GalvaTro", message);
        if (priority >= Log.ERROR && throwable instanceof Exception) {
            NewRelic.recordHandledException((Exception) throwable);
        }
    }
}
