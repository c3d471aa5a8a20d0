/*
 * Supplies a fragment pager with pages and titles kept in two parallel lists, and draws custom tab
 * views for a TabLayout. A page's title is looked up by the same index as its fragment, so callers
 * add both in matching order. refreshTabViews draws every tab as unselected, then gives the chosen
 * tab a view filled with the organisation's primary color and white text.
 * updateTitlesFromAnalytics rewrites the titles with counts from an event, then calls
 * refreshTabViews to redraw.
 */
package com.galvatro.feature.contentAnalytics.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvatro.R
import com.galvatro.domain.model.AnalyticsUpdateEvent
import com.galvatro.util.PresentationUtility
import com.google.android.material.tabs.TabLayout

class ContentAnalyticsTabPagerAdapterV2(
        fm: FragmentManager,
        val context: Context,
        val orgId: Int,
        val tabLayout: TabLayout
) : FragmentPagerAdapter(fm) {

    /**
     * Index i here and in titles both describe page i.
     */
    private val fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    fun addTitle(title: String) {
        titles.add(title)
    }

    fun clearItems() {
        titles.clear()
        fragments.clear()
    }

    override fun getCount(): Int = fragments.size

    /**
     * Throws a NullPointerException for a position with no fragment, because getOrNull gives null
     * there and !! rejects it.
     */
    override fun getItem(position: Int): Fragment = fragments.getOrNull(position)!!

    /**
     * Titles may be fewer than fragments; a page without one gets null, so its tab text is empty.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (titles.size > position)
            titles[position]
        else
            null
    }

    /**
     * Tab indices come from the fragments list, so tabs past the fragment count keep their old
     * views; a selectedTabIndex with no tab is skipped by the safe calls.
     */
    fun refreshTabViews(selectedTabIndex: Int, tabLayout: TabLayout) {
        fragments.forEachIndexed { i, fragment ->
            val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
            val customTabView: View = LayoutInflater.from(context).inflate(R.layout.content_analytics_custom_tab, null)
            val tabName = customTabView.findViewById<AppCompatTextView>(R.id.tabName)
            customTabView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl).background = ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_bg)
            tabName.text = getPageTitle(i)
            tabName.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2))

            tab?.customView = null
            tab?.customView = customTabView
        }
        // The selected tab gets the highlighted view in the organisation's color
        val selectedTab: TabLayout.Tab? = tabLayout.getTabAt(selectedTabIndex)

        selectedTab?.customView = null
        selectedTab?.customView = createCustomSelectedTabView(selectedTabIndex)
    }

    /**
     * The fill and the 1-pixel stroke both take the organisation's primary color, parsed from a
     * string by Color.parseColor, which throws on a string it cannot parse.
     */
    private fun createCustomSelectedTabView(position: Int): View {
        val customTabView = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null)
        val tabName = customTabView.findViewById<AppCompatTextView>(R.id.tabName)
        val tabContainer = customTabView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
        tabContainer.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_selected_bg)
        (tabContainer.background as? GradientDrawable)?.setColor(Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(context, orgId)))
        (tabContainer.background as? GradientDrawable)?.setStroke(1, Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(context, orgId)))
        tabName.text = getPageTitle(position)
        tabName.setTextColor(Color.WHITE)
        return customTabView
    }

    /**
     * Only two-title or one-title lists are rewritten; a null event or an empty or longer list
     * changes nothing. With two titles and counts 3 and 5, the titles become pathways text plus "
     * (3)" and journeys text plus " (5)". selectedTabPosition is -1 when no tab is selected, so it
     * is raised to 0.
     */
    fun updateTitlesFromAnalytics(analyticsUpdateEvent: AnalyticsUpdateEvent?) {
        if (titles.isNotEmpty() && analyticsUpdateEvent != null) {
            if (titles.size == 2) {
                titles[0] = context.getString(R.string.pathways_text) + " (" + analyticsUpdateEvent.pathwayCount +")"
                titles[1] = context.getString(R.string.journeys_text) + " (" + analyticsUpdateEvent.journeyCount +")"
                // Each refresh redraws every tab as unselected before highlighting one, so the
                // currently selected tab is the one highlighted.
                refreshTabViews(tabLayout.selectedTabPosition.coerceAtLeast(0), tabLayout)
            } else if (titles.size == 1) {
                // A single tab shows the journeys count and is always highlighted.
                titles[0] = context.getString(R.string.journeys_text) + " (" + analyticsUpdateEvent.journeyCount +")"
                refreshTabViews(0, tabLayout)
            }
        }
    }
}
