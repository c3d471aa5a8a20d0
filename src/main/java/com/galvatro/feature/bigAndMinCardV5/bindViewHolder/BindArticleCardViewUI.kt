/*
 * Renders one article card into an ArticleCardViewHolder, with all the work started from the
 * constructor. The constructor copies context, card, user, organization and listener out of a
 * ConfigureBuilder into private fields, and every later step reads only those fields. bind() then
 * runs in a fixed order: header, description editor, card details, footer, disabled state, and
 * finally due date and assigned-by. The description text is chosen from the card and loaded into
 * articleDescriptionLTV as HTML. Taps on the title, banner and middle container all go to
 * listener.removeCard with the same card.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.graphics.Color
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ArticleCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.util.BrowserUtility
import com.galvatro.util.DrawableUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView

/**
 * Takes a nullable builder. A null builder leaves every field null, and nothing is bound.
 */
class BindArticleCardViewUI(private var builder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: ArticleCardViewHolder? = null

    /**
     * bind() runs only when the builder's viewHolder is an ArticleCardViewHolder. If the cast
     * fails, the other fields are still copied, but the view stays untouched.
     */
    init {
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.listener
            (it.viewHolder as? ArticleCardViewHolder)?.let {
                viewHolder = it
                bind()
            }
        }
    }

    /**
     * Picks the description source. A scorm card with a non-empty message uses card.message and
     * always shows the view. Any other card uses card.link?.description and shows the view only
     * when that text is non-empty. It then picks a renderer. HTML cards, or text with an anchor
     * tag, go to setHtmlWithoutBlankTags. Anything else is converted from markdown. In either
     * path, text without its own font styling is first wrapped in the holder's HTMLDefaultFontSize
     * format string.
     */
    private fun bindMessage(holder: ArticleCardViewHolder) {
        card?.let { card ->
            var linkMessageState: String? = null
            // The card type is compared with "scorm" ignoring case, so "SCORM" and "Scorm" also
            // take this branch.
            if (card.message.isNotNullOrEmpty() && card.cardType.equals("scorm", ignoreCase = true)) {
                linkMessageState = card.message
                holder.articleDescriptionLTV.showView()
            } else {
                linkMessageState = card.link?.description
                if (PresentationUtility.hasText(linkMessageState)) {
                    holder.articleDescriptionLTV.showView()
                } else {
                    holder.articleDescriptionLTV.hideView()
                }
            }

            with(CardCreateExtensionUtil) {
                when {
                    // The HTML check runs before the plain font-style check. Text that is both an
                    // HTML card and font-styled therefore never reaches the markdown branch.
                    isHtmlCard(card) || containsAnchorTag(linkMessageState) ->
                        if (containsFontStyle(linkMessageState)) {
                            holder.articleDescriptionLTV.setHtmlWithoutBlankTags(linkMessageState)
                        } else {
                            holder.articleDescriptionLTV.setHtmlWithoutBlankTags(
                                String.format(
                                    holder.HTMLDefaultFontSize,
                                    linkMessageState
                                )
                            )
                        }
                    containsFontStyle(linkMessageState) ->
                        holder.articleDescriptionLTV.setHtml(
                            MarkDownToHtmlUtil.toHtml(linkMessageState)
                        )
                    else ->
                        holder.articleDescriptionLTV.setHtml(
                            MarkDownToHtmlUtil.toHtml(
                                String.format(
                                    holder.HTMLDefaultFontSize,
                                    linkMessageState
                                )
                            )
                        )
                }
            }
        }
    }

    /**
     * Binds the disabled state only when the card has a state and the holder has a
     * disableContainer. In every other case the container is left as it was.
     */
    private fun bindState() {
        card?.let {
            it.state?.let { state ->
                viewHolder?.disableContainer?.let { disableContainer ->
                    AdapterItemCommonMethod.bindDisabledState(
                        context,
                        disableContainer,
                        state,
                        listener,
                        null
                    )
                }
            }
        }
    }

    /**
     * Called last from bindCardDetails, after the description has been set.
     */
    private fun bindCardActions() {
        viewHolder?.apply {
            // The blur image is sized to the holder's 4:3 ratio before the banner images are bound
            // into it.
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                context,
                bigCardBlurImage,
                mAspectRatio4By3
            )
            AdapterItemCommonMethod.bindBannerImages(
                bigCardBannerImage,
                bigCardBlurImage,
                context,
                card,
                user,
                mDefaultImagePlaceHolder
            )
            bigCardTitleTV.setMaxLines(maxLineTwo)
            listener?.let { cardListener ->
                bigCardTitleTV.setOnClickListener {
                    cardListener.removeCard(card)
                }
                bigCardBannerViewContainer.setOnClickListener {
                    cardListener.removeCard(card)
                }
            }
        }
    }

    /**
     * Sets up articleDescriptionLTV as a read-only, transparent view and then fills it through
     * bindMessage. bind() calls this once directly and once more through bindCardDetails, so the
     * description is loaded twice per bind when a card is present.
     */
    private fun configureEditor(holder: ArticleCardViewHolder) {
        BrowserUtility.configureWebView(
            context, holder.articleDescriptionLTV,
            user
        )
        holder.articleDescriptionLTV.getSettings()
            .setJavaScriptCanOpenWindowsAutomatically(true)
        // Turns input off and clears the link listener, so the description is display-only.
        holder.articleDescriptionLTV.setInputEnabled(false)
        holder.articleDescriptionLTV.setOnLinkClickListener(null)
        holder.articleDescriptionLTV.setTextColor(holder.mBlackColor)
        holder.articleDescriptionLTV.setEditorBackgroundColor(Color.TRANSPARENT)
        holder.articleDescriptionLTV.setBackgroundColor(Color.TRANSPARENT)
        holder.articleDescriptionLTV.getSettings().defaultFontSize =
            holder.mDimen14Sp

        bindMessage(holder)
    }

    /**
     * Does nothing unless both the holder and the card are set.
     */
    private fun bindCardDetails() {

        viewHolder?.let { holder ->

            card?.let { card ->

                AdapterItemCommonMethod.bindMarkdownDescription(
                    context,
                    holder.bigCardTitleTV,
                    card
                )

                // bindCardType, bindDuration and bindCardLevel must run before the divider checks
                // below, because those checks read the visibility these calls set.
                AdapterItemCommonMethod.bindCardType(
                    holder.bigCardContentTypeTV,
                    context,
                    card,
                    organization
                )

                AdapterItemCommonMethod.bindDuration(
                    holder.bigCardDurationTV,
                    card,
                    organization,
                    user,
                    context
                )

                AdapterItemCommonMethod.bindPriceText(
                    holder.bigCardPriceTV,
                    holder.mTwoStringBinder,
                    context,
                    organization,
                    card
                )

                AdapterItemCommonMethod.bindCardLevel(
                    context,
                    holder.bigCardCardLevelTV,
                    holder.contentTypeDivider,
                    card,
                    organization?.enabledBIA,
                    organization
                )

                holder.mBuyNowBtn.setBackground(
                    DrawableUtil.getTintedDrawable(
                        context,
                        holder.mDrawableButtonBackground,
                        holder.mColorActive
                    )
                )
                AdapterItemCommonMethod.applyBuyNowState(
                    context,
                    holder.mBuyNowUIContainer,
                    holder.mPaymentRequestProgressBar,
                    holder.mBuyNowBtn,
                    card,
                    organization,
                    listener,
                    null
                    ,user
                )

                // && binds tighter than ||. The level divider shows when content type is visible
                // together with either level or duration. Example: content type visible, duration
                // visible, level gone shows this divider, while contentTypeDivider below is
                // hidden.
                if (holder.bigCardContentTypeTV.visibility == View.VISIBLE && holder.bigCardCardLevelTV.visibility == View.VISIBLE || holder.bigCardContentTypeTV.visibility == View.VISIBLE && holder.bigCardDurationTV.visibility == View.VISIBLE) {
                    holder.bigCardCardLevelDividerView.showView()
                } else {
                    holder.bigCardCardLevelDividerView.hideView()
                }

                // contentTypeDivider sits between duration and level, so it needs both to be
                // visible.
                if (holder.bigCardDurationTV.visibility == View.VISIBLE && holder.bigCardCardLevelTV.visibility == View.VISIBLE) {
                    holder.contentTypeDivider.showView()
                } else {
                    holder.contentTypeDivider.hideView()
                }

                listener?.let { cardListener ->
                    holder.bigTextCardMiddleContainer.setOnClickListener { cardListener.removeCard(card) }
                    holder.bigCardTitleTV.setOnClickListener { cardListener.removeCard(card) }
                }

                // bind domain name

                if (PresentationUtility.hasText(PresentationUtility.getCardSourceDomain(card))) {
                    holder.articleDomainNameTV.text = PresentationUtility.getCardSourceDomain(card)
                    holder.articleDomainNameTV.showView()
                } else {
                    holder.articleDomainNameTV.hideView()
                }

                // Loads the description again, after the details are bound.
                configureEditor(holder)

                bindCardActions()
            }
        }
    }

    /**
     * The steps run in order. Header and footer come from instances built with the same builder,
     * which are not kept.
     */
    fun bind() {

        // The header is built before anything else on the holder is bound.
        BindBigCardHeaderView(builder)

        viewHolder?.let {
            configureEditor(it)
        }

        bindCardDetails()

        BindBigCardFooterView(builder)

        // Disabled state is applied after the footer.
        bindState()

        viewHolder?.apply {
            // Due date and assigned-by are bound only when both containers exist. If either is
            // null, neither row is touched.
            if (dueDateContainer.isNotNull() && assignedByViewContainer.isNotNull()) {
                // builder?.screenType is passed through so the helpers can vary by screen. It is
                // null when the builder is null.
                AdapterItemCommonMethod.bindDueDate(
                    context,
                    card,
                    dueDateContainer,
                    dueDateValueTv,
                    builder?.screenType
                )
                AdapterItemCommonMethod.bindAssignedBy(
                    context,
                    card,
                    assignedByViewContainer,
                    assignedByValueTv,user,
                    builder?.screenType
                )
            }
        }
    }
}
