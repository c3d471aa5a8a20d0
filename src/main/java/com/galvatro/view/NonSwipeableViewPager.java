/*
 * A ViewPager whose swipe paging can be switched off. With pagingEnabled false, both touch
 * handlers return false without reaching ViewPager, so drags neither move pages nor take touches
 * away from child views.
 */
package com.galvatro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.galvatro.data.constant.EdDataConstant;

import timber.log.Timber;

public class NonSwipeableViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // When paging is disabled, the && stops before super is called. An exception from
            // super is logged and treated as not intercepting.
            return this.pagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            if(EdDataConstant.enableFlag) {
                Timber.e(" Exception Caught in onInterceptTouchEvent " + e.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return this.pagingEnabled && super.onTouchEvent(ev);
        } catch (Exception e) {
            if(EdDataConstant.enableFlag) {
                Timber.e(" Exception Caught in onTouchEvent " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Takes effect from the next touch event. pagingEnabled is also public and can be set
     * directly.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
