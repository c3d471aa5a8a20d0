package com.galvatro.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

/**
 * Colour state lists in the organization's colours for chips, check boxes, radio buttons, edit
 * fields and buttons.
 */
public final class CompatUtils {

    private static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};
    private static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    private static final int[] STATE_ACTIVATED = new int[]{android.R.attr.state_activated};
    private static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
    private static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};
    private static final int[] STATE_DEFAULT = new int[]{};
    private static final float BUTTON_STROKE_DP = 1f;

    private CompatUtils() {
    }

    /**
     * checkedColor while checked, selected or activated (a chosen chip or option), defaultColor
     * otherwise.
     */
    public static ColorStateList createColorStateList(int checkedColor, int defaultColor) {
        return new ColorStateList(
                new int[][]{STATE_CHECKED, STATE_SELECTED, STATE_ACTIVATED, STATE_DEFAULT},
                new int[]{checkedColor, checkedColor, checkedColor, defaultColor});
    }

    /**
     * Tints the check box or radio button: checkedColor when checked, uncheckedColor otherwise.
     */
    public static void setButtonTint(int checkedColor, int uncheckedColor, CompoundButton button) {
        if (button != null) {
            CompoundButtonCompat.setButtonTintList(button, createColorStateList(checkedColor, uncheckedColor));
        }
    }

    /**
     * The edit field's underline and cursor handles: focusedColor while focused, defaultColor
     * otherwise.
     */
    public static void tintEditText(int focusedColor, int defaultColor, EditText editText) {
        if (editText != null) {
            ViewCompat.setBackgroundTintList(editText, new ColorStateList(
                    new int[][]{STATE_FOCUSED, STATE_DEFAULT}, new int[]{focusedColor, defaultColor}));
        }
    }

    public static void setBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * A button's fill and outline from two lists made by createColorStateList: their checked colour
     * while the button is enabled, their default colour while it is disabled.
     */
    public static void setButtonColors(Context context, View button, ColorStateList background, ColorStateList stroke) {
        if (button == null || background == null) {
            return;
        }
        ViewCompat.setBackgroundTintList(button, toEnabledStateList(background));
        Drawable drawable = button.getBackground();
        if (stroke != null && context != null && drawable instanceof GradientDrawable) {
            int width = Math.round(BUTTON_STROKE_DP * context.getResources().getDisplayMetrics().density);
            ((GradientDrawable) drawable.mutate()).setStroke(width, toEnabledStateList(stroke));
        }
    }

    private static ColorStateList toEnabledStateList(ColorStateList colors) {
        int enabledColor = colors.getColorForState(STATE_CHECKED, colors.getDefaultColor());
        return new ColorStateList(new int[][]{STATE_DISABLED, STATE_DEFAULT},
                new int[]{colors.getDefaultColor(), enabledColor});
    }
}
