/*
 * Binds its own views and resource values in the init block, so a holder is fully set up as soon
 * as it is constructed.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

/**
 * Row of the view-all member bottom sheet: the member's avatar and name, a mark when selected,
 * and the team icon shown for the manager's own row.
 */
class MemberViewAllBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.cl_parent_container)
    lateinit var containerView: View

    @BindView(R.id.viewer_profile_image)
    lateinit var avatarImageView: AppCompatImageView

    @BindView(R.id.viewer_profile_name)
    lateinit var nameTextView: AppCompatTextView

    @BindView(R.id.check_item)
    lateinit var selectedView: View

    @BindView(R.id.divider)
    lateinit var dividerView: View

    @BindDimen(R.dimen.dimen_10dp)
    @JvmField
    var mDimen10Dp: Int = 0

    @BindDrawable(R.drawable.ic_assignor_all)
    lateinit var teamIconDrawable: Drawable

    @BindDrawable(R.drawable.ic_assignor_all_option)
    lateinit var teamIconBackground: Drawable

    /**
     * The returned Unbinder is not kept, so these fields stay set for the holder's whole life.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
