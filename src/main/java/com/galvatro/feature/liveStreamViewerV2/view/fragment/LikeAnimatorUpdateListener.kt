package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.widget.ImageView
import android.widget.RelativeLayout
import com.galvatro.util.LikeAnimationHelper

/**
 * Moves a like icon along a path and detaches it from the helper partway through.
 */
class LikeAnimatorUpdateListener(
    private val measure: PathMeasure,
    private val view: ImageView,
    private val helper: LikeAnimationHelper?
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * This array is reused on every frame and holds the x and y from getPosTan.
     */
    var pathPosition: FloatArray = FloatArray(2)

    /**
     * Moves the image view along the path for the current animated fraction.
     * Also removes the image view from its parent once the fraction passes 0.5
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val totalDuration = valueAnimator.duration
        val fraction = valueAnimator.animatedFraction
        // The fraction is mapped to a distance along the path. For a path of length 200, a
        // fraction of 0.25 places the view at distance 50.
        measure.getPosTan(fraction * measure.length, pathPosition, null)
        view.x = pathPosition[0]
        view.y = pathPosition[1]

        // The view is removed only when the helper is a RelativeLayout; otherwise it stays
        // attached.
        if (fraction > 0.5) {
            when (helper) {
                is RelativeLayout -> helper.removeView(view)
            }

        }
    }
}
