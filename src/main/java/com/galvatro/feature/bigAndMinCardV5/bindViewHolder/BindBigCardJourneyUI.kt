/*
 * Binds a journey-type card's data onto a JourneyCardViewHolder in a big-card list. The
 * constructor copies context, card, user, screen type, organization, listener and holder out of a
 * ConfigureBuilder into fields that every private binder reads. When the builder's holder is a
 * JourneyCardViewHolder, the constructor calls bindAll at once, so creating the object performs
 * the binding. bindAll runs, in order, the header binder, the card body, the footer binder, the
 * disabled state, and then the due date and assigned-by rows. The body binder calls shared
 * AdapterItemCommonMethod helpers first and then the thumbnail, progress, section-count and badge
 * binders, and its click listeners forward to BigCardListener.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.JourneyCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.showView

/**
 * Every field stays null when the builder is null, and then nothing is bound.
 */
class BindBigCardJourneyUI(configureBuilder: ConfigureBuilder?) {
    private var builder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var cardSource: String? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: JourneyCardViewHolder? = null

    init {
        builder = configureBuilder
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            cardSource = it.screenType
            organization = it.organization
            listener = it.listener
            // viewHolder is set only for a JourneyCardViewHolder; otherwise it stays null, and
            // bindCardViews and the due-date block in bindAll do nothing.
            if (it.viewHolder is JourneyCardViewHolder) {
                viewHolder = it.viewHolder as JourneyCardViewHolder?
            }
        }

        // Binding runs inside init, so callers need not call bindAll; a later call to bindAll
        // binds the same holder again.
        if (builder != null && builder?.viewHolder is JourneyCardViewHolder) {
            bindAll()
        }
    }



    /**
     * The card id goes to openCardDetail with the fixed source tag "big_card_continue_btn".
     */
    private fun notifyContinueClicked(journeyCard: Card) {
        listener?.openCardDetail(journeyCard.id, "big_card_continue_btn")
    }

    /**
     * With no badging the badge row is hidden; otherwise it shows the badge title and loads the
     * image through an https-prefixed URL. bindAll hides the assigned-by row whenever badging is
     * present.
     */
    private fun bindBadging(card: Card, journeyViewHolder: JourneyCardViewHolder) {
        val badging: UserBadges? = card.badging

        if (badging == null) {
            journeyViewHolder.badgeContainer.visibility = View.GONE
        } else {
            journeyViewHolder.badgeContainer.visibility = View.VISIBLE
            journeyViewHolder.badgeDescriptionTV.text = badging.title
            ImageUtil.getInstance().loadImage(
                context,
                PresentationUtility.ensureHttpsPrefix(badging.imageUrl),
                journeyViewHolder.badgeImageView,
                true,
                user
            )
        }
    }

    /**
     * Title and message are each shown only when non-empty, rendered from markdown and capped at
     * maxLineTwo lines; an empty value hides its view.
     */
    private fun bindDescriptions(journeyCard: Card, journeyCardViewHolder: JourneyCardViewHolder) {
        val journeyTitle = AdapterItemCommonMethod.getCardTitle(journeyCard)
        if (journeyTitle.isNotNullOrEmpty()) {
            journeyCardViewHolder.bigCardJourneyTitleTV.visibility = View.VISIBLE
            MarkDownToHtmlUtil.setMarkdownText(
                context,
                journeyCardViewHolder.bigCardJourneyTitleTV,
                journeyTitle
            )
            journeyCardViewHolder.bigCardJourneyTitleTV.maxLines =
                journeyCardViewHolder.maxLineTwo
        } else {
            journeyCardViewHolder.bigCardJourneyTitleTV.visibility = View.GONE
        }
        val journeyDescription = AdapterItemCommonMethod.getCardMessage(journeyCard)
        if (journeyDescription.isNotNullOrEmpty()) {
            journeyCardViewHolder.bigCardJourneyDescriptionTV.visibility = View.VISIBLE
            MarkDownToHtmlUtil.setMarkdownText(
                context,
                journeyCardViewHolder.bigCardJourneyDescriptionTV,
                journeyDescription
            )
            journeyCardViewHolder.bigCardJourneyDescriptionTV.maxLines =
                journeyCardViewHolder.maxLineTwo
        } else {
            journeyCardViewHolder.bigCardJourneyDescriptionTV.visibility = View.GONE
        }
    }

    /**
     * Visibility follows the percentage: null or 0 hides the progress block and the continue
     * button; 50 shows both; 98 or 99 shows the bar but hides the button; 100 hides both.
     */
    private fun bindProgress(journeyCard: Card, journeyCardViewHolder: JourneyCardViewHolder) {
        val completedPercentage = journeyCard.completedPercentage ?: 0
        if (completedPercentage in 1..99) {
            journeyCardViewHolder.cardProgressCardContainer.visibility = View.VISIBLE
            if (journeyCard.completedPercentage in 1..97) {
                // Outline and text of the continue button in the organization's color
                val buttonBackground = journeyCardViewHolder.pathwayContinueBtn.background
                // The button background must be a GradientDrawable, because this cast fails on any
                // other drawable type.
                val gradientDrawable = buttonBackground as GradientDrawable
                // Stroke and text take the primary color for the user's organizationId, with 0
                // when the user is null. The progress tint below uses organization?.id instead.
                gradientDrawable.setStroke(
                    2,
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            context,
                            user?.organizationId ?: 0
                        )
                    )
                )
                journeyCardViewHolder.pathwayContinueBtn.setTextColor(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            context,
                            user?.organizationId ?: 0
                        )
                    )
                )
                journeyCardViewHolder.pathwayContinueBtn.visibility = View.VISIBLE
            } else {
                journeyCardViewHolder.pathwayContinueBtn.visibility = View.GONE
            }
            journeyCardViewHolder.progressBar.progress = journeyCard.completedPercentage ?: 0
            // stringJourneyProgressCount is a format string filled with the percentage, with 0
            // when the percentage is null.
            journeyCardViewHolder.progressBarPercentageTV.text =
                String.format(
                    journeyCardViewHolder.stringJourneyProgressCount,
                    journeyCard.completedPercentage ?: 0
                )
            journeyCardViewHolder.progressBar.progressDrawable =
                journeyCardViewHolder.progressDrawable
            journeyCardViewHolder.progressBar.progressTintList =
                ColorStateList.valueOf(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            context,
                            organization?.id ?: 0
                        )
                    )
                )
        } else {
            journeyCardViewHolder.cardProgressCardContainer.visibility = View.GONE
            journeyCardViewHolder.pathwayContinueBtn.visibility = View.GONE
        }
        // The listener is set even when the button is hidden, and it forwards only for cards that
        // CardTypeUtil identifies as journeys.
        journeyCardViewHolder.pathwayContinueBtn.setOnClickListener {
            if (CardTypeUtil.isJourney(journeyCard)) notifyContinueClicked(journeyCard)
        }
    }

    /**
     * Returns early when the card or its state is null; the holder's disableContainer is then left
     * as it was.
     */
    private fun bindCardState() {
        val cardState = card?.state
        if (card == null || cardState == null) {
            return
        }
        viewHolder?.disableContainer?.let { view ->
            AdapterItemCommonMethod.bindDisabledState(
                context,
                view,
                cardState,
                listener,
                null
            )
        }
    }

    /**
     * The banner is shown only when the card's profile image URL has text. The blur image is sized
     * to 4:3 before both banner images are loaded, with mDefaultImagePlaceHolder passed as the
     * placeholder.
     */
    private fun bindThumbnail(journeyCard: Card, journeyViewHolder: JourneyCardViewHolder) {
        if (PresentationUtility.hasText(ImageUtil.getCardProfileImageUrl(journeyCard))) {
            journeyViewHolder.bigCardBannerViewContainer.visibility = View.VISIBLE

            // Apply aspect ratio 4:3 to blur image
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                context,
                journeyViewHolder.bigCardBlurImage,
                journeyViewHolder.mAspectRatio4By3
            )
            AdapterItemCommonMethod.bindBannerImages(
                journeyViewHolder.bigCardBannerImage, journeyViewHolder.bigCardBlurImage,
                context, journeyCard, user, journeyViewHolder.mDefaultImagePlaceHolder
            )
        } else {
            journeyViewHolder.bigCardBannerViewContainer.visibility = View.GONE
        }
        // These listeners replace the title listener set in bindCardViews, which runs before this
        // method. Both call removeCard, so the behavior stays the same.
        listener?.let {
            journeyViewHolder.bigCardJourneyTitleTV.setOnClickListener {
                listener?.removeCard(journeyCard)
            }
            journeyViewHolder.bigCardBannerViewContainer.setOnClickListener {
                listener?.removeCard(journeyCard)
            }
        }
    }

    /**
     * Uses the journeySection list size when positive, else journeyPacksCount. Example: 3 sections
     * gives 3; a null or empty list with journeyPacksCount 5 gives 5; if that is also null or 0,
     * the row is hidden.
     */
    private fun bindSectionCount(journeyCard: Card, journeyViewHolder: JourneyCardViewHolder) {
        val sectionCount: Int? = if (journeyCard.journeySection?.size.isPositive()) {
            journeyCard.journeySection?.size
        } else {
            journeyCard.journeyPacksCount
        }
        if (sectionCount.isPositive()) {
            journeyViewHolder.smartBiteCountContainer.visibility = View.VISIBLE
            // The !! is reached only after isPositive() passed on sectionCount, so it relies on
            // that check rejecting null.
            journeyViewHolder.smartBiteCountLabelTV.text =
                PresentationUtility.formatCountWithPlural(
                    journeyViewHolder.pathwayLabel,
                    sectionCount!!
                )
        } else {
            journeyViewHolder.smartBiteCountContainer.visibility = View.GONE
        }
    }



    /**
     * Needs both a card and a holder and returns silently without either. The common helpers must
     * run before the divider checks below, because those checks read the visibility the helpers
     * set.
     */
    private fun bindCardViews() {
        val journeyCard = card ?: return
        val journeyViewHolder = viewHolder ?: return
        bindDescriptions(journeyCard, journeyViewHolder)
        AdapterItemCommonMethod.bindCardType(
            journeyViewHolder.bigCardCardLevelTV,
            context, journeyCard, organization
        )
        AdapterItemCommonMethod.bindDuration(
            journeyViewHolder.bigCardDurationTV, journeyCard,
            organization, user, context
        )
        AdapterItemCommonMethod.bindPriceText(
            journeyViewHolder.bigCardPriceTV,
            journeyViewHolder.mTwoStringBinder, context, organization, journeyCard
        )
        AdapterItemCommonMethod.bindCardLevel(
            context,
            journeyViewHolder.bigCardContentTypeTV,
            journeyViewHolder.contentTypeDivider,
            journeyCard,
            organization?.enabledBIA,
            organization
        )
        // The buy-now button gets an mColorActive-tinted background before applyBuyNowState, which
        // may change the button's state.
        journeyViewHolder.mBuyNowBtn.background =
            DrawableUtil.getTintedDrawable(
                context, journeyViewHolder.mDrawableButtonBackground,
                journeyViewHolder.mColorActive
            )
        AdapterItemCommonMethod.applyBuyNowState(
            context, journeyViewHolder.mBuyNowUIContainer,
            journeyViewHolder.mPaymentRequestProgressBar, journeyViewHolder.mBuyNowBtn,
            journeyCard, organization, listener, null, user
        )
        // && binds tighter than ||, so the level divider shows when the level is visible together
        // with either the content type or the duration. Example: level and content type visible,
        // duration gone: the divider is shown.
        if (journeyViewHolder.bigCardCardLevelTV.visibility == View.VISIBLE && journeyViewHolder.bigCardContentTypeTV.visibility == View.VISIBLE || journeyViewHolder.bigCardCardLevelTV.visibility == View.VISIBLE && journeyViewHolder.bigCardDurationTV.visibility == View.VISIBLE) {
            showView(journeyViewHolder.bigCardCardLevelDividerView)
        } else {
            hideView(journeyViewHolder.bigCardCardLevelDividerView)
        }
        // This check decides contentTypeDivider last and overrides whatever bindCardLevel set for
        // it.
        if (journeyViewHolder.bigCardDurationTV.visibility == View.VISIBLE && journeyViewHolder.bigCardContentTypeTV.visibility == View.VISIBLE) {
            showView(journeyViewHolder.contentTypeDivider)
        } else {
            hideView(journeyViewHolder.contentTypeDivider)
        }
        // Taps on the middle container and the title call removeCard, but only when a listener
        // exists.
        listener?.let {
            journeyViewHolder.bigTextCardMiddleContainer.setOnClickListener {
                listener?.removeCard(journeyCard)
            }
            journeyViewHolder.bigCardJourneyTitleTV.setOnClickListener {
                listener?.removeCard(journeyCard)
            }
        }

        // Thumbnail, progress, section count and badging run after the title listener is set, so
        // bindThumbnail's listener on the title is the one that remains.
        bindThumbnail(journeyCard, journeyViewHolder)
        bindProgress(journeyCard, journeyViewHolder)
        bindSectionCount(journeyCard, journeyViewHolder)
        bindBadging(journeyCard, journeyViewHolder)
    }

    /**
     * The header and footer binders are built from the same builder, and their instances are not
     * kept.
     */
    fun bindAll() {
        BindBigCardHeaderView(builder)
        bindCardViews()
        BindBigCardFooterView(builder)

        // The disabled state is applied after the header, body and footer are bound.
        bindCardState()

        viewHolder?.let {
            // Due date and assigned-by are bound only when the holder has a dueDateContainer.
            // Assigned-by sits inside the same check, so a holder without that container skips
            // both rows.
            if (it.dueDateContainer.isNotNull()) {
                AdapterItemCommonMethod.bindDueDate(
                    context,
                    card,
                    it.dueDateContainer,
                    it.dueDateValueTv,
                    builder?.screenType
                )

                card?.let { bigCard ->
                    if (bigCard.badging == null) {
                        AdapterItemCommonMethod.bindAssignedBy(
                            context,
                            bigCard,
                            it.assignedByViewContainer,
                            it.assignedByValueTv,
                            user,
                            builder?.screenType
                        )
                    } else {
                        it.assignedByViewContainer.visibility = View.GONE
                    }
                }
            }
        }
    }
}
