/*
 * Declares the callbacks a Discover screen implements to receive its content sections, most of
 * them paired with an optional CustomTabConfig. It also has calls for a card update result, a raw
 * content stream, error and warning text, and a URL to open. Every argument except carouselIndex
 * and isSuccess is nullable, so implementations have to handle missing data.
 */
package com.galvatro.feature.discover.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User

import java.io.InputStream

interface DiscoverV2View {
    fun showJourneyCards(journeyCardList: List<Card>?, customTabConfig: CustomTabConfig?)
    fun showVideoStreamCards(videoStreamCardCollection: List<Card>?, customTabConfig: CustomTabConfig?)
    fun showTrendingContent(trendingContentCards: List<Card>?, customTabConfig: CustomTabConfig?)
    /**
     * A carousel here is given by id, label and a non-null index, while showCarouselSection takes
     * a type and a design value instead.
     */
    fun showCarousel(carouselsCardList: List<Card>?, carouselsId: String?, carouselsLabel: String?, carouselIndex: Int)
    fun showCarouselSection(carouselId: String?, carouselsCollection: List<Card>?, carouselsLabel: String?, carouselType: String?, carouselDesignValue: String?)
    fun showPathways(pathwayDataCollection: List<Card>?, customTabConfig: CustomTabConfig?)
    fun showRecommendedUsers(recommendedUserList: List<User>?, customTabConfig: CustomTabConfig?)
    fun showJciActivitySummary(jciSumTotalActivityDetail: JciSumTotalActivityDetail?)
    fun showPromotionalCourses(promotionalCoursesList: List<PromotionalCourse>?, customTabConfig: CustomTabConfig?)
    fun showChannels(channels: List<Channel>?, customTabConfig: CustomTabConfig?)
    /**
     * isSuccess is non-null and gives the outcome even when card is null.
     */
    fun showCardUpdateResult(card: Card?, isSuccess: Boolean)
    fun showContentStream(inputStream: InputStream?)
    fun showPremiumContents(premiumContentsList: List<PremiumContent>?, customTabConfig: CustomTabConfig?)
    fun showErrorMessage(errorMessage: String?)
    /**
     * Warning text arrives in a parameter named errorMessage, the same name used by
     * showErrorMessage.
     */
    fun showWarningMessage(errorMessage: String?)
    fun openLaunchUrl(launchUrl: String?)
}
