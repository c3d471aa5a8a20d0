/*
 * Grows a view's layout height linearly from zero toward startHeight, then switches it to
 * WRAP_CONTENT on the final frame so the content sets the size.
 */
package com.galvatro.feature.shareassign.view.fragment

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation(private val view: View, private val startHeight: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Example: startHeight 200 at time 0.5 gives a height of 100.
        view.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (startHeight * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }

}
