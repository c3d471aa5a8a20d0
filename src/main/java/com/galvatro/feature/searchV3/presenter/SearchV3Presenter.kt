/*
 * Drives a search screen. Each public request method hands one injected use case a new inner
 * subscriber, and that subscriber later hides the loading indicator and pushes the result or
 * failure back through the view. The only shared state is the nullable view stored by setView,
 * which every callback reaches with a safe call, so results that arrive while no view is set are
 * dropped. Several methods instead return an unsubscribed Single or pass their use cases to a
 * builder from the card extension package, leaving subscription and result handling to the caller
 * or the builder. Batch lookups fan out one request per id on an io scheduler, each with its own
 * subscriber. destroy unsubscribes the use cases when the screen is done.
 */
package com.galvatro.feature.searchV3.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupSearchUseCase
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase
import com.galvatro.domain.feature.smartSearch.interactor.AddSearchHistoryUseCase
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.ClearRecentSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetUserProfilesUseCase
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.RecordSearchAnalyticsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.AddSearchHistoryParameter
import com.galvatro.domain.model.AddSearchHistoryResult
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.RecentSearchModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.GroupFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.searchV3.view.SearchV3View
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment.AdapterType
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject
import javax.inject.Named

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Receives every use case the search screen calls. Most are nullable, and calls on those are safe
 * calls that quietly do nothing when the use case was not injected. The non-null ones, and the
 * methods that apply !!, require theirs to be present. The presenter keeps no result data itself:
 * each result is handed to the view as soon as it arrives.
 */
class SearchV3Presenter @Inject constructor(private val internalSearchUseCase: InternalSearchUseCase?,
                                            private val openSmartSearchUseCase: OpenSmartSearchUseCase?,
                                            private val userSearchUseCase: UserSearchV3UseCase?,
                                            private val channelSearchUseCase: ChannelSearchUseCase?,
                                            private val sourceContentSearchUseCase: SourceContentSmartSearchUseCase?,
                                            private val likeCard: LikeCard?,
                                            private val bookmarkCard: BookmarkCard?,
                                            private val unBookmarkCard: UnBookmarkCard?,
                                            private val deleteCard: DeleteCard?,
                                            private val unLikeCard: UnLikeCard?,
                                            private val promoteCard: PromoteCardUseCase?,
                                            private val unPromoteCard: UnPromoteCardUseCase?,
                                            private val followUser: FollowUser?,
                                            private val unFollowUser: UnFollowUser?,
                                            private val followChannel: FollowChannel?,
                                            private val unFollowChannel: UnFollowChannel?,
                                            @param:Named("getCard") private val getCard: GetCard?,
                                            private val getGroupSearch: GetGroupSearchUseCase?,
                                            private val joinLeaveGroup: JoinLeaveGroupUseCase?,
                                            private val getPathwayDetail: GetPathwayDetail?,
                                            private val offlineContent: OfflineContentUseCase?,
                                            private val getChannelFollowers: GetChannelFollowersUseCase?,
                                            private val acceptDeclineGroupInvite: AcceptDeclineGroupInviteUseCase?,
                                            private val deleteGroup: DeleteGroupUseCase?,
                                            private val getAllGroupMemberList: GetAllGroupMemberListUseCase?,
                                            private val initialSearchResult: InitialSearchResultUseCase,
                                            private val saveRecentSearchV3: SaveRecentSearchV3UseCase,
                                            private val recordSearchAnalytics: RecordSearchAnalyticsUseCase,
                                            private val getRecentSearch: GetRecentSearchUseCase?,
                                            private val clearRecentSearch: ClearRecentSearchUseCase?,
                                            private val getGroupDetails: GetGroupDetailsUseCase?,
                                            private val getCardListFromCardIds: GetCardListFromCardIdsUseCase?,
                                            private val addSearchHistory: AddSearchHistoryUseCase?,
                                            private val journeyPathwayAnalytics: JourneyPathwayAnalyticsUseCase,
                                            private val getUserProfiles: GetUserProfilesUseCase?) {
    // Read by every callback at the moment it fires, not when the request was made; while it is
    // null, spinners, results and messages are all skipped silently.
    private var view: SearchV3View? = null

    // Lifecycle hook with no effect; subscriptions are only released in destroy.
    fun onStart() {
        //do nothing
    }

    // Lifecycle hook with no effect; pending requests keep running until destroy.
    fun onStop() {
        //do nothing
    }

    // Builds user-facing text from the exception using the view's context and shows it. Any
    // exception from building or showing the message is swallowed and logged only when
    // EdDataConstant.enableFlag is on, so an error path never throws back into the subscriber that
    // called it.
    private fun showErrorMessage(errorBundle: DefaultErrorBundle) {
        try {
            val errorMessage = ErrorMessageFactory.create(view?.viewContext, errorBundle.exception)
            view?.showMessage(errorMessage)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showErrorMessage ==>> ${e.message}")
            }
        }
    }

    // Unsubscribes each injected use case so pending callbacks stop reaching the view. All calls
    // share one try, so an exception from any of them skips every line after it; absent nullable
    // use cases are skipped by the safe calls.
    fun destroy() {
        try {
            internalSearchUseCase?.unsubscribe()
            openSmartSearchUseCase?.unsubscribe()
            userSearchUseCase?.unsubscribe()
            channelSearchUseCase?.unsubscribe()
            deleteCard?.unsubscribe()
            bookmarkCard?.unsubscribe()
            unBookmarkCard?.unsubscribe()
            promoteCard?.unsubscribe()
            unPromoteCard?.unsubscribe()
            followUser?.unsubscribe()
            unFollowUser?.unsubscribe()
            followChannel?.unsubscribe()
            unFollowChannel?.unsubscribe()
            sourceContentSearchUseCase?.unsubscribe()
            likeCard?.unsubscribe()
            unLikeCard?.unsubscribe()
            getCard?.unsubscribe()
            getGroupSearch?.unsubscribe()
            joinLeaveGroup?.unsubscribe()
            getPathwayDetail?.unsubscribe()
            offlineContent?.unsubscribe()
            getChannelFollowers?.unsubscribe()
            getAllGroupMemberList?.unsubscribe()
            deleteGroup?.unsubscribe()
            acceptDeclineGroupInvite?.unsubscribe()
            saveRecentSearchV3.unsubscribe()
            recordSearchAnalytics.unsubscribe()
            getRecentSearch?.unsubscribe()
            clearRecentSearch?.unsubscribe()
            getGroupDetails?.unsubscribe()
            addSearchHistory?.unsubscribe()
            getCardListFromCardIds?.unsubscribe()
            initialSearchResult.unsubscribe()
            journeyPathwayAnalytics.unsubscribe()
            getUserProfiles?.unsubscribe()


        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in destroy ==>> ${e.message}")
            }
        }
    }

    // Must run before any request whose outcome should appear on screen; requests made earlier
    // still run, but their callbacks find no view.
    fun setView(view: SearchV3View) {
        this.view = view
    }

    // Fetches analytics for the card's id with limit and offset paging, the first ten entries by
    // default. card and deleteMsg ride along in the subscriber and come back unchanged to
    // showCardAnalytics. A null card sends a null id.
    fun loadJourneyAnalytics(card: Card?, deleteMsg: String?, limit: Int = 10, offset: Int = 0, isPullToRefresh: Boolean = false) {
        view?.showLoading()
        journeyPathwayAnalytics.execute(JourneyPathwayAnalyticSubscriber(card, deleteMsg), card?.id, limit, offset)
    }

    inner class JourneyPathwayAnalyticSubscriber(var card: Card?, var deleteMsg: String?) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            view?.hideLoading()
            view?.showCardAnalytics(card, contentAnalytics, deleteMsg)
        }

        /**
         * Failure only hides the spinner and logs; showCardAnalytics is not called, so the view
         * keeps what it already shows.
         */
        override fun onError(e: Throwable?) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> ${e?.message}")
        }
    }


    // The spinner appears only for the first page, offset 0, so later pages load behind the
    // visible list. With a null parameter the comparison is null == 0, which is false, so no
    // spinner is shown but the request is still sent.
    fun getOpenSmartSearch(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        if (smartSearchParameter?.offset == 0) view?.showLoading()
        openSmartSearchUseCase?.executeOpenSmartSearch(
                OpenSmartSearchSubscriber(smartSearchParameter), baseUrl, smartSearchParameter)
    }

    // A null parameter makes this a no-op. Otherwise the first-page spinner rule applies, and any
    // exception thrown while starting the request is logged and swallowed rather than passed to
    // the caller.
    fun getInternalSearchContent(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        try {
            if (isNotNull(smartSearchParameter)) {
                if (smartSearchParameter!!.offset == 0) view?.showLoading()
                internalSearchUseCase?.subscribeToInternalSearch(
                        InternalSearchContentSubscriber(), baseUrl, smartSearchParameter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getInternalSearchContentItems ==>> ${e.message}")
            }
        }
    }

    // userId is required: a null value makes !! throw a NullPointerException to the caller after
    // the spinner is already showing, since nothing here catches it.
    fun getPopularSearch(userId: Int?) {
        view?.showLoading()
        initialSearchResult.execute(PopularSearchSubscriber(), userId!!)
    }

    // The subscriber only hides the spinner and logs, so neither outcome changes what the screen
    // shows.
    fun recordSearch(searchQuery: String?, resultCount: Int) {
        recordSearchAnalytics.subscribeToSearchAnalytics(RecordSearchAnalyticsSubscriber(), searchQuery, resultCount)
    }

    // After saving, the same parameter object is handed to showSearchParameters whether the
    // returned status is true or false.
    fun saveRecentSearch(smartSearchParameter: SmartSearchParameter) {
        saveRecentSearchV3.execute(SaveRecentSearchSubscriber(smartSearchParameter), smartSearchParameter)
    }

    // No spinner is shown here, although the subscriber hides one; the result goes to
    // showRecentSearch.
    fun getRecentSearch() {
        getRecentSearch?.subscribeToRecentSearch(GetRecentSearchSubscriber())
    }

    // On a non-null response the subscriber turns swipe refresh back on; failures are only logged.
    fun clearRecentSearch() {
        clearRecentSearch?.execute(ClearRecentSearchSubscriber())
    }

    // Searches people with the given filters; as with the other searches, the spinner shows only
    // for offset 0, and exceptions while starting are logged and swallowed.
    fun getSmartSearchUser(query: String?, limit: Int, offset: Int, skipAggs: Boolean,
                           searchBy: ArrayList<String>, followers: Boolean, following: Boolean,
                           expertTopics: ArrayList<String>) {
        try {
            if (offset == 0) view?.showLoading()
            userSearchUseCase?.searchUsers(UserSearchV3Subscriber(), query, limit, offset,
                    skipAggs, searchBy, followers, following, expertTopics)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartSearchUser ==>> ${e.message}")
            }
        }
    }

    // The trailing true is a fixed argument for every channel search, not taken from any
    // parameter; the first-page spinner rule applies here too.
    fun getSmartSearchChannel(query: String?, limit: Int, offset: Int, skipAggs: Boolean,
                              isPrivate: Boolean?, collaborators: ArrayList<String>?, curators: ArrayList<String>?) {
        try {
            if (offset == 0) view?.showLoading()
            channelSearchUseCase?.execute(ChannelSearchV3Subscriber(), query, limit, offset,
                    skipAggs, isPrivate, collaborators, curators, true)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartSearchChannel ==>> ${e.message}")
            }
        }
    }

    // The literal id "0" is skipped with no request; every other value, null included, is looked
    // up and the result goes to showTeamItem.
    fun getGroupDetails(groupId: String?) {
        if (groupId != "0") getGroupDetails?.subscribeGroupDetailsByName(GroupDetailsSubscriber(), groupId, false, true)
    }

    // admins and leaders are cast to ArrayList before the call, so callers must pass ArrayList
    // instances. Any other List type throws ClassCastException, which the catch logs, and no
    // search is sent.
    fun getSmartSearchGroupList(query: String?, limit: Int, offset: Int, skipAggs: Boolean,
                                isPrivate: String?, admins: List<String>,
                                leaders: List<String>) {
        try {
            if (offset == 0) view?.showLoading()
            getGroupSearch?.execute(GetGroupListSubscriber(), query, limit, offset, skipAggs, isPrivate, admins as ArrayList<String>, leaders as ArrayList<String>)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartSearchGroupList ==>> ${e.message}")
            }
        }
    }


    // Observable.from emits each id on an io thread, and every emission starts its own loadCard
    // with a new SearchV3CardSubscriber, so each card is fetched and answered independently. Null
    // ids are skipped, and nothing is requested when getCard was not injected.
    fun getListOfCardsData(cardIds: MutableList<String>?, adapterType: AdapterType?, uid: Int) {
        try {
            Observable.from(cardIds)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Subscriber<String>() {
                    override fun onError(e1: Throwable) {
                        if (EdDataConstant.enableFlag) Timber.e("Error caught in getListOfCardsData onError ==>> ${e1.message}")
                    }

                    override fun onCompleted() {
                        //do nothing
                    }

                    // Runs on the io scheduler, so showLoading here is called from a background
                    // thread rather than the caller's.
                    override fun onNext(cardId: String?) {
                        if (isNotNull(cardId) && isNotNull(getCard)) {
                            view?.showLoading()
                            getCard?.loadCard(SearchV3CardSubscriber(adapterType), cardId, true, uid, null)
                        }
                    }
                })
        } catch (e1: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getListOfCardsData ==>> ${e1.message}")
            }
        }
    }


    // Looks up the source for the content type held in smartSearchFilter; the subscriber then
    // rewrites that same filter object in place. label must be non-null: otherwise !! throws
    // inside the try, the exception is logged and no request is sent.
    fun getSourceData(smartSearchFilterSource: List<SmartSearchFilter>,
                      smartSearchFilter: SmartSearchFilter,
                      userId: Int,
                      uid: Int,
                      label: String?) {
        try {
            view?.showLoading()
            sourceContentSearchUseCase?.execute(SourceSmartSearchSubscriber(smartSearchFilterSource,
                    smartSearchFilter, label!!), null, 1, 0, arrayListOf(smartSearchFilter.ContentType), userId, uid)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSourceData ==>> ${e.message}")
            }
        }
    }


    // Requests followers for the given channel ids, always with the fixed arguments 0 and 10.
    fun getChannelFollowers(channelsId: MutableList<Int>?) {
        try {
            view?.showLoading()
            getChannelFollowers?.executeFollowersObservable(ChannelsFollowerSubscriber(), channelsId, 0, 10)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getChannelFollowers ==>> ${e.message}")
            }
        }
    }


    // Hides the spinner on each emission, on completion and on error, so it ends up hidden whether
    // one followers object arrives or several.
    inner class ChannelsFollowerSubscriber : Subscriber<Followers>() {
        override fun onCompleted() {
            view?.hideLoading()
        }

        override fun onError(e: Throwable?) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of ChannelsFollowerSubscriber() ${e?.message}")
            }
        }

        override fun onNext(t: Followers?) {
            view?.hideLoading()
            view?.showFollowers(t)
        }
    }

    // A null payload is not passed to the view; on failure the offline sheet is closed as well, as
    // the other search subscribers do.
    inner class GetGroupListSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            view?.hideLoading()
            if (isNotNull(teamsAndIndividuals)) view?.showTeamsAndIndividuals(teamsAndIndividuals)
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) Timber.e("GetSharableGroupListSubscriber onError ==>> ${error.message}")
            view?.hideOfflineSheet()
        }
    }

    // Holds the filter being resolved plus the full filter list, so the updated filter can be
    // shown in context.
    inner class SourceSmartSearchSubscriber constructor(var filterSource: List<SmartSearchFilter>,
                                                        var smartSearchFilter: SmartSearchFilter,
                                                        var label: String) : SingleSubscriber<PremiumContent?>() {
        override fun onSuccess(premiumContent: PremiumContent?) {
            try {
                view?.hideLoading()
                // Source found: its display_name becomes both the shown content type and the
                // label, and its id becomes sourceId.
                if (isNotNull(premiumContent)) {
                    smartSearchFilter.ContentType = premiumContent?.display_name
                    smartSearchFilter.label = premiumContent?.display_name
                    smartSearchFilter.sourceId = premiumContent?.id
                    view?.showSmartSearchFilters(filterSource, smartSearchFilter)
                } else {
                    // No source: the old ContentType is copied into sourceId before ContentType is
                    // overwritten, so the order of these lines matters. For example, ContentType
                    // "a" with label "B" ends as sourceId "a", ContentType "B" and label "B".
                    smartSearchFilter.sourceId = smartSearchFilter.ContentType
                    smartSearchFilter.ContentType = label
                    smartSearchFilter.label = label
                    view?.showSmartSearchFilters(filterSource, smartSearchFilter)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in SourceSmartSearchSubscriber onSuccess ==>> ${e.message}")
            }
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in SourceSmartSearchSubscriber ==>> ${e.message}")
        }
    }

    inner class SaveRecentSearchSubscriber constructor(var searchParameter: SmartSearchParameter) : SingleSubscriber<Boolean>() {

        /**
         * The status value is ignored; any success hands the stored parameter back to the view.
         */
        override fun onSuccess(status: Boolean) {
            view?.hideLoading()
            view?.showSearchParameters(searchParameter)
        }

        /**
         * Failure only hides the spinner; showSearchParameters is not called.
         */
        override fun onError(e: Throwable) {
            view?.hideLoading()
        }
    }

    inner class GetRecentSearchSubscriber : SingleSubscriber<RecentSearchModel>() {
        override fun onSuccess(recentSearchModel: RecentSearchModel?) {
            view?.hideLoading()
            // A null model is not passed on, leaving the current recent list in place.
            if (recentSearchModel != null) view?.showRecentSearch(recentSearchModel)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            // Any failure switches the view to its empty state instead of showing an error
            // message.
            view?.showEmptyState()
        }
    }

    inner class ClearRecentSearchSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoading()
            // A null result counts as no change; only a non-null one turns swipe refresh on,
            // whatever its status says.
            if (responseResult != null) {
                view?.setSwipeRefresh(true)
            }
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("ClearRecentSearchSubscriber onError ==>> ${e.message}")
            }
        }
    }

    inner class InternalSearchContentSubscriber : SingleSubscriber<SmartSearchItem>() {
        /**
         * Shows the result, which may be null, before hiding the spinner.
         */
        override fun onSuccess(smartSearchItem: SmartSearchItem?) {
            view?.showSmartSearchItem(smartSearchItem)
            view?.hideLoading()
        }

        override fun onError(error: Throwable) {
            // On failure the offline sheet is closed as well as the spinner.
            view?.hideOfflineSheet()
            view?.hideLoading()
        }
    }

    // Keeps the search parameter so its term can be passed to CleverTapUtil.trackSearch once
    // suggestions are shown; nothing is tracked on error.
    inner class OpenSmartSearchSubscriber constructor(private val searchParameter: SmartSearchParameter?) : SingleSubscriber<SmartSearchItem?>() {
        override fun onSuccess(smartSearchItem: SmartSearchItem?) {
            view?.showSmartSearchSuggestion(smartSearchItem)
            view?.hideLoading()
            CleverTapUtil.trackSearch(searchParameter?.searchTerm)
        }

        override fun onError(error: Throwable) {
            view?.hideOfflineSheet()
            view?.hideLoading()
        }
    }

    inner class UserSearchV3Subscriber : SingleSubscriber<User>() {
        /**
         * Passes the user result to the view even when it is null.
         */
        override fun onSuccess(searchUser: User?) {
            view?.hideLoading()
            view?.showUser(searchUser)
        }

        /**
         * On failure the offline sheet is closed as well as the spinner.
         */
        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.hideOfflineSheet()
        }
    }


    inner class ChannelSearchV3Subscriber : SingleSubscriber<Channel>() {
        /**
         * Passes the channel result to the view even when it is null.
         */
        override fun onSuccess(channel: Channel?) {
            view?.hideLoading()
            view?.showChannel(channel)
        }

        /**
         * On failure the offline sheet is closed as well as the spinner.
         */
        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.hideOfflineSheet()
        }
    }

    // Builds a one-shot LikeAndBookmarkExecute that holds only the like and unlike use cases and
    // runs executeLike. apiRequestCallback goes to the builder, and this presenter's view is not
    // touched.
    fun executeLike(cardId: String?, cardType: String?, isLikeRequest: Boolean,
                    apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
            .likeCard(likeCard)
            .unLikeCard(unLikeCard)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isLikeRequest)
            .build().executeLike()
    }

    // isFollowingRequest picks follow or unfollow. The subscriber carries the same flag plus the
    // channel details, so the view can tell which action finished and for which channel.
    fun executeBigCardFollowUnFollowChannel(channel: Channel?, channelTitle: String?,
                                            channelId: Int, isFollowingRequest: Boolean,
                                            uid: Int) {
        try {
            view?.showLoading()
            if (isFollowingRequest) {
                followChannel?.subscribeFollowChannel(
                        FollowUnFollowChannelSubscriber(
                                channel, channelTitle, true, channelId), channelId, uid)
            } else {
                unFollowChannel?.subscribeUnfollow(
                        FollowUnFollowChannelSubscriber(channel,
                                channelTitle, false, channelId), channelId, uid)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in executeBigCardFollowUnFollowChannelRequest ==>> ${e.message}")
            }
        }
    }

    // Returns an unsubscribed Single for the caller to run, so nothing is sent until someone
    // subscribes. It is null when the matching use case was not injected.
    fun toggleBookmark(cardId: String?, cardType: String?, isBookmarkRequest: Boolean): Single<ResponseResult?>? {
        return if (isBookmarkRequest) {
            bookmarkCard?.buildUseCaseSingle(cardId, cardType)
        } else {
            unBookmarkCard?.buildUseCaseSingle(cardId, cardType)
        }
    }

    // Success and failure both reach showChannelFollowResult: true with the response, or false
    // with null, so the view always hears back for the toggle it started.
    inner class FollowUnFollowChannelSubscriber(private val channel: Channel?, private val channelTitle: String?,
                                                private val isFollowingRequest: Boolean, private val channelId: Int) : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoading()
            view?.showChannelFollowResult(channel, channelTitle, channelId, true, isFollowingRequest, responseResult)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) Timber.e("FollowUnFollowChannelSubscriber onError ==>> ${error?.message}")
            view?.showChannelFollowResult(channel, channelTitle, channelId, false, isFollowingRequest, null)
        }
    }

    // Returns the Single unsubscribed, with the screen type fixed to "smart_search_screen_type";
    // followUser must be injected, otherwise !! throws to the caller.
    fun followUser(userId: Int, uid: Int): Single<ResponseResult?> {
        return followUser!!.createFollowUserSingle(userId, uid, "smart_search_screen_type")
    }

    // Mirrors followUser with the same fixed screen type; unFollowUser must be injected, otherwise
    // !! throws.
    fun unfollowUser(userId: Int, uid: Int): Single<ResponseResult?> {
        return unFollowUser!!.buildUseCaseSingle(userId, uid, "smart_search_screen_type")
    }

    // screenType must be non-null because of !!. Both user use cases, the flag and
    // apiRequestCallback go to the builder, and no spinner is shown here.
    fun executeUserFollow(userId: Int, uid: Int, screenType: String?, isFollowingRequest: Boolean,
                          apiRequestCallback: ApiRequestCallback?) {
        UserFollowUnFollowExecute.Builder().userId(userId)
            .uid(uid)
            .screenType(screenType!!)
            .followUser(followUser)
            .unFollowUser(unFollowUser)
            .isFollowingRequest(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build().execute()
    }

    // isFollowingRequest is handed to the builder as its positive-action flag, with joinLeaveGroup
    // as the only use case.
    fun executeGroupFollow(groupId: Int, isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        GroupFollowUnFollowExecute.Builder()
            .groupId(groupId)
            .joinLeaveGroupUseCase(joinLeaveGroup)
            .isPositiveAction(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build()
            .execute()

    }

    // Returns the follow Single when isFollowing is true and the unfollow Single otherwise. The
    // chosen use case must be injected, otherwise !! throws.
    fun toggleChannelFollow(channelId: Int, uid: Int, isFollowing: Boolean): Single<ResponseResult> {
        return if (isFollowing) {
            followChannel!!.followChannel(channelId, uid)
        } else {
            unFollowChannel!!.unfollow(channelId, uid)
        }

    }

    // Same shape as executeUserFollow, but for channels; the builder gets both channel use cases
    // and the flag, and the presenter's spinner is not used.
    fun executeChannelFollow(channelId: Int, uid: Int, isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        ChannelFollowUnFollowExecute.Builder()
            .channelId(channelId)
            .uid(uid)
            .followChannel(followChannel)
            .unFollowChannel(unFollowChannel)
            .isFollowingRequest(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build().execute()
    }

    // Like executeLike, but the builder gets only the bookmark and unbookmark use cases and runs
    // executeBookmark.
    fun executeBookmark(cardId: String?, cardType: String?, isBookmarkRequest: Boolean,
                        apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
            .bookmarkCard(bookmarkCard)
            .unBookmarkCard(unBookmarkCard)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isBookmarkRequest)
            .build().executeBookmark()
    }

    // Loads the pathway through getCard rather than getPathwayDetail and reports to
    // pathwayCardInfoViewCallback via PathwayCardInfoSubscription. Only the spinner shown here
    // involves this presenter's view.
    fun loadPathwayDetail(pathwayId: String?, uid: Int, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
        try {
            view?.showLoading()
            getCard?.loadCard(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId, true, uid, null)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getPathwayDetail ==>> ${e.message}")
        }
    }

    // On success the view marks the card promoted with true; on failure a message built by
    // showErrorMessage is shown.
    fun executePromoteCard(card: Card) {
        try {
            view?.showLoading()
            promoteCard?.execute(PromoteCardSubscriber(card), card.id)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in executePromoteCardRequest ==>> ${e.message}")
            }
        }
    }

    // On success the view marks the card not promoted with false; on failure a message is shown.
    fun executeUnPromoteCard(card: Card) {
        try {
            view?.showLoading()
            unPromoteCard?.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in executeUnPromoteCardRequest ==>> ${e.message}")
            }
        }
    }

    // offlineContent must be injected, otherwise !! throws to the caller. The status goes to
    // callback, and the subscriber hides a spinner this method never shows.
    fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        offlineContent!!.getOfflineContentStatus(OfflineContentStatusSubscriber(callback), cardId, uid)
    }

    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoading()
            view?.updateCardState(card, true)
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onError ==>> ${e.message}")
            }
            showErrorMessage(DefaultErrorBundle((e as Exception)))
        }
    }

    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoading()
            view?.updateCardState(card, false)
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("UnPromoteCardSubscriber onError ==>> ${e.message}")
            }
            showErrorMessage(DefaultErrorBundle((e as Exception)))
        }
    }

    // isFromDatabase is passed straight to the use case; cardId and deleteMsg are kept in the
    // subscriber for deleteCardCallback.
    fun deleteCardRequest(cardId: String?, deleteMsg: String?, uid: Int, isFromDatabase: Boolean) {
        try {
            view?.showLoading()
            deleteCard?.executeDeleteCard(DeleteCardSubscriber(cardId, deleteMsg), cardId, uid, isFromDatabase)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in deleteCardRequest ==>> ${e.message}")

            }
        }
    }

    inner class DeleteCardSubscriber(var cardId: String?, var deletedMsg: String?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.hideLoading()
            // Only a status equal to "success", ignoring case, so "SUCCESS" matches too, reaches
            // deleteCardCallback. Any other status just hides the spinner and tells the view
            // nothing.
            if ("success".equals(responseResult.status, ignoreCase = true)) {
                view?.deleteCardCallback(cardId, true, deletedMsg)
            }
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onError ==>> ${e.message}")

            }
            showErrorMessage(DefaultErrorBundle((e as Exception)))
        }
    }

    // isJoinRequest is forwarded unchanged. The subscriber reports true on success or false on
    // error to updateCountState, with the group id.
    fun leaveGroup(groupId: Int, isJoinRequest: Boolean) {
        try {
            view?.showLoading()
            joinLeaveGroup?.executeJoinOrLeaveGroup(LeaveGroupSubscriber(groupId), groupId, isJoinRequest)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in leaveGroup ==>> ${e.message}")

            }
        }
    }

    inner class LeaveGroupSubscriber(var groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.hideLoading()
            view?.updateCountState(true, groupId)
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            view?.updateCountState(false, groupId)
        }
    }

    // A null item sends id 0. The item and the join flag come back to showTeamListItemState with
    // the outcome.
    fun joinGroup(teamListItem: TeamListItem?, isJoinRequest: Boolean) {
        try {
            view?.showLoading()
            joinLeaveGroup?.executeJoinOrLeaveGroup(
                    JoinLeaveGroupSubscriber(isJoinRequest, teamListItem), teamListItem?.id ?: 0, isJoinRequest)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in joinLeaveGroup ==>> ${e.message}")


            }
        }
    }

    inner class JoinLeaveGroupSubscriber(private val isJoinRequest: Boolean, private val teamListItem: TeamListItem?) : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoading()
            view?.showTeamListItemState(teamListItem, isJoinRequest, true)
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) Timber.e("JoinLeaveGroupSubscriber onError ==>> %s", e.message)
            // Shows the error text first, then reports false for the item.
            showErrorMessage(DefaultErrorBundle((e as Exception)))
            view?.showTeamListItemState(teamListItem, isJoinRequest, false)
        }
    }

    inner class OfflineContentStatusSubscriber(private val callback: ApiCallback<Int>?) : SingleSubscriber<Int>() {
        /**
         * Passes the download status through unchanged, null included.
         */
        override fun onSuccess(downloadStatus: Int?) {
            view?.hideLoading()
            callback?.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            // The callback gets null as its first argument, with the error.
            callback?.onError(null, error)
        }
    }


    // Reports the delete outcome to updateFollowStatus with the group id: true on success, false
    // on error.
    inner class DeleteGroupSubscriber(var groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.hideLoading()
            view?.updateFollowStatus(true, groupId)
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.updateFollowStatus(false, groupId)
        }
    }

    // Counts callbacks and collects non-null cards. getListOfCardsData creates one instance per
    // id, so each instance sees one callback. A non-null card gives count 1 and one card, so
    // showCardList gets a one-card list. A null card gives count 1 and size 0, so no list is
    // shown.
    inner class SearchV3CardSubscriber(var adapterType: AdapterType?) : SingleSubscriber<Card?>() {
        var count = 0
        var cards: MutableList<Card>

        init {
            cards = ArrayList()
        }

        override fun onSuccess(card: Card?) {
            view?.hideLoading()
            count++
            if (isNotNull(card)) cards.add(card!!)
            if (count == cards.size) view?.showCardList(cards)
            // Called on every success, null card included, so the view places each result
            // according to adapterType.
            view?.showCardByAdapter(card, adapterType)
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            // An error counts toward count but adds no card and shows nothing.
            count++
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in SearchV3CardSubscriber onError ==>> ${e.message}")
        }
    }

    // Keeps the requested ids so the view can match them against the returned cards. On error the
    // view still gets the ids, with a null card list.
    inner class GetCardListSubscriber(var adapterType: AdapterType?, var cardIds: MutableList<String>?) : SingleSubscriber<Insight>() {
        override fun onSuccess(insight: Insight?) {
            try {
                view?.hideLoading()
                view?.showCardResults(insight?.cardList, cardIds, adapterType)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in GetCardListSubscriber onSuccess ==>> ${e.message}")
                }
            }
        }

        override fun onError(e: Throwable) {
            try {
                view?.hideLoading()
                view?.showCardResults(null, cardIds, adapterType)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in GetCardListSubscriber onError ==>> ${e.message}")
                }
            }
        }
    }

    // Fans out one member-list request per team id on an io thread. A null id becomes 0, stream
    // errors are ignored, and no spinner is shown, although each subscriber hides one.
    fun getGroupMemberList(userId: Int, teamIds: List<Int>?, limit: Int, offset: Int, isActive: Boolean) {
        try {
            Observable.from(teamIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<Int?>() {
                        override fun onCompleted() {}
                        override fun onError(e1: Throwable) {}
                        override fun onNext(teamId: Int?) {
                            getAllGroupMemberList?.subscribeMemberList(GetGroupMemberListSubscriber(teamId
                                    ?: 0), userId, teamId ?: 0, limit, offset, isActive, "")
                        }
                    })
        } catch (e1: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getGroupMemberList ==>> ${e1.message}")
            }
        }
    }

    inner class GetGroupMemberListSubscriber(var groupId: Int) : SingleSubscriber<GroupMemberList?>() {
        override fun onSuccess(groupMemberList: GroupMemberList?) {
            if (groupMemberList != null) {
                // Stamps the requested id onto the list, so the view can tell which team a result
                // belongs to when several requests are in flight. A null list is ignored and the
                // spinner is left as it is.
                groupMemberList.groupId = groupId
                view?.hideLoading()
                view?.showGroupMembers(groupMemberList)
            }
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
        }
    }

    // Only positive ids are sent; zero or negative ids are ignored without any feedback.
    fun deleteGroup(groupId: Int) {
        if (groupId > 0) {
            try {
                view?.showLoading()
                deleteGroup?.execute(DeleteGroupSubscriber(groupId), groupId)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in deleteGroup ==>> ${e.message}")
                }
            }

        }
    }

    // When isJoinRequest is true the join path runs and isAcceptRequest is ignored; otherwise the
    // invite is accepted or declined. The Single is returned unsubscribed, and !! throws if the
    // chosen use case is missing.
    fun respondToGroupInvite(groupId: Int, isAcceptRequest: Boolean, isJoinRequest: Boolean): Single<ResponseResult> {
        return if (isJoinRequest) {
            joinLeaveGroup?.joinOrLeaveGroup(groupId, isJoinRequest)!!
        } else {
            acceptDeclineGroupInvite?.createAcceptDeclineRequest(groupId, isAcceptRequest)!!
        }
    }

    inner class GroupDetailsSubscriber : SingleSubscriber<TeamListItem?>() {
        /**
         * Passes the team item to the view even when it is null; errors only hide the spinner and
         * log.
         */
        override fun onSuccess(teamListItem: TeamListItem?) {
            view?.hideLoading()
            view?.showTeamItem(teamListItem)
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in GroupDetailsSubscriber: ${error.message}")
            }
        }
    }

    // Skipped when the use case is not injected. The query is kept in the subscriber so the view
    // can be given it afterwards.
    fun addSearchHistory(addSearchHistoryParameter: AddSearchHistoryParameter) {
        if (addSearchHistory != null) {
            val query = addSearchHistoryParameter.query
            addSearchHistory.execute(AddSmartSearchHistorySubscriber(query), addSearchHistoryParameter)
        }
    }

    // Works like getListOfCardsData, but each card goes through GetCardSubscriber to
    // showCardForQuery together with the id it was requested for, and no spinner is shown first.
    fun updateCardDetails(cardIds: MutableList<String>, uid: Int) {
        try {
            Observable.from(cardIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<String?>() {
                        override fun onError(e1: Throwable) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error caught in updateCardDetails onError ==>> ${e1.message}")
                            }
                        }

                        override fun onCompleted() {

                        }

                        override fun onNext(cardId: String?) {
                            if (isNotNull(cardId) && isNotNull(getCard)) {
                                getCard?.loadCard(GetCardSubscriber(cardId), cardId, true, uid, null)
                            }
                        }
                    })
        } catch (e1: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateCardDetails ==>> ${e1.message}")
            }
        }
    }

    inner class GetCardSubscriber(val cardId: String?) : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            view?.hideLoading()
            view?.showCardForQuery(cardId, card)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) Timber.e("Exception in GetCardSubscriber: ${error?.message}")
        }
    }

    inner class AddSmartSearchHistorySubscriber(val query: String) : SingleSubscriber<AddSearchHistoryResult>() {
        override fun onSuccess(responseResult: AddSearchHistoryResult?) {
            view?.hideLoading()
            // When the result reports success as true, the query is passed to
            // view.showErrorMessage. A null success flag makes !! throw inside this callback.
            if (isNotNull(responseResult)) {
                val success = responseResult?.success
                if (success!!) {
                    view?.showErrorMessage(query)
                }
            }
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) Timber.e("AddSmartSearchHistorySubscriber onError ==>> ${e.message}")
        }
    }

    // Null or empty lists do nothing. Otherwise the ids are copied into a new ArrayList for the
    // use case, while the original list goes to the subscriber.
    fun getCardListFromCardIds(cardIds: MutableList<String>?, adapterType: AdapterType?, userId: Int, uid: Int) {
        if (isNotNull(cardIds) && cardIds != null) {
            if (!cardIds.isEmpty()) {
                view?.showLoading()
                getCardListFromCardIds?.subscribeToCardList(GetCardListSubscriber(adapterType, cardIds), ArrayList(cardIds), userId, uid)
            }
        }
    }

    inner class UserProfilesUseCaseSubscriber : SingleSubscriber<List<User>>() {
        /**
         * Passes the author list through, null included.
         */
        override fun onSuccess(authorList: List<User>?) {
            view?.hideLoading()
            view?.showUserResults(authorList)
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            // On error the view still gets a call, with null instead of a list.
            view?.showUserResults(null)

        }
    }

    // No spinner is shown; exceptions thrown while starting the request are logged and swallowed.
    fun getUserProfiles(userIds: ArrayList<Int>) {
        try {

            getUserProfiles?.subscribeToUserProfiles(UserProfilesUseCaseSubscriber(), userIds)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getUserProfilesUseCase ==>> ${e.message}")
        }
    }


    // Result is only logged; the screen is not updated either way.
    inner class RecordSearchAnalyticsSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) Timber.d("RecordSearchAnalyticsSubscriber onSuccess ==>> ")
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            if (EdDataConstant.enableFlag) Timber.e("RecordSearchAnalyticsSubscriber onError ==>> ${e.message}")
        }
    }

    // A null list is not passed on; errors only hide the spinner.
    inner class PopularSearchSubscriber : SingleSubscriber<MutableList<String?>?>() {
        override fun onSuccess(searchList: MutableList<String?>?) {
            view?.hideLoading()
            if (searchList != null) view?.showSearchSuggestions(searchList)
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
        }
    }
}
