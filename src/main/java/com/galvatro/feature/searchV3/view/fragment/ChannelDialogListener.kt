/*
 * Handles a label tapped in the channel detail bottom sheet opened from SearchV3Fragment. It maps
 * the label's string resource id to editing, unfollowing or curating the channel, then dismisses
 * the fragment's bottom sheet.
 */
package com.galvatro.feature.searchV3.view.fragment

import android.content.Context
import com.galvatro.R
import com.galvatro.domain.model.Channel
import com.galvatro.feature.channelDetailV2.view.adapter.ChannelDetailBottomSheetAdapter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator

class ChannelDialogListener(
    private val channel: Channel?,
    private val context: Context,
    private val fragment: SearchV3Fragment
) : ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener {

    /**
     * A null or unmatched id takes no action apart from the dismissal below.
     */
    override fun onLabelSelected(labelTextId: Int?) {
        when (labelTextId) {
            R.string.edit_channel -> {
                BaseNavigator.navigateToCreateChannelByFeatureFlag(
                    context,
                    "update",
                    channel,
                    fragment.currentUser
                )
            }
            R.string.unfollow_channel_text -> {
                fragment.unfollowChannel(channel)
            }
            R.string.curate_content_label -> {
                // A null channel skips curation, while the edit and unfollow branches pass the
                // null on.
                channel?.let {
                    CardNavigator.openCurateChannelContent(context, it.id)
                }
            }
        }
        // Runs after every branch, so the sheet closes whichever label was chosen.
        fragment.bottomSheetDialog?.dismiss()
    }
}
