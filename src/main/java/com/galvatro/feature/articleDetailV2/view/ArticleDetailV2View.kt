package com.galvatro.feature.articleDetailV2.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardSubscription
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.feature.card.CardDetailCommonView
import java.io.InputStream

/**
 * View interface for the article detail screen.
 * This interface defines methods to manage UI updates and actions related to article details,
 * including displaying content, handling user interactions, and providing feedback.
 */
interface ArticleDetailV2View : CardDetailCommonView {

    /**
     * Navigates back from the current screen.
     */
    override fun navigateBack()

    /**
     * Get the context.
     */
    override fun getContext(): Context?

    /**
     * Show empty state.
     */
    override fun showEmptyState()

    /**
     * Hide empty state.
     */
    override fun hideEmptyState()

    /**
     * Show loading state.
     */
    override fun showLoading()

    /**
     * Hide loading state.
     */
    override fun hideLoading()

    /**
     * Show a message.
     */
    fun showMessage(message: String)

    /**
     * Show a success message.
     */
    fun showSuccessMessage(message: String)

    /**
     * Show warning message callback.
     * @param message The message text to show.
     */
    fun showWarningMessage(message: String?)

    /**
     * Show an informational message.
     * @param message The message text to show.
     */
    fun showInfoMessage(message: String?)

    /**
     * Show error message callback.
     * @param errorMessage The message text to show.
     */
    fun showErrorMessage(errorMessage: String?)

    /**
     * Show the skill limit error message.
     * @param pageLimit The page limit.
     */
    override fun showSkillLimit(pageLimit: Int)

    /**
     * A callback for the completion of like loading.
     */
    override fun onLikeSuccess()

    /**
     * Update like state callback.
     * @param card The [Card] of button press.
     * @param position Position of card item.
     * @param isSuccess `true` if the like operation was successful, `false` otherwise.
     */
    fun updateLikeState(card: Card?, position: Int, isSuccess: Boolean)

    /**
     * Called when share started.
     */
    override fun onShareStarted()

    /**
     * Called when subscribe started.
     */
    override fun onSubscribeStarted()

    /**
     * Called when subscribe error.
     * @param errorMessage The message text to show.
     */
    override fun showSubscribeError(errorMessage: String?)

    /**
     * Called when subscribe success.
     */
    override fun onSubscribeSuccess()

    /**
     * Called when unsubscribe success.
     */
    fun onUnsubscribeSuccess()

    /**
     * Show subscription details.
     * @param subscription The [CardSubscription] object containing subscription details.
     */
    override fun showSubscription(subscription: CardSubscription?)

    /**
     * Show official card.
     * @param card The [Card] object to show.
     */
    override fun showOfficialCard(card: Card?, isUpdate: Boolean)

    /**
     * Show details a specific card.
     * @param card The [Card] object to show.
     */
    override fun showCardDetails(card: Card?)

    /**
     * Show article details in view.
     * @param inputStream Article input stream.
     */
    fun showArticle(inputStream: InputStream?)

    /**
     * Show JCI SUM total details.
     * @param jciSumTotalActivityDetail JCI SUM total details.
     */
    fun showJciSumTotal(jciSumTotalActivityDetail: JciSumTotalActivityDetail?)

    /**
     * Show the card analytics.
     * @param card The [Card] object.
     * @param pendingEvent The [PathwayJourneyAnalyticsDetail] object for analytics details.
     */
    override fun showCardWithAnalytics(card: Card?, pendingEvent: PathwayJourneyAnalyticsDetail?)

    /**
     * Sets up author card.
     * @param card Author card.
     */
    override fun showCardAuthor(card: Card?)

    /**
     * Opens a launch URL.
     */
    fun openLaunchUrl(launchUrl: String?)

    /**
     * The SumTotal activity detail could not be loaded.
     */
    fun onSumTotalActivityDetailError(errorMessage: String?)

    /**
     * The SumTotal content could not be downloaded.
     */
    fun onSumTotalContentError(errorMessage: String?)

    /**
     * Result of enrolling in the card's course.
     */
    fun onSavannahEnrollmentResult(card: Card?, position: Int, isSuccess: Boolean)
}
