/*
 * Binds the three row views of a topic selection holder by looking each ID up in the item view and
 * casting it, then releases the holder on unbind. The constructor must run before any of the
 * holder's lateinit view fields are read, and a second unbind call fails.
 */
package com.galvatro.feature.onboardingPicasso.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

// ButterKnife looks this binding up by the holder's binary class name
class `SkillsSelectionListAdapterV5$TopicSelectionListV2ViewHolder_ViewBinding` : Unbinder {
    private var target: SkillsSelectionListAdapterV5.TopicSelectionListV2ViewHolder? = null

    @UiThread
    constructor(target: SkillsSelectionListAdapterV5.TopicSelectionListV2ViewHolder, view: View) {
        this.target = target
        // Throws if the ID is missing or the view has another type, and the quoted field name goes
        // into that error message.
        target.mClContainer = Utils.findRequiredViewAsType(view, R.id.cl_topicSelectionList_topicContainer, "field 'mClContainer'", ConstraintLayout::class.java)
        target.mTvTopicName = Utils.findRequiredViewAsType(view, R.id.tv_topicSelectionList_topicName, "field 'mTvTopicName'", AppCompatTextView::class.java)
        target.mIvSelectionIcon = Utils.findRequiredViewAsType(view, R.id.iv_topicSelectionList_selectIcon, "field 'mIvSelectionIcon'", AppCompatImageView::class.java)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        // The holder's lateinit view fields cannot be reset to null from Kotlin
        this.target = null
    }
}
