/*
 * Presenter for the home screen that runs injected use cases and hands their results to an
 * attached HomeV2View. Each public method starts one use case and passes it a new subscriber,
 * mostly inner classes, so a result can reach the presenter's view; the view is nullable, so
 * results that arrive before attachView or while it is null are dropped. Switching organization is
 * a chain: initRestApi leads to fetchNewAccessToken and then onOrganizationSwitchToken, while
 * fetchUserForOrganizationSwitch loads the current user, then the user details, then the
 * organization, and ends in onOrganizationSwitched. Card actions also post UpdateCardEvent on
 * EventBus, and releaseResources unsubscribes every use case.
 */
package com.galvatro.feature.homeV2.presenter

import android.content.Context

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.agora.interactor.GetAgoraDetailsUseCase
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.EditSmartbite
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.feature.user.interactor.GetNewAccessTokenForRelatedOrganizationSwitchUseCase
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.feature.user.interactor.PostGTCAcceptUseCase
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase
import com.galvatro.domain.feature.user.interactor.UserLearningHoursUseCase
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.CandidatesKey
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.DefaultSourceEnable
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.LearningHours
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.VideoStream
import com.galvatro.domain.model.agora.AgoraDetails
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotWildcard
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every dependency comes in through the constructor, and most are nullable. Each call site uses a
 * safe call or a null check, so a missing use case makes the matching request do nothing instead
 * of failing. LoginToOrganization is injected twice: one instance serves deep-link login and the
 * other serves organization fetches and switching.
 */
class HomeV2Presenter @Inject constructor(
    mUserClcDataUseCase: UserClcDataUseCase?,
    mUserLearningHoursUseCase: UserLearningHoursUseCase?,
    mGetSmartBiteScoreUseCase: GetSmartBiteScore?,
    mGetPubNubChannelListUseCase: GetPubnubChannelListUseCase?,
    mCandidatesKeyUseCase: CandidatesKeyUseCase?,
    mDefaultSourceUseCase: DefaultSourceUseCase?,
    mGetCardInfo: GetCardInfo?,
    mFollowUserUseCase: FollowUser?,
    mLoginToOrganizationRequest: LoginToOrganization?,
    mUpdateProfileInfo: UpdateProfileInfo?,
    mPromoteCardUseCase: PromoteCardUseCase?,
    mUnPromoteCardUseCase: UnPromoteCardUseCase?,
    mBookmarkCard: BookmarkCard?,
    mUnBookmarkCard: UnBookmarkCard?,
    mPublishPathway: PublishPathway?,
    markUserContentInCompletions: MarkUserContentInCompletions,
    mDeleteCardUseCase: DeleteCard?,
    mGetOrganizationInfo: LoginToOrganization?,
    mGetLeaderBoardGroupListUseCase: GetLeaderBoardGroupListUseCase?,
    mGetCurrentUserUseCase: GetCurrentUser?,
    mDismissCard: DismissCard?,
    mGetUserBasicInfoUseCase: GetUser?,
    mGetAgoraDetailsUseCase: GetAgoraDetailsUseCase?,
    mGetUserProfileAdditionalInfoUseCase: GetUserProfileAdditionalInfoUseCase?,
    mSourceContentSmartSearchUseCase: SourceContentSmartSearchUseCase,
    mGetWritableChannelUseCase: GetWritableChannelUseCase?,
    mGetNewAccessTokenForRelatedOrganizationSwitchUseCase: GetNewAccessTokenForRelatedOrganizationSwitchUseCase?,
    mRestAPIUseCase: RestApiServiceRequest?,
    mStopVideoStreaming: StopVideoStreaming?,
    mEditSmartbiteUseCase: EditSmartbite?,
    journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase,
    mPostGTCAcceptUseCase: PostGTCAcceptUseCase,
    mGetChannelInfoUseCaseUseCase: GetChannelInfoUseCase?
) {

    // Stays null until attachView is called, and nothing here sets it back to null. Every
    // subscriber reaches it through a safe call, so a result that arrives while it is null is
    // silently lost.
    private var view: HomeV2View? = null
    // Each field holds the constructor argument of the same role. A nullable field is checked at
    // every use, and a non-null one is called directly.
    private val userClcDataUseCase: UserClcDataUseCase?
    private val userLearningHoursUseCase: UserLearningHoursUseCase?
    private val smartBiteScoreUseCase: GetSmartBiteScore?
    private val pubnubChannelListUseCase: GetPubnubChannelListUseCase?
    private val candidatesKeyUseCase: CandidatesKeyUseCase?
    private val defaultSourceUseCase: DefaultSourceUseCase?
    private val cardInfoUseCase: GetCardInfo?
    private val followUser: FollowUser?
    private val deepLinkLoginToOrganization: LoginToOrganization?
    private val updateProfileInfo: UpdateProfileInfo?
    private val promoteCard: PromoteCardUseCase?
    private val unPromoteCard: UnPromoteCardUseCase?
    private val bookmarkCard: BookmarkCard?
    private val unBookmarkCard: UnBookmarkCard?
    private val publishPathway: PublishPathway?
    private val markUserContentInCompletions: MarkUserContentInCompletions
    private val deleteCard: DeleteCard?
    private val organizationInfo: LoginToOrganization?
    private val leaderBoardGroupList: GetLeaderBoardGroupListUseCase?
    private val currentUser: GetCurrentUser?
    private val dismissCard: DismissCard?
    private var userInfoUseCase: GetUser?
    private var agoraDetails: GetAgoraDetailsUseCase?
    private val userProfileAdditionalInfo: GetUserProfileAdditionalInfoUseCase?
    private val sourceContentSmartSearch: SourceContentSmartSearchUseCase
    private val writableChannel: GetWritableChannelUseCase?
    private val newAccessTokenForOrganizationSwitch: GetNewAccessTokenForRelatedOrganizationSwitchUseCase?
    private val restApiServiceRequest: RestApiServiceRequest?
    private val stopVideoStreaming: StopVideoStreaming?
    private val editSmartbite: EditSmartbite?
    private val journeyPathwayAnalytics: JourneyPathwayAnalyticsUseCase
    private val postGtcAccept: PostGTCAcceptUseCase
    private val channelInfo: GetChannelInfoUseCase?

    init {
        userClcDataUseCase = mUserClcDataUseCase
        userLearningHoursUseCase = mUserLearningHoursUseCase
        smartBiteScoreUseCase = mGetSmartBiteScoreUseCase
        pubnubChannelListUseCase = mGetPubNubChannelListUseCase
        candidatesKeyUseCase = mCandidatesKeyUseCase
        defaultSourceUseCase = mDefaultSourceUseCase
        cardInfoUseCase = mGetCardInfo
        followUser = mFollowUserUseCase
        // Used only by loginFromDeeplink. It is kept apart from organizationInfo so that
        // unsubscribing one flow does not touch the other.
        deepLinkLoginToOrganization = mLoginToOrganizationRequest
        updateProfileInfo = mUpdateProfileInfo
        promoteCard = mPromoteCardUseCase
        unPromoteCard = mUnPromoteCardUseCase
        bookmarkCard = mBookmarkCard
        unBookmarkCard = mUnBookmarkCard
        publishPathway = mPublishPathway
        this.markUserContentInCompletions = markUserContentInCompletions
        deleteCard = mDeleteCardUseCase
        // Shared by fetchOrganization and the organization-switch step in GetUserInfoSubscriber;
        // both start requests on this same use case.
        organizationInfo = mGetOrganizationInfo
        leaderBoardGroupList = mGetLeaderBoardGroupListUseCase
        currentUser = mGetCurrentUserUseCase
        dismissCard = mDismissCard
        userInfoUseCase = mGetUserBasicInfoUseCase
        agoraDetails = mGetAgoraDetailsUseCase
        userProfileAdditionalInfo = mGetUserProfileAdditionalInfoUseCase
        sourceContentSmartSearch = mSourceContentSmartSearchUseCase
        writableChannel = mGetWritableChannelUseCase
        restApiServiceRequest = mRestAPIUseCase
        newAccessTokenForOrganizationSwitch = mGetNewAccessTokenForRelatedOrganizationSwitchUseCase
        stopVideoStreaming = mStopVideoStreaming
        editSmartbite = mEditSmartbiteUseCase
        journeyPathwayAnalytics = journeyPathwayAnalyticsUseCase
        postGtcAccept = mPostGTCAcceptUseCase
        channelInfo = mGetChannelInfoUseCaseUseCase
    }

    // Tells other parts of the app, through the default EventBus, that a card changed, so screens
    // showing the same card can refresh. A null card posts nothing. The caller must change the
    // card before calling, because the event carries the same Card object.
    private fun postCardUpdateEvent(
        card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState
    ) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    // pullToRefresh must be non-null whenever the use case exists, because the !! throws
    // NullPointerException before the request starts. The score goes to showSmartBiteScore, and a
    // failure goes to showLoadError.
    fun fetchSmartScoreCount(userId: Int, uid: Int, pullToRefresh: Boolean?) {
        if (smartBiteScoreUseCase != null) {
            val smartScoreCountSubscriber = GetSmartScoreCountSubscriber()
            smartBiteScoreUseCase.execute(smartScoreCountSubscriber,userId,uid,pullToRefresh!!)
        }
    }

    // sourceIds and apiBaseUrl are passed on unchanged. The subscriber only logs the outcome when
    // logging is enabled, so the view is never called from this request.
    fun searchSourceContent(
        apiBaseUrl: String?,
        limit: Int,
        offset: Int,
        sourceIds: ArrayList<String?>?,
        userId: Int,
        uid: Int
    ) {
        val sourceContentSmartSearchSubscriber =
            SourceContentSmartSearchSubscriber()
        sourceContentSmartSearch.execute(
            sourceContentSmartSearchSubscriber, apiBaseUrl, limit, offset, sourceIds,
            userId, uid
        )
    }

    // First step of the user side of an organization switch. GetUserSubscriber keeps
    // organizationToSwitch, so the later steps call onOrganizationSwitched instead of
    // showUserProfile.
    fun fetchUserForOrganizationSwitch(organizationToSwitch: RelatedOrganization) {
        currentUser?.execute(GetUserSubscriber(organizationToSwitch))
    }

    fun fetchVideoCard(cardId: String) {
        // Only ids that pass isNotWildcard start a request; any other id does nothing and no
        // callback follows.
        if (cardId.isNotWildcard()) {
            cardInfoUseCase?.execute(VideoCardSubscriber(), cardId)
        }
    }

    // Hands a non-null card to videoDetailRequestCallback. A null card or an error only produces a
    // log line when EdDataConstant.enableFlag is set.
    inner class VideoCardSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            if (EdDataConstant.enableFlag) Timber.d("VideoCardSubscriber onSuccess")
            if (card != null) {
                view?.videoDetailRequestCallback(card)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("VideoCardSubscriber OnError ==>> " + e.message)
        }
    }

    // The result turns a view feature on or off: enabled only when the channel list is non-null
    // and has at least one entry.
    fun fetchWritableChannels(limit: Int, offset: Int) {
        writableChannel?.subscribeWritableChannels(GetWritableChannelSubscriber(), limit, offset)
    }

    // The literal arguments (an empty string, "admin", null and the boolean flags) are fixed
    // filter values that subscribeLeaderBoard interprets. Teams and individuals go to
    // showTeamsAndIndividuals, and that method gets null on error.
    fun fetchGroups(uID: Int, limit: Int, offset: Int) {
        leaderBoardGroupList?.subscribeLeaderBoard(
            GetGroupSubscriber(), uID, limit, offset, "",
            true, "admin", null, true, true, false
        )
    }

    fun loginFromDeeplink(
        context: Context,
        baseNavigator: BaseNavigator,
        deepLinkPayload: DeeplinkPayload?
    ) {
        // Nothing happens unless both the payload and its host_name are non-null. The use case
        // itself gets no payload data; the payload travels inside OrganizationSubscriber to
        // navigateToLogin.
        deepLinkPayload?.let {
            if (deepLinkPayload.host_name != null) {
                deepLinkLoginToOrganization?.execute(
                    OrganizationSubscriber(
                        context,
                        baseNavigator,
                        deepLinkPayload
                    )
                )
            }
        }
    }

    // First step of the token side of an organization switch. On success,
    // RestAPIInitializationSubscriber calls fetchNewAccessToken with the same currentToken and
    // organizationToSwitch. A failure is only logged, so the chain stops there without hiding any
    // loader.
    fun initRestApi(
        parameters: RestAPIServiceParameters,
        currentToken: String?,
        organizationToSwitch: RelatedOrganization
    ) {
        restApiServiceRequest?.executeSingle(
            RestAPIInitializationSubscriber(currentToken, organizationToSwitch),
            parameters
        )
    }

    fun editSmartBite(cardId: String?, editSmartbiteParameters: EditSmartbiteParameters?) {
        // EditSmartBiteSubscriber is a nested class, not an inner one, so it cannot reach the
        // view. Both of its callbacks are empty, which means the edited card is not handed back
        // from here.
        editSmartbite?.execute(EditSmartBiteSubscriber(), cardId, editSmartbiteParameters)
    }

    // Returns a Single that nothing here subscribes to, so the caller must subscribe for the
    // request to run. The result is null when the use case was not injected.
    fun publishPathwayCard(cardId: String): Single<ResponseResult>? {
        return publishPathway?.buildUseCaseSingle(cardId)
    }

    // Call this when the screen is done. It unsubscribes every held use case, including the
    // non-null ones called directly at the end. The view reference is kept, so a later attachView
    // is still needed if the presenter is reused.
    fun releaseResources() {
        // UseCases
        if (pubnubChannelListUseCase != null)
            pubnubChannelListUseCase.unsubscribe()
        if (userLearningHoursUseCase != null)
            userLearningHoursUseCase.unsubscribe()
        if (candidatesKeyUseCase != null)
            candidatesKeyUseCase.unsubscribe()
        if (defaultSourceUseCase != null)
            defaultSourceUseCase.unsubscribe()
        if (cardInfoUseCase != null)
            cardInfoUseCase.unsubscribe()
        if (followUser != null)
            followUser.unsubscribe()
        if (deepLinkLoginToOrganization != null)
            deepLinkLoginToOrganization.unsubscribe()
        if (updateProfileInfo != null)
            updateProfileInfo.unsubscribe()
        if (promoteCard != null)
            promoteCard.unsubscribe()
        if (unPromoteCard != null)
            unPromoteCard.unsubscribe()
        if (bookmarkCard != null)
            bookmarkCard.unsubscribe()
        if (unBookmarkCard != null)
            unBookmarkCard.unsubscribe()
        if (publishPathway != null)
            publishPathway.unsubscribe()
        if (deleteCard != null)
            deleteCard.unsubscribe()
        if (organizationInfo != null)
            organizationInfo.unsubscribe()
        if (leaderBoardGroupList != null)
            leaderBoardGroupList.unsubscribe()
        if (currentUser != null)
            currentUser.unsubscribe()
        if (dismissCard != null)
            dismissCard.unsubscribe()
        // The safe-call form here does the same as the explicit null checks above; a missing use
        // case is skipped.
        userInfoUseCase?.unsubscribe()
        agoraDetails?.unsubscribe()
        if (userProfileAdditionalInfo != null)
            userProfileAdditionalInfo.unsubscribe()
        sourceContentSmartSearch.unsubscribe()
        if (writableChannel != null)
            writableChannel.unsubscribe()
        if (newAccessTokenForOrganizationSwitch != null)
            newAccessTokenForOrganizationSwitch.unsubscribe()
        if (restApiServiceRequest != null)
            restApiServiceRequest.unsubscribe()
        if (stopVideoStreaming != null)
            stopVideoStreaming.unsubscribe()
        if (editSmartbite != null)
            editSmartbite.unsubscribe()
        postGtcAccept.unsubscribe()
        channelInfo?.unsubscribe()
        smartBiteScoreUseCase?.unsubscribe()
        userClcDataUseCase?.unsubscribe()
        markUserContentInCompletions.unsubscribe()
        journeyPathwayAnalytics.unsubscribe()
    }

    fun sendRestApiRequest(parameters: RestAPIServiceParameters) {
        // Uses a subscriber class defined in another package, so its outcome is not routed to
        // HomeV2View by this presenter.
        restApiServiceRequest?.executeSingle(RestApiServiceRequestSubscriber(), parameters)
    }

    fun fetchCandidatesKey(context: Context, user: User) {
        // CandidatesKeySubscriber stores the returned candidates under the user's organization id.
        // The view is never called for this request.
        candidatesKeyUseCase?.executeCandidatesKey(CandidatesKeySubscriber(context, user))
    }

    fun fetchDefaultSourceEnable(
        context: Context,
        user: User?,
        organization: Organization?
    ) {
        // The endpoint is worked out up front by PresentationUtility from the context, user and
        // organization; user and organization may be null here and are passed as they are.
        defaultSourceUseCase?.executeDefaultSource(
            DefaultSourceEnableSubscriber(context, user),
            PresentationUtility.getPremiumContentApiEndpoint(context, user, organization)
        )
    }

    fun setRestApiToken(token: String) {
        // Passes the token to clearServiceData on the REST use case; nothing happens when that use
        // case is missing.
        restApiServiceRequest?.clearServiceData(token)
    }


    fun attachView(view: HomeV2View) {
        this.view = view
    }

    // The isContinueBtnCall flag is carried unchanged to onUserLoaded on both success and error,
    // so the view can tell which action started the update.
    fun updateProfile(
        userId: Int,
        organizationId: Int,
        profileParameters: UpdateProfileParameters?,
        isContinueBtnCall: Boolean
    ) {
        updateProfileInfo?.subscribeUpdateProfileRemote(
            UpdateProfileInfoSubscriber(isContinueBtnCall),
            userId,
            organizationId,
            profileParameters
        )
    }

    fun updateTimeZone(timeZone: String) {
        // Outcome is only logged; the view is not informed of success or failure.
        updateProfileInfo?.subscribeUserInfo(UserTimeZoneSubscriber(), timeZone)
    }

    // Picks the use case by the flag. For example, isBookmark=true with card id 42 builds
    // bookmarkCard's Single for ("42", "Card"), and false builds unBookmarkCard's. The result is
    // null when the chosen use case was not injected, and the caller must subscribe to the Single.
    fun toggleBookmark(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
        var responseResultSingle: Single<ResponseResult>? = null
        if (isBookmark) {
            responseResultSingle =
                bookmarkCard?.buildUseCaseSingle(card.id.toString(), "Card")
        } else {
            responseResultSingle =
                unBookmarkCard?.buildUseCaseSingle(card.id.toString(), "Card")
        }
        return responseResultSingle
    }

    fun deleteCardById(
        cardId: String,
        uid: Int,
        isFromDatabase: Boolean,
        deletedSuccessfulMessage: String?
    ) {
        // On success onCardDeleteResult gets true and the message given here. On error it gets
        // false and null, so the caller's message is shown only after a successful delete.
        deleteCard?.executeDeleteCard(
            DeleteCardSubscriber(deletedSuccessfulMessage),
            cardId,
            uid,
            isFromDatabase
        )
    }

    fun dismissCardById(cardId: String?) {
        // The same cardId is stored in the subscriber, so onCardActionResult can report which card
        // the true or false outcome belongs to.
        dismissCard?.execute(DismissCardSubscriber(cardId), cardId)
    }

    inner class DismissCardSubscriber(val cardId: String?) :
        SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardActionResult(cardId, true)
        }

        override fun onError(error: Throwable) {
            view?.onCardActionResult(cardId, false)
        }
    }

    fun followUserRequest(userId: Int, uid: Int, screenType: String) {
        // screenType is passed through unchanged; the response status is only logged.
        followUser?.executeFollowUser(FollowUserRequestSubscriber(), userId, uid, screenType)
    }

    fun markAsIncomplete(
        card: Card?,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ) {
        // A null card sends a null id. The subscriber then skips the local state change, event and
        // callback even when the request succeeds.
        markUserContentInCompletions.execute(MarkAsInCompleteCardSubscriber(card),
            card?.id,
            isMarkAsCompleteV2,
            contextType,
            contextId
        )
    }

    // By default the first 10 results are requested (offset 0). The result goes to
    // deleteCardCallback with the card and deleteMsg unchanged; an error message is shown by the
    // view.
    fun fetchJourneyPathwayAnalytics(
        card: Card?,
        deleteMsg: String?,
        limit: Int = 10,
        offset: Int = 0,
        isPullToRefresh: Boolean = false
    ) {
        // card?.id may be null and is passed as is. The card object itself rides along in the
        // subscriber, so the view gets back the same instance.
        journeyPathwayAnalytics.execute(
            JourneyPathwayAnalyticSubscriber(card, deleteMsg),
            card?.id, limit, offset
        )
    }

    fun acceptGtc(gtcAcceptValue: Boolean) {
        // Success passes the server message to onGtcAcceptResult(true, …), and failure passes the
        // error message with false.
        postGtcAccept.execute(PostGTCConfirmationSubscriber(), gtcAcceptValue)
    }

    fun onStart() {

    }

    fun onStop() {

    }

    // An error is only logged, so the view keeps whatever feature state it had before.
    inner class GetWritableChannelSubscriber : SingleSubscriber<List<Channel?>?>() {
        override fun onSuccess(channels: List<Channel?>?) {
            if (view != null)
                view?.setFeatureEnabled(isNotNull(channels) && isNotEmpty(channels))
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("GetWritableChannelSubscriber onError ==>> " + e.message)
        }

    }

    inner class PostGTCConfirmationSubscriber : SingleSubscriber<ResponseResult>() {
        /**
         * Both callbacks report to the same view method; the message may be null when the response
         * or the error has none.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onGtcAcceptResult(true, responseResult?.message)
        }

        override fun onError(e: Throwable?) {
            view?.onGtcAcceptResult(false, e?.message)
        }
    }

    // On failure the view still gets onUserLoaded, with a null user, so it can end any progress
    // state it started.
    inner class UpdateProfileInfoSubscriber(var isContinueBtnCall: Boolean) :
        SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            if (EdDataConstant.enableFlag) Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            view?.onUserLoaded(user, isContinueBtnCall)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("UpdateProfileInfoSubscriber onError ==>> %s", e.message)
            view?.onUserLoaded(null, isContinueBtnCall)
        }
    }

    inner class CandidatesKeySubscriber(
        var context: Context,
        var user: User?
    ) : SingleSubscriber<CandidatesKey>() {
        override fun onSuccess(candidatesKey: CandidatesKey) {
            if (candidatesKey.candidates != null) {
                // Nothing is saved when the response holds no candidates. With a null user the
                // value is stored under organization id 0.
                PresentationUtility.saveSecuredValueForIndex(
                    context,
                    candidatesKey.candidates,
                    if(user != null) user!!.organizationId else 0
                )
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in CandidatesKeySubscriber : " + error.message)
        }
    }

    // Success goes to showContinuousLearningCredits and failure to showError.
    inner class GetUserClcDataSubscriber : SingleSubscriber<ContinuousLearningCredits>() {
        override fun onSuccess(continuousLearningCredits: ContinuousLearningCredits) {
            view?.showContinuousLearningCredits(continuousLearningCredits)
        }

        override fun onError(e: Throwable) {
            view?.showError(e)
        }
    }

    inner class DefaultSourceEnableSubscriber(
        var context: Context,
        var user: User?
    ) : SingleSubscriber<DefaultSourceEnable>() {
        override fun onSuccess(defaultSourceEnable: DefaultSourceEnable) {
            // Stores the defaultSourceEnabled value keyed by organization id, using 0 when the
            // user is null; errors leave the stored preference as it was.
            PresentationUtility.setPreferenceForId(
                context,
                defaultSourceEnable.defaultSourceEnabled,
                if(user != null) user!!.organizationId else 0
            )
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in DefaultSourceEnableSubscriber : " + error.message)
        }
    }

    // Failure goes to showFailure, unlike the credits request, which uses showError.
    inner class GetUserLearningHoursDataSubscriber : SingleSubscriber<LearningHours>() {
        override fun onSuccess(learningHours: LearningHours) {
            view?.showLearningHours(learningHours)
        }

        override fun onError(e: Throwable) {
            view?.showFailure(e)
        }
    }

    inner class GetSmartScoreCountSubscriber : SingleSubscriber<SmartBiteScore>() {
        override fun onSuccess(smartBiteScore: SmartBiteScore) {
            view?.showSmartBiteScore(smartBiteScore)
        }

        /**
         * The explicit null check and the safe call both only prevent calling a missing view.
         */
        override fun onError(e: Throwable) {
            if (view != null)
                view?.showLoadError(e)
        }
    }

    /**
     * This Subscriber will be used to get the list of user pubnub channels to subscribe
     */
    inner class PubNubPushNotificationSubscriber(
        var context: Context,
        var organizationId: Int
    ) : SingleSubscriber<List<String?>?>() {


        /**
         * With a non-null, non-empty list the same channel names are subscribed twice: once on
         * PubNub through the application context, then as Pushy topics for organizationId. For
         * example, a list of two names registers both on PubNub and both as Pushy topics. A null
         * or empty list does neither.
         */
        override fun onSuccess(pubnubChannelsList: List<String?>?) {
            if (pubnubChannelsList != null && !pubnubChannelsList.isEmpty()) {
                //Subscribe to channels
                PubNubMessagingService.getInstance(context.applicationContext)
                    .subscribeToChannels(pubnubChannelsList)
            }
            if (pubnubChannelsList != null && !pubnubChannelsList.isEmpty()) {
                // Subscribe Pushy notification
                PushyPushNotificationImpl.subscribeTopics(
                    context,
                    pubnubChannelsList,
                    organizationId
                )
                // A successful, non-empty result sets the shared EdDataConstant.featureEnabled to
                // false, and an error sets it to true. An empty or null list on success leaves the
                // flag unchanged.
                EdDataConstant.featureEnabled = false
                if (EdDataConstant.enableFlag) Timber.d("PubNub channel subscribe successfully:")
            }
        }

        override fun onError(error: Throwable) {
            EdDataConstant.featureEnabled = true
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in PubnubPushNotificationSubscriber : " + error.message)
        }
    }

    // The view always gets a call: the loaded data on success, null on error.
    inner class GetGroupSubscriber : SingleSubscriber<TeamsAndIndividuals?>() {
        override fun onSuccess(teamAndIndividual: TeamsAndIndividuals?) {
            view?.showTeamsAndIndividuals(teamAndIndividual)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in GetGroupSubscriber : " + error.message)
            view?.showTeamsAndIndividuals(null)
        }
    }

    inner class OrganizationSubscriber(
        val context: Context,
        val baseNavigator: BaseNavigator,
        val deepLinkPayload: DeeplinkPayload
    ) :
        SingleSubscriber<Organization>() {
        override fun onSuccess(organization: Organization) {
            // The false argument and the deep-link payload are handed to navigateToLogin together
            // with the organization the use case returned.
            baseNavigator.navigateToLogin(context, organization, false, deepLinkPayload)
        }

        /**
         * A failed organization lookup only logs, so the deep link leads nowhere.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in OrganizationSubscriber : " + error.message)
        }
    }

    // Unlike the other subscribers, this one is an Observable-style DefaultSubscriber with onNext
    // and onCompleted. All three callbacks only log, and only when EdDataConstant.enableFlag is
    // set.
    @Instrumented
    inner class StopVideoStreamSubscriber : DefaultSubscriber<VideoStream?>() {
        override fun onNext(videoStream: VideoStream?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("StopVideoStream RESTAPI success. called onNext of StopVideoStreamSubscriber !")
                // The stream response is serialized to pretty-printed JSON only to be logged; it
                // is not returned or stored.
                val jsonGson = GsonBuilder().setPrettyPrinting().create()
                var json = jsonGson.toJson(videoStream)
                Timber.d(json)
                Timber.d("StopStreaming API response get success. Stream has stoped !!! ")
            }
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("StopVideoStream RESTAPI. called onError of StopVideoStreamSubscriber !")
        }

        override fun onCompleted() {
            if (EdDataConstant.enableFlag)
                Timber.d("StopVideoStream RESTAPI. called onCompleted of StopVideoStreamSubscriber !")

        }
    }

    inner class JourneyPathwayAnalyticSubscriber(
        var card: Card?,
        var deleteMsg: String?
    ) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            // The card and message kept from fetchJourneyPathwayAnalytics are returned together
            // with the analytics, which may be null.
            view?.deleteCardCallback(card, contentAnalytics, deleteMsg)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> " + e?.message)
            // The toast is shown only when the error carries a message; an error without one is
            // silent.
            e?.message?.let { view?.showToastMessageCallback(it) }
        }
    }

    inner class GetUserSubscriber(private val organizationToSwitch: RelatedOrganization?) :
        SingleSubscriber<User?>() {
        /**
         * Uses the current user's id as text to request the full user details. If the user is
         * null, the string template yields the text "null". The false argument is passed through
         * to the use case unchanged.
         */
        override fun onSuccess(user: User?) {
            userInfoUseCase?.execute(
                GetUserInfoSubscriber(user, organizationToSwitch),
                "${user?.id}",
                false
            )
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("inside onError() ==> Error " + error?.message)
        }
    }

    inner class GetUserInfoSubscriber(
        var user: User?,
        private val organizationToSwitch: RelatedOrganization?
    ) : SingleSubscriber<User?>() {
        /**
         * Merges the basic user from the first request with the detailed info through
         * DataUtils.mergeUserInfo. Without an organization to switch to, the merged user goes
         * straight to showUserProfile; otherwise the organization is loaded first.
         */
        override fun onSuccess(userInfo: User?) {
            // Catches anything thrown while this method runs, such as from mergeUserInfo or a view
            // callback, and only logs it. Callbacks of the nested organization request that run
            // later are not covered by this try.
            try {
                if (organizationToSwitch == null) {
                    view?.showUserProfile(DataUtils.mergeUserInfo(user, userInfo))
                } else {
                    organizationInfo?.execute(object :
                        SingleSubscriber<Organization?>() {
                        override fun onSuccess(organization: Organization?) {
                            view?.onOrganizationSwitched(
                                DataUtils.mergeUserInfo(user, userInfo), organizationToSwitch,
                                organization
                            )
                        }

                        // A failed organization lookup only hides the loader, so the switch ends
                        // without onOrganizationSwitched.
                        override fun onError(error: Throwable?) {
                            view?.hideLoader()
                        }
                    })
                }
            } catch (e: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("GetUserInfoSubscriber onSuccess() ==> Error " + e.message)
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetUserInfoSubscriber onError() ==> Error " + error?.message)
            // The loader is hidden only in the switch flow; a plain profile load that fails only
            // logs.
            if (organizationToSwitch != null) {
                view?.hideLoader()
            }
        }
    }

    inner class DeleteCardSubscriber(var deletedSuccessfulMessage: String?) :
        SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardDeleteResult(true, deletedSuccessfulMessage)
        }

        override fun onError(error: Throwable) {
            view?.onCardDeleteResult(false, null)
        }
    }

    // Exceptions thrown by showAgoraDetails are caught and logged instead of reaching the use
    // case. An error result is only logged.
    inner class GetAgoraDetailsSubscriber : SingleSubscriber<AgoraDetails?>() {
        override fun onSuccess(agoraDetails: AgoraDetails?) {
            try {
                view?.showAgoraDetails(agoraDetails)
            } catch (e: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("GetUserInfoSubscriber onSuccess() ==> Error " + e.message)
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetAgoraDetailsSubscriber onError() ==> Error " + error.message)
        }
    }

    inner class RestAPIInitializationSubscriber(
        private val currentToken: String?,
        private val organizationToSwitch: RelatedOrganization
    ) : SingleSubscriber<Boolean?>() {
        override fun onSuccess(isInitialized: Boolean?) {
            // The Boolean value is ignored: any successful initialization, even false or null,
            // moves on to fetching the new token.
            fetchNewAccessToken(currentToken, organizationToSwitch)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("inside onError of RestAPIInitializationSubscriber() ==> Error : " + error?.message)
        }
    }

    inner class FollowUserRequestSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            // Only the status of a non-null response is logged, and only when logging is on.
            if (responseResult != null) if (EdDataConstant.enableFlag) Timber.d("FollowUserRequestSubscriber Status : " + responseResult.status)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in FollowUserRequestSubscriber : " + error.message)
        }
    }

    inner class MarkAsInCompleteCardSubscriber(var card: Card?) :
        SingleSubscriber<MarkAsComplete>() {
        /**
         * Marks the card incomplete locally after the server accepts the change. The completion
         * state is set before the event is posted, so EventBus listeners and the view both see the
         * new state. A null card skips all three steps.
         */
        override fun onSuccess(markAsComplete: MarkAsComplete) {
            if (EdDataConstant.enableFlag) Timber.d("Mark as incomplete successful")
            if (card != null) {
                card!!.completionState = Assignment.TYPE_INITIALIZED
                postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
                view?.markCardCompleteCallback(card!!, false)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Mark as incomplete onError ==>> " + e.message)
        }
    }

    /**
     * Subscriber class to handle promote/un promote logic response from server.
     */
    inner class PromoteUnPromoteCardSubscriber(var card: Card, var isOfficial: Boolean) :
        SingleSubscriber<ResponseResult>() {
        /**
         * The isOfficial flag tells the view which action succeeded: true for promote, false for
         * un-promote. Errors are only logged.
         */
        override fun onSuccess(responseResult: ResponseResult) {
            view?.promotedAndUnPromoteCardCallback(card, isOfficial)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableFlag) Timber.e("PromoteUnPromoteCardSubscriber onError ==>> " + e?.message)
        }
    }

    inner class GetOccupationDetailsSubscriber : SingleSubscriber<ProfileAdditionalInformation>() {
        /**
         * Additional profile information goes to showProfileInformation; errors are only logged.
         */
        override fun onSuccess(additionalInformation: ProfileAdditionalInformation?) {
            view?.showProfileInformation(additionalInformation)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("GetAdditionalInfoSubscriber onError ==>> " + e.message)
        }
    }

    inner class SourceContentSmartSearchSubscriber :
        SingleSubscriber<SmartSearchItem>() {
        /**
         * Only logs on success; the search result is not used.
         */
        override fun onSuccess(searchResult: SmartSearchItem?) {
            if (EdDataConstant.enableFlag) Timber.d("SourceContentSmartSearchSubscriber onSuccess")
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("SourceContentSmartSearchSubscriber OnError ==>> " + e.message)
        }
    }

    inner class OrgnizationSubscriber :
        SingleSubscriber<Organization?>() {
        /**
         * A successful but null organization triggers no callback at all. An error calls the view
         * with null and false.
         */
        override fun onSuccess(organization: Organization?) {
            if (EdDataConstant.enableFlag) Timber.d("OrgnizationSubscriber onSuccess")
            organization?.let { view?.orgnizationRequestCallback(organization, true) }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("OrgnizationSubscriber OnError ==>> " + e.message)
            view?.orgnizationRequestCallback(null, false)
        }
    }

    inner class GetChannelInfoSubscriber : SingleSubscriber<Channel?>() {
        /**
         * The view always gets a call: the channel on success, null on error.
         */
        override fun onSuccess(channel: Channel?) {
            view?.showChannel(channel)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("GetChannelInfoSubscriber onError ==>> %s", e.message)
            view?.showChannel(null)
        }

    }

    inner class CardPushNotificationSubscriber : SingleSubscriber<Card?>() {
        /**
         * Marks the card to play its video directly before handing it over with the fixed screen
         * type "notification_screen_type". A null card or an error produces no callback.
         */
        override fun onSuccess(card: Card?) {
            if (EdDataConstant.enableFlag) Timber.d("CardPushNotificationSubscriber onSuccess")
            if (card != null) {
                card.isNeedToPlayDirectVideo = true
                view?.cardDetailRequestCallback(card, "notification_screen_type")
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("CardPushNotificationSubscriber OnError ==>> " + e.message)
        }
    }

    // Nested class rather than inner, so it holds no reference to the presenter or its view; both
    // callbacks are empty.
    class EditSmartBiteSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card) {
        }

        override fun onError(e: Throwable) {
        }

    }

    inner class UserTimeZoneSubscriber : SingleSubscriber<ResponseResult?>() {
        /**
         * Only the status of a non-null response is logged; errors are logged without informing
         * the view.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            if (responseResult != null) if (EdDataConstant.enableFlag) Timber.d("FollowUserRequestSubscriber Status : " + responseResult.status)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in FollowUserRequestSubscriber : " + error.message)
        }
    }

    fun promoteCardRequest(card: Card) {
        // Shares PromoteUnPromoteCardSubscriber with unPromoteCardRequest, with isOfficial set to
        // true.
        promoteCard?.execute(PromoteUnPromoteCardSubscriber(card, true),card.id)

    }

    fun stopVideoStream(videoStreamId: Int) {
        if (EdDataConstant.enableFlag)
        Timber.d("StopVideoStream RESTAPI called from presenter !")
        // The stream id is passed through unchanged, and the response is only logged.
        stopVideoStreaming?.execute(StopVideoStreamSubscriber(),videoStreamId)
    }

    fun unPromoteCardRequest(card: Card) {
        // Same subscriber as promoting, but with isOfficial false, so one view callback handles
        // both directions.
        unPromoteCard?.subscribeUnPromoteCard(
            PromoteUnPromoteCardSubscriber(
                card,
                false
            ), card.id
        )
    }

    fun fetchOccupationDetails() {
        // Nothing is requested when the additional-info use case is missing.
        if (userProfileAdditionalInfo != null) {
            userProfileAdditionalInfo.executeProfileAdditionalInformation(
                GetOccupationDetailsSubscriber()
            )
        }
    }

    fun fetchAgoraDetails() {
        // The details go to showAgoraDetails through GetAgoraDetailsSubscriber; failures are only
        // logged.
        agoraDetails?.execute(GetAgoraDetailsSubscriber())
    }

    fun fetchCardFromPushNotification(deepLinkId: String) {
        // Uses the same guard and the same card use case as fetchVideoCard, but a different
        // subscriber routes the card to cardDetailRequestCallback.
        if (deepLinkId.isNotWildcard()) {
            cardInfoUseCase?.execute(CardPushNotificationSubscriber(), deepLinkId)
        }
    }

    fun fetchChannelInfo(channelId: String?) {
        // channelId may be null and is passed on unchanged; the view gets the channel, or null on
        // error.
        channelInfo?.subscribeChannelInfo(GetChannelInfoSubscriber(), channelId)
    }

    fun fetchUserClcData(uid: Int, pullToRefresh: Boolean) {
        // Credits go to showContinuousLearningCredits and errors to showError through
        // GetUserClcDataSubscriber.
        userClcDataUseCase?.subscribeClcData( GetUserClcDataSubscriber(),uid, pullToRefresh)
    }

    fun fetchCurrentUser() {
        // Passing null for the organization makes the chain end in showUserProfile instead of an
        // organization switch.
        currentUser?.execute(GetUserSubscriber(null))
    }

    inner class GetNewAccessTokenSubscriber(private val organizationToSwitch: RelatedOrganization) :
        SingleSubscriber<String>() {
        /**
         * A non-null token goes to onOrganizationSwitchToken, and a null token hides the loader
         * instead. If the view is null, the let yields null and the elvis branch runs too, where
         * hideLoader is also skipped.
         */
        override fun onSuccess(newAccessToken: String?) {
            newAccessToken?.let { view?.onOrganizationSwitchToken(it, organizationToSwitch) }?:view?.hideLoader()
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("Error inside GetNewAccessTokenSubscriber() ==> Error : " + error?.message)
            view?.hideLoader()
        }
    }

    fun fetchLearningHours() {
        // Hours go to showLearningHours, and failures go to showFailure.
        userLearningHoursUseCase?.execute(GetUserLearningHoursDataSubscriber())
    }

    fun fetchNewAccessToken(
        currentToken: String?, organizationToSwitch: RelatedOrganization
    ) {
        // Second step of the token switch, normally reached from RestAPIInitializationSubscriber,
        // but it can also be called directly. currentToken may be null and is passed on as it is.
        newAccessTokenForOrganizationSwitch?.execute(
            GetNewAccessTokenSubscriber(organizationToSwitch),
            currentToken
        )
    }

    fun fetchOrganization() {
        // Result goes to orgnizationRequestCallback; this shares organizationInfo with the
        // organization-switch step.
        organizationInfo?.execute(OrgnizationSubscriber())
    }

    fun subscribePubNubChannels(
        context: Context, uid: Int, pullToRefresh: Boolean, orgId: Int
    ) {
        // orgId goes to the subscriber for Pushy topic registration, while uid and pullToRefresh
        // go to the channel-list request.
        pubnubChannelListUseCase?.execute(
            PubNubPushNotificationSubscriber(context, orgId),
            uid, pullToRefresh
        )
    }
}
