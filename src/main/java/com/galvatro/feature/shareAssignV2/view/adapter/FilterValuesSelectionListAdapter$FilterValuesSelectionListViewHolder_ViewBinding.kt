/*
 * Fills the filter-value row holder's three views and loads the theme icon colour and the
 * unselected and selected checkbox drawables from the row's context. The adapter later swaps these
 * drawables on the icon to show whether a value is chosen. unbind only clears the holder
 * reference.
 */
package com.galvatro.feature.shareAssignV2.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class `FilterValuesSelectionListAdapter$FilterValuesSelectionListViewHolder_ViewBinding` @UiThread constructor(target: FilterValuesSelectionListAdapter.FilterValuesSelectionListViewHolder, view: View) : Unbinder {
    private var target: FilterValuesSelectionListAdapter.FilterValuesSelectionListViewHolder? = null

    init {
        this.target = target
        target.mClContainer = Utils.findRequiredViewAsType(view, R.id.cl_topicSelectionList_topicContainer,
                "field 'mClContainer'", ConstraintLayout::class.java)
        target.mTvSkillName = Utils.findRequiredViewAsType(view, R.id.tv_topicSelectionList_topicName,
                "field 'mTvSkillName'", AppCompatTextView::class.java)
        target.mIvSelectionIcon = Utils.findRequiredViewAsType(view, R.id.iv_topicSelectionList_selectIcon,
                "field 'mIvSelectionIcon'", AppCompatImageView::class.java)
        // Resources are resolved against the row view's own context, so they follow that view's
        // theme.
        val context = view.context
        target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor)
        // The !! turns a null result from getDrawable into a NullPointerException here, rather
        // than leaving the lateinit field unset.
        target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unselected)!!
        target.mAddedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected)!!
    }

    override fun unbind() {
        // Calling unbind twice throws, because target is already null after the first call.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
