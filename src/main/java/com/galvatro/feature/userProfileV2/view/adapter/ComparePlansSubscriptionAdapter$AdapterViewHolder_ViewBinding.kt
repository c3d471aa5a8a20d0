/*
 * Looks up the five item views by id and stores them in the view holder's fields, then loads the
 * colours, the one dimension, the drawable, both integers and the label string from the view's
 * resources. All of this happens in the constructor. Unbind drops only the view references and
 * works once; a second call throws.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.view.View
import android.widget.LinearLayout

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `ComparePlansSubscriptionAdapter$AdapterViewHolder_ViewBinding` @UiThread constructor(target:ComparePlansSubscriptionAdapter.AdapterViewHolder,view:View):Unbinder{

    private var target:ComparePlansSubscriptionAdapter.AdapterViewHolder? = target

    init {
        // findRequiredViewAsType throws if the layout has no view with this id, or if the view is
        // of another type, so the layout must hold all five ids.
        target.mParentItemView = Utils.findRequiredViewAsType(view,
            R.id.parent_item_view, "field 'mParentItemView'", LinearLayout::class.java)
        target.mCardTitle = Utils.findRequiredViewAsType(view,
            R.id.card_title, "field 'mCardTitle'", CardView::class.java)
        target.mTvTitle = Utils.findRequiredViewAsType(view,
            R.id.tv_title, "field 'mTvTitle'", AppCompatTextView::class.java)
        target.mTvPrice = Utils.findRequiredViewAsType(view,
            R.id.tv_price, "field 'mTvPrice'", AppCompatTextView::class.java)
        target.mTvDuration = Utils.findRequiredViewAsType(view,
            R.id.tv_duration, "field 'mTvDuration'", AppCompatTextView::class.java)

        // Resources come from the inflated view's context, so colours and the drawable resolve
        // against that context's theme.
        val context = view.context
        val resources = context.resources
        target.mPrimaryTextColor = ContextCompat.getColor(context,R.color.text_primary_v2)
        target.mContentAnalyticsBackgroundColor = ContextCompat.getColor(context,R.color.content_analytics_background_color)
        target.mBorderColor = ContextCompat.getColor(context,R.color.border_color)
        target.mDisableStateGreyColor = ContextCompat.getColor(context,R.color.disable_state_grey)
        target.mWhiteColor = ContextCompat.getColor(context,R.color.white)
        target.mBlackColor = ContextCompat.getColor(context,R.color.black)
        target.mDimen1Dp = resources.getDimensionPixelSize(R.dimen.dimen_1dp)
        target.mSubscriptionBorderViewDrawable = ContextCompat.getDrawable(context,R.drawable.compare_plan_background_item)
        target.mInteger12 = resources.getInteger(R.integer.integer_12)
        target.mInteger14 = resources.getInteger(R.integer.integer_14)
        target.mPerLabel = resources.getString(R.string.per_label)
    }

    override fun unbind() {
        // The stored target is nulled before the fields are cleared, so any later unbind fails at
        // this check.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // Only the view references are released; colours, the dimension, the integers, the
        // drawable and the label keep their values.
        target.mParentItemView = null
        target.mCardTitle = null
        target.mTvTitle = null
        target.mTvPrice = null
        target.mTvDuration = null
    }
    
}
