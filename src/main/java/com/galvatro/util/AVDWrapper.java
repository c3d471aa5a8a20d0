package com.galvatro.util;

import android.graphics.drawable.Animatable;
import android.os.Handler;

/**
 * Runs an animated drawable for a known duration and reports its start and its end (animated
 * vector drawables report neither on older platforms).
 */
public class AVDWrapper {

    public interface Callback {
        void onStart();

        void onEnd();
    }

    private final Animatable animatable;
    private final Handler handler;
    private final Callback callback;
    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onEnd();
            }
        }
    };

    public AVDWrapper(Animatable animatable, Handler handler, Callback callback) {
        this.animatable = animatable;
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * Starts the animation; onEnd follows after the duration in milliseconds.
     */
    public void start(long duration) {
        if (animatable != null) {
            animatable.start();
        }
        if (callback != null) {
            callback.onStart();
        }
        handler.removeCallbacks(endRunnable);
        handler.postDelayed(endRunnable, duration);
    }
}
