package com.galvatro.util;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

/**
 * A spring for press feedback (buttons that shrink while held and spring back): its value 0..1 is
 * mapped into a range (such as a scale) and handed to the listener on each frame.
 */
public class ReboundAnimationUtil {

    private final Spring spring = SpringSystem.create().createSpring();

    /**
     * Maps the spring's value from fromLow..fromHigh to toLow..toHigh for the listener, e.g.
     * (0, 1, 1, 0.8) gives a scale of 1 at rest and 0.8 when pressed.
     */
    public void setUpSpring(final double fromLow, final double fromHigh, final double toLow, final double toHigh,
                            final OnSpringUpdate listener) {
        spring.removeAllListeners();
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring updatedSpring) {
                if (listener != null) {
                    listener.onSpringUpdate(SpringUtil.mapValueFromRangeToRange(
                            updatedSpring.getCurrentValue(), fromLow, fromHigh, toLow, toHigh));
                }
            }
        });
    }

    /**
     * The spring to move (setEndValue(1) on press, 0 on release).
     */
    public Spring getSpring() {
        return spring;
    }
}
