/*
 * Stateless helpers that card adapters call to read or set view visibility, size card views from
 * the screen width, fill title, type, duration and registration-status labels, and decide whether
 * journey sections and cards are locked. The binding helpers read card fields and write them into
 * the text views they are given. The layout helpers get the display width from the window manager
 * and replace the item's layout params with LinearLayout params. The lock helpers walk a parent
 * card's journeySection list or a section's cardList and use completion data from the cards.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Price
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmStatic
import timber.log.Timber

object CommonAdapterMethods {
    @JvmStatic
    fun getViewVisibility(view: View?): Int? {
        // Starts as visible, so a null view or a failed read reports visible.
        var viewState: Int? = View.VISIBLE
        try {
            if (isNotNull(view)) {
                viewState = view?.visibility
            }
        } catch (e: Exception) {
            // Exceptions are always swallowed, and they are logged only while
            // EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getViewVisibilityStatus ==>> %s", e.message)
            }
        }
        return viewState
    }

    @JvmStatic
    fun setViewVisibility(view: View?, viewShowState: Int) {
        try {
            view?.visibility = viewShowState
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleViewVisibility ==>> %s", e.message)
            }
        }
    }

    @JvmStatic
    fun getDefaultPadding(context: Context?): Int {
        return context?.resources?.getDimension(R.dimen.dimen_12dp)!!.toInt()
    }

    @JvmStatic
    fun bindCardTypeAndDuration(
        context: Context?,
        card: Card?,
        cardTypeTv: AppCompatTextView?,
        tvCardDuration: AppCompatTextView?,
        orgObject: Organization?
    ) {
        // With a null card, neither text view is touched.
        if(isNotNull(card)) {
            // Set Card type label
            if(isNotNull(cardTypeTv)) {
                cardTypeTv?.text = CardTypeUtil.getCardTypeLabel(context, card, orgObject)
            }
            // Set Card Duration
            if(isNotNull(tvCardDuration)) {
                var cardDuration: Long = 0
                if(isNotNull(card?.eclDurationMetadata)) {
                    cardDuration = card?.eclDurationMetadata?.calculatedDuration?:0L
                    // Duration text is shown only when calculatedDuration is above 0. It prefers
                    // displayDuration, then calculatedDurationString, and otherwise uses empty
                    // text.
                    if(cardDuration>0L) {
                        tvCardDuration?.visibility = View.VISIBLE
                        tvCardDuration?.text = if(PresentationUtility.hasText(card?.displayDuration)) card?.displayDuration
                        else if(PresentationUtility.hasText(card?.eclDurationMetadata?.calculatedDurationString)) card?.eclDurationMetadata?.calculatedDurationString else ""
                        // Returning here skips the GONE below, so a card with metadata but a
                        // duration of 0 ends up hidden.
                        return
                    }
                }
                tvCardDuration?.visibility = View.GONE
            }
        }
    }


    private fun sendUpdateCardEvent(card: Card?) {
        val desireCardEvent = UpdateCardEvent()
        desireCardEvent.card = card
        EventBus.getDefault().post(desireCardEvent)
    }

    /**
     * wm must be non-null. The multiply happens before the divide, so integer truncation happens
     * once: a width of 1080 px at 80 percent gives 864.
     */
    private fun getScreenWidthPercent(wm: WindowManager?, widthPercentage: Int): Int {
        val display = wm!!.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x * widthPercentage / 100
    }

    private fun handleTitleClick(miniCardListener: MiniCardListener?, card: Card, view: View?) {
        if (isNotNull(miniCardListener)) {
            // Direct video playback is switched off before the card goes to removeCard. With a
            // null listener, nothing happens.
            card.isNeedToPlayDirectVideo = false
            miniCardListener?.removeCard(card)
        }
    }

    fun findPriceByCurrency(prices: List<Price>?, currencyTpe: String): Price? {
        if (prices != null && prices.size > 0) {
            for (i in prices.indices) {
                val eachPrice = prices[i]
                val currency = eachPrice.currency
                // This is a substring test, not equality: the first price whose currency is
                // contained in currencyTpe wins, so list order decides the match.
                if (currencyTpe.contains(currency)) {
                    return eachPrice
                }
            }
        }
        return null
    }

    /**
     * Returns the first section whose cardId equals the sub-card's parentJourneySectionId, or null
     * when there is no parent, no sections or no match.
     */
    fun findJourneySection(parentJourney: Card?, subCard: Card): JourneySection? {
        var section: JourneySection? = null
        if (parentJourney != null && parentJourney.journeySection != null) {
            for (each in parentJourney.journeySection) {
                if (each.cardId == subCard.parentJourneySectionId) {
                    section = each
                    break
                }
            }
        }
        return section
    }

    fun isSectionUnlocked(parentCard: Card?, pos: Int): Boolean {
        var isUnLock = false
        // Only parents with the progressive_unlocking template (case-insensitive) and positions
        // from 1 up to the section count minus 1 are evaluated. Everything else returns false.
        if (isNotNull(parentCard) && "progressive_unlocking".equals(
                parentCard?.templateType,
                true
            ) && pos > 0
        ) {
            val size =
                if (parentCard?.journeySection?.size != null) parentCard.journeySection!!.size else 0
            if (pos < size) {
                // The counter starts at -1 and is raised once for each earlier non-null section
                // whose completedPercentage is not 100.
                var curIncompleteSectionPosition = -1
                // Count the incomplete sections before the current one
                var j = pos - 1
                while (j >= 0) {
                    val per =
                        parentCard?.journeySection?.get(j)
                    if (per != null && per.completedPercentage != 100) {
                        curIncompleteSectionPosition++
                    }
                    j--
                }
                // The counter can reach at most pos minus 1, so the upper bound always holds and
                // the result is true exactly when an earlier section is incomplete. For example,
                // at pos 2 with sections at 100 and 40 the counter is 0, giving true, and with
                // both at 100 it stays at -1, giving false.
                if (curIncompleteSectionPosition > -1 && curIncompleteSectionPosition <= pos - 1) {
                    isUnLock = true
                }
            }
        }
        return isUnLock
    }

    fun isStartDateInFuture(parentCard: Card?, user: User?, startDate: String?): Boolean {
        val milliSeconds = DateTimeUtil.parseDateToMillis(startDate)
        // True only when there is a parent card, the date parses (the parser gives -1 on failure)
        // and the date is later than now.
        return if (parentCard != null && milliSeconds != -1L && milliSeconds > System.currentTimeMillis()) {
            true
        } else {
            false
        }
    }

    fun isCardUnlocked(section: JourneySection?, card: Card?): Boolean {
        if (section != null && section.cardList != null && card != null) {
            var unlockCardPosition = -1
            for (c in section.cardList) {
                if (c == null) {
                    continue
                }
                // Cards are matched by id, ignoring case, and null entries in the list are
                // skipped.
                if (card.id != null && card.id.equals(c.id, ignoreCase = true)) {
                    unlockCardPosition = section.cardList.indexOf(c)
                    break
                }
            }
            if (unlockCardPosition != -1) {
                // The first card in a section is always unlocked. A later card is unlocked only if
                // every card before it is completed: at position 2, cards 0 and 1 must both be
                // completed, and the first incomplete one returns false.
                if (unlockCardPosition == 0) {
                    return true
                } else if (unlockCardPosition > 0) {
                    var i = 0
                    while (i < unlockCardPosition) {
                        if (CardTypeUtil.isCompleted(section.cardList[i])) {
                            if (i == unlockCardPosition - 1) {
                                return true
                            }
                            i++
                        } else {
                            return false
                        }
                    }
                }
                return true
            }
        }
        // A card that is not found in the section, or a null section, card or card list, counts as
        // locked.
        return false
    }

    fun setCardLayoutParams(
        itemView: View,
        context: Context?,
        marginSide: Int,
        widthPercentage: Int,
        cardHeight: Int
    ) {
        // context must be non-null, and its window service must be a WindowManager, or the cast
        // throws.
        val wm = context?.getSystemService(Context.WINDOW_SERVICE)
        val windowManager = wm as WindowManager
        // The width is a percentage of the display width, the height is fixed, and the same margin
        // goes on all four sides. Any existing layout params on itemView are replaced.
        val layoutParams = LinearLayout.LayoutParams(
            getScreenWidthPercent(windowManager, widthPercentage),
            cardHeight
        )
        layoutParams.setMargins(marginSide, marginSide, marginSide, marginSide)
        itemView.layoutParams = layoutParams
    }

    fun bindCardTitle(context: Context?, card: Card?, cardTitleTV: AppCompatTextView?, miniCardListener: MiniCardListener?, organizationId: Int) {
        if (card == null) {
            return
        }
        // Falls back to the card message when the title has no text. Either one is rendered as
        // markdown.
        val titleText = if (PresentationUtility.hasText(card.title)) card.title else card.message
        cardTitleTV?.setOnClickListener { view: View? ->
            handleTitleClick(
                miniCardListener,
                card,
                view
            )
        }
        MarkDownToHtmlUtil.setMarkdownText(context, cardTitleTV, titleText)
    }

    fun bindCardStatusLabel(context: Context?, card: Card?, user: User?, statusLabelTV: AppCompatTextView?, isBigCardReq: Boolean) {
        // statusLabelTV must be non-null, because this branch dereferences it even when the other
        // checks fail.
        if (context == null || card == null || card.trainingDetails == null || statusLabelTV == null) {
            statusLabelTV!!.visibility = View.GONE
            return
        }
        statusLabelTV.visibility = View.VISIBLE
        // A null user falls back to organization id 0 when the primary colour is looked up.
        val primaryColorCode = PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)
        val labelTextColor = Color.parseColor(primaryColorCode)
        // The checks run in order: authored or approved shows registered, then pending, then
        // rejected, and otherwise the label is hidden. Colours are set only for big cards, so mini
        // cards keep their existing text colour.
        if ((user != null && CardTypeUtil.isAuthoredBy(card, user)) || CardTypeUtil.isRegistrationApproved(
                card
            )
        ) {
            statusLabelTV.text = context.getString(R.string.registered_label)
            if(isBigCardReq)
                statusLabelTV.setTextColor(labelTextColor)
        } else if (CardTypeUtil.isRegistrationPending(card)) {
            statusLabelTV.text = context.getString(R.string.pending_approval_label)
            if(isBigCardReq)
                statusLabelTV.setTextColor(ContextCompat.getColor(context, R.color.grey))
        } else if (CardTypeUtil.isRegistrationRejected(card)) {
            statusLabelTV.text = context.getString(R.string.denied_label)
            if(isBigCardReq)
                statusLabelTV.setTextColor(ContextCompat.getColor(context,R.color.red))
        } else {
            statusLabelTV.visibility = View.GONE
        }
    }

    /**
     * Works like setCardLayoutParams, but the height wraps the content and no margins are set. The
     * same rules on context and window service apply.
     */
    fun setCardWidth(itemView: View, context: Context?, widthPercentage: Int) {
        val wm = context?.getSystemService(Context.WINDOW_SERVICE)
        val windowManager = wm as WindowManager
        val layoutParams = LinearLayout.LayoutParams(
            getScreenWidthPercent(windowManager, widthPercentage),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itemView.layoutParams = layoutParams
    }
}
