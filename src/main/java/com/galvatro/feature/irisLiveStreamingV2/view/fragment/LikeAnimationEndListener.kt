/*
 * Removes the animated like image through its helper once the animation finishes; nothing happens
 * when no helper was given.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

import com.galvatro.util.LikeAnimationHelper

class LikeAnimationEndListener(
    private val helper: LikeAnimationHelper?,
    private val view: ImageView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        helper?.removeView(view)
    }
}
