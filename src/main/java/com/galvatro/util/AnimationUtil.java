package com.galvatro.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Small view animations: height or vertical offset changes, and popups closed with their exit
 * animation.
 */
public final class AnimationUtil {

    private AnimationUtil() {
    }

    /**
     * Animates the view's height (animateHeight true) or its vertical offset (false) from one value
     * to the other, in pixels over the duration in milliseconds.
     */
    public static void animateHeight(final View view, int from, int to, long duration, final boolean animateHeight,
                                     Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (animateHeight) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = value;
                view.setLayoutParams(params);
            } else {
                view.setTranslationY(value);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Moves the view to the vertical offset, at once for a zero duration.
     */
    public static void translateY(View view, float translationY, long duration) {
        if (view == null) {
            return;
        }
        if (duration <= 0) {
            view.setTranslationY(translationY);
        } else {
            view.animate().translationY(translationY).setDuration(duration).start();
        }
    }

    /**
     * Closes the popup (with its window's exit animation) when it is showing.
     */
    public static void dismissPopup(View anchor, PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
