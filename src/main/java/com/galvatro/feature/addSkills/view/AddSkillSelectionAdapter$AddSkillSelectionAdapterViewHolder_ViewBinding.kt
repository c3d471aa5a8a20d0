/*
 * Binds an AddSkillSelectionAdapterViewHolder to its row view. The constructor finds the
 * container, name text and selection icon by id, and loads the theme icon colour and both checkbox
 * drawables from the row's context. unbind() works once: it drops the held holder and nulls the
 * three view fields, leaving the colour and drawables set. ButterKnife.bind looks this class up by
 * the holder's binary name plus _ViewBinding, which the backticked name matches.
 */
package com.galvatro.feature.addSkills.view

import android.view.View
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

class `AddSkillSelectionAdapter$AddSkillSelectionAdapterViewHolder_ViewBinding` @UiThread constructor(target: AddSkillSelectionAdapter.AddSkillSelectionAdapterViewHolder, source: View) : Unbinder {

    private var target: AddSkillSelectionAdapter.AddSkillSelectionAdapterViewHolder? = target

    init {
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type.
        target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_topicSelectionList_topicContainer, "field 'mClContainer'", ConstraintLayout::class.java)
        target.mTvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_topicSelectionList_topicName, "field 'mTvSkillName'", AppCompatTextView::class.java)
        target.mIvSelectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_topicSelectionList_selectIcon, "field 'mIvSelectionIcon'", AppCompatImageView::class.java)

        val context = source.context
        target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor)
        // The !! makes a missing drawable fail here instead of leaving null in a non-null lateinit
        // field.
        target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unselected)!!
        target.mAddedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected)!!
    }

    override fun unbind() {
        // A second unbind finds target already null and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        // lateinit properties cannot be set to null from Kotlin, so their backing fields are cleared directly
        val holderClass = AddSkillSelectionAdapter.AddSkillSelectionAdapterViewHolder::class.java
        holderClass.getField("mClContainer").set(target, null)
        holderClass.getField("mTvSkillName").set(target, null)
        holderClass.getField("mIvSelectionIcon").set(target, null)
    }
}
