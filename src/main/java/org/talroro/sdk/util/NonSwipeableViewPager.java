package org.talroro.sdk.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import timber.log.Timber;

/**
 * A custom widget designed to prevent swiping between pages
 */

public class NonSwipeableViewPager extends ViewPager {

    // true if we can switch pages by swiping, false if not.
    private boolean pagingEnabled = true;


    /**
     * Only the XML inflation constructor exists.
     */
    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging disabled, both touch methods return false, so no swipe moves the page.
        // Exceptions thrown by ViewPager are caught and treated as not handled.
        try {
            if (pagingEnabled)
                return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            if (CommonUtil.debugMode) Timber.e(" Exception Caught in onInterceptTouchEvent " + e.getMessage());
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (pagingEnabled)
                return super.onTouchEvent(ev);
        } catch (Exception e) {
            if (CommonUtil.debugMode) Timber.e(" Exception Caught in onTouchEvent " + e.getMessage());
        }

        return false;
    }

    //Disable setCurrentItem smooth scroll switching
    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument form jumps directly; setCurrentItem(item, true) still scrolls
        // smoothly.
        super.setCurrentItem(item, false);
    }


    // call this method to enable or disable swiping
    public void setPagingEnabled(boolean isEnabled) {
        pagingEnabled = isEnabled;
    }

}
