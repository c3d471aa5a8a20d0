/*
 * Binds a pathway or journey mini card into a MiniCardV2PathwayJourneyViewHolder. The constructor
 * copies context, card, user, organisation, listener and screen type from the ConfigureBuilder and
 * calls bind only when the builder's holder is of this type. bind fills the shared header and
 * footer, then title, images, badge, item count and progress, then background with buy-now,
 * disabled state and lock state. bindProgress writes 0 into the card's completedPercentage when it
 * is null, so binding changes the card object itself.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PathwayJourneyViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isPositive

class BindMiniCardV2PathwayJourneyUI(configureBuilder: ConfigureBuilder?) {

    private var builder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var screenName: String? = null
    private var viewHolder: MiniCardV2PathwayJourneyViewHolder? = null

    init {
        builder = configureBuilder
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            adapter = it.adapter
            listener = it.miniCardListener
            screenName = it.screenType
        }

        // Any other holder type, or a null builder, leaves viewHolder null so nothing is bound.
        if (configureBuilder?.viewHolder is MiniCardV2PathwayJourneyViewHolder) {
            viewHolder = configureBuilder.viewHolder as MiniCardV2PathwayJourneyViewHolder
            bind()
        }
    }

    private fun bindCard() {
        card?.let { card ->
            viewHolder?.let { holder->
                CommonAdapterMethods.bindCardTitle(context, card, holder.mTitleTextView, listener, organization?.id ?: 0)

                // Both the sharp and the blurred image load from the same profile URL.
                val cardImageUrl = ImageUtil.getCardProfileImageUrl(this.card)
                ImageUtil.getInstance().loadImageWithRetry(context, cardImageUrl, holder.mCardImageView, holder.mCardImagePlaceholder, false, user)
                ImageUtil.getInstance().loadBlurredImageWithFallback(context, cardImageUrl, holder.mBlurredImageView, user, holder.mBlurredImagePlaceholder)

                // Tapping the image calls the listener's removeCard with this card.
                holder.mCardImageView.setOnClickListener { onCardClick(this, it) }


                // The badge shows only when the card has badging; its URL is resolved through
                // PresentationUtility.getImageUrl before loading.
                card.badging?.let {
                    holder.mBadgeImageView.visibility = View.VISIBLE
                    val link = PresentationUtility.getImageUrl(it.imageUrl)

                    ImageUtil.getInstance().loadImage(
                        context,
                        link,
                        holder.mBadgeImageView,
                        true,
                        user
                    )
                } ?: kotlin.run {
                    holder.mBadgeImageView.visibility = View.GONE
                }

                // Card type matches ignore case, so "Pack" also counts. A pack shows its packCount
                // when above 0, e.g. 6 shows "6"; 0 hides the counter.
                if ("pack".equals(card.cardType, true)) {
                    if (card.packCount > 0) {
                        holder.mCardCountTextView.visibility = View.VISIBLE
                        holder.mCardCountTextView.text = card.packCount.toString()
                    } else {
                        holder.mCardCountTextView.visibility = View.GONE
                    }

                } else if ("journey".equals(card.cardType, true)) {
                    // A journey prefers the section list size over journeyPacksCount: 4 sections
                    // and 7 packs show "4"; no sections and 7 packs show "7". Other card types
                    // leave the counter as it was.
                    if (isNotEmptyList(card.journeySection) || isPositive(card.journeyPacksCount)) {
                        holder.mCardCountTextView.visibility = View.VISIBLE
                        holder.mCardCountTextView.text = if (isNotEmptyList(card.journeySection))
                            card.journeySection.size.toString()
                        else
                            card.journeyPacksCount.toString()
                    } else {
                        holder.mCardCountTextView.visibility = View.GONE
                    }
                }
                bindProgress(holder)
            }

        }
    }

    private fun onCardClick(bindMiniCardViewUI: BindMiniCardV2PathwayJourneyUI, it: View?) {
        bindMiniCardViewUI.listener?.removeCard(bindMiniCardViewUI.card)
    }

    private fun bindBackground() {
        viewHolder?.let { holder->
            holder.mCardLayout.background = DrawableUtil.getTintedDrawable(context, holder.mBackgroundColor, holder.mColorActive)
            AdapterItemCommonMethod.applyBuyNowState(
                context,
                holder.mBuyNowLayout,
                holder.mBuyNowTextView,
                holder.mCardLayout,
                card,
                organization,
                null,
                listener,
                user)
        }

    }

    private fun bindProgress(viewHolder: MiniCardV2PathwayJourneyViewHolder) {
        card?.let {

            // card is a mutable property, so the compiler cannot smart-cast it and each access
            // uses ?.; a null percentage becomes 0 on the card itself, so later reads see 0.
            if (card?.completedPercentage == null && card != null) {
                card?.completedPercentage = 0
            }
            // The profile screen shows progress from 0 to 99 percent, other screens only once started
            val isProfileScreen = (this.screenName
                ?: "").startsWith("current_user_profile_screen")
            if (isProfileScreen) {
                // Elvis binds tighter than in, so this tests (percentage ?: 0) in 0..99: on the
                // profile screen 0 shows an empty bar, while 100 or a negative value hides both
                // bars.
                if (card?.completedPercentage ?: 0 in 0..99) {
                    viewHolder.mProfileProgressLayout.visibility = View.VISIBLE
                    viewHolder.mProgressLayout.visibility = View.GONE
                    viewHolder.mProfileProgressBar.progress = card?.completedPercentage ?: 0
                    // The bar is tinted with the organisation's primary colour, parsed again on
                    // each bind; organisation id 0 is used when none is set.
                    viewHolder.mProfileProgressBar.progressTintList = ColorStateList.valueOf(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)))
                } else {
                    viewHolder.mProfileProgressLayout.visibility = View.GONE
                    viewHolder.mProgressLayout.visibility = View.GONE
                }
            } else {
                // Here the value must also be above 0, so only 1..99 shows the bar: 45 shows a bar
                // at 45, while 0 or 100 hides both bars.
                if (card?.completedPercentage ?: 0 in 0..99 && card?.completedPercentage ?: 0 > 0) {
                    viewHolder.mProgressLayout.visibility = View.VISIBLE
                    viewHolder.mProfileProgressLayout.visibility = View.GONE
                    viewHolder.mProgressBar.progress = card?.completedPercentage ?: 0
                    viewHolder.mProgressBar.progressTintList = ColorStateList.valueOf(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)))
                } else {
                    viewHolder.mProfileProgressLayout.visibility = View.GONE
                    viewHolder.mProgressLayout.visibility = View.GONE
                }

            }
        }

    }

    /**
     * The disabled state is bound only when the card has a state and the holder has a
     * disabled-state layout.
     */
    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.let { holder->
                holder.mDisabledStateLayout?.let { layout ->
                    AdapterItemCommonMethod.bindDisabledState(context, layout, state, null, listener)
                }
            }

        }
    }

    /**
     * Header and footer, card content, background and disabled state bind before the lock state,
     * which is applied only when both card and holder exist.
     */
    fun bind() {

        BindMiniCardV2HeaderFooterViewUI(builder)
        bindCard()
        bindBackground()
        bindState()
        card?.let { card ->
            viewHolder?.let { holder->
                AdapterItemCommonMethod.applyLockState(
                    context,
                    holder.mLockLayout,
                    holder.mLockTextView,
                    card,
                    user,
                    screenName,
                    listener,
                    builder?.position,
                    holder.mLockOverlayLayout,
                    viewHolder!!.mLockIcon
                )
            }

        }
    }
}
