/*
 * Supplies one ChannelListTabFragment per entry of a mutable list of string resource ids, and each
 * id also serves as that page's title. For the five known labels the id itself is handed to the
 * fragment as its tab key; any other entry gets the stored selectedTabId instead. Because
 * getItemPosition always returns POSITION_NONE, every notifyDataSetChanged from the setters
 * rebuilds all pages with the current list and id. refreshTabs restyles a TabLayout separately:
 * each tab gets an unselected custom view, then the tab at the chosen index is replaced by one
 * tinted with the user's organization primary color.
 */
package com.galvatro.feature.channelList.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvatro.R
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.User
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.tabs.TabLayout

class ChannelListViewPagerAdapter(
    private val context: Context?,
    private val tabList: MutableList<Int>,
    private val customTabConfigs: List<CustomTabConfig>?,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Stays -1 until a caller sets it or when parsing fails, and only matters for pages whose
     * label is not one of the five known ones.
     */
    private var selectedTabId: Int = -1

    override fun getCount(): Int {
        return tabList.size
    }

    /**
     * Example: if tabList[position] is R.string.my_channels_label the fragment receives that
     * resource id; for any other resource id it receives selectedTabId, e.g. 42 after
     * setSelectedTabFromId("42"), or -1 if none was set.
     */
    override fun getItem(position: Int): Fragment {
        var tabIndex = tabList[position]
        when (tabList[position]) {
            R.string.all_channels_label,
            R.string.unfollowed_channel_text,
            R.string.my_channels_label,
            R.string.i_am_curator_label,
            R.string.i_am_collaborator_label -> {
                tabIndex = tabList[position]
            }

            else -> {
                tabIndex = selectedTabId
            }
        }
        return ChannelListTabFragment.newInstance(tabIndex, customTabConfigs)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Returns null when the adapter was built without a context.
        return context?.resources?.getString(tabList[position])
    }

    fun setSelectedTabFromId(selectedTab: String?) {
        // Null or non-numeric input such as "abc" becomes -1; no notify happens here, so pages
        // already built keep their old id until a later notifyDataSetChanged.
        selectedTabId = selectedTab?.toIntOrNull() ?: -1
    }

    fun setSelectedTabId(selectedTabId: Int) {
        this.selectedTabId = selectedTabId
        // The notify, combined with POSITION_NONE, recreates the fragments so pages using
        // selectedTabId pick up the new value.
        notifyDataSetChanged()
    }

    /**
     * Replaces the string resource id of the tab at [position]
     */
    fun updateTabLabel(position: Int, @StringRes newTabLabel: Int) {
        // An out-of-range position returns null from getOrNull, so the call is silently ignored
        // and no refresh happens.
        tabList.getOrNull(position)?.let {
            tabList[position] = newTabLabel
            notifyDataSetChanged()
        }
    }


    fun refreshTabs(selectedTabIndex: Int, tabLayout: TabLayout, user: User?) {
        tabList.forEachIndexed { index, _ ->
            context?.let {
                val tab = tabLayout.getTabAt(index)
                val customTabView = LayoutInflater.from(it)
                    .inflate(R.layout.custom_tab_layout_view, null, false).apply {
                        val tabName = findViewById<AppCompatTextView>(R.id.tabName)
                        val container =
                            findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
                        val tabBackground =
                            ContextCompat.getDrawable(it, R.drawable.custom_tab_unselected_bg)
                        container.background = tabBackground
                        tabName.text = getPageTitle(index)
                        tabName.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.text_primary_v2
                            )
                        )
                    }
                LayoutInflater.from(it)
                    .inflate(R.layout.custom_tab_layout_view, null, false)
                tab?.customView = null
                tab?.customView = customTabView
            }
        }
        // Runs after the loop, so the selected styling overwrites the unselected view already set
        // at this index; an index with no tab yields null and nothing changes.
        val selectedTab = tabLayout.getTabAt(selectedTabIndex)
        selectedTab?.customView = null
        selectedTab?.customView = createCustomTabView(selectedTabIndex, user)
    }

    /**
     * The background is tinted with the organization primary color (organization id 0 when user is
     * null), and the label turns black on a light color and white otherwise so it stays readable.
     */
    private fun createCustomTabView(position: Int, user: User?): View {

        val customTabView = LayoutInflater.from(context!!)
            .inflate(R.layout.custom_tab_layout_view, null, false).apply {
                val tabName = findViewById<AppCompatTextView>(R.id.tabName)
                val container =
                    findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
                val tabBackground =
                    DrawableUtil.getTintedDrawable(
                        this@ChannelListViewPagerAdapter.context,
                        R.drawable.custom_tab_selected_bg,
                        PresentationUtility.getOrgPrimaryColorForTV(
                            this@ChannelListViewPagerAdapter.context,
                            user?.organizationId ?: 0
                        )
                    )
                container.background = tabBackground
                tabName.text = getPageTitle(position)
                if (ActionBarUtil.isLightColor(
                        PresentationUtility.getOrgPrimaryColorForTV(
                            this@ChannelListViewPagerAdapter.context,
                            user?.organizationId ?: 0
                        )
                    )
                ) {
                    tabName.setTextColor(Color.BLACK)
                } else {
                    tabName.setTextColor(Color.WHITE)
                }
            }
        return customTabView
    }

    /**
     * Telling the pager no page keeps its position forces it to destroy and recreate every
     * fragment on each notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
