/*
 * Only serves as a namespace for OrganizationListViewHolder, which binds the colours and views of
 * one organization row in the switcher list. Binding happens in the holder's init block, so all
 * fields are filled once the constructor returns, and a row layout missing any bound id fails
 * there.
 */
package com.galvatro.feature.organization.view.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class OrganizationListAdapter {

    /**
     * Organization switcher view holder
     */
    class OrganizationListViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindColor(R.color.themeDefaultIconColor) @JvmField
        var mThemeIconColor: Int = 0

        @BindColor(R.color.grey) @JvmField
        var mGrayColor: Int = 0

        @BindColor(R.color.red) @JvmField
        var mRedColor: Int = 0

        @BindView(R.id.org_switcher_org_logo)
        lateinit var mProfileIcon: AppCompatImageView

        @BindView(R.id.org_switcher_user_handle)
        lateinit var mHandle: AppCompatTextView

        @BindView(R.id.org_switcher_org_name)
        lateinit var mDomainName: AppCompatTextView

        @BindView(R.id.org_checkbox)
        lateinit var mLoggedInCheckMark: AppCompatImageView

        @BindView(R.id.org_details)
        lateinit var mOrgSwitcherLayoutRV: RelativeLayout

        @BindView(R.id.sign_out_layout)
        lateinit var mSignOutLayout: LinearLayout

        @BindView(R.id.sign_out_button)
        lateinit var mSignOutBtn: AppCompatImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
