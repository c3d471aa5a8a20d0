package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ViltViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.util.ImageUtil

/**
 * Binds a VILT (live session) mini card from the builder: header and footer, title, the card image over its
 * blurred copy, the lock state and the disabled state. All binding runs from the constructor, and
 * only when the builder holds a MiniCardV2ViltViewHolder.
 */
class BindMiniCardV2ViltUI(configureBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var configBuilder: ConfigureBuilder? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: MiniCardListener? = null
    private var screenType: String? = null
    private var viewHolder: MiniCardV2ViltViewHolder? = null

    init {
        if (configureBuilder != null) {
            this.configBuilder = configureBuilder
            context = configureBuilder.getContext()
            card = configureBuilder.getCard()
            user = configureBuilder.getUser()
            organization = configureBuilder.getOrganization()
            listener = configureBuilder.getMiniCardListener()
            screenType = configureBuilder.getScreenType()
            val holder = configureBuilder.getViewHolder()
            if (holder is MiniCardV2ViltViewHolder) {
                viewHolder = holder
                bindViews()
            }
        }
    }

    private fun bindImages(holder: MiniCardV2ViltViewHolder) {
        // Without an organization the title is bound with organization id 0.
        CommonAdapterMethods.bindCardTitle(context, card, holder.getTitleTextView(), listener, organization?.id ?: 0)
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithRetry(context, imageUrl, holder.getCardImageView(), holder.getPlaceholderView(), false, user)
        ImageUtil.getInstance().loadBlurredImageWithFallback(context, imageUrl, holder.getBlurredImageView(), user, holder.getFallbackView())
        // As on the other mini cards, a tap on the image goes to the listener's removeCard.
        holder.getCardImageView().setOnClickListener { listener?.removeCard(card) }
    }

    /**
     * A locked card hides its content layout; otherwise the content is set visible again, so a
     * recycled holder does not stay hidden.
     */
    private fun updateVisibility(holder: MiniCardV2ViltViewHolder) {
        val currentCard = card ?: return
        val isLocked = AdapterItemCommonMethod.applyLockState(
            context, holder.getLockLayout(), holder.getLockTextView(), currentCard, user, screenType,
            listener, configBuilder?.getPosition(), holder.getLockOverlayLayout(), holder.getLockIconView()
        )
        holder.getContentLayout().visibility = if (isLocked) View.GONE else View.VISIBLE
    }

    private fun bindState(holder: MiniCardV2ViltViewHolder) {
        val cardState = card?.state ?: return
        AdapterItemCommonMethod.bindDisabledState(context, holder.getStateLayout(), cardState, null, listener)
    }

    fun bindViews() {
        BindMiniCardV2HeaderFooterViewUI(configBuilder)
        viewHolder?.let { holder ->
            bindImages(holder)
            updateVisibility(holder)
            bindState(holder)
        }
    }
}
