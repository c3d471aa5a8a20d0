/*
 * Binds its four views and one color in the init block, so the check box and the other row views
 * are ready once the holder is constructed.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

/**
 * Row of the send-reminder bottom sheet: a member with a check box choosing whether they get the
 * reminder.
 */
class SendReminderBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.viewer_profile_image)
    lateinit var avatarImageView: AppCompatImageView

    @BindView(R.id.viewer_profile_name)
    lateinit var nameTextView: AppCompatTextView

    @BindView(R.id.cb_send_reminder_select)
    lateinit var selectCheckBox: AppCompatCheckBox

    @BindView(R.id.divider)
    lateinit var dividerView: View

    @BindColor(R.color.create_button_unselected_color)
    @JvmField
    var mUnSelectedColor: Int = 0

    init {
        ButterKnife.bind(this, itemView)
    }
}
