/*
 * Binds one topic row's holder to its views and resources, and later lets the holder drop its view
 * references. The constructor looks up three required views by id, checking each one's type. It
 * then reads a color and two checkbox drawables from the row view's context. `unbind` may succeed
 * only once per binding, and the color and drawables are left in place after it.
 */
package com.galvatro.feature.onboardingPicasso.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `TopicsSelectionListAdapterV5$TopicSelectionListV2ViewHolder_ViewBinding` @UiThread constructor(
    target: TopicsSelectionListAdapterV5.TopicSelectionListV2ViewHolder,
    source: View
) : Unbinder {
    /**
     * Held as nullable so that `unbind` can tell whether the bindings have already been cleared.
     */
    private var target: TopicsSelectionListAdapterV5.TopicSelectionListV2ViewHolder? = null

    init {
        this.target = target
        // The lookup fails at once if the id is missing from the row layout or has another view
        // type; the quoted field description identifies the field in that failure.
        target.mClContainer =
            Utils.findRequiredViewAsType(
                source,
                R.id.cl_topicSelectionList_topicContainer,
                "field 'mClContainer'",
                ConstraintLayout::class.java
            )
        target.mTvSkillName =
            Utils.findRequiredViewAsType(
                source,
                R.id.tv_topicSelectionList_topicName,
                "field 'mTvSkillName'",
                AppCompatTextView::class.java
            )
        target.mIvSelectionIcon =
            Utils.findRequiredViewAsType(
                source,
                R.id.iv_topicSelectionList_selectIcon,
                "field 'mIvSelectionIcon'",
                AppCompatImageView::class.java
            )
        val context = source.context
        target.mThemeDefaultIconColor =
            ContextCompat.getColor(context, R.color.themeDefaultIconColor)
        // Each drawable is assigned only when it resolves to non-null; otherwise the lateinit
        // stays unset and any later read of it throws.
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unselected)?.let { target.mAddDrawable = it }
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected)?.let { target.mAddedDrawable = it }
    }

    override fun unbind() {
        val target = this.target
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        } else {
            // The reference is cleared before the fields, so a repeated call reaches the exception
            // above.
            this.target = null
        }

        clearField(target, "mClContainer")
        clearField(target, "mTvSkillName")
        clearField(target, "mIvSelectionIcon")
    }

    // lateinit properties can't be set to null from Kotlin, so the public backing field is cleared directly
    private fun clearField(target: Any, name: String) {
        // `getField` sees only public fields, so this works only while each named property keeps a
        // public setter.
        target.javaClass.getField(name).set(target, null)
    }


}
