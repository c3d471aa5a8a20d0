package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VideoStreamCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView

/**
 * Binds a live video stream big card: header, title, thumbnail with play icon, type, level,
 * duration, price, buy-now, footer, disabled state, due date and assigner. Every field is copied
 * from the builder once, here. Nothing is bound unless the builder is non-null and its view holder
 * is a VideoStreamCardViewHolder. The stream itself is played by CustomBigCardRecyclerView over
 * the thumbnail.
 */
class BindVideoStreamCardViewUI(private var builder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: VideoStreamCardViewHolder? = null

    init {
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.listener
            (it.viewHolder as? VideoStreamCardViewHolder)?.let { holder ->
                viewHolder = holder
                bind()
            }
        }
    }

    private fun bindCardDetails() {
        val holder = viewHolder ?: return
        val card = card ?: return

        AdapterItemCommonMethod.bindMarkdownDescription(context, holder.mBigCardTitleTV, card)
        AdapterItemCommonMethod.bindCardType(holder.mBigCardContentTypeTV, context, card, organization)
        AdapterItemCommonMethod.bindDuration(holder.mBigCardDurationTV, card, organization, user, context)
        AdapterItemCommonMethod.bindPriceText(holder.mBigCardPriceTV, holder.mTwoStringBinder, context, organization, card)
        AdapterItemCommonMethod.bindCardLevel(
            context, holder.mBigCardCardLevelTV, holder.mBigCardCardLevelDividerView, card,
            organization?.enabledBIA, organization
        )

        holder.mBuyNowBtn.background =
            DrawableUtil.getTintedDrawable(context, holder.mDrawableButtonBackground, holder.mColorActive)
        AdapterItemCommonMethod.applyBuyNowState(
            context, holder.mBuyNowUIContainer, holder.mPaymentRequestProgressBar, holder.mBuyNowBtn,
            card, organization, listener, null, user
        )

        // The type divider shows when the type sits next to a visible level or duration.
        val typeShown = holder.mBigCardContentTypeTV.visibility == View.VISIBLE
        val levelShown = holder.mBigCardCardLevelTV.visibility == View.VISIBLE
        val durationShown = holder.mBigCardDurationTV.visibility == View.VISIBLE
        if (typeShown && (levelShown || durationShown)) holder.mContentTypeDivider.showView() else holder.mContentTypeDivider.hideView()

        // The thumbnail shows the stream's image over a blurred copy, with the play icon on top.
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, holder.mBigCardBlurImage, holder.mVideoViewAspectRatio)
        AdapterItemCommonMethod.bindBannerImages(holder.thumbnailView, holder.mBigCardBlurImage, context, card, user, holder.mDefaultVideoPlaceHolder)
        holder.mBigCardVideoIcon.visibility = View.VISIBLE
        holder.mBigCardTitleTV.maxLines = holder.maxLineTwo

        listener?.let { cardListener ->
            holder.mBigTextCardMiddleContainer.setOnClickListener { cardListener.removeCard(card) }
            holder.mBigCardTitleTV.setOnClickListener { cardListener.removeCard(card) }
            holder.mBigCardBannerViewContainer.setOnClickListener {
                // A tap on the thumbnail asks for the stream to be played directly.
                card.isNeedToPlayDirectVideo = true
                cardListener.removeCard(card)
            }
        }
    }

    private fun bindState() {
        val state = card?.state ?: return
        val holder = viewHolder ?: return
        AdapterItemCommonMethod.bindDisabledState(context, holder.mDisableContainer, state, listener, null)
    }

    fun bind() {
        BindBigCardHeaderView(builder)
        bindCardDetails()
        BindBigCardFooterView(builder)
        bindState()
        viewHolder?.let { holder ->
            AdapterItemCommonMethod.bindDueDate(context, card, holder.mDueDateContainer, holder.mDueDateValueTv, builder?.screenType)
            AdapterItemCommonMethod.bindAssignedBy(context, card, holder.mAssignedByViewContainer, holder.mAssignedByValueTv, user, builder?.screenType)
        }
    }
}
