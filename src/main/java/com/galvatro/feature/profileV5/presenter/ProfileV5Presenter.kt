/*
 * Drives a profile screen by starting requests on injected use cases and passing their results to
 * an attached ProfileV5View. Each fetch or action method builds a fresh rx SingleSubscriber inner
 * class for that request, and that subscriber turns onSuccess or onError into one view call, a
 * callback call or just a log line. The view is shared state, set by attachView, and every
 * callback reaches it through a null-safe call. The like, unlike, bookmark and publish methods
 * instead return a Single for the caller to subscribe to. unsubscribe() stops work on every use
 * case the constructor receives.
 */
package com.galvatro.feature.profileV5.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper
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
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase
import com.galvatro.domain.feature.user.interactor.GetLearningTranscriptUseCase
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.feature.user.interactor.GetUserInsightList
import com.galvatro.domain.feature.user.interactor.GetUserProfileById
import com.galvatro.domain.feature.user.interactor.GetUserTranscriptUseCase
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase
import com.galvatro.domain.feature.user.interactor.UserLearningHoursUseCase
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.LearningHours
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.util.CardTypeUtil
import java.io.InputStream
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Presenter scoped to one activity; every use case except journeyPathwayAnalyticsUseCase may be
 * null, and each call on a null one is skipped with no callback, so the view must cope with a
 * request that never answers.
 */
@PerActivity
class ProfileV5Presenter @Inject constructor(
    private val userBasicDetailsUseCase: GetUser?,
    private val smartBiteScoreUseCase: GetSmartBiteScore?,
    private val clcDataUseCase: UserClcDataUseCase?,
    private val learningHoursUseCase: UserLearningHoursUseCase?,
    private val skillsPassportCredentialListUseCase: GetSkillsPassportCredentialListUseCase?,
    private val userInsightListUseCase: GetUserInsightList?,
    private val sharedCardUseCase: GetSharedCardUseCase?,
    private val completedCardUseCase: GetCompletedCardUseCase?,
    private val privateCardUseCase: GetPrivateCardUseCase?,
    private val likeCardUseCase: LikeCard?,
    private val unLikeCardUseCase: UnLikeCard?,
    private val followUserUseCase: FollowUser?,
    private val unFollowUserUseCase: UnFollowUser?,
    private val bookmarkCardUseCase: BookmarkCard?,
    private val unBookmarkCardUseCase: UnBookmarkCard?,
    private val promoteCardUseCase: PromoteCardUseCase?,
    private val unPromoteCardUseCase: UnPromoteCardUseCase?,
    private val deleteCardUseCase: DeleteCard?,
    private val userUseCase: GetUser?,
    private val cardUseCase: GetCard?,
    private val publishPathwayUseCase: PublishPathway?,
    private val offlineContentUseCase: OfflineContentUseCase?,
    private val userAssignmentListUseCase: GetUserAssignmentList?,
    private val searchTopicsUseCase: GetSearchTopics?,
    private val userTranscriptUseCase: GetUserTranscriptUseCase?,
    private val learningTranscriptUseCase: GetLearningTranscriptUseCase?,
    private val managerUseCase: GetManagerUseCase?,
    private val userProfileByIdUseCase: GetUserProfileById?,
    private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase
) {

    // Null until attachView runs; results that arrive while it is null are dropped, because every
    // subscriber reaches it through view?.
    private var view: ProfileV5View? = null

    fun onStart() {
        //do nothing
    }

    fun onStop() {
        //do nothing
    }

    // Call this before any fetch, or the results of that fetch are lost.
    fun attachView(view: ProfileV5View) {
        this.view = view
    }

    // Stops work on all 29 use cases the constructor receives; the nullable ones are skipped when
    // absent.
    fun unsubscribe() {
        userBasicDetailsUseCase?.unsubscribe()
        smartBiteScoreUseCase?.unsubscribe()
        clcDataUseCase?.unsubscribe()
        userInsightListUseCase?.unsubscribe()
        sharedCardUseCase?.unsubscribe()
        completedCardUseCase?.unsubscribe()
        privateCardUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        followUserUseCase?.unsubscribe()
        unFollowUserUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        userUseCase?.unsubscribe()
        cardUseCase?.unsubscribe()
        publishPathwayUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
        userAssignmentListUseCase?.unsubscribe()
        searchTopicsUseCase?.unsubscribe()
        userTranscriptUseCase?.unsubscribe()
        learningTranscriptUseCase?.unsubscribe()
        managerUseCase?.unsubscribe()
        learningHoursUseCase?.unsubscribe()
        userProfileByIdUseCase?.unsubscribe()
        skillsPassportCredentialListUseCase?.unsubscribe()
        // Called without a null check, because this use case is the only constructor parameter
        // that is not nullable.
        journeyPathwayAnalyticsUseCase.unsubscribe()
    }

    // Uses the same GetUser type as fetchUser, but passes false as the third argument and sends
    // the result to showUser instead of updateUser; errors are only logged.
    fun fetchUserBasicDetails(userId: Int) {
        userBasicDetailsUseCase?.execute(
            GetUserBasicDetailsSubscriber(), userId.toString(), false
        )
    }

    // profileVisited goes straight through as the use case's third argument; on error only a log
    // line is written and the view is not told.
    fun fetchUser(userId: Int, profileVisited: Boolean) {
        userUseCase?.execute(
            GetUserSubscriber(), userId.toString(), profileVisited
        )
    }

    // Passes both userId and uid through unchanged; on error nothing reaches the view.
    fun fetchSmartBiteScore(userId: Int, uid: Int, pullToRefresh: Boolean) {
        smartBiteScoreUseCase?.execute(
            GetSmartBitScoreSubscriber(), userId, uid, pullToRefresh
        )
    }

    // On error the view still gets showLearningCredits(null), so that method must treat null as a
    // failed or empty result.
    fun fetchClcData(uid: Int, pullToRefresh: Boolean) {
        clcDataUseCase?.subscribeClcData(
            GetUserClcDataSubscriber(), uid, pullToRefresh
        )
    }

    // Takes no arguments; success goes to showLearningHours and failure to showLearningHoursError
    // with the Throwable.
    fun fetchLearningHours() {
        learningHoursUseCase?.execute(
            GetUserLearningHoursDataSubscriber()
        )
    }

    // Same use case and arguments as fetchUserSkillsPassportCredentials, but the result goes to
    // onSkillsPassportLoaded and errors are only logged.
    fun fetchUserSkills(userId: Int, credentialType: String?, limit: Int, offset: Int) {
        skillsPassportCredentialListUseCase?.execute(
            GetUserSkillsSubscriber(), userId, credentialType, limit, offset
        )
    }

    // Unlike fetchUserSkills, a failure still calls showSkillsPassport(null), so the view always
    // gets an answer.
    fun fetchUserSkillsPassportCredentials(userId: Int, credentialType: String?, limit: Int, offset: Int) {
        skillsPassportCredentialListUseCase?.execute(
            GetUserSkillsPassportCredentialSubscriber(), userId, credentialType, limit, offset
        )
    }

    // Turns subTabName and isPublicProfile into card-type and state filters, then starts the
    // insight request; the subscriber carries subTabName so showInsight knows which tab the data
    // is for.
    fun fetchInsights(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        isPullToRefreshRequest: Boolean,
        tabName: String,
        subTabName: String,
        cardSubtype: ArrayList<String>?,
        isPublicProfile: Boolean,
        isFilterByLanguage: Boolean,
        customTabConfig: CustomTabConfig
    ) {
        // Both lists start empty, and a subTabName that matches no branch below sends them to the
        // use case empty.
        val cardType = ArrayList<String>()
        val state = ArrayList<String>()

        // The "smartbite" and "journey" checks are case-sensitive, while videos, pitches and
        // pathways are matched ignoring case, so "Journey" falls through with empty filters.
        when {
            // Only the card types are set here; state stays empty.
            subTabName == "smartbite" -> {
                cardType.addAll(CardTypeUtil.getFilterCardTypes())
            }
            // Example: own profile gives cardType ["journey"] and state ["draft", "published"]; a
            // public profile gives state ["published"] only.
            subTabName == "journey" -> {
                cardType.add("journey")
                if (!isPublicProfile) {
                    state.add("draft")
                }
                state.add("published")
            }
            "videos".equals(
                subTabName, true
            ) || "pitches".equals(
                subTabName, true
            ) -> {
                // "videos" and "pitches" both map to cardType ["video_stream"]; drafts are added
                // only for your own profile, before "published".
                if (!isPublicProfile) {
                    state.add("draft")
                }
                state.add("published")
                cardType.add("video_stream")
            }
            "pathways".equals(
                subTabName, true
            ) -> {
                // Own profile example: cardType ["pack", "pack_draft"] and state ["published",
                // "draft"]; public profile: ["pack"] and ["published"]. Here "published" comes
                // before "draft", the reverse of the branches above.
                cardType.add("pack")
                state.add("published")
                if (!isPublicProfile) {
                    state.add("draft")
                    cardType.add("pack_draft")
                }
            }
        }

        // Success sends the Insight to showInsight; any error calls showGenericError without
        // logging.
        userInsightListUseCase?.execute(
            GetUserInsightSubscriber(subTabName, customTabConfig),
            userId,
            limit,
            offset,
            cardType,
            uid,
            isPullToRefreshRequest,
            state,
            tabName,
            subTabName,
            cardSubtype,
            isFilterByLanguage,
            false
        )
    }

    /**
     * Api call to fetch user cards which are shared
     */

    fun fetchSharedCards(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        tabName: String,
        subTabName: String,
        sharedType: String,
        customTabConfig: CustomTabConfig
    ) {
        // Passes sharedType through unchanged; results arrive as a card list through
        // showInsightCards, and errors call showGenericError.
        sharedCardUseCase?.execute(
            GetUserInsightCardSubscriber(subTabName, customTabConfig),
            limit,
            offset,
            pullToRefresh,
            userId,
            uid,
            tabName,
            subTabName,
            sharedType
        )
    }

    /**
     * call method to fetch completed cards
     */

    fun fetchCompletedCards(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        tabName: String,
        subTabName: String,
        customTabConfig: CustomTabConfig
    ) {
        // The literal "completed" is passed to the use case next to the tab names; results and
        // errors reach the view the same way as shared cards.
        completedCardUseCase?.executeGetCompletedCard(
            GetUserInsightCardSubscriber(subTabName, customTabConfig),
            userId, uid, limit, offset, pullToRefresh, "completed",
            tabName, subTabName
        )
    }

    /**
     * call method to fetch private cards
     */

    fun fetchPrivateCards(
        query: String,
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        isOnlyPrivate: Boolean,
        tabName: String,
        subTabName: String,
        lastAccessAt: Long,
        customTabConfig: CustomTabConfig
    ) {
        // Asks for every card type from CardTypeUtil.getAllCardTypes(), so no card-type filter
        // comes from the view here; query, isOnlyPrivate and lastAccessAt pass through unchanged.
        privateCardUseCase?.execute(
            GetUserInsightCardSubscriber(subTabName, customTabConfig),
            query,
            userId,
            uid,
            limit,
            offset,
            pullToRefresh,
            isOnlyPrivate,
            CardTypeUtil.getAllCardTypes(),
            false,
            false,
            tabName,
            subTabName,
            lastAccessAt
        )
    }

    /**
     * call method to fetch dismissed cards
     */

    fun fetchDismissedCards(
        uid: Int,
        limit: Int,
        offset: Int,
        isPullToRefresh: Boolean,
        tabName: String,
        subTabName: String,
        isFilterByLanguage: Boolean,
        customTabConfig: CustomTabConfig?
    ) {
        // The status filter always holds the single value "dismissed".
        val assignmentStatus = ArrayList<String>()
        assignmentStatus.add("dismissed")

        // Goes to the assignment use case, not the card use cases, so its subscriber converts the
        // assignment result into cards before the view sees it.
        userAssignmentListUseCase?.executeUserAssignments(
            GetDismissedCardSubscriber(subTabName, customTabConfig),
            uid, assignmentStatus, limit, offset, isPullToRefresh, tabName, subTabName, isFilterByLanguage
        )
    }

    // Success and failure both go to showManagerDetails; failure passes null.
    fun fetchManager() {
        managerUseCase?.execute(GetManagerSubscriber())
    }

    fun fetchUserProfileById(userId: Int) {
        // The use case takes a list, so the single id is wrapped; the result is handled by
        // GetManagerSubscriber, which means it also reaches showManagerDetails.
        val userIds = arrayListOf(userId)
        userProfileByIdUseCase?.execute(GetManagerSubscriber(), userIds)
    }

    fun executeLikeRequest(
        cardId: String?, cardType: String?,
        isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?
    ) {
        // Hands both the like and the unlike use case, with isLikeRequest, to the builder; which
        // request runs is decided inside executeLike, and the outcome goes to apiRequestCallback,
        // not to the view.
        LikeAndBookmarkExecute.Builder()
            .likeCard(likeCardUseCase)
            .unLikeCard(unLikeCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isLikeRequest)
            .build()
            .executeLike()
    }


    /**
     * Like Card Request Execution
     */
    fun likeCard(cardId: String, cardType: String): Single<*>? {
        // Returns the Single from the use case without subscribing to it here; it is null when the
        // use case is absent, so callers must check for null and subscribe themselves.
        return likeCardUseCase?.buildUseCaseSingle(cardId, cardType)
    }

    /*
     * Unlike Card Request Execution
     */
    fun unlikeCard(cardId: String, cardType: String): Single<*>? {
        return unLikeCardUseCase?.buildUseCaseSingle(cardId, cardType)
    }

    /*
     * Toggle Follow/Unfollow Request Execution
     */
    fun toggleFollow(userId: Int, uid: Int, screenType: String, isFollowing: Boolean) {
        // isFollowing is the current state, so true starts an unfollow and false starts a follow;
        // both use the same subscriber, which calls onFollowToggled or onActionFailed.
        if (isFollowing) {
            unFollowUserUseCase?.execute(UserFollowUnFollowSubscriber(), userId, uid, screenType)
        } else {
            followUserUseCase?.executeFollowUser(UserFollowUnFollowSubscriber(), userId, uid, screenType)
        }
    }

    // true picks the bookmark use case and false the unbookmark one; as with likeCard, the caller
    // must subscribe and handle a null return.
    fun toggleBookmark(cardId: String, cardType: String, isBookmarkRequest: Boolean): Single<*>? {
        return if (isBookmarkRequest) {
            bookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        } else {
            unBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        }
    }

    // The card travels inside the subscriber so the view can flip its promoted flag on success; a
    // failure in either direction is only logged and the view is not told.
    fun promoteOrUnpromoteCard(card: Card, isPromoteRequest: Boolean) {
        if (isPromoteRequest) {
            promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
        } else {
            unPromoteCardUseCase?.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
        }
    }

    /*
    * delete card
    * */

    fun deleteCard(cardId: String, uId: Int, isFromDatabase: Boolean, deleteMessage: String) {
        // deleteMessage is the text the view shows on success, unless the server's status says the
        // record was not found.
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(deleteMessage), cardId, uId, isFromDatabase)
    }

    // Returns the Single without subscribing; the caller gets the ResponseResult and handles the
    // error.
    fun publishPathway(cardId: String?): Single<ResponseResult>? {
        return publishPathwayUseCase?.buildUseCaseSingle(cardId)
    }

    // Runs only when userBadges, its card and that card's id are all non-null; otherwise no
    // request starts and the view gets no badge callback.
    fun fetchCard(userBadges: UserBadges?, uid: Int) {
        userBadges?.card?.let {
            if (it.id != null) {
                // The loaded card replaces userBadges.card in CardSubscriber, so the same
                // UserBadges object is changed and then shown.
                cardUseCase?.loadCard(CardSubscriber(userBadges), it.id, false, uid, null)
            }
        }
    }

    fun fetchOfflineContentStatus(
        cardId: String?, uid: Int, callback: ApiCallback<Int>?
    ) {
        // The status goes to the caller's ApiCallback instead of the view, so the result goes back
        // to whoever asked.
        offlineContentUseCase?.getOfflineContentStatus(
            OfflineContentStatusSubscriber(callback), cardId, uid
        )
    }

    fun fetchTranslatedTopics(
        apiBaseUrl: String?,
        language: String?,
        topicsIds: ArrayList<String>
    ) {
        // The second and fourth arguments are always null here; the topic ids and language pass
        // through unchanged.
        searchTopicsUseCase?.execute(
            GetTranslatedTopicsSubscriber(),
            apiBaseUrl,
            null,
            language,
            null,
            topicsIds
        )
    }

    fun fetchUserTranscript(transcriptFilePath: String) {
        // The InputStream produced is handed to the view unread; the presenter never closes it.
        userTranscriptUseCase?.execute(GetUserTranscriptSubscriber(), transcriptFilePath)
    }

    // Success gives a Boolean passed as-is to onTranscriptGenerated; failure passes the error
    // message to showTranscriptError.
    fun fetchLearningTranscript() {
        learningTranscriptUseCase?.execute(GetLearningTranscriptSubscriber())
    }

    // limit and offset default to 10 and 0; isPullToRefresh is accepted but not passed on.
    fun fetchJourneyPathwayAnalytics(
        card: Card?,
        deleteMsg: String?,
        limit: Int = 10,
        offset: Int = 0,
        isPullToRefresh: Boolean = false
    ) {
        // card?.id may be null when card is null; the card and deleteMsg ride in the subscriber so
        // the options dialog can be opened with them.
        journeyPathwayAnalyticsUseCase.execute(
            JourneyPathwayAnalyticSubscriber(card, deleteMsg), card?.id, limit, offset
        )
    }

    /*
  * Subscriber class for Get User Basic Details
  * */

    inner class GetUserBasicDetailsSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            view?.showUser(user)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetUserBasicDetailsSubscriber onError ==>> ${error.message}")
            }
        }
    }

    inner class GetSmartBitScoreSubscriber : SingleSubscriber<SmartBiteScore>() {
        override fun onSuccess(smartBiteScore: SmartBiteScore?) {

            view?.onSmartBiteScore(smartBiteScore)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetSmartBitScoreSubscriber onError ==>> ${error.message}")
            }
        }
    }

    inner class GetUserClcDataSubscriber : SingleSubscriber<ContinuousLearningCredits>() {
        override fun onSuccess(clc: ContinuousLearningCredits?) {
            view?.showLearningCredits(clc)
        }

        /**
         * Sends null to the view before logging, so the view can clear its credits display on
         * failure.
         */
        override fun onError(error: Throwable) {
            view?.showLearningCredits(null)
            if (EdDataConstant.enableFlag) {
                Timber.e("GetUserClcDataSubscriber onError ==>> %s", error.message)
            }
        }
    }

    inner class GetUserLearningHoursDataSubscriber :
        SingleSubscriber<LearningHours>() {
        override fun onSuccess(clc: LearningHours?) {
            view?.showLearningHours(clc)
        }

        /**
         * The view gets the Throwable itself; logging happens only when EdDataConstant.enableFlag
         * is true, as with every log in this class.
         */
        override fun onError(error: Throwable) {
            view?.showLearningHoursError(error)
            if (EdDataConstant.enableFlag) {
                Timber.e("GetUserLearningHoursDataSubscriber onError ==>> %s", error.message)
            }
        }
    }

    /**
     * User Skills Passport Credential list view on Success and on Failure.
     */
    inner class GetUserSkillsPassportCredentialSubscriber :
        SingleSubscriber<SkillsPassportCredentialModel>() {
        /**
         * A null model on success and a failure both reach showSkillsPassport, so that method
         * cannot tell them apart.
         */
        override fun onSuccess(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
            view?.showSkillsPassport(skillsPassportCredentialItem)
        }

        override fun onError(error: Throwable) {
            view?.showSkillsPassport(null)
            if (EdDataConstant.enableFlag) {
                Timber.e("GetUserSkillsPassportCredentialSubscriber onError ==>> ${error.message}")
            }
        }
    }

    /**
     * User Skills list view on Success.
     */
    inner class GetUserSkillsSubscriber : SingleSubscriber<SkillsPassportCredentialModel>() {
        /**
         * Feeds onSkillsPassportLoaded, a different view method from the credential subscriber,
         * even though both come from the same use case.
         */
        override fun onSuccess(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
            view?.onSkillsPassportLoaded(skillsPassportCredentialItem)
        }

        /**
         * Only logs, so a failed load leaves the view waiting with no callback.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetUserSkillsPassportCredentialSubscriber onError ==>> ${error.message}")
            }
        }
    }

    /*
 * Subscriber class for passing the callback values for Insight List
 * */
    inner class GetUserInsightSubscriber(
        private val insightType: String, private val customTabConfig: CustomTabConfig?
    ) :
        SingleSubscriber<Insight>() {
        /**
         * insightType is the subTabName given to fetchInsights, so the view can route the data to
         * the right tab.
         */
        override fun onSuccess(insight: Insight) {
            view?.showInsight(insight, insightType, customTabConfig)
        }

        /**
         * Shows a generic error with no logging and no detail from the Throwable.
         */
        override fun onError(e: Throwable) {
            view?.showGenericError()
        }
    }

    /*
* Subscriber class for passing the callback values for Insight card List
* */
    inner class GetUserInsightCardSubscriber(
        private val insightType: String, private val customTabConfig: CustomTabConfig?
    ) :
        SingleSubscriber<List<Card>>() {
        /**
         * Shared by the shared, completed and private card fetches; insightType tells the view
         * which sub-tab these cards belong to.
         */
        override fun onSuccess(card: List<Card>) {
            view?.showInsightCards(card, insightType, customTabConfig)
        }

        override fun onError(e: Throwable) {
            view?.showGenericError()
        }
    }

    /*
* Follow and Unfollow Subscriber Class
* */
    inner class UserFollowUnFollowSubscriber : SingleSubscriber<ResponseResult?>() {
        /**
         * The ResponseResult is ignored; any success counts as a completed toggle.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onFollowToggled()
        }

        override fun onError(e: Throwable) {
            view?.onActionFailed()
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught GetUserSubscriber ==>> " + e.message)
            }
        }
    }

    /**
     * Promote Card Subscriber Class
     */
    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        /**
         * A success always marks the card promoted; the response body is not checked.
         */
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            view?.setCardPromoted(card, true)
        }

        /**
         * Only logs, so the view keeps whatever promoted state it showed.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.message)
            }
        }
    }

    /**
     * unPromote Card Subscriber Class
     */
    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            view?.setCardPromoted(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.message)
            }
        }
    }

    /*
* Delete card subscriber class
* */
    inner class DeleteCardSubscriber(private val deleteMessage: String) : SingleSubscriber<ResponseResult?>() {
        /**
         * A null result gives no message at all, so the view gets no confirmation.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            responseResult?.let {
                if (EdDataConstant.enableFlag) {
                    Timber.d("DeleteCardSubscriber onSuccess ===>>> " + responseResult.status)
                }
                // Example: a status of "record NOT found" matches ignoring case and is shown as
                // sent; any other status shows the caller's deleteMessage.
                if ("Record not found".equals(responseResult.status, ignoreCase = true)) {
                    view?.showDeleteMessage(responseResult.status)
                } else {
                    view?.showDeleteMessage(deleteMessage)
                }
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in DeleteCardSubscriber ==>> " + e.message)
            }
            // e as? Exception gives null for a Throwable that is not an Exception, and that null
            // is what DefaultErrorBundle receives.
            view?.showError(DefaultErrorBundle(e as? Exception).errorMessage)
        }
    }

    /*
* Subscriber class for passing the callback value for User
* */
    inner class GetUserSubscriber : SingleSubscriber<User>() {
        /**
         * Feeds updateUser, not showUser, so the view can tell this refresh apart from the
         * basic-details load.
         */
        override fun onSuccess(user: User) {
            view?.updateUser(user)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught GetUserSubscriber ==>> " + e.message)
            }
        }
    }

    // Holds the UserBadges passed to fetchCard; a null card on success makes no view call at all.
    inner class CardSubscriber(private val mUserBadges: UserBadges) : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            card?.let {
                // Writes into the caller's UserBadges object before showing it, so other holders
                // of that object see the new card too.
                mUserBadges.card = card
                view?.showUserBadges(mUserBadges, true)
            }
        }

        /**
         * On failure the badges are still shown, with false and their old card.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("CardSubscriber onError ==>> " + e.message)
            }
            view?.showUserBadges(mUserBadges, false)
        }
    }

    inner class OfflineContentStatusSubscriber(
        private val apiCallback: ApiCallback<Int>?
    ) : SingleSubscriber<Int>() {

        /**
         * The Int status is passed through unchanged, null included; a null apiCallback drops it.
         */
        override fun onSuccess(downloadStatus: Int?) {
            apiCallback?.onSuccess(downloadStatus)
        }

        /**
         * The first argument is always null; only the Throwable carries the failure.
         */
        override fun onError(error: Throwable) {
            apiCallback?.onError(null, error)
        }
    }

    // A null topic list on success is passed through to showTopics as-is.
    inner class GetTranslatedTopicsSubscriber : SingleSubscriber<List<Topic>?>() {
        override fun onSuccess(topics: List<Topic>?) {
            view?.showTopics(topics)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetTranslatedTopicsSubscriber onError ==>> " + e.message)
            }
            view?.showTopicsError()
        }
    }

    inner class GetUserTranscriptSubscriber : SingleSubscriber<InputStream>() {
        /**
         * The view receives a possibly null stream and is responsible for reading and closing it.
         */
        override fun onSuccess(inputStream: InputStream?) {
            view?.onSuccessGetUserTranscript(inputStream)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetUserTranscriptSubscriber onError ==>> " + e.message)
            }
            view?.showTranscriptDownloadError()
        }
    }

    inner class GetLearningTranscriptSubscriber : SingleSubscriber<Boolean>() {
        /**
         * Logs the Boolean at error level whenever EdDataConstant.enableFlag is set, even though
         * the call succeeded.
         */
        override fun onSuccess(isSuccess: Boolean?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetLearningTranscriptSubscriber onSuccess ==>> isSuccess ==>> $isSuccess")
            }
            view?.onTranscriptGenerated(isSuccess)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetLearningTranscriptSubscriber onError ==>> " + e.message)
            }
            // Passes e.message, which may be null, straight to the view.
            view?.showTranscriptError(e.message)
        }
    }

    // Used by both fetchManager and fetchUserProfileById, so both results land in
    // showManagerDetails.
    inner class GetManagerSubscriber : SingleSubscriber<ManagerModel>() {
        override fun onSuccess(managerModel: ManagerModel) {
            view?.showManagerDetails(managerModel)
        }

        /**
         * Passes null to the view so it can clear or hide the manager section.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in GetManagerSubscriber: ${error?.message}")
            }
            view?.showManagerDetails(null)
        }
    }

    /**
     * Subscriber class for dismissed cards
     */

    inner class GetDismissedCardSubscriber(
        private val insightType: String, private val customTabConfig: CustomTabConfig?
    ) : SingleSubscriber<AssignmentCollection>() {

        override fun onSuccess(assignmentCollection: AssignmentCollection) {
            // Converts the assignment collection into a card list so the dismissed tab can use the
            // same showInsightCards path as the other card tabs.
            val cards = UserAssignmentEntityDataMapper.transformAssignmentCollection(assignmentCollection)
            view?.showInsightCards(cards, insightType, customTabConfig)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetDismissedCardSubscriber onError ==>> " + e.message)
            }
            view?.showError(DefaultErrorBundle(e as? Exception).errorMessage)
        }
    }

    // Carries the card and delete message from fetchJourneyPathwayAnalytics through to the dialog.
    inner class JourneyPathwayAnalyticSubscriber(
        var card: Card?, var deleteMsg: String?
    ) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {

        /**
         * The dialog opens only after the analytics arrive, and contentAnalytics may be null.
         */
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            view?.showCardOptionsDialog(card, contentAnalytics, deleteMsg)
        }

        /**
         * Only logs, so when analytics fail the options dialog is never shown.
         */
        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> ${e?.message}")
            }
        }
    }
}
