/*
 * Fills a poll big card's view holder from a ConfigureBuilder: the markdown poll title, type,
 * duration, price, level, buy-now state, option list, see-more label, vote count, disabled state
 * and the due-date and assigned-by row. The constructor copies the builder's values into fields
 * and runs bind() only when the view holder is a PollCardViewHolder. Options are listed through a
 * PollOptionAdapterV2 bounded by the builder's option limit. Choosing an option, or tapping the
 * middle container, title or option list, reports removeCard to the listener.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.PollOptionAdapterV2
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PollCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.showView

class BindPollCardViewUI(
    private var configBuilder: ConfigureBuilder?
) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    /**
     * Passed to the option adapter when the option list is built.
     */
    private var optionLimit = 0
    private var cardHolder: PollCardViewHolder? = null

    init {
        configBuilder.isNotNull {
            context = configBuilder?.getContext()
            card = configBuilder?.getCard()
            user = configBuilder?.getUser()
            organization = configBuilder?.getOrganization()
            listener = configBuilder?.getListener()
            // The !! throws a NullPointerException if the builder returns no option limit, before
            // the holder type is checked.
            optionLimit = configBuilder?.getOptionLimit()!!
            if (configBuilder?.getViewHolder() is PollCardViewHolder) {
                cardHolder = configBuilder?.getViewHolder() as PollCardViewHolder
                bind()
            }

        }
    }

    /**
     * The due-date block runs after bindCardViews, so its divider and level changes override the
     * ones made there.
     */
    fun bind() {

        BindBigCardHeaderView(configBuilder)

        bindCardViews()

        BindBigCardFooterView(configBuilder)

        bindStateLabel()

        cardHolder.isNotNull {
            // When the card has a due-date row, the level and its divider are always hidden here,
            // whatever bindCardLevel decided.
            if (isNotNull(it.mDueAndAssignedByContainer)) {
                it.mBigCardCardLevelTV.visibility = View.GONE
                hideView(it.mBigCardCardLevelDividerView)
                // Example: with type visible and duration gone, the content-type divider is
                // hidden; with both visible it keeps the state set earlier.
                if (it.mBigCardContentTypeTV.visibility != View.VISIBLE || it.mBigCardDurationTV.visibility != View.VISIBLE) {
                    hideView(it.mContentTypeDivider)
                }
                AdapterItemCommonMethod.bindDueAndAssignedBy(
                    context, card, it.mDueAndAssignedByContainer, it.mDueDateLabelTV, it.mDueDateValueTV,
                    it.mAssignedByLabelTV, it.mAssignedByValueTV, user, configBuilder?.getScreenType()
                )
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
     * Does nothing unless both the card and the holder are set.
     */
    private fun bindCardViews() {

        card.isNotNull { pollCard ->

            cardHolder.isNotNull { it ->

                AdapterItemCommonMethod.bindMarkdownDescription(
                    context,
                    it.mPollTitleView,
                    pollCard
                )

                AdapterItemCommonMethod.bindCardType(
                    it.mBigCardContentTypeTV, context, card, organization
                )

                AdapterItemCommonMethod.bindDuration(
                    it.mBigCardDurationTV,
                    card,
                    organization,
                    user,
                    context
                )

                AdapterItemCommonMethod.bindPriceText(
                    it.mBigCardPriceTV,
                    it.mTwoStringBinder,
                    context,
                    organization,
                    card
                )

                AdapterItemCommonMethod.bindCardLevel(
                    context,
                    it.mBigCardCardLevelTV,
                    it.mBigCardCardLevelDividerView,
                    card,
                    organization?.enabledBIA,
                    organization
                )

                // The content-type divider shows when type is visible together with level or
                // duration; the level divider needs both duration and level visible.
                if (it.mBigCardContentTypeTV.visibility == View.VISIBLE && it.mBigCardCardLevelTV.visibility == View.VISIBLE || it.mBigCardContentTypeTV.visibility == View.VISIBLE && it.mBigCardDurationTV.visibility == View.VISIBLE) {
                    showView(it.mContentTypeDivider)
                } else {
                    hideView(it.mContentTypeDivider)
                }

                if (it.mBigCardDurationTV.visibility == View.VISIBLE && it.mBigCardCardLevelTV.visibility == View.VISIBLE) {
                    showView(it.mBigCardCardLevelDividerView)
                } else {
                    hideView(it.mBigCardCardLevelDividerView)
                }

                it.mBuyNowBtn.background = DrawableUtil.getTintedDrawable(context, it.mDrawableButtonBackground, it.mColorActive)

                AdapterItemCommonMethod.applyBuyNowState(
                    context, it.mBuyNowUIContainer, it.mPaymentRequestProgressBar, it.mBuyNowBtn, card, organization,
                    listener, null, user
                )

                bindOptions(pollCard)

                bindClickListeners(pollCard)

            }
        }
    }

    /**
     * The three handlers have different names but each only calls removeCard for this card.
     */
    private fun bindClickListeners(pollCard: Card) {
        val holder = cardHolder
        if (holder == null) return

        holder.mPollCardMiddleContainer.setOnClickListener {
            onFooterClick(this, pollCard, it)
        }

        holder.mPollTitleView.setOnClickListener {
            onVoteClick(this, pollCard, it)
        }

        holder.mPollCardOptionRV.setOnClickListener {
            onHeaderClick(this, pollCard, it)
        }
    }

    /**
     * Returns early with no holder, so the !! reads below assume the holder is still set.
     */
    private fun bindOptions(pollCard: Card) {

        if (cardHolder==null) return

        // A new adapter is built on each bind from the card's options and the option limit.
        val optionAdapterV2 = PollOptionAdapterV2(context,pollCard,pollCard.options, optionLimit)

        // Selecting an option reports removeCard for the poll card to the listener.
        optionAdapterV2.setListener(object : PollOptionAdapterV2.PollOptionAdapterV2Listener{
            override fun onOptionSelected() {
                listener?.removeCard(pollCard)
            }

        })

        // Nested scrolling is turned off for the option list, and its layout manager is built from
        // this binder's context.
        cardHolder?.mPollCardOptionRV!!.apply {
            layoutManager = WrapContentLinearLayoutManager(this@BindPollCardViewUI.context)
            adapter = optionAdapterV2
            isNestedScrollingEnabled = false
        }
        cardHolder?.mTvSeeMoreLabel!!.apply {
            // Example: four options show the see-more label; three or fewer, or null options, hide
            // it.
            visibility =
                if (isNotNull(pollCard.options) && pollCard.options.size > 3)
                    View.VISIBLE else View.GONE
        }
        // The total vote count shows only after the user has attempted the poll; it fills
        // attemptCount into the mTotalVotesPolledLabel format.
        if (pollCard.hasAttempted) {
            showView(cardHolder?.mTotalPollVoteCountTV)
            cardHolder?.mTotalPollVoteCountTV!!.text =
                String.format(cardHolder!!.mTotalVotesPolledLabel, pollCard.attemptCount)

        } else {
            hideView(cardHolder?.mTotalPollVoteCountTV)
        }

    }
    companion object{
        /**
         * Each handler ignores the view and reaches the listener through the instance it is
         * passed.
         */
        private fun onHeaderClick(viewUI:BindPollCardViewUI,pollCard: Card, view: View?) {
            viewUI.listener?.removeCard(pollCard)
        }

        private fun onFooterClick(viewUI: BindPollCardViewUI, pollCard: Card, view: View?) {
            viewUI.listener?.removeCard(pollCard)
        }
        private fun onVoteClick(viewUI: BindPollCardViewUI, pollCard: Card, view: View?) {
            viewUI.listener?.removeCard(pollCard)
        }
    }
}
