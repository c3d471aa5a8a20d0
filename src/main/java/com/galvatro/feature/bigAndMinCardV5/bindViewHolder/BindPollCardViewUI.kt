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

/**
 * Binds a poll card into a PollCardViewHolder. As with the pathway binder, all work starts from
 * init.
 */
class BindPollCardViewUI(
    private var configBuilder: ConfigureBuilder?
) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var optionLimit = 0
    private var cardHolder: PollCardViewHolder? = null

    init {
        configBuilder.isNotNull {
            context = configBuilder?.getContext()
            card = configBuilder?.getCard()
            user = configBuilder?.getUser()
            organization = configBuilder?.getOrganization()
            listener = configBuilder?.getListener()
            // The builder must supply an option limit; a null limit throws here.
            optionLimit = configBuilder?.getOptionLimit()!!
            // bind() runs only for a PollCardViewHolder; any other holder leaves the row unbound.
            if (configBuilder?.getViewHolder() is PollCardViewHolder) {
                cardHolder = configBuilder?.getViewHolder() as PollCardViewHolder
                bind()
            }

        }
    }

    /**
     * Binding order is header, card body, footer, disabled state, then due date.
     */
    fun bind() {

        BindBigCardHeaderView(configBuilder)

        bindCardViews()

        BindBigCardFooterView(configBuilder)

        bindStateLabel()

        cardHolder.isNotNull {
            if (isNotNull(it.getDueDateLayout())) {
                // Polls never show assignment info; only the due date and assigned-by fields are
                // bound.
                it.getAssignmentInfoLayout().visibility = View.GONE
                AdapterItemCommonMethod.bindDueAndAssignedBy(
                    context, card, it.getDueDateLayout(), it.getDueDateLabel(), it.getDueDateText(),
                    it.getAssignedByLabel(), it.getAssignedByText(), user, configBuilder?.getScreenType()
                )
            }
        }

    }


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


    private fun bindCardViews() {

        card.isNotNull { pollCard ->

            cardHolder.isNotNull { it ->

                AdapterItemCommonMethod.bindMarkdownDescription(
                    context,
                    it.getMessageText(),
                    pollCard
                )

                AdapterItemCommonMethod.bindCardType(
                    it.getCardTypeText(), context, card, organization
                )

                AdapterItemCommonMethod.bindDuration(
                    it.getDurationText(),
                    card,
                    organization,
                    user,
                    context
                )

                AdapterItemCommonMethod.bindPriceText(
                    it.getPriceText(),
                    it.getCurrencyText(),
                    context,
                    organization,
                    card
                )

                AdapterItemCommonMethod.bindCardLevel(
                    context,
                    it.getLevelText(),
                    it.getLevelDivider(),
                    card,
                    organization?.enabledBIA,
                    organization
                )

                // Reads the visibility set by the type, duration and level binds above, so it must
                // stay after them.
                if (it.getCardTypeText().visibility == View.VISIBLE && it.getLevelText().visibility == View.VISIBLE || it.getCardTypeText().visibility == View.VISIBLE && it.getDurationText().visibility == View.VISIBLE) {
                    showView(it.getTypeDivider())
                } else {
                    hideView(it.getTypeDivider())
                }

                if (it.getDurationText().visibility == View.VISIBLE && it.getLevelText().visibility == View.VISIBLE) {
                    showView(it.getLevelDivider())
                } else {
                    hideView(it.getLevelDivider())
                }

                it.getBuyNowButton().background = DrawableUtil.getTintedDrawable(context, it.getButtonColor(), it.mColorActive)

                AdapterItemCommonMethod.applyBuyNowState(
                    context, it.getBuyNowLayout(), it.getBuyNowText(), it.getBuyNowButton(), card, organization,
                    listener, null, user
                )

                // Options are bound before the click listeners, so the options list already has
                // its adapter when its listener is set.
                bindOptions(pollCard)

                bindClickListeners(pollCard)

            }
        }
    }

    /**
     * Every tap target here removes the card through the listener. Nothing happens when the
     * listener is null.
     */
    private fun bindClickListeners(pollCard: Card) {
        val holder = cardHolder
        if (holder == null) return

        holder.getContentLayout().setOnClickListener {
            onFooterClick(this, pollCard, it)
        }

        holder.getMessageText().customClickEnabled = true
        holder.getMessageText().setOnClickListener {
            onVoteClick(this, pollCard, it)
        }

        holder.getOptionsList().setOnClickListener {
            onHeaderClick(this, pollCard, it)
        }
    }

    private fun bindOptions(pollCard: Card) {

        if (cardHolder==null) return

        // A new adapter is built on every bind, using the card's options and the configured option
        // limit.
        val optionAdapterV2 = PollOptionAdapterV2(context,pollCard,pollCard.options, optionLimit)

        optionAdapterV2.setListener(object : PollOptionAdapterV2.PollOptionAdapterV2Listener{
            // Picking any option removes the card from the list.
            override fun onOptionSelected() {
                listener?.removeCard(pollCard)
            }

        })

        cardHolder?.getOptionsList()!!.apply {
            layoutManager = WrapContentLinearLayoutManager(this@BindPollCardViewUI.context)
            adapter = optionAdapterV2
            // With nested scrolling off, the list does not scroll on its own inside the parent
            // scroll; the wrap-content layout manager sizes it to its items.
            isNestedScrollingEnabled = false
        }
        cardHolder?.getMoreOptionsHint()!!.apply {
            visibility =
                if (isNotNull(pollCard.options) && pollCard.options.size > 3)
                    View.VISIBLE else View.GONE
        }
        // The attempt count appears only after an attempt and is filled through the holder's
        // format string.
        if (pollCard.hasAttempted) {
            showView(cardHolder?.getAttemptCountText())
            cardHolder?.getAttemptCountText()!!.text =
                String.format(cardHolder!!.getAttemptCountFormat(), pollCard.attemptCount)

        } else {
            hideView(cardHolder?.getAttemptCountText())
        }

    }
    /**
     * All three handlers behave the same: each removes the card through the listener, if there is
     * one.
     */
    companion object{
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
