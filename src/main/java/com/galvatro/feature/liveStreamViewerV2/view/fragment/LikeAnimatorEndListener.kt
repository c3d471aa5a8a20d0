package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.kotlinExtensions.isNotNull

class LikeAnimatorEndListener(
    private val helper: LikeAnimationHelper?,
    private val view: ImageView
) : AnimatorListenerAdapter() {
    /**
     * This method will remove the image view from its parent when the animation ends.
     */
    override fun onAnimationEnd(animation: Animator) {
        // The view is removed only when the helper is a RelativeLayout. The update listener may
        // already have removed it after the halfway point.
        if (helper.isNotNull()) {
            when (helper) {
                is RelativeLayout -> helper.removeView(view)
            }

        }
    }
}
