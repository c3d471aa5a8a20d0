/*
 * Holds the views and four resource strings for one recommended-skill card row in a RecyclerView,
 * so an adapter can fill a row without looking its parts up again. The constructor calls
 * ButterKnife.bind, which sets each annotated field from the row layout and the app resources.
 * Until that call the fields are null. @JvmField makes them plain public fields, so binding code
 * can assign them directly.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

/**
 * A null itemView throws NullPointerException here, before any binding starts.
 */
class MdRecommendedSkillsViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    @BindView(R.id.tv_recommendedSkillAdapter_thumbnail)
    @JvmField
    var mCardImageView: AppCompatImageView? = null

    @BindView(R.id.chk_recommendedSkillAdapter_checkbox)
    @JvmField
    var mCardSelectedCheckbox: AppCompatCheckBox? = null

    @BindView(R.id.iv_recommendedSkillAdapter_cardCompletedStatus)
    @JvmField
    var mCardCompletionStateIv: AppCompatImageView? = null


    @BindView(R.id.tv_recommendedSkillAdapter_blurThumbnail)
    @JvmField
    var mBlurCardImagePlaceholder: AppCompatImageView? = null

    @BindView(R.id.tv_recommendedSkillAdapter_title)
    @JvmField
    var mCardTitleTv: AppCompatTextView? = null

    @BindView(R.id.tv_recommendedSkillAdapter_description)
    @JvmField
    var mCardDescriptionTv: AppCompatTextView? = null

    @BindView(R.id.tv_recommendedSkillAdapter_cardContentType)
    @JvmField
    var mCardContentTV: AppCompatTextView? = null

    @BindView(R.id.tv_recommendedSkillAdapter_cardLevel)
    @JvmField
    var mCardLevelTV: AppCompatTextView? = null

    @BindString(R.string.beginner_radio_text)
    @JvmField
    var mBeginnerRadioStr: String? = null

    @BindString(R.string.intermediate_radio_text)
    @JvmField
    var mIntermediateRadioStr: String? = null

    @BindString(R.string.advanced_radio_text)
    @JvmField
    var mAdvancedRadioStr: String? = null

    @BindString(R.string.promotion_course_data_not_available)
    @JvmField
    var mDataNotAvailableStr: String? = null

    /**
     * Binding runs once per holder, after the superclass has stored itemView, and fills this
     * object's fields in place.
     */
    init {
        ButterKnife.bind(this, itemView!!)
    }
}
