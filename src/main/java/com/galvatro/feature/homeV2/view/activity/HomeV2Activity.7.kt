package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import com.newrelic.agent.android.NewRelic
import rx.SingleSubscriber
import timber.log.Timber
import androidx.drawerlayout.widget.DrawerLayout

class HomeV2Activity : BaseActivity(),
    HomeTabFragmentListener,
    HasComponent<HomeComponent>,
    UnseenNotificationCountView,
    HomeV2View,
    AssignmentView,
    FeedListFragment.FeedListListener,
    FeaturedCardListFragment.FeaturedCardListListener,
    TodayLearningFragment.TodayListListener,
    UserAssignmentListFragment.UserAssignmentListener,
    SearchAllFragment.SearchAllFragmentListener,
    NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
    TeamActivityFragment.TeamActivityListener,
    ChannelListFragment.ChannelListFragmentListener,
    HomeCustomTabFragment.HomeCustomTabFragmentListener,
    DiscoverV2FragmentListener,
    GroupListV3Fragment.GroupListV3FragmentListener,
    GroupListV3TypeFragment.GroupListV3TypeFragmentListener,
    ELearningFragmentListener,
    RequiredTabFragment.RequiredTabListener {
    private val initialTab = 0
    /**
     * currentTab starts at initialTab (0).
     */
    private var currentTab = 0
    private var searchQuery: String? = null
    private var searchType: String? = null
    private var internetCheckEnabled = false
    /**
     * A null delayHandler means no delay has been scheduled.
     */
    private var delayHandler: Handler? = null
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {}

    private lateinit var mContext: Context
    private var mNotificationBell: AppCompatImageView? = null
    private var currentCard: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var menuItem: MenuItem? = null
    private var filterMenuItem: MenuItem? = null
    private var feedTabFragment: HomeFeedTabV2Fragment? = null

    private fun handleDeepLinkingNavigation(
        deepLinkScreen: String?,
        uuid: String,
    ) {
        try {
            // A null screen or an empty uuid is ignored. Unknown screen names reach the empty else
            // branch and do nothing.
            if (deepLinkScreen != null && uuid.isNotEmpty()) {
                when (deepLinkScreen) {
                    "course" -> {
                        val channel = Channel()
                        // toInt() throws NumberFormatException for a non-numeric uuid such as
                        // "abc". The surrounding catch swallows it, so the deep link is just
                        // dropped.
                        channel.id = uuid.toInt()
                        channel.type = "deeplink"
                        openChannel(channel, EdDataConstant.DEEPLINK_SCREEN_TYPE)
                    }

                    "show_livestream" -> {
                        // Livestream, card and pathway links pass the uuid as a string, so they
                        // are not limited to numeric ids.
                        getHomeV2Presenter().fetchCardFromPushNotification(uuid)
                    }

                    "User" -> {
                        if (LaunchDarklyManager.isPicassoEnabled(mContext, user)) {
                            ProfileNavigator.openPicassoUserProfile(
                                mContext,
                                uuid.toInt(),
                                false,
                                "notification_type_user_followers",
                            )
                        } else {
                            ProfileNavigator.openUserProfile(
                                mContext,
                                uuid.toInt(),
                                false,
                                "notification_type_user_followers",
                            )
                        }
                    }

                    "card" -> {
                        getHomeV2Presenter().fetchCardFromPushNotification(uuid)
                    }

                    "show_pathway" -> {
                        getHomeV2Presenter().fetchCardFromPushNotification(uuid)
                    }

                    "channel" -> {
                        val channel = Channel()
                        channel.id = uuid.toInt()
                        channel.type = "deeplink"
                        openChannel(channel, EdDataConstant.DEEPLINK_SCREEN_TYPE)
                    }

                    "show_forum_post" -> {
                        val data = CourseMetaData()
                        data.id = uuid.toInt()
                        openCourse(data, "show_forum_post")
                    }

                    else -> {}
                }
            }
        } catch (ex: Exception) {
            // Exceptions are logged only when enableFlag is set. Otherwise a failed deep link
            // leaves no trace.
            if (EdDataConstant.enableFlag) {
                Timber.b("Exception caught in handleDeepLinkingNavigation ${ex.message}")
            }
        }
    }

    private fun playAnimation(
        @RawRes fileId: Int,
        isLoopRequired: Boolean,
    ) {
        getCreatePostLottieAnimationView().apply {
            setAnimation(fileId)
            F(isLoopRequired)
            H()
        }
    }

    private fun updateActionBarIcons() {
        val searchIcon: Drawable = getHomeMenuSearchDrawable()
        // Organization id 0 is passed when no organization is set.
        ActionBarUtil.updateMenuItemIcon(mContext, searchIcon, menuItem, organization?.id ?: 0)
        val groupIcon: Drawable = getHomeMenuGroupDrawable()
        ActionBarUtil.updateMenuItemIcon(mContext, groupIcon, filterMenuItem, organization?.id ?: 0)
        updateToolbarIcon()
    }

    /**
     * The deeplink login runs only after the REST service is initialised for this organization's
     * endpoint. A false or null result, or an error, drops the deeplink. Errors are only logged.
     */
    private fun initRestApiService(deeplinkPayload: DeeplinkPayload) {
        val endpoint: String?
        val restAPIServiceParameters = RestAPIServiceParameters()
        endpoint =
            if (user?.organizationHomePage != null) {
                PresentationUtility.upgradeToHttps(user?.organizationHomePage)
            } else {
                EdDataUtility.getApiEndPoint(mContext, user?.organizationHostName)
            }
        restAPIServiceParameters.endpoint = endpoint
        // With no organization the id becomes 0. It is not left null.
        restAPIServiceParameters.organizationId = organization?.id ?: 0
        mRestApiServiceRequestUseCase.execute(
            object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(isServiceInitialized: Boolean?) {
                    if (isServiceInitialized == true) {
                        getHomeV2Presenter().loginFromDeeplink(
                            mContext,
                            mBaseNavigator,
                            deeplinkPayload,
                        )
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Initialize Rest API Service onError ==> %s", error.message)
                    }
                }
            },
            restAPIServiceParameters,
        )
    }

    /**
     * Both route and param must be non-null, even for routes that never read the param (team,
     * settings, notifications, register, discover, home). Otherwise nothing happens. Routes and
     * params match ignoring case, and unknown values fall through silently.
     */
    private fun handleDeepLink(
        targetRoute: String?,
        targetParam: String?,
        isResume: Boolean,
    ) {
        if (targetRoute != null && targetParam != null) {
            try {
                // A "feed" route only acts on the "continue-learning" param. Any other param is
                // ignored.
                if ("feed".equals(targetRoute, ignoreCase = true)) {
                    if ("continue-learning".equals(targetParam, ignoreCase = true)) {
                        selectBottomNavItem("home", isResume)
                        feedTabFragment?.updateTabForDeepLink(
                            "continue-learning",
                        )
                    }
                } else if ("my-assignments".equals(targetRoute, ignoreCase = true)) {
                    selectBottomNavItem("home", isResume)
                    feedTabFragment?.updateTabForDeepLink(
                        "my-assignments",
                    )
                } else if ("team-learning".equals(targetRoute, ignoreCase = true)) {
                    selectBottomNavItem("home", isResume)
                    feedTabFragment?.updateTabForDeepLink("team-learning")
                } else if ("new-todays-learning-search".equals(targetRoute, ignoreCase = true)) {
                    selectBottomNavItem("home", isResume)
                    feedTabFragment?.updateTabForDeepLink("new-todays-learning-search")
                } else if ("org-groups".equals(targetRoute, ignoreCase = true)) {
                    openCardsByType(null, targetParam)
                } else if ("me".equals(targetRoute, ignoreCase = true)) {
                    // When Picasso is disabled, "bookmarked" and "my-subscription" do nothing,
                    // because there is no fallback screen.
                    if (targetParam.equals("bookmarked", ignoreCase = true)) {
                        if (LaunchDarklyManager.isPicassoEnabled(mContext, user)) {
                            BaseNavigator.navigateToUserProfile(
                                mContext,
                                profileTabLearningQueueLabel,
                                "bookmarked"
                            )
                        }
                    } else if (targetParam.equals("my-subscription", ignoreCase = true)) {
                        if (LaunchDarklyManager.isPicassoEnabled(mContext, user)) {
                            BaseNavigator.navigateToUserProfile(
                                mContext,
                                profileTabMySubscriptionLabel,
                            )
                        }
                    } else if (targetParam.equals(channelsLabel, ignoreCase = true)) {
                        navigateToChannelList(
                            true,
                            channelLabel,
                            "channel_list_screen_type",
                            channelsLabel,
                        )
                    } else if ("me".equals(targetParam, ignoreCase = true)) {
                        if (LaunchDarklyManager.isPicassoEnabled(mContext, user)) {
                            BaseNavigator.navigateToUserProfile(mContext)
                        } else {
                            BaseNavigator.navigateToProfileV5(mContext)
                        }
                    } else if ("skill-coins".equals(targetParam, ignoreCase = true)) {
                        // The organization must be loaded before the wallet check. With no
                        // organization, skill coins is ignored.
                        if (organization != null && PresentationUtility.isWalletEnabled(organization!!)) {
                            BaseNavigator.navigateToSkillCoin(mContext)
                        }
                    } else if ("learning".equals(targetParam, ignoreCase = true)) {
                        // If the learning queue is hidden for this organization, the user is sent
                        // to the assignment list instead, whatever the Picasso flag says.
                        if (CustomTabConfigUtil.isLearningQueueVisible(organization, mContext)) {
                            if (LaunchDarklyManager.isPicassoEnabled(mContext, user)) {
                                BaseNavigator.navigateToUserProfile(
                                    mContext,
                                    mContext.getString(R.string.profile_tab_learning_queue),
                                )
                            } else {
                                CardNavigator.openMyLearningPlan(mContext)
                            }
                        } else {
                            CardNavigator.openUserAssignmentList(mContext)
                        }
                    }
                } else if ("team".equals(targetRoute, ignoreCase = true)) {
                    BaseNavigator.navigateToPeopleV3(mContext)
                } else if ("channels".equals(targetRoute, ignoreCase = true)) {
                    if (targetParam.equals(navLabel, ignoreCase = true)) {
                        navigateToChannelList(
                            true,
                            channelLabel,
                            "channel_list_screen_type",
                            navLabel,
                        )
                    } else if (targetParam.equals(screenLabelAll, ignoreCase = true)) {
                        navigateToChannelList(
                            true,
                            channelLabel,
                            "channel_list_screen_type",
                            screenLabelAll,
                        )
                    } else if ("channels".equals(targetParam, ignoreCase = true)) {
                        navigateToChannelList(
                            true,
                            channelLabel,
                            "channel_list_screen_type",
                            screenLabelAll,
                        )
                    }
                } else if ("settings".equals(targetRoute, ignoreCase = true)) {
                    mBaseNavigator.navigateToNotificationSettings(mContext)
                } else if ("notifications".equals(targetRoute, ignoreCase = true)) {
                    showNotifications()
                } else if ("register".equals(targetRoute, ignoreCase = true)) {
                    if (LaunchDarklyManager.getLaunchDarklyPermission(mContext, user, "isProgramRegistrationEnabled")) {
                        OnBoardingNavigator.openFspDeclaration(
                            mContext,
                            false,
                            "from_profile",
                        )
                    }
                } else if ("discover".equals(targetRoute, ignoreCase = true) ||
                    "home".equals(targetRoute, ignoreCase = true)
                ) {
                    // targetRoute keeps its original case here. selectBottomNavItem compares it
                    // ignoring case.
                    selectBottomNavItem(targetRoute, isResume)
                }
                // Pending search state is cleared after any handled route. An exception thrown
                // earlier skips this, leaving searchQuery and searchType as they were.
                searchQuery = null
                searchType = null
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error in setIntitialSearchResult%s", ex.message)
                }
            }
        }
    }

    private fun updateToolbarIcon() {
        val notificationBell: Drawable = getNotificationBellMenuDrawable()
        notificationBell.let {
            ActionBarUtil.updateNotificationIcon(
                mContext,
                it,
                mNotificationBell, organization?.id ?: user?.organizationId ?: 0,
            )
        }
    }

    private fun handlePayWallScreenDisplay() {
        try {
            // Only shown when the member pay wall applies to this organization and user.
            if (OrganizationUtil.isMemberPayWallEnabled(mContext, organization, user)) {
                mBaseNavigator?.navigateToPayWall(mContext)
            }
        } catch (exception: Exception) {
            // The exception is reported to New Relic whether or not local logging is enabled.
            NewRelic.recordHandledException(exception)
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handlePayWallScreenDisplay ==>> %s ", exception.message)
            }
        }
    }

    /**
     * Discover is selected whenever it is visible. Home is selected only when it is visible and
     * the call comes from a resume. A missing topMenu entry counts as hidden.
     */
    private fun selectBottomNavItem(
        screenName: String?,
        isResume: Boolean,
    ) {
        val bottomMenu: Menu = getHomeV2BottomNavigationView().menu
        if (screenName.equals("discover", ignoreCase = true)) {
            val mDiscoverEnable =
                organization?.mobile?.topMenu?.discover?.visible
                    ?: false
            if (mDiscoverEnable) {
                getHomeV2BottomNavigationView().selectedItemId =
                    bottomMenu.findItem(2000).itemId
            }
        } else if ("home".equals(screenName, ignoreCase = true)) {
            val mHomeEnable = organization?.mobile?.topMenu?.home?.visible ?: false
            if (mHomeEnable && isResume) {
                getHomeV2BottomNavigationView().selectedItemId =
                    bottomMenu.findItem(1000).itemId
            }
        }
        // Search state is cleared even when no tab was selected.
        searchQuery = null
        searchType = null
    }

    private fun setupNavigationHeader() {
        val userImageURL =
            ImageUtil.getUserLargeImageUrl(getCurrentUser())
        ImageUtil.getInstance().loadImage(
            mContext,
            userImageURL,
            homeV2NavDrawerIcon,
            true,
            user,
        )
        // The co-branding logo is shown only when the organization has one and the user's host
        // name is not "www". In every other case the toolbar icon is hidden, so no stale image
        // stays visible.
        if (getCurrentOrganization()?.coBrandingLogo != null) {
            if (!"www".equals(
                    user?.organizationHostName,
                    ignoreCase = true,
                )
            ) {
                val logoURL =
                    PresentationUtility.ensureHttpsPrefix(
                        getCurrentOrganization()?.coBrandingLogo,
                    )
                ImageUtil.getInstance().loadImage(
                    mContext,
                    logoURL,
                    homeV2ToolbarIcon,
                    false,
                    user,
                )
            } else {
                homeV2ToolbarIcon.visibility = View.GONE
            }
        } else {
            homeV2ToolbarIcon.visibility = View.GONE
        }
        homeV2NavDrawerIcon.setOnClickListener {
            openDrawerOnClick(this, it)
        }
        homeV2DrawerLayout.a(drawerListener)
    }

    private fun showRelatedOrganizationSwitch() {
        // This runs only when the activity was started right after a related-organization switch.
        if (intent.getBooleanExtra("after_related_organization_switch", false)) {
            // The organization name fills the switched-into label.
            getCreatePostMessageView().text =
                String.format(
                    getSwitchedIntoOrganizationLabel(), organization?.name,
                )
            getCardActionProgressDialogView().visibility = View.VISIBLE
            // Both action buttons are hidden so the dialog works as a non-interactive
            // confirmation.
            getCreatePostPrimaryActionBtn().visibility = View.GONE
            getCreatePostSecondaryActionBtn().visibility = View.GONE
            // Plays the success animation once without looping, then schedules the dialog
            // dismissal.
            playAnimation(R.raw.success_action_animation, false)
            scheduleDismiss()
        }
    }

}
