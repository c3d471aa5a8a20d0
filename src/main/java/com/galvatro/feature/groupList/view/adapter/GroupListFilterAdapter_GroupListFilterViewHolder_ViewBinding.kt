/*
 * Connects the three views of the filter row layout to the view holder's fields. The constructor
 * looks up each view by id and assigns it, and the lookup fails if a view is missing or has
 * another type. `unbind` sets the fields back to null and drops the holder reference, so it can
 * run only once.
 */
package com.galvatro.feature.groupList.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

/**
 * Binds the views of the filter item layout to the view holder's fields.
 **/
class `GroupListFilterAdapter$GroupListFilterViewHolder_ViewBinding` @UiThread constructor(target: GroupListFilterAdapter.GroupListFilterViewHolder, source: View) :
    Unbinder {
    /**
     * Null once `unbind` has run; this is how a second call is detected.
     */
    private var target: GroupListFilterAdapter.GroupListFilterViewHolder?

    init {
        this.target = target
        // The quoted field description is used only in the error raised when the view cannot be
        // found.
        target.mConstraintLayoutParent = Utils.findRequiredViewAsType(
            source,
            R.id.cl_itemSimple_parent,
            "field 'mConstraintLayoutParent'",
            ConstraintLayout::class.java
        )
        target.mTextViewTitle = Utils.findRequiredViewAsType(
            source,
            R.id.tv_itemSimple_title,
            "field 'mTextViewTitle'",
            AppCompatTextView::class.java
        )
        target.mImageViewCheck = Utils.findRequiredViewAsType(
            source,
            R.id.iv_itemSimple_icon,
            "field 'mImageViewCheck'",
            AppCompatImageView::class.java
        )

    }

    /**
     * A second call throws `IllegalStateException`, because the first call set the target to null.
     */
    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // Clearing the fields releases the holder's references to the row's views.
        target.mConstraintLayoutParent = null
        target.mTextViewTitle = null
        target.mImageViewCheck = null
    }
}
