/*
 * Caches the views of one member row, along with drawables, a string and a 10dp pixel size, so the
 * code that fills the row needs no repeated view lookups. ButterKnife fills every field once, when
 * the holder is constructed.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class MemberViewAllBottomSheetV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.viewer_profile_image)
    lateinit var mViewerProfileImage: AppCompatImageView

    @BindView(R.id.viewer_profile_name)
    lateinit var mViewerProfileName: AppCompatTextView

    @BindView(R.id.viewer_profile_job_title)
    lateinit var mViewerProfileJobTitle: AppCompatTextView

    @BindView(R.id.check_item)
    lateinit var mCheckItemView: AppCompatImageView

    /**
     * ButterKnife converts this dimension to whole pixels for the current screen density. It stays
     * 0 until binding runs.
     */
    @BindDimen(R.dimen.dimen_10dp)
    @JvmField
    var mDimen10Dp: Int = 0

    @BindDrawable(R.drawable.ic_assignor_all)
    lateinit var mDrawableGroupsImage: Drawable

    @BindDrawable(R.drawable.check_mark_gray)
    lateinit var mDrawableGroup: Drawable

    @BindDrawable(R.drawable.ic_assignor_all_option)
    lateinit var mBgDrawable: Drawable

    @BindString(R.string.my_team)
    lateinit var mMyTeam: String

    @BindView(R.id.divider)
    lateinit var mDivider: View

    /**
     * This container is looked up by id like the other views, so it must exist in itemView's
     * layout or binding fails.
     */
    @BindView(R.id.cl_parent_container)
    lateinit var mClParentContainer: ConstraintLayout
    /**
     * Each lateinit field is unusable until this runs, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
