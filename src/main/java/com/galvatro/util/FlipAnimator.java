/*
 * Turns one view from flat to edge-on in 150 ms, then hides it and turns the other in from the
 * opposite edge, so a flip is two halves.
 */
package com.galvatro.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * Flips between the selected and the unselected view of a row, like a card turned over.
 */
public final class FlipAnimator {

    private static final long HALF_FLIP_MILLIS = 150;

    private FlipAnimator() {
    }

    /**
     * @param showSelected true flips to the selected view, false back to the unselected one
     */
    public static void animateFlip(Context context, final View selectedView, final View unselectedView, boolean showSelected) {
        if (selectedView == null || unselectedView == null) {
            return;
        }
        final View from = showSelected ? unselectedView : selectedView;
        final View to = showSelected ? selectedView : unselectedView;
        // Distance scales with density, e.g. 24000 at density 3, so the perspective looks alike on
        // every screen.
        float distance = 8000 * (context != null ? context.getResources().getDisplayMetrics().density : 1f);
        from.setCameraDistance(distance);
        to.setCameraDistance(distance);
        ObjectAnimator out = ObjectAnimator.ofFloat(from, View.ROTATION_Y, 0f, 90f).setDuration(HALF_FLIP_MILLIS);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At 90° the view is edge-on, so the swap happens unseen; from is reset flat for
                // when it next shows.
                from.setVisibility(View.GONE);
                from.setRotationY(0f);
                to.setRotationY(-90f);
                to.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(to, View.ROTATION_Y, -90f, 0f).setDuration(HALF_FLIP_MILLIS).start();
            }
        });
        out.start();
    }
}
