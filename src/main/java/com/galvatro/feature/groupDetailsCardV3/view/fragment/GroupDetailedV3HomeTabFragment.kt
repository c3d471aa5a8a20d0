/*
 * Drives the home tab of a group details screen: a vertical list of carousels, an optional
 * leaderboard, a recent-activity comment feed and a paged list of cards shared with the group. The
 * host activity supplies the user, organization and session manager in onCreate, and it must
 * implement both listener interfaces or the casts there throw. Presenters injected in
 * onActivityCreated load data and report back through the view methods such as showInsights,
 * showLeaderBoard, showComments and showCarouselTab, which fill the adapters. Card changes are
 * posted as UpdateCardEvent on EventBus, and the onEventMainThread handlers react to card, media
 * and tab events while the fragment is registered.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.LeaderBoard
import com.galvatro.domain.model.LeaderBoardItem
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.OrganizationStandardTypes
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetails.view.GroupChannelAndCardListView
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupCarouselItemAdapter
import com.galvatro.feature.groupDetailsCardV2.view.event.GroupDetailsEventV2
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter
import com.galvatro.feature.groupDetailsCardV3.GroupDetailsHomeContentSectionV3Listener
import com.galvatro.feature.groupDetailsCardV3.GroupDetailsHomeContentV3TabView
import com.galvatro.feature.groupDetailsCardV3.presenter.GroupDetailsHomeContentV3TabPresenter
import com.galvatro.feature.groupDetailsCardV3.view.GroupFeedListAdapterV3ActionListener
import com.galvatro.feature.groupDetailsCardV3.view.adapter.GroupFeedListAdapterV3
import com.galvatro.feature.groupDetailsCardV3.view.adapter.GroupLeaderBoardAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileMyContentFilterBottomSheet
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MediaPlayerManager
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.amplitude.AmplitudeConstants
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.LoadDataFragment
import com.media.controller.Media
import de.greenrobot.event.EventBus
import rx.SingleSubscriber
import rx.Single
import rx.Subscriber
import timber.log.Timber
import javax.inject.Inject

/**
 * Acts as the view for three presenters at once: GroupDetailsV2Presenter through
 * GroupChannelAndCardListView, GroupDetailsHomeContentV3TabPresenter through
 * GroupDetailsHomeContentV3TabView, and AssignmentPresenter through AssignmentView.
 * injectDependencies attaches it to all three, and onDestroy releases each one only if injection
 * got that far.
 */
class GroupDetailedV3HomeTabFragment : LoadDataFragment(), GroupChannelAndCardListView,
    GroupDetailsHomeContentV3TabView,AssignmentView {

    /**
     * Both listeners are the host activity itself, cast in onCreate. They stay null before then,
     * so any safe call on them made earlier does nothing.
     */
    private var contentListener: GroupDetailsContentFragmentListener? = null
    private var sectionListener: GroupDetailsHomeContentSectionV3Listener?=null
    /**
     * Set by newInstance or updateCarouselTabs. It stays 0 until one of them runs, and is passed
     * unchanged to every group load call and to carousel navigation.
     */
    private var groupId: Int = 0
    private var carouselAdapter: GroupCarouselItemAdapter? = null
    private var unbinder: Unbinder? = null
    /**
     * When true, onActivityCreated renders the tabs given to newInstance right away. When false,
     * the carousels appear only after updateCarouselTabs is called.
     */
    private var fromPagerAdapter = false
    var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService?=null
    /**
     * The activity captured in onCreate. Most navigation, adapter construction and feature checks
     * use it, so it must not be read before onCreate.
     */
    var hostContext: Context? = null
    /**
     * Given only through newInstance. isTeamMember reads it, and both view-all links hand it back
     * to the host unchanged.
     */
    private var teamListItem: TeamListItem? = null

    /**
     * Called from onCreateView after ButterKnife binding, so mGroupContentRV already exists. The
     * adapter is built only when the fragment has a context; otherwise carouselAdapter stays null
     * and every later carouselAdapter?. call does nothing. user and organization are captured
     * here, so onCreate must already have set them.
     */
    private fun setupCarouselList() {
        val linearLayoutManager = WrapContentLinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, false
        )
        mGroupContentRV.layoutManager = linearLayoutManager
        carouselAdapter = context?.let {
            GroupCarouselItemAdapter(
                it,
                "group_details_screen_type",
                user,
                organization
            )
        }
        carouselAdapter?.setMiniCardListener(miniCardListener)
        carouselAdapter?.setCarouselItemListener(mGroupCarouselItemAdapterListener)
        mGroupContentRV.adapter = carouselAdapter
    }
    /**
     * Routes a carousel header tap. A positive carouselId marks a custom carousel: a Channels one
     * opens through the host with the id as a string, and any other type opens the insights screen
     * keyed by that id. A carouselId of 0 or less marks a built-in carousel, picked by
     * carouselType ignoring case; types other than Channels, Featured, Assigned and Shared do
     * nothing.
     */
    private val mGroupCarouselItemAdapterListener = object :
        GroupCarouselItemAdapter.GroupCarouselItemAdapterListener {
        override fun onCarouselItemClick(carouselItem: HorizontalCarouselItem) {
            if (carouselItem.carouselId > 0) {
                if ("Channels".equals(carouselItem.carouselType, true)) {
                    contentListener?.openCarousel(groupId,carouselItem.label,
                        carouselItem.carouselId.toString())
                } else {
                    BaseNavigator.navigateToInsights(
                        context,
                        false,
                        carouselItem.carouselId.toString(),
                        carouselItem.label,
                        "group_details_screen_type",
                        "carouselcard",
                        user?.id ?: 0,
                        null,
                        false
                    )
                }
            } else {
                if ("Channels".equals(carouselItem.carouselType, true)) {
                    // Prefers the renamed tab title when one is set. For example, label "Channels"
                    // with newTabNameForPicasso "Sources" opens the screen titled "Sources", while
                    // a null or empty new name falls back to "Channels". No carousel id is passed
                    // here.
                    val screenLabel =
                        if (isNotNullOrEmpty(carouselItem.newTabNameForPicasso)) carouselItem.newTabNameForPicasso else carouselItem.label
                    contentListener?.openCarousel(groupId, screenLabel, null)
                } else if ("Featured".equals(
                        carouselItem.carouselType,
                        true
                    )
                ) {
                    // The featured screen is keyed by the group id rather than a carousel id, and
                    // the carousel label fills both the title and the source argument.
                    BaseNavigator.navigateToInsights(
                        context,
                        false,
                        groupId.toString(),
                        carouselItem.label,
                        "group_details_screen_type",
                        carouselItem.label,
                        user?.id ?: 0,
                        null,
                        false
                    )
                } else if ("Assigned".equals(
                        carouselItem.carouselType,
                        true
                    )
                ) {
                    // Assigned and Shared both open the host's assigned-cards screen for this
                    // group; they differ only in the "assigned" or "shared" type string.
                    contentListener?.openAssignedCards(
                        "group_details_screen_type",
                        "assigned",
                        groupId
                    )
                } else if ("Shared".equals(
                        carouselItem.carouselType,
                        true
                    )
                ) {
                    contentListener?.openAssignedCards(
                        "group_details_screen_type",
                        "shared",
                        groupId
                    )
                }
            }
        }

    }
    /**
     * Callbacks for the mini cards inside the carousels, attached in setupCarouselList. Most
     * delegate to GroupDetailsV2Presenter or PresentationUtility, using the current user's id or
     * uid and falling back to 0 when user is null.
     */
    private val miniCardListener = object : MiniCardListener {

        override fun showMessage(errorMessage: String?) {
            showInfoMessage(errorMessage)
        }


        override fun showUserPopup(
            view: View?,
            context: Context?,
            user: User?,
            cardId: String?
        ) {
            // Nothing happens when the host gave no session manager. Otherwise a fresh
            // UserOnClickListener is built for the tapped user and fired at once with the tapped
            // view.
            sessionManager?.let { service->
                createUserOnClickListener(
                    context,
                    service,
                    user,
                    cardId
                )
                    .onClick(view)
            }
        }

        // Opens the tapped item. Ordinary cards are logged as viewed with Amplitude under the
        // group details screen and then opened through CardNavigator. Items whose type is Channel
        // or SearchChannel, in any case, are converted to a Channel; it opens only when following
        // is allowed, and otherwise a coming-soon message is shown.
        override fun removeCard(card: Card?) {
            if (!"SearchChannel".equals(card?.type, ignoreCase = true)
                && !"Channel".equals(card?.type, ignoreCase = true)
            ) {
                AmplitudeUtil.trackCardViewedEvent(
                    card,
                    user,
                    AmplitudeConstants.AmplitudeScreenType.GroupDetails.destinationName
                )
                CardNavigator.openCardNavigation(context, card, "", user, null, sessionManager)
            } else {
                val channel = ChannelEntityDataMapper.toChannelFromCard(card)
                if (channel.allowFollow) {
                    CardNavigator.navigateToChannel(context, channel, "group_details_screen_type", user)
                } else {
                    showInfoMessage(mComingSoonLabel)
                }
            }
        }

        // Needs both a channel and a signed-in user; the presenter reports the outcome through
        // apiRequestCallback. If either is null the request is dropped and the callback is never
        // called.
        override fun followChannel(
            channel: Channel?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?
        ) {
            channel?.let {
                user?.let { me ->
                    mGroupDetailsV2Presenter.followOrUnfollowChannel(
                        it.id, me.uid, isFollowRequest, apiRequestCallback
                    )
                }
            }
        }

        override fun followUser(user: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            /** no need to implement as of now */
        }

        override fun followTeam(teamListItem: TeamListItem?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            /** no need to implement as of now */
        }

        // Treats the card as a channel and returns the presenter's Single, so the caller
        // subscribes and handles the result. The follow flag chooses between the follow and
        // unfollow request; user id 0 is sent when there is no user.
        override fun requestFollowCard(card: Card?, isFollowRequest: Boolean): Single<ResponseResult>? {
            val channel = ChannelEntityDataMapper.toChannelFromCard(card)
            return if (isFollowRequest) {
                mGroupDetailsV2Presenter.requestFollowChannel(channel.id, user?.id ?: 0)
            } else {
                mGroupDetailsV2Presenter.requestUnfollowChannel(channel.id, user?.id ?: 0)
            }
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            /** no need to implement as of now */
        }

        override fun likeCard(
            card: Card?,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            card?.let {
                mGroupDetailsV2Presenter.executeLike(it.id, "Card", isLikeRequest, apiRequestCallback)
            }
        }

        // The position is not used; the card's progress is refreshed through updateCardInCache,
        // the same path onCardSelected takes.
        override fun updateCardProgress(card: Card?, position: Int) {
            updateCardInCache(card)
        }

        override fun joinTeam(teamListItem: TeamListItem?, isJoinRequest: Boolean) {
            TODO("not implemented")
        }

        // Asks the host to reset its toolbar state.
        override fun hideCardMenu() {
            contentListener?.clearToolbarState()
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCache(card)
        }

        // Returns PresentationUtility's download-status Single for this card and the user's uid;
        // the caller subscribes to it.
        override fun requestCardCount(card: Card?): Single<Int>? {
            return PresentationUtility.getCardDownloadStatus(context, user?.uid ?: 0, card?.id)
        }

        // This listener keeps no current card, so callers always get null.
        override fun getCurrentCard(): Card? {
            return null
        }

        // Returns the audio file path PresentationUtility resolves for this card and user.
        override fun getCardType(card: Card?): String {
            return PresentationUtility.getAudioFilePath(
                context, user?.uid ?: 0, card
            )
        }

        override fun fetchCardStatus(
            cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?
        ) {
            // The presenter reports the status through apiCallback rather than a return value.
            mGroupDetailsV2Presenter.fetchOfflineContentStatus(cardId, uid, apiCallback)
        }

        // Logs card impressions for the given ids through the analytics service.
        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        // Opens the card action bottom sheet for the card.
        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            this@GroupDetailedV3HomeTabFragment.showCardBottomSheet(card, screenType, cardViewType)
        }


    }



    /**
     * Builds the listener that shows a user popup. It receives both the tapped user and this
     * fragment's own user, with the group details screen type. The cardId parameter is accepted
     * for the callers' signatures.
     */
    private fun createUserOnClickListener(
        context: Context?, sessionManager: SessionManagerService?, user: User?, cardId: String?
    ): UserOnClickListener {
        return UserOnClickListener(
            context, sessionManager, user, this.user, "group_details_screen_type"
        )
    }

    /**
     * The presenters and services are filled by injectDependencies in onActivityCreated. Reading
     * them earlier throws UninitializedPropertyAccessException, which is why onDestroy checks
     * isInitialized before using them.
     */
    @Inject
    lateinit var mGroupDetailsV2Presenter: GroupDetailsV2Presenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mGroupDetailsHomeContentV3TabPresenter: GroupDetailsHomeContentV3TabPresenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * The view fields are bound by ButterKnife in onCreateView and unbound in onDestroyView. Being
     * lateinit, they may only be used between those two points.
     */
    @BindView(R.id.group_content_RV)
    lateinit var mGroupContentRV: RecyclerView

    /**
     * JvmField exposes a plain int field, which ButterKnife's generated binder writes the resolved
     * colour into.
     */
    @JvmField
    @BindColor(R.color.default_background)
    var mBackgroundColor: Int = 0

    @BindView(R.id.layout_groupDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    /**
     * The big-card list of cards shared with the group, configured in setUpUserContentViews; it
     * also handles inline media playback.
     */
    @BindView(R.id.rv_myContentTab_cardTypeList)
    lateinit var mContentListRV: CustomBigCardRecyclerView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindView(R.id.cl_myContentTab_cardTypeFilterContainer)
    lateinit var mContentTypeContainer: ConstraintLayout

    @BindView(R.id.recyclerView_homeTabV2_leaderBoard)
    lateinit var mLeaderBoardRecyclerView: RecyclerView

    /**
     * Shown by setupLeaderBoard and hidden in onActivityCreated when the user or organization does
     * not allow the leaderboard.
     */
    @BindView(R.id.leader_board_container)
    lateinit var mLeaderBoardContainer: ConstraintLayout

    @BindView(R.id.profile_image)
    lateinit var mProfileImage: AppCompatImageView

    @BindView(R.id.user_rank_index)
    lateinit var mIndex: AppCompatTextView

    @BindView(R.id.current_user_bg)
    lateinit var mCurrentUserBG: ConstraintLayout

    /**
     * The pinned row describing the signed-in user's own leaderboard standing;
     * updateCurrentUserCard fills or hides it.
     */
    @BindView(R.id.current_user_layout)
    lateinit var mCurrentUserLayout: RelativeLayout

    @BindView(R.id.user_score_textview)
    lateinit var mSmartBitesScoreTV: AppCompatTextView

    @BindView(R.id.user_job_textview)
    lateinit var mJobLable: AppCompatTextView

    @BindView(R.id.user_name_textview)
    lateinit var mName: AppCompatTextView

    @BindView(R.id.appCompatTextView_homeTabV2_leaderBoardViewAll)
    lateinit var mLeaderBoardViewAll: AppCompatTextView

    @BindView(R.id.recent_team_activity_container)
    lateinit var mRecentTeamActivityContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_homeTabV2_recentTeamActivityViewAll)
    lateinit var mRecentTeamActivityViewAll: AppCompatTextView

    @BindView(R.id.recyclerView_homeTabV2_recentTeamActivity)
    lateinit var mFeedListRv: RecyclerView

    /**
     * Localized strings read by ButterKnife at bind time, used for empty states, toasts, dialog
     * text and the NA label.
     */
    @BindString(R.string.courseware_empty_msg)
    lateinit var mEmptyView: String

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.delete_smart_card_insight_successful_message)
    lateinit var mDeleteSmartCardMsg: String
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String
    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String
    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String
    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String
    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String
    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String
    @BindString(R.string.screen_label_all)
    lateinit var mViewAll: String
    @BindString(R.string.na_label)
    lateinit var mStringNaLabel: String
    /**
     * filterType is compared with these three strings ignoring case to derive the leaderboard
     * request; onActivityCreated sets it to the all-time string.
     */
    @BindString(R.string.leaderboard_filtertype_alltime)
    lateinit var mFilterTypeAllTime: String
    @BindString(R.string.leaderboard_filtertype_month)
    lateinit var mFilterTypeMonth: String
    @BindString(R.string.leaderboard_filtertype_week)
    lateinit var mFilterTypeWeek: String

    /**
     * Created in setupFeedList with an empty list; showComments fills it.
     */
    private var feedListAdapter: GroupFeedListAdapterV3? = null

    /**
     * Updated by setUserVisibleHint. It gates video resume in onStart, media release in onPause
     * and release on TabUnSelectedEvent.
     */
    private var visibleToUser: Boolean = false

    /**
     * Callbacks from the recent team activity list. The comment callbacks are intentionally empty;
     * the others open cards, users or organization links.
     */
    private val feedActionListener = object : GroupFeedListAdapterV3ActionListener {

        override fun openOrganization(organizationId: Int, url: String?) {
            PresentationUtility.redirectLink(
                hostContext, url, null, organizationId
            )
        }

        override fun onCommentItemClicked(itemPosition: Int, commentId: Int) {
            /* no implementation required */
        }

        override fun onCommentClicked(comment: Comment?) {
            /* no implementation required */
        }

        override fun onCommentAction(comment: Comment?, commentId: Int) {
            /* no implementation required */
        }

        // These properties are read on each access, so the adapter always sees the fragment's
        // current user and organization. The session manager comes from the section listener
        // rather than the fragment field.
        override val currentUser: User?
            get() = user

        override val organization: Organization?
            get() = this@GroupDetailedV3HomeTabFragment.organization

        override val card: Card?
            get() = null

        override val sessionManager: SessionManagerService?
            get() = sectionListener?.getSessionManager()

        override fun openCard(cardId: Int, type: String?) {
            // The presenter loads the card detail; uid 0 is sent when no user is set.
            mGroupDetailsHomeContentV3TabPresenter.loadCardDetail(cardId, type, user?.uid ?: 0)
        }

        override fun onUserClicked(user: User?) {
            // isSameUser decides whether the profile opens as the viewer's own; user id 0 is used
            // when the tapped user is null.
            openUserProfile(
                hostContext,
                user?.id ?: 0,
                EdDataUtility.isSameUser(this@GroupDetailedV3HomeTabFragment.user, user),
                "group_details_screen_type"
            )
        }

        override fun refreshFeed() {
            refreshContent()
        }

        override fun sendLikeRequest(
            commentId: String?,
            cardType: String?,
            isLikeRequest: Boolean
        ): Single<ResponseResult?>? {
            // Returns the presenter's Single for the comment id and card type; the adapter
            // subscribes to it.
            return mGroupDetailsHomeContentV3TabPresenter.getLikeStatus(commentId, cardType)
        }

        override fun showMessage(message: String?) {
            showInfoMessage(message)
        }

    }

    /**
     * Registered in onStart with priority 10 and unregistered in onDestroy. Under greenrobot
     * EventBus, the onEventMainThread methods below are its handlers and run on the main thread.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Number of shared cards received so far and the offset for the next page. A value of 0 means
     * the next page replaces the list in showInsights, and showComments also clears old comments
     * at 0. The filter sheet resets it to 0.
     */
    private var loadedCount: Int = 0
    /**
     * Offset for leaderboard requests. Below 1 it marks a first page: the presenter is told so,
     * the adapter is cleared and the current-user row is refreshed.
     */
    private var leaderBoardOffset: Int = 0
    /**
     * Passed as-is to loadGroupCards as the force-reload flag.
     */
    private var isForceReload = false
    private var bigCardAdapter: BigCardAdapter? = null
    // The card action sheet currently shown, if any
    private var bottomSheetDialog: CustomBottomSheetDialog? = null
    /**
     * True only when the last page came back full. With pageSize 15, a page of 15 sets it and a
     * page of 9 clears it; an empty page also clears it.
     */
    private var hasMoreCards: Boolean = false

    /**
     * Page size for shared cards and featured cards; also the threshold for hasMoreCards.
     */
    private val pageSize = 15
    /**
     * Number of leaderboard rows asked for per request.
     */
    private val leaderBoardLimit = 5

    private var filterType: String? = null
    private var leaderBoardAdapter: GroupLeaderBoardAdapter? = null

    private var selectedLeaderBoardItem: LeaderBoardItem? = null
    /**
     * The filtered tab list from newInstance or updateCarouselTabs. renderCarousels shows the
     * empty state when it is null or empty.
     */
    private var carouselTabs: List<GroupCarouselsTab>? = ArrayList()
    private var filterTypes: MutableList<String> = ArrayList()

    /**
     * The all-time filter gives null, meaning no range. The week filter gives
     * DateTimeUtil.getLastWeekDate. Anything else, including a null filterType, falls back to the
     * previous-month date.
     */
    private val leaderBoardDateRange: String?
        get() = if (filterType.equals(mFilterTypeAllTime, ignoreCase = true)) {
            null
        } else if (filterType.equals(mFilterTypeWeek, ignoreCase = true)) {
            DateTimeUtil.getLastWeekDate()
        } else {
            DateTimeUtil.getPreviousMonthDate()
        }

    fun refreshContent() {}

    /**
     * Stops and pauses the shared list's media. The isInitialized check lets this run before views
     * are bound, for example when setUserVisibleHint(false) arrives first.
     */
    private fun releaseContentList() {
        if (this::mContentListRV.isInitialized) {
            mContentListRV.stopPlayback()
            mContentListRV.pauseMedia()
        }
    }

    private fun setRecyclerViewScrollListener() {
        mLeaderBoardRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }

    private val leaderBoardListener = object : GroupLeaderBoardAdapter.LeaderBoardAdapterListener {
        override fun onLoadMore() {
            isNotNull(leaderBoardAdapter)
        }

        override fun getSessionManagerService(): SessionManagerService? {
           return sessionManager
        }

        override fun getCurrentUser(): User? = user
    }


    /**
     * Requests one leaderboard page for this group only. With the all-time filter the presenter
     * gets type "all_time", no date range and no start date; otherwise a null type, a week or
     * month range and today's date as MM/dd/yyyy. leaderBoardOffset below 1 flags the first page.
     * The API version is "v3" when the isLeaderBoardV3Version feature is on for the organization,
     * else "v2". Exceptions thrown while building the call are only logged.
     */
    private fun loadLeaderBoard() {
        try {
            val uid = user?.uid ?: 0
            val groupIds = ArrayList<String>()
            groupIds.add(groupId.toString())
            mGroupDetailsHomeContentV3TabPresenter.loadLeaderBoard(
                allTimeFilterType,
                leaderBoardDateRange,
                formattedStartDate,
                groupIds,
                leaderBoardOffset < 1,
                TeamListItem.ORDER_ATTR,
                leaderBoardLimit,
                leaderBoardOffset,
                uid,
                true,
                if (PresentationUtility.isFeatureEnabled(hostContext, "isLeaderBoardV3Version", organization?.id ?: 0)) "v3" else "v2"
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while get loadLeaderBoard API ==>> %s", e.message)
            }
        }
    }

    /**
     * "all_time" only for the all-time filter, otherwise null.
     */
    private val allTimeFilterType: String?
        get() = if (filterType.equals(mFilterTypeAllTime, ignoreCase = true)) {
            "all_time"
        } else null

    /**
     * Null for all time, otherwise today's date formatted as month, day and four-digit year with
     * slashes.
     */
    private val formattedStartDate: String?
        get() = if (filterType.equals(mFilterTypeAllTime, ignoreCase = true)) {
            null
        } else DateTimeUtil.formatNow("MM/dd/yyyy")

    /**
     * Requests the next page of cards shared with the group, starting at loadedCount and 15 at a
     * time. Multilingual content is flagged from the user's organization feature. Page size and
     * offset match the bookkeeping in showInsights, which adds each page's size to loadedCount.
     */
    private fun loadSharedCards() {
        mGroupDetailsHomeContentV3TabPresenter.loadGroupCards(
            groupId,
            "shared",
            pageSize,
            loadedCount,
            PresentationUtility.isFeatureEnabled(context, "multilingualContent",user?.organizationId ?: 0),
            isForceReload
        )
    }

    private fun loadRecentTeamActivity() {
        mGroupDetailsHomeContentV3TabPresenter.loadGroupFeed(
            groupId,
            5,
            loadedCount,
            true,
            user?.id ?: 0,
            user?.uid ?: 0,
            organization?.teamActivityModel != null && organization?.teamActivityModel!!.getOnlyConversation()
        )
    }


    /**
     * The adapter starts with an empty list; showComments adds to it.
     */
    private fun setupFeedList() {
        val linearLayoutManager = WrapContentLinearLayoutManager(
            hostContext
        )
        mFeedListRv.layoutManager = linearLayoutManager

        feedListAdapter = GroupFeedListAdapterV3(
            activity, mFeedListRv, ArrayList(), "group_details_screen_type"
        )
        feedListAdapter?.setActionListener(feedActionListener)
        mFeedListRv.adapter = feedListAdapter
    }

    /**
     * Hides the carousel list and shows the empty container with the default background and the
     * courseware empty message.
     */
    override fun showEmptyState() {
        mEmptyViewContainer.setBackgroundColor(mBackgroundColor)
        mGroupContentRV.visibility = View.GONE
        mEmptyViewContainer.visibility = View.VISIBLE
        mEmptyViewMessage.text = mEmptyView
    }

    /**
     * Only tabs whose defaultLabel is Featured, ignoring case, become carousel items here. Each
     * one is added as a loading placeholder and triggers a featured-card load; showCarouselCard
     * later builds the loaded Featured item. Other tabs are skipped. A null or empty tab list
     * shows the empty state.
     */
    private fun renderCarousels() {
        // Copies the field into a local val so the null check smart-casts.
        val carouselTabs = carouselTabs
        if (carouselTabs == null) {
            showEmptyState()
        } else if (isNotEmpty(carouselTabs)) {
            val carouselItems = ArrayList<HorizontalCarouselItem>()
            for (carouselTab in carouselTabs) {
                if ("Featured".equals(carouselTab.defaultLabel, ignoreCase = true)) {
                    addCarouselItem(carouselItems, carouselTab)
                    mGroupDetailsV2Presenter.loadFeaturedCards(groupId, "Team", pageSize, loadedCount)
                }
                carouselAdapter?.replaceCarouselItems(carouselItems)
            }

        } else {
            showEmptyState()
        }
    }

    /**
     * Builds a placeholder with isLoading true. carouselType is the tab's own type only for custom
     * carousels and otherwise its default label, so built-in tabs are told apart by label in the
     * click listener.
     */
    private fun addCarouselItem(
        collectionList: MutableList<HorizontalCarouselItem>, groupCarouselsTab: GroupCarouselsTab
    ) {
        val horizontalCarouselItem = HorizontalCarouselItem()
        horizontalCarouselItem.isLoading = true
        horizontalCarouselItem.label = groupCarouselsTab.defaultLabel
        val carouselType = horizontalCarouselItem.label
        horizontalCarouselItem.carouselType =
            if (groupCarouselsTab.customCarousel) groupCarouselsTab.type else carouselType
        horizontalCarouselItem.carouselId = groupCarouselsTab.id
        horizontalCarouselItem.newTabNameForPicasso = groupCarouselsTab.newTabNameForPicasso
        collectionList.add(horizontalCarouselItem)

    }

    /**
     * Wraps the tab, with its total usually filled in by the caller, in a GroupDetailsEventV2
     * posted on the default EventBus.
     */
    private fun postCarouselEvent(groupCarouselsTab: GroupCarouselsTab?) {
        val event = GroupDetailsEventV2()
        event.setCarouselTab(groupCarouselsTab)
        EventBus.getDefault().post(event)
    }

    /**
     * Sets type "Channel" on every card in place and returns the same list. The mini-card
     * removeCard then takes its channel branch for these cards.
     */
    private fun markCardsAsChannel(cards: MutableList<Card>): MutableList<Card> {
        var cardIndex = -1
        for (card in cards) {
            cardIndex++
            card.type = "Channel"
            cards[cardIndex] = card
        }
        return cards
    }

    /**
     * Appends one page of shared cards. On the first page, with loadedCount 0, existing cards are
     * cleared, and the loading row is always removed. A non-empty page advances loadedCount and
     * keeps paging while pages are full: with 30 loaded, a page of 15 moves it to 45 and keeps
     * hasMoreCards true, while a page of 7 moves it to 37 and stops. Card URLs are resolved before
     * adding. A null insight changes nothing.
     */
    override fun showInsights(insight: Insight?) {
        try {
            if (insight != null) {
                if (loadedCount == 0) {
                    bigCardAdapter?.clearCards()
                }
                bigCardAdapter?.removeProgressItem()
                if (isNotEmpty(insight.cardList)) {
                    bigCardAdapter?.resetLoadMoreRequested()
                    loadedCount += insight.cardList!!.size
                    hasMoreCards = insight.cardList!!.size >= pageSize
                    val fileStackUrlUpdatedList =
                        PresentationUtility.resolveCardList(hostContext, insight.cardList, user)
                    bigCardAdapter?.addCards(fileStackUrlUpdatedList)
                    if (isNotNull(insight.cardList) && isNotEmpty(insight.cardList)) {
                        mContentListRV.setCardList(fileStackUrlUpdatedList)
                    }
                } else {
                    hasMoreCards = false
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("exception caught in onSuccessMyContentData ==>> %s", e.message)
            }
        }
    }

    /**
     * With offset 0 the adapter is cleared first. finishLoading is called when the page had at
     * least leaderBoardLimit users, for example 5 or more, then the progress row is removed and
     * any users appended. For offsets below 1 the pinned current-user row is refreshed from the
     * response.
     */
    override fun showLeaderBoard(leaderBoardCollection: LeaderBoard?) {
        try {
            if (isNotNull(leaderBoardAdapter) && leaderBoardOffset == 0) {
                leaderBoardAdapter?.clearItems()
            }
            if (isNotNull(leaderBoardCollection) && isNotNull(leaderBoardAdapter) && leaderBoardCollection != null) {
                if (leaderBoardCollection.users.size >= leaderBoardLimit) {
                    leaderBoardAdapter?.finishLoading()
                }
                leaderBoardAdapter?.removeProgressItem()
                if (isNotNull(leaderBoardCollection.users) && leaderBoardCollection.users.size > 0) {
                    leaderBoardAdapter?.appendItems(leaderBoardCollection.users)
                }
            }
            if (leaderBoardOffset < 1) {
                if (isNotNull(leaderBoardCollection)) {
                    updateCurrentUserCard(leaderBoardCollection?.currentUser)
                }

            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while updating UI ==>> %s", e.message)
            }
        }
    }

    /**
     * Clears the leaderboard's progress row and loading flag; errors are only logged.
     */
    override fun hideLoading() {
        try {
            leaderBoardAdapter?.removeProgressItem()
            leaderBoardAdapter?.finishLoading()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating UI on Failure ==>> %s", e.message)
            }
        }
    }

    /**
     * Shows the recent activity section only when a non-empty list arrives and the adapter exists;
     * otherwise the section is hidden. Existing comments are cleared when loadedCount is 0, so
     * later pages are appended.
     */
    override fun showComments(commentsCollection: List<Comment>?) {
        if (isNotNull(feedListAdapter) && isNotNull(commentsCollection) && isNotEmpty(commentsCollection)) {
            mRecentTeamActivityContainer.visibility = View.VISIBLE
            if (loadedCount == 0) {
                feedListAdapter?.clearComments()
            }
            feedListAdapter?.addComments(commentsCollection as MutableList<Comment>)


        } else {
            mRecentTeamActivityContainer.visibility = View.GONE
        }
    }

    /**
     * Fills the pinned current-user row, and hides it when the item or its user is null. Score and
     * rank above 0 are shown as numbers, otherwise the NA label; for example a score of 0 shows
     * NA. The job title falls back to NA when it has no text, and the name to firstName when name
     * is null.
     */
    fun updateCurrentUserCard(currentUser: LeaderBoardItem?) {
        if (isNotNull(currentUser)) {
            if (isNotNull(currentUser!!.user)) {

                if (currentUser.smartbitesScore > 0) {
                    mSmartBitesScoreTV.text = currentUser.smartbitesScore.toString()
                } else {
                    mSmartBitesScoreTV.text = mStringNaLabel
                }
                if (PresentationUtility.hasText(currentUser.user?.jobTitle)) {
                    mJobLable.text = currentUser.user?.jobTitle
                } else {
                    mJobLable.text = mStringNaLabel
                }
                ImageUtil.getInstance().loadImage(
                    activity,
                    ImageUtil.getUserAvatarUrl(currentUser.user),
                    mProfileImage,
                    true,
                    user
                )
                mName.text = if (isNotNull(currentUser.user?.name)
                ) currentUser.user?.name else currentUser.user?.firstName

                if ((currentUser.user?.orderByScore ?: 0) > 0) {
                    mIndex.visibility = View.VISIBLE
                    mIndex.text = currentUser.user?.orderByScore.toString()
                } else {
                    mIndex.visibility = View.VISIBLE
                    mIndex.text = mStringNaLabel
                }

                return
            }
        }
        mCurrentUserLayout.visibility = View.GONE
    }

    // Hides the pinned current-user row when that user already appears further down the visible list
    private fun updateCurrentUserLayoutVisibility(leaderBoardCollection: LeaderBoard) {
        if (isNotNull(leaderBoardAdapter)) {
            val layoutManager = mLeaderBoardRecyclerView.layoutManager as LinearLayoutManager?
            if (isNotNull(layoutManager)) {
                val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition()
                val users = leaderBoardCollection.users
                var isCurrentUserListed = false
                if (users != null && lastVisiblePosition != null) {
                    var position = 0
                    for (item in users.subList(0, if (lastVisiblePosition > 0) lastVisiblePosition else users.size)) {
                        if (isNotNull(item.user) && isNotNull(leaderBoardCollection.currentUser)
                            && isNotNull(leaderBoardCollection.currentUser?.user)
                            && item.user?.id == leaderBoardCollection.currentUser?.user?.id && position > 3
                        ) {
                            isCurrentUserListed = true
                            break
                        }
                        position++
                    }
                }
                mCurrentUserLayout.visibility =
                    if (isCurrentUserListed || !isTeamMember()) View.GONE else View.VISIBLE
            }
        }
    }

    // True when the user belongs to the team or the team is the "all" team
    private fun isTeamMember(): Boolean {
        // A missing team counts as not a member.
        if (!isNotNull(teamListItem)) {
            return false
        }
        val team = teamListItem
        if (team?.isMember != true && team?.isTeamSubAdmin != true && team?.isTeamAdmin != true
            && !mViewAll.equals(teamListItem?.name, ignoreCase = true)
        ) {
            return false
        }
        return true
    }

    /**
     * Builds the loaded Channels carousel item. The renamed title is copied from the first tab
     * whose defaultLabel is Channels and whose new name is set. Channels are converted to cards; a
     * null model gives an empty list and total 0. A GroupDetailsEventV2 carrying the server total
     * is posted even when channels is null, with the total left at its default then. Errors are
     * only logged.
     */
    override fun showChannels(channels: ChannelInnerModel?) {
        try {
            val horizontalCarouselItem = HorizontalCarouselItem()
            horizontalCarouselItem.isLoading = false
            horizontalCarouselItem.carouselType = "Channels"
            horizontalCarouselItem.label = "Channels"
            carouselTabs?.let {
                val matchingTab = it.firstOrNull { carouselTab ->
                    horizontalCarouselItem.label.equals(
                        carouselTab.defaultLabel,
                        ignoreCase = true
                    ) && isNotNullOrEmpty(carouselTab.newTabNameForPicasso)
                }
                matchingTab?.let {
                    horizontalCarouselItem.newTabNameForPicasso = matchingTab.newTabNameForPicasso
                }
            }
            if (channels != null) {
                if (isNotNull(channels.channels)) {
                    horizontalCarouselItem.cardList =
                        CardEntityDataMapper.mapChannelsToCards(channels.channels)
                }
                horizontalCarouselItem.total = channels.total
            } else {
                horizontalCarouselItem.cardList = ArrayList()
                horizontalCarouselItem.total = 0
            }
            carouselAdapter?.updateCarouselItem(horizontalCarouselItem)
            val carouselTab = GroupCarouselsTab()
            carouselTab.defaultLabel = "Channels"
            if (channels != null) {
                carouselTab.total = channels.total
            }
            postCarouselEvent(carouselTab)
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderGroupChannelList ==>> " + e.message)
            }
        }

    }

    /**
     * Builds the loaded Featured carousel item; a null model or null card list gives an empty list
     * and total 0. Unlike showChannels, the posted event carries the size of the returned page
     * rather than the server total, and it is posted only when at least one card came back.
     */
    override fun showCarouselCard(cardList: CardInnerModel?, carouselsLabel: String?) {
        try {
            val carouselTab = GroupCarouselsTab()
            val carouselItem = HorizontalCarouselItem()
            carouselItem.isLoading = false
            carouselItem.carouselType = "Featured"
            carouselItem.label = "Featured"
            if (cardList != null) {
                val cards = cardList.cards
                if (cards != null) {
                    carouselItem.cardList = cards
                    carouselItem.total = cardList.total
                } else {
                    carouselItem.cardList = ArrayList()
                    carouselItem.total = 0
                }
            } else {
                carouselItem.cardList = ArrayList()
                carouselItem.total = 0
            }
            carouselAdapter?.updateCarouselItem(carouselItem)
            carouselTab.defaultLabel = "Featured"
            if (cardList != null) {
                val cards = cardList.cards
                if (cards != null && cards.size > 0) {
                    carouselTab.total = cards.size
                    postCarouselEvent(carouselTab)
                }
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderFeaturedCardList ==>> " + e.message)
            }
        }
    }

    /**
     * Opens the loaded card through the host section listener with the given type. A null card or
     * a missing listener shows the not-found message instead.
     */
    override fun onCardAction(card: Card?, type: String?) {
        var isCardOpened = false
        if (card != null) {
            val listener = sectionListener
            if (listener != null) {
                listener.openCard(card, type)
                isCardOpened = true
            }
        }
        if (!isCardOpened) {
            showInfoMessage(mExceptionMessageNotFound)
        }
    }

    override fun showError(errorMessage: String?) {
        showInfoMessage(errorMessage)
    }

    private fun showInfoMessage(message: String?) = showMessage(message)

    /**
     * Tracks tab visibility inside a pager. Becoming visible resumes the visible inline video if
     * the list exists; becoming hidden stops and pauses playback.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            if (this::mContentListRV.isInitialized) {
                mContentListRV.playVisibleVideo()
            }
        } else {
            releaseContentList()
        }
    }

    /**
     * requireContext throws if the fragment is detached; this runs from onActivityCreated, when a
     * context exists. The adapter receives the leaderboard listener so it can reach the user and
     * session manager.
     */
    private fun setupLeaderBoard() {
        mLeaderBoardContainer.visibility = View.VISIBLE
        mLeaderBoardRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(hostContext)
        leaderBoardAdapter = GroupLeaderBoardAdapter(
            requireContext(), user, mLeaderBoardRecyclerView, leaderBoardListener, organization?.id ?: 0
        )
        mLeaderBoardRecyclerView.adapter = leaderBoardAdapter
        setRecyclerViewScrollListener()
    }

    /**
     * Builds the shared-card list with BigCardAdapter, the organization's primary colour and the
     * "profile_screen_type" screen type. The listener lets the custom recycler view read user and
     * organization on demand and always allows playback. Any setup error is logged and leaves
     * bigCardAdapter null, which makes later adapter calls do nothing.
     */
    private fun setUpUserContentViews() {
        try {
            val recyclerView = mContentListRV
            recyclerView.addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(hostContext)))
            recyclerView.layoutManager = WrapContentLinearLayoutManager(hostContext)
            val adapter = BigCardAdapter(
                hostContext,
                recyclerView,
                ArrayList(),
                "profile_screen_type",
                PresentationUtility.getOrgPrimaryColorString(hostContext, organization?.id ?: 0),
                user,
                organization,
                false
            )
            bigCardAdapter = adapter
            adapter.setBigCardListener(bigCardListener)
            recyclerView.adapter = bigCardAdapter
            mContentListRV.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
                override fun getUser(): User? = user

                override fun getOrganization(): Organization? = this@GroupDetailedV3HomeTabFragment.organization

                override fun isReadyToPlay(): Boolean {
                    return true
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while setUpUserContentViews ==>> %s", e.message)
            }
        }
    }

    /**
     * Does nothing without a connection. Status is matched ignoring case: upcoming shows the
     * scheduled message, past plays only when a recording with an HLS location exists, live plays
     * at once, and any other status shows the generic error.
     */
    private fun openVideoStream(card: Card) {
        if (SystemUtil.hasInternetConnection(hostContext)) {
            if ("upcoming".equals(card.videoStream.status, ignoreCase = true)) {
                showInfoMessage(mNotificationVideoStreamScheduledStream)
            } else if ("past".equals(card.videoStream.status, ignoreCase = true)) {

                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        sectionListener?.playVideoStream(card)
                    } else {
                        showInfoMessage(mVideoStreamResourceRecordingErrorMessage)
                    }

                } else {
                    showInfoMessage(mVideoStreamResourceRecordingErrorMessage)
                }

            } else if ("live".equals(card.videoStream.status, ignoreCase = true)) {
                sectionListener?.playVideoStream(card)
            } else {
                showInfoMessage(mVideoStreamErrorMessage)
            }
        }
    }

    /**
     * Callbacks from the shared-card list. Here removeCard opens the card through the host,
     * clearCards asks for the next page, and refreshCards empties the list; like and bookmark go
     * to the home-tab presenter.
     */
    private val bigCardListener = object : BigCardListener {

        override fun removeCard(card: Card?) {
            sectionListener?.openCard(card, "group_details_screen_type")
        }

        override fun hideCardMenu() {
            refreshContent()
        }

        override fun showMessage(message: String?) {
            showInfoMessage(message)
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            this@GroupDetailedV3HomeTabFragment.showCardBottomSheet(card, screenType, cardViewType)
        }

        override fun updateCardProgress(card: Card?, position: Int) {
            updateCardInCache(card)
        }

        override fun hideCard(card: Card?) {
            onCardSelected(card)
        }

        // Asks the session manager to refresh the card's progress for this user; both result and
        // error are ignored. Needs a card and a session manager.
        override fun onCardSelected(card: Card?) {
            if (sessionManager != null && card != null) {
                sessionManager?.fetchCardProgress(
                    object : SingleSubscriber<Card>() {
                        override fun onSuccess(value: Card?) {}

                        override fun onError(e: Throwable) {}

                    }, card, user?.uid ?: 0
                )
            }
        }

        override fun requestCardCount(card: Card?): Single<Int>? {
            return PresentationUtility.getCardDownloadStatus(hostContext, user?.uid ?: 0, card?.id)
        }

        override fun getCardType(card: Card?): String? {
            return PresentationUtility.getAudioFilePath(hostContext, user?.uid ?: 0, card)
        }

        override fun requestChannelLike(channelId: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        override fun openChannel(channel: Channel?, screenType: String?) {}

        // Logs card impressions for the given ids through the analytics service.
        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            // Records the like or unlike with CleverTap.
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        override fun likeCard(
            card: Card?,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            card?.let {
                // The card id is sent as a string; the presenter reports back through
                // apiRequestCallback.
                mGroupDetailsHomeContentV3TabPresenter.toggleLike(
                    it.id.toString(),
                    "Card",
                    isLikeRequest,
                    apiRequestCallback
                )
            }
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            createUserOnClickListener(context, sessionManager, user, null).onClick(view)
        }

        // After a successful progress fetch, card detail opens only when the journey section is
        // not expandable; errors are swallowed. Requires a card and a session manager.
        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {
            if (card != null && sessionManager != null) {

                sessionManager?.fetchCardProgress(
                    object : SingleSubscriber<Card>() {
                        override fun onSuccess(value: Card?) {
                            if (!isJourneySectionExpandable) {
                                CardNavigator.openCardDetail(
                                    hostContext, card.id, 0, null, "group_details_screen_type"
                                )
                            }
                        }

                        override fun onError(e: Throwable) {}

                    }, card, user?.uid ?: 0
                )
            }
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManager
        }

        override fun bookmarkCard(
            card: Card?,
            isBookmarkRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            card?.let {
                // Same shape as likeCard: the id goes as a string and the result comes back
                // through apiRequestCallback.
                mGroupDetailsHomeContentV3TabPresenter.toggleBookmark(
                    it.id.toString(),
                    "Card",
                    isBookmarkRequest,
                    apiRequestCallback
                )
            }
        }

        override fun copyCard(card: Card?): Card? {
            // Returns a copy of the card with URLs resolved for this user.
            return PresentationUtility.resolveCardUrls(hostContext, card, user)
        }

        override fun clearCards() {
            // Paging is requested only while the last page came back full. A loading row is added
            // first, and showInsights removes it.
            if (hasMoreCards) {
                bigCardAdapter?.addProgressItem()
                loadSharedCards()
            }
        }

        override fun refreshCards() {
            bigCardAdapter?.clearCards()
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetail(hostContext, cardId, 0, null, screenType)
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.navigateToPathwayDetail(hostContext, cardId, 0, screenType)
        }

        // The card must be non-null; the bang assertion throws otherwise. Video stream cards go to
        // openVideoStream, and every other card goes to the host's onCardClicked with its
        // position.
        override fun updateCardPosition(card: Card?, position: Int) {
            card!!
            if("video_stream".equals(card.cardType, ignoreCase = true)){
                openVideoStream(card)
            } else {
                if (sectionListener != null) {
                    sectionListener?.onCardClicked(card, position)
                }
            }
        }

        override fun openPathwayCardInfo(
            pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
        ) {
            // The presenter delivers the pathway info through the given callback.
            mGroupDetailsHomeContentV3TabPresenter.loadPathwayCardInfo(
                pathwayId, user?.uid ?: 0, pathwayCardInfoViewCallback
            )
        }

        // Opens card detail at the clicked position only after the progress fetch succeeds, so a
        // failed fetch opens nothing.
        override fun onCardPositionClicked(card: Card?, cardPosition: Int, screenType: String?) {
            if (card != null && sessionManager != null) {
                sessionManager?.fetchCardProgress(
                    object : SingleSubscriber<Card>() {
                        override fun onSuccess(value: Card?) {
                            CardNavigator.openCardDetail(
                                hostContext, card.id, cardPosition, null, screenType
                            )
                        }

                        override fun onError(e: Throwable) {}

                    }, card, user?.uid ?: 0
                )
            }
        }
    }

    /**
     * Asks the session manager to refresh the stored progress of the card for this user; the
     * outcome is ignored. Nothing happens for a null card or when no session manager was given.
     */
    private fun updateCardInCache(card: Card?) {
        if (card != null) {
            sessionManager?.fetchCardProgress(
                object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(value: Boolean?) {}

                    override fun onError(e: Throwable) {}

                }, card, user?.uid ?: 0
            )
        }
    }

    fun onEventMainThread(updateChannel: UpdateChannel) {
        updateChannel.channel
    }

    /**
     * Replaces the card in whichever carousel holds it and refreshes its progress; a null event or
     * card is ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        if (event != null) {
            val card = event.card
            if (card != null) {
                carouselAdapter?.updateCard(card)
                updateCardInCache(card)
            }
        }
    }

    /**
     * Fills a custom carousel from a loaded page. For a Channels-typed tab every card is retyped
     * as Channel so taps take the channel path. When the page has cards, the tab's total is set to
     * the page size and posted. If no page arrived or there is no adapter, the carousel labelled
     * with the tab's defaultLabel is removed instead.
     */
    override fun showCarouselTab(cards: CardInnerModel?, groupCarouselsTab: GroupCarouselsTab?) {
        try {
            var isCarouselUpdated = false
            if (cards != null) {
                val carouselItem = HorizontalCarouselItem()
                carouselItem.isLoading = false
                carouselItem.total = cards.total
                if (groupCarouselsTab != null) {
                    carouselItem.label = groupCarouselsTab.defaultLabel
                    carouselItem.carouselType = groupCarouselsTab.type
                    val carouselType = carouselItem.carouselType
                    carouselItem.carouselId = groupCarouselsTab.id
                    if ("Channels".equals(carouselType, true)) {
                        carouselItem.cardList = markCardsAsChannel(cards.cards)
                    } else {
                        carouselItem.cardList = cards.cards
                    }
                }
                if (cards.cards.isNotEmpty()) {
                    groupCarouselsTab?.total = cards.cards.size
                    postCarouselEvent(groupCarouselsTab)
                }
                val adapter = carouselAdapter
                if (adapter != null) {
                    adapter.updateCarouselItem(carouselItem)
                    isCarouselUpdated = true
                }
            }
            if (!isCarouselUpdated) {
                carouselAdapter?.removeCarouselItem(groupCarouselsTab?.defaultLabel)
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderCustomCarouselData ==>> " + e.message)
            }
        }
    }

    /**
     * Only deletions of the insight card type are handled: the carousel card's text is blanked and
     * the card is removed from the shared list.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        if (EdDataConstant.insightType.equals(event.cardType, ignoreCase = true)) {
            carouselAdapter?.setEmptyTextForCard(event.cardId, "")
            mContentListRV.removeCard(event.cardId)
        }
    }

    /**
     * When the main "home" tab is left while this page is visible, playback in the shared list is
     * released.
     */
    fun onEventMainThread(event: TabUnSelectedEvent?) {
        if (isNotNull(event) && "home".equals(event?.mainEventType, ignoreCase = true)) {
            if (visibleToUser) {
                releaseContentList()
            }
        }
    }

    /**
     * Moves the playing state between carousel cards: the card matching nextCardId takes the
     * event's media state and the one matching currentCardId is marked ENDED, with ids compared
     * ignoring case. For current "a" and next "b", "a" becomes ENDED, "b" gets the new state, and
     * both are redrawn. Errors are only logged.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        try {
            val carouselItems = carouselAdapter?.carouselItems
            var tabCardContainingCurrentCard: Card? = null
            var tabCardContainingNextCard: Card? = null
            if (event != null && carouselItems != null) {
                for (carouselItem in carouselItems) {
                    val cards = carouselItem.cardList
                    if (cards != null) {
                        for (card in cards) {
                            if (card != null) {
                                if (event.nextCardId != null && event.nextCardId.equals(
                                        card.id, ignoreCase = true
                                    )
                                ) {
                                    card.mediaState = event.mediaState
                                    tabCardContainingNextCard = card
                                } else if (event.currentCardId != null && event.currentCardId.equals(
                                        card.id, ignoreCase = true
                                    )
                                ) {
                                    card.mediaState = Media.MediaState.ENDED
                                    tabCardContainingCurrentCard = card
                                }
                            }
                        }
                    }
                }
                if (tabCardContainingCurrentCard != null) {
                    carouselAdapter?.updateCard(tabCardContainingCurrentCard)
                }
                if (tabCardContainingNextCard != null) {
                    carouselAdapter?.updateCard(tabCardContainingNextCard)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                    "Exception inside channel Card Fragment in MediaCardEvent : %s ", e.message
                )
            }
        }
    }

    /**
     * Replaces the tabs, group id and pager flag, then renders at once. The views and adapter must
     * already exist, since renderCarousels calls into carouselAdapter and showEmptyState touches
     * bound views.
     */
    fun updateCarouselTabs(
        groupCarouselsTabList: List<GroupCarouselsTab>,
        groupId: Int,
        isFromPagerAdapter: Boolean
    ) {
        carouselTabs = DataUtils.filterCarouselTabs(groupCarouselsTabList)
        this.groupId = groupId
        fromPagerAdapter = isFromPagerAdapter
        renderCarousels()
    }

    /**
     * Implemented by the host activity; onCreate casts the context to it. It supplies the
     * signed-in user, organization and session manager, and handles opening carousels, assigned
     * cards and the team screen.
     */
    interface GroupDetailsContentFragmentListener {
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun openCarousel(groupId: Int?, screenLabel: String?, carouselId: String?)
        fun clearToolbarState()
        fun getUser(): User?
        fun onTeamChanged(teamItem: TeamListItem?)
        fun openAssignedCards(screenType: String?, cardTypeAssigned: String?, mGroupId: Int?)
    }

    companion object {
        /**
         * Filters the tabs and stores them with the group id, pager flag and team on the new
         * instance's fields before it is attached.
         */
        fun newInstance(
            groupCarouselsTabList: List<GroupCarouselsTab>?,
            teamListItem: TeamListItem?,
            groupId: Int,
            isFromPagerAdapter: Boolean
        ): GroupDetailedV3HomeTabFragment {
            val groupDetailedHomeTabFragment = GroupDetailedV3HomeTabFragment()
            groupDetailedHomeTabFragment.carouselTabs = DataUtils.filterCarouselTabs(groupCarouselsTabList)
            groupDetailedHomeTabFragment.groupId = groupId
            groupDetailedHomeTabFragment.fromPagerAdapter = isFromPagerAdapter
            groupDetailedHomeTabFragment.teamListItem = teamListItem
            return groupDetailedHomeTabFragment
        }
    }

    /**
     * Posts an UpdateCardEvent with the given state on the default EventBus; a null card posts
     * nothing.
     */
    override fun showCardUpdateState(
        card: Card?,
        cardUpdateState: UpdateCardEvent.CardUpdateState?
    ) {
        try {
            if (card != null) {
                val event = UpdateCardEvent()
                event.card = card
                event.cardUpdateState = cardUpdateState
                EventBus.getDefault().post(event)
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateCardEvent ==>> " + e.message)
            }
        }
    }

    /**
     * Records the completion or incompletion with CleverTap; a null card is skipped.
     */
    override fun updateCardCompletion(card: Card?, isMarkAsCompleteRequest: Boolean) {
        try {
            if (card != null) {
                CleverTapUtil.trackCardCompletionStatus(card, isMarkAsCompleteRequest)
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in trackMarkAsCompletionEvent ==>> " + e.message)
            }
        }
    }

    /**
     * Method to render authorized assigned or shared card list
     */
    override fun showCardOfType(cardInnerModel: CardInnerModel?, cardType: String?) {
        try {
            val carouselTab = GroupCarouselsTab()
            val carouselItem = HorizontalCarouselItem()
            if ("assigned" == cardType) {
                carouselTab.defaultLabel = "Assigned"
                carouselItem.carouselType = "Assigned"
                carouselItem.label = "Assigned"
                // Only the Assigned item copies a renamed title from the matching tab; Shared
                // keeps its default label, and any other cardType leaves label and type unset.
                if (isNotNull(carouselTabs) && isNotEmpty(carouselTabs)) {
                    carouselTabs?.let {
                        val matchingTab = it.firstOrNull { tab ->
                            carouselTab.defaultLabel.equals(tab.defaultLabel, ignoreCase = true) && isNotNullOrEmpty(tab.newTabNameForPicasso)
                        }
                        matchingTab?.let {
                            carouselItem.newTabNameForPicasso = matchingTab.newTabNameForPicasso
                        }
                    }
                }
            } else if ("shared" == cardType) {
                carouselTab.defaultLabel = "Shared"
                carouselItem.carouselType = "Shared"
                carouselItem.label = "Shared"
            }
            carouselItem.isLoading = false
            if (cardInnerModel != null) {
                if (cardInnerModel.cards != null) {
                    carouselItem.cardList = cardInnerModel.cards
                } else {
                    carouselItem.cardList = ArrayList()
                }
                carouselItem.total = cardInnerModel.total
            } else {
                carouselItem.cardList = ArrayList()
                carouselItem.total = 0
            }
            carouselAdapter?.updateCarouselItem(carouselItem)
            if (cardInnerModel != null) {
                carouselTab.total = cardInnerModel.total
            }
            // Posted even when no model arrived, in which case the tab total keeps its default.
            postCarouselEvent(carouselTab)
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderGroupCardList ==>> " + e.message)
            }
        }
    }

    /**
     * Chooses how deletion proceeds from the card's usage. When the card sits in no pathway and no
     * journey, a confirm dialog deletes it through the presenter on the positive button, but only
     * when a success message exists. Otherwise an alert just offers dismissal. Null analytics does
     * nothing, and an empty id is sent if the card is null.
     */
    override fun deleteCard(
        card: Card?,
        contentAnalytics: PathwayJourneyAnalyticsDetail?,
        deletedSuccessfulMessage: String?
    ) {
        try {
            if (isNotNull(contentAnalytics)) {
                if (contentAnalytics!!.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                    DialogBuilderUtil.showConfirmCardDeleteDialog(context,
                        DialogInterface.OnClickListener { dialogInterface, i ->
                            if (deletedSuccessfulMessage != null) {
                                mGroupDetailsV2Presenter.deleteCard(
                                    card?.id ?: "",
                                    user?.uid ?: 0,
                                    false,
                                    deletedSuccessfulMessage
                                )
                            }
                        },
                        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() },
                        false,
                        user?.organizationId ?: 0,
                        card
                    )

                } else {
                    DialogBuilderUtil.showDeleteCardAlert(context,
                        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, false,
                        user?.organizationId ?: 0,
                        card
                    )
                }
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onSuccessJourneyPathwayAnalytic ==>> " + e.message)
            }
        }
    }


    /**
     * Shows the success message; the card id is not used here.
     */
    override fun onCardDeleted(cardId: String, deletedSuccessfulMessage: String?) {
        showInfoMessage(deletedSuccessfulMessage)
    }

    override fun showDeleteSuccess(deletedSuccessfulMessage: String?) {
        try {
            showInfoMessage(deletedSuccessfulMessage)
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in cardDeleted ==>> " + e.message)
            }
        }
    }

    override fun showError3(errorMessage: String?) {
        showInfoMessage(errorMessage)
    }

    /**
     * A null isOfficial counts as false. The card's flag is updated, then PROMOTE or UN_PROMOTE is
     * posted and the matching message shown.
     */
    override fun showOfficialStatus(card: Card?, isOfficial: Boolean?) {
        try {
            card?.isOfficial = isOfficial == true
            showCardUpdateStateFor(card, isOfficial == true)
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in promotedCard ==>> " + e.message)
            }
        }
    }

    private fun showCardUpdateStateFor(card: Card?, isPromoted: Boolean) {
        showCardUpdateState(
            card, if (isPromoted) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        )
        showInfoMessage(if (isPromoted) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    /**
     * Same steps as showOfficialStatus with a non-null flag and no exception guard.
     */
    override fun promotedCardRequestCallback(card: Card?, isPromoted: Boolean) {
        card?.isOfficial = isPromoted
        showCardUpdateState(
            card, if (isPromoted) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        )
        showInfoMessage(if (isPromoted) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }



    /**
     * The host activity must implement both listener interfaces, or these casts throw
     * ClassCastException. Here context is the attached activity, so hostContext and both listeners
     * are the same object.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity
        contentListener = context as GroupDetailsContentFragmentListener
        sectionListener = context as GroupDetailsHomeContentSectionV3Listener
        user = contentListener?.getUser()
        organization = contentListener?.getOrganization()
        sessionManager = contentListener?.getSessionManager()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val groupDetailedHomeTabLayout =
            inflater.inflate(R.layout.group_detailed_v3_home_tab_layout, container, false)
        // Binding must come before setupCarouselList, which uses mGroupContentRV.
        unbinder = ButterKnife.bind(this, groupDetailedHomeTabLayout)
        setupCarouselList()
        return groupDetailedHomeTabLayout
    }

    /**
     * Injection must happen first, since every later step may call a presenter. Carousels render
     * here only for pages created by the pager. The leaderboard needs user permission, the
     * leaderboard item visible in the Me tab config and the organization config flag; otherwise
     * its container is hidden. The feed and shared lists are set up before loadSharedCards so the
     * first page has an adapter to land in.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        if (fromPagerAdapter) {
            renderCarousels()
        }
        // Set before loadLeaderBoard, whose derived type, range and start date all read it.
        filterType = mFilterTypeAllTime
        if (UserPermissionUtil.canGetLeaderboardInformation(user) && CustomTabConfigUtil.isMeTabStatItemVisible(
                organization, "leaderboard"
            ) && OrganizationUtil.isEnabledFromOrgConfig(
                Organization.ORG_CONFIG_LEADERBOARD, organization
            )
        ) {
            setupLeaderBoard()
            loadLeaderBoard()
        } else {
            mLeaderBoardContainer.visibility = View.GONE
        }

        setupFeedList()
        setUpUserContentViews()

        loadSharedCards()
    }

    /**
     * Injects through the group details component, then attaches this fragment as the view of each
     * presenter.
     */
    private fun injectDependencies() {
        getComponent(GroupDetailsComponent::class.java).injectDetailedV3HomeTabFragment(this)
        mGroupDetailsV2Presenter.setCardListView(this)
        mAssignmentPresenter.attachView(this)
        mGroupDetailsHomeContentV3TabPresenter.setView(this)
    }

    /**
     * Unregisters from the bus, then stops each presenter only if it was injected, and stops
     * inline playback if the list was bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
        if (this::mGroupDetailsV2Presenter.isInitialized) {
            mGroupDetailsV2Presenter.unsubscribeAll()
        }
        if (this::mAssignmentPresenter.isInitialized) {
            mAssignmentPresenter.detachView()
        }

        if (this::mGroupDetailsHomeContentV3TabPresenter.isInitialized) {
            mGroupDetailsHomeContentV3TabPresenter.cancelRequests()
        }

        if (this::mContentListRV.isInitialized) {
            mContentListRV.stopPlayback()
        }
        requireContext().unregisterReceiver(mediaReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
            }
        }
    }

    /**
     * Registers with priority 10 unless already registered, so repeated starts don't register
     * twice. When visible, the shared player is stopped and the visible inline video resumes.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
        requireContext().registerReceiver(mediaReceiver, IntentFilter("media_controller_broadcast_receiver"))
        if (visibleToUser) {
            MediaPlayerManager.getInstance().stopPlayback()
            if (this::mContentListRV.isInitialized) {
                mContentListRV.playVisibleVideo()
            }
        }
    }

    /**
     * Listens for the media controller broadcast; when media whose type is 1 reports INTERRUPTED,
     * the shared list pauses.
     */
    private val mediaReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action =
                intent.getStringExtra("media_broadcast_receiver_action")
            if (action != null) {
                if ("action_media_state_changed" == action) { // Media state changed
                    val mediaState =
                        intent.getSerializableExtra("state_changed_bundle_key") as Media.MediaState?
                    val media = intent.getSerializableExtra("media") as Media?
                    if (isNotNull(media) && media?.type == 1 && mediaState == Media.MediaState.INTERRUPTED) {
                        mContentListRV.pauseMedia()
                    }
                }
            }
        }
    }

    /**
     * Stops the shared player and releases the list only when this page is visible.
     */
    override fun onPause() {
        super.onPause()
        if (visibleToUser) {
            MediaPlayerManager.getInstance().stopPlayback()
            releaseContentList()
        }
    }

    /**
     * The Picasso flag chooses the V2 profile screen; otherwise the V5 one opens.
     */
    private fun openUserProfile(
        context: Context?, userId: Int, isCurrentUser: Boolean, screenType: String
    ) {
        if (LaunchDarklyManager.isPicassoEnabled(hostContext, user)) {
            ProfileNavigator.openUserProfileV2(context, userId, isCurrentUser, screenType)
        } else {
            ProfileNavigator.openProfileV5(context, userId, isCurrentUser, screenType)
        }
    }

    /**
     * Collects the selected filter slugs into filterTypes, resets loadedCount to 0 so the next
     * page replaces the list, and reloads shared cards.
     */
    @OnClick(R.id.cl_myContentTab_cardTypeFilterContainer)
    fun onClickCardTypeFilter(view: View) {
        val bottomSheet = UserProfileMyContentFilterBottomSheet.create(organization, object :
            UserProfileMyContentFilterBottomSheet.UserProfileMyContentInterface {

            override fun onFiltersApplied(selectedFilterList: MutableList<OrganizationStandardTypes>) {
                filterTypes = ArrayList()
                for (item in selectedFilterList) {
                    if (item.isSelected) {
                        filterTypes.add(item.slug)
                    }
                }
                loadedCount = 0
                loadSharedCards()
            }
        })
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    /**
     * Both view-all links hand the team back to the host.
     */
    @OnClick(R.id.appCompatTextView_homeTabV2_leaderBoardViewAll)
    fun onClickLeaderBoardViewAll() {
        contentListener?.onTeamChanged(teamListItem)
    }

    @OnClick(R.id.appCompatTextView_homeTabV2_recentTeamActivityViewAll)
    fun onClickRecentTeamActivityViewAll() {
        contentListener?.onTeamChanged(teamListItem)
    }

    /**
     * Copies the new completion state onto the card and posts CARD_COMPLETE_EVENT; a null result
     * is ignored and errors are only logged.
     */
    override fun showMarkAsCompleteResult(card: Card?, markAsComplete: MarkAsComplete?) {
        if (markAsComplete != null) {
            try {
                card?.completionState = markAsComplete.state
                showCardUpdateState(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            } catch (e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in renderMarkAsCompleteAndInComplete ==>> " + e.message)
                }
            }
        }
    }

    /**
     * Shows the dismissal success message and posts DISMISS_ASSIGNMENT with the card.
     */
    override fun showCard(card: Card?) {
        showInfoMessage(mDismissAssignmentSuccessMessage)
        val event = UpdateCardEvent()
        event.cardUpdateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        event.card = card
        EventBus.getDefault().post(event)
    }

    /**
     * Opens the card action sheet with bookmark excluded and keeps it in bottomSheetDialog. Its
     * callbacks map to presenter calls; onCardFavorite, onCardRemove, onCardEdit and onCardDetails
     * do nothing here.
     */
    private fun showCardBottomSheet(
        card: Card?, screenType: String?, cardViewType: String?
    ) {
        val excludedActions = ArrayList<String>()
        excludedActions.add("bookmark")
        CustomBottomSheetDialog(context,
            card,
            screenType,
            user,
            organization,
            sessionManager,
            excludedActions,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun requestData(cardId: String): Single<*>? {
                    return null
                }

                override fun showMessage(message: String) {
                    showInfoMessage(message)
                }

                override fun showPermissionError(message: String) {
                    showInfoMessage(message)
                }

                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun onCardAction(
                    card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?
                ) {
                    // Fetches the card's pathway and journey analytics with the success message;
                    // deleteCard uses such analytics to pick the dialog.
                    mGroupDetailsV2Presenter.fetchJourneyPathwayAnalytics(card, deletedSuccessfulMessage)
                }

                override fun onCardFavorite(card: Card) {}

                override fun onCardOpen(card: Card) {
                    // Promotes the card; onCardDownload below unpromotes it.
                    mGroupDetailsV2Presenter.promoteCard(card)
                }

                override fun onCardRemove(card: Card?) {

                }

                override fun onCardShare(card: Card?) {
                    // Shows the mark-as-incomplete note with confirm and cancel; confirming
                    // dismisses the dialog and calls markCardAsComplete with true.
                    DialogBuilderUtil.showAlertDialog(
                        context,
                        mPleaseNoteStr,
                        mMarkAsIncompleteMessageStr,
                        mConfirmStr,
                        mCancelLabel,
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            mGroupDetailsV2Presenter.markCardAsComplete(
                                card, true, null, null
                            )
                        },
                        null,
                        true,
                        0
                    )
                }

                override fun onCardDownload(card: Card) {
                    mGroupDetailsV2Presenter.unpromoteCard(card)
                }

                override fun onCardEdit(card: Card?) {

                }

                override fun onCardDetails(card: Card) {

                }

                override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                    // Deletes the card through the presenter with the given success message.
                    card?.let { card ->
                        mGroupDetailsV2Presenter.deleteCard(
                            card.id, user?.uid ?: 0, false, deletedSuccessfulMessage
                        )
                    }
                }

                override fun onCardPreview(card: Card) {
                    // Dismisses the card's assignment for this user through AssignmentPresenter.
                    mAssignmentPresenter.dismissAssignment(
                        card, user?.uid ?: 0, context
                    )
                }

                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
                    // Returns the presenter's bookmark Single for the sheet to subscribe to.
                    return mGroupDetailsV2Presenter.requestBookmark(
                        card.id, "Card", isBookmark
                    )
                }

                // Returns the cardViewType passed when the sheet was opened.
                override fun getQuery(): String? = cardViewType

            }).also { bottomSheetDialog = it }.show()
    }

}
