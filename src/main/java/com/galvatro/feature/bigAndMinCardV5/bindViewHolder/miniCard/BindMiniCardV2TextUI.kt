/*
 * Binds a text mini card into a MiniCardV2TextViewHolder. The constructor copies the builder's
 * context, card, user, organization, listener and screen type, and it binds only when the holder
 * is a text holder. bind() applies the header/footer, then the title and images, then the tinted
 * buy-now button, then the disabled state, and the lock state last. The image URL comes from the
 * HTML-card lookup for HTML cards and from the profile image otherwise, and that URL sets the
 * title's line limit and whether the image area is shown.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2TextViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * The constructor is the whole binding entry point. With a null builder or a non-text holder,
 * nothing is bound.
 */
class BindMiniCardV2TextUI(builder: ConfigureBuilder?) {

    private var builderLocal: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var sourceId: String? = null
    private var viewHolder: MiniCardV2TextViewHolder? = null



    init {
        this.builderLocal = builder
        builder?.let {

            this.context = it.getContext()
            this.card = it.getCard()
            this.user= it.getUser()
            this.organization = it.getOrganization()
            this.adapter = it.getAdapter()
            this.listener = it.getMiniCardListener()
            this.sourceId = it.getScreenType()
            val holder =  it.getViewHolder()
            // bind() uses viewHolder!! in the lock step, so it must run only after this check has
            // succeeded.
            if (holder is MiniCardV2TextViewHolder) {
                this.viewHolder = holder
                bind()
            }

        }
    }





    /**
     * The steps run as header/footer, text content, buy-now background, disabled state, then lock,
     * which is skipped when card is null.
     */
    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(builderLocal)
        bindTextContent()
        bindBackground()
        bindState()
        card?.let {
            AdapterItemCommonMethod.applyLockState(
                context, viewHolder!!.getLockLayout(), viewHolder!!.getLockTextView(),
                it, user, sourceId,
                listener, builderLocal?.getPosition(), viewHolder!!.getLockOverlayLayout(), viewHolder!!.getLockIconView()
            )
        }
    }
    /**
     * Runs whenever the holder is set, even with a null card. bindCardTitle gets the organization
     * id, or 0 when it is missing.
     */
    private fun bindTextContent() {
        this.viewHolder?.let { localViewHolder ->
            // title
            CommonAdapterMethods.bindCardTitle(
                context,
                card,
                localViewHolder.getTitleView(),
                listener,
                organization?.id?:0
            )


            // HTML cards take their image from ImageDataUtil.getHtmlCardImageUrl. All other cards
            // use the profile image URL, and the same URL then feeds both image loads.
            var imageUrl =
                if( CardCreateExtensionUtil.isHtmlCard(card)) ImageDataUtil.getHtmlCardImageUrl(
                    card
                ) else ImageUtil.getCardProfileImageUrl(card)
            // A non-empty URL gives a mIntTwo-line title with the image area shown. A null or
            // empty URL gives mIntSix lines with the image area hidden.
            if (imageUrl.isNotNullOrEmpty()) {
                localViewHolder.getTitleView().maxLines = localViewHolder.mIntTwo
                localViewHolder.getImageLayout().visibility = View.VISIBLE
                // The image removeCard handler is set only when a URL exists. The no-URL branch
                // does not clear a handler left by an earlier bind.
                localViewHolder.getImageView().setOnClickListener { view ->
                    if (listener != null) {
                        listener!!.removeCard(card)
                    }
                }
            } else {
                localViewHolder.getTitleView().maxLines = localViewHolder.mIntSix
                localViewHolder.getImageLayout().visibility = View.GONE
            }

            // Load profile image
            ImageUtil.getInstance().loadImageWithRetry(context, imageUrl,
                localViewHolder.getImageView(), localViewHolder.getImagePlaceholderView(),false, user)

            // Load background image
            ImageUtil.getInstance().loadBlurredImageWithFallback(context, imageUrl, localViewHolder.getBackgroundImageView(),
                user, localViewHolder.getBackgroundContainer())
        }
    }





    /**
     * The active background resource is tinted with mColorActive and set on the buy-now button
     * before applyBuyNowState works on that same button.
     */
    private fun bindBackground() {
        this.viewHolder?.let { localViewHolder ->
            val activeDrawable = DrawableUtil.getTintedDrawable(
                context,
                localViewHolder.getActiveBackgroundRes(),
                localViewHolder.mColorActive
            )
            // Setting the tint first means that any change made by applyBuyNowState is not
            // overwritten afterwards.
            localViewHolder.getBuyNowButton().setBackground(activeDrawable)

            // Receives card, organization and user, which may be null, plus null as the fourth
            // argument.
            AdapterItemCommonMethod.applyBuyNowState(
                context,
                localViewHolder.getBuyNowLayout(),
                localViewHolder.getBuyNowTextView(),
                localViewHolder.getBuyNowButton(),
                card,
                organization,
                null,
                listener,
                user
            )
        }
    }

    /**
     * Only runs when card, its state, the holder and its disabled-state layout are all present.
     * The fourth argument is null.
     */
    private fun bindState() {
        card?.let { localCard ->
            localCard.state?.let { localState ->
                this.viewHolder?.let { localViewHolder ->
                    localViewHolder.getDisabledStateLayout()?.let {localItemState->
                        AdapterItemCommonMethod.bindDisabledState(
                            context,
                            localItemState,
                            localState,
                            null,
                            listener
                        )
                    }
                }
            }
        }
    }
}
