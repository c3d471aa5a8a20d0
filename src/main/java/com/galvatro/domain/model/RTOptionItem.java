package com.galvatro.domain.model;

import android.graphics.drawable.Drawable;

/**
 * One button of the rich-text option bar: its action, whether it is on, its icon (and the icon
 * shown while on, if any), and whether a separator follows it.
 */
public class RTOptionItem {
    public RTActionEnum action;
    public boolean isSelected;
    public Drawable drawable;
    public Drawable selectedDrawable;
    public boolean hasSeparator;

    public RTOptionItem(RTActionEnum action, boolean isSelected, Drawable drawable, Drawable selectedDrawable, boolean hasSeparator) {
        this.action = action;
        this.isSelected = isSelected;
        this.drawable = drawable;
        this.selectedDrawable = selectedDrawable;
        this.hasSeparator = hasSeparator;
    }
}
