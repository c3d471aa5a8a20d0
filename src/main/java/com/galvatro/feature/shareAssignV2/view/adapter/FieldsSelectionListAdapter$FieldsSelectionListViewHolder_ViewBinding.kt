/*
 * Binds the three views of a fields-selection row holder by resource id and stores them on that
 * holder, which reads them when its row is bound. unbind only drops the reference to the holder.
 */
package com.galvatro.feature.shareAssignV2.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class `FieldsSelectionListAdapter$FieldsSelectionListViewHolder_ViewBinding` @UiThread constructor(target: FieldsSelectionListAdapter.FieldsSelectionListViewHolder, view: View) : Unbinder {
    private var target: FieldsSelectionListAdapter.FieldsSelectionListViewHolder? = null

    init {
        this.target = target
        // Utils.findRequiredViewAsType throws, naming the quoted field, when the row layout lacks
        // this id or the view there is not a ConstraintLayout.
        target.mClContainer = Utils.findRequiredViewAsType(view, R.id.cl_topicSelectionList_topicContainer, "field 'mClContainer'", ConstraintLayout::class.java)
        target.mTvTopicName = Utils.findRequiredViewAsType(view, R.id.tv_topicSelectionList_topicName, "field 'mTvTopicName'", AppCompatTextView::class.java)
        target.mIvSelectionIcon = Utils.findRequiredViewAsType(view, R.id.iv_topicSelectionList_selectIcon, "field 'mIvSelectionIcon'", AppCompatImageView::class.java)
    }

    override fun unbind() {
        // A second call to unbind finds target already null and throws IllegalStateException.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
