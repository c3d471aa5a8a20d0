/*
 * Builds the pages of a group details screen from a list of carousel tabs. It picks a fragment for
 * each tab by the tab's default label, or by the tab's type for custom carousels. The page count
 * follows the size of the tab list and is reset by setTabs, and getItemPosition reports every page
 * as changed, so a data-set change rebuilds all pages. setupTabViews gives the TabLayout's tabs
 * custom views and draws the selected tab in the organization's primary colour. The user set at
 * construction or through setUser supplies the user id to carousel fragments created later.
 */
package com.galvatro.feature.groupDetailsCardV3.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galvatro.R
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupAboutTabV3Fragment
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupDetailedV3HomeTabFragment
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.tabs.TabLayout

/**
 * With this behaviour only the current page's fragment is resumed; the others are held at started.
 */
class GroupDetailsV3CarouselPageAdapter(private val context: Context,
                                        private var organization: Organization?,
                                        private var user: User?,
                                        private val groupId: Int,
                                        private val teamListItem: TeamListItem?,
                                        private var tabs: List<GroupCarouselsTab>?,
                                        fm : FragmentManager)
    : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    /**
     * Stays zero whenever tabs is null, so the pager asks for items only while a non-null list
     * backs them.
     */
    private var pageCount = 0

    /**
     * The page count is read from tabs here and again in setTabs; a null tabs list leaves zero pages.
     */
    init {
        initPageCount(context)
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun getItem(position: Int): Fragment {
        // The non-null assertion depends on that rule: tabs can only be null while the count is
        // zero.
        return createFragment(position)!!
    }

    private fun createFragment(position: Int): Fragment? {
        if(tabs == null) return null
        // Labels are matched as exact strings; any label not listed falls through to the else
        // branch.
        return when (tabs!![position].defaultLabel) {
            "Home" -> {
                GroupDetailedV3HomeTabFragment.newInstance(tabs, teamListItem, groupId, true)
            }
            "Featured" -> {
                // Featured uses the group id as its carousel id and its own label as the view
                // type.
                val carouselTabsView = InsightsFragment()
                var carouselId = groupId.toString()
                val from = tabs!![position].defaultLabel
                createCustomTabFragment(carouselTabsView, carouselId, from)
            }
            "About" -> {
                GroupAboutTabV3Fragment.newInstance(teamListItem)
            }
            "Shared" -> {
                PathwayListFragment.newInstance(null, groupId, "shared")
            }
            "Assigned" -> {
                PathwayListFragment.newInstance(null, groupId, "assigned")
            }
            "Channels" -> {
                ChannelListFragment.newInstance(groupId)
            }
            "Team Feed" -> {
                // The admin flag defaults to false with no team item. Posting is allowed unless
                // only admins may post and this user is not one; for example, onlyAdminCanPost
                // true with isTeamAdmin false gives false. If teamListItem is null the left side
                // is already true, so the right side is never evaluated.
                GroupDetailsTeamFeedFragment().newInstance(groupId, false, teamListItem?.isTeamAdmin ?: false, teamListItem?.onlyAdminCanPost != true || teamListItem.isTeamAdmin)
            }
            else -> if (tabs!![position].customCarousel) {
                val carouselTabsView = InsightsFragment()
                var carouselId = tabs!![position].id.toString()
                // Example: a type containing "card" gives carouselcard, a type of exactly
                // "channels" gives carouselchannel, and anything else, such as "users", gives
                // carouselUser.
                var defaultTabViewCustomType = if (tabs!![position].type.contains("card"))
                    "carouselcard"
                else if (tabs!![position].type == "Channels".lowercase())
                    "carouselchannel"
                else
                    "carouselUser"
                createCustomTabFragment(carouselTabsView, carouselId,defaultTabViewCustomType)
            } else {
                // A tab that has no known label and is not a custom carousel still gets a page, as
                // an empty fragment.
                Fragment()
            }
        }
    }
    /**
     * The user id is read when the fragment is created and falls back to 0 with no user, so
     * setUser affects only pages built after it.
     */
    private fun createCustomTabFragment(carouselTabsView: InsightsFragment,
                                        carouselId: String,
                                        defaultTabViewCustomType: String) = carouselTabsView.createFragment(
        false,
        false,
        carouselId,
        "group_details_screen_type",
        defaultTabViewCustomType,
        user?.id ?: 0,
        false,
        null
    )

    private fun setPageCount(numberOfTabs: Int) {
        pageCount = numberOfTabs
    }

    private fun initPageCount(context: Context) {
        if (tabs != null)
            setPageCount(tabs!!.size)
    }

    fun setupTabViews(selectedTabIndex: Int, tabLayout: TabLayout, user: User?) {
        if(tabs == null) return
        // Starts at -1 because it is incremented before use, so the first tab maps to index 0.
        var position_ : Int = -1
        for (tab in getTabs() as MutableList<GroupCarouselsTab>) {
            position_++
            var tabTextPosition = tabLayout.getTabAt(position_)
            var inflater = LayoutInflater.from(context)
            var tabView = inflater.inflate(R.layout.custom_tab_layout_view, null, false)
            var tabNameView = tabView.findViewById(R.id.tabName) as AppCompatTextView
            val containerView = tabView.findViewById(R.id.home_feed_v2_custom_tab_container_cl) as ConstraintLayout
            containerView.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_bg)
            tabNameView.text = getPageTitle(position_)
            tabNameView.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2))
            val formCustomTab = LayoutInflater.from(context)
                .inflate(R.layout.custom_tab_layout_view, null, false)
            tabTextPosition?.customView = null
            tabTextPosition?.customView = tabView
        }
        // A second pass replaces the selected tab's plain view with the coloured one, so exactly
        // one tab ends up highlighted.
        var tabTextPosition = tabLayout.getTabAt(selectedTabIndex)
        tabTextPosition?.customView = null
        tabTextPosition?.customView = createTabView(selectedTabIndex, user)
    }

    private fun createTabView(position: Int, user: User?): View {
        var inflater = LayoutInflater.from(context)
        var tabView = inflater.inflate(R.layout.custom_tab_layout_view, null, false)
        var tabNameView = tabView.findViewById(R.id.tabName) as AppCompatTextView
        val containerView = tabView.findViewById(R.id.home_feed_v2_custom_tab_container_cl) as ConstraintLayout
        containerView.background =
            DrawableUtil.getTintedDrawable(
                context,
                R.drawable.custom_tab_selected_bg,
                PresentationUtility.getOrgPrimaryColorForTV(context, user?.organizationId ?: 0)
            )
        tabNameView.text = getPageTitle(position)
        // Black or white text is chosen against the brightness of the tint, so the label stays
        // readable on the organization's colour.
        if (ActionBarUtil.isLightColor(
                PresentationUtility.getOrgPrimaryColorForTV(
                    context,
                    user?.organizationId ?: 0
                )
            ))
            tabNameView.setTextColor(Color.BLACK)
        else
            tabNameView.setTextColor(Color.WHITE)
        return tabView
    }

    override fun getItemPosition(`object`: Any): Int {
        // Treating every page as gone makes the pager rebuild all fragments on each data-set
        // change, so a new tab list is not shown with stale pages.
        return POSITION_NONE;
    }

    override fun getPageTitle(position: Int): CharSequence {
        return getTabTitle(position)
    }

    private fun getTabTitle(position: Int): String {
        return if (tabs != null) {
            // Two labels get longer display titles; any other label is shown as is, and a null tab
            // list yields an empty title.
            when (tabs!![position].defaultLabel) {
                "Assigned" -> {
                    "Group Assignments"
                }
                "Channels" -> {
                    "Associated Channels"
                }
                else -> {
                    tabs?.get(position)?.defaultLabel ?: ""
                }
            }
        } else ""
    }


    fun getTabs(): List<GroupCarouselsTab>? {
        return tabs
    }

    /**
     * Only resets the list and count; the pager shows the new tabs once notifyDataSetChanged is
     * called.
     */
    fun setTabs(tabs: List<GroupCarouselsTab>?) {
        this.tabs = tabs
        setPageCount(tabs?.size ?: 0)
    }

    fun getGroupId(): Int {
        return groupId
    }

    fun getOrganization(): Organization? {
        return organization
    }

    fun setOrganization(organization: Organization?) {
        this.organization = organization
    }

    fun getTeamListItem(): TeamListItem? {
        return teamListItem
    }

    fun getUser(): User? {
        return user
    }

    /**
     * The new user is read only when carousel fragments or selected tab views are built after this
     * call.
     */
    fun setUser(user: User?) {
        this.user = user
    }

}
