// Stand-in for ExoPlayer 2's DefaultTimeBar (not served): a plain view that keeps its colours.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stores the colours but draws nothing, unlike ExoPlayer's time bar, which paints with them.
 */
public class DefaultTimeBar extends View {
    private int playedColor;
    private int unplayedColor;
    private int scrubberColor;

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayedColor(int playedColor) {
        this.playedColor = playedColor;
        invalidate();
    }

    public void setUnplayedColor(int unplayedColor) {
        this.unplayedColor = unplayedColor;
        invalidate();
    }

    public void setScrubberColor(int scrubberColor) {
        this.scrubberColor = scrubberColor;
        invalidate();
    }
}
