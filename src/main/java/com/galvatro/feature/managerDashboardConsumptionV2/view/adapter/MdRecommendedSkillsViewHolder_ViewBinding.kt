/*
 * Fills the fields of a MdRecommendedSkillsViewHolder from a row view and its resources, and
 * clears the view fields again on unbind. The constructor stores the holder and looks up eight
 * views by id, checking each one's type. It then reads four strings through the source view's
 * context. unbind works once: it sets target to null, so a second call throws.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import android.content.res.Resources
import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class MdRecommendedSkillsViewHolder_ViewBinding @UiThread constructor(
    target: MdRecommendedSkillsViewHolder,
    source: View
) :
    Unbinder {
    /**
     * Becomes null on unbind, and that null marks the bindings as cleared.
     */
    private var target: MdRecommendedSkillsViewHolder?

    override fun unbind() {
        // Copies the field into a non-null local, so the field can be nulled first and the holder
        // still reset through the local.
        val target: MdRecommendedSkillsViewHolder = target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // Each view field is set back to null, so code that reads these after unbind must handle
        // null.
        target.mCardSelectedCheckbox = null
        target.mBlurCardImagePlaceholder = null
        target.mCardImageView = null
        target.mCardTitleTv = null
        target.mCardDescriptionTv = null
        target.mCardCompletionStateIv = null
        target.mCardContentTV = null
        target.mCardLevelTV = null
    }

    init {
        this.target = target
        // Each lookup finds the view with this id under source and checks it is the given class.
        // If the id is missing or the view has another type, the error names the quoted field.
        target.mCardSelectedCheckbox = Utils.findRequiredViewAsType(
            source, R.id.chk_recommendedSkillAdapter_checkbox,
            "field 'mCardSelectedCheckbox'",
            AppCompatCheckBox::class.java
        )
        target.mBlurCardImagePlaceholder = Utils.findRequiredViewAsType(
            source, R.id.tv_recommendedSkillAdapter_blurThumbnail,
            "field 'mBlurCardImagePlaceholder'", AppCompatImageView::class.java
        )
        target.mCardImageView = Utils.findRequiredViewAsType(
            source, R.id.tv_recommendedSkillAdapter_thumbnail,
            "field 'mCardImageView'", AppCompatImageView::class.java
        )
        target.mCardTitleTv = Utils.findRequiredViewAsType(
            source, R.id.tv_recommendedSkillAdapter_title,
            "field 'mCardTitleTv'", AppCompatTextView::class.java
        )
        target.mCardDescriptionTv = Utils.findRequiredViewAsType(
            source, R.id.tv_recommendedSkillAdapter_description,
            "field 'mCardDescriptionTv'", AppCompatTextView::class.java
        )
        target.mCardCompletionStateIv = Utils.findRequiredViewAsType(
            source, R.id.iv_recommendedSkillAdapter_cardCompletedStatus,
            "field 'mCardCompletionStateIv'", AppCompatImageView::class.java
        )
        target.mCardContentTV = Utils.findRequiredViewAsType(
            source, R.id.tv_recommendedSkillAdapter_cardContentType,
            "field 'mCardContentTV'", AppCompatTextView::class.java
        )
        target.mCardLevelTV = Utils.findRequiredViewAsType(
            source, R.id.tv_recommendedSkillAdapter_cardLevel,
            "field 'mCardLevelTV'", AppCompatTextView::class.java
        )
        // The strings are read from the source view's context, so they reflect that context's
        // configuration, such as its locale, at bind time.
        val resources: Resources = source.context.resources
        target.mBeginnerRadioStr = resources.getString(R.string.beginner_radio_text)
        target.mIntermediateRadioStr = resources.getString(R.string.intermediate_radio_text)
        target.mAdvancedRadioStr = resources.getString(R.string.advanced_radio_text)
        target.mDataNotAvailableStr =
            resources.getString(R.string.promotion_course_data_not_available)
    }
}
