/*
 * Displays a list of SkillOverviewItem entries as rows, each showing the item's title, its count
 * as text and its drawable. The RecyclerView gets a row view from onCreateViewHolder, whose holder
 * looks up its three views with ButterKnife. It then fills the row through onBindViewHolder, which
 * passes the row to bindItem together with the item at the same position in itemList.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.SkillOverviewItem

class UserProfileMyContentCommonCountInfoAdapter(
    val mContext: Context, var itemList: List<SkillOverviewItem>
) : RecyclerView.Adapter<UserProfileMyContentCommonCountInfoAdapter.UserProfileMyContentCommonCountInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserProfileMyContentCommonCountInfoViewHolder {
        // Inflating with attachToRoot false lets the row take its layout params from the parent
        // while leaving the RecyclerView to attach it.
        val skillView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_profile_v2_skill_overview_item_row, parent, false)
        return UserProfileMyContentCommonCountInfoViewHolder(skillView)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: UserProfileMyContentCommonCountInfoViewHolder, position: Int) {
        bindItem(position, holder)
    }

    /**
     * Reads itemList at the given position, so position must be below itemList.size; if itemList
     * is replaced, the adapter has to be notified before rows rebind.
     */
    private fun bindItem(position: Int, holder: UserProfileMyContentCommonCountInfoViewHolder?) {
        val mSkillOverviewItem = itemList[position]
        holder?.apply {
            mTitleLabel.text = mSkillOverviewItem.title
            mCountLabel.text = mSkillOverviewItem.count.toString()
            // The drawable is always applied, so a null one clears the image from the last bind.
            mRatingAvatarTv.setImageDrawable(mSkillOverviewItem.drawable)
        }
    }

    inner class UserProfileMyContentCommonCountInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_userSkillOverviewV2Item_title)
        lateinit var mTitleLabel: AppCompatTextView

        @BindView(R.id.tv_userSkillOverviewV2Item_countLabel)
        lateinit var mCountLabel: AppCompatTextView

        @BindView(R.id.iv_userSkillOverviewV2Item_ratingAvatar)
        lateinit var mRatingAvatarTv: AppCompatImageView

        init {
            // Binding in init fills the lateinit view fields before any bind reads them.
            ButterKnife.bind(this, itemView)
        }
    }
}
