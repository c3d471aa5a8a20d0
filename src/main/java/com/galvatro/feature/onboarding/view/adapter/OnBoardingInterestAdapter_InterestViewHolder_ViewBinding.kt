/*
 * Binds an InterestViewHolder to its item view. The constructor looks up the required text view
 * and loads the selected and unselected drawables from the view's context, and unbind clears the
 * text view reference.
 */
package com.galvatro.feature.onboarding.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

// Class name must match the binary name ButterKnife looks up for the nested view holder.
class `OnBoardingInterestAdapter$InterestViewHolder_ViewBinding` @UiThread constructor(
    target: OnBoardingInterestAdapter.InterestViewHolder,
    source: View
) : Unbinder {
    private var target: OnBoardingInterestAdapter.InterestViewHolder?

    init {
        this.target = target

        // Throws an error naming the quoted field when the id is missing or the view is not an
        // AppCompatTextView.
        target.mInterestTextView = Utils.findRequiredViewAsType(
            source,
            R.id.interest_text_view,
            "field 'mInterestTextView'",
            AppCompatTextView::class.java
        )

        val context = source.context
        // A null drawable leaves that lateinit field unset, so any later read of it throws.
        ContextCompat.getDrawable(context, R.drawable.onboarding_interest_selected)
            ?.let { target.mInterestSelectedBackground = it }
        ContextCompat.getDrawable(context, R.drawable.onboarding_interest_unselected)
            ?.let { target.mInterestUnSelectedBackground = it }
    }

    override fun unbind() {
        // A second unbind throws, because the first one nulls target; the drawable fields are left
        // as they are.
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.mInterestTextView = null
    }

}
