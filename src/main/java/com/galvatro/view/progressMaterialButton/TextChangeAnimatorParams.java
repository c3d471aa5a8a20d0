package com.galvatro.view.progressMaterialButton;

/**
 * How a button's text fades in after it changes: to the button's current text colour, or (with
 * useCurrentTextColor false) to textColor.
 */
public class TextChangeAnimatorParams {

    private int textColor;
    private boolean useCurrentTextColor = true;
    private long fadeInMillis = 150;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean getUseCurrentTextColor() {
        return useCurrentTextColor;
    }

    public void setUseCurrentTextColor(boolean useCurrentTextColor) {
        this.useCurrentTextColor = useCurrentTextColor;
    }

    public long getFadeInMillis() {
        return fadeInMillis;
    }
}
