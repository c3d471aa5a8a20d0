/*
 * Fills a SkillsViewHolder's fields when it is constructed: the four text views are looked up by
 * id in the item view, and the three drawables and four strings are read from that view's
 * resources. unbind then sets the four view fields to null through reflection and drops the holder
 * reference. A second call to unbind throws.
 */
package com.galvatro.feature.skillsPassport.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `SkillsListAdapter$SkillsViewHolder_ViewBinding` @UiThread constructor(
        viewHolder: SkillsListAdapter.SkillsViewHolder, view: View) : Unbinder {

    /**
     * A null value marks that unbind has already run.
     */
    private var viewHolder: SkillsListAdapter.SkillsViewHolder? = viewHolder

    init {
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error message.
        viewHolder.mNameLabel = Utils.findRequiredViewAsType<AppCompatTextView>(view, R.id.name_label, "field 'mNameLabel'", AppCompatTextView::class.java)
        viewHolder.mDescriptionLabel = Utils.findRequiredViewAsType<AppCompatTextView>(view, R.id.description_label, "field 'mDescriptionLabel'", AppCompatTextView::class.java)
        viewHolder.mLevelValue = Utils.findRequiredViewAsType<AppCompatTextView>(view, R.id.level_value, "field 'mLevelValue'", AppCompatTextView::class.java)
        viewHolder.mExperiencsValue = Utils.findRequiredViewAsType<AppCompatTextView>(view, R.id.experience_value, "field 'mExperiencsValue'", AppCompatTextView::class.java)

        val context = view.context
        val res = context.resources
        // Each drawable must resolve, or the !! throws while the holder is being built.
        viewHolder.mDrawableSkillAdvanced = ContextCompat.getDrawable(context, R.drawable.ic_skill_advanced)!!
        viewHolder.mDrawableSkillIntermediate = ContextCompat.getDrawable(context, R.drawable.ic_skill_intermediate)!!
        viewHolder.mDrawableSkillBeginner = ContextCompat.getDrawable(context, R.drawable.ic_skill_beginner)!!
        viewHolder.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text)
        viewHolder.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text)
        viewHolder.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text)
        viewHolder.mDataNotAvailableStr = res.getString(R.string.promotion_course_data_not_available)

    }

    override fun unbind() {
        // The holder reference is cleared before the fields are, so even if reflection fails, a
        // later call still reports the bindings as cleared.
        val binding = this.viewHolder ?: throw IllegalStateException("Bindings already cleared.")
        this.viewHolder = null
        // lateinit properties can't be set to null from Kotlin, so their public backing fields are cleared directly
        val holderClass = SkillsListAdapter.SkillsViewHolder::class.java
        // Only the four view fields are cleared; the drawable and string fields keep their values.
        holderClass.getField("mNameLabel").set(binding, null)
        holderClass.getField("mDescriptionLabel").set(binding, null)
        holderClass.getField("mLevelValue").set(binding, null)
        holderClass.getField("mExperiencsValue").set(binding, null)
    }
}
