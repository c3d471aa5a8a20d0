/*
 * Keeps references to the views and resource values of one list row, all filled in by ButterKnife
 * from the view given to the constructor, so whoever fills the row can set text, images and colors
 * directly on these fields.
 */
package com.galvatro.feature.homeCustomTab.view.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class HomeCustomTabViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    @BindView(R.id.assign_due_status)
    lateinit var assignSmartbiteDueStatus: AppCompatTextView

    @BindView(R.id.assign_smartbite_status)
    lateinit var assignSmartbiteStatus: AppCompatTextView

    @BindView(R.id.assign_smartbite_image)
    lateinit var assignSmartbiteImage: AppCompatImageView

    @BindView(R.id.assign_smartbite_name)
    lateinit var assignSmartbiteName: AppCompatTextView

    @BindView(R.id.assign_by)
    lateinit var assignBy: AppCompatTextView

    /**
     * JvmField exposes a plain field for ButterKnife to write; the value stays 0 until binding
     * runs.
     */
    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindString(R.string.user_assign_complete)
    lateinit var mAssignCompleteText: String

    @BindString(R.string.status_string)
    lateinit var statusString: String

    @BindString(R.string.user_assign_started_on)
    lateinit var assignmentStartedOnText: String

    @BindString(R.string.user_assign_dueat_on)
    lateinit var assignmentDueAtOnText: String

    init {
        // Must run in init: every lateinit field here throws on first read until this binding sets
        // it.
        ButterKnife.bind(this, v)

    }
}
