/*
 * Shrinks a view's layout height linearly from startHeight toward zero while the animation runs,
 * then hides the view with GONE on the final frame.
 */
package com.galvatro.feature.shareassign.view.fragment

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation(private val view: View, private val startHeight: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            val layoutParams = view.layoutParams
            // Example: startHeight 200 at time 0.25 gives 200 - 50 = 150.
            layoutParams.height = startHeight - (startHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
