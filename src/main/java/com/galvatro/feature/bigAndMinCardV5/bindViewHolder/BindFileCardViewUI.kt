/*
 * Fills a FileCardViewHolder for a file card from a ConfigureBuilder. The constructor copies the
 * builder's values and calls bind() whenever the builder is non-null. If the holder is not a
 * FileCardViewHolder, viewHolder stays null and the holder-dependent steps are skipped. bind()
 * runs the header, the title, type, duration, price, level, dividers and buy-now state, then the
 * banner, the file row for the first attachment, the footer, the disabled state and due date or
 * assigned-by. Every click listener set here calls listener.removeCard.
 */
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
                // builder was just set to the same object checked above, so this cast reads the
                // holder that passed the check.
                viewHolder = builder?.viewHolder as FileCardViewHolder
            }
            // Unlike the project binder, bind() runs here for any holder type.
            bind()
        }
    }

    /**
     * Skipped when the card, its state, the holder or its disable overlay is null.
     */
    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.disableContainer?.let { disableContainer ->
                AdapterItemCommonMethod.bindDisabledState(
                    context, disableContainer, state, listener, null)
            }
        }
    }

    /**
     * Only the first filestack entry is shown. PDF, presentation and Word files fall back to
     * "pdf", "ppt" or "doc" when the filename has no text. Other types show the filename as it is,
     * with the default icon. A null filestack leaves the row's visibility unchanged, and an empty
     * one hides it.
     */
    private fun bindFileInfo(holder: FileCardViewHolder) {
        card?.filestack?.let { filestack ->
            if (filestack.isNotEmpty() && filestack.size > 0) {
                holder.mFileTypeItemContainer.visibility = View.VISIBLE
                // A null first entry leaves the row visible, with its name, icon and size
                // untouched.
                filestack[0]?.let{
                    if (CardTypeUtil.isPdfMimeType(it.mimetype)) {
                        holder.mFileTypeNameTV.text = if (PresentationUtility.hasText(it.filename)) it.filename else "pdf"
                        holder.mFileTypeImageView.setImageDrawable(DrawableUtil.getIconDrawable(context, holder.mPDFTypeDrawable))
                    } else if (CardTypeUtil.isPresentationMimeType(it.mimetype)) {
                        holder.mFileTypeNameTV.text = if (PresentationUtility.hasText(it.filename)) it.filename else "ppt"
                        holder.mFileTypeImageView.setImageDrawable(DrawableUtil.getIconDrawable(context, holder.mPPTTypeDrawable))
                    } else if (CardTypeUtil.isWordMimeType(it.mimetype)) {
                        holder.mFileTypeNameTV.text = if (PresentationUtility.hasText(it.filename)) it.filename else "doc"
                        holder.mFileTypeImageView.setImageDrawable(DrawableUtil.getIconDrawable(context, holder.mDocsTypeDrawable))
                    } else {
                        holder.mFileTypeNameTV.text = it.filename
                        holder.mFileTypeImageView.setImageDrawable(DrawableUtil.getIconDrawable(context, holder.mDefaultFileTypeDrawable))
                    }
                    // The entry's size is formatted and set by DataUtils.
                    DataUtils.setFileSize(context, holder.mFileSizeTV, it.size)
                }
            } else {
                holder.mFileTypeItemContainer.visibility = View.GONE
            }
        }
    }

    /**
     * The banner shows only when the profile image URL has text, sized at 4:3. Unlike the project
     * card, there is no fixed-height fallback.
     */
    private fun bindImage(holder: FileCardViewHolder) {
        if (PresentationUtility.hasText(ImageUtil.getCardProfileImageUrl(card))) {
            holder.mBigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, holder.mBigCardBlurImage, holder.mAspectRatio4By3)
            AdapterItemCommonMethod.bindBannerImages(holder.mBigCardBannerImage, holder.mBigCardBlurImage, context, card,
                user, holder.mDefaultImagePlaceHolder)
        } else {
            holder.mBigCardBannerViewContainer.visibility = View.GONE
        }
        // This replaces the title listener set in bindViews with the same action.
        listener?.let { listener ->
            holder.mBigCardTitleTV.setOnClickListener {
                listener.removeCard(card)
            }
            holder.mBigCardBannerViewContainer.setOnClickListener {
                listener.removeCard(card)
            }
        }
    }

    private fun bindViews() {
        viewHolder?.let { holder ->
            AdapterItemCommonMethod.bindMarkdownDescription(context, holder.mBigCardTitleTV, card)
            holder.mBigCardTitleTV.maxLines = holder.maxLineTwo
            AdapterItemCommonMethod.bindCardType(holder.mBigCardCardLevelTV, context, card, organization)
            AdapterItemCommonMethod.bindDuration(holder.mBigCardDurationTV, card, organization, user, context)
            AdapterItemCommonMethod.bindPriceText(holder.mBigCardPriceTV, holder.mTwoStringBinder, context, organization, card)
            AdapterItemCommonMethod.bindCardLevel(context, holder.mBigCardContentTypeTV, holder.mContentTypeDivider, card,
                organization?.enabledBIA, organization)
            holder.mBuyNowBtn.background = DrawableUtil.getTintedDrawable(context, holder.mDrawableButtonBackground, holder.mColorActive)
            // && binds tighter than ||, so the divider shows when the level view is visible with
            // either the content type or the duration.
            if (holder.mBigCardCardLevelTV.visibility == View.VISIBLE
                && holder.mBigCardContentTypeTV.visibility == View.VISIBLE || holder.mBigCardCardLevelTV.visibility == View.VISIBLE && holder.mBigCardDurationTV.visibility == View.VISIBLE) {
                holder.mBigCardCardLevelDividerView.showView()
            } else {
                holder.mBigCardCardLevelDividerView.hideView()
            }
            // Overrides whatever bindCardLevel set on mContentTypeDivider.
            if (holder.mBigCardDurationTV.visibility == View.VISIBLE
                && holder.mBigCardContentTypeTV.visibility == View.VISIBLE) {
                holder.mContentTypeDivider.showView()
            } else {
                holder.mContentTypeDivider.hideView()
            }
            AdapterItemCommonMethod.applyBuyNowState(context, holder.mBuyNowUIContainer, holder.mPaymentRequestProgressBar, holder.mBuyNowBtn, card, organization, listener,
                null, user)
            listener?.let { listener ->
                holder.mBigTextCardMiddleContainer.setOnClickListener {
                    listener.removeCard(card)
                }
                holder.mBigCardTitleTV.setOnClickListener {
                    listener.removeCard(card)
                }
            }
            bindImage(holder)
            bindFileInfo(holder)
        }
    }

    /**
     * bindViews must run before the check below, because that check hides a view whose visibility
     * bindViews already read for the dividers.
     */
    fun bind() {
        BindBigCardHeaderView(builder)
        bindViews()
        BindBigCardFooterView(builder)
        bindState()
        viewHolder?.let{holder ->
            if (isNotNull(holder.mDueAndAssignedByContainer)) {
                // This hiding happens after the divider checks, so mBigCardCardLevelDividerView
                // keeps the state it got while the level view was still visible.
                holder.mBigCardCardLevelTV.visibility = View.GONE
                AdapterItemCommonMethod.bindDueAndAssignedBy(context, card, holder.mDueAndAssignedByContainer, holder.mDueDateLabelTV,
                    holder.mDueDateValueTV, holder.mAssignedByLabelTV, holder.mAssignedByValueTV, user,
                    builder?.screenType)
            }
        }

    }
}
