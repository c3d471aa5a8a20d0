/*
 * Hosts the group detail page and answers the callbacks of its tab fragments. onCreate reads the
 * screen type, team and group id from the intent, builds a Dagger component and asks the session
 * manager for the current user. A found user leads to an organization lookup. Either outcome of
 * that lookup, or a failed user lookup, adds GroupDetailedV3Fragment. The bottom sheet is wired
 * only after the user lookup ends. Most listener methods return the held user, organization, team
 * or group id, or pass cards, links and screens to the navigators. Several are empty or return
 * fixed values.
 */
package com.galvatro.feature.groupDetailsCardV2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.groupDetails.di.components.DaggerGroupDetailsComponent
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetailsCardV3.GroupDetailsHomeContentSectionV3Listener
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupAboutTabV3Fragment
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupDetailedV3HomeTabFragment
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupDetailedV3Fragment
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.userProfile.common.view.InsightListListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.AnimationUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

import rx.SingleSubscriber

import timber.log.Timber

class GroupDetailedV2Activity : BaseActivity(), GroupDetailedV3Fragment.GroupDetailsV2Listener,
    HasComponent<GroupDetailsComponent>,
    GroupDetailedV3HomeTabFragment.GroupDetailsContentFragmentListener,
    GroupDetailsTeamFeedFragment.GroupDetailsTeamFeedFragmentListener,
    GroupDetailsHomeContentSectionV3Listener, ChannelListFragment.ChannelListFragmentListener,
    GroupAboutTabV3Fragment.GroupAboutTabListener, PathwayListFragment.PathwayListener, InsightListListener {

    /**
     * Set only when the session manager's user lookup succeeds. While it is null, calls below pass
     * 0 for the uid and the organization id.
     */
    private var currentUser: User? = null
    /**
     * Set only when the organization lookup succeeds. Stays null after any failure, and
     * playVideoStream checks for that.
     */
    private var organization: Organization? = null
    /**
     * Read from the "screen_type" extra and null when the extra is absent.
     */
    private var screenType: String? = null
    /**
     * Starts from the intent extra. onTeamLoaded replaces it only with a non-null team.
     */
    private var teamItem: TeamListItem? = null
    /**
     * Read from the "group_id" extra and 0 when absent. It is also returned as the channel id.
     */
    private var groupId: Int = 0
    /**
     * Replaced each time initComponent runs, which happens in onCreate and again in every
     * showDetailFragment.
     */
    private var groupDetailsComponent: GroupDetailsComponent? = null
    /**
     * Assigned to this activity in onCreate, so navigator calls made before then receive null.
     */
    private var context: Context? = null

    /**
     * Set only once showDetailFragment runs. Until then, onRefreshRequested does
     * nothing.
     */
    private var detailFragment: GroupDetailedV3Fragment? = null
    /**
     * Stays null until setupBottomSheet has run, and also if BottomSheetBehavior.from threw.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Toggled by onStart and onStop. onMediaReset reads it to decide whether to schedule the
     * collapse.
     */
    private var isStopped = false

    /**
     * The views below are bound by ButterKnife.bind in onCreate. They are lateinit, so reading one
     * before that throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.layout_groupDetail_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindView(R.id.layout_groupDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    /**
     * Called once the user lookup ends, with or without a user. Any exception is swallowed and
     * logged only when enableFlag is set, which can leave the sheet without a listener. BottomSheetBehavior.from
     * throws if the layout carries no bottom sheet behavior.
     */
    private fun setupBottomSheet() {
        try {
            // The fragment lookup may return null. The ?. calls then skip all wiring, but the
            // behavior is still stored for later use.
            val mMediaBottomSheetFragment =
                supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet)
                        as MediaBottomSheetFragment?
            bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            mMediaBottomSheetFragment?.setBottomSheetBehavior(bottomSheetBehavior)

            mMediaBottomSheetFragment?.setFragmentListener(object :
                MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                override fun getUser(): User? {
                    return currentUser
                }

                // Acts only while the sheet is hidden. If the activity is stopped at that moment,
                // the sheet becomes visible but its state is left as it was.
                override fun onMediaReset() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        if(!isStopped) {
                            // Collapse once the sheet has been laid out again
                            val fetchTimeIntervalPost = Handler()
                            // Handler() binds to the calling thread's looper, and the collapse
                            // runs 10 ms later even if the activity stops in between.
                            fetchTimeIntervalPost.postDelayed({
                                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                            }, 10)
                        }
                    }
                }

                // Moves the snackbar container by its height times the slide offset. For example,
                // a height of 120 px at offset 0.5 passes 60.
                override fun onSheetSlide(slideOffset: Float) {
                    AnimationUtil.translateY(mCustomSnackBarContainer, mCustomSnackBarContainer.height * slideOffset, 0)
                }

                // Hides the snackbar container together with the sheet.
                override fun onSheetClosed() {
                    mLayoutMediaBottomSheet.visibility = View.GONE
                    mCustomSnackBarContainer.visibility = View.GONE
                }

                // Unlike onMediaReset, this shows the sheet without changing its state.
                override fun onMediaLoaded() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                    }
                }

                override fun getSessionManager(): SessionManagerService? {
                    return mSessionManagerService
                }
            })
        } catch (exception : Exception) {
            if(EdDataConstant.enableFlag)
                Timber.e("Exception inside setupBottomSheet ==> Error : ${exception.message}")
        }
    }

    /**
     * Starts the load chain. setupBottomSheet runs in both branches, after the step that leads to
     * the detail fragment has been started.
     */
    private fun fetchCurrentUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                currentUser = user
                fetchOrganization()
                setupBottomSheet()
            }

            override fun onError(e: Throwable) {
                if(EdDataConstant.enableFlag)
                    Timber.e("Unable to get user from session manager ${e.message}")
                // Without a user there is no organization to look up, so the detail fragment is added directly.
                showDetailFragment()
                setupBottomSheet()
            }
        })
    }

    /**
     * Does nothing when currentUser is null. Both outcomes add the detail fragment, so a found
     * user adds it once, through this lookup.
     */
    private fun fetchOrganization() {
        currentUser?.let { user ->
            val organizationCode = user.organizationId
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(org: Organization) {
                    organization = org
                    showDetailFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager")
                    showDetailFragment()
                }
            }, organizationCode)
        }
    }

    /**
     * Each call builds a new component from the application component and the activity module, and
     * replaces the previous one.
     */
    private fun initComponent() {
        groupDetailsComponent =
            DaggerGroupDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    /**
     * context here is the field assigned in onCreate.
     */
    override fun showActionMessage(
        message: String?,
        action: CardActionDataEvent<*>?
    ) {
        // A non-empty message is shown as the snackbar text. A non-empty message with a null
        // action shows nothing, while an empty or null message hides the snackbar.
        if(isNotNullOrEmpty(message)) {
            action?.let {
                CustomSnackBarUtil.showCustomSnackBar(
                    message,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    context,
                    mLayoutMediaBottomSheet
                )
            }
        } else mCustomSnackBarContainer.visibility = View.GONE
    }

    /**
     * A null groupId does nothing. The argument is used instead of the groupId field, together
     * with the fixed "group_details_screen_type" value.
     */
    override fun openCarousel(groupId: Int?, screenLabel: String?, carouselId: String?) {
        groupId?.let {
            BaseNavigator.navigateToChannelList(context,
                false,
                screenLabel,
                "group_details_screen_type",
                carouselId, it, null, false)
        }
    }

    /**
     * The leaderboard opens for the team passed in, not for teamItem.
     */
    override fun onTeamChanged(team: TeamListItem?) {
        BaseNavigator.navigateToLeaderBoard(this, team)
    }

    override fun getTeam(): TeamListItem? {
        return teamItem
    }

    override fun getGroupId(): Int {
        return groupId
    }

    /**
     * A null groupId does nothing. Otherwise the held teamItem and an empty string are passed
     * along with the argument's id.
     */
    override fun openScreen(screenType: String?, groupId: Int?) {
        groupId?.let {
            mDiscoverNavigator.openGroupMemberList(context, screenType, it, "", teamItem, null, null)
        }
    }

    /**
     * A null groupId does nothing. The fixed "group_details_screen_type" value is passed and the
     * screenType argument is not read.
     */
    override fun openAssignedCards(screenType: String?, cardType: String?, groupId: Int?) {
        groupId?.let {
            mDiscoverNavigator.openPathwayListForCard(this, "group_details_screen_type", cardType, it, null, null)
        }
    }

    /**
     * A null team keeps the previous value, so the team from the intent survives a null load.
     */
    override fun onTeamLoaded(team: TeamListItem?) {
        if (team != null) {
            this.teamItem = team
        }
    }

    override fun getUser(): User? {
        return currentUser
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    /**
     * This method and getSessionManager both return the same mSessionManagerService.
     */
    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun clearToolbarState() {
    }

    /**
     * A null card shows the not-found string instead of navigating.
     */
    override fun onCardSelected(card: Card?, screenType: String?) {
        if (isNotNull(card)) {
            CardNavigator.navigateToCardDetails(
                context, card, screenType, currentUser,
                null, mSessionManagerService)
        } else {
            showMessage(resources.getString(R.string.exception_message_not_found))
        }
    }

    override fun getScreenType(): String? {
        return screenType
    }

    // The detail page's home and channel tabs ask their host for these, as on GroupDetailedV3Activity.
    override fun shareCard(card: Card?) {
        // A null card does nothing. The activity's screen type is used for the share screen.
        if (card != null) CardNavigator.openShareAssign(context, card.id, getScreenType(), currentUser)
    }

    override fun likeCard(card: Card?) {}

    /**
     * The card goes to the navigator even when it is null.
     */
    override fun openCard(card: Card?, screenType: String?) {
        CardNavigator.openCardNavigation(context, card, screenType, currentUser, null, mSessionManagerService)
    }

    override fun downloadFile(url: String?, type: String?, fileName: String?) {}

    /**
     * Plays at the given position straight away. The one-argument overload below fetches card
     * progress first.
     */
    override fun onCardClicked(card: Card?, position: Int) {
        VideoNavigator.navigateToPlayCard(context, card, position, currentUser, mSessionManagerService, false)
    }

    /**
     * Navigates only once a user has been loaded, although the user itself is not passed.
     */
    override fun navigateToTab(tabName: String, subTabName: String, userId: Int, isFromPublicProfile: Boolean) {
        if (currentUser != null) {
            BaseNavigator.navigateToInsights(this, false, null, null, tabName, subTabName, userId, null, isFromPublicProfile)
        }
    }

    /**
     * Passes cardId to CardNavigator.openCardDetail with the activity's screen type and current
     * user.
     */
    override fun removeCard(cardId: String?) {
        CardNavigator.openCardDetail(this, cardId, getScreenType(), false, currentUser, null, null)
    }

    override fun openChannel(channel: Channel?, screenType: String?) {}

    /**
     * Fragments receive the media bottom sheet layout as their container.
     */
    override fun getContainerLayout(): ConstraintLayout {
        return mLayoutMediaBottomSheet
    }

    /**
     * Always 0, whatever user is loaded.
     */
    override fun getUserId(): Int {
        return 0
    }

    /**
     * A null card returns at once. When the organization requires pathway duration and the card
     * has a video stream recording, card progress is fetched and the player starts with the
     * recording's HLS location. Otherwise the card opens through openCard with the activity's
     * screen type.
     */
    override fun playVideoStream(videoStreamCard: Card?) {
        val card = videoStreamCard ?: return
        val org = organization
        if (OrganizationUtil.isPathwayDurationMandatory(org) && isNotNull(card.videoStream) && isNotNull(card.videoStream.recording)) {
            // Even after the duration check passes, a null organization ends the call without
            // opening anything.
            if (org == null) return
            mSessionManagerService.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                // The player starts whatever the returned flag is. On error only a log line is
                // written and nothing opens.
                override fun onSuccess(isAdded: Boolean?) {
                    VideoUtil.startVideoPlayer(context, card.videoStream.recording.hlsLocation, card.message, card.id, currentUser)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("Unable to fetch card progress ${error.message}")
                }
            }, card, currentUser?.uid ?: 0)
        } else {
            openCard(card, screenType)
        }
    }

    override fun openPeopleScreen(user: User?, peopleScreenTypeSuggested: String?) {}

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun setFilterVisibility(visibility: Boolean) {}

    override fun getDeepLinkTab(): String? = null

    override fun setCommentSectionDisabled(isDisabled: Boolean) {
        // The detail page (GroupDetailedV3Fragment) has no comment section of its own to disable.
    }

    // The group's pathway (shared/assigned) and featured/custom carousel tabs ask their host for these, as on GroupDetailedV3Activity.
    override fun getChannelId(): Int {
        // The group id serves as the channel id for the pathway and carousel tabs.
        return groupId
    }

    /**
     * These hosts supply no card id list and start at index and position 0.
     */
    override fun getCardIds(): ArrayList<String>? = null

    override fun getPathwayIndex(): Int = 0

    override fun getStartingPosition(): Int = 0

    /**
     * A null card does nothing. Progress is fetched first, and only success plays the card, always
     * at position 0. An error is only logged.
     */
    override fun onCardClicked(card: Card?) {
        if (card == null) return
        mSessionManagerService.fetchCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isFetchCardProgress: Boolean?) {
                VideoNavigator.navigateToPlayCard(context, card, 0, currentUser, mSessionManagerService, false)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("inside onError viewVideoCardVideo() ==> Error : %s", error.message)
            }
        }, card, currentUser?.uid ?: 0)
    }

    /**
     * Uses the fixed card detail screen type instead of the activity's screen type.
     */
    override fun onCardOpened(card: Card?) {
        if (card != null) {
            CardNavigator.openCardNavigation(context, card, EdDataConstant.CARD_DETAIL_SCREEN_TYPE, currentUser, null, mSessionManagerService)
        }
    }

    override fun openDocument(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
        // A PDF link that lacks "sharepoint.com", or a null link with isPDF set, opens in the
        // in-app browser. Non-PDF links, and PDF links that contain that host, go to redirectLink.
        // Both paths pass organization id 0 when no user is loaded.
        if (isPDF && (linkUrl == null || !linkUrl.contains("sharepoint.com"))) {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, currentUser?.organizationId ?: 0)
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, currentUser?.organizationId ?: 0)
        }
    }

    // The card-options sheet acts through the home and assignment presenters, which this host does not hold.
    override fun onCardViewOpened(card: Card?, cardViewType: String?) {}

    override fun showCardOptions(card: Card?, screenType: String?, cardViewType: String?) {}

    fun onRefreshRequested() {
        // Reaches only the fragment most recently added by showDetailFragment.
        detailFragment?.refreshTeamData()
    }

    /**
     * Order matters here. Views are bound before anything can touch them, and the intent values
     * are stored before the component and the user lookup start. getTeam, getGroupId and
     * getScreenType therefore return them once the fragment asks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.group_detailed_v2_activity)
        ButterKnife.bind(this)
        screenType = intent.getStringExtra("screen_type")
        // let runs even on null, so a missing extra or one that is not a TeamListItem leaves
        // teamItem null.
        intent.getSerializableExtra(EdDataConstant.teamListItemType).let { team ->
            this.teamItem = if (team is TeamListItem) team else null
        }
        groupId = intent.getIntExtra("group_id", 0)
        initComponent()
        fetchCurrentUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the snackbar through the CustomSnackBarUtil helper once the activity is
        // destroyed.
        CustomSnackBarUtil.dismiss()
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    companion object {
        /**
         * The intent carries no extras. Unless the caller adds them, the screen type and team are
         * null and the group id is 0.
         */
        fun createIntent(context: Context) : Intent {
            return Intent(context, GroupDetailedV2Activity::class.java)
        }
    }

    /**
     * Returns the component built by the latest initComponent call. It is null before onCreate has
     * run.
     */
    override fun getComponent(): GroupDetailsComponent? {
        return groupDetailsComponent
    }

    fun showDetailFragment() {
        // Keeps a reference to the added fragment so later calls can reach it. It takes the place
        // of a page restored after recreation, with a component of its own, so its presenter is
        // not the one that the restored page releases.
        initComponent()
        // Each call replaces whatever sits in fragment_container and overwrites detailFragment.
        // The also block stores the new instance before it is handed to replaceFragment.
        replaceFragment(R.id.fragment_container, GroupDetailedV3Fragment().newInstance(null).also { detailFragment = it })
    }
}
