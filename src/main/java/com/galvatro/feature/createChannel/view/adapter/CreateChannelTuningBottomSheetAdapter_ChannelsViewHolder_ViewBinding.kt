/*
 * Fills a ChannelsViewHolder's fields once, when it is constructed. It looks up the three row
 * views by id inside the row view, and reads the color, drawables and strings from that view's
 * context. Utils.findRequiredViewAsType throws if an id is missing or the view has another type.
 * unbind only drops the holder reference, and a second call throws.
 */
package com.galvatro.feature.createChannel.view.adapter

import android.view.View
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.galvatro.R

class `CreateChannelTuningBottomSheetAdapter$ChannelsViewHolder_ViewBinding` @UiThread constructor(
    target: CreateChannelTuningBottomSheetAdapter.ChannelsViewHolder,
    source: View
) : Unbinder {
    /**
     * Kept only so unbind can detect a second call.
     */
    private var target: CreateChannelTuningBottomSheetAdapter.ChannelsViewHolder? = target

    init {
        target.mChannelCheckbox = Utils.findRequiredViewAsType(
            source, R.id.check_mark_icon,
            "field 'mChannelCheckbox'", AppCompatCheckBox::class.java
        )
        target.ChannelName = Utils.findRequiredViewAsType(
            source, R.id.channel_name,
            "field 'ChannelName'", AppCompatTextView::class.java
        )
        target.mChannelItemLayout = Utils.findRequiredViewAsType(
            source, R.id.writable_channel_item_container,
            "field 'mChannelItemLayout'",
            RelativeLayout::class.java
        )
        val context = source.context
        val res = context.resources
        target.mWhiteColor = ContextCompat.getColor(
            context,
            R.color.white
        )
        // ContextCompat.getDrawable can return null, and the !! then throws instead of leaving a
        // lateinit field unset.
        target.mSelectedDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.ic_channel_checkbox_selected
        )!!
        target.mUnSelectedDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.ic_channel_checbox_unselected
        )!!
        target.mDeSelectedDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.ic_channel_checkbox_deselected
        )!!
        target.mScheduleStreamDefaultChannel = res.getString(R.string.schedule_stream_default_channel)
        target.mAnyoneInThe = res.getString(R.string.anyone_in_the)
        target.mPrivateOnlyYou = res.getString(R.string.private_only_you)
        target.mAnyoneInYourTeamFollowingYou = res.getString(R.string.anyone_in_your_team_following_you)
        target.mMyTeamString = res.getString(R.string.my_team)
        target.mFollowersString = res.getString(R.string.view_text_followers)
    }

    override fun unbind() {
        // Only this reference is cleared, and the holder's bound fields keep their values.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
