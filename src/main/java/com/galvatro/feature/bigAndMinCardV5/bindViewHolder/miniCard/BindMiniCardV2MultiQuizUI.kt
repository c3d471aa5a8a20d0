/*
 * Binds a mini card that holds a multi-question quiz into a MiniCardV2MultiQuizViewHolder. The
 * constructor copies context, card, user, organisation, listener and screen type out of the
 * ConfigureBuilder and derives a theme colour. It then runs bind only when the builder's holder is
 * of this type. bind fills the shared header and footer, then the quiz image, title and horizontal
 * option list, then background, buy-now, disabled and lock states. The option list's adapter must
 * be set before bindNavigation runs, because the arrow visibility is read from that adapter's item
 * count, and the arrows then scroll that list to its last or first item.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.MiniCardV2MultiQuizOptionListAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2MultiQuizViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

class BindMiniCardV2MultiQuizUI(configureBuilder: ConfigureBuilder?) {
    private var builder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var screenName: String? = null
    /**
     * Organisation primary colour as an int, passed to the option adapter; stays 0 when the
     * builder is null.
     */
    private var themeColor = 0
    private var viewHolder: MiniCardV2MultiQuizViewHolder? = null

    init {
        builder = configureBuilder
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            adapter = it.adapter
            listener = it.miniCardListener
            screenName = it.screenType
            // The organisation id falls back to 0; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse, which would end construction.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
        }

        if (configureBuilder?.viewHolder is MiniCardV2MultiQuizViewHolder) {
            viewHolder = configureBuilder.viewHolder as MiniCardV2MultiQuizViewHolder
            bind()
        }
    }

    /**
     * Returns 0 while the holder, list or adapter is missing.
     */
    private fun getPageCount(): Int {
        return viewHolder?.mQuizOptionsRecyclerView?.adapter?.itemCount ?: 0
    }

    private fun bindQuiz() {
        card?.let { card ->
            viewHolder?.let { viewHolder ->
                val cardImageUrl: String? = ImageUtil.getCardProfileImageUrl(card)
                // With a profile image URL the container is shown and both the sharp and blurred
                // copies load from it; without one the container is hidden.
                cardImageUrl?.let {
                    viewHolder.mCardImageContainer.visibility = View.VISIBLE
                    ImageUtil.getInstance().loadImageWithRetry(context, it, viewHolder.mCardImageView, viewHolder.mCardImagePlaceholder, false, user)
                    ImageUtil.getInstance().loadBlurredImageWithFallback(context, it, viewHolder.mBlurredImageView, user, viewHolder.mBlurredImagePlaceholder)
                } ?: run {
                    viewHolder.mCardImageContainer.visibility = View.GONE
                }

                // The fallback below also runs when the question list is null, since the nested
                // let then yields null.
                card.quiz?.let { quiz ->
                    quiz.quizQuestions?.let { quizQuestions ->
                        if (quizQuestions.size > 0) {
                            // Heading choice: card.title if valid, else card.message; if that text
                            // is empty, the first question's text is shown instead.
                            if ((if (PresentationUtility.isValidString(card.title)) card.title else card.message)?.isNotNullOrEmpty() == true) {
                                CommonAdapterMethods.bindCardTitle(context, card, viewHolder.mTitleTextView, listener, organization?.id ?: 0)
                            } else if (PresentationUtility.isValidString(quizQuestions[0].question)) {
                                viewHolder.mTitleTextView.text = quizQuestions[0].question
                            }

                            // Only the first question's option count decides the navigation bar: 3
                            // options show it, 2 hide it.
                            quizQuestions[0].questionOptions?.let { questionOptions ->
                                viewHolder.mQuizNavigationLayout.visibility = if (questionOptions.size > 2) View.VISIBLE else View.GONE
                            } ?: run {
                                viewHolder.mQuizNavigationLayout.visibility = View.GONE
                            }
                        } else {
                            viewHolder.mQuizNavigationLayout.visibility = View.GONE
                            CommonAdapterMethods.bindCardTitle(context, card, viewHolder.mTitleTextView, listener, organization?.id ?: 0)
                        }
                    }
                } ?: run {
                    viewHolder.mQuizNavigationLayout.visibility = View.GONE
                    CommonAdapterMethods.bindCardTitle(context, card, viewHolder.mTitleTextView, listener, organization?.id ?: 0)
                }

                viewHolder.mCardContentLayout.setOnClickListener { onCardClick(this, card, it) }

                // Options sit in one horizontal row; with nested scrolling off, the list does not
                // share scroll gestures with a scrolling parent.
                viewHolder.mQuizOptionsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                viewHolder.mQuizOptionsRecyclerView.setNestedScrollingEnabled(false)
                viewHolder.mQuizOptionsRecyclerView.adapter = MiniCardV2MultiQuizOptionListAdapter(context, card, listener, themeColor)

                // Must follow the adapter assignment above, since bindNavigation reads the new
                // adapter's item count.
                bindNavigation()
            }

        }
    }

    private fun bindActiveState() {
        viewHolder?.let { viewHolder ->
            viewHolder.mCardLayout.background = DrawableUtil.getTintedDrawable(context, viewHolder.mBackgroundColor, viewHolder.mColorActive)

            AdapterItemCommonMethod.applyBuyNowState(
                context,
                viewHolder.mBuyNowLayout,
                viewHolder.mBuyNowTextView,
                viewHolder.mCardLayout,
                card,
                organization,
                null,
                listener,
                user)
        }
    }

    /**
     * The disabled state is bound only when the card has a state and the holder has a
     * disabled-state layout.
     */
    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.mDisabledStateLayout?.let { layout ->
                AdapterItemCommonMethod.bindDisabledState(context, layout, state, null, listener)
            }
        }
    }

    private fun bindNavigation() {
        card?.let { card ->
            viewHolder?.let { viewHolder ->
                if (getPageCount() > 2) {
                    viewHolder.mQuizNavigationIndicator.hideView()
                    viewHolder.mQuizNavigationNextIv.visibility = View.VISIBLE
                    viewHolder.mQuizNavigationBackIv.hideView()
                } else {
                    viewHolder.mQuizNavigationNextIv.hideView()
                    viewHolder.mQuizNavigationBackIv.hideView()
                }

                // Listeners are set again on every bind, so a reused holder acts on its current
                // list.
                viewHolder.mQuizNavigationNextIv.setOnClickListener { onNextClick(this, viewHolder, it) }

                viewHolder.mQuizNavigationBackIv.setOnClickListener { onBackClick(this, viewHolder, it) }
            }

        }
    }

    private fun onCardClick(bindMiniCardV2MultiQuizUI: BindMiniCardV2MultiQuizUI, card: Card, it: View?) {
        listener?.removeCard(card)
    }

    /**
     * Jumps straight to the last option, not one step: 5 items scroll to position 4. The next
     * arrow then gives way to the back arrow; any exception is logged and swallowed.
     */
    private fun onNextClick(bindMiniCardV2MultiQuizUI: BindMiniCardV2MultiQuizUI, viewHolder: MiniCardV2MultiQuizViewHolder, it: View?) {
        try {
            bindMiniCardV2MultiQuizUI.viewHolder?.mQuizOptionsRecyclerView?.smoothScrollToPosition(getPageCount() - 1)

            viewHolder.mQuizNavigationNextIv.hideView()
            viewHolder.mQuizNavigationBackIv.visibility = View.VISIBLE
        } catch (e: Exception) {
            Timber.e("mQuizNavigationNextIv :  ${e.message}")
        }
    }

    /**
     * Scrolls back to position 0 and hides both arrows; exceptions are logged and swallowed.
     */
    private fun onBackClick(bindMiniCardV2MultiQuizUI: BindMiniCardV2MultiQuizUI, viewHolder: MiniCardV2MultiQuizViewHolder, it: View?) {
        try {
            bindMiniCardV2MultiQuizUI.viewHolder?.mQuizOptionsRecyclerView?.smoothScrollToPosition(0)

            viewHolder.mQuizNavigationNextIv.hideView()
            viewHolder.mQuizNavigationBackIv.hideView()
        } catch (e: Exception) {
            Timber.e("mQuizNavigationBackIv :  ${e.message}")
        }
    }

    /**
     * Order: header and footer, quiz content, background, disabled state, then lock state. The
     * lock call uses viewHolder!!, so bind expects a holder, which the constructor checks before
     * calling it.
     */
    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindQuiz()
        bindActiveState()
        bindState()

        card?.let { card ->
            AdapterItemCommonMethod.applyLockState(
                context,
                viewHolder!!.mLockLayout,
                viewHolder!!.mLockTextView,
                card,
                user,
                screenName,
                listener,
                builder?.position,
                viewHolder!!.mLockOverlayLayout,
                viewHolder!!.mLockIcon
            )
        }
    }
}
