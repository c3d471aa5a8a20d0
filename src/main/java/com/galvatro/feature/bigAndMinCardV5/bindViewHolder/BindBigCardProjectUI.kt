/*
 * Fills a ProjectCardViewHolder for a project card from the values carried by a ConfigureBuilder.
 * The constructor copies those values into private fields and runs bind() at once, but only when
 * the builder's holder is a ProjectCardViewHolder. bind() sets things up in this order: header,
 * description web view, title, card type, duration, price, level, buy-now state and dividers, then
 * the banner image, footer, disabled state, project details and due date or assigned-by. Every
 * click listener set here calls listener.removeCard with the held card.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProjectDetails
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ProjectCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.util.BrowserUtility
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.capitalize
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.showView

internal class BindBigCardProjectUI(configureBuilder : ConfigureBuilder?) {

    private var builder : ConfigureBuilder? = null
    private var context : Context? = null
    private var card : Card? = null
    private var user : User? = null
    private var organization : Organization? = null
    private var listener : BigCardListener? = null
    private var viewHolder : ProjectCardViewHolder? = null


    companion object {
        /**
         * Character count below which a card that has no banner image gets the fixed container
         * height in resizeForShortMessage.
         */
        private const val MESSAGE_LENGTH_LIMIT = 120
        /**
         * ConstraintLayout.LayoutParams takes pixels, so this is 400 px whatever the screen
         * density.
         */
        private const val EXPANDED_HEIGHT = 400
    }

    init {
        configureBuilder?.let{
            builder = configureBuilder
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.listener
            // The type check guards the cast. For any other holder type the fields are still set,
            // but bind() never runs.
            if (it.viewHolder is ProjectCardViewHolder) {
                viewHolder = it.viewHolder as ProjectCardViewHolder
                bind()
            }
        }
    }

    /**
     * Turns the card message into HTML for the description web view. A card that is not HTML and
     * has no anchor tags goes through MarkDownToHtmlUtil.toHtml, wrapped in the holder's font-size
     * template unless the message already carries font styling. HTML or link-bearing messages skip
     * the Markdown step and go through setHtmlWithoutBlankTags: as they are if font-styled,
     * otherwise wrapped in the template. Does nothing when card is null.
     */
    private fun renderDescription(holder: ProjectCardViewHolder) {
        var html: String? = ""
        card?.let { card ->
            val message = AdapterItemCommonMethod.getCardMessage(card)
            when {
                !CardCreateExtensionUtil.isHtmlCard(card) && !CardCreateExtensionUtil.containsAnchorTag(message) -> {
                    if (CardCreateExtensionUtil.containsFontStyle(message)) {
                        html = message
                    } else {
                        // hTMLDefaultFontSize is the format pattern and the message is only the
                        // argument, so the message fills the template's placeholder.
                        html = String.format(
                                holder.hTMLDefaultFontSize,
                                message
                        )
                    }
                    html?.let { holder.bigCardProjectDescriptionTV.setHtml(MarkDownToHtmlUtil.toHtml(it)) }
                }
                // Reached only for HTML cards or messages with anchor tags, and only when they
                // carry font styling.
                CardCreateExtensionUtil.containsFontStyle(message) -> {
                    html = message
                    html?.let { holder.bigCardProjectDescriptionTV.setHtmlWithoutBlankTags(it) }
                }
                else -> {
                    html = String.format(
                            holder.hTMLDefaultFontSize, message
                    )
                    html?.let { holder.bigCardProjectDescriptionTV.setHtmlWithoutBlankTags(it) }
                }
            }
        }
    }

    /**
     * An empty title puts the message in the title view, with two lines, and hides the
     * description. Otherwise the title gets one line and the description shows below it. Only an
     * exact empty string counts as empty, because ignoreCase does not affect "".
     */
    private fun bindMessage(holder: ProjectCardViewHolder) {
        val message: String
        val cardTitle = AdapterItemCommonMethod.getCardTitle(card)
        if ("".equals(cardTitle, ignoreCase = true)) {
            message =  AdapterItemCommonMethod.getCardMessage(card)
            holder.bigCardProjectDescriptionTV.visibility = View.GONE
            holder.bigCardProjectTitleTV.maxLines = holder.maxLineTwo
        } else {
            message =  cardTitle
            holder.bigCardProjectTitleTV.maxLines = holder.maxLineOne
            holder.bigCardProjectDescriptionTV.visibility = View.VISIBLE
        }
        // setupEditor also calls renderDescription, so the description is rendered here as well as
        // in bind().
        setupEditor(holder)
        holder.bigCardProjectTitleTV.visibility = View.VISIBLE
        MarkDownToHtmlUtil.setMarkdownText(context, holder.bigCardProjectTitleTV, message)
    }

    /**
     * Skipped when the card, its state, the holder or its disable overlay is null.
     */
    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.disableContainer?.let { disableContainer ->

                AdapterItemCommonMethod.bindDisabledState(context, disableContainer, state, listener, null)
            }
        }
    }

    /**
     * The banner shows only when the card's profile image URL has text. The container is then
     * sized at 4:3 before the images load.
     */
    private fun bindImage(projectViewHolder: ProjectCardViewHolder) {
        val hasImages = PresentationUtility.hasText(ImageUtil.getCardProfileImageUrl(card))
        if (hasImages) {
            projectViewHolder.bigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, projectViewHolder.bigCardBlurImage, projectViewHolder.mAspectRatio4By3)
            AdapterItemCommonMethod.bindBannerImages(projectViewHolder.bigCardBannerImage, projectViewHolder.bigCardBlurImage, context, card, user, projectViewHolder.mDefaultImagePlaceHolder)
        } else {
            projectViewHolder.bigCardBannerViewContainer.visibility = View.GONE
        }
        // This replaces the title listener set in bindViews with the same action. It also restores
        // the link listener that setupEditor cleared, so it must run after setupEditor.
        listener?.let { listener ->
            projectViewHolder.bigCardProjectTitleTV.setOnClickListener {
                listener.removeCard(card)
            }
            projectViewHolder.bigCardBannerViewContainer.setOnClickListener {
                listener.removeCard(card)
            }
            projectViewHolder.bigCardProjectDescriptionTV.setOnLinkClickListener {
                listener.removeCard(card)
            }
        }
        resizeForShortMessage(hasImages)
    }

    // Gives the container a fixed height when the card has a short message and no image
    private fun resizeForShortMessage(isImagePresent: Boolean) {
        val message = card?.message
        // Example: a 50-character message with no image sets a 400 px height. A null message, 120
        // or more characters, or an image leaves the layout params unchanged.
        if (message != null && message.length < MESSAGE_LENGTH_LIMIT && !isImagePresent) {
            // New LayoutParams carry no constraints or margins, so any the container had before
            // are dropped.
            viewHolder?.mBuyNowUIContainer?.layoutParams =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, EXPANDED_HEIGHT)
        }
    }

    /**
     * Makes the description web view read-only, with transparent backgrounds, black text and the
     * holder's 14sp size. The link listener is cleared on every call and set again only by
     * bindImage.
     */
    private fun setupEditor(holder: ProjectCardViewHolder) {
        holder.bigCardProjectDescriptionTV.let {
            BrowserUtility.configureWebView(context, it, user)
            it.settings.javaScriptCanOpenWindowsAutomatically = true
            it.setInputEnabled(false)
            it.setOnLinkClickListener(null)
            it.setTextColor(holder.mBlackColor)
            it.setEditorBackgroundColor(Color.TRANSPARENT)
            it.setBackgroundColor(Color.TRANSPARENT)
            it.settings.defaultFontSize = holder.mDimen14Sp
        }
        renderDescription(holder)
    }


    /**
     * The scale and grader row shows only when details exist. Null details hide it.
     */
    private fun bindProjectDetails(projectDetails : ProjectDetails?) {
        viewHolder?.let { holder ->
            var isViewToShow = false
            projectDetails?.let { projectDetails ->
                isViewToShow = true
                holder.projectScaleGraderUIContainer.showView()
                holder.projectScaleTv.text = projectDetails.gradingScale
                // A null graderType sets the text to null.
                holder.projectGraderTv.text = projectDetails.graderType?.capitalize()
            }
            if (!isViewToShow) {
                holder.projectScaleGraderUIContainer.hideView()
            }
        }
    }

    private fun bindViews() {
        viewHolder?.let { holder ->
            bindMessage(holder)
            AdapterItemCommonMethod.bindCardType(holder.bigCardCardLevelTV, context, card, organization)
            AdapterItemCommonMethod.bindDuration(holder.bigCardDurationTV, card, organization, user, context)
            AdapterItemCommonMethod.bindPriceText(holder.bigCardPriceTV, holder.mTwoStringBinder, context, organization, card)
            AdapterItemCommonMethod.bindCardLevel(context, holder.bigCardContentTypeTV, holder.contentTypeDivider, card, organization?.enabledBIA, organization)
            holder.mBuyNowBtn.background = DrawableUtil.getTintedDrawable(context, holder.mDrawableButtonBackground, holder.mColorActive)
            AdapterItemCommonMethod.applyBuyNowState(context, holder.mBuyNowUIContainer, holder.mPaymentRequestProgressBar, holder.mBuyNowBtn, card, organization, listener, null, user)
            // && binds tighter than ||, so the level divider shows when the level view is visible
            // together with either the content type or the duration. Example: level visible,
            // content type gone, duration visible, so the divider is shown.
            if (holder.bigCardCardLevelTV.visibility == View.VISIBLE
                    && holder.bigCardContentTypeTV.visibility == View.VISIBLE || holder.bigCardCardLevelTV.visibility == View.VISIBLE
                    && holder.bigCardDurationTV.visibility == View.VISIBLE) {
                holder.bigCardCardLevelDividerView.showView()
            } else {
                holder.bigCardCardLevelDividerView.hideView()
            }
            // contentTypeDivider is also passed to bindCardLevel above. This check overrides what
            // that call set, based on whether duration and content type are visible.
            if (holder.bigCardDurationTV.visibility == View.VISIBLE
                    && holder.bigCardContentTypeTV.visibility == View.VISIBLE) {
                holder.contentTypeDivider.showView()
            } else {
                holder.contentTypeDivider.hideView()
            }
            listener?.let { listener ->
                holder.bigTextCardMiddleContainer.setOnClickListener { listener.removeCard(card) }
                holder.bigCardProjectTitleTV.setOnClickListener {
                    listener.removeCard(card)
                }
            }
            bindImage(holder)
        }
    }

    /**
     * The header and footer binders are built with the same builder and not kept. setupEditor runs
     * here and again inside bindMessage.
     */
    fun bind() {
        BindBigCardHeaderView(builder)
        viewHolder?.let{
            setupEditor(it)
        }
        bindViews()
        BindBigCardFooterView(builder)
        bindState()
        // A local val holds the card, so the rest of the method reads one fixed value instead of
        // the mutable field.
        val card : Card? = card
        bindProjectDetails(card?.projectDetails)
        viewHolder?.let { holder ->
            if (isNotNull(holder.dueDateContainer)
                    && isNotNull(holder.assignedByViewContainer)) {
                AdapterItemCommonMethod.bindDueDate(context, card, holder.dueDateContainer, holder.dueDateValueTv, builder?.screenType)
                AdapterItemCommonMethod.bindAssignedBy(context, card, holder.assignedByViewContainer, holder.assignedByValueTv, user, builder?.screenType)
            }
        }
    }
}
