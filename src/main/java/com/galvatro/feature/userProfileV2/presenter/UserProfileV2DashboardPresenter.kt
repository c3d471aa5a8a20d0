/*
 * Drives the user profile dashboard. Each public load or action method hands a use case an inner
 * SingleSubscriber, and that subscriber forwards the result or error to the attached
 * UserProfileV2DashboardView. The only shared state is the nullable view set by attachView plus
 * the injected use cases, most of them nullable, so most call sites quietly skip a use case that
 * was not injected. The view must be attached by the time a response arrives; otherwise the
 * view-based subscribers drop the result and only log errors. Follow, like and group actions go
 * through builder helpers that report to an ApiRequestCallback instead of the view, a few methods
 * return an unsubscribed Single for the caller to run, and releaseUseCases unsubscribes every use
 * case when the screen is done.
 */
package com.galvatro.feature.userProfileV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetChannelList
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.MyProfileGroupListUseCase
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList
import com.galvatro.domain.feature.user.interactor.ClcsFilterDataUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase
import com.galvatro.domain.feature.user.interactor.GetUserProfileById
import com.galvatro.domain.feature.user.interactor.SkillAssessmentUseCase
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.feature.user.interactor.UserLearningHoursStatisticsUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ClcsDataModel
import com.galvatro.domain.model.LearningHourType
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.MySkillAssessment
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamActivityItem
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserAverageLearning
import com.galvatro.domain.model.UserEngagementStatistics
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.GroupFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.userProfileV2.UserProfileV2DashboardView

import java.util.ArrayList

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Activity-scoped presenter whose constructor parameters are copied one-to-one into private
 * fields, each keeping the nullability it was injected with.
 */
@PerActivity
class UserProfileV2DashboardPresenter @Inject
constructor(mGetManagerUseCase: GetManagerUseCase?,
            mGetInProgressCardUseCase: GetInProgressCardUseCase?, mGetTeamActivityList: GetTeamActivityList?,
            mGetTranslatedTopicsUseCase: GetSearchTopics?,
            mMyProfileGroupListUseCase: MyProfileGroupListUseCase,
            mFollowUserUseCase: FollowUser?,
            mUnFollowUserUseCase: UnFollowUser?,
            mFollowChannelUseCase: FollowChannel?,
            mUnFollowChannelUseCase: UnFollowChannel?,
            mLikeCardUseCase: LikeCard?,
            mUnLikeCardUseCase: UnLikeCard?,
            mJoinLeaveGroupUseCase: JoinLeaveGroupUseCase?,
            mOfflineContentUseCase: OfflineContentUseCase?,
            mBookmarkCardUseCase: BookmarkCard?,
            mUnBookmarkCardUseCase: UnBookmarkCard?,
            mPromoteCardUseCase: PromoteCardUseCase?,
            mUnPromoteCardUseCase: UnPromoteCardUseCase?,
            mDeleteCardUseCase: DeleteCard?,
            mUserSearchV3UseCase: UserSearchV3UseCase,
            mGetUserProfileByIdUseCase: GetUserProfileById?,
            mUpdateProfileInfoUseCase: UpdateProfileInfo?,
            getCard: GetCard?,
            mSkillAssessmentUseCase: SkillAssessmentUseCase,
            mGetChannelListUseCase: GetChannelList?,
            mUserLearningHoursStatisticsUseCase: UserLearningHoursStatisticsUseCase?,
            mClcsFilterDataUseCaseUseCase: ClcsFilterDataUseCase?,
            journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase) {

    // The only reference to the screen. Every subscriber reads it when its response arrives, not
    // when the request starts, so a view attached after a request was sent still receives that
    // request's result. Nothing in this class sets it back to null.
    private var view: UserProfileV2DashboardView? = null
    private val managerUseCase: GetManagerUseCase? = mGetManagerUseCase
    private val inProgressCardUseCase: GetInProgressCardUseCase? = mGetInProgressCardUseCase
    private var teamActivityUseCase: GetTeamActivityList? = mGetTeamActivityList
    private val searchTopicsUseCase: GetSearchTopics? = mGetTranslatedTopicsUseCase
    // myGroupListUseCase, userSearchUseCase, skillAssessmentUseCase and journeyPathwayUseCase are
    // injected as non-null types, so their load methods call them without a null check.
    private val myGroupListUseCase: MyProfileGroupListUseCase = mMyProfileGroupListUseCase
    private val followUserUseCase: FollowUser? = mFollowUserUseCase
    private val unFollowUserUseCase: UnFollowUser? = mUnFollowUserUseCase
    private val followChannelUseCase: FollowChannel? = mFollowChannelUseCase
    private val unFollowChannelUseCase: UnFollowChannel? = mUnFollowChannelUseCase
    private val likeCardUseCase: LikeCard? = mLikeCardUseCase
    private val unLikeCardUseCase: UnLikeCard? = mUnLikeCardUseCase
    private val joinLeaveGroupUseCase: JoinLeaveGroupUseCase? = mJoinLeaveGroupUseCase
    private val offlineContentUseCase: OfflineContentUseCase? = mOfflineContentUseCase
    private val bookmarkCardUseCase: BookmarkCard? = mBookmarkCardUseCase
    private val unBookmarkCardUseCase: UnBookmarkCard? = mUnBookmarkCardUseCase
    private val promoteCardUseCase: PromoteCardUseCase? = mPromoteCardUseCase
    private val unPromoteCardUseCase: UnPromoteCardUseCase? = mUnPromoteCardUseCase
    private val deleteCardUseCase: DeleteCard? = mDeleteCardUseCase
    private val userSearchUseCase: UserSearchV3UseCase = mUserSearchV3UseCase
    private val userProfileUseCase: GetUserProfileById? = mGetUserProfileByIdUseCase
    private val updateProfileUseCase: UpdateProfileInfo? = mUpdateProfileInfoUseCase
    private val cardUseCase: GetCard? = getCard
    private val skillAssessmentUseCase: SkillAssessmentUseCase = mSkillAssessmentUseCase
    private val channelListUseCase: GetChannelList? = mGetChannelListUseCase
    private val learningHoursUseCase: UserLearningHoursStatisticsUseCase? = mUserLearningHoursStatisticsUseCase
    private val clcsFilterUseCase: ClcsFilterDataUseCase? = mClcsFilterDataUseCaseUseCase
    private val journeyPathwayUseCase: JourneyPathwayAnalyticsUseCase = journeyPathwayAnalyticsUseCase

    // Responses that arrive while no view is attached are dropped by the subscribers, apart from
    // their optional error log.
    fun attachView(view: UserProfileV2DashboardView) {
        this.view = view
    }

    // With no manager use case injected the call does nothing and the view is never told;
    // otherwise the result reaches showManager through GetManagerSubscriber.
    fun loadManager() {
        if (managerUseCase != null) {
            managerUseCase.execute(GetManagerSubscriber())
        }
    }

    // Wraps the single id in a list because the use case takes a list of ids, e.g. userId 42
    // becomes [42]. The reply goes through GetManagerSubscriber, so the view receives it via
    // showManager, and a failure arrives as showManager(null).
    fun loadUserProfile(userId: Int) {
        val ids: ArrayList<Int> = ArrayList<Int>()
        ids.add(userId)
        if (userProfileUseCase != null) {
            userProfileUseCase.execute(GetManagerSubscriber(), ids)
        }
    }

    fun loadTopics(apiBaseUrl: String?, language: String?, topicsIds: ArrayList<String>) {
        if (searchTopicsUseCase != null) {
            // Two of the use case arguments are passed as null; results arrive in showTopics, and
            // a failure resets the dashboard instead of showing an error.
            searchTopicsUseCase.execute(GetTranslatedTopicsSubscriber(), apiBaseUrl, null,
                language, null, topicsIds)
        }
    }

    fun loadUserEngagementStatistics(statistics: String, filter: String, userId: Int, fromDate: String?, toDate: String?) {
        if (learningHoursUseCase != null)
            // The argument order differs from this method's own: filter and userId are handed over
            // before statistics.
            learningHoursUseCase.executeEngagementStatistics(UserEngagementStatisticsSubscriber(), filter, userId, statistics, fromDate, toDate)
    }

    // Errors on this path are not logged; a failure hides the team list rather than showing a
    // message.
    fun loadUserInsightCards(userId: Int, uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, cardTypes: ArrayList<String>) {
        if (inProgressCardUseCase != null) {
            inProgressCardUseCase.execute(GetUserInsightCardSubscriber(), userId, uid, limit,
                offset, pullToRefresh, cardTypes)
        }
    }

    fun loadMyActivityList(userId: Int) {

        // After userId, the remaining numeric and boolean arguments are fixed here rather than
        // taken from the caller; a missing use case is skipped through the safe call.
        teamActivityUseCase?.execute(GetMyActivityListSubscriber(), userId, 4, 0, true, true)
    }

    // Runs unconditionally because the use case is non-null; success goes to showTeams and failure
    // to showActivityError.
    fun loadMyGroupList(limit: Int, offset: Int) {
        myGroupListUseCase.execute(GetMyGroupListSubscriber(), limit, offset)
    }

    fun loadChannelList(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean,
                        orderBy: String, sortBy: String) {
        if (channelListUseCase != null)
            // Two fixed boolean flags are inserted between pullToRefresh and orderBy; the list
            // arrives in showChannels and a failure in showContentError.
            channelListUseCase.subscribeChannelList(ChannelListSubscriber(), uid, limit, offset,
                pullToRefresh, true, false,
                orderBy, sortBy)
    }

    // Takes no parameters and always executes because the use case is non-null.
    fun loadSkillAssessment() {
        skillAssessmentUseCase.execute(SkillAssessmentSubscriber())
    }

    fun loadUserAverageLearning(learningHourType: LearningHourType, uid: Int, fromDate: String?,
                                toDate: String?) {
        if (learningHoursUseCase != null)
            // The LearningHourType travels twice: its id goes to the use case and the whole object
            // stays in the subscriber, so the view can tell which type answered when several
            // requests are in flight.
            learningHoursUseCase.executeAverageLearning(UserAverageLearningSubscriber(learningHourType),
                learningHourType.id, uid, fromDate, toDate)
    }

    fun loadDetailCardInfo(cardId: Int, type: String?, uid: Int) {
        if (cardUseCase != null) {
            // cardId is converted to a String for loadCard. type is not sent with the request; it
            // stays in the subscriber and is echoed back with the card, and on failure the view
            // gets a null card with the same type.
            cardUseCase.loadCard(DetailCardInfoSubscriber(type), cardId.toString(),
                false, uid, null)
        }
    }

    // With the defaults this fetches the first page of 10 entries. A null card passes a null id to
    // the use case; card and deleteMsg are only returned to the view alongside the analytics.
    fun loadJourneyPathwayAnalytics(card: Card?, deleteMsg: String?,
                                    limit: Int = 10, offset: Int = 0, isPullToRefresh: Boolean = false) {
        journeyPathwayUseCase.execute(JourneyPathwayAnalyticSubscriber(card, deleteMsg), card?.id, limit, offset)
    }

    fun loadOfflineContentStatus(cardId: String?, uid: Int,
                                 callback: ApiCallback<Int>?) {
        // The status is delivered to the given callback, not to the view, so a null callback means
        // the result is discarded.
        offlineContentUseCase!!.getOfflineContentStatus(OfflineContentStatusSubscriber(callback),
            cardId, uid)
    }

    fun loadClcsFilterData(entityId: Int, entityType: String?, limit: Int, offset: Int) {
        if (clcsFilterUseCase != null)
            // Data arrives in showClcsData; a failure is shown through showSkillsError.
            clcsFilterUseCase.executeFilterData(ClcsFilterDataSubscriber(), entityId, entityType, limit, offset)
    }

    fun updateProfileInfo(userId: Int, organizationId: Int,
                          profileParameters: UpdateProfileParameters?) {
        // Success and failure both call showUser, failure with null, so the view has to treat null
        // as an unsuccessful update.
        if (updateProfileUseCase != null) {
            updateProfileUseCase.subscribeUpdateProfileRemote(UpdateProfileInfoSubscriber(),
                userId, organizationId, profileParameters)
        }
    }

    fun followChannel(channelId: Int, uid: Int, isFollowingRequest: Boolean,
                      apiRequestCallback: ApiRequestCallback?) {
        // Both follow and unfollow use cases are handed to the builder together with the flag; any
        // outcome is reported through apiRequestCallback, not through the view.
        ChannelFollowUnFollowExecute.Builder()
            .channelId(channelId)
            .uid(uid)
            .followChannel(followChannelUseCase)
            .unFollowChannel(unFollowChannelUseCase)
            .isFollowingRequest(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build().execute()
    }


    fun getChannelFollowObservable(channelId: Int, uid: Int, isFollowing: Boolean): Single<ResponseResult> {
        // Returns an unsubscribed Single, so nothing is sent until the caller subscribes; true
        // picks follow and false picks unfollow.
        return if (isFollowing) followChannelUseCase!!.followChannel(channelId, uid)
        else unFollowChannelUseCase!!.unfollow(channelId, uid)
    }

    fun followUser(userId: Int, uid: Int, screenType: String?, isFollowingRequest: Boolean,
                   apiRequestCallback: ApiRequestCallback?) {
        // Like followChannel, the builder receives both use cases plus the flag and reports
        // through apiRequestCallback.
        UserFollowUnFollowExecute.Builder()
            .userId(userId)
            .uid(uid)
            .screenType(screenType!!)
            .followUser(followUserUseCase)
            .unFollowUser(unFollowUserUseCase)
            .isFollowingRequest(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build().execute()
    }


    fun getFollowUserObservable(userId: Int, uid: Int): Single<ResponseResult> {
        // The screen type is fixed to the smart search value whatever the caller is, unlike
        // followUser, which takes it as a parameter.
        return followUserUseCase!!.createFollowUserSingle(userId, uid,
            "smart_search_screen_type")
    }

    fun getUnFollowUserObservable(userId: Int, uid: Int): Single<ResponseResult> {
        // Uses the same fixed screen type as getFollowUserObservable and likewise returns the
        // Single without subscribing.
        return unFollowUserUseCase!!.buildUseCaseSingle(userId, uid,
            "smart_search_screen_type")
    }

    fun followGroup(groupId: Int, isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // Group membership uses one join/leave use case, with isPositiveAction carrying the
        // direction, unlike the paired follow and unfollow use cases above.
        GroupFollowUnFollowExecute.Builder()
            .groupId(groupId)
            .joinLeaveGroupUseCase(joinLeaveGroupUseCase)
            .isPositiveAction(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build().execute()
    }

    fun likeOrBookmarkCard(cardId: String?, cardType: String?, isLikeRequest: Boolean,
                           apiRequestCallback: ApiRequestCallback?) {
        // Only the like and unlike use cases are given to the builder and executeLike is called;
        // bookmarking is handled separately by bookmarkOrUnbookmarkCard.
        LikeAndBookmarkExecute.Builder()
            .likeCard(likeCardUseCase)
            .unLikeCard(unLikeCardUseCase)
            .cardId(cardId).cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isLikeRequest)
            .build().executeLike()
    }

    fun bookmarkOrUnbookmarkCard(cardId: String, cardType: String, isBookmarkRequest: Boolean)
        : Single<*>? {
        // Returns null when the use case for the requested direction was not injected, so callers
        // must null-check. Example: isBookmarkRequest false with unBookmarkCardUseCase present
        // returns that use case's Single, which does nothing until subscribed.
        var bookmarkObservable: Single<*>? = null
        if (isBookmarkRequest) {
            if (bookmarkCardUseCase != null) {
                bookmarkObservable = bookmarkCardUseCase.buildUseCaseSingle(cardId, cardType)
            }
        } else {
            if (unBookmarkCardUseCase != null) {
                bookmarkObservable = unBookmarkCardUseCase.buildUseCaseSingle(cardId, cardType)
            }
        }
        return bookmarkObservable
    }

    // The card itself rides in the subscriber so the view can update that card: true is reported
    // after a promote and false after an unpromote, while failures are only logged.
    fun promoteCard(card: Card, isPromoteRequest: Boolean) {
        if (isPromoteRequest) {
            if (promoteCardUseCase != null) {
                promoteCardUseCase.execute(PromoteCardSubscriber(card), card.id)
            }
        } else {
            if (unPromoteCardUseCase != null) {
                unPromoteCardUseCase.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
            }
        }
    }

    // A null teamListItem sends group id 0. The try/catch covers only exceptions thrown while
    // starting the request; failures of the request itself arrive in
    // JoinLeaveGroupSubscriber.onError.
    fun joinLeaveGroup(teamListItem: TeamListItem?, isJoinRequest: Boolean) {
        try {
            if (joinLeaveGroupUseCase != null)
                joinLeaveGroupUseCase.executeJoinOrLeaveGroup(JoinLeaveGroupSubscriber(isJoinRequest, teamListItem),
                    teamListItem?.id ?: 0, isJoinRequest)
        } catch (e: Exception) {
            // Logging here, as in every subscriber, depends on EdDataConstant.enableFlag; with it
            // off, the exception is swallowed without a trace.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in joinLeaveGroup ==>> ${e.message}")
            }
        }
    }

    // On success the view shows deleteMessage unless the server reports the record as missing; see
    // DeleteCardSubscriber.
    fun deleteCard(cardId: String, uId: Int, isFromDatabase: Boolean, deleteMessage: String) {
        if (deleteCardUseCase != null) {
            deleteCardUseCase.executeDeleteCard(DeleteCardSubscriber(deleteMessage), cardId, uId, isFromDatabase)
        }
    }

    // Both lifecycle hooks are empty, so requests are neither paused nor resumed with the screen.
    fun onStart() {}

    fun onStop() {
    }

    // Unsubscribes each use case this presenter holds; the view field is left as it is.
    fun releaseUseCases() {
        if (managerUseCase != null) managerUseCase.unsubscribe()
        searchTopicsUseCase?.unsubscribe()
        teamActivityUseCase?.unsubscribe()
        myGroupListUseCase?.unsubscribe()
        inProgressCardUseCase?.unsubscribe()
        userSearchUseCase?.unsubscribe()
        followUserUseCase?.unsubscribe()
        unFollowUserUseCase?.unsubscribe()
        followChannelUseCase?.unsubscribe()
        unFollowChannelUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        joinLeaveGroupUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        updateProfileUseCase?.unsubscribe()
        skillAssessmentUseCase?.unsubscribe()
        learningHoursUseCase?.unsubscribe()
        clcsFilterUseCase?.unsubscribe()
        userProfileUseCase?.unsubscribe()
        cardUseCase?.unsubscribe()
        journeyPathwayUseCase?.unsubscribe()
        channelListUseCase?.unsubscribe()

    }

    /**
     * Subscriber that hands the manager model, or null on error, to the view
     */
    inner class GetManagerSubscriber : SingleSubscriber<ManagerModel>() {
        /**
         * Receives the results of both loadManager and loadUserProfile.
         */
        override fun onSuccess(managerModel: ManagerModel) {
            if (view != null) {
                view!!.showManager(managerModel)
            }
        }

        /**
         * Sends null instead of an error message, so showManager must accept null as the failure
         * case.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetManagerSubscriber: ${error?.message}")
            if (view != null) {
                view!!.showManager(null)
            }
        }
    }

    inner class GetMyActivityListSubscriber : SingleSubscriber<List<TeamActivityItem>>() {
        override fun onSuccess(teamActivityItem: List<TeamActivityItem>) {
            if (view != null) {
                view!!.showTeamActivity(teamActivityItem)
            }
        }

        /**
         * The message handed to showActivityError comes from the throwable and may be null.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetMyActivityListSubscriber: ${error?.message}")
            if (view != null) {
                view!!.showActivityError(error?.message)
            }
        }
    }

    inner class GetMyGroupListSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals) {
            if (view != null) {
                view!!.showTeams(teamsAndIndividuals)
            }
        }

        /**
         * Shares showActivityError with the activity list, so the view cannot tell from the call
         * alone which request failed.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in GetMyGroupListSubscriber: ${error?.message}")
            if (view != null) {
                view!!.showActivityError(error?.message)
            }
        }
    }

    inner class GetUserInsightCardSubscriber : SingleSubscriber<List<Card>>() {
        override fun onSuccess(card: List<Card>) {
            if (view != null) {
                view!!.showCards(card)
            }
        }

        /**
         * Nothing is logged on this path.
         */
        override fun onError(e: Throwable) {
            if (view != null) {
                view!!.hideTeamList()
            }
        }
    }

    inner class GetTranslatedTopicsSubscriber : SingleSubscriber<List<Topic>?>() {

        /**
         * A null topic list on success is passed through unchanged.
         */
        override fun onSuccess(topics: List<Topic>?) {
            if (view != null) {
                view!!.showTopics(topics)
            }
        }

        /**
         * Any failure resets the whole dashboard rather than showing a message.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetTranslatedTopicsSubscriber onError ==>> " + e.message)
            if (view != null) {
                view!!.resetDashboard()
            }
        }
    }

    inner class ChannelListSubscriber : SingleSubscriber<List<Channel>?>() {
        override fun onSuccess(channels: List<Channel>?) {
            if (view != null) {
                view!!.showChannels(channels)
            }
        }

        /**
         * The error text shown to the view is the raw throwable message.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of ChannelListSubscriber() : " + error.message)
            }
            if (view != null) {
                view!!.showContentError(error.message)
            }
        }
    }

    /**
     * Subscriber class to observe join or leave group response and handle
     */
    inner class JoinLeaveGroupSubscriber(private val isJoinRequest: Boolean,
                                         private val teamListItem: TeamListItem?) : SingleSubscriber<ResponseResult?>() {
        /**
         * Reports success for any response, including a null ResponseResult; teamListItem and the
         * direction are echoed back so the view can update that row.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            if (view != null) {
                view!!.showJoinRequestResult(teamListItem, isJoinRequest, true)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("JoinLeaveGroupSubscriber onError ==>> %s", e.message)
            // The user-facing message is built by showErrorMessage before the row is told, with
            // false, that the request failed.
            showErrorMessage(DefaultErrorBundle(e as Exception))
            if (view != null) {
                view!!.showJoinRequestResult(teamListItem, isJoinRequest, false)
            }
        }
    }

    // card and deleteMsg come from loadJourneyPathwayAnalytics and are returned unchanged together
    // with the analytics.
    inner class JourneyPathwayAnalyticSubscriber(var card: Card?, var deleteMsg: String?) :
        SingleSubscriber<PathwayJourneyAnalyticsDetail>() {


        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            if (view != null) view!!.showCardAnalytics(card, contentAnalytics, deleteMsg)
        }

        /**
         * Errors are only logged; the view receives no callback for a failed analytics request.
         */
        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> %s", e?.message)
        }
    }

    /**
     * Subscriber class to handle response of promote card.
     */
    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag)
                Timber.d("PromoteCardSubscriber onSuccess")
            if (view != null) {
                view!!.showPromotedCard(card, true)
            }
        }

        /**
         * Failure is only logged and the view is not informed.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("PromoteCardSubscriber onError ==>> " + e.message)
        }
    }

    inner class OfflineContentStatusSubscriber
    (private val callback: ApiCallback<Int>?) : SingleSubscriber<Int?>() {

        override fun onSuccess(downloadStatus: Int?) {
            // A null status is forwarded as is.
            callback?.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {
            // Null is passed as the callback's first argument and the throwable as the second.
            callback?.onError(null, error)
        }
    }

    /**
     * Subscriber class to handle response of unPromote card.
     */
    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag)
                Timber.d("UnPromoteCardSubscriber onSuccess")
            if (view != null) {
                view!!.showPromotedCard(card, false)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("UnPromoteCardSubscriber onError ==>> %s", e.message)
        }
    }

    /**
     * Subscriber class to handle response of delete Card API request
     */
    inner class DeleteCardSubscriber(private val deleteMessage: String) :
        SingleSubscriber<ResponseResult?>() {
        /**
         * A null response shows nothing at all.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            if (responseResult != null) {
                if (EdDataConstant.enableFlag)
                    Timber.d("DeleteCardSubscriber onSuccess ===>>> %s", responseResult.status)
                // Example: a status of "record NOT found" matches case-insensitively, so the view
                // shows the server's status text; any other status shows the caller's
                // deleteMessage instead.
                if ("Record not found".equals(responseResult.status, ignoreCase = true)) {
                    if (view != null) view!!.showDeleteConfirmation(responseResult.status)
                } else {
                    if (view != null) view!!.showDeleteConfirmation(deleteMessage)
                }
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Error in DeleteCardSubscriber ==>> %s", e.message)
            if (view != null) {
                // The safe cast means a throwable that is not an Exception reaches
                // DefaultErrorBundle as null; the text here comes from the bundle's errorMessage
                // rather than from ErrorMessageFactory.
                view!!.showMessage(DefaultErrorBundle(e as? Exception).errorMessage)
            }
        }
    }

    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User?>() {
        /**
         * user may be null even on success and is passed through unchanged.
         */
        override fun onSuccess(user: User?) {
            if (EdDataConstant.enableFlag)
                Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            if (view != null) {
                view!!.showUser(user)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("UpdateProfileInfoSubscriber onError ==>> %s", e.message)
            if (view != null) {
                // Failure also yields null, so the view cannot tell a null success from a failure.
                view!!.showUser(null)
            }
        }
    }

    inner class SkillAssessmentSubscriber : SingleSubscriber<MySkillAssessment>() {
        override fun onSuccess(mySkillAssessment: MySkillAssessment) {
            if (view != null)
                view!!.showSkillAssessment(mySkillAssessment)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in SkillAssessmentSubscriber: ${error?.message}")
            if (view != null)
                // Assessment failures go to showAssessmentError with the throwable's message,
                // which may be null.
                view!!.showAssessmentError(error?.message)
        }
    }

    inner class UserEngagementStatisticsSubscriber : SingleSubscriber<UserEngagementStatistics>() {
        override fun onSuccess(userEngagementStatistics: UserEngagementStatistics) {
            if (view != null)
                view!!.showEngagementStatistics(userEngagementStatistics)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in UserEngagementStatisticsSubscriber: ${error?.message}")
            if (view != null)
                // Statistics failures go to showStatisticsError.
                view!!.showStatisticsError(error?.message)
        }
    }

    inner class ClcsFilterDataSubscriber : SingleSubscriber<ClcsDataModel>() {
        override fun onSuccess(clcsDataModel: ClcsDataModel) {
            if (view != null)
                view!!.showClcsData(clcsDataModel)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in ClcsFilterDataSubscriber: ${error?.message}")
            if (view != null)
                view!!.showSkillsError(error?.message)
        }
    }

    // learningHourType is echoed back so the view knows which hour type these averages belong to.
    inner class UserAverageLearningSubscriber(var learningHourType: LearningHourType) : SingleSubscriber<UserAverageLearning>() {
        override fun onSuccess(userAverageLearning: UserAverageLearning) {
            if (view != null)
                view!!.showAverageLearning(userAverageLearning, learningHourType)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in UserAverageLearningSubscriber: ${error?.message}")
            if (view != null)
                // Failures go to showTeamError rather than to a learning-specific error method.
                view!!.showTeamError(error?.message)
        }
    }

    // screenType is the type argument given to loadDetailCardInfo.
    inner class DetailCardInfoSubscriber(var screenType: String?) : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            if (view != null) {
                view!!.showCardAction(card, screenType)
            }
        }

        /**
         * Nothing is logged; the view receives a null card and has to treat that as the failure
         * signal.
         */
        override fun onError(e: Throwable) {
            if (view != null) {
                view!!.showCardAction(null, screenType)
            }
        }
    }

    // Builds the text from the view's context, which is null when no view is attached, and from
    // the bundle's exception. Any exception thrown while building or showing the message is caught
    // and is only logged when enableFlag is set.
    private fun showErrorMessage(errorBundle: DefaultErrorBundle) {
        try {
            val errorMessage = ErrorMessageFactory.create(
                view?.getContext(),
                errorBundle.exception)
            if (view != null) {
                view!!.showMessage(errorMessage)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showErrorMessage ==>> ${e.message}")
        }

    }
}
