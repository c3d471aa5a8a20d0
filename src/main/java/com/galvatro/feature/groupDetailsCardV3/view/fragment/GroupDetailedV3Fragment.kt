/*
 * Shows one group's details screen: a collapsing header with the group image, name, privacy lock,
 * member strip and accept, decline, join or invite buttons, a more-options bottom sheet, and a tab
 * pager built from the group's carousels. onCreate reads the user, organization, team and id from
 * the hosting activity through GroupDetailsV2Listener. onCreateView binds views and derives the
 * theme colour, and onActivityCreated injects the presenters, registers this fragment as their
 * view and starts the first load. The presenter answers through the GroupDetailsViewV2 callbacks,
 * which rebind the header, rebuild menuItems and rebuild the carousel tabs from the held team.
 * Results are also broadcast over EventBus, and group edits and card actions from elsewhere arrive
 * through the onEventMainThread handlers.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.GroupMemberListBottomSheetFragment
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent
import com.galvatro.feature.groupDetailsCardV2.view.GroupDetailsViewV2
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupDetailsBottomSheetAdapter
import com.galvatro.feature.groupDetailsCardV2.view.event.GroupDetailsEventV2
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter
import com.galvatro.feature.groupDetailsCardV3.view.adapter.GroupAllMembersV3Adapter
import com.galvatro.feature.groupDetailsCardV3.view.adapter.GroupDetailsV3CarouselPageAdapter
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FadePageTransformer
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.galvatro.view.NonSwipeableViewPager
import com.galvatro.view.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.math.abs

import rx.Single

import timber.log.Timber

class GroupDetailedV3Fragment : BaseFragment(),
    GroupDetailsViewV2, AppBarLayout.OnOffsetChangedListener {

    /**
     * Creates a fragment holding the given deep-link payload. Only its tabName is read later, in
     * setupCarouselPager, to pick the tab shown first; a null payload leaves the pager on its
     * first tab.
     */
    fun newInstance(deepLinkPayload: DeepLinkExtraPayload?): GroupDetailedV3Fragment {
        val fragment = GroupDetailedV3Fragment()
        fragment.deepLinkPayload = deepLinkPayload

        return fragment
    }

    /**
     * Both presenters are set by injectDetailedV3Fragment in onActivityCreated, so no presenter
     * call may run before that point. onDestroyView checks isInitialized for the case where the
     * view goes away before injection.
     */
    @Inject
    lateinit var mGroupDetailsV2Presenter: GroupDetailsV2Presenter
    @Inject
    lateinit var mMarkAsCompletePresenter: MarkAsCompletePresenter

    /**
     * ButterKnife fills these bound views and resources in onCreateView and releases them through
     * unbinder in onDestroyView, so they must not be touched outside that window.
     */
    @BindView(R.id.shimmerFragmentLayout_groupDetailsV2)
    lateinit var mShimmerFragmentLayout: ShimmerFrameLayout
    @BindView(R.id.toolBar_groupDetailsV2)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.appCompatImageView_groupDetailsV2_leaderBoardIcon)
    lateinit var mLeaderBoardImageView: AppCompatImageView
    @BindView(R.id.appCompatTextView_groupDetailsV2_toolBarTitle)
    lateinit var mToolBarTitle: AppCompatTextView
    @BindView(R.id.appCompatImageView_groupDetailsV2_threeDotMore)
    lateinit var mMoreOption: AppCompatImageView
    @BindView(R.id.swipeRefreshLayout_groupDetailsV2)
    lateinit var mSwipeRefreshView: SwipeRefreshLayout
    @BindView(R.id.tabLayout_groupDetailsV2)
    lateinit var mTabLayout: TabLayout
    @BindView(R.id.viewPager_groupDetailsV2)
    lateinit var mViewPager: NonSwipeableViewPager
    @BindView(R.id.coordinatorLayout_groupDetailsV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mGroupImage: AppCompatImageView
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mGroupImageBlur: AppCompatImageView
    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupName)
    lateinit var mGroupName: AppCompatTextView
    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupMembersText)
    lateinit var mGroupMembers: AppCompatTextView
    @BindView(R.id.recyclerView_groupDetailsV2Header_groupMemberRV)
    lateinit var mGroupMembersRV: RecyclerView
    @BindView(R.id.appCompatButton_groupDetailsV2Header_acceptButton)
    lateinit var mAcceptButton: AppCompatButton
    @BindView(R.id.appCompatButton_groupDetailsV2Header_declineButton)
    lateinit var mDeclineButton: AppCompatButton
    @BindView(R.id.appCompatButton_groupDetailsV2Header_inviteButton)
    lateinit var mInviteButton: AppCompatButton
    @BindView(R.id.appCompatImageView_groupDetailsV2Header_privateLockIcon)
    lateinit var mMandatoryGroupLockImageView: AppCompatImageView
    @BindView(R.id.view_groupDetailsV2_shimmerEffectView)
    lateinit var mShimmerEffectButtonView: View
    @BindView(R.id.appBarLayout_groupDetailsV2)
    lateinit var mAppBarLayout: AppBarLayout
    @BindView(R.id.collapsingToolbarLayout_groupDetailsV2)
    lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout
    @BindString(R.string.edit_group_label)
    lateinit var mEditGroupLabel: String
    @BindString(R.string.leave_group)
    lateinit var mLeaveGroupStr: String
    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String
    @BindString(R.string.leave_message)
    lateinit var mLeaveGroupMessageStr: String
    @BindString(R.string.delete_group_label)
    lateinit var mDeleteGroupStr: String
    @BindString(R.string.delete_group_message)
    lateinit var mDeleteGroupMessage: String
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mDeleteFailureMessage: String
    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String
    @BindString(R.string.decline_group_title)
    lateinit var mDeclinedTitle: String
    @BindString(R.string.join_group_message)
    lateinit var mStringJoinedMessage: String
    @BindString(R.string.join_group_title)
    lateinit var mStringJoinedTitle: String
    @BindString(R.string.join_group_fail_message)
    lateinit var mStringJoinedFailMessage: String
    @BindString(R.string.login_message_error1)
    lateinit var mStringErrorTitle: String
    @BindString(R.string.decline_group_message)
    lateinit var mDeclineGroupMessage: String
    @BindString(R.string.accept_decline_group_fail_message)
    lateinit var mStringAcceptDeclineFailMessage: String
    @BindString(R.string.ok)
    lateinit var mStringOk: String
    @BindString(R.string.accept)
    lateinit var mAcceptStr: String
    @BindString(R.string.join_string)
    lateinit var mJoinStr: String
    @BindString(R.string.cancel)
    lateinit var mCancel: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String
    @BindString(R.string.leave)
    lateinit var mLeaveStr: String
    @BindString(R.string.group_members_string)
    lateinit var mGroupMembersLabel: String
    @BindString(R.string.remove)
    lateinit var mRemoveStr: String
    @BindString(R.string.create_forum_post_post)
    lateinit var mPostButtonString: String
    @BindString(R.string.card_comment_post_empty_message)
    lateinit var mPostEmptyMessage: String
    @BindString(R.string.write_a_comment)
    lateinit var mWriteACommentString: String
    @BindString(R.string.private_group)
    lateinit var mPrivateGroup: String
    @BindString(R.string.manage_team_label)
    lateinit var mManageTeamStr: String
    @BindString(R.string.admins_label)
    lateinit var mStringAdminLabel: String
    @BindString(R.string.leaders_label)
    lateinit var mStringLeaderLabel: String
    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var m16DpDimen = 0.0f
    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable
    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp = 0.0f
    @BindColor(R.color.shimmer_default_background_color)
    @JvmField
    var mShimmerBackgroundColor = 0

    /**
     * Holds the host activity from onCreate. The bare name context refers to this field, while
     * explicit getContext() calls reach the fragment's own context.
     */
    private var context: Context? = null
    /**
     * Null when the host activity does not implement GroupDetailsV2Listener. In that case user,
     * team, organization and the session manager stay null and teamId stays 0.
     */
    private var listener: GroupDetailsV2Listener? = null
    private var screenType: String? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var actionBar: ActionBar? = null
    private var sessionManager: SessionManagerService? = null
    private var unbinder: Unbinder? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Parsed from the organization's primary colour in onCreateView, before onActivityCreated uses
     * it for the refresh spinner and showTeam uses it for button styling.
     */
    private var themeColor = 0
    /**
     * Set to true by updateActionButtons when the team is a pending invitation. The accept
     * button's click handler reads it to choose between answering the invitation and joining.
     */
    private var isRequestPending = false
    private var deepLinkPayload: DeepLinkExtraPayload? = null

    /**
     * The adapter and page listener from the latest setupCarouselPager run. Keeping the listener
     * lets the next rebuild remove it before adding a new one, and selectedTabIndex records the
     * page last reported by onPageSelected.
     */
    private var carouselAdapter : GroupDetailsV3CarouselPageAdapter? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var selectedTabIndex = 0

    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.home_screen_title)
    lateinit var mHomeTab: String

    @BindString(R.string.about_label)
    lateinit var mAboutTab: String

    @BindString(R.string.group_details_tab_title_content)
    lateinit var mContentTab: String

    @BindString(R.string.group_details_tab_title_team_feed)
    lateinit var mTeamFeedTab: String

    @BindString(R.string.group_assignments_label)
    lateinit var mGroupAssignmentsTab: String

    @BindString(R.string.associated_channels_label)
    lateinit var mAssociatedChannelsTab : String
    /**
     * Visible tabs from the team, minus any labelled "Shared", in the order the team lists them;
     * loadTeamDetails empties it before each load. carouselTabs is the ordered list the pager
     * actually uses.
     */
    private var carousels: ArrayList<GroupCarouselsTab> = ArrayList()
    private var carouselTabs: List<GroupCarouselsTab> ?= ArrayList()

    /**
     * Starts as the listener's team and is replaced by each team bound in bindTeamDetails. teamId
     * comes from the listener and is overwritten by team.id in onCreateView when a team is
     * present.
     */
    private var team: TeamListItem? = null
    private var teamId = 0
    /**
     * Stays null when there is no context or user, in which case member results update only the
     * header label and visibility.
     */
    private var membersAdapter: GroupAllMembersV3Adapter? = null
    private var forceRefresh = false
    /**
     * Rebuilt by clearing and calling buildMenuItems. bottomSheetListener tells the entries apart
     * by their drawable id, so each action needs its own icon.
     */
    private var menuItems:ArrayList<CreateBottomSheetItem> = ArrayList()
    private var teamName : String? = null

    /**
     * Last app bar position seen by onOffsetChanged, so a state change is reported once rather
     * than on every offset update.
     */
    private var scrollState: State = State.IDLE

    private fun clearPlaceholders() {
    }

    /**
     * forceRefresh is set on a pull-to-refresh or a refresh the host asks for, and stays set for
     * every later load from this fragment.
     */
    fun refreshTeamData() {
        forceRefresh = true
        // The load passes forceRefresh through to the presenter, and fetchTeamCounts re-sends the
        // team's content analytics call alongside it.
        loadTeamDetails()
        fetchTeamCounts()
    }

    private fun onScrollStateChanged(state: State) {
    }

    /**
     * Injection comes first because every later load goes through a presenter, and setDetailsView
     * must run before any load so that results reach this fragment. themeColor is already set
     * here, since onCreateView runs before onActivityCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(GroupDetailsComponent::class.java).injectDetailedV3Fragment(this)
        mGroupDetailsV2Presenter.setDetailsView(this)
        mAppBarLayout.addOnOffsetChangedListener(this)
        if (::mSwipeRefreshView.isInitialized) {
            mSwipeRefreshView.setColorSchemeColors(themeColor)
            mSwipeRefreshView.setOnRefreshListener { refreshTeamData() }
        }
        setupToolbar()
        setClickListeners()
        setupMembersList()
        // The leaderboard icon is hidden unconditionally on this screen.
        hideLeaderBoard()
        // From a notification, the presenter's acceptGroupInvitation is called with teamId in
        // place of the regular details load. Both paths then send the content analytics call.
        if ("notification_screen_type".equals(screenType, ignoreCase = true)) {
            fetchNotificationTeam()
        } else {
            loadTeamDetails()
        }
        fetchTeamCounts()
        // Tracks the visit with whatever team the listener supplied, since the loaded team has not
        // arrived yet at this point.
        CleverTapUtil.trackGroupVisited(team, user, organization)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything the screen needs about the user and group is read once here from the host
        // activity. With no listener, every value stays null or 0.
        context = activity
        listener = activity as? GroupDetailsV2Listener
        user = listener?.getUser()
        screenType = listener?.getScreenType()
        organization = listener?.getOrganization()
        sessionManager = listener?.getSessionManager()
        team = listener?.getTeam()
        teamId = listener?.getGroupId() ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.group_detailed_v3_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        // A team supplied by the host wins over the separate group id. For example, a listener
        // giving id 0 and a team with id 42 leaves teamId at 42.
        if (team != null) {
            teamId = team!!.id
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // organization colour string has to be a valid colour such as "#RRGGBB".
        themeColor =
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    user?.organizationId ?: 0
                )
            )
        // The header text colour is applied to the title text and as a tint on the three-dot icon,
        // so both match the organization's header styling.
        mToolBarTitle.setTextColor(
            ActionBarUtil.getHeaderTextColor(
                context,
                null,
                user?.organizationId ?: 0
            )
        )
        mMoreOption.setColorFilter(
            ActionBarUtil.getHeaderTextColor(
                context,
                null,
                user?.organizationId ?: 0
            )
        )

        return view
    }

    /**
     * Unregisters from the bus registered in onStart. Registration lasts through stop and restart
     * and ends only here.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
        CustomSnackBarUtil.dismiss()
    }

    /**
     * The presenter's subscriptions are dropped before the views are unbound, so no late result
     * reaches an unbound view. Any exception is swallowed and logged only when
     * EdDataConstant.enableFlag is set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if(::mGroupDetailsV2Presenter.isInitialized) {
                mGroupDetailsV2Presenter.unsubscribeAll()
            }
            unbinder?.unbind()
        } catch (ex: Throwable) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + ex.message)
            }
        }
    }

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded, so a refresh cannot
     * start while part of the header is scrolled away. With totalScrollRange 300, offset 0 is
     * EXPANDED, -120 is IDLE and -300 is COLLAPSED. onScrollStateChanged is called only when the
     * state differs from scrollState.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (::mSwipeRefreshView.isInitialized) mSwipeRefreshView.isEnabled = verticalOffset == 0
        appBarLayout?.let {
            if (verticalOffset == 0) {
                if (scrollState != State.EXPANDED) {
                    onScrollStateChanged(State.EXPANDED)
                }
                scrollState = State.EXPANDED
            } else if (abs(verticalOffset) >= it.totalScrollRange) {
                // Collapsed
                if (scrollState != State.COLLAPSED) {
                    onScrollStateChanged(State.COLLAPSED)
                }
                scrollState = State.COLLAPSED
            } else {
                //Intermediate state
                if (scrollState != State.IDLE) {
                    onScrollStateChanged(State.IDLE)
                }
                scrollState = State.IDLE
            }
        }
    }

    /**
     * The toolbar's up arrow finishes the whole host activity rather than popping a back stack
     * entry.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            if (context is Activity) {
                (context as Activity).finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The invite button is disabled on click, so it is re-enabled here when the user comes back
     * from the screen it opened.
     */
    override fun onResume() {
        super.onResume()
        if (::mInviteButton.isInitialized) mInviteButton.isEnabled = true
    }

    /**
     * The isRegistered check avoids registering again when onStart repeats after onStop, because
     * unregistering happens only in onDestroy; 10 is the subscriber priority.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Shows the no-internet snackbar on the coordinator layout in the user's organization styling,
     * using organization id 0 when no user is known.
     */
    fun showLoadError() {
        val layout = mCoordinatorLayout
        val ctx = getContext()
        val userOrgId = user?.organizationId ?: 0
        SnackBarUtil.showNoInternetSnackbar(layout, ctx, userOrgId)
    }

    /**
     * Returns the presenter's Single for the caller to subscribe to and handle. The content type
     * string is fixed to "Card".
     */
    fun toggleBookmark(card: Card, isBookmark: Boolean): Single<ResponseResult>? = mGroupDetailsV2Presenter.requestBookmark(card.id, "Card", isBookmark)

    /**
     * Blanks the name and image and paints them with the shimmer colour while a load runs. Accept
     * and decline are hidden so that updateActionButtons decides their state once the team
     * arrives.
     */
    private fun showShimmer() {
        mGroupName.text = ""
        mGroupImage.setImageResource(0)
        mGroupImage.setBackgroundColor(mShimmerBackgroundColor)
        mGroupName.setBackgroundColor(mShimmerBackgroundColor)
        mShimmerEffectButtonView.setBackgroundColor(mShimmerBackgroundColor)
        mShimmerEffectButtonView.visibility = View.VISIBLE
        mAcceptButton.visibility = View.GONE
        mDeclineButton.visibility = View.GONE
        mShimmerFragmentLayout.startShimmer()
    }

    /**
     * Removes the shimmer backgrounds set by showShimmer. Button visibility is left for
     * updateActionButtons.
     */
    private fun hideShimmer() {
        mShimmerFragmentLayout.stopShimmer()
        ViewCompat.setBackground(mGroupName, null)
        ViewCompat.setBackground(mGroupImage, null)
        ViewCompat.setBackground(mShimmerEffectButtonView, null)
        mShimmerEffectButtonView.visibility = View.GONE
    }

    /**
     * Broadcasts the team on the default bus so other screens can pick up the change.
     */
    private fun postGroupDetailsEvent(team: TeamListItem?) {
        val event = GroupDetailsEventV2()
        event.setTeam(team)
        EventBus.getDefault().post(event)
    }

    private fun postGroupModelEvent(team: TeamListItem?, action: GroupModelEvent.GroupAction?) {
        val event = GroupModelEvent()
        event.setTeam(team)
        event.setAction(action)
        EventBus.getDefault().post(event)
    }

    /**
     * Tells listeners to drop the notification for this group. The group id travels in the event's
     * position field.
     */
    private fun postRemoveNotification() {
        val event = GroupDetailUpdateEvent()
        event.type = "remove_group_notification"
        event.position = teamId
        EventBus.getDefault().post(event)
    }

    /**
     * Calls the presenter's acceptGroupInvitation with the current teamId.
     */
    private fun fetchNotificationTeam() {
        mGroupDetailsV2Presenter.acceptGroupInvitation(teamId)
    }

    /**
     * Sends the presenter's content analytics call for this team id, as a string, with content
     * type "Team".
     */
    private fun fetchTeamCounts() {
        mGroupDetailsV2Presenter.sendContentAnalytics(teamId.toString(), "Team")
    }

    /**
     * Offline, the load is skipped, the no-internet snackbar shows and any running refresh spinner
     * stops. Online, carousels is emptied first so the next showTeam builds the tab list from
     * scratch instead of appending to the old one.
     */
    private fun loadTeamDetails() {
        if(SystemUtil.hasInternetConnection(context)) {
            showShimmer()
            carousels = ArrayList()
            mGroupDetailsV2Presenter.loadGroupDetails(teamId, true, forceRefresh)
        } else {
            showLoadError()
            if (::mSwipeRefreshView.isInitialized) mSwipeRefreshView.isRefreshing = false
        }
    }

    /**
     * A new dialog is built on every call. With no menu items or no context nothing is shown, and
     * the chosen item is handled by bottomSheetListener.
     */
    fun showMoreOptionsSheet() {
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
        val recyclerBottomSheet = bottomSheetView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
        recyclerBottomSheet.setHasFixedSize(true)
        recyclerBottomSheet.layoutManager =
            WrapContentLinearLayoutManager(context)
        if (menuItems.size > 0) {
            val adapter =
                GroupDetailsBottomSheetAdapter(menuItems)
            adapter.setOnItemClickListener(bottomSheetListener)
            recyclerBottomSheet.adapter = adapter
            bottomSheetDialog = if (context == null) null else
                BottomSheetDialog(
                    context!!, R.style.MLPBottomSheetDialog)
            bottomSheetDialog?.setContentView(bottomSheetView)
            // Replaces the background of the dialog's design_bottom_sheet container so the sheet
            // shows rounded corners.
            bottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            bottomSheetDialog?.show()
        }
    }

    /**
     * A null team is ignored and leaves the previous binding in place. The medium image is
     * preferred and small is the fallback: with medium null and small set, small is loaded, after
     * ensureHttpsPrefix, into both the sharp and the blurred views.
     */
    private fun bindTeamDetails(teamListItem: TeamListItem?) {
        if (teamListItem != null) {
            team = teamListItem
            if (teamListItem.isPrivate) {
                mMandatoryGroupLockImageView.visibility = View.VISIBLE
            } else {
                mMandatoryGroupLockImageView.visibility = View.GONE
            }

            mGroupName.text = teamListItem.name
            teamName = teamListItem.name
            val imageUrl =
                if (isNotNull(teamListItem.imageUrls?.medium)) teamListItem.imageUrls?.medium else teamListItem.imageUrls?.small
            val imageUrlHttps = PresentationUtility.ensureHttpsPrefix(imageUrl)
            ImageUtil.getInstance().loadImage(getContext(), imageUrlHttps, mGroupImage, false, user)
            ImageUtil.getInstance().loadBlurredImageWithFallback(context, imageUrlHttps, mGroupImageBlur, user, mDrawableCustomPlaceHolder)
            updateActionButtons(teamListItem)
        }
    }

    /**
     * The shimmer is dropped and members and button styles are refreshed before the team is bound.
     * A null result falls back to the team already held, which is bound again without notifying
     * the host through onTeamLoaded. With neither, the header stays blank.
     */
    override fun showTeam(teamListItem: TeamListItem?) {
        hideShimmer()
        fetchMembers()
        updateButtonStyles()
        var teamData = teamListItem
        if (teamData != null) {
            listener?.onTeamLoaded(teamData)
            bindTeamDetails(teamData)
            setupCarousels(teamData)
        } else {
            if (team != null) {
                teamData = team
                bindTeamDetails(teamData)
                setupCarousels(teamData)
            }
        }
        if (::mSwipeRefreshView.isInitialized) {
            mSwipeRefreshView.isRefreshing = false
        }
        // buildMenuItems only appends, so the list is cleared first to avoid duplicate entries
        // after each reload.
        menuItems.clear()
        buildMenuItems()
    }

    /**
     * Group options (Edit, Manage, Delete) need an organization admin-only user or a team admin or
     * sub-admin, and Delete is offered for a dynamic group only when isDynamicSelected. Leave
     * needs a group the user belongs to or leads that is not pending, not mandatory and not the
     * everyone team. A plain member of an ordinary group gets only Leave, while an admin of a
     * dynamic group with isDynamicSelected false gets Edit, Manage and Leave. The three-dot button
     * hides when nothing qualifies.
     */
    private fun buildMenuItems() {
        val currentTeam = team

        if (currentTeam != null) {
            // Check permission only for group-level menu options
            val canShowGroupOptions = UserPermissionUtil.isAdminOnlyUser(user) || currentTeam.isTeamAdmin || currentTeam.isTeamSubAdmin

            if (canShowGroupOptions) {
                menuItems.add(CreateBottomSheetItem(mEditGroupLabel, R.drawable.bottom_sheet_edit))
                menuItems.add(CreateBottomSheetItem(mManageTeamStr, R.drawable.settings_icon))

                val showDelete = if (currentTeam.isDynamic) {
                    currentTeam.isDynamicSelected
                } else {
                    true
                }

                if (showDelete) {
                    menuItems.add(CreateBottomSheetItem(mDeleteGroupStr, R.drawable.bottom_sheet_delete))
                }
            }

            val canShowLeaveGroup = !currentTeam.isPending &&
                    !currentTeam.isMandatory &&
                    !currentTeam.isEveryoneTeam &&
                    (currentTeam.isMember || currentTeam.isTeamSubAdmin || currentTeam.isTeamAdmin)

            if (canShowLeaveGroup) {
                menuItems.add(CreateBottomSheetItem(mLeaveGroupStr, R.drawable.ic_leave_group))
            }
        }

        mMoreOption.visibility = if (menuItems.size > 0) View.VISIBLE else View.GONE
    }


    /**
     * Items are matched by their drawable id, the same ids buildMenuItems attaches. Leave and
     * Delete dismiss the sheet first and then ask for confirmation. The presenter call runs only
     * on the dialog's positive action.
     */
    private val bottomSheetListener: GroupDetailsBottomSheetAdapter.OnItemClickListener = object :
        GroupDetailsBottomSheetAdapter.OnItemClickListener {
        override fun onItemClick(imageId: Int) {
            when (imageId) {
                R.drawable.settings_icon -> {
                    // Manage opens the host's "group_details_screen_type" screen, the same target
                    // as the invite button and the member strip's view-all.
                    listener?.openScreen("group_details_screen_type", teamId)
                    bottomSheetDialog?.dismiss()
                }

                R.drawable.bottom_sheet_edit -> {
                    BaseNavigator.navigateToCreateGroup(
                        context, "edit_group_screen", teamId, user
                    )
                    bottomSheetDialog?.dismiss()
                }

                R.drawable.ic_leave_group -> {
                    bottomSheetDialog?.dismiss()
                    DialogBuilderUtil.showLeaveOrDeleteGroupDialog(
                        context, mLeaveGroupStr, mLeaveGroupMessageStr, mLeaveStr, mCancel, user?.organizationId ?: 0
                    ) { dialogInterface, _ ->
                        dialogInterface.cancel()
                        // false asks the presenter to leave rather than join the group.
                        mGroupDetailsV2Presenter.joinOrLeaveGroup(teamId, false)
                    }
                }

                R.drawable.bottom_sheet_delete -> {
                    bottomSheetDialog?.dismiss()
                    DialogBuilderUtil.showLeaveOrDeleteGroupDialog(
                        context, mConfirmStr,
                        String.format(mDeleteGroupMessage, team?.name), mRemoveStr, mCancel, user?.organizationId ?: 0
                    ) { dialogInterface, _ ->
                        dialogInterface.cancel()
                        // The confirmation text above is formatted with the held team's name
                        // before this delete request is sent.
                        mGroupDetailsV2Presenter.deleteGroup(teamId)
                    }
                }
            }
        }
    }

    private fun showSnackBar(message: String) {
        SnackBarUtil.showHtmlSnackbar(context, mCoordinatorLayout, message)
    }

    /**
     * On success, the DELETE event is posted before the activity finishes, so other screens can
     * drop the group; the exit uses the stay-still and out transitions. Failure only shows the
     * generic error snackbar.
     */
    override fun showDeleteResult(isSuccess: Boolean) {
        if (isSuccess) {
            postGroupModelEvent(team, GroupModelEvent.GroupAction.DELETE)
            if (context is Activity) {
                (context as Activity).finish()
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_stay_still, R.anim.activity_transition_out
                )
            }
        } else {
            showSnackBar(mDeleteFailureMessage)
        }
    }

    /**
     * Reloads the details whatever isSuccess is, so the header and menu reflect the current
     * membership state.
     */
    override fun showLeaveResult(isSuccess: Boolean) {
        loadTeamDetails()
    }

    /**
     * The header and strip show only when the member list is non-empty. The label is formatted
     * with the total, so a total of 27 with 12 users returned still reads 27. The cast requires
     * users to be an actual ArrayList at runtime.
     */
    override fun showAdminMembers(groupMemberList: GroupMemberList?) {
        if(groupMemberList?.groupMember != null && groupMemberList.groupMember?.users?.isNotEmpty() == true) {
            mGroupMembers.text = String.format(mGroupMembersLabel, groupMemberList.groupMember?.total)
            membersAdapter?.let {
                with(it) {
                    setLoading(false)
                    groupMemberList.groupMember?.let{
                        setTotal(it.total)
                    }
                    setMembers(groupMemberList.groupMember?.users as ArrayList<User>)
                }
            }
            mGroupMembers.visibility = View.VISIBLE
            mGroupMembersRV.visibility = View.VISIBLE
        } else {
            mGroupMembers.visibility = View.GONE
            mGroupMembersRV.visibility = View.GONE
        }
    }

    override fun showPendingMembers(groupMemberList: GroupMemberList?) {
    }

    /**
     * The accept button stays hidden only after a successful join; failures and leaves leave it
     * visible and re-enabled. A successful join marks the team as joined, rebuilds the menu so
     * Leave can appear, tells the host and posts both events. For example, mIsJoinRequest false
     * with isSuccess true keeps accept visible, posts LEAVE, tracks the leave, removes the user
     * from the strip and closes the screen.
     */
    override fun showJoinResult(mIsJoinRequest: Boolean, isSuccess: Boolean) {
        fetchMembers()
        mAcceptButton.visibility = if (mIsJoinRequest && isSuccess) View.GONE else View.VISIBLE
        mAcceptButton.isEnabled = true
        if (!isSuccess) {
            showDialog(mStringErrorTitle, String.format(mStringJoinedFailMessage, team?.name), mStringOk)
        } else if (mIsJoinRequest && isSuccess) {
            showDialog(mStringJoinedTitle, String.format(mStringJoinedMessage, team?.name), mStringOk)
            fetchMembers()
            team?.let {
                it.isMember = true
                menuItems.clear()
                buildMenuItems()
                listener?.onTeamLoaded(team)
                postGroupDetailsEvent(it)
                postGroupModelEvent(it, GroupModelEvent.GroupAction.ADD)
            }
        } else if (!mIsJoinRequest && isSuccess) {
            if (team != null) {
                postGroupModelEvent(team, GroupModelEvent.GroupAction.LEAVE)
            }
        }
        if(isSuccess) {
            CleverTapUtil.trackJoinOrLeaveGroup(team, user, organization,
                mIsJoinRequest)
        }
        if (!mIsJoinRequest && isSuccess) {
            membersAdapter?.removeMember(user?.id)
            if (context is Activity) {
                (context as Activity).finish()
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_stay_still, R.anim.activity_transition_out
                )
            }
        }
    }

    /**
     * Success hides both buttons, while failure shows both again with an error dialog; each
     * outcome's dialog names the held team. postRemoveNotification runs in every case, including
     * failure.
     */
    override fun showRequestResult(isAcceptRequest: Boolean, isSuccess: Boolean) {
        mAcceptButton.visibility = if (isSuccess) View.GONE else View.VISIBLE
        mDeclineButton.visibility = if (!isSuccess) View.VISIBLE else View.GONE
        mAcceptButton.isEnabled = true
        mDeclineButton.isEnabled = true
        if (!isSuccess) {
            showDialog(mStringErrorTitle, String.format(mStringAcceptDeclineFailMessage, team?.name), mStringOk)
        } else if (isAcceptRequest && isSuccess) {
            showDialog(mStringJoinedTitle, String.format(mStringJoinedMessage, team?.name), mStringOk)
            team?.let { postGroupDetailsEvent(it) }
        } else if (!isAcceptRequest && isSuccess) {
            showDialog(mDeclinedTitle, String.format(mDeclineGroupMessage, team?.name), mStringOk)
            team?.let { postGroupDetailsEvent(it) }
        }
        if(isSuccess) {
            CleverTapUtil.trackAcceptDeclineGroup(team, user, organization,
                isAcceptRequest)
        }
        postRemoveNotification()
    }

    override fun showUsers(users: List<User>?) {
    }

    override fun showAssignResult(isAssignSuccess: Boolean, mItemPosition: Int) {
    }

    override fun showMemberList(groupMemberList: GroupMemberList?) {
    }

    /**
     * Forwards the presenter's comment to other screens inside a GroupDetailsEventV2 on the
     * default bus.
     */
    override fun showComment(comment: Comment?) {
        val event = GroupDetailsEventV2()
        event.setComment(comment)
        EventBus.getDefault().post(event)
    }

    /**
     * greenrobot EventBus delivers this on the main thread, and only EDIT is handled. The held
     * team's owners and subAdmins are copied onto the edited team before it replaces the held one
     * in bindTeamDetails. The menu and carousels are not rebuilt here.
     */
    fun onEventMainThread(event: GroupModelEvent) {
        if (GroupModelEvent.GroupAction.EDIT == event.getAction()) {
            event.getTeam()?.owners = team?.owners
            event.getTeam()?.subAdmins = team?.subAdmins
            bindTeamDetails(event.getTeam())
            showSnackBar(mGroupUpdatedMessage)
        }
    }

    /**
     * Recolours the existing background shapes in place, and a background that is not a
     * GradientDrawable is skipped by the safe cast. Accept is filled with the theme colour;
     * decline is white with a theme-coloured stroke and text. Both get 8dp corners.
     */
    private fun updateButtonStyles() {
        val shape = mAcceptButton.background as? GradientDrawable
        shape?.setColor(themeColor)
        shape?.setStroke(1, themeColor)
        shape?.cornerRadius = mDimen8Dp
        val shapeDecline = mDeclineButton.background as? GradientDrawable
        shapeDecline?.setStroke(1, themeColor)
        shapeDecline?.setColor(Color.WHITE)
        shapeDecline?.cornerRadius = mDimen8Dp
        mDeclineButton.setTextColor(themeColor)
    }

    /**
     * The host must be an AppCompatActivity for the cast below to succeed. setHasOptionsMenu lets
     * onOptionsItemSelected receive the up arrow.
     */
    private fun setupToolbar() {
        ActionBarUtil.setupToolbar(
            getContext(),
            mToolbar,
            null,
            true,
            true,
            null,
            user?.organizationId ?: 0
        )
        actionBar = (getContext() as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        mCollapsingToolbarLayout.title = " "
        setHasOptionsMenu(true)
    }

    /**
     * Accept and decline disable themselves until showJoinResult or showRequestResult re-enables
     * them, which blocks repeated requests. When isRequestPending is false, the else branch passes
     * true, so it always asks to join.
     */
    private fun setClickListeners() {
        mMoreOption.setOnClickListener { showMoreOptionsSheet() }
        mMandatoryGroupLockImageView.setOnClickListener { showSnackBar(mPrivateGroup) }
        mAcceptButton.setOnClickListener {
            mAcceptButton.isEnabled = false
            if (isRequestPending) {
                mGroupDetailsV2Presenter.acceptOrDeclineInvite(teamId, isRequestPending)
            } else {
                mGroupDetailsV2Presenter.joinOrLeaveGroup(teamId, !isRequestPending)
            }
        }
        mDeclineButton.setOnClickListener {
            mDeclineButton.isEnabled = false
            mGroupDetailsV2Presenter.acceptOrDeclineInvite(teamId, false)
        }
        // Stays disabled until onResume, which runs on returning from the opened screen.
        mInviteButton.setOnClickListener {
            mInviteButton.isEnabled = false
            listener?.openScreen(
                "group_details_screen_type",
                teamId
            )
        }
    }

    /**
     * Three cases: a pending invitation shows Accept and Decline; a public group the user neither
     * belongs to nor leads shows Join alone; every other case hides both. A private group the user
     * is not in therefore shows neither. Invite is shown only to team admins, not sub-admins.
     */
    private fun updateActionButtons(team: TeamListItem?) {
        team?.let {
            if (it.isPending) {
                mAcceptButton.text = mAcceptStr
                mAcceptButton.visibility = View.VISIBLE
                mDeclineButton.visibility = View.VISIBLE
                isRequestPending = true
            } else if (!it.isPending && !it.isPrivate && !it.isMember && !it.isTeamAdmin && !it.isTeamSubAdmin) {
                mAcceptButton.text = mJoinStr
                mAcceptButton.visibility = View.VISIBLE
                mDeclineButton.visibility = View.GONE
            } else {
                mAcceptButton.visibility = View.GONE
                mDeclineButton.visibility = View.GONE
            }
            if (it.isTeamAdmin) {
                mInviteButton.visibility = View.VISIBLE
            } else {
                mInviteButton.visibility = View.GONE
            }
        }
    }

    /**
     * The strip scrolls horizontally. Tapping view-all opens the host's group details screen
     * rather than expanding a list in place.
     */
    private fun setupMembersList() {
        membersAdapter = if (getContext() != null && user != null) GroupAllMembersV3Adapter(
            getContext()!!,
            user!!
        ) else null
        membersAdapter?.setListener(object : GroupAllMembersV3Adapter.GroupLeaderV2AdapterListener {
            override fun onClickViewAll(memberList: ArrayList<User>) {
                listener?.openScreen("group_details_screen_type", teamId)

            }
        })
        val layoutManager = LinearLayoutManager(
            mGroupMembersRV.context,
            LinearLayoutManager.HORIZONTAL, false
        )
        mGroupMembersRV.layoutManager = layoutManager
        mGroupMembersRV.adapter = membersAdapter
    }

    /**
     * Requests the member list using the current user's uid, or 0 when no user is known, and
     * teamId.
     */
    private fun fetchMembers() {
        mGroupDetailsV2Presenter.loadAllMemberList(user?.uid ?: 0, teamId, 15, 0, true, null)
    }

    private fun hideLeaderBoard() {
        mLeaderBoardImageView.visibility = View.GONE
    }

    /**
     * Status 2 and status 1 both hand a toast message to the host and differ only in the flag
     * passed to getActionToastMessage; any other status is ignored. A null action gives a null
     * message, which is still passed along with the event.
     */
    fun onEventMainThread(event: CardActionDataEvent<*>?) {
        if (isNotNull(event) && event != null) {
            if (event.status == 2) {
                listener?.showActionMessage(
                    event.action?.let {
                        AdapterItemCommonMethod.getActionToastMessage(
                            getContext(), it, event.toastMsg, true
                        )
                    },
                    event
                )
            } else if (event.status == 1) {
                listener?.showActionMessage(
                    event.action?.let {
                        AdapterItemCommonMethod.getActionToastMessage(
                            getContext(),
                            it,
                            event.toastMsg,
                            false
                        )
                    },
                    event
                )
            }
        }
    }

    /**
     * Builds carousels from the team's visible tabs and orders them through
     * DataUtils.getOrderedCarouselTabs. It then numbers the ordered tabs, so three tabs get
     * localIndex 0, 1 and 2, matching their pager positions. A null team changes nothing.
     */
    private fun setupCarousels(team: TeamListItem?) {
        if (team != null) {
            val carouselTabs = team.carousels
            if (carouselTabs != null && carouselTabs.size > 0) {
                for (groupCarouselsTab in carouselTabs) {
                    addCarouselTab(groupCarouselsTab)
                }
            }

            this.carouselTabs = DataUtils.getOrderedCarouselTabs(carousels)

            if(this.carouselTabs?.isNotEmpty() == true) { // Assign each tab its position index
                var index = 0
                for(groupCarouselsTab in this.carouselTabs!!) {
                    groupCarouselsTab.localIndex = index
                    index++
                }
            }

            val isLeader = (this.team?.isTeamAdmin ?: false) || (this.team?.isTeamSubAdmin ?: false)

            setupCarouselPager(team)
        }
    }

    /**
     * Hidden tabs are dropped, and so is a tab whose defaultLabel is exactly "Shared"; the
     * comparison is case-sensitive.
     */
    private fun addCarouselTab(carouselSection: GroupCarouselsTab) {
        if (carouselSection.visible) {
            if(carouselSection.defaultLabel != "Shared") {
                carousels.add(carouselSection)
            }
        }
    }

    /**
     * Runs only with a non-null context. The tab bar and pager are made visible even when there
     * are no tabs, and the method then returns before any adapter is attached. An offscreen limit
     * of count minus one keeps every page alive, so 4 tabs give a limit of 3.
     */
    private fun setupCarouselPager(team: TeamListItem?) {
        context?.apply {
            mTabLayout.visibility = View.VISIBLE
            mViewPager.visibility = View.VISIBLE

            if (carouselTabs.isNullOrEmpty()) {
                return@apply
            }

            val pageAdapter = GroupDetailsV3CarouselPageAdapter(
                this,
                organization,
                user, teamId, team, carouselTabs, childFragmentManager
            )
            carouselAdapter = pageAdapter

            mViewPager.run {
                visibility = View.VISIBLE
                setPageTransformer(false, FadePageTransformer())

                if (pageAdapter.count > 1) {
                    offscreenPageLimit = pageAdapter.count - 1
                }

                this.adapter = pageAdapter
                mTabLayout.setupWithViewPager(this)
            }
            // The deep link's tabName picks the first tab whose id or defaultLabel matches it,
            // ignoring case, and "assignments" also matches the tab labelled Assigned. No match,
            // or no payload, leaves position 0. For tabName "assignments" with Home at 0, Feed at
            // 1 and Assigned at 2, only Assigned matches, so position becomes 2.
            var position = 0
            deepLinkPayload?.let {
                it.tabName?.let { tab->
                    carouselTabs?.let { tabs ->
                        for (carouselSection in tabs) {
                            if (tab.equals(carouselSection.id.toString(), ignoreCase = true)) {
                                position = carouselSection.localIndex
                                break
                            } else if (tab.equals(carouselSection.defaultLabel, ignoreCase = true)) {
                                position = carouselSection.localIndex
                                break
                            } else if(tab.equals("assignments", ignoreCase = true)) {
                                if ("Assigned".equals(carouselSection.defaultLabel, ignoreCase = true)) {
                                    position = carouselSection.localIndex
                                    break
                                }
                            }
                        }
                    }
                }
            }

            // setupTabViews runs for the start position and again on each page change, so the tab
            // styling follows the selected page.
            pageAdapter.setupTabViews(position, mTabLayout, user)
            mViewPager.currentItem = position

            // The previous listener is removed first, so repeated rebuilds do not stack listeners
            // that hold old adapters.
            pageChangeListener?.let { mViewPager.removeOnPageChangeListener(it) }
            val pageListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(pos: Int) {
                    selectedTabIndex = pos
                    pageAdapter.setupTabViews(pos, mTabLayout, user)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
            pageChangeListener = pageListener
            mViewPager.addOnPageChangeListener(pageListener)
        }
    }

    /**
     * Copies the total onto every entry of carousels whose defaultLabel matches, ignoring case.
     * The page adapter is not notified by this.
     */
    private fun updateCarouselTotal(groupCarouselTab: GroupCarouselsTab) {
        var index = -1
        for (tab in carousels) {
            index++
            if (tab.defaultLabel.equals(groupCarouselTab.defaultLabel, ignoreCase = true)) {
                tab.total = groupCarouselTab.total
                carousels[index] = tab
            }
        }
    }

    /**
     * The message is parsed as HTML, so formatted strings may carry markup. The dialog's only
     * button dismisses it.
     */
    private fun showDialog(title: String, message: String, ok: String) {
        DialogBuilderUtil.showSpannedAlertDialog(
            context,
            title,
            Html.fromHtml(message),
            ok,
            null,
            { dialogInterface: DialogInterface, _ -> dialogInterface.dismiss() },
            null,
            true,
            0
        )
    }

    /**
     * Opens the member list sheet, with the title passed through resolveRelativeUrl as its type
     * argument. The sheet reads the user, group name and id back through the listener, and
     * memberList is not passed to it.
     */
    private fun showMemberList(memberList: ArrayList<User?>?, title: String, groupName: String) {
        val groupMemberListBottomSheetFragment = GroupMemberListBottomSheetFragment()
        val bundle = Bundle()
        bundle.putString(
            "card_detail_bottom_sheet_type",
            PresentationUtility.resolveRelativeUrl(title)
        )
        groupMemberListBottomSheetFragment.arguments = bundle
        groupMemberListBottomSheetFragment.setListener(object :
            GroupMemberListBottomSheetFragment.GroupMemberListBottomSheetFragmentListener {
            override fun getCurrentUser(): User? {
                return user
            }

            override fun getGroupName(): String? {
                return groupName
            }

            override fun getGroupId(): Int {
                return teamId
            }

            override fun getGroupIdText(): String? {
                return null
            }
        })
        groupMemberListBottomSheetFragment.show(
            parentFragmentManager, groupMemberListBottomSheetFragment.tag
        )
    }

    fun reportCard(card: Card) {
        mGroupDetailsV2Presenter.unpromoteCard(card)
    }

    fun dismissCard(card: Card) {
        mGroupDetailsV2Presenter.promoteCard(card)
    }

    /**
     * Contract the host activity must implement. onCreate reads the getters once, onTeamLoaded is
     * told about each loaded or joined team, and openScreen serves manage, invite and view-all.
     */
    interface GroupDetailsV2Listener {
        fun getTeam(): TeamListItem?
        fun getGroupId(): Int
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getScreenType(): String?
        fun onTeamChanged(teamItem: TeamListItem?)
        fun onTeamLoaded(teamListItem: TeamListItem?)
        fun openAssignedCards(
            screenType: String?, cardTypeAssigned: String?,
            mGroupId: Int?
        )

        fun openScreen(screenType: String?, groupId: Int?)
        fun openCarousel(groupId: Int?, screenLabel: String?, carouselId: String?)
        fun showActionMessage(message: String?, cardActionDataEvent: CardActionDataEvent<*>?)
    }

    /**
     * Positions of the collapsing app bar reported by onOffsetChanged: fully open, fully closed,
     * or anywhere in between.
     */
    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }
}
