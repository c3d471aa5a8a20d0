/*
 * Copies context, card, user, organization, listener and theme color from the builder, and runs
 * bind at once when the holder fits. bind draws the header through BindBigCardHeaderView, then the
 * card body and its option list. It then draws the footer through BindBigCardFooterView, the
 * disabled overlay and the due-date row. Taps on the body, the title, an option or the see-more
 * link all hand the card to the listener's removeCard.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.PollOptionAdapterV2
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.QuizCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView

/**
 * Binds a quiz big card: header, question, its first options, type, level, duration, price,
 * buy-now, footer, disabled state, due date and assigner. Nothing is bound unless the builder is
 * non-null and its view holder is a QuizCardViewHolder.
 */
class BindQuizCardViewUI(private var builder: ConfigureBuilder?) {

    /**
     * Compared with the option count to decide whether the see-more link shows.
     */
    companion object {
        /** As many options as the option list shows. */
        private const val MAX_VISIBLE_OPTIONS = 3
    }

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    /**
     * Stays 0 when the builder is null; otherwise it is passed to the option adapter.
     */
    private var themeColor = 0
    private var viewHolder: QuizCardViewHolder? = null

    init {
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.listener
            themeColor = it.themeColor
            (it.viewHolder as? QuizCardViewHolder)?.let { holder ->
                viewHolder = holder
                // Binding starts only after viewHolder is set, because each step returns early
                // without it.
                bind()
            }
        }
    }

    /**
     * Returns without binding anything when the holder or card is missing.
     */
    private fun bindCardDetails() {
        val holder = viewHolder ?: return
        val card = card ?: return

        AdapterItemCommonMethod.bindMarkdownDescription(context, holder.mBigCardTitleTV, card)
        AdapterItemCommonMethod.bindCardType(holder.mBigCardContentTypeTV, context, card, organization)
        AdapterItemCommonMethod.bindDuration(holder.mBigCardDurationTV, card, organization, user, context)
        AdapterItemCommonMethod.bindPriceText(holder.mBigCardPriceTV, holder.mTwoStringBinder, context, organization, card)
        AdapterItemCommonMethod.bindCardLevel(
            context, holder.mBigCardCardLevelTV, holder.mContentTypeDivider, card,
            organization?.enabledBIA, organization
        )

        // The buy-now background is the shared button drawable tinted with the holder's active
        // color.
        holder.mBuyNowBtn.background =
            DrawableUtil.getTintedDrawable(context, holder.mDrawableButtonBackground, holder.mColorActive)
        AdapterItemCommonMethod.applyBuyNowState(
            context, holder.mBuyNowUIContainer, holder.mPaymentRequestProgressBar, holder.mBuyNowBtn,
            card, organization, listener, null, user
        )

        // The dividers show only between two visible labels.
        val typeShown = holder.mBigCardContentTypeTV.visibility == View.VISIBLE
        // Runs after the type, level and duration helpers, so it reads the visibility they left
        // and sets both dividers last. For example, type and duration shown with level hidden show
        // the level divider and hide the content-type divider.
        val levelShown = holder.mBigCardCardLevelTV.visibility == View.VISIBLE
        val durationShown = holder.mBigCardDurationTV.visibility == View.VISIBLE
        if (typeShown && (levelShown || durationShown)) holder.mBigCardCardLevelDividerView.showView() else holder.mBigCardCardLevelDividerView.hideView()
        if (durationShown && levelShown) holder.mContentTypeDivider.showView() else holder.mContentTypeDivider.hideView()

        bindOptions(card)

        listener?.let { cardListener ->
            holder.mQuizCardMiddleContainer.setOnClickListener { cardListener.removeCard(card) }
            holder.mBigCardTitleTV.setOnClickListener { cardListener.removeCard(card) }
        }
    }

    /**
     * The answers (the list shows the first three); answering leaves the feed card to the card's
     * screen.
     */
    private fun bindOptions(quizCard: Card) {
        val holder = viewHolder ?: return
        // The adapter receives the whole option list and the theme color.
        val optionAdapter = PollOptionAdapterV2(context, quizCard, quizCard.options, themeColor)
        // Choosing any option calls removeCard with this card.
        optionAdapter.setListener(object : PollOptionAdapterV2.PollOptionAdapterV2Listener {
            override fun onOptionSelected() {
                listener?.removeCard(quizCard)
            }
        })
        holder.mRvQuizOptionList.layoutManager = LinearLayoutManager(context)
        holder.mRvQuizOptionList.adapter = optionAdapter
        // Nested scrolling is off, so the list leaves scrolling to the card's parent.
        holder.mRvQuizOptionList.isNestedScrollingEnabled = false
        // Five options show the see-more link; three options, or a null list, hide it.
        holder.mTvSeeMoreOption.visibility =
            if ((quizCard.options?.size ?: 0) > MAX_VISIBLE_OPTIONS) View.VISIBLE else View.GONE
        holder.mTvSeeMoreOption.setOnClickListener { listener?.removeCard(quizCard) }
    }

    /**
     * Skipped when the card or its state is null.
     */
    private fun bindState() {
        val state = card?.state ?: return
        val holder = viewHolder ?: return
        AdapterItemCommonMethod.bindDisabledState(context, holder.mDisableContainer, state, listener, null)
    }

    /**
     * Calling it again repeats every step, including new header and footer binders made from the
     * same builder.
     */
    fun bind() {
        BindBigCardHeaderView(builder)
        bindCardDetails()
        BindBigCardFooterView(builder)
        bindState()
        // The due-date row is bound only when the holder is a QuizCardViewHolder, and it is passed
        // the builder's screen type.
        viewHolder?.let { holder ->
            AdapterItemCommonMethod.bindDueAndAssignedBy(
                context, card, holder.mDueAndAssignedByContainer, holder.mDueDateLabelTV,
                holder.mDueDateValueTV, holder.mAssignedByLabelTV, holder.mAssignedByValueTV,
                user, builder?.screenType
            )
        }
    }
}
