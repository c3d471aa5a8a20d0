/*
 * Keeps references to one row's skill name and count text views, its arrow image and divider, and
 * an arrow drawable. ButterKnife sets all of them as soon as the holder is built.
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

class MyTeamSkillsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.skill_name)
    lateinit var mSkillName: AppCompatTextView

    @BindView(R.id.skill_count)
    lateinit var mSkillCount: AppCompatTextView

    @BindView(R.id.arrow)
    lateinit var mArrow: AppCompatImageView

    @BindDrawable(R.drawable.icon_right_arrow)
    lateinit var mIconRightArrowDrawable: Drawable

    @BindView(R.id.divider)
    lateinit var mDivider: View

    /**
     * Binding in init means no caller can reach an unset lateinit field. A missing view id makes
     * bind throw.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
