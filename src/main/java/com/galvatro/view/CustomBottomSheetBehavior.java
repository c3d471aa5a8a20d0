/*
 * Passes both constructors straight to BottomSheetBehavior, so the sheet acts exactly as the
 * library behaviour does.
 */
package com.galvatro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour of the media player sheet.
 */
public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public CustomBottomSheetBehavior() {
        super();
    }

    /**
     * The constructor a layout's behaviour attribute needs when it inflates this class.
     */
    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
