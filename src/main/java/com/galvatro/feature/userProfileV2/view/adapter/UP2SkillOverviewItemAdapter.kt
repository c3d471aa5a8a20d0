/*
 * Shows a list of skill overview entries, one row each, with a title, a count and an icon picked
 * by the entry's type. onCreateViewHolder inflates the row from mContext, and the holder binds its
 * views and drawables through ButterKnife in its constructor. onBindViewHolder then fills the row
 * from itemList at the given position. itemList is read on every bind and every size query, so
 * changes to it appear only after the owner notifies the adapter.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.SkillOverviewItem
import com.galvatro.domain.model.UP2OverviewViewType

class UP2SkillOverviewItemAdapter(
    val mContext: Context,
    var itemList: MutableList<SkillOverviewItem>
) : RecyclerView.Adapter<UP2SkillOverviewItemAdapter.UP2SkillOverviewItemAdapterViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UP2SkillOverviewItemAdapterViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_user_profile_v2_skill_overview_item_row, parent, false)
        return UP2SkillOverviewItemAdapterViewHolder(itemView)
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: UP2SkillOverviewItemAdapterViewHolder, position: Int) {
        bind(position, holder)
    }

    /**
     * Reads the item at position, so position must lie within itemList; with a null holder nothing
     * is filled.
     */
    private fun bind(position: Int, mdSkillsListViewHolder: UP2SkillOverviewItemAdapterViewHolder?) {
        val item = itemList[position]
        mdSkillsListViewHolder?.apply {
            mTitleLabel.text = item.title
            // The count is shown in its string form, so 12 is displayed as "12".
            mCountLabel.text = item.count.toString()

            // Maps each of the four known types to its icon; any other type leaves the image view
            // as it was.
            when (item.type) {
                UP2OverviewViewType.SKILL -> {
                    mRatingAvatarTv.setImageDrawable(mDrawableSkillIcon)
                }
                UP2OverviewViewType.BADGES -> {
                    mRatingAvatarTv.setImageDrawable(mDrawableBadgeIcon)
                }
                UP2OverviewViewType.CERTIFICATES -> {
                    mRatingAvatarTv.setImageDrawable(mDrawableCertificateIcon)
                }
                UP2OverviewViewType.ASSIGNMENTS -> {
                    mRatingAvatarTv.setImageDrawable(mDrawableAssignmentIcon)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The annotated fields are filled by the binding class when ButterKnife.bind runs in init, so
     * every field is set before onBindViewHolder first touches it.
     */
    inner class UP2SkillOverviewItemAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_userSkillOverviewV2Item_title)
        lateinit var mTitleLabel: AppCompatTextView

        @BindView(R.id.tv_userSkillOverviewV2Item_countLabel)
        lateinit var mCountLabel: AppCompatTextView

        @BindView(R.id.iv_userSkillOverviewV2Item_ratingAvatar)
        lateinit var mRatingAvatarTv: AppCompatImageView

        @BindDrawable(R.drawable.ic_skill_empty)
        lateinit var mDrawableSkillIcon: Drawable

        @BindDrawable(R.drawable.ic_badge_icon)
        lateinit var mDrawableBadgeIcon: Drawable

        @BindDrawable(R.drawable.ic_certificate_icon)
        lateinit var mDrawableCertificateIcon: Drawable

        @BindDrawable(R.drawable.ic_assignment_icon)
        lateinit var mDrawableAssignmentIcon: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
