package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.FileCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.showView

/**
 * Binds a file card into a FileCardViewHolder. bind() runs whenever the builder is non-null. If
 * the holder is another type, viewHolder stays null: header and footer are still built, and the
 * holder-dependent steps are skipped.
 */
class BindFileCardViewUI(configureBuilder: ConfigureBuilder?) {
    private var builder : ConfigureBuilder? = null
    private var context : Context? = null
    private var card : Card? = null
    private var user : User? = null
    private var organization : Organization? = null
    private var listener : BigCardListener? = null
    private var viewHolder : FileCardViewHolder? = null

    init {
        configureBuilder?.let{
            builder = it
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.listener
            if (it.viewHolder is FileCardViewHolder) {
                // Reads the same viewHolder as it.viewHolder, through builder.
                viewHolder = builder?.viewHolder as FileCardViewHolder
            }
            bind()
        }
    }

    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.disableContainer?.let { disableContainer ->
                AdapterItemCommonMethod.bindDisabledState(
                    context, disableContainer, state, listener, null)
            }
        }
    }

    /**
     * Only the first file is shown. A null filestack leaves the container's visibility unchanged.
     * An empty one hides it. A null first entry leaves the container visible with stale text.
     */
    private fun bindFileInfo(holder: FileCardViewHolder) {
        card?.filestack?.let { filestack ->
            if (filestack.isNotEmpty() && filestack.size > 0) {
                holder.fileInfoContainer.visibility = View.VISIBLE
                filestack[0]?.let{
                    if (CardTypeUtil.isPdfMimeType(it.mimetype)) {
                        // PDF, presentation and Word files fall back to a short type label when
                        // the filename has no text.
                        holder.fileNameTV.text = if (PresentationUtility.hasText(it.filename)) it.filename else "pdf"
                        holder.fileIconIV.setImageDrawable(DrawableUtil.getIconDrawable(context, holder.pdfIcon))
                    } else if (CardTypeUtil.isPresentationMimeType(it.mimetype)) {
                        holder.fileNameTV.text = if (PresentationUtility.hasText(it.filename)) it.filename else "ppt"
                        holder.fileIconIV.setImageDrawable(DrawableUtil.getIconDrawable(context, holder.pptIcon))
                    } else if (CardTypeUtil.isWordMimeType(it.mimetype)) {
                        holder.fileNameTV.text = if (PresentationUtility.hasText(it.filename)) it.filename else "doc"
                        holder.fileIconIV.setImageDrawable(DrawableUtil.getIconDrawable(context, holder.docIcon))
                    } else {
                        // Unrecognised types use the filename as it is, even if blank.
                        holder.fileNameTV.text = it.filename
                        holder.fileIconIV.setImageDrawable(DrawableUtil.getIconDrawable(context, holder.defaultIcon))
                    }
                    DataUtils.setFileSize(context, holder.fileSizeTV, it.size)
                }
            } else {
                holder.fileInfoContainer.visibility = View.GONE
            }
        }
    }

    private fun bindImage(holder: FileCardViewHolder) {
        if (PresentationUtility.hasText(ImageUtil.getCardProfileImageUrl(card))) {
            holder.bigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio2(context, holder.bigCardBlurImage, holder.aspectRatio4By3)
            AdapterItemCommonMethod.bindBannerImages(holder.bigCardBannerImage, holder.bigCardBlurImage, context, card,
                user, holder.defaultImagePlaceHolder)
        } else {
            holder.bigCardBannerViewContainer.visibility = View.GONE
        }
        // Description and banner taps lead to removeCard only when a listener exists.
        listener?.let { listener ->
            holder.bigCardDescriptionTV.isLinkClickable = true
            holder.bigCardDescriptionTV.setOnClickListener {
                listener.removeCard(card)
            }
            holder.bigCardBannerViewContainer.setOnClickListener {
                listener.removeCard(card)
            }
        }
    }

    private fun bindViews() {
        viewHolder?.let { holder ->
            AdapterItemCommonMethod.bindMarkdownDescription(context, holder.bigCardDescriptionTV, card)
            holder.bigCardDescriptionTV.maxLines = holder.maxLineTwo
            AdapterItemCommonMethod.bindCardType(holder.bigCardCardLevelTV, context, card, organization)
            AdapterItemCommonMethod.bindDuration(holder.bigCardDurationTV, card, organization, user, context)
            AdapterItemCommonMethod.bindPriceText(holder.bigCardPriceTV, holder.twoStringBinder, context, organization, card)
            AdapterItemCommonMethod.bindCardLevel(context, holder.bigCardContentTypeTV, holder.contentTypeDivider, card,
                organization?.enabledBIA, organization)
            holder.buyNowBtn.background = DrawableUtil.getTintedDrawable(context, holder.drawableButtonBackground, holder.mColorActive)
            // && binds tighter than ||. The level divider needs the level visible plus either the
            // content type or the duration.
            if (holder.bigCardCardLevelTV.visibility == View.VISIBLE
                && holder.bigCardContentTypeTV.visibility == View.VISIBLE || holder.bigCardCardLevelTV.visibility == View.VISIBLE && holder.bigCardDurationTV.visibility == View.VISIBLE) {
                holder.bigCardCardLevelDividerView.showView()
            } else {
                holder.bigCardCardLevelDividerView.hideView()
            }
            // Replaces the contentTypeDivider state set by bindCardLevel.
            if (holder.bigCardDurationTV.visibility == View.VISIBLE
                && holder.bigCardContentTypeTV.visibility == View.VISIBLE) {
                holder.contentTypeDivider.showView()
            } else {
                holder.contentTypeDivider.hideView()
            }
            AdapterItemCommonMethod.bindPurchaseCard(context, holder.buyNowUIContainer, holder.paymentRequestProgressBar, holder.buyNowBtn, card, organization, listener,
                null, user)
            // The description listener set here is set again by bindImage below, with the same
            // action.
            listener?.let { listener ->
                holder.bigCardFooterView.setOnClickListener {
                    listener.removeCard(card)
                }
                holder.bigCardDescriptionTV.isLinkClickable = true
                holder.bigCardDescriptionTV.setOnClickListener {
                    listener.removeCard(card)
                }
            }
            bindImage(holder)
            // Runs last, after the banner and listeners are bound.
            bindFileInfo(holder)
        }
    }

    fun bind() {
        BindBigCardHeaderView(builder)
        bindViews()
        BindBigCardFooterView(builder)
        bindState()
        viewHolder?.let{holder ->
            if (isNotNull(holder.dueAndAssignedContainer)) {
                holder.cardLevelContainer.visibility = View.GONE
                AdapterItemCommonMethod.bindDueAndAssignedBy(context, card, holder.dueAndAssignedContainer, holder.dueDateTV,
                    holder.dueDateValueTv, holder.assignedByLabelTv, holder.assignedByValueTv, user,
                    builder?.dueDateText)
            }
        }

    }
}
