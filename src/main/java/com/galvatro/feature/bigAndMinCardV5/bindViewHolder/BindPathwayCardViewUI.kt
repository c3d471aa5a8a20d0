package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PathwayCardViewHolder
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
 * Binds a pathway or journey card into a PathwayCardViewHolder. All binding starts from init, so
 * building an instance is enough to fill the row.
 */
class BindPathwayCardViewUI(
    private var configBuilder: ConfigureBuilder?
) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var sourceTag: String? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var cardHolder: PathwayCardViewHolder? = null

    /**
     * The builder's values are copied once, here. bind() runs only when the builder's view holder
     * is a PathwayCardViewHolder; any other holder type leaves the row unbound.
     */
    init {
        configBuilder.isNotNull {
            context = configBuilder?.getContext()
            card = configBuilder?.getCard()
            user = configBuilder?.getUser()
            sourceTag = configBuilder?.getScreenType()
            organization = configBuilder?.getOrganization()
            listener = configBuilder?.getListener()
            if (configBuilder?.getViewHolder() is PathwayCardViewHolder) {
                cardHolder = configBuilder?.getViewHolder() as PathwayCardViewHolder
                bind()
            }
        }
    }

    /**
     * Binding order is header, card body, footer, disabled state, then due date and assignment
     * info.
     */
    fun bind() {

        BindBigCardHeaderView(configBuilder)

        bindCardViews()

        BindBigCardFooterView(configBuilder)

        bindStateLabel()

        cardHolder.isNotNull {
            // Due date and assignment info are bound only when the holder has a due-date layout.
            if (isNotNull(it.getDueDateLayout())) {
                bindDueDate(it)
                card.isNotNull { pathwayCard ->
                    if (pathwayCard.badging == null) {
                        AdapterItemCommonMethod.bindAssignmentInfo(context, pathwayCard, it.getAssignmentInfoLayout(), it.getAssignmentInfoText(), user, configBuilder?.getScreenType())
                    } else {
                        it.getAssignmentInfoLayout().visibility = View.GONE
                    }
                }
            }
        }

    }


    /**
     * Journeys go to continueJourney and pathways to continuePathway. Both send the same source
     * label.
     */
    private fun continueCard(pathwayCard: Card) {
        listener?.continueJourney(pathwayCard.id, "big_card_continue_btn")
    }
    private fun resumeCard(pathwayCard: Card) {
        listener?.continuePathway(pathwayCard.id, "big_card_continue_btn")
    }

    /**
     * Hidden when badging is null. The badge image URL is forced to an https prefix before
     * loading.
     */
    private fun bindBadge(pathwayCard: Card, viewHolder: PathwayCardViewHolder) {
        if (pathwayCard.badging == null) {
            viewHolder.getBadgeLayout().setVisibility(View.GONE)
        } else {
            viewHolder.getBadgeLayout().setVisibility(View.VISIBLE)
            viewHolder.getBadgeTitle().text = pathwayCard.badging!!.title

            ImageUtil.getInstance()
                    .loadImage(
                            context,
                            PresentationUtility.ensureHttpsPrefix(pathwayCard.badging!!.imageUrl),
                            viewHolder.getBadgeImage(),
                            true,
                            user
                    )
        }
    }

    /**
     * Title and message are each hidden when empty, and each is capped at maxLineTwo lines.
     */
    private fun bindDescriptions(pathwayCard: Card, viewHolder: PathwayCardViewHolder) {
        val title = AdapterItemCommonMethod.getCardTitle(pathwayCard)
        if (isNotNullOrEmpty(title)) {
            viewHolder.getTitleText().visibility = View.VISIBLE
            MarkDownToHtmlUtil.setMarkdownText(context, viewHolder.getTitleText(), title)
            viewHolder.getTitleText().maxLines = viewHolder.maxLineTwo
        } else
            viewHolder.getTitleText().visibility = View.GONE

        val body = AdapterItemCommonMethod.getCardMessage(pathwayCard)
        if (isNotNullOrEmpty(body)) {
            viewHolder.getMessageText().visibility = View.VISIBLE
            MarkDownToHtmlUtil.setMarkdownText(
                    context, viewHolder.getMessageText(), body
            )
            viewHolder.getMessageText().maxLines = viewHolder.maxLineTwo
        } else
            viewHolder.getMessageText().visibility = View.GONE
    }

    /**
     * The continue button's text colour comes from organization.id, but its stroke colour comes
     * from user.organizationId. Either id falls back to 0 when missing.
     */
    private fun bindProgress(pathwayCard: Card?, viewHolder: PathwayCardViewHolder?) {

        pathwayCard.isNotNull { card ->
            viewHolder.isNotNull { viewHolder ->
                viewHolder.getContinueButton().setTextColor(
                        ColorStateList.valueOf(
                                Color.parseColor(
                                        PresentationUtility.getOrgPrimaryColorString(
                                                context, organization?.id ?: 0
                                        )
                                )
                        )
                )
                // The button background must be a GradientDrawable, or this cast throws.
                val drawable = viewHolder.getContinueButton().background as GradientDrawable
                drawable.setStroke(
                        2, Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                                context, user?.organizationId ?: 0
                        )
                )
                )

                // A null percentage is written back to the card model as 0, not only used for
                // display.
                if (card.completedPercentage == null) {
                    card.completedPercentage = 0
                }

                // For 1..99 the progress bar is shown, but the continue button only for 1..97. For
                // example, 50 shows the bar and the button, while 98 or 99 shows the bar without
                // the button.
                if (card.completedPercentage in 1..99) {
                    viewHolder.getProgressLayout().visibility = View.VISIBLE
                    if (card.completedPercentage in 1..97)
                        viewHolder.getContinueButton().visibility = View.VISIBLE
                    else viewHolder.getContinueButton().visibility = View.GONE

                    viewHolder.getProgressBar().progress = card.completedPercentage ?: 0
                    viewHolder.getProgressBar().progressDrawable = viewHolder.getProgressDrawable()

                    viewHolder.getProgressText().text = String.format(viewHolder.getProgressFormat(), card.completedPercentage ?: 0)
                    viewHolder.getProgressBar().progressTintList = ColorStateList.valueOf(
                            Color.parseColor(
                                    PresentationUtility.getOrgPrimaryColorString(
                                            context, organization?.id ?: 0
                                    )
                            )
                    )
                } else if (Assignment.TYPE_COMPLETED != card.completionState &&
                        card.completedPercentage != 0
                ) {
                    // Not completed but outside the 1..99 range: show as almost done
                    card.completedPercentage = 98
                    viewHolder.getProgressLayout().visibility = View.VISIBLE
                    viewHolder.getProgressBar().progress = card.completedPercentage ?: 0
                    viewHolder.getProgressBar().progressDrawable = viewHolder.getProgressDrawable()

                    viewHolder.getProgressText().text = String.format(viewHolder.getProgressFormat(), card.completedPercentage ?: 0)
                    // The percentage is always 98 here, so this check fails and the button is
                    // hidden.
                    if (card.completedPercentage in 1..97)
                        viewHolder.getContinueButton().visibility = View.VISIBLE
                    else viewHolder.getContinueButton().visibility = View.GONE
                    viewHolder.getProgressBar().progressTintList = ColorStateList.valueOf(
                            Color.parseColor(
                                    PresentationUtility.getOrgPrimaryColorString(
                                            context, organization?.id ?: 0
                                    )
                            )
                    )
                } else {
                    // Completed cards and cards at 0% show neither the progress bar nor the
                    // continue button.
                    viewHolder.getProgressLayout().visibility = View.GONE
                    viewHolder.getContinueButton().visibility = View.GONE
                }

                // The tap is routed by card type. A card that is neither a journey nor a pathway
                // does nothing.
                viewHolder.getContinueButton().setOnClickListener {
                    onActionClick(
                            card, this, it
                    )
                }
            }
        }
    }

    /**
     * The disabled state is applied only when the card has a state and the holder has a card
     * layout.
     */
    private fun bindStateLabel() {
        card.isNotNull { card ->
            card.state.isNotNull { state ->
                val cardViewHolder =
                    cardHolder?.getCardLayout()
                cardViewHolder.isNotNull { cardView ->
                    AdapterItemCommonMethod.bindDisabledState(
                        context,
                        cardView,
                        state, listener, null
                    )
                }
            }
        }
    }

    /**
     * The thumbnail is shown only when the card has a profile image URL. The image is sized by
     * aspect ratio before the banner images are loaded.
     */
    private fun bindThumbnail(pathwayCard: Card, viewHolder: PathwayCardViewHolder) {
        if (PresentationUtility.hasText(ImageUtil.getCardProfileImageUrl(pathwayCard))) {
            viewHolder.getThumbnailLayout().visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio2(
                    context,
                    viewHolder.getThumbnailImage(),
                    viewHolder.getImageAspectRatio()
            )

            AdapterItemCommonMethod.bindBannerImages(
                    viewHolder.getBannerBackground(), viewHolder.getThumbnailImage(), context, pathwayCard, user, viewHolder.getBannerPlaceholder()
            )
        } else {
            viewHolder.getThumbnailLayout().visibility = View.GONE
        }


        // This runs after bindCardViews. The title listener set here therefore replaces the one
        // set there, and both remove the card.
        listener.isNotNull { cardListener ->
            viewHolder.getTitleText().setOnClickListener { cardListener.removeCard(pathwayCard) }
            viewHolder.getThumbnailLayout().setOnClickListener { cardListener.removeCard(pathwayCard) }
        }
    }

    /**
     * The count prefers the packData size when it is positive and otherwise uses packCount. For
     * example, empty packData with packCount 5 shows 5. The count is hidden when it is null, zero
     * or negative.
     */
    private fun bindPackCount(pathwayCard: Card, viewHolder: PathwayCardViewHolder) {

        val count = if (pathwayCard.packData?.size?.isPositive() == true) {
            pathwayCard.packData?.size
        } else {
            pathwayCard.packCount
        }
        if (count?.isPositive() == true) {
            viewHolder.getPackCountLayout().visibility = View.VISIBLE
            viewHolder.getPackCountText().text = PresentationUtility.formatCountWithPlural(viewHolder.getPackCountLabel(), count)
        } else {
            viewHolder.getPackCountLayout().visibility = View.GONE
        }
    }

    private fun bindCardViews() {

        card.isNotNull { pathwayCard ->

            cardHolder.isNotNull { it ->

                bindDescriptions(pathwayCard, it)

                AdapterItemCommonMethod.bindCardType(
                    it.getCardTypeText(), context, pathwayCard, organization
                )

                AdapterItemCommonMethod.bindDuration(
                    it.getDurationText(), pathwayCard, organization, user, context
                )

                AdapterItemCommonMethod.bindPriceText(
                    it.getPriceText(),
                    it.getCurrencyText(),
                    context,
                    organization,
                    pathwayCard
                )

                AdapterItemCommonMethod.bindCardLevel(
                    context,
                    it.getLevelText(),
                    it.getLevelDivider(),
                    pathwayCard,
                    organization?.enabledBIA,
                    organization
                )

                it.getBuyNowButton().background = DrawableUtil.getTintedDrawable(context, it.getButtonColor(), it.mColorActive)

                AdapterItemCommonMethod.applyBuyNowState(
                    context, it.getBuyNowLayout(), it.getBuyNowText(), it.getBuyNowButton(), pathwayCard, organization,
                    listener, null, user
                )

                // The type divider shows when the type text is visible next to either the level or
                // the duration. This reads visibility, so it must run after the type, duration and
                // level binds above.
                if (it.getCardTypeText().visibility == View.VISIBLE && it.getLevelText().visibility == View.VISIBLE || it.getCardTypeText().visibility == View.VISIBLE && it.getDurationText().visibility == View.VISIBLE) {
                    showView(it.getTypeDivider())
                } else {
                    hideView(it.getTypeDivider())
                }

                // This overrides whatever bindCardLevel did with the level divider. The divider
                // shows only when both duration and level are visible.
                if (it.getDurationText().visibility == View.VISIBLE && it.getLevelText().visibility == View.VISIBLE) {
                    showView(it.getLevelDivider())
                } else {
                    hideView(it.getLevelDivider())
                }

                // Without a listener, taps on the content, title and message do nothing.
                listener.isNotNull { cardListener ->

                    it.getContentLayout().setOnClickListener {
                        removeCard(cardListener, pathwayCard, it)
                    }

                    it.getTitleText().setOnClickListener {
                        removeCard(cardListener, pathwayCard, it)
                    }

                    it.getMessageText().customClickEnabled = true
                    it.getMessageText().setOnClickListener{
                        removeCard(cardListener, pathwayCard, it)
                    }

                }

                bindThumbnail(pathwayCard, it)

                bindPackCount(pathwayCard, it)

                bindProgress(pathwayCard, it)

                bindBadge(pathwayCard, it)
            }
        }
    }

    /**
     * Uses the card stored on this instance and the builder's source tag.
     */
    private fun bindDueDate(cardHolder: PathwayCardViewHolder) {
        val dueAssignee: LinearLayout = cardHolder.getDueDateLayout()
        val assignedBy: AppCompatTextView = cardHolder.getAssignedByText()
        AdapterItemCommonMethod.bindDueDate(
            context, card, dueAssignee,
            assignedBy, configBuilder?.getScreenType()
        )

    }


    companion object {

        /**
         * Only the card is forwarded; the tapped view is not passed on.
         */
        private fun removeCard(
            cardListener: BigCardListener,
            pathwayCard: Card?,
            it: View?
        ) {
            cardListener.removeCard(pathwayCard)
        }


        private fun onActionClick(card: Card, viewUI: BindPathwayCardViewUI, view: View?) {
            if (CardTypeUtil.isJourney(card)) {
                viewUI.continueCard(card)
            } else if (CardTypeUtil.isPathway(card)) {
                viewUI.resumeCard(card)
            }
        }

    }
}
