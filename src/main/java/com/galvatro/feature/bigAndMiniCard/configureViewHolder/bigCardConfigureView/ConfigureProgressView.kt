/*
 * Shows the big card's progress layout with an indeterminate bar tinted in the organization
 * colour.
 */
package com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView

import android.content.Context
import android.graphics.PorterDuff
import android.view.View

import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder

class ConfigureProgressView(context : Context?) {

    private val context:Context? = context

    fun bindProgress(bigCardProgressViewHolder: BigCardProgressViewHolder, orgColorCode: Int) {
        bigCardProgressViewHolder.mProgressViewLayout.setVisibility(View.VISIBLE)
        bigCardProgressViewHolder.mProgressBar.setIndeterminate(true)
        // SRC_IN keeps the drawable's shape and alpha but replaces its colour with orgColorCode.
        bigCardProgressViewHolder.mProgressBar.getIndeterminateDrawable().setColorFilter(orgColorCode, PorterDuff.Mode.SRC_IN)
    }
}
