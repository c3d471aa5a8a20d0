package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.customfeature.intuneMSAL.GalvaTroMSALClient
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.presenter.NotificationCountPresenter
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import timber.log.Timber

/**
 * Hosts the bottom-navigation home screen and acts as listener for its many child fragments. It
 * hands them the cached user, organization and score, any of which may be null.
 */
class HomeV2Activity : BaseActivity(), HomeTabFragmentListener, HasComponent<HomeComponent>,
    UnseenNotificationCountView, HomeV2View, AssignmentView, FeedListFragment.FeedListListener,
    FeaturedCardListFragment.FeaturedCardListListener, TodayLearningFragment.TodayListListener,
    UserAssignmentListFragment.UserAssignmentListener, SearchAllFragment.SearchAllFragmentListener, NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, TeamActivityFragment.TeamActivityListener,
    ChannelListFragment.ChannelListFragmentListener, HomeCustomTabFragment.HomeCustomTabFragmentListener,
    DiscoverV2FragmentListener, GroupListV3Fragment.GroupListV3FragmentListener,
    GroupListV3TypeFragment.GroupListV3TypeFragmentListener, ELearningFragmentListener,
    RequiredTabFragment.RequiredTabListener {

    private var currentTab: Int = 0

    private val initialTab: Int

    private var user: User? = null

    private var organization: Organization? = null

    private var smartBiteScore: SmartBiteScore? = null

    private var bottomNavMenu: Menu? = null

    var msalClient: GalvaTroMSALClient? = null
        private set

    @BindView(R.id.coordinatorLayout_HomeV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.floatingActionButton_homeV2)
    lateinit var mFloatingActionButton: FloatingActionButton

    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView: BottomNavigationView

    @BindString(R.string.contact_to_team_administrator_message)
    lateinit var mContactToTeamAdministratorMessage: String

    @BindDrawable(R.drawable.ic_next_navigation)
    lateinit var mDrawableNext: Drawable

    @BindDrawable(R.drawable.notification_bell)
    lateinit var mNotificationBellMenuDrawable: Drawable

    @BindDrawable(R.drawable.ic_fab_group)
    lateinit var mCreateGroupFabIcon: Drawable

    @BindDrawable(R.drawable.ic_discover_tab_v2_normal)
    lateinit var mDiscoverTabIcon: Drawable

    @BindDrawable(R.drawable.ic_learn_tab_v2)
    lateinit var mLearnTabIcon: Drawable

    @BindDrawable(R.drawable.ic_create_content_fab)
    lateinit var mCreateContentFabIcon: Drawable

    @BindDrawable(R.drawable.ic_no_wifi)
    lateinit var mDrawableNoWifi: Drawable

    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View

    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable: View

    @BindView(R.id.textView_layoutOfflineProgress_retry)
    lateinit var mTextViewRetry: TextView

    @BindView(R.id.textView_layoutOfflineProgress_title)
    lateinit var mTextViewProgressTitle: TextView

    @BindView(R.id.textView_layoutOfflineProgress_subTitle)
    lateinit var mTextViewProgressSubtitle: TextView

    @BindDrawable(R.drawable.fsp_gtc_deactivited_backround)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindString(R.string.uploading_failed_text)
    lateinit var mUploadingFailedMessage: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mPostCreatedSuccessLabel: String

    @BindString(R.string.create_forum_post_failed_message)
    lateinit var mPostCreatedFailedLabel: String

    @BindString(R.string.create_forum_post_updated_message)
    lateinit var mPostUpdatedSuccessLabel: String

    @BindString(R.string.create_forum_post_update_failed_message)
    lateinit var mPostUpdatedFailedLabel: String

    @BindString(R.string.my_string)
    lateinit var mMyStr: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @Inject
    lateinit var mNotificationCountPresenter: NotificationCountPresenter

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.unable_dismiss_successfully)
    lateinit var mUnableDismissSuccessMessage: String

    @BindString(R.string.yes_continue)
    lateinit var mYesString: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.leaderboard_filter_groupsstr)
    lateinit var mMyGroupsText: String

    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String

    @BindDrawable(R.drawable.ic_create_channel)
    lateinit var mCreateChannelFabIcon: Drawable

    @BindString(R.string.create_link_unauthorised_error_display_msg)
    lateinit var mUnAuthorisedContentMsg: String

    @BindString(R.string.view_post_label)
    lateinit var mViewPostStr: String

    @BindString(R.string.profile_tab_my_subscription)
    lateinit var mProfileTabMySubscriptionLabel: String

    @BindString(R.string.profile_tab_learning_queue)
    lateinit var mProfileTabLearningQueueLabel: String

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    private var currentCard: Card? = null

    private lateinit var mContext: Context

    /**
     * The home screen counts as visible only while the home tab is the selected one.
     */
    override fun isHomeScreenVisible(): Boolean = isHomeTabSelected()

    override fun onProfileAdditionalInformationFetched(profileAdditionalInformation: ProfileAdditionalInformation?) {
        // Tracking needs a non-empty category and an occupation with a non-empty name; if either
        // is missing, nothing is sent.
        if (profileAdditionalInformation != null && profileAdditionalInformation.category.isNotNullOrEmpty() && profileAdditionalInformation.occupation.isNotNull()) {
            if (profileAdditionalInformation.occupation?.name.isNotNullOrEmpty()) {
                var currentEmploymentSrate: String? = null
                // Domain 2 and 3 map to an employment text, and any other value leaves it null;
                // domain 1 reaches the tracker only as the boolean below.
                if (profileAdditionalInformation.domain == 2) {
                    currentEmploymentSrate = "Unemployed with job offer"
                } else if (profileAdditionalInformation.domain == 3) {
                    currentEmploymentSrate = "Unemployed without job offer"
                }
                // Copying the nullable properties into locals gives the tracking call non-null
                // values even though the outer checks already passed.
                val category = profileAdditionalInformation.category
                if (category != null) {
                    val occupation = profileAdditionalInformation.occupation
                    if (occupation != null) {
                        val occupationValue = occupation.name
                        if (occupationValue != null) {
                            CleverTapUtil.trackProfileAdditionalInformation(
                                this.user,
                                category, occupationValue,
                                profileAdditionalInformation.domain == 1,
                                profileAdditionalInformation.mobileNumber,
                                currentEmploymentSrate
                            )
                        }
                    }

                }

            }
        }
    }

    fun openChannel(channel: Channel?, screenType: String?) {
        // A null channel, or one that does not allow following, shows the coming-soon message
        // instead of navigating.
        if ((channel != null) && channel.allowFollow) {
            CardNavigator.navigateToChannel(this.mContext, channel, screenType, this.user)
        } else {
            showMessage(mComingSoonLabel)
        }
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun openNextScreen() {
        mBaseNavigator.navigateToNextScreen(this, false)
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getCurrentOrganization(): Organization? {
        return organization
    }

    override fun getSmartBiteScore(): SmartBiteScore? {
        return smartBiteScore
    }

    override fun onViewAllChannelsClicked(mContext: Context?, followingChannelRequest: Boolean, screenLabel: String?, carousalId: String?) {
        // The caller's context parameter is used here, not the activity field of the same name,
        // and the screen type is always the discover-tab value.
        BaseNavigator.navigateToChannelList(mContext, false, screenLabel, "discover_tab_screen_type", carousalId, 0, null, false)
    }

    override fun handleFabCreateGroupVisibility(visibility: Boolean) {

        // Parsing the tag with toInt() throws NumberFormatException when the tag is not numeric;
        // the catch below absorbs it, so a bad tag leaves the button in whatever state it already
        // had.
        try {

            if (this::mHomeV2BottomNavigationView.isInitialized) {
                // The bottom navigation's tag holds the id of the selected tab
                val value = mHomeV2BottomNavigationView.tag?.toString()?.toInt()
                // Only the tab whose id is 3000 drives the create-group button; with any other id,
                // or no tag at all, the button is left untouched so another tab's handler can own
                // it.
                if (value != null && 3000 == value) {
                    if (this::mFloatingActionButton.isInitialized) {
                        if (visibility && UserPermissionUtil.canCreateGroup(this.user)) {
                            mFloatingActionButton.backgroundTintList = ColorStateList.valueOf(currentTab)
                            // The button is shared by the group and channel handlers, so the icon
                            // tint and drawable are set again on every show rather than kept from
                            // an earlier tab.
                            mFloatingActionButton.imageTintList = ColorStateList.valueOf(mWhiteColor)
                            mFloatingActionButton.setImageDrawable(mCreateGroupFabIcon)
                            showFloatingActionButton()
                        } else {
                            mFloatingActionButton.hide()
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // The log is written only in debug mode; in other builds the exception is swallowed
            // with no trace.
            if (EdDataConstant.DEBUG_MODE) Timber.e("Exception caught in handleFabCreateGroupVisibility ==>> %s ", e.message)
        }
    }

    override fun handleFabCreateChannelVisibility(visbility: Boolean) {
        try {
            // Returning early keeps a call made before view binding from reaching the
            // uninitialised lateinit property and throwing.
            if (!this::mHomeV2BottomNavigationView.isInitialized) {
                return
            }
            val value = mHomeV2BottomNavigationView.tag?.toString()?.toInt()
            // Only the tab whose id is 4000 drives the create-channel button; other ids and a
            // missing tag leave the button as it is.
            if (value != null && 4000 == value) {
                if (visbility && UserPermissionUtil.canCreateChannel(this.user)) {
                    mFloatingActionButton.backgroundTintList = ColorStateList.valueOf(currentTab)
                    mFloatingActionButton.imageTintList = ColorStateList.valueOf(mWhiteColor)
                    mFloatingActionButton.setImageDrawable(mCreateChannelFabIcon)
                    showFloatingActionButton()
                } else {
                    mFloatingActionButton.hide()
                }
            }

        } catch (e: Exception) {
            if (EdDataConstant.DEBUG_MODE) Timber.e("Exception caught in handleFabCreateChannelVisibility ==>> %s ", e.message)
        }
    }

    override fun onPastStreamBtnClicked(videoStreamCard: Card?) {
        if (videoStreamCard != null) {
            // Navigation runs inside the callback passed to loadPastStream, not right away. A
            // missing user sends uid 0, and with no session service nothing happens at all.
            mSessionManagerService?.loadPastStream(
                {
                    // Only the card's first channel is used; a card with no channels loads the
                    // stream but navigates nowhere.
                    val channel = videoStreamCard.channels?.firstOrNull()
                    if (channel != null) {
                        // Comparing with false means null flags do not count; only a channel that
                        // explicitly allows neither follow nor unfollow opens the channel list
                        // instead of the channel screen.
                        if (channel.allowUnfollow == false && channel.allowFollow == false) {
                            BaseNavigator.navigateToChannelList(this, false, "Forum", "vertical_channel_screen_type", null, 0, channel, false)
                        } else CardNavigator.navigateToChannel(this, channel, "video_stream", user)
                    }
                },
                videoStreamCard, user?.uid ?: 0
            )
        }
    }
}
