/*
 * Stateless helpers on the companion object that derive progress figures for a pathway or journey
 * card from its sub-cards: completed counts, the position to resume at, and completion percentages
 * per card list or per section. A sub-card counts as done when its completionState matches
 * Assignment.TYPE_COMPLETED ignoring case or when hasAttempted is set, except in
 * getNextCardPosition, which looks only at completionState. Further helpers test a quiz sub-card
 * for leaps, read the organization's completion behaviour, and ask SessionManagerService to
 * refresh a card's progress in the cache. The list-scanning helpers return 0 on null or empty
 * input.
 */
package com.galvatro.feature.pathwayDetailV2

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import rx.SingleSubscriber
import timber.log.Timber

class PathwayJourneyCommonUtils {

    companion object {
        /**
         * Counts done sub-cards, so the states completed, attempted-but-open and untouched give 2.
         * An exception mid-loop is logged only when EdDataConstant.enableFlag is set, and the
         * count reached so far is returned.
         */
        fun getCompleteCardCount(cardList: Collection<Card>?): Int {
            var completedCardCount = 0
            try {
                if (isNotNullOrEmpty(cardList)) {
                    for (card in cardList!!) {
                        if (isNotNull(card) && Assignment.TYPE_COMPLETED.equals(card.completionState, ignoreCase = true))
                            completedCardCount++
                        else if(card.hasAttempted)
                            completedCardCount++
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getCompleteCardCount method: " + e.message)
                }
            }

            return completedCardCount
        }

        /**
         * Returns the index of the first card whose id equals subCardId, found again through
         * indexOf. A missing id or an empty list gives 0, the same as a match on the first card,
         * so callers cannot tell these apart.
         */
        fun getCardPositionById(cardList: Collection<Card>?, subCardId: String?): Int {
            var nextCardPosition = 0
            try {
                if (isNotNullOrEmpty(cardList)) {
                    for (card in cardList!!) {
                        if (isNotNull(card) && card.id.equals(subCardId)) {
                            nextCardPosition = cardList.indexOf(card)
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in nextCardPositionToRedirect method: " + e.message)
                }
            }
            return nextCardPosition
        }

        /**
         * Picks the first card whose completionState is not completed, which is where the screen
         * resumes, so attempted cards still count as open here. When every card is completed, or
         * the list is null or empty, the result is 0 and the first card is chosen.
         */
        fun getNextCardPosition(cardList: Collection<Card>?): Int {
            var nextCardPosition = 0
            try {
                if (isNotNullOrEmpty(cardList)) {
                    for (card in cardList!!) {
                        if (isNotNull(card)
                                && !Assignment.TYPE_COMPLETED.equals(card.completionState, ignoreCase = true)) {
                            nextCardPosition = cardList.indexOf(card)
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in nextCardPositionToRedirect method: " + e.message)
                }
            }

            return nextCardPosition
        }

        // Every section adds an equal share to the overall percentage.
        fun getSectionCompletionPercent(journeySectionList: List<JourneySection>?): Int {
            var totalPercent = 0.0
            if (journeySectionList != null && isNotNullOrEmpty(journeySectionList)) {
                var cardSize: Int
                val sectionCount = journeySectionList.size
                for (section in journeySectionList) {
                    cardSize = 0
                    // A section with a null or empty card list adds nothing but still counts in
                    // sectionCount, so it keeps the total below 100.
                    if (isNotNullOrEmpty(section.cardList)) {
                        for (card in section.cardList) {
                            if (Assignment.TYPE_COMPLETED.equals(card.completionState,
                                            ignoreCase = true)
                                || card.hasAttempted
                            ) {
                                cardSize++
                            }
                        }
                        // With two sections, one done of two and four done of four, this adds
                        // 1*100/2/2 = 25 and then 4*100/4/2 = 50, giving 75.
                        totalPercent += cardSize.toDouble() * 100 / section.cardList.size / sectionCount
                    }
                }
            }
            // The summed double is rounded only once, so the per-section fractions are not lost,
            // and a total of 62.5 becomes 63.
            return totalPercent.roundToInt()
        }

        /**
         * Sums the sizes of each section's packData. A null or empty packData counts as 0, and a
         * null collection gives 0 overall.
         */
        fun getPackDataCount(journeySections: Collection<JourneySection>?): Int {
            var count = 0
            journeySections?.let {
                for (journeySection in journeySections) {
                    count += if (isNotNullOrEmpty(journeySection.packData)) journeySection.packData.size else 0
                }
            }
            return count
        }

        fun isQuizPassed(quizCard: Card?): Boolean {
            return isTrue(quizCard?.quiz?.passed)
        }

        @JvmStatic
        fun getCompletionPercent(cardList: Collection<Card>?): Int {
            var totalPercent = 0.0
            cardList?.let {
                if (isNotNullOrEmpty(cardList)) {
                    val sectionCount = cardList.size
                    var cardSize = 0
                    for (card in cardList) {
                        if (Assignment.TYPE_COMPLETED.equals(card.completionState,
                                        ignoreCase = true)
                            || card.hasAttempted
                        ) {
                            cardSize++
                        }
                    }
                    // This is a plain share of done cards among all cards, and sectionCount here
                    // is the card count. For example, 1 of 3 gives 33.33 and returns 33, and 2 of
                    // 3 gives 66.67 and returns 67.
                    totalPercent += cardSize.toDouble() * 100 / sectionCount
                }
            }
            return totalPercent.roundToInt()
        }

        /**
         * True only for a quiz sub-card whose quiz hasAttempted, when the parent card's section at
         * sectionNumber has a non-empty leaps.inPathways. getOrNull turns a negative or too-large
         * sectionNumber into a null section, so the result is false and no exception is thrown.
         */
        fun isSubCardInSectionLeap(subCard: Card?, pathwayOrJourneyCard: Card?, sectionNumber: Int): Boolean {
            if (subCard == null || pathwayOrJourneyCard == null) return false

            val subCardSection: JourneySection? = if (isNotNullOrEmpty(pathwayOrJourneyCard.journeySection))
                pathwayOrJourneyCard.journeySection.getOrNull(sectionNumber)
            else null

            return (CardTypeUtil.isQuiz(subCard) && isNotNull(subCard.quiz) && subCard.quiz.hasAttempted && isNotNull(subCardSection?.leaps)
                    && isNotNull(subCardSection?.leaps?.inPathways) && isNotNullOrEmpty(subCardSection?.leaps?.inPathways))
        }

        /**
         * Applies the same quiz test as isSubCardInSectionLeap, but reads leaps from the parent
         * card itself instead of from one of its sections.
         */
        fun isSubCardInPathway(subCard: Card?, pathwayOrJourneyCard: Card?): Boolean {
            if (subCard == null || pathwayOrJourneyCard == null) return false

            return (CardTypeUtil.isQuiz(subCard) && isNotNull(subCard.quiz) && subCard.quiz.hasAttempted && isNotNull(pathwayOrJourneyCard.leaps) && isNotNull(pathwayOrJourneyCard.leaps?.inPathways) && isNotNullOrEmpty(pathwayOrJourneyCard.leaps?.inPathways))
        }

        /**
         * Compares completionBehaviour with "autoCompletion" ignoring case. A null organization,
         * pathwayCompletionState or behaviour gives false.
         */
        @JvmStatic
        fun isAutoCompletionEnabled(organization: Organization?) =
                (isNotNull(organization?.pathwayCompletionState)
                        && "autoCompletion".equals(
                        organization?.pathwayCompletionState?.completionBehaviour, ignoreCase = true))

        /**
         * Under automatic completion the organization completes content itself, so the hand-made
         * "mark as incomplete" is not offered.
         */
        @JvmStatic
        fun isMarkAsIncompleteDisabled(organization: Organization?) = isAutoCompletionEnabled(organization)

        /**
         * A card just marked complete inside a pathway or journey is written back to the cache,
         * so the parent's card list, and the completion percentage counted from it
         * (getCompletionPercent), include it.
         */
        @JvmStatic
        fun handlePathwayJourneyCompletion(card: Card?, user: User?, sessionManagerService: SessionManagerService?) {
            updateCardInCache(card, user, sessionManagerService)
        }

        /**
         * Asks SessionManagerService.fetchCardProgress to refresh the card for the user's uid, or
         * for 0 when there is no user. Nothing happens when the card or the service is null. The
         * subscriber only logs, and only when EdDataConstant.enableFlag is set, so callers learn
         * neither success nor failure.
         */
        @JvmStatic
        fun updateCardInCache(card: Card?, user: User?, sessionManagerService: SessionManagerService?) {
            card?.let {
                sessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isCardGetsUpdated: Boolean) {
                        if (EdDataConstant.enableFlag)
                            Timber.d("isCardGetsUpdated: $isCardGetsUpdated")
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag)
                            Timber.e( "executed onError of the updateCard ${error.message}")
                    }
                }, card, user?.uid ?: 0)
            }
        }
    }
}
