package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import butterknife.BindColor
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.discover.view.fragment.DiscoverV2Fragment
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
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.jvm.JvmField
import timber.log.Timber

class HomeV2Activity : BaseActivity(), HomeTabFragmentListener, HasComponent<HomeComponent>,
    UnseenNotificationCountView, HomeV2View, AssignmentView,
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
    ELearningFragmentListener, RequiredTabFragment.RequiredTabListener {
    private var isFirstLoad: Boolean = false



    private var discoverFragment: DiscoverV2Fragment? = null
    private var groupListFragment: GroupListV3Fragment? = null
    private var channelListFragment: ChannelListFragment? = null
    private var cardHandled = false
    private var deepLinkIdentifier: String? = null

    private val initialTab = R.id.homeV2Action
    private var currentTab = initialTab

    @BindView(R.id.floatingActionButton_homeV2)
    lateinit var mFloatingActionButton: FloatingActionButton

    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor: Int = 0

    private lateinit var mContext: Context

    // Activity Components
    private var card: Card? = null

    private var user: User? = null
    private var organization: Organization? = null
    private var bottomNavMenu: Menu? = null

    private var unbinder: Unbinder? = null
    private var feedTabFragment: HomeFeedTabV2Fragment? = null

    /**
     * The value decides which permission check shows the FAB and which tab a FAB click reports.
     */
    enum class BottomTabName {
        HOME,
        DISCOVER,
        GROUP,
        CHANNEL
    }



    private fun loadFragment(item: MenuItem) {
        try {
            // This holds the id of the menu's first item, not of the tab shown before, so each
            // comparison below is true only when the first item is selected; a null menu or empty
            // menu gives null and the title is shown.
            val previousFragmentTag: Int? = bottomNavMenu?.getItem(0)?.itemId

            val selectedMenuItemTag: String = item.itemId.toString()
            homeV2BottomNavigationView.tag = selectedMenuItemTag

            val selectedFragment = supportFragmentManager.findFragmentByTag(selectedMenuItemTag)

            // Toolbar and FAB are set up only when no fragment is registered under the selected
            // id's string; if one exists, this call changes nothing but the navigation view's tag.
            if (selectedFragment == null) {
                // Bottom menu items use fixed ids: 1000 home, 2000 discover, 3000 groups, 4000 channels.
                // The first tab shows the toolbar icon, the other tabs show the toolbar title.
                when (item.itemId) {
                    1000 -> {
                        // When this fragment is null, the toolbar and FAB keep their previous
                        // state, yet the selection below is still tracked. The group and channel
                        // branches behave the same way.
                        feedTabFragment?.let {
                            showFragment(it, HomeFeedTabV2Fragment::class.java.simpleName)
                            configureMenuActionBarAndFabIcon(
                                if (previousFragmentTag == item.itemId) View.VISIBLE else View.GONE,
                                if (previousFragmentTag == item.itemId) View.GONE else View.VISIBLE,
                                CustomTabConfigUtil.r(mContext, organization?.mobile?.topMenu?.home?.languages, organization?.mobile?.topMenu?.home?.label, organization?.mobile?.topMenu?.home?.defaultLabel),
                                BottomTabName.HOME, createContentFabIcon
                            )
                        }
                        // The selection is tracked whether or not the fragment was shown.
                        trackTabSelected(1000)
                    }

                    2000 -> {
                        discoverFragment?.let {
                            showFragment(it, DiscoverV2Fragment::class.java.simpleName)
                        }
                        // Unlike the other tabs, the toolbar and FAB are configured here even when
                        // the discover fragment is null.
                        configureMenuActionBarAndFabIcon(
                            if (previousFragmentTag == item.itemId) View.VISIBLE else View.GONE,
                            if (previousFragmentTag == item.itemId) View.GONE else View.VISIBLE,
                            CustomTabConfigUtil.r(mContext, organization?.mobile?.topMenu?.discover?.languages, organization?.mobile?.topMenu?.discover?.label, organization?.mobile?.topMenu?.discover?.defaultLabel),
                            BottomTabName.DISCOVER, createContentFabIcon
                        )
                        trackTabSelected(2000)
                    }

                    3000 -> {
                        groupListFragment?.let {
                            // An expanded search is collapsed before the fragment is shown again.
                            it.collapseSearchIfExpanded()
                            showFragment(it, GroupListV3Fragment::class.java.simpleName)
                            configureMenuActionBarAndFabIcon(
                                if (previousFragmentTag == item.itemId) View.VISIBLE else View.GONE,
                                if (previousFragmentTag == item.itemId) View.GONE else View.VISIBLE,
                                if (organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.label.isNullOrEmpty() &&
                                    !PresentationUtility.J3(mContext, organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.languages)
                                ) myGroupsText else CustomTabConfigUtil.r(
                                    mContext,
                                    organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.languages,
                                    organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.label,
                                    organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.defaultLabel
                                ),
                                BottomTabName.GROUP, createGroupFabIcon
                            )
                        }
                        trackTabSelected(3000)
                    }

                    4000 -> {
                        channelListFragment?.let {
                            it.collapseSearch()
                            showFragment(it, ChannelListFragment::class.java.simpleName)
                            configureMenuActionBarAndFabIcon(
                                if (previousFragmentTag == item.itemId) View.VISIBLE else View.GONE,
                                if (previousFragmentTag == item.itemId) View.GONE else View.VISIBLE,
                                if (organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.label.isNullOrEmpty() &&
                                    !PresentationUtility.J3(mContext, organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.languages)
                                ) channelsLabel else CustomTabConfigUtil.r(
                                    mContext,
                                    organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.languages,
                                    organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.label,
                                    organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.defaultLabel
                                ),
                                BottomTabName.CHANNEL, createChannelFabIcon
                            )
                        }
                        trackTabSelected(4000)
                    }
                }
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in loadFragment ==>> %s ", throwable.message)
            }
        }
    }



    private fun clearDeeplinkBundle() {
        mSessionManagerService?.clearKey("deeplink_bundle_key")
    }

    private fun configureMenuActionBarAndFabIcon(
        toolBarIconVisible: Int,
        toolBarTextVisible: Int,
        toolBarText: String,
        bottomTabNameName: BottomTabName,
        fabIcon: Drawable?
    ) {
        try {
            homeV2ToolbarIcon.visibility = toolBarIconVisible
            homeV2ToolbarTextView.visibility = toolBarTextVisible
            homeV2ToolbarTextView.text = toolBarText
            homeV2ToolbarTextView.setTextColor(
                ActionBarUtil.d(
                    mContext,
                    null, organization?.id ?: 0
                )
            )

            updateToolbarForTab()

            // The button is bound by ButterKnife, so before binding only the toolbar is updated
            // and reading the property would throw.
            if (this::mFloatingActionButton.isInitialized) {
                // The icon is tinted white whatever the tab, so the drawable passed in keeps no
                // colour of its own.
                mFloatingActionButton.imageTintList = ColorStateList.valueOf(mWhiteColor)
                mFloatingActionButton.setImageDrawable(fabIcon)
                when {
                    bottomTabNameName == BottomTabName.GROUP -> {
                        if (UserPermissionUtil.b(user)) {
                            reshowFab()
                        } else {
                            mFloatingActionButton.hide()
                        }
                    }

                    bottomTabNameName == BottomTabName.CHANNEL -> {
                        if (UserPermissionUtil.a(user)) {
                            reshowFab()
                        } else {
                            mFloatingActionButton.hide()
                        }
                    }

                    else -> {
                        // HOME and DISCOVER check getCurrentUser() and getCurrentOrganization(),
                        // while the group and channel branches check the user field.
                        if (UserPermissionUtil.g(getCurrentUser()) && CustomTabConfigUtil.v(getCurrentOrganization())) {
                            reshowFab()
                        } else {
                            mFloatingActionButton.hide()
                        }
                    }
                }

                mFloatingActionButton.backgroundTintList = ColorStateList.valueOf(currentTab)
                // Each call replaces the listener, so a click is routed to the tab named in the
                // most recent call.
                mFloatingActionButton.setOnClickListener {
                    onBottomTabClick(bottomTabNameName, this, it)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in configureMenuActionBarAndFabIcon : ${e.message}")
            }
        }
    }

    private fun resetCardHandledAndCollapse() {
        // The flag is cleared before the header collapses, so it is already false by the time the
        // animation starts.
        cardHandled = false
        animateHeaderCollapse()
    }

    private fun hideGroupNotificationAction() {
        hideGroupNotification()
    }

}
