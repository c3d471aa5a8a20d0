package com.galvatro.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The screens' own snack bar (a container in their layout): the message with its animation, shown
 * for a few seconds above an optional anchor view (such as a media bottom sheet). One is shown at
 * a time; showing another or dismiss() hides the current one.
 */
public final class CustomSnackBarUtil {

    private static final long SHOW_MILLIS = 3000;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static View currentContainer;
    private static final Runnable hideRunnable = CustomSnackBarUtil::dismiss;

    private CustomSnackBarUtil() {
    }

    public static void showCustomSnackBar(String message, View container, TextView messageView,
                                          LottieAnimationView animationView, TextView negativeView,
                                          TextView positiveView, Context context, View anchorView) {
        if (container == null || message == null || message.isEmpty()) {
            return;
        }
        dismiss();
        if (messageView != null) {
            messageView.setText(message);
        }
        if (negativeView != null) {
            negativeView.setVisibility(View.GONE);
        }
        if (positiveView != null) {
            positiveView.setVisibility(View.GONE);
        }
        container.setTranslationY(anchorView != null && anchorView.getVisibility() == View.VISIBLE
                ? -anchorView.getHeight() : 0f);
        container.setVisibility(View.VISIBLE);
        if (animationView != null) {
            animationView.playAnimation();
        }
        currentContainer = container;
        handler.postDelayed(hideRunnable, SHOW_MILLIS);
    }

    public static void showCustomSnackBar(String message, View container, TextView messageView,
                                          LottieAnimationView animationView, TextView negativeView,
                                          TextView positiveView, Context context) {
        showCustomSnackBar(message, container, messageView, animationView, negativeView, positiveView, context, null);
    }

    /**
     * Hides the snack bar now and drops its pending hide.
     */
    public static void dismiss() {
        handler.removeCallbacks(hideRunnable);
        if (currentContainer != null) {
            currentContainer.setVisibility(View.GONE);
            currentContainer = null;
        }
    }
}
