/*
 * Fills the row holder's fields from an inflated row, in the form ButterKnife looks up by class
 * name. The constructor finds the container and title views by id with type checks and resolves
 * the primary text colour. unbind then clears the view references and the target. A second call to
 * unbind throws.
 */
package com.galvatro.feature.contentAnalytics.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatTextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

// ButterKnife looks this class up by the binary name of the view holder plus "_ViewBinding".
class `ContentAnalyticsAdapterV2$ContentAnalyticsAdapterV2ViewHolder_ViewBinding` @UiThread constructor(
    target: ContentAnalyticsAdapterV2.ContentAnalyticsAdapterV2ViewHolder,
    view: View
) : Unbinder {

    private var target: ContentAnalyticsAdapterV2.ContentAnalyticsAdapterV2ViewHolder? = target

    init {
        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type, so a layout mismatch fails at holder creation.
        this.target!!.mContainer = Utils.findRequiredViewAsType(
            view,
            R.id.cl_pathJourneyAnalytics_container,
            "field 'mContainer'",
            ConstraintLayout::class.java
        )
        this.target!!.mCardTitle =
            Utils.findRequiredViewAsType(
                view, R.id.tv_pathJourneyAnalytics_title, "field 'mCardTitle'", AppCompatTextView::class.java
            )
        this.target!!.mPrimaryTextColor = ContextCompat.getColor(view.context, R.color.text_primary_v2)

    }

    override fun unbind() {
        // Clearing target makes any second unbind fail here rather than quietly doing nothing; the
        // colour field is an Int and is left unchanged.
        val bindSlideViewHolder = target ?: throw IllegalStateException("Bindings already cleared.")
        target = null
        bindSlideViewHolder.mContainer = null
        bindSlideViewHolder.mCardTitle = null
    }
}
