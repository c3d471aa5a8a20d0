/*
 * A FragmentStatePagerAdapter whose pages and tab titles come from two parallel lists, matched by
 * index. Adding a fragment notifies the pager, while adding a title does not. updateTabViews
 * rebuilds each tab's custom view in the unselected style, then gives the selected tab a view
 * filled and outlined with the organization's primary colour.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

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
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvatro.R
import com.galvatro.util.PresentationUtility
import com.google.android.material.tabs.TabLayout

class SkillsAndAssignmentsTabPagerAdapter(
    fm: FragmentManager,
    val context: Context,
    val organizationId: Int,
    val tabLayout: TabLayout,
) : FragmentStatePagerAdapter(fm) {

    /**
     * Page count comes from this list only, so a fragment without a title still gets a page.
     */
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    private var titleList: ArrayList<String> = ArrayList()
    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
        refreshTabs()
    }

    /**
     * No notification is sent, so the pager picks up the title on its next refresh; updateTabViews
     * reads it directly.
     */
    fun addTitle(title: String) {
        titleList.add(title)
    }

    /**
     * The notification lets the pager drop all of its pages.
     */
    fun clearTabs() {
        titleList.clear()
        fragmentList.clear()
        titleList = ArrayList()
        fragmentList = ArrayList()
        notifyDataSetChanged()
    }

    fun refreshTabs() {
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With three fragments and two titles, position 2 gets a null title.
        return if (titleList.size>position) titleList[position] else null
    }

    fun updateTabViews(selectedTabIndex: Int, tabLayout: TabLayout) {
        // Counts alongside forEach so each fragment index maps to the tab at the same index.
        // Indices past the tab count give a null tab and are skipped.
        var i = -1;
        fragmentList.forEach {
            i++;
            val businessTab: TabLayout.Tab? = tabLayout.getTabAt(i)
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(
                R.layout.content_analytics_custom_tab,
                null,
                false
            )
            val name = view.findViewById<AppCompatTextView>(R.id.tabName)
            val containerLayout: ConstraintLayout =
                view.findViewById(R.id.home_feed_v2_custom_tab_container_cl)
            containerLayout.background = ContextCompat.getDrawable(
                context,
                R.drawable.custom_tab_unselected_bg
            )
            name.text = getPageTitle(i)
            name.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2))
            // Clearing the custom view first detaches the old one before the new view is attached.
            businessTab?.customView = null
            businessTab?.customView = view
        }
        // Runs after the loop, so the selected tab's unselected view is replaced by the
        // highlighted one.
        val selectedTab = tabLayout.getTabAt(selectedTabIndex)
        selectedTab?.customView = null
        selectedTab?.customView = createTabView(selectedTabIndex)
    }
    private fun createTabView(position: Int): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(
            R.layout.custom_tab_layout_view,
            null,
            false
        )
        val name = view.findViewById<AppCompatTextView>(R.id.tabName)
        val containerLayout: ConstraintLayout = view.findViewById(R.id.home_feed_v2_custom_tab_container_cl)
        containerLayout.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_selected_bg)
        // Tinting applies only when the selected background inflates as a GradientDrawable. The
        // stroke is 1 pixel wide, in the same colour as the fill.
        if (containerLayout.background is GradientDrawable) {
            (containerLayout.background as GradientDrawable).setColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context,organizationId)))
            (containerLayout.background as GradientDrawable).setStroke( 1 , Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context,organizationId)));
        }
        var title = getPageTitle(position)
        name.text = title
        // White text is drawn on the organization-coloured fill.
        name.setTextColor(Color.WHITE)
        return view
    }
}
