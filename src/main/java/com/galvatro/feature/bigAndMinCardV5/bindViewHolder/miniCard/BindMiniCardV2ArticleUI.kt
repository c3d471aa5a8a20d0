/*
 * Binds an article-style mini card onto its view holder from the values held by a
 * ConfigureBuilder. The constructor copies the context, card, user, organization, adapter,
 * listener and screen type into fields. It then binds only when the builder's view holder is a
 * MiniCardV2ArticleViewHolder. bindViews runs the private steps in a fixed order: title and
 * images, background and buy-now state, lock state, then the disabled-state label. Every step
 * reads the fields set in init, so a null builder or a different holder type leaves the views
 * untouched.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ArticleViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

class BindMiniCardV2ArticleUI(configureBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var configBuilder: ConfigureBuilder? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var screenType: String? = null
    private var viewHolder: MiniCardV2ArticleViewHolder? = null

    init {
        if (configureBuilder != null) {
            this.configBuilder = configureBuilder
            context = configureBuilder.getContext()
            card = configureBuilder.getCard()
            user = configureBuilder.getUser()
            organization = configureBuilder.getOrganization()
            adapter = configureBuilder.getAdapter()
            listener = configureBuilder.getMiniCardListener()
            screenType = configureBuilder.getScreenType()
            // The type check guards the cast below; for any other holder type the fields stay set
            // but nothing is drawn.
            if (configureBuilder.getViewHolder() is MiniCardV2ArticleViewHolder) {
                viewHolder =
                    configureBuilder.getViewHolder() as MiniCardV2ArticleViewHolder
                bindViews()
            }
        }
    }


    private fun bindImages() {
        // The organization id falls back to 0 when no organization was supplied.
        CommonAdapterMethods.bindCardTitle(
            context,
            card,
            viewHolder?.getTitleTextView(),
            listener,
            if (organization != null) organization!!.id else 0
        )
        // The same URL feeds both the sharp image and the blurred backdrop, so the two always show
        // the same picture.
        val imageUrl: String? = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithRetry(
            context,
            imageUrl,
            viewHolder!!.getCardImageView(),
            viewHolder!!.getPlaceholderView(),
            false,
            user
        )
        ImageUtil.getInstance().loadBlurredImageWithFallback(
            context, imageUrl, viewHolder!!.getBlurredImageView(), user,
            viewHolder!!.getFallbackView()
        )
        // Tapping the image passes this card to the listener's removeCard; with no listener the
        // tap does nothing.
        viewHolder!!.getCardImageView().setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.removeCard(card)
            }
        }
    }

    /**
     * Tints the container with the holder's background color and mColorActive, then lets
     * applyBuyNowState set up the price layout and progress bar for this card.
     */
    private fun bindBackground() {
        viewHolder?.let {
            it.getCardContainer().background =
                DrawableUtil.getTintedDrawable(context, it.getBackgroundColor(), it.mColorActive)
            AdapterItemCommonMethod.applyBuyNowState(
                context,
                it.getPriceLayout(),
                it.getPriceProgressBar(), it.getCardContainer(), card, organization, null, listener, user
            )
        }
    }

    /**
     * applyLockState returns true when the card is shown locked; the content layout is then
     * hidden. The else branch sets VISIBLE explicitly so a reused holder does not keep an earlier
     * GONE. Nothing runs when the card is null.
     */
    private fun updateVisibility() {
        card?.let {
            if (AdapterItemCommonMethod.applyLockState(
                    context,
                    viewHolder!!.getLockLayout(),
                    viewHolder!!.getLockTextView(),
                    it,
                    user,
                    screenType,
                    listener,
                    configBuilder?.getPosition(),
                    viewHolder!!.getLockOverlayLayout(),
                    viewHolder!!.getLockIconView()
                )
            ) {
                viewHolder!!.getContentLayout().visibility = View.GONE
            } else {
                viewHolder!!.getContentLayout().visibility = View.VISIBLE
            }
        }
    }

    /**
     * The label is bound only when the card has a state and the holder exposes a state layout;
     * otherwise the layout is left as it was.
     */
    private fun bindState() {
        //update state label view visibility
        val cardState = card?.let { card?.state }
        if (cardState != null && viewHolder != null && viewHolder!!.getStateLayout() != null) {
            AdapterItemCommonMethod.bindDisabledState(
                context,
                viewHolder!!.getStateLayout(),
                cardState,
                null,
                listener
            )
        }
    }

    /**
     * Called from init once the holder type is confirmed. Lock visibility is applied after the
     * background and buy-now state.
     */
    fun bindViews() {
        val headerFooterUI =
            BindMiniCardV2HeaderFooterViewUI(
                configBuilder
            )
        bindImages()
        bindBackground()
        updateVisibility()
        bindState()
    }

}
