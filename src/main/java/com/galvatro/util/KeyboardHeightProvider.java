/*
 * Keeps a zero-width, full-height popup window over the activity that resizes with the soft
 * keyboard. On each layout pass of that popup it subtracts the bottom of the visible frame from
 * the screen height and tells the observer when the result changes. start must run after the
 * activity's window is attached, and only changes seen after an observer is set are delivered.
 */
package com.galvatro.util;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard: an invisible full-height popup resizes with the keyboard, and the
 * covered height is reported to the observer whenever it changes.
 */
public class KeyboardHeightProvider extends PopupWindow {

    public interface KeyboardHeightObserver {
        /**
         * @param height      the keyboard's height in pixels (0 when closed)
         * @param orientation Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE
         */
        void onKeyboardHeightChanged(int height, int orientation);
    }

    private final Activity activity;
    private final View popupView;
    private KeyboardHeightObserver observer;
    /**
     * Starts at -1 so the first measurement, even 0, differs from it and is reported.
     */
    private int lastHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new LinearLayout(activity);
        setContentView(popupView);
        // Adjust-resize makes this popup's window shrink when the keyboard opens, which is what
        // moves the visible frame's bottom up.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width with full height keeps the popup invisible and out of the way of touches
        // while still spanning the screen vertically.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                handleLayoutChange();
            }
        });
    }

    /**
     * Starts measuring; the activity's window must be attached.
     */
    public void start() {
        View parent = activity.findViewById(android.R.id.content);
        // Without a window token the popup cannot be attached, so start then does nothing; a
        // second call while it is showing is also ignored.
        if (!isShowing() && parent != null && parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void handleLayoutChange() {
        Rect visible = new Rect();
        popupView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Example: a 2000 px screen with the visible bottom at 1200 gives 800; a bottom below the
        // screen height clamps to 0.
        int keyboardHeight = Math.max(0, screenHeight - visible.bottom);
        // With no observer lastHeight is left unchanged, so the next change after one is set is
        // still delivered.
        if (keyboardHeight != lastHeight && observer != null) {
            lastHeight = keyboardHeight;
            observer.onKeyboardHeightChanged(keyboardHeight, activity.getResources().getConfiguration().orientation);
        }
    }
}
