/*
 * Binding happens as a side effect of construction. init copies the row's data out of the builder
 * and calls bind() only when the view holder is the VILT type. bind() runs a fixed sequence:
 * header binder, card fields, footer binder, disabled state, then due date and assigner. The
 * header and footer binders receive the builder itself rather than the copied fields. Inside
 * bindCardDetails the shared helpers set each view's visibility first, and the divider and date
 * steps then read or override those results, so the order of steps matters.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VILTCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView

/**
 * Binds a VILT (live session) big card: header, title, banner, type, level, duration, price,
 * buy-now, the session date row, footer, disabled state, due date and assigner. Every field is
 * copied from the builder once, here. Nothing is bound unless the builder is non-null and its view
 * holder is a VILTCardViewHolder.
 */
class BindVILTCardViewUI(private var builder: ConfigureBuilder?) {

    /**
     * These copies are taken once in init and bind() reads them. A builder changed later is seen
     * only by the header and footer binders and by screenType, which are read from the builder
     * directly.
     */
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    /**
     * Stays null when the builder holds another holder type; then the card, state and due-date
     * steps return early even if bind() is called directly.
     */
    private var viewHolder: VILTCardViewHolder? = null

    init {
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.listener
            (it.viewHolder as? VILTCardViewHolder)?.let { holder ->
                viewHolder = holder
                // Creating the object is what binds the row, so callers need not keep the
                // instance.
                bind()
            }
        }
    }

    private fun bindCardDetails() {
        val holder = viewHolder ?: return
        val card = card ?: return

        AdapterItemCommonMethod.bindMarkdownDescription(context, holder.mBigCardVILTTitleTV, card)
        AdapterItemCommonMethod.bindCardType(holder.mBigCardContentTypeTV, context, card, organization)
        AdapterItemCommonMethod.bindDuration(holder.mBigCardVILTDurationTV, card, organization, user, context)
        AdapterItemCommonMethod.bindPriceText(holder.mBigCardPriceTV, holder.mTwoStringBinder, context, organization, card)
        AdapterItemCommonMethod.bindCardLevel(
            context, holder.mBigCardCardLevelTV, holder.mBigCardCardLevelDividerView, card,
            organization?.enabledBIA, organization
        )

        // The button background is re-tinted with the holder's active colour on every bind, before
        // the buy-now state is applied to it.
        holder.mBuyNowBtn.background =
            DrawableUtil.getTintedDrawable(context, holder.mDrawableButtonBackground, holder.mColorActive)
        AdapterItemCommonMethod.applyBuyNowState(
            context, holder.mBuyNowUIContainer, holder.mPaymentRequestProgressBar, holder.mBuyNowBtn,
            card, organization, listener, null, user
        )

        // The type divider shows when the type sits next to a visible level or duration.
        val typeShown = holder.mBigCardContentTypeTV.visibility == View.VISIBLE
        // These visibilities are read only after the bind calls above have set them. For example,
        // type visible, level gone and duration visible shows the divider, while a gone type hides
        // it whatever the others are.
        val levelShown = holder.mBigCardCardLevelTV.visibility == View.VISIBLE
        val durationShown = holder.mBigCardVILTDurationTV.visibility == View.VISIBLE
        if (typeShown && (levelShown || durationShown)) holder.mContentTypeDivider.showView() else holder.mContentTypeDivider.hideView()

        AdapterItemCommonMethod.bindBannerImages(holder.mBigCardBannerImage, holder.mBigCardBlurImage, context, card, user, null)
        holder.mBigCardVILTTitleTV.maxLines = holder.maxLineTwo

        bindSessionDate(holder, card)

        listener?.let { cardListener ->
            holder.mBigTextCardMiddleContainer.setOnClickListener { cardListener.removeCard(card) }
            holder.mBigCardBannerViewContainer.setOnClickListener { cardListener.removeCard(card) }
            holder.mBigCardVILTTitleTV.setOnClickListener { cardListener.removeCard(card) }
        }
    }

    /**
     * The card carries only the session's start date, so the row shows that date and the time and
     * status labels stay hidden. Without a readable start date the whole row is hidden.
     */
    private fun bindSessionDate(holder: VILTCardViewHolder, card: Card) {
        // A missing or empty start date skips formatting. The result is checked again below, so a
        // formatted value that comes back blank also hides the row.
        val startDate = if (PresentationUtility.hasText(card.startDate)) {
            DateTimeUtil.formatDisplayDateCommaLocal(card.startDate, DateTimeUtil.isoOffsetPattern)
        } else ""
        holder.mBigCardVILTStartEndTimeLabel.hideView()
        holder.mBigCardVILTStatusTV.hideView()
        if (PresentationUtility.hasText(startDate)) {
            holder.mBigCardVILTDateTimeContainer.showView()
            holder.mBigCardVILTStartEndDateLabel.text = startDate
        } else {
            holder.mBigCardVILTDateTimeContainer.hideView()
        }
    }

    private fun bindState() {
        val state = card?.state ?: return
        val holder = viewHolder ?: return
        // The big-card listener fills the fourth argument and null the fifth, the reverse of the
        // mini-card binders.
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
