// Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar is not served): a plain view that
// keeps the rating, the indicator flag and the colours it is given. It draws no stars.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps the rating and colours but draws no stars and ignores touch, unlike the library's bar,
 * which paints its stars and lets the user rate.
 */
public class SimpleRatingBar extends View {
    private float rating;
    private boolean indicator;
    private int borderColor;
    private int pressedBorderColor;
    private int fillColor;

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public int getPressedBorderColor() {
        return pressedBorderColor;
    }

    public void setPressedBorderColor(int pressedBorderColor) {
        this.pressedBorderColor = pressedBorderColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }
}
