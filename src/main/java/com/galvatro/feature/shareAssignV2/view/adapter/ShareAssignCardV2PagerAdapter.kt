/*
 * Feeds a ViewPager with the share and assign tabs, choosing which tab fragments exist from the
 * screen type string and, on the default screen, from the user's reporting-manager status and a
 * feature flag. The title list is built once at construction and drives everything else: getCount
 * returns its size, getPageTitle reads it, and getItem matches each title against string resources
 * to pick a fragment. setupTabViews and refreshTabs then replace each TabLayout tab's custom view,
 * and the selected tab is drawn tinted with the organization's primary color. The setters change
 * screen type, user and organization, but the title list is not rebuilt from them afterwards.
 */
package com.galvatro.feature.shareAssignV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.shareAssignV2.view.fragment.AssignCardToMeV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.AssignDirectReportsTabV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.AssignGroupTabV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.AssignIndividualTabV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.CurrentlyAssignedTabV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.tabs.TabLayout

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page's fragment reach the resumed
 * state, while neighbouring pages stay started.
 */
@Suppress("unused")
class ShareAssignCardV2PagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    private var organization: Organization?,
    private var mFragmentArguments: Bundle?,
    private var user: User?,
    private var screenType: String?
) :
    FragmentStatePagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
    /**
     * Null only until init runs; after that it is the ArrayList that getCount, buildTabTitles and
     * updateTabTitle cast or mutate.
     */
    private var tabTitles: MutableList<String>? = null
    /**
     * Set only by getItem on the assign-to-me screen, so reloadAssignToMeFragment does nothing
     * before the pager has asked for that page.
     */
    private var assignToMeFragment: AssignCardToMeV2Fragment? = null
    private var individualsFragment: AssignIndividualTabV2Fragment? = null
    private var directReportsFragment: AssignDirectReportsTabV2Fragment? = null
    private var groupsFragment: AssignGroupTabV2Fragment? = null

    init {
        buildTabTitles()
    }

    /**
     * Builds the highlighted view for the selected tab. It tints the selected background with the
     * organization's primary color, using 0 when there is no organization id. It picks black text
     * on a light color and white text otherwise, so the label stays readable.
     */
    private fun createTabView(position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
        val tabNameTextView = view.findViewById<AppCompatTextView>(R.id.tabName)
        val constraintLayout = view.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)

        constraintLayout.background = DrawableUtil.getTintedDrawable(
            context,
            R.drawable.custom_tab_selected_bg,
            PresentationUtility.getOrgPrimaryColorForTV(context, if (organization?.id != null) organization?.id!! else 0)
        )
        tabNameTextView.text = getPageTitle(position)
        if (ActionBarUtil.isLightColor(PresentationUtility.getOrgPrimaryColorForTV(context, if (organization?.id != null) organization?.id!! else 0))) {
            tabNameTextView.setTextColor(Color.BLACK)
        } else {
            tabNameTextView.setTextColor(Color.WHITE)
        }
        return view
    }


    /**
     * Gives one tab on the unshare and unassign screens, one Individuals tab on the assign-to-me
     * screen, and otherwise Individuals, an optional Direct reports tab and Groups, so two or
     * three tabs. The comparison ignores case, and a null screen type falls through to the default
     * branch.
     */
    private fun buildTabTitles() {
        tabTitles = ArrayList()
        if ("unshare_card_screen".equals(screenType, true) || "unassign_card_screen".equals(screenType, true)) {
            (tabTitles as ArrayList<String>).add(context.getString(R.string.currently_assigned))
        } else {
            if ("assign_to_me_screen".equals(screenType, true)) {
                (tabTitles as ArrayList<String>).add(context.getString(R.string.individuals_label))
            } else {
                (tabTitles as ArrayList<String>).add(context.getString(R.string.individuals_label)) //indivdual
                // title
                //if there is no reporting manager then we should not show Direct reporters Tab
                if (UserPermissionUtil.isReportingManager(user) &&
                    LaunchDarklyManager.isManagerDashboardEnabled(context, user) &&
                    user?.isReporters == true
                ) {
                    (tabTitles as ArrayList<String>).add(context.getString(R.string.direct_reports_label)) //direct reporters title

                }
                (tabTitles as ArrayList<String>).add(context.getString(R.string.groups_label)) //groups title
            }
        }
    }

    fun reloadAssignToMeFragment() {
        assignToMeFragment?.assignCard()
    }

    fun getmFragmentArguments(): Bundle? {
        return mFragmentArguments
    }

    fun getScreenType(): String? {
        return screenType
    }

    fun getUser(): User? {
        return user
    }

    fun getOrganization(): Organization? {
        return organization
    }

    override fun getCount(): Int {
        return if (tabTitles != null) {
            (tabTitles as ArrayList<String>).size
        } else 0
    }

    /**
     * Returning POSITION_NONE makes every notifyDataSetChanged discard and recreate all pages,
     * which is how updateTabTitle and refreshTabs rebuild the pager.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        // The single-tab screens ignore position and always hand back that one fragment.
        return if ("unassign_card_screen".equals(screenType, true) || "unshare_card_screen".equals(screenType, true)) {
            CurrentlyAssignedTabV2Fragment.newInstance()
        } else if ("assign_to_me_screen".equals(screenType, true)) {
            assignToMeFragment = AssignCardToMeV2Fragment.newInstance(mFragmentArguments)
            assignToMeFragment as AssignCardToMeV2Fragment
        } else {
            when {
                // Pages are matched by title text, so a tab only gets its fragment while its title
                // equals the resource string; a title replaced through updateTabTitle falls to the
                // else branch.
                tabTitles?.get(position).equals(context.getString(R.string.individuals_label)) -> {
                    // Tab fragments are cached and reused across getItem calls while not added, so
                    // later setFragmentArguments calls do not reach an already created tab.
                    if (individualsFragment == null || individualsFragment?.isAdded == true) {
                        individualsFragment = AssignIndividualTabV2Fragment.newInstance(mFragmentArguments)
                    }
                    return individualsFragment as AssignIndividualTabV2Fragment
                }
                tabTitles?.get(position).equals(context.getString(R.string.direct_reports_label)) -> {
                    if (directReportsFragment == null || directReportsFragment?.isAdded == true) {
                        directReportsFragment = AssignDirectReportsTabV2Fragment.newInstance(mFragmentArguments)
                    }
                    return directReportsFragment as AssignDirectReportsTabV2Fragment
                }
                tabTitles?.get(position).equals(context.getString(R.string.groups_label)) -> {
                    if (groupsFragment == null || groupsFragment?.isAdded == true) {
                        groupsFragment = AssignGroupTabV2Fragment.newInstance(mFragmentArguments)
                    }

                    return groupsFragment as AssignGroupTabV2Fragment
                }
                else -> {
                    // An unmatched title still gets an empty fragment, so the page count and the
                    // title list stay aligned.
                    return Fragment()
                }
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {

        // A position outside the title list throws rather than returning null.
        return tabTitles?.get(position)
    }

    /**
     * Affects only fragments that getItem creates after this call.
     */
    fun setFragmentArguments(fragmentArguments: Bundle?) {
        mFragmentArguments = fragmentArguments
    }

    // Styles every tab as unselected, then gives the selected tab the highlighted view
    fun setupTabViews(selectedTabIndex: Int, tabLayout: TabLayout) {
        val titles = tabTitles ?: return
        // Starts at -1 because it is incremented before use, so the first title maps to tab 0.
        var position = -1
        var tabAt: TabLayout.Tab?
        var customView: View
        for (title in titles) {
            position += 1
            // getTabAt returns null when the TabLayout has fewer tabs than titles, and the safe
            // calls below then skip that tab.
            tabAt = tabLayout.getTabAt(position)
            customView = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
            val tabNameTextView = customView.findViewById<AppCompatTextView>(R.id.tabName)
            val constraintLayout = customView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)

            constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_white_bg)
            tabNameTextView.text = getPageTitle(position)
            tabNameTextView.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2))
            LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)

            tabAt?.customView = null
            tabAt?.customView = customView

        }
        // The selected tab's plain view from the loop is replaced by the tinted one. An
        // out-of-range index gives a null tab, so no tab is highlighted.
        tabAt = tabLayout.getTabAt(selectedTabIndex)
        tabAt?.customView = null
        tabAt?.customView = createTabView(selectedTabIndex)
    }

    fun setScreenType(screenType: String?) {
        this.screenType = screenType
    }

    fun setUser(user: User?) {
        this.user = user
    }

    fun setOrganization(organization: Organization?) {
        this.organization = organization
    }

    /**
     * Replaces one title and recreates the pages. It does not restyle the tab views, which
     * refreshTabs does.
     */
    fun updateTabTitle(position: Int, label: String) {
        if (isNotNull(tabTitles)) {
            tabTitles?.set(position, label)
            notifyDataSetChanged()
        }
    }

    fun refreshTabs(selectedTabIndex: Int, tabLayout: TabLayout) {
        // This runs before setupTabViews. If the TabLayout is linked to the pager, the change
        // notice rebuilds its tabs, which would discard custom views set earlier.
        notifyDataSetChanged()
        setupTabViews(selectedTabIndex, tabLayout)
    }
}
