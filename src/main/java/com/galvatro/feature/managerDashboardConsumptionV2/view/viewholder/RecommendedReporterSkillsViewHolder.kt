/*
 * Stores the views of one profile row: image, name, sub text, skill level, a select image, a
 * divider and an overlay view. It also holds two check box drawables bound for the row's use, and
 * ButterKnife assigns every field in the constructor.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class RecommendedReporterSkillsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.profile_image)
    lateinit var mProfileImage: AppCompatImageView

    @BindView(R.id.profile_name)
    lateinit var mProfileName: AppCompatTextView

    @BindView(R.id.profile_sub_text)
    lateinit var mProfileSubText: AppCompatTextView

    @BindView(R.id.select_item)
    lateinit var mSelectItem: AppCompatImageView

    @BindView(R.id.skill_level)
    lateinit var mSkillLevel: AppCompatTextView

    @BindView(R.id.divider)
    lateinit var mDivider: View

    @BindDrawable(R.drawable.ic_check_box_add)
    lateinit var mCheckBoxAdd: Drawable

    @BindDrawable(R.drawable.ic_check_box_added)
    lateinit var mCheckBoxAdded: Drawable

    /**
     * This view is bound like the others, so it must exist in the inflated layout or binding
     * throws.
     */
    @BindView(R.id.viewDisableLayout)
    lateinit var mViewDisableLayout: View

    init {
        ButterKnife.bind(this, itemView)
    }
}
