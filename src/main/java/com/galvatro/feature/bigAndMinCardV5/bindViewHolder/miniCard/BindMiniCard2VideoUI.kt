/*
 * Binds a video mini card from a ConfigureBuilder into a MiniCardV2VideoViewHolder, starting right
 * away in the constructor when the holder has that type. bind works in a fixed order. It first
 * builds the header/footer binder from the same builder, then sets the title, sharp and blurred
 * cover images and tap handlers. After that come the tinted container and buy-now state, the lock
 * state that hides the action and footer rows, and last the disabled overlay when the card has a
 * state.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2VideoViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

/**
 * Keeps the builder itself as well as the copied fields, because bind hands it to the
 * header/footer binder and reads its position for the lock state.
 */
class BindMiniCard2VideoUI(builder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var source: String? = null
    private var viewHolder: MiniCardV2VideoViewHolder? = null
    private var builder: ConfigureBuilder? = null

    init {
        this.builder = builder
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            adapter = it.adapter
            listener = it.miniCardListener
            source = it.screenType

            val holder = it.viewHolder
            if (holder != null && holder is MiniCardV2VideoViewHolder) {
                viewHolder = holder
                bind()
            }
        }
    }

    /**
     * Returns without drawing when either the card or the holder is null.
     */
    private fun bind() {
        val card = this.card ?: return
        val holder = viewHolder ?: return

        // The instance is not kept, so only the work done by its constructor matters here.
        BindMiniCardV2HeaderFooterViewUI(builder)

        // Bind title, images and click handling
        bindImagesAndClicks(card, holder)

        // Bind container background
        bindBackground(card, holder)

        // Bind lock state and journey lock
        bindCardLayout(card, holder)

        // Bind disabled layout
        bindState(card, holder)
    }

    private fun bindImagesAndClicks(card: Card, holder: MiniCardV2VideoViewHolder) {
        // The organization id falls back to 0 when it is missing.
        CommonAdapterMethods.bindCardTitle(context, card, holder.titleText, listener, if(organization?.id != null) organization!!.id else 0)
        val coverImageUrl = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithRetry(context, coverImageUrl, holder.imageView, holder.imagePlaceholder, false, user)

        // The same cover URL is loaded a second time into the blurred view, with its own
        // placeholder.
        ImageUtil.getInstance().loadBlurredImageWithFallback(context, coverImageUrl, holder.blurredImageView, user, holder.blurPlaceholder)
        // Image and play button share the same click handling
        holder.imageView.setOnClickListener { onVideoClick(card, this@BindMiniCard2VideoUI, it) }
        holder.playButton.setOnClickListener { onPlayClick(card, this@BindMiniCard2VideoUI, it) }
    }



    private fun bindBackground(card: Card, holder: MiniCardV2VideoViewHolder) {
        // The container is tinted with the holder's mColorActive rather than an organization
        // colour.
        val containerBackground = DrawableUtil.getTintedDrawable(context, holder.backgroundDrawable, holder.mColorActive)
        holder.videoContainer.background = containerBackground

        AdapterItemCommonMethod.applyBuyNowState(
            context,
            holder.videoContainer,
            holder.progressBar,
            holder.buyNowButton,
            card,
            organization,
            null,
            listener,
            user
        )
    }

    private fun bindCardLayout(card: Card, holder: MiniCardV2VideoViewHolder) {
        // applyLockState returns whether the card is locked; the position from the builder may be
        // null.
        val isLocked = AdapterItemCommonMethod.applyLockState(
            context,
            holder.cardLayout,
            holder.lockLabel,
            card,
            user,
            source,
            listener,
            builder?.position,
            holder.journeyLockContainer,
            holder.journeyLockLabel
        )

        // Both branches set visibility, so a rebind never keeps rows hidden from an earlier locked
        // state.
        if (isLocked) {
            holder.actionRow.visibility = View.GONE
            holder.footerRow.visibility = View.GONE
        } else {
            holder.actionRow.visibility = View.VISIBLE
            holder.footerRow.visibility = View.VISIBLE
        }
    }

    private fun bindState(card: Card, holder: MiniCardV2VideoViewHolder) {
        // The disabled overlay is bound only when the card carries a state.
        card.state?.let { AdapterItemCommonMethod.bindDisabledState(context, holder.disabledLayout, it, null, listener) }
    }


    companion object {

        /**
         * Both handlers clear isNeedToPlayDirectVideo before passing the card to removeCard.
         */
        private fun onVideoClick(card: Card, bindMiniCardV1PostUI: BindMiniCard2VideoUI, view: View) {
            card.isNeedToPlayDirectVideo = false
            bindMiniCardV1PostUI.listener?.removeCard(card)
        }

        private fun onPlayClick(card: Card, bindMiniCardV1PostUI: BindMiniCard2VideoUI, view: View) {
            card.isNeedToPlayDirectVideo = false
            bindMiniCardV1PostUI.listener?.removeCard(card)
        }

    }
}
