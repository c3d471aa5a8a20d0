package org.talroro.sdk.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} which facilitates the ability to intercept touch events before there is a
 * chance for the child views to handle it.
 */

public class InterceptTouchFrameLayout extends FrameLayout {

    /**
     * One shared no-op listener, so touchListener is never null.
     */
    private static final OnTouchInterceptListener defaultListener = new NoOpTouchListener();

    private boolean disallowIntercept;
    private OnTouchInterceptListener touchListener = defaultListener;

    public InterceptTouchFrameLayout(Context context) {
        super(context);
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public InterceptTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            disallowIntercept = false;
        }
        // The listener sees every event, even while a child has disallowed interception, but its
        // answer takes effect only when interception is allowed. Otherwise the FrameLayout
        // decides.
        return (touchListener.handleInterceptTouchEvent(this, motionEvent, disallowIntercept)
                && !disallowIntercept) || super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return touchListener.handleTouchEvent(this, motionEvent) || super.onTouchEvent(motionEvent);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // Forwards to the parent and keeps the flag here instead of calling super. getParent()
        // must not be null, so call this only while attached. The flag stays set until a child
        // calls again with false or a new gesture starts.
        getParent().requestDisallowInterceptTouchEvent(b);
        this.disallowIntercept = b;
    }

    public void setOnInterceptTouchEventListener(OnTouchInterceptListener listener) {
        // null restores the no-op listener.
        this.touchListener = listener == null ? defaultListener : listener;
    }

    /**
     * Listener which abstracts away the methods that intercept touch FrameLayouts.
     */
    public interface OnTouchInterceptListener {
        /**
         * Same as {@link View#onTouchEvent(MotionEvent)}
         */
        boolean handleTouchEvent(InterceptTouchFrameLayout view,
                                 MotionEvent motionEvent);

        boolean handleInterceptTouchEvent(InterceptTouchFrameLayout view,
                                          MotionEvent motionEvent, boolean disallowIntercept);
    }

    public static final class NoOpTouchListener implements OnTouchInterceptListener {

        /**
         * Private, so the shared default is the only instance.
         */
        private NoOpTouchListener() {
        }

        @Override
        public boolean handleTouchEvent(InterceptTouchFrameLayout self, MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean handleInterceptTouchEvent(InterceptTouchFrameLayout self,
                                                 MotionEvent motionEvent, boolean disallowIntercept) {
            return false;
        }
    }
}
