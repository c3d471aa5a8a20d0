/*
 * Fills a LinearLayout with one chip per channel, or one per team, of a card, inflating the same
 * chip layout for both. Each chip's click is wired either to an EventBus dialog event or to a
 * navigation call, depending on the screen type. A single instance, created on first use by
 * obtain, serves all callers and keeps no state between calls. Each call replaces the parent's
 * children. Any exception is swallowed and optionally logged, and the chips added before it stay
 * in place.
 */
package com.galvatro.feature.channelCard.view

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ShowChannelDialogEvent
import com.galvatro.domain.model.ShowGroupDialogEvent
import com.galvatro.domain.model.User
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import de.greenrobot.event.EventBus
import timber.log.Timber

/**
 * Shows the channels and groups of a card as chips.
 */
class ChannelChipView {

    companion object {

        /**
         * Created lazily by obtain and never cleared. The class has no fields, so sharing the
         * instance carries no data from one call to the next.
         */
        private var INSTANCE: ChannelChipView? = null

        fun obtain(): ChannelChipView? {
            if (INSTANCE == null) {
                INSTANCE = ChannelChipView()
            }
            return INSTANCE
        }
    }

    fun setChannelChips(context: Activity, card: Card?, parentView: LinearLayout?, screenType:
    String?, user: User?) {
        try {
            // When the parent, card or channel list is null, nothing happens, and old chips are
            // not cleared either. An empty list clears the parent and adds nothing.
            if (isNotNull(parentView) && isNotNull(card) && isNotNull(card?.channels)) {
                // Starts at -1 and is incremented before use, so chip ids run 0, 1, 2 and so on in
                // channel order.
                var index = -1
                if (parentView!!.childCount > 0) {
                    parentView.removeAllViews()
                }

                // getDimension returns pixels for the current density, and toInt truncates them.
                // At density 2.625, for example, the 3dp margin is 7.875 px and becomes 7.
                val imagePadding = context.resources.getDimension(R.dimen.dimen_3dp).toInt()

                // One LayoutParams object is shared by every chip added in this call.
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(imagePadding, imagePadding, imagePadding, imagePadding)

                for (channel in card!!.channels!!) {
                    ++index

                    // Inflating with a null root discards the layout's own root params, which is
                    // why layoutParams is assigned before addView.
                    val channelLayout = context.layoutInflater.inflate(R.layout.chip_layout, null)
                    channelLayout.id = index
                    val channelName = channelLayout.findViewById<AppCompatTextView>(R.id.channel_name)
                    val image = channelLayout.findViewById<AppCompatImageView>(R.id.channel_image)

                    channelName.text = channel.label

                    ImageUtil.getInstance().loadCircularImage(context,
                            ImageUtil.getChannelProfileImageUrl(channel), image, R.drawable.ic_channel,user)

                    channelLayout.setOnClickListener {
                        val channelDialogEvent = ShowChannelDialogEvent()
                        channelDialogEvent.channel = channel
                        // On the live stream end overview, the click posts the event to the
                        // default EventBus instead of navigating, leaving a subscriber to show the
                        // dialog. Pathway bookmark and pathway preview screens ignore clicks.
                        // Every other screen type, null included since equals(null) is false,
                        // opens channel detail.
                        if ("live_stream_viewer_end_overview_screen".equals(screenType, ignoreCase = true)) {
                            EventBus.getDefault().post(channelDialogEvent)
                        } else if ("bookmark_pathway_screen".equals(screenType, ignoreCase = true) ||
                            "screen_type_create_edit_pathway_preview"
                                .equals(screenType, ignoreCase = true)
                        ) {
                            return@setOnClickListener
                        } else {
                            CardNavigator.navigateToChannelDetail(context, channel, screenType, user)
                        }
                    }
                    channelLayout.layoutParams = layoutParams
                    parentView.addView(channelLayout)
                }
            }

        } catch (e: Exception) {
            // Logging depends on EdDataConstant.enableFlag. With the flag off, failures are
            // silent.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setChannelChipView ==>> %s", e.message)
            }
        }

    }

    /**
     * Follows the same flow as setChannelChips but iterates card.teams, using the group
     * placeholder image.
     */
    fun setGroupChips(context: Activity, card: Card?, parentView: LinearLayout?, screenType:
    String?, organizationId: Int, user: User?) {
        try {
            if (isNotNull(parentView) && isNotNull(card) && isNotNull(card?.teams)) {
                var index = -1
                if (parentView!!.childCount > 0) {
                    parentView.removeAllViews()
                }

                val imagePadding = context.resources.getDimension(R.dimen.dimen_3dp).toInt()

                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(imagePadding, imagePadding, imagePadding, imagePadding)

                for (team in card!!.teams!!) {
                    ++index

                    val channelLayout = context.layoutInflater.inflate(R.layout.chip_layout, null)
                    channelLayout.id = index
                    val channelName = channelLayout.findViewById<AppCompatTextView>(R.id.channel_name)
                    val image = channelLayout.findViewById<AppCompatImageView>(R.id.channel_image)
                    channelName.text = team.name

                    // Only the team's medium image is used, forced to an https prefix. A missing
                    // image holder or medium URL sets the placeholder directly without starting a
                    // load.
                    if (isNotNull(team.imageUrls) && isNotNull(team.imageUrls!!.medium)) {
                        ImageUtil.getInstance().loadCircularImage(context,
                                PresentationUtility.ensureHttpsPrefix(team.imageUrls!!.medium), image,
                                        R.drawable.ic_group_placeholder,user)
                    } else {
                        image.setImageDrawable(context.resources.getDrawable(R.drawable.ic_group_placeholder))
                    }

                    channelLayout.setOnClickListener {
                        val groupDialogEvent = ShowGroupDialogEvent()
                        groupDialogEvent.team = team
                        // Only the live stream end overview gets a dialog event. Every other
                        // screen navigates and always passes the fixed screen type
                        // "group_details_screen_type" rather than the caller's screenType.
                        if ("live_stream_viewer_end_overview_screen".equals(screenType, ignoreCase = true)) {
                            EventBus.getDefault().post(groupDialogEvent)
                        } else {
                            BaseNavigator.navigateToGroupDetail(context, team, "group_details_screen_type", user)
                        }
                    }
                    channelLayout.layoutParams = layoutParams
                    parentView.addView(channelLayout)
                }
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setGroupChipView ==>> %s", e.message)
            }
        }

    }
}
