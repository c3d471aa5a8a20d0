/*
 * Holds the views of one skill row in a RecyclerView (skill name, level, an upskill button and a
 * divider) and two label strings, all filled in by ButterKnife.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.google.android.material.button.MaterialButton

class ReporteeSkillsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.skill_name)
    lateinit var mSkillName: AppCompatTextView

    @BindView(R.id.skill_level)
    lateinit var mSkillLevel: AppCompatTextView

    @BindView(R.id.materialButton_recommend_to_upskill)
    lateinit var mMaterialButtonRecommendToUpskill: MaterialButton

    @BindView(R.id.divider)
    lateinit var mDivider: View


    @BindString(R.string.recommended_skill_level)
    lateinit var mRecommendSkillLevel: String


    @BindString(R.string.highest_level_achieved)
    lateinit var mHighestLevel: String

    /**
     * The fields are lateinit, so binding in init fills them as soon as the holder exists. Reading
     * one before binding would throw, and each bound id must be present in itemView.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
