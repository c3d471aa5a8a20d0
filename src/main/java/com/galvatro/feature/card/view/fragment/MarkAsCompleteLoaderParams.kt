/*
 * Supplies loader settings for a progress button as a function object, so an instance can be
 * passed wherever a (ProgressParams) -> Unit is expected; each call sets the requesting label, the
 * given color, the fragment's radius and no gravity.
 */
package com.galvatro.feature.card.view.fragment

import android.view.Gravity
import com.galvatro.R
import com.galvatro.view.progressMaterialButton.ProgressParams

class MarkAsCompleteLoaderParams constructor(
    private val progressColor: Int,
    private val fragment: CardContentRatingContainerFragment
) : (ProgressParams) -> Unit {

    override fun invoke(progressParams: ProgressParams) {
        applyLoaderParams(progressParams)
    }

    private fun applyLoaderParams(progressParams: ProgressParams) {
        progressParams.setButtonTextRes(R.string.requesting_label)
        progressParams.setProgressColor(progressColor)
        // The radius is read from the fragment on each call, so it reflects its value at that
        // moment.
        progressParams.setProgressRadiusPx(fragment.mMaterialButtonProgressRadius)
        progressParams.setGravity(Gravity.NO_GRAVITY)
    }
}
