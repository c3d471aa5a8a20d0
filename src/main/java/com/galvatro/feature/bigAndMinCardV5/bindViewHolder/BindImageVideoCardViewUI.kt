/*
 * Binds a card's data onto an image-or-video card row in one pass, started by constructing the
 * class with a builder that supplies the context, card, user, organization, listener and view
 * holder. Construction copies those values into fields and then runs bindCard. bindCard builds the
 * shared header, fills the metadata and buy-now area, builds the shared footer, applies the
 * disabled state and then fills due date and assigned-by. The media step picks the banner aspect
 * ratio, title line limit, video icon and tap handlers according to whether the card is a video or
 * an image. Tap handlers live in the companion and reach back into the instance's card, context
 * and listener when tapped.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ImageVideoCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.showView

/**
 * Nothing is bound when the builder is null. When the builder's view holder is some other type,
 * holder stays null and every step below that needs it is skipped, though bindCard still runs.
 */
class BindImageVideoCardViewUI(configBuilder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var holder: ImageVideoCardViewHolder? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var configBuilder: ConfigureBuilder? = null

    init {
        this.configBuilder = configBuilder
        this.configBuilder?.let {
            this.context = it.getContext()
            this.card = it.getCard()
            this.user = it.getUser()
            this.organization = it.getOrganization()
            this.listener = it.getListener()
            if (it.getViewHolder() is ImageVideoCardViewHolder) {
                this.holder = it.getViewHolder() as ImageVideoCardViewHolder
            }
            bindCard()
        }
    }

    private fun bindCardState() {
        // All four values must be non-null, otherwise the disabled-state binding is skipped
        // entirely.
        if (this.card != null && this.card?.state != null && this.holder != null && holder?.mDisableContainer != null) {
            AdapterItemCommonMethod.bindDisabledState(context, holder!!.mDisableContainer,
                    this.card!!.state, listener, null)
        }
    }

    private fun bindTypeViews() {
        if (holder != null) {
            // Video cards use the video aspect ratio for the banner, show the video icon and limit
            // the title to maxLineTwo lines, or 2 when the holder has no value. They also wire
            // three tap targets, and each target ends in removeCard.
            if (CardTypeUtil.isMediaVideo(card)) {
                AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, holder!!.mBigCardBlurImage, holder!!.mVideoViewAspectRatio)
                holder?.mBigCardVideoIcon?.visibility = View.VISIBLE
                holder?.mBigCardTitleTV?.maxLines = holder?.maxLineTwo ?: 2
                // Handlers are attached only when a listener exists.
                listener?.let { listener ->
                    holder?.mBigCardTitleTV?.setOnClickListener { onContentClick(this, listener, it) }
                    holder?.mBigTextCardMiddleContainer?.setOnClickListener { onFooterClick(this, listener, it) }
                    holder?.mBigCardBannerViewContainer?.setOnClickListener { onPlayClick(this, listener, it) }
                }
            } else if (CardTypeUtil.isMediaImage(card)) {
                AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, holder!!.mBigCardBlurImage, holder!!.mAspectRatio4By3)
                holder?.mBigCardVideoIcon?.visibility = View.GONE
                holder?.mBigCardTitleTV?.maxLines = holder?.maxLineFour ?: 4
                listener?.let { listener ->
                    holder?.mBigCardTitleTV?.setOnClickListener { notifyCardClick(listener, this, it) }
                    holder?.mBigCardBannerViewContainer?.setOnClickListener { openNavigator(this, it) }
                }
            }
            // Runs for every card, including one that is neither video nor image. Such a card gets
            // the video placeholder, because the choice only tests for image.
            AdapterItemCommonMethod.bindBannerImages(holder!!.thumbnailView, holder!!.mBigCardBlurImage, context, card, user,
                    if (CardTypeUtil.isMediaImage(card)) holder?.mDefaultImagePlaceHolder else holder?.mDefaultVideoPlaceHolder)
        }
    }

    /**
     * Fills the metadata rows and the buy-now button, then derives divider visibility from them.
     * The divider checks must come after the bind calls, because they read the visibility those
     * calls have just set.
     */
    private fun bindViews() {
        if (holder != null) {
            AdapterItemCommonMethod.bindMarkdownDescription(context, holder?.mBigCardTitleTV, card)
            AdapterItemCommonMethod.bindCardType(holder?.mBigCardContentTypeTV, context, card, organization)
            AdapterItemCommonMethod.bindDuration(holder?.mBigCardDurationTV, card, organization, user, context)
            AdapterItemCommonMethod.bindPriceText(holder!!.mBigCardPriceTV, holder!!.mTwoStringBinder, context, organization, card)
            AdapterItemCommonMethod.bindCardLevel(context, holder?.mBigCardCardLevelTV, holder?.mBigCardCardLevelDividerView, card,
                    organization?.enabledBIA, organization)
            // Tints the button background with mColorActive, falling back to colour 0 when the
            // holder has none.
            holder?.mBuyNowBtn?.background = DrawableUtil.getTintedDrawable(context, holder?.mDrawableButtonBackground,
                    holder?.mColorActive ?: 0)
            AdapterItemCommonMethod.applyBuyNowState(context, holder!!.mBuyNowUIContainer, holder!!.mPaymentRequestProgressBar,
                    holder!!.mBuyNowBtn, card, organization, listener, null, user)
            // Dividers are only shown between two visible metadata items
            if ((holder?.mBigCardContentTypeTV?.isVisible == true && holder?.mBigCardCardLevelTV?.isVisible == true)
                    || (holder?.mBigCardContentTypeTV?.isVisible == true && holder?.mBigCardDurationTV?.isVisible == true)) {
                // Example: with content type and duration visible and level gone, this divider
                // shows; with content type gone, it hides whatever else is visible.
                holder?.mContentTypeDivider?.showView()
            } else {
                holder?.mContentTypeDivider?.hideView()
            }
            // The level divider needs both duration and level visible, so it only ever sits
            // between those two items.
            if (holder?.mBigCardDurationTV?.isVisible == true && holder?.mBigCardCardLevelTV?.isVisible == true) {
                holder?.mBigCardCardLevelDividerView?.showView()
            } else {
                holder?.mBigCardCardLevelDividerView?.hideView()
            }
        }
        // Runs even when holder is null, because bindTypeViews does its own holder check.
        bindTypeViews()
    }

    /**
     * The header and footer instances are not kept, so this method relies only on what their
     * construction does. The disabled state is applied after the body, header and footer have been
     * bound.
     */
    fun bindCard() {
        BindBigCardHeaderView(configBuilder)
        bindViews()
        BindBigCardFooterView(configBuilder)
        bindCardState()
        // Due date and assigned-by are bound only when both of their containers exist on the
        // holder.
        if (holder != null && holder?.mDueDateContainer.isNotNull() && holder?.mAssignedByViewContainer.isNotNull()) {
            AdapterItemCommonMethod.bindDueDate(context, card, holder!!.mDueDateContainer, holder!!.mDueDateValueTv,
                    configBuilder?.getScreenType())
            AdapterItemCommonMethod.bindAssignedBy(context, card, holder!!.mAssignedByViewContainer, holder!!.mAssignedByValueTv,
                    user, configBuilder?.getScreenType())
        }
    }

    /**
     * The handlers take the instance explicitly. Because they are companion members, they can read
     * its private card, context and listener.
     */
    companion object {
        private fun onContentClick(bindImageVideoCardViewUI: BindImageVideoCardViewUI, it: BigCardListener, view: View) {
            // Title tap on a video card sets the flag to false before removeCard, so the card
            // reaches the listener marked not for direct playback.
            bindImageVideoCardViewUI.card?.isNeedToPlayDirectVideo = false
            it.removeCard(bindImageVideoCardViewUI.card)
        }

        private fun onFooterClick(bindImageVideoCardViewUI: BindImageVideoCardViewUI, listener: BigCardListener, view: View) {
            bindImageVideoCardViewUI.card?.isNeedToPlayDirectVideo = false
            listener.removeCard(bindImageVideoCardViewUI.card)
        }

        /**
         * Banner tap on a video card makes the same removeCard call as the title tap, but with the
         * flag set to true.
         */
        private fun onPlayClick(bindImageVideoCardViewUI: BindImageVideoCardViewUI, it: BigCardListener, view: View) {
            bindImageVideoCardViewUI.card?.isNeedToPlayDirectVideo = true
            it.removeCard(bindImageVideoCardViewUI.card)
        }

        private fun openNavigator(bindImageVideoCardViewUI: BindImageVideoCardViewUI, view: View) {
            // Passes the card's profile image URL. The trailing null and false arguments are the
            // same for every image card.
            BaseNavigator.navigateToImageViewer(bindImageVideoCardViewUI.context,
                    ImageUtil.getCardProfileImageUrl(bindImageVideoCardViewUI.card), null, null, false, false)
        }

        /**
         * Used for image-card title taps. Unlike the video handlers, it leaves
         * isNeedToPlayDirectVideo as it was.
         */
        private fun notifyCardClick(it: BigCardListener, bindImageVideoCardViewUI: BindImageVideoCardViewUI, view: View) {
            it.removeCard(bindImageVideoCardViewUI.card)
        }
    }
}
