/*
 * Serves the two settings pages to a ViewPager and keeps references to the live page fragments so
 * settings can be pushed into them. getItem creates each fragment only while its field is null,
 * and instantiateItem records whichever fragment the manager actually attaches.
 * setNotificationSettings forwards data through those references. updateTabs rebuilds every tab's
 * custom view, then restyles the selected tab with the organization's colour.
 */
package com.galvatro.feature.notification.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvatro.R
import com.galvatro.domain.model.NotificationSettings
import com.galvatro.domain.model.User
import com.galvatro.feature.notification.view.fragment.NotificationSettingEmailTabFragment
import com.galvatro.feature.notification.view.fragment.NotificationSettingMobileTabFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.tabs.TabLayout

/**
 * The two pages of the notification settings screen: page 0 the mobile (push) settings, page 1 the
 * email settings. The settings, once fetched, are handed to both pages.
 */
class NotificationSettingTabAdapter(
    private val context: Context,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The titles are read once at construction, and the page count comes from this list.
     */
    private val tabTitles = listOf(
        context.getString(R.string.notification_setting_mobile_tab),
        context.getString(R.string.notification_setting_email_tab)
    )
    private var mobileTabFragment: NotificationSettingMobileTabFragment? = null
    private var emailTabFragment: NotificationSettingEmailTabFragment? = null

    override fun getCount(): Int = tabTitles.size

    /**
     * A position outside the title list throws IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence? = tabTitles[position]

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 yields the email page.
        return if (position == 0) {
            if (mobileTabFragment == null) {
                mobileTabFragment = NotificationSettingMobileTabFragment.newInstance()
            }
            mobileTabFragment as NotificationSettingMobileTabFragment
        } else {
            if (emailTabFragment == null) {
                emailTabFragment = NotificationSettingEmailTabFragment.newInstance()
            }
            emailTabFragment as NotificationSettingEmailTabFragment
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // After a state restore, the manager may return a fragment it recreated rather than the
        // one getItem made. The fields are reassigned here so they keep pointing at the attached
        // pages.
        val fragment = super.instantiateItem(container, position)
        when (fragment) {
            is NotificationSettingMobileTabFragment -> mobileTabFragment = fragment
            is NotificationSettingEmailTabFragment -> emailTabFragment = fragment
        }
        return fragment
    }

    /**
     * Passes the settings (null after a failed fetch) to both pages.
     */
    fun setNotificationSettings(notificationSettings: NotificationSettings?) {
        // A page that has not been instantiated yet is skipped by this call.
        mobileTabFragment?.updateData(notificationSettings)
        emailTabFragment?.updateData(notificationSettings)
    }

    /**
     * Styles every tab as unselected, then gives the selected tab the organization's colour.
     */
    fun updateTabs(selectedTabIndex: Int, tabLayout: TabLayout, user: User?) {
        for (position in tabTitles.indices) {
            // A fresh view is inflated for each tab, since one view can have only one parent.
            val customView = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
            val tabNameTextView = customView.findViewById<AppCompatTextView>(R.id.tabName)
            val constraintLayout = customView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
            constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_white_bg)
            tabNameTextView.text = getPageTitle(position)
            tabNameTextView.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2))
            // getTabAt returns null for an index past the layout's tab count, and such positions
            // are skipped.
            val tab = tabLayout.getTabAt(position)
            tab?.customView = null
            tab?.customView = customView
        }
        // An out-of-range selectedTabIndex leaves every tab in the unselected style. A null user
        // falls back to organization id 0.
        val selectedTab = tabLayout.getTabAt(selectedTabIndex)
        selectedTab?.customView = null
        selectedTab?.customView = createSelectedTabView(selectedTabIndex, user?.organizationId ?: 0)
    }

    private fun createSelectedTabView(position: Int, organizationId: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
        val tabNameTextView = view.findViewById<AppCompatTextView>(R.id.tabName)
        val constraintLayout = view.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
        val primaryColor = PresentationUtility.getOrgPrimaryColorForTV(context, organizationId)
        // Only the selected tab is tinted. The unselected tabs keep the plain white drawable set
        // in updateTabs.
        constraintLayout.background = DrawableUtil.getTintedDrawable(context, R.drawable.custom_tab_selected_bg, primaryColor)
        tabNameTextView.text = getPageTitle(position)
        // Black text on a light primary colour, white on a dark one.
        tabNameTextView.setTextColor(if (ActionBarUtil.isLightColor(primaryColor)) Color.BLACK else Color.WHITE)
        return view
    }
}
