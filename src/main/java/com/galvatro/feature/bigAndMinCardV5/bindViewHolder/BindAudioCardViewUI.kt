package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.AudioCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView

/**
 * Binds an audio (podcast) big card: header, title, banner, type, level, duration, price, buy-now,
 * the player row in its stopped state, footer, disabled state, due date and assigner. Every field
 * is copied from the builder once, here. Nothing is bound unless the builder is non-null and its
 * view holder is an AudioCardViewHolder.
 */
class BindAudioCardViewUI(private var builder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: AudioCardViewHolder? = null

    init {
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.listener
            (it.viewHolder as? AudioCardViewHolder)?.let { holder ->
                viewHolder = holder
                bind()
            }
        }
    }

    private fun bindCardDetails() {
        val holder = viewHolder ?: return
        val card = card ?: return

        AdapterItemCommonMethod.bindMarkdownDescription(context, holder.mBigCardAudioTitleTV, card)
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

        // The banner falls back to the podcast placeholder when the card has no image.
        AdapterItemCommonMethod.bindBannerImages(holder.mBigCardBannerImage, holder.mBigCardBlurImage, context, card, user, holder.mDefaultAudioPlaceHolder)
        holder.mBigCardAudioTitleTV.maxLines = holder.maxLineTwo

        // The player row starts stopped: the seek bar at 0 with a small thumb and both times at
        // the default text.
        holder.mPodCastProgressSeekBar.progress = 0
        holder.mPodCastProgressSeekBar.thumb?.setBounds(0, 0, holder.mSeekBarThumbSizeWhenPaused, holder.mSeekBarThumbSizeWhenPaused)
        holder.mSeekBarStartTimeTV.text = holder.mDefaultTimeText
        holder.mSeekBarEndTimeTV.text = holder.mDefaultTimeText
        holder.mPlayPauseImageView.setColorFilter(holder.mThemeDefaultIconColor)

        listener?.let { cardListener ->
            holder.mAudioCardMiddleContainer.setOnClickListener { cardListener.removeCard(card) }
            holder.mBigCardAudioTitleTV.setOnClickListener { cardListener.removeCard(card) }
            holder.mBigCardBannerViewContainer.setOnClickListener { cardListener.removeCard(card) }
            holder.mPlayPauseImageView.setOnClickListener { cardListener.removeCard(card) }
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
            AdapterItemCommonMethod.bindDueAndAssignedBy(
                context, card, holder.mDueAndAssignedByContainer, holder.mDueDateLabelTV,
                holder.mDueDateValueTV, holder.mAssignedByLabelTV, holder.mAssignedByValueTV,
                user, builder?.screenType
            )
        }
    }
}
