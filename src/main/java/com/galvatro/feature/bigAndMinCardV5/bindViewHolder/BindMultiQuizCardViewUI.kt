/*
 * Binds a multi-question quiz card row in one pass when constructed with a builder. It follows the
 * same header, body, footer and disabled-state order as the image/video binder, then fills due
 * date and assigned-by. The body step also builds a horizontal question list through a fresh
 * MultiQuizQuestionItemAdapter given questionLimit, shows attempt results and wires next/back
 * arrows. The arrows depend on the list, since their visibility and scroll target come from the
 * adapter's item count, so the list is bound before navigation. Companion tap handlers reach the
 * instance's private holder and listener.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.MultiQuizQuestionItemAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.MultiQuizCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.showView
import timber.log.Timber

/**
 * Unlike BindImageVideoCardViewUI, bindCard runs only when the builder's view holder is a
 * MultiQuizCardViewHolder. Any other holder leaves this object completely unbound.
 */
class BindMultiQuizCardViewUI(configBuilder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var holder: MultiQuizCardViewHolder? = null
    private var configBuilder: ConfigureBuilder? = null
    /**
     * Handed to the question adapter. It stays 0 when the builder is null, but then nothing is
     * bound.
     */
    private var questionLimit: Int = 0

    init {
        this.configBuilder = configBuilder
        this.configBuilder?.let {
            this.context = it.getContext()
            this.card = it.getCard()
            this.user = it.getUser()
            this.organization = it.getOrganization()
            this.listener = it.getListener()
            this.questionLimit = it.getQuestionLimit()
            if (it.getViewHolder() is MultiQuizCardViewHolder) {
                this.holder = it.getViewHolder() as MultiQuizCardViewHolder
                bindCard()
            }
        }
    }

    private fun bindCardState() {
        if (this.card != null && this.card?.state != null && this.holder != null && holder?.mDisableContainer != null) {
            AdapterItemCommonMethod.bindDisabledState(this.context, holder!!.mDisableContainer, this.card!!.state, this.listener, miniCardListener = null)
        }
    }

    /**
     * Reads the count from whatever adapter is on the list. It returns 0 while no adapter is
     * attached, and the new adapter's count once bindQuestionList has run.
     */
    private fun getQuestionCount(): Int {
        return holder?.mQuizSetRecyclerView?.adapter?.itemCount ?: 0
    }

    private fun bindViews() {
        // Requires both card and holder; if either is null, no body views, question list, results
        // or arrows are touched.
        if (card != null && holder != null) {
            AdapterItemCommonMethod.bindMarkdownDescription(context, holder?.mBigCardTitleTV,
                    card)
            AdapterItemCommonMethod.bindCardType(holder?.mBigCardContentTypeTV,
                    context, card, organization)
            AdapterItemCommonMethod.bindDuration(holder?.mBigCardDurationTV,
                    card, organization, user, context)
            AdapterItemCommonMethod.bindPriceText(holder?.mBigCardPriceTV,
                    holder!!.mTwoStringBinder, context, organization, card)
            AdapterItemCommonMethod.bindCardLevel(context,
                    holder?.mBigCardCardLevelTV, holder?.mBigCardCardLevelDividerView,
                    card, organization?.enabledBIA, organization)
            // The tint falls back to colour 0 when mColorActive is null.
            holder?.mBuyNowBtn?.background = DrawableUtil.getTintedDrawable(
                    context, holder?.mDrawableButtonBackground, holder?.mColorActive ?: 0)
            AdapterItemCommonMethod.applyBuyNowState(context,
                    holder!!.mBuyNowUIContainer, holder!!.mPaymentRequestProgressBar, holder!!.mBuyNowBtn, card, organization, listener, null, user)
            // Dividers are only shown between two visible metadata items
            if ((holder?.mBigCardContentTypeTV?.isVisible == true && holder?.mBigCardCardLevelTV?.isVisible == true)
                    || (holder?.mBigCardContentTypeTV?.isVisible == true && holder?.mBigCardDurationTV?.isVisible == true)) {
                holder?.mContentTypeDivider?.showView()
            } else {
                holder?.mContentTypeDivider?.hideView()
            }
            if (holder?.mBigCardDurationTV?.isVisible == true && holder?.mBigCardCardLevelTV?.isVisible == true) {
                holder?.mBigCardCardLevelDividerView?.showView()
            } else {
                holder?.mBigCardCardLevelDividerView?.hideView()
            }
            // The order is fixed because bindNavigation reads getQuestionCount, which depends on
            // the adapter that bindQuestionList attaches.
            bindQuestionList()
            bindAttemptText()
            bindNavigation()
        }
    }

    private fun bindQuestionList() {
        card?.let { card ->
            val adapter = MultiQuizQuestionItemAdapter(context, card, listener, questionLimit)
            holder?.mQuizSetRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder?.mQuizSetRecyclerView?.adapter = adapter
            // A title tap hands the card to the listener through removeCard; nothing happens when
            // no listener was supplied.
            holder?.mBigCardTitleTV?.setOnClickListener { onQuizClick(this, card, it) }
        }
    }

    private fun bindAttemptText() {
        card?.let { card ->
            card.quiz?.let {
                if (it.hasAttempted) {
                    holder?.mQuizResultContainer?.showView()
                    // The card author and admins see total, passed and failed attempts
                    if (user?.id == card.author?.id || UserPermissionUtil.isAdmin(user)) {
                        // The author or an admin sees attempts, passed and failed. For example, 5
                        // attempts with 3 passed gives 5, 3 and 2. Missing counts fall back to 0,
                        // both in the text and in the subtraction, and a missing label gives an
                        // empty format.
                        holder?.mQuizResultLabelTV?.text = String.format(holder?.mQuizResultLabel ?: "",
                                it.quizAttemptsCount?.toString() ?: 0,
                                it.quizPassedAttempts?.toString() ?: 0,
                                ((it.quizAttemptsCount ?: 0) - (it.quizPassedAttempts ?: 0)).toString())
                    } else {
                        // Other users see only passed and failed, with failed computed the same
                        // way, so 5 attempts with 3 passed shows 3 and 2.
                        holder?.mQuizResultLabelTV?.text = String.format(holder?.mQuizResultLabelForUserView ?: "",
                                it.quizPassedAttempts?.toString() ?: 0,
                                ((it.quizAttemptsCount ?: 0) - (it.quizPassedAttempts ?: 0)).toString())
                    }
                } else {
                    holder?.mQuizResultContainer?.hideView()
                }
            }
        }
    }

    private fun bindNavigation() {
        holder?.let { mHolder ->
            // Navigation arrows are only needed when there are more than two questions
            if (getQuestionCount() > 2) {
                // The list starts at the first question, so only the next arrow is shown.
                mHolder.mQuizNavigationContainer.showView()
                mHolder.mQuizNavigationNextIv.showView()
                mHolder.mQuizNavigationBackIv.hideView()
            } else {
                // With two or fewer questions both arrows are hidden, but the container's
                // visibility is not changed here.
                mHolder.mQuizNavigationNextIv.hideView()
                mHolder.mQuizNavigationBackIv.hideView()
            }
            // Listeners are attached regardless of the question count.
            mHolder.mQuizNavigationNextIv.setOnClickListener { onNextClick(this, mHolder, it) }
            mHolder.mQuizNavigationBackIv.setOnClickListener { onBackClick(this, mHolder, it) }
        }
    }

    /**
     * Header and footer instances are not kept, and the disabled state follows the body binding,
     * as in the image/video binder.
     */
    fun bindCard() {
        BindBigCardHeaderView(this.configBuilder)
        bindViews()
        BindBigCardFooterView(this.configBuilder)
        bindCardState()
        // When the holder has the combined due/assigned container, the level label is hidden
        // before due date and assigned-by are bound into it.
        if (holder != null && holder?.mDueAndAssignedByContainer.isNotNull()) {
            holder?.mBigCardCardLevelTV?.visibility = View.GONE
            AdapterItemCommonMethod.bindDueAndAssignedBy(context, card, holder!!.mDueAndAssignedByContainer,
                    holder!!.mDueDateLabelTV, holder!!.mDueDateValueTV, holder!!.mAssignedByLabelTV,
                    holder!!.mAssignedByValueTV, user = user, screenType = configBuilder?.getScreenType())
        }
    }

    companion object {
        /**
         * Scrolls to the last index, count minus 1 (6 questions scroll to index 5), then swaps the
         * arrows so only back shows. Any exception from these calls is logged rather than thrown.
         */
        private fun onNextClick(bindMultiQuizCardViewUI: BindMultiQuizCardViewUI, mHolder: MultiQuizCardViewHolder, it: View) {
            try {
                bindMultiQuizCardViewUI.holder?.mQuizSetRecyclerView?.smoothScrollToPosition(bindMultiQuizCardViewUI.getQuestionCount() - 1)
                mHolder.mQuizNavigationNextIv.hideView()
                mHolder.mQuizNavigationBackIv.showView()
            } catch (e: Exception) {
                Timber.e("mQuizNavigationNextIv :  ${e.message}")
            }
        }

        /**
         * Scrolls back to the first question and restores the arrows to the state bindNavigation
         * gives a list of more than two questions.
         */
        private fun onBackClick(bindMultiQuizCardViewUI: BindMultiQuizCardViewUI, mHolder: MultiQuizCardViewHolder, it: View) {
            try {
                bindMultiQuizCardViewUI.holder?.mQuizSetRecyclerView?.smoothScrollToPosition(0)
                mHolder.mQuizNavigationNextIv.showView()
                mHolder.mQuizNavigationBackIv.hideView()
            } catch (e: Exception) {
                Timber.e("mQuizNavigationBackIv :  ${e.message}")
            }
        }

        private fun onQuizClick(bindMultiQuizCardViewUI: BindMultiQuizCardViewUI, card: Card, it: View) {
            bindMultiQuizCardViewUI.listener?.removeCard(card)
        }
    }
}
