/*
 * Static factories that return configured but unstarted animators for fading, for scaling along
 * one axis, and for a circular reveal. The caller starts them and can combine them.
 */
package GarroNia.OPEN_BRACE;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

public class ViewAnimators {

    @NonNull
    public static Animator fadeAnimator(@NonNull View v, float begin, float end, int duration) {
        // Animates the view's "alpha" property from begin to end, where 0 is transparent and 1 is
        // opaque.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", begin, end);
        animator.setDuration(duration);

        return animator;
    }

    @NonNull
    public static Animator scaleXAnimator(@NonNull View v, int pivotX, int pivotY, float start, float scale, int duration) {

        // The pivot is set on the view when the animator is built, not when it starts, so it also
        // applies to any later scaling of that view.
        v.setPivotX(pivotX);
        v.setPivotY(pivotY);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "scaleX", start, scale);
        animator.setDuration(duration);

        return animator;
    }

    /**
     * createCircularReveal exists only from Lollipop on; the annotation does not add a version
     * check, so callers must do it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    public static Animator circularRevealAnimator(@NonNull View v, int centerX, int centerY, int startRadius, int endRadius, int duration) {
        Animator animator = ViewAnimationUtils.createCircularReveal(v, centerX, centerY, startRadius, endRadius);
        animator.setDuration(duration);
        return animator;
    }

    @NonNull
    public static Animator scaleYAnimator(@NonNull View v, int pivotX, int pivotY, float start, float scale, int duration) {

        v.setPivotX(pivotX);
        v.setPivotY(pivotY);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "scaleY", start, scale);
        animator.setDuration(duration);

        return animator;
    }
}
