/*
 * Presenter for the discover screen. It turns view requests into use-case calls and sends the
 * results back to a DiscoverV2View. Each load method passes an inner SingleSubscriber that carries
 * the request's context, such as the tab config, the carousel id, label or index, or the card.
 * That lets the callback tell the view which section a result belongs to. Most failures become the
 * same view call with null data. Follow, unfollow and like actions either return an unsubscribed
 * Single for the caller or hand the use cases to an executor builder with a callback. The
 * subscribers read discoverView only when a result arrives, so a view must be attached by then or
 * the result is dropped.
 */
package com.galvatro.feature.discover.presenter

import android.content.Context

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CourseStructure
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.discover.view.DiscoverV2View
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.gson.GsonBuilder

import java.io.InputStream
import java.util.Locale

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Each of the 22 injected use cases is nullable and every call to one goes through `?.`. A missing
 * dependency therefore makes the matching load method do nothing and the matching request method
 * return null, and no callback reaches the view in either case.
 */
class DiscoverV2Presenter @Inject constructor(
    private var recommendedUserList: GetRecommendedUserList?,
    private var suggestedChannelList: GetSuggestedChannelList?,
    private var followChannelUseCase: FollowChannel?,
    private var unFollowChannelUseCase: UnFollowChannel?,
    private var suggestedStreamList: GetSuggestedStreamList?,
    private var followUserUseCase: FollowUser?,
    private var unFollowUserUseCase: UnFollowUser?,
    private var pathwayList: GetPathwayList?,
    private var trendingContentCardList: GetTrendingContentCardList?,
    private var carouselsCardList: GetCarouselsCardList?,
    private var promotionalCourseList: GetPromotionalCourseList?,
    private var followingChannelList: GetFollowingChannelList?,
    private var premiumContentList: GetPremimumContentList?,
    private var likeCard: LikeCard?,
    private var unLikeCard: UnLikeCard?,
    private var carouselsChannelList: GetCarouselsChannelList?,
    private var journeyList: GetJourneyListUseCase?,
    private var offlineContent: OfflineContentUseCase?,
    private val jciActivityDetail: GetJciSumTotalActivityDetailUseCase?,
    private val jciActivityContent: GetJciSumTotalActivityContentUseCase?,
    private val scormConsumption: ScormConsumptionUseCase?,
    private val simplifiedCourseStructure: GetSimplifiedCourseStructure?,
) {

    /**
     * Set by attachView or setView. The inner subscribers read it when a result arrives, not when
     * the request starts, so a view attached after a load still gets the result. While it is null,
     * results and errors are dropped without notice.
     */
    private var discoverView: DiscoverV2View? = null

    /**
     * Used by the JCI and SCORM subscribers. It returns the current view, which may be null.
     */
    fun getDiscoverView(): DiscoverV2View? = discoverView

    /**
     * Builds the follow Single but does not subscribe it; nothing is sent until the caller
     * subscribes. Like requestUnfollowUser, it always passes EdDataConstant.peopleSuggestedType as
     * the third argument. It returns null when followUserUseCase is absent.
     */
    fun requestFollowUser(userId: Int, uid: Int): Single<ResponseResult>? {
        return followUserUseCase?.createFollowUserSingle(
            userId,
            uid,
            EdDataConstant.peopleSuggestedType
        )
    }

    /**
     * Gives the executor both the follow and unfollow use cases along with isFollowingRequest, and
     * passes apiRequestCallback on; nothing goes to discoverView. A null screenType throws
     * NullPointerException before the builder is built, so callers must always supply one.
     */
    fun executeUserFollowUnfollow(
        userId: Int, uid: Int,
        screenType: String?, isFollowingRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        UserFollowUnFollowExecute.Builder()
            .userId(userId)
            .uid(uid)
            // the screen type is required here
            .screenType(screenType!!)
            .followUser(followUserUseCase)
            .unFollowUser(unFollowUserUseCase)
            .isFollowingRequest(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build()
            .execute()
    }

    /**
     * Counterpart of requestFollowUser, built through buildUseCaseSingle. The Single is returned
     * unsubscribed, and the method returns null when unFollowUserUseCase is absent.
     */
    fun requestUnfollowUser(userId: Int, uid: Int): Single<ResponseResult>? {
        return unFollowUserUseCase?.buildUseCaseSingle(
            userId,
            uid,
            EdDataConstant.peopleSuggestedType
        )
    }

    /**
     * Results go to showChannels tagged with customTabConfig. On failure showChannels gets a null
     * list with the same config, so the view can tell an error from a success only by the null.
     * The trailing true, null, null are the same on every call.
     */
    fun loadSuggestedChannels(
        uid: Int,
        isFollowing: Boolean,
        pullToRefresh: Boolean,
        customTabConfig: CustomTabConfig?,
        limit: Int,
        offset: Int
    ) {
        suggestedChannelList?.subscribeSuggestedChannels(
            ChannelListSubscriber(customTabConfig),
            uid,
            limit,
            offset,
            pullToRefresh,
            isFollowing,
            true,
            null,
            null
        )
    }

    /**
     * Uses the same ChannelListSubscriber as loadSuggestedChannels but with a null config, so
     * following channels arrive as showChannels(list, null). The slot where the suggested call
     * passes pullToRefresh is always true here, and the slot where that call passes true is false
     * here.
     */
    fun loadFollowingChannels(uid: Int, limit: Int, offset: Int) {
        followingChannelList?.subscribeFollowingChannels(
            ChannelListSubscriber(null),
            uid,
            limit,
            offset,
            true,
            true,
            false,
            null,
            null
        )
    }

    /**
     * The launch URL comes back through GetScormLaunchUrlSubscriber. That subscriber opens the URL
     * on the view or shows the error message.
     */
    fun loadScormLaunchUrl(cardId: String?, languageCode: String?) {
        scormConsumption?.execute(
            GetScormLaunchUrlSubscriber(), cardId, languageCode
        )
    }

    /**
     * Gives the builder both the like and unlike use cases, with isLikeRequest passed as
     * isAddRequest, then runs executeLike. The outcome is left to apiRequestCallback; discoverView
     * is not involved.
     */
    fun executeCardLike(
        cardId: String?,
        cardType: String?,
        isLikeRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .likeCard(likeCard)
            .unLikeCard(unLikeCard)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isLikeRequest)
            .build().executeLike()
    }

    /**
     * Returns the follow-channel Single unsubscribed, or null when followChannelUseCase is absent.
     * Compare followChannel below, which calls saveChannelFollow instead and returns nothing.
     */
    fun requestFollowChannel(channelId: Int, uid: Int): Single<ResponseResult>? {
        return followChannelUseCase?.followChannel(channelId, uid)
    }

    /**
     * The false and true after apiBaseUrl are the same on every call; page, uid, limit and
     * pullToRefresh follow in that order. Courses, or a null list on failure, go to
     * showPromotionalCourses with customTabConfig.
     */
    fun loadPromotionalCourses(
        apiBaseUrl: String,
        page: Int,
        uid: Int,
        limit: Int,
        pullToRefresh: Boolean,
        customTabConfig: CustomTabConfig?
    ) {
        promotionalCourseList?.execute(
            GetPromotionalCourseListSubscriber(customTabConfig),
            apiBaseUrl,
            false,
            true,
            page,
            uid,
            limit,
            pullToRefresh
        )
    }

    /**
     * Same pattern as executeUserFollowUnfollow but without a screen type, so no argument here can
     * throw on null.
     */
    fun executeChannelFollow(
        channelId: Int, uid: Int,
        isFollowingRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        ChannelFollowUnFollowExecute.Builder()
            .channelId(channelId)
            .uid(uid)
            .followChannel(followChannelUseCase)
            .unFollowChannel(unFollowChannelUseCase)
            .isFollowingRequest(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build()
            .execute()
    }

    /**
     * Returns the unfollow Single unsubscribed, or null when unFollowChannelUseCase is absent.
     */
    fun requestUnfollowChannel(channelId: Int, uid: Int): Single<ResponseResult>? {
        return unFollowChannelUseCase?.unfollow(channelId, uid)
    }

    /**
     * recommendedLimit becomes the use case's limit, and isMyTeamUsers is passed last, after
     * pullToRefresh. Users, or a null list on failure, reach showRecommendedUsers.
     */
    fun loadRecommendedUsers(
        uid: Int,
        pullToRefresh: Boolean,
        customTabConfig: CustomTabConfig?,
        isMyTeamUsers: Boolean,
        recommendedLimit: Int,
        offset: Int
    ) {
        recommendedUserList?.execute(
            GetRecommendedUsersSubscriber(customTabConfig),
            uid,
            recommendedLimit,
            offset,
            pullToRefresh,
            isMyTeamUsers
        )
    }

    /**
     * Only reorders arguments. The public signature puts pullToRefresh, tabName and carouselType
     * before limit, offset and isFilterByLanguage, while fetchSuggestedStreams and the use case
     * take limit, offset and isFilterByLanguage first. All arguments are positional, so a change
     * to either signature must keep the mapping in step.
     */
    fun loadSuggestedStreams(
        userId: Int,
        uid: Int,
        pullToRefresh: Boolean,
        tabName: String,
        carouselType: String,
        customTabConfig: CustomTabConfig?,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean
    ) {
        fetchSuggestedStreams(
            userId,
            uid,
            limit,
            offset,
            isFilterByLanguage,
            pullToRefresh,
            tabName,
            carouselType,
            customTabConfig
        )
    }

    /**
     * tabName and carouselType are nullable here, so the non-null values from loadSuggestedStreams
     * pass straight through.
     */
    private fun fetchSuggestedStreams(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        pullToRefresh: Boolean,
        tabName: String?,
        carouselType: String?,
        customTabConfig: CustomTabConfig?
    ) {
        suggestedStreamList?.execute(
            GetSuggestedStreamsSubscriber(customTabConfig),
            userId,
            uid,
            limit,
            offset,
            isFilterByLanguage,
            pullToRefresh,
            tabName,
            carouselType
        )
    }

    /**
     * Same reordering wrapper as loadSuggestedStreams, here feeding fetchTrendingJourneys.
     */
    fun loadTrendingJourneys(
        userId: Int,
        uid: Int,
        pullToRefresh: Boolean,
        tabName: String,
        carouselType: String,
        customTabConfig: CustomTabConfig?,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean
    ) {
        fetchTrendingJourneys(
            userId,
            uid,
            limit,
            offset,
            isFilterByLanguage,
            pullToRefresh,
            tabName,
            carouselType,
            customTabConfig
        )
    }

    private fun fetchTrendingJourneys(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        pullToRefresh: Boolean,
        tabName: String?,
        carouselType: String?,
        customTabConfig: CustomTabConfig?
    ) {
        // The third argument is "Journey" lowercased with the device's default locale, which gives
        // "journey". loadTrendingPathways passes "pathway" the same way to its own use case.
        journeyList?.execute(
            GetTrendingJourneyListSubscriber(customTabConfig),
            userId,
            uid,
            "Journey".lowercase(Locale.getDefault()),
            limit, offset, isFilterByLanguage,
            pullToRefresh,
            tabName,
            carouselType
        )
    }

    /**
     * Unlike the journey and stream loaders, this calls its use case directly with no private
     * wrapper. Its subscriber reports a failure only when customTabConfig is non-null. A failed
     * call made with a null config therefore reaches the view with no callback at all.
     */
    fun loadTrendingPathways(
        userId: Int, uid: Int, pullToRefresh: Boolean,
        tabName: String?,
        carouselType: String?,
        customTabConfig: CustomTabConfig?,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean
    ) {
        pathwayList?.execute(
            GetTrendingPathwayListSubscriber(customTabConfig),
            userId,
            uid,
            "Pathway".lowercase(Locale.getDefault()),
            limit, offset, isFilterByLanguage,
            pullToRefresh,
            tabName,
            carouselType
        )
    }

    /**
     * The arguments already arrive in the use case's order, so no wrapper is needed. Cards, or a
     * null list on failure, go to showTrendingContent.
     */
    fun loadTrendingContent(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        pullToRefresh: Boolean,
        tabName: String?,
        carouselType: String?,
        customTabConfig: CustomTabConfig?
    ) {
        trendingContentCardList?.execute(
            GetTrendingContentSubscriber(customTabConfig),
            userId,
            uid,
            limit,
            offset,
            isFilterByLanguage,
            pullToRefresh,
            tabName,
            carouselType
        )
    }

    /**
     * Calls unsubscribe on all 22 use cases, in constructor order. It leaves discoverView set; use
     * setView(null) to detach the view. Subscriptions on the Singles returned by the request
     * methods are made by the caller, outside this presenter.
     */
    fun unsubscribeAll() {
        recommendedUserList?.unsubscribe()
        suggestedChannelList?.unsubscribe()
        followChannelUseCase?.unsubscribe()
        unFollowChannelUseCase?.unsubscribe()
        suggestedStreamList?.unsubscribe()
        followUserUseCase?.unsubscribe()
        unFollowUserUseCase?.unsubscribe()
        pathwayList?.unsubscribe()
        trendingContentCardList?.unsubscribe()
        carouselsCardList?.unsubscribe()
        promotionalCourseList?.unsubscribe()
        followingChannelList?.unsubscribe()
        premiumContentList?.unsubscribe()
        likeCard?.unsubscribe()
        unLikeCard?.unsubscribe()
        carouselsChannelList?.unsubscribe()
        journeyList?.unsubscribe()
        offlineContent?.unsubscribe()
        jciActivityDetail?.unsubscribe()
        jciActivityContent?.unsubscribe()
        scormConsumption?.unsubscribe()
        simplifiedCourseStructure?.unsubscribe()
    }

    /**
     * Stores the view that each subscriber reads when its result arrives. Unlike setView, it does
     * not accept null.
     */
    fun attachView(view: DiscoverV2View) {
        discoverView = view
    }

    /**
     * The download status goes to callback rather than discoverView. On error, callback.onFailure
     * gets null as its first argument and the throwable as its second.
     */
    fun loadOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        offlineContent?.getOfflineContentStatus(
            OfflineContentStatusSubscriber(callback),
            cardId,
            uid
        )
    }

    /**
     * The subscriber captures carouselId, carouselLabel, carouselType and carouselDesignValue so
     * showCarouselSection can place the response. carouselLabel and carouselDesignValue are never
     * sent to the use case itself.
     */
    fun loadCustomCarouselData(
        userId: Int,
        uid: Int,
        carouselId: String?,
        carouselLabel: String?,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        tabName: String?,
        carouselType: String?,
        carouselDesignValue: String?
    ) {
        carouselsChannelList?.subscribeCarouselsChannels(
            CustomCarouselDataSubscriber(
                carouselId,
                carouselLabel,
                carouselType,
                carouselDesignValue
            ),
            userId,
            uid,
            carouselId,
            limit,
            offset,
            isFilterByLanguage,
            tabName,
            carouselType
        )
    }

    /**
     * Both lifecycle hooks are empty. Nothing is started or stopped here; use cases are released
     * only through unsubscribeAll.
     */
    fun onStart() {}
    fun onStop() {}

    /**
     * Finds the properties file name for this context, loads it, and reads the endpoint before
     * making the request. The subscriber reports only success or failure for card, never the
     * structure itself.
     */
    fun loadSimplifiedCourseStructure(
        context: Context?,
        card: Card?,
        savannahCourseId: Int,
        uid: Int
    ) {
        val baseUrl = EdDomainUtility.getPropertiesFileName(context)
        val header = EdDomainUtility.loadProperties(context, baseUrl)
        // The cast yields null when the key is absent and throws ClassCastException if the stored
        // value is not a String. A null endpoint is passed to the use case unchanged.
        val savannahApiEndPoint: String? = header["savannah.api.endpoint.key"] as String?
        this.simplifiedCourseStructure?.execute(
            GetSimplifiedCourseStructureSubscriber(card),
            savannahApiEndPoint,
            savannahCourseId,
            true,
            uid
        )
    }

    /**
     * accessToken is passed last. Contents, or a null list on failure, reach showPremiumContents
     * with customTabConfig.
     */
    fun loadPremiumContent(
        uid: Int,
        apiBaseUrl: String?,
        limit: Int,
        offset: Int,
        isFeatured: Boolean,
        pullToRefresh: Boolean,
        customTabConfig: CustomTabConfig?,
        accessToken: String?
    ) {
        premiumContentList?.execute(
            GetPremiumContentSubscriber(customTabConfig),
            uid, apiBaseUrl, limit, offset, isFeatured, pullToRefresh, accessToken
        )
    }

    /**
     * carouselsLabel and carouselIndex travel only in the subscriber, so the view can tell which
     * carousel the cards belong to. carouselsId goes both to the use case and to the subscriber.
     */
    fun loadCarouselCards(
        userId: Int,
        uid: Int,
        carouselsId: String?,
        carouselsLabel: String?,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        pullToRefresh: Boolean,
        tabName: String?,
        carouselType: String?,
        carouselIndex: Int
    ) {
        carouselsCardList?.execute(
            GetCarouselsCardSubscriber(carouselsId, carouselsLabel, carouselIndex),
            userId,
            uid,
            carouselsId,
            limit,
            offset,
            isFilterByLanguage,
            pullToRefresh,
            tabName,
            carouselType
        )
    }

    /**
     * Like attachView, but it accepts null. Passing null detaches the view, and every pending
     * subscriber then drops its result.
     */
    fun setView(v: DiscoverV2View?) {
        this.discoverView = v
    }

    /**
     * Calls saveChannelFollow and returns nothing. Unlike requestFollowChannel, there is no Single
     * for the caller to subscribe.
     */
    fun followChannel(channel: Channel?, uid: Int) {
        this.followChannelUseCase?.saveChannelFollow(channel, uid)
    }

    /**
     * The content arrives as an InputStream through GetJciSumTotalActivityContentSubscriber and is
     * handed to showContentStream. This presenter neither reads nor closes it.
     */
    fun loadJciActivityContent(baseUrl: String?, accessToken: String?, activityId: String?) {
        this.jciActivityContent?.execute(
            GetJciSumTotalActivityContentSubscriber(),
            baseUrl,
            accessToken,
            activityId
        )
    }

    /**
     * The detail is shown through showJciActivitySummary; errors reach the view as a warning
     * message.
     */
    fun loadJciActivityDetail(baseUrl: String?, accessToken: String?, activityId: String?) {
        this.jciActivityDetail?.execute(
            GetJciSumTotalActivityDetailSubscribe(),
            baseUrl,
            accessToken,
            activityId
        )
    }

    /**
     * Used by both the suggested and the following channel loads. Both outcomes call showChannels,
     * with a null list meaning failure.
     */
    inner class ChannelListSubscriber(private val customTabConfig: CustomTabConfig?) :
        SingleSubscriber<List<Channel>>() {

        override fun onSuccess(value: List<Channel>?) {
            discoverView?.showChannels(value, customTabConfig)
        }

        override fun onError(error: Throwable) {
            discoverView?.showChannels(null, customTabConfig)
        }
    }

    /**
     * On error the id and label are replaced with null but carouselIndex is kept. For example, a
     * failure on carousel 2 gives showCarousel(null, null, null, 2), so the view can still find
     * the slot by index.
     */
    inner class GetCarouselsCardSubscriber(
        var carouselsId: String?,
        var carouselsLabel: String?,
        var carouselIndex: Int
    ) :
        SingleSubscriber<List<Card>>() {

        override fun onSuccess(it: List<Card>?) {
            discoverView?.showCarousel(it, carouselsId, carouselsLabel, carouselIndex)
        }

        override fun onError(error: Throwable) {
            discoverView?.showCarousel(null, null, null, carouselIndex)
        }
    }

    /**
     * Same mapping as ChannelListSubscriber: on success the view gets the trending cards, on error
     * the same call with null and the same config.
     */
    inner class GetTrendingContentSubscriber(
        private val customTabConfig: CustomTabConfig?
    ) : SingleSubscriber<List<Card>>() {
        override fun onSuccess(value: List<Card>?) {
            discoverView?.showTrendingContent(value, customTabConfig)
        }

        override fun onError(error: Throwable) {
            discoverView?.showTrendingContent(null, customTabConfig)
        }
    }

    inner class GetPremiumContentSubscriber(private val customTabConfig: CustomTabConfig?) :
        SingleSubscriber<List<PremiumContent>>() {

        override fun onSuccess(value: List<PremiumContent>?) {
            discoverView?.showPremiumContents(value, customTabConfig)
        }

        override fun onError(error: Throwable) {
            discoverView?.showPremiumContents(null, customTabConfig)
        }
    }

    inner class GetPromotionalCourseListSubscriber(private val customTabConfig: CustomTabConfig?) :
        SingleSubscriber<List<PromotionalCourse>>() {

        override fun onSuccess(value: List<PromotionalCourse>?) {
            discoverView?.showPromotionalCourses(value, customTabConfig)
        }

        override fun onError(error: Throwable) {
            discoverView?.showPromotionalCourses(null, customTabConfig)
        }
    }

    /**
     * Unlike its sibling subscribers, this one does not always report errors.
     */
    inner class GetTrendingPathwayListSubscriber(private val customTabConfig: CustomTabConfig?) :
        SingleSubscriber<List<Card>>() {

        override fun onSuccess(pathwayCard: List<Card>?) {
            discoverView?.showPathways(pathwayCard, customTabConfig)
        }

        override fun onError(error: Throwable) {
            // The view is told of a failure only when the subscriber was built with a non-null
            // config; otherwise the error is swallowed.
            if (customTabConfig != null) discoverView?.showPathways(null, customTabConfig)
        }
    }

    inner class GetTrendingJourneyListSubscriber(private val customTabConfig: CustomTabConfig?) :
        SingleSubscriber<List<Card>>() {

        override fun onSuccess(journeyCardList: List<Card>?) {
            discoverView?.showJourneyCards(journeyCardList, customTabConfig)
        }

        override fun onError(error: Throwable) {
            discoverView?.showJourneyCards(null, customTabConfig)
        }
    }

    /**
     * Streams go to showVideoStreamCards; errors become the same call with a null list.
     */
    inner class GetSuggestedStreamsSubscriber(
        private val customTabConfig: CustomTabConfig?
    ) : SingleSubscriber<List<Card>>() {

        override fun onSuccess(videoStreamCardCollection: List<Card>?) {
            discoverView?.showVideoStreamCards(videoStreamCardCollection, customTabConfig)
        }

        override fun onError(error: Throwable) {
            discoverView?.showVideoStreamCards(null, customTabConfig)
        }
    }

    inner class GetRecommendedUsersSubscriber(
        private val customTabConfig: CustomTabConfig?
    ) : SingleSubscriber<List<User>>() {

        override fun onSuccess(userList: List<User>?) {
            discoverView?.showRecommendedUsers(userList, customTabConfig)
        }

        override fun onError(error: Throwable) {
            discoverView?.showRecommendedUsers(null, customTabConfig)
        }
    }

    /**
     * Keeps all four carousel values so that every outcome, success or failure, calls
     * showCarouselSection for the same carousel.
     */
    inner class CustomCarouselDataSubscriber(
        private var carouselId: String?,
        var carouselLabel: String?,
        var carouselType: String?,
        var carouselDesignValue: String?
    ) : SingleSubscriber<CardInnerModel>() {

        override fun onSuccess(carouselsChannelResponse: CardInnerModel?) {
            // A null response and an error lead to the same call with null cards. Only a non-null
            // response supplies its cards, which may themselves be null.
            if (carouselsChannelResponse != null) {
                discoverView?.showCarouselSection(
                    carouselId,
                    carouselsChannelResponse.cards, carouselLabel, carouselType,
                    carouselDesignValue
                )
            } else {
                discoverView?.showCarouselSection(
                    carouselId,
                    null, carouselLabel, carouselType,
                    carouselDesignValue
                )
            }
        }

        override fun onError(error: Throwable) {
            discoverView?.showCarouselSection(
                carouselId,
                null, carouselLabel, carouselType,
                carouselDesignValue
            )
        }
    }

    /**
     * Bridges the Int status from the use case to an ApiCallback instead of the view.
     */
    inner class OfflineContentStatusSubscriber(private val callback: ApiCallback<Int>?) :
        SingleSubscriber<Int>() {

        override fun onSuccess(downLoadStatus: Int?) {
            callback?.onSuccess(downLoadStatus)
        }

        override fun onError(error: Throwable) {
            callback?.onFailure(null, error)
        }
    }

    /**
     * Errors are logged only when EdDataConstant.enableFlag is set.
     */
    inner class GetJciSumTotalActivityDetailSubscribe : SingleSubscriber<JciSumTotalActivityDetail>() {
        override fun onSuccess(t: JciSumTotalActivityDetail?) {
            if(getDiscoverView() != null) {
                getDiscoverView()?.showJciActivitySummary(t)
            }
        }

        override fun onError(error: Throwable?) {
            if(EdDataConstant.enableFlag){
                // If the error has no message, string concatenation puts the text "null" in the
                // log.
                Timber.e("Exception in GetJciSumTotalActivityDetailSubscribe: "+error?.message)
            }
            if(getDiscoverView() != null) {
                // The message passed to the view may be null when the throwable has none.
                getDiscoverView()?.showWarningMessage(error?.message)
            }
        }
    }

    /**
     * Same flow as GetJciSumTotalActivityDetailSubscribe, except that success hands over the raw
     * stream.
     */
    inner class GetJciSumTotalActivityContentSubscriber : SingleSubscriber<InputStream>() {
        override fun onSuccess(t: InputStream?) {
            if(getDiscoverView() != null){
                getDiscoverView()?.showContentStream(t)
            }
        }

        override fun onError(error: Throwable?) {
            if(EdDataConstant.enableFlag){
                Timber.e("GetJciSumTotalActivityContentSubscriber onError ==>> ${error?.message}")
            }
            if(getDiscoverView() != null){
                getDiscoverView()?.showWarningMessage(error?.message)
            }
        }
    }

    /**
     * Success opens the URL on the view. Unlike the JCI subscribers, failures use showErrorMessage
     * rather than showWarningMessage.
     */
    inner class GetScormLaunchUrlSubscriber : SingleSubscriber<String>() {
        override fun onSuccess(url: String?) {
            if(getDiscoverView() != null){
                getDiscoverView()?.openLaunchUrl(url)
            }
        }

        override fun onError(error: Throwable?) {
            if(EdDataConstant.enableFlag){
                Timber.e("GetScormLaunchUrlSubscriber onError ==>> ${error?.message}")
            }
            if(getDiscoverView() != null){
                getDiscoverView()?.showErrorMessage(error?.message)
            }
        }
    }

    inner class GetSimplifiedCourseStructureSubscriber(private val card: Card?)
        : SingleSubscriber<CourseStructure>() {

        /**
         * Unlike the other subscribers, the parameter is non-null. The structure is only logged,
         * and the view learns only that this card succeeded.
         */
        override fun onSuccess(courseStructure: CourseStructure) {
            // The pretty-printed JSON is built only when the flag is set, so serialization is
            // skipped otherwise.
            if (EdDataConstant.enableFlag) {
                Timber.d(
                    "GetSimplifiedCourseStructureSubscriber onSuccess ==>> %s",
                    GsonBuilder().setPrettyPrinting().create().toJson(courseStructure)
                )
            }
            if(discoverView.isNotNull()) {
                discoverView?.showCardUpdateResult(card,true)
            }

        }

        /**
         * Reports the same card with false, so the view pairs each failure with the card that
         * started the request.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.d(
                    "GetSimplifiedCourseStructureSubscriber onError ==>> %s",
                    error.message
                )
            }
            if(discoverView.isNotNull()) {
                discoverView?.showCardUpdateResult(card,false)
            }
        }
    }

}
