/*
 * Fills a pathway or journey big card's view holder from the data held by a ConfigureBuilder:
 * title and body text, type, duration, price, level, buy-now state, banner, pack count, progress,
 * badge, disabled state and due date. The constructor copies the context, card, user, organization
 * and listener out of the builder and runs bind() at once, but only when the builder's view holder
 * is a PathwayCardViewHolder. bind() runs the header binder, the card-view binders, the footer
 * binder, the state label and the due date in that order. Taps on the card body, title and banner
 * report removeCard to the listener, while the continue button opens the card detail.
 */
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

class BindPathwayCardViewUI(
    private var configBuilder: ConfigureBuilder?
) {
    /**
     * Filled once in init from the builder; the bind methods read these fields, but the screen
     * type is read from the builder again each time it is needed.
     */
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var sourceTag: String? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var cardHolder: PathwayCardViewHolder? = null

    /**
     * When the builder is null nothing is copied and nothing is bound; when its view holder is
     * some other type the fields are copied but bind() is not run.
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
     * The card-view binders set the visibility of the type, duration and level views before the
     * divider checks read them, so the calls must stay in this order.
     */
    fun bind() {

        // The header and footer binder instances are not kept.
        BindBigCardHeaderView(configBuilder)

        bindCardViews()

        BindBigCardFooterView(configBuilder)

        bindStateLabel()

        cardHolder.isNotNull {
            // Due date and assigned-by are bound only when the holder has a due-date container.
            if (isNotNull(it.mDueDateContainer)) {
                bindDueDate(it)
                // A card with badging shows its badge through bindBadge and has the assigned-by
                // row hidden here, so only cards without badging get the assigned-by value.
                card.isNotNull { pathwayCard ->
                    if (pathwayCard.badging == null) {
                        AdapterItemCommonMethod.bindAssignedBy(context, pathwayCard, it.mAssignedByViewContainer, it.mAssignedByValueTv, user, configBuilder?.getScreenType())
                    } else {
                        it.mAssignedByViewContainer.visibility = View.GONE
                    }
                }
            }
        }

    }


    /**
     * Journeys (continueCard) and pathways (resumeCard) both open the card's detail, as the
     * journey big card's continue button does. Both send the same source label.
     */
    private fun continueCard(pathwayCard: Card) {
        listener?.openCardDetail(pathwayCard.id, "big_card_continue_btn")
    }
    private fun resumeCard(pathwayCard: Card) {
        listener?.openCardDetail(pathwayCard.id, "big_card_continue_btn")
    }

    /**
     * With badging, shows the badging title and loads its image after ensureHttpsPrefix is applied
     * to the URL; without it, the whole badge container is hidden.
     */
    private fun bindBadge(pathwayCard: Card, viewHolder: PathwayCardViewHolder) {
        if (pathwayCard.badging == null) {
            viewHolder.mBadgeContainer.setVisibility(View.GONE)
        } else {
            viewHolder.mBadgeContainer.setVisibility(View.VISIBLE)
            viewHolder.mBadgeDescriptionTV.text = pathwayCard.badging!!.title

            ImageUtil.getInstance()
                    .loadImage(
                            context,
                            PresentationUtility.ensureHttpsPrefix(pathwayCard.badging!!.imageUrl),
                            viewHolder.mBadgeImageView,
                            true,
                            user
                    )
        }
    }

    /**
     * Title and body are each shown only when non-empty, rendered as markdown and capped at the
     * holder's maxLineTwo lines; a null or empty value hides its view.
     */
    private fun bindDescriptions(pathwayCard: Card, viewHolder: PathwayCardViewHolder) {
        val title = AdapterItemCommonMethod.getCardTitle(pathwayCard)
        if (isNotNullOrEmpty(title)) {
            viewHolder.mBigCardPathwayTitleTV.visibility = View.VISIBLE
            MarkDownToHtmlUtil.setMarkdownText(context, viewHolder.mBigCardPathwayTitleTV, title)
            viewHolder.mBigCardPathwayTitleTV.maxLines = viewHolder.maxLineTwo
        } else
            viewHolder.mBigCardPathwayTitleTV.visibility = View.GONE

        val body = AdapterItemCommonMethod.getCardMessage(pathwayCard)
        if (isNotNullOrEmpty(body)) {
            viewHolder.mBigCardPathwayDescriptionTV.visibility = View.VISIBLE
            MarkDownToHtmlUtil.setMarkdownText(
                    context, viewHolder.mBigCardPathwayDescriptionTV, body
            )
            viewHolder.mBigCardPathwayDescriptionTV.maxLines = viewHolder.maxLineTwo
        } else
            viewHolder.mBigCardPathwayDescriptionTV.visibility = View.GONE
    }

    /**
     * Decides from completedPercentage whether the progress bar and continue button show. Example:
     * 45 shows the bar at 45 with the button; 99 shows the bar without the button; 0 hides both;
     * 100 with a state that is not completed is shown as 98 without the button.
     */
    private fun bindProgress(pathwayCard: Card?, viewHolder: PathwayCardViewHolder?) {

        pathwayCard.isNotNull { card ->
            viewHolder.isNotNull { viewHolder ->
                viewHolder.mPathwayContinueBtn.setTextColor(
                        ColorStateList.valueOf(
                                Color.parseColor(
                                        PresentationUtility.getOrgPrimaryColorString(
                                                context, organization?.id ?: 0
                                        )
                                )
                        )
                )
                // The button background must be a GradientDrawable for this cast to succeed.
                val drawable = viewHolder.mPathwayContinueBtn.background as GradientDrawable
                // The 2-pixel stroke takes its color from the user's organizationId, while the
                // text and bar colors use the organization's id; a null id falls back to 0.
                drawable.setStroke(
                        2, Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                                context, user?.organizationId ?: 0
                        )
                )
                )

                // A null percentage is written back to the card as 0, so the card itself changes
                // and the checks below never see null.
                if (card.completedPercentage == null) {
                    card.completedPercentage = 0
                }

                if (card.completedPercentage in 1..99) {
                    viewHolder.mCardProgressCardContainer.visibility = View.VISIBLE
                    // Values of 98 and 99 still show the bar but leave the button hidden.
                    if (card.completedPercentage in 1..97)
                        viewHolder.mPathwayContinueBtn.visibility = View.VISIBLE
                    else viewHolder.mPathwayContinueBtn.visibility = View.GONE

                    viewHolder.mProgressBar.progress = card.completedPercentage ?: 0
                    viewHolder.mProgressBar.progressDrawable = viewHolder.mProgressDrawable

                    viewHolder.mProgressBarPercentageTV.text = String.format(viewHolder.mStringPathwayProgressCount, card.completedPercentage ?: 0)
                    viewHolder.mProgressBar.progressTintList = ColorStateList.valueOf(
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
                    // The 98 is stored on the card, so a later bind of the same card takes the
                    // first branch; it lies outside 1..97, so the button stays hidden. Negative
                    // values land here too.
                    viewHolder.mCardProgressCardContainer.visibility = View.VISIBLE
                    viewHolder.mProgressBar.progress = card.completedPercentage ?: 0
                    viewHolder.mProgressBar.progressDrawable = viewHolder.mProgressDrawable

                    viewHolder.mProgressBarPercentageTV.text = String.format(viewHolder.mStringPathwayProgressCount, card.completedPercentage ?: 0)
                    if (card.completedPercentage in 1..97)
                        viewHolder.mPathwayContinueBtn.visibility = View.VISIBLE
                    else viewHolder.mPathwayContinueBtn.visibility = View.GONE
                    viewHolder.mProgressBar.progressTintList = ColorStateList.valueOf(
                            Color.parseColor(
                                    PresentationUtility.getOrgPrimaryColorString(
                                            context, organization?.id ?: 0
                                    )
                            )
                    )
                } else {
                    // Reached when the percentage is 0, or when it lies outside 1..99 and
                    // completionState equals Assignment.TYPE_COMPLETED.
                    viewHolder.mCardProgressCardContainer.visibility = View.GONE
                    viewHolder.mPathwayContinueBtn.visibility = View.GONE
                }

                // Attached in every branch, even when the button is hidden.
                viewHolder.mPathwayContinueBtn.setOnClickListener {
                    onActionClick(
                            card, this, it
                    )
                }
            }
        }
    }

    /**
     * Binds the disabled overlay only when the card has a state and the holder has a disable
     * container; the last argument is always null.
     */
    private fun bindStateLabel() {
        card.isNotNull { card ->
            card.state.isNotNull { state ->
                val cardViewHolder =
                    cardHolder?.mDisableContainer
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
     * The banner shows only when the card's profile image URL has text; the blur image is then
     * sized to the holder's 4:3 ratio before the banner images load.
     */
    private fun bindThumbnail(pathwayCard: Card, viewHolder: PathwayCardViewHolder) {
        if (PresentationUtility.hasText(ImageUtil.getCardProfileImageUrl(pathwayCard))) {
            viewHolder.mBigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                    context,
                    viewHolder.mBigCardBlurImage,
                    viewHolder.mAspectRatio4By3
            )

            AdapterItemCommonMethod.bindBannerImages(
                    viewHolder.mBigCardBannerImage, viewHolder.mBigCardBlurImage, context, pathwayCard, user, viewHolder.mDefaultImagePlaceHolder
            )
        } else {
            viewHolder.mBigCardBannerViewContainer.visibility = View.GONE
        }


        // These replace the title listener set earlier in bindCardViews; both call removeCard on
        // the listener, so a tap behaves the same either way.
        listener.isNotNull { cardListener ->
            viewHolder.mBigCardPathwayTitleTV.setOnClickListener { cardListener.removeCard(pathwayCard) }
            viewHolder.mBigCardBannerViewContainer.setOnClickListener { cardListener.removeCard(pathwayCard) }
        }
    }

    /**
     * Prefers the number of packData entries and falls back to packCount. Example: 5 entries give
     * 5; empty or null packData with packCount 3 gives 3; a count that is not positive hides the
     * label.
     */
    private fun bindPackCount(pathwayCard: Card, viewHolder: PathwayCardViewHolder) {

        val count = if (pathwayCard.packData?.size?.isPositive() == true) {
            pathwayCard.packData?.size
        } else {
            pathwayCard.packCount
        }
        if (count?.isPositive() == true) {
            viewHolder.mSmartBiteCountContainer.visibility = View.VISIBLE
            viewHolder.mSmartBiteCountLabelTV.text = PresentationUtility.formatCountWithPlural(viewHolder.smartCardLabel, count)
        } else {
            viewHolder.mSmartBiteCountContainer.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless both the card and the holder are set.
     */
    private fun bindCardViews() {

        card.isNotNull { pathwayCard ->

            cardHolder.isNotNull { it ->

                bindDescriptions(pathwayCard, it)

                AdapterItemCommonMethod.bindCardType(
                    it.mBigCardContentTypeTV, context, pathwayCard, organization
                )

                AdapterItemCommonMethod.bindDuration(
                    it.mBigCardDurationTV, pathwayCard, organization, user, context
                )

                AdapterItemCommonMethod.bindPriceText(
                    it.mBigCardPriceTV,
                    it.mTwoStringBinder,
                    context,
                    organization,
                    pathwayCard
                )

                AdapterItemCommonMethod.bindCardLevel(
                    context,
                    it.mBigCardCardLevelTV,
                    it.mBigCardCardLevelDividerView,
                    pathwayCard,
                    organization?.enabledBIA,
                    organization
                )

                // The buy-now button background is tinted with the holder's active color before
                // applyBuyNowState runs, which can change the button's state.
                it.mBuyNowBtn.background = DrawableUtil.getTintedDrawable(context, it.mDrawableButtonBackground, it.mColorActive)

                AdapterItemCommonMethod.applyBuyNowState(
                    context, it.mBuyNowUIContainer, it.mPaymentRequestProgressBar, it.mBuyNowBtn, pathwayCard, organization,
                    listener, null, user
                )

                // Example: type and level visible with duration hidden shows this divider;
                // duration and level visible with type hidden hides it.
                if (it.mBigCardContentTypeTV.visibility == View.VISIBLE && it.mBigCardCardLevelTV.visibility == View.VISIBLE || it.mBigCardContentTypeTV.visibility == View.VISIBLE && it.mBigCardDurationTV.visibility == View.VISIBLE) {
                    showView(it.mContentTypeDivider)
                } else {
                    hideView(it.mContentTypeDivider)
                }

                // This check runs after bindCardLevel, which also receives this divider, so the
                // decision made here is the one kept.
                if (it.mBigCardDurationTV.visibility == View.VISIBLE && it.mBigCardCardLevelTV.visibility == View.VISIBLE) {
                    showView(it.mBigCardCardLevelDividerView)
                } else {
                    hideView(it.mBigCardCardLevelDividerView)
                }

                listener.isNotNull { cardListener ->

                    it.mBigTextCardMiddleContainer.setOnClickListener {
                        removeCard(cardListener, pathwayCard, it)
                    }

                    it.mBigCardPathwayTitleTV.setOnClickListener {
                        removeCard(cardListener, pathwayCard, it)
                    }

                    it.mBigCardPathwayDescriptionTV.setOnClickListener{
                        removeCard(cardListener, pathwayCard, it)
                    }

                }

                // Runs after the listeners above, so its title listener replaces theirs.
                bindThumbnail(pathwayCard, it)

                bindPackCount(pathwayCard, it)

                bindProgress(pathwayCard, it)

                bindBadge(pathwayCard, it)
            }
        }
    }

    /**
     * Reads the card field rather than a parameter, so bind() must have the field set before this
     * runs.
     */
    private fun bindDueDate(cardHolder: PathwayCardViewHolder) {
        val dueAssignee: LinearLayout = cardHolder.mDueDateContainer
        val assignedBy: AppCompatTextView = cardHolder.mDueDateValueTv
        AdapterItemCommonMethod.bindDueDate(
            context, card, dueAssignee,
            assignedBy, configBuilder?.getScreenType()
        )

    }


    companion object {

        /**
         * The view argument is ignored; the call only forwards the card to the listener.
         */
        private fun removeCard(
            cardListener: BigCardListener,
            pathwayCard: Card?,
            it: View?
        ) {
            cardListener.removeCard(pathwayCard)
        }


        /**
         * Journey is checked before pathway; a card that matches neither check gets no action on
         * click.
         */
        private fun onActionClick(card: Card, viewUI: BindPathwayCardViewUI, view: View?) {
            if (CardTypeUtil.isJourney(card)) {
                viewUI.continueCard(card)
            } else if (CardTypeUtil.isPathway(card)) {
                viewUI.resumeCard(card)
            }
        }

    }
}
