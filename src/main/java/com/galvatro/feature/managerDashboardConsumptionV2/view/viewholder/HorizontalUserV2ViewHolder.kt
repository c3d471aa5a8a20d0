/*
 * Holds direct references to one list row's views and to the drawables, strings and pixel sizes it
 * may use, all assigned by ButterKnife in the constructor. It sets no content itself, so the code
 * that fills a row reads and writes these fields only after construction.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class HorizontalUserV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.imageView_profile_image)
    lateinit var mProfileImageImageView: AppCompatImageView

    @BindView(R.id.textView_user_name)
    lateinit var mUserNameTextView: AppCompatTextView

    @BindView(R.id.typeTextView_member_count)
    lateinit var mMemberCountTextView: AppCompatTextView

    @BindDrawable(R.drawable.ic_contact_photo)
    lateinit var mIcContactPhoto: Drawable

    @BindString(R.string.my_team)
    lateinit var mMyTeam: String

    @BindDimen(R.dimen.dimen_5dp)
    @JvmField
    var mDimen5Dp: Int = 0

    @BindDimen(R.dimen.dimen_10dp)
    @JvmField
    var mDimen10Dp: Int = 0

    @BindDrawable(R.drawable.manager_dashboard_all_option_icon_v2)
    lateinit var mAllOptionDrawable: Drawable

    @BindDrawable(R.drawable.manager_dashboard_deselected_all_option_icon_v2)
    lateinit var mAllDeselectedOptionDrawable: Drawable

    @BindString(R.string.total_member_label)
    lateinit var mTotalMemberLabel: String

    @BindDrawable(R.drawable.ic_assignor_all)
    lateinit var mDrawableGroup: Drawable

    @BindDrawable(R.drawable.ic_assignor_all_option)
    lateinit var mBgDrawable: Drawable

    @BindView(R.id.divider)
    lateinit var mDivider: View

    init {
        // Binding here sets every lateinit field before any caller can reach the holder. A bound
        // view id missing from itemView's layout makes bind throw.
        ButterKnife.bind(this, itemView)
    }
}
