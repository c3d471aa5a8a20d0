/*
 * Holds the manager dashboard's tab fragments and titles for a ViewPager and draws each tab's
 * custom view for the TabLayout. Fragments are inserted at given positions and set the page count.
 * Titles are appended in call order and looked up by position, so the two lists line up only if
 * titles are added in tab order. setupWithTabLayout restyles all tabs at once, and calling it with
 * another index moves the highlight to that tab.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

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

/**
 * The manager dashboard's tabs (overview, learning plan, assignments, learning history). Titles
 * are added in tab order; each fragment is placed at its tab's position.
 */
class ManagerDashboardConsumptionTabPagerAdapter(
    fm: FragmentManager,
    val context: Context,
    val organizationId: Int
) : FragmentStatePagerAdapter(fm) {

    private var fragmentList: ArrayList<Fragment> = ArrayList()
    private var titleList: ArrayList<String> = ArrayList()

    /**
     * Inserts before any fragment already at that index. The index must lie between 0 and the
     * current count, or ArrayList throws IndexOutOfBoundsException. Adding at 0 to [A] gives [new,
     * A].
     */
    fun addFragment(position: Int, fragment: Fragment) {
        fragmentList.add(position, fragment)
        notifyDataSetChanged()
    }

    fun addTitle(title: String) {
        titleList.add(title)
    }

    /**
     * Replaces both lists with empty ones and refreshes, so getCount then returns 0.
     */
    fun clearItems() {
        titleList = ArrayList()
        fragmentList = ArrayList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A position without a title gives null rather than throwing. For example, four fragments
        // but three titles leave the fourth tab untitled.
        return if (titleList.size > position) titleList[position] else null
    }

    /**
     * Gives every tab its custom view: the selected one filled with the organization colour, the
     * others with the unselected background.
     */
    fun setupWithTabLayout(selectedTabIndex: Int, tabLayout: TabLayout) {
        // Goes by the fragment count; a tab index the TabLayout lacks gives a null tab, which is
        // skipped.
        for (i in 0 until fragmentList.size) {
            val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
            tab?.customView = null
            tab?.customView = if (i == selectedTabIndex) createSelectedTabView(i) else createTabView(i)
        }
    }

    private fun createTabView(position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.content_analytics_custom_tab, null, false)
        val name = view.findViewById<AppCompatTextView>(R.id.tabName)
        val containerLayout: ConstraintLayout = view.findViewById(R.id.home_feed_v2_custom_tab_container_cl)
        containerLayout.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_bg)
        name.text = getPageTitle(position)
        name.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2))
        return view
    }

    private fun createSelectedTabView(position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
        val name = view.findViewById<AppCompatTextView>(R.id.tabName)
        val containerLayout: ConstraintLayout = view.findViewById(R.id.home_feed_v2_custom_tab_container_cl)
        containerLayout.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_selected_bg)
        // The organization colour is applied only if the drawable is a GradientDrawable; it fills
        // the shape and draws a 1-pixel border in the same colour. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (containerLayout.background is GradientDrawable) {
            val primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId))
            (containerLayout.background as GradientDrawable).setColor(primaryColor)
            (containerLayout.background as GradientDrawable).setStroke(1, primaryColor)
        }
        name.text = getPageTitle(position)
        name.setTextColor(Color.WHITE)
        return view
    }
}
