/*
 * Fills a podcast mini card view holder from a configuration builder. The constructor keeps the
 * builder, copies its fields, and calls bind only when the holder is a
 * MiniCardV2PodcastViewHolder. bind creates the header and footer binder with the same builder,
 * then draws the title and images, the buy button, the play icon, the lock state and the disabled
 * state, in that order. The play icon reads the shared AudioPlayerService.currentMedia, so it
 * reflects the player's current track and not only this card's own media state.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PodcastViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.media.controller.AudioPlayerService
import com.media.controller.Media

class BindMiniCardV2PodcastUI(configureBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var viewHolder: MiniCardV2PodcastViewHolder? = null
    private var tag: String? = null
    /**
     * Kept whole because the header and footer binder takes it, and the lock step reads its
     * position.
     */
    private var builder: ConfigureBuilder? = null

    init {
        builder = configureBuilder
        if (configureBuilder != null) {
            context = configureBuilder.context
            card = configureBuilder.card
            user = configureBuilder.user
            organization = configureBuilder.organization
            adapter = configureBuilder.adapter
            listener = configureBuilder.miniCardListener
            tag = configureBuilder.screenType
            val holder = configureBuilder.viewHolder
            if (holder is MiniCardV2PodcastViewHolder) {
                viewHolder = holder
                bind()
            }
        }
    }

    /**
     * applyLockState returns whether the card is locked: a locked card hides the play icon and the
     * info view, and an unlocked one shows both. Nothing changes when card is null.
     */
    private fun updateVisibility() {
        card?.run {
            val isLockedScreen = AdapterItemCommonMethod.applyLockState(context, viewHolder!!.containerLayout,
                    viewHolder!!.lockTextView, this, user, tag, listener,
                    builder?.position, viewHolder!!.imageLayout, viewHolder!!.durationView)

            if (isLockedScreen) {
                viewHolder!!.playIconView.visibility = View.GONE
                viewHolder!!.infoView.visibility = View.GONE
            } else {
                viewHolder!!.playIconView.visibility = View.VISIBLE
                viewHolder!!.infoView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The player's state for a matching id wins over the card's own mediaState, and ids match
     * ignoring case. Example: if the player holds this card's id in PLAYING, the pause icon shows
     * even when the card says PAUSED. With no match, and neither STARTED nor PAUSED on the card,
     * the podcast icon shows.
     */
    private fun updatePlayIcon() {
        viewHolder?.run {
            val media = AudioPlayerService.currentMedia
            // Pause icon while this card's audio is playing, play icon while it is paused
            if (media != null && card?.id.equals(media.id, ignoreCase = true)
                    && (Media.MediaState.PLAYING === AudioPlayerService.currentMedia.mediaState
                            || Media.MediaState.STARTED === AudioPlayerService.currentMedia.mediaState)
            ) {
                viewHolder?.playIconView?.setImageResource(R.drawable.ic_mini_card_audio_pause)
            } else if (Media.MediaState.STARTED === card?.mediaState) {
                viewHolder?.playIconView?.setImageResource(R.drawable.ic_mini_card_audio_pause)
            } else if (AudioPlayerService.currentMedia != null
                    && card?.id.equals(AudioPlayerService.currentMedia.id, ignoreCase = true)
                    && (Media.MediaState.PAUSED === AudioPlayerService.currentMedia.mediaState
                            || Media.MediaState.PAUSED === AudioPlayerService.currentMedia.mediaState)
            ) {
                viewHolder?.playIconView?.setImageResource(R.drawable.ic_mini_card_video_play)
            } else if (Media.MediaState.PAUSED === card?.mediaState) {
                viewHolder?.playIconView?.setImageResource(R.drawable.ic_mini_card_video_play)
            } else {
                viewHolder?.playIconView?.setImageResource(R.drawable.ic_mini_card_v2_podcast)
            }
        }
    }

    /**
     * Title binding receives the organization id, or 0 when no organization is set.
     */
    private fun bindViews() {
        CommonAdapterMethods.bindCardTitle(context, card, viewHolder?.titleView, listener, organization?.id ?: 0)

        // The same profile image URL feeds both the cover image and the blurred background.
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithRetry(context, imageUrl, viewHolder!!.coverImageView, viewHolder!!.placeholder, false, user)
        ImageUtil.getInstance().loadBlurredImageWithFallback(context, imageUrl, viewHolder!!.blurBackgroundView, user, viewHolder!!.blurPlaceholder)

        // Tapping the cover passes the card to the listener's removeCard.
        viewHolder!!.coverImageView.setOnClickListener { listener?.removeCard(card) }
    }

    private fun bindBackground() {
        viewHolder?.run {
            // The buy button is tinted with the holder's mColorActive before applyBuyNowState is
            // given the button, its container and the progress bar.
            buyNowButton.background = DrawableUtil.getTintedDrawable(context, buttonBackground, mColorActive)
            AdapterItemCommonMethod.applyBuyNowState(context, buyNowContainer, progressBar, buyNowButton,
                    card, organization, null, listener, user)
        }
    }

    private fun bindState() {
        // Cards without a state skip the disabled-state binding, and the container is left
        // untouched.
        card?.state?.let { state ->
            viewHolder?.disabledContainer?.run {
                AdapterItemCommonMethod.bindDisabledState(this@BindMiniCardV2PodcastUI.context, this, state, null, listener)
            }
        }
    }

    /**
     * The lock step runs after updatePlayIcon, so on a locked card the icon resource is still set
     * but the view is then hidden.
     */
    fun bind() {
        // The binder is only constructed here; the instance is not kept.
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindViews()
        bindBackground()
        updatePlayIcon()
        updateVisibility()
        bindState()
    }

}
