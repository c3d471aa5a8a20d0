/*
 * Feeds a view pager two fixed tabs, MGC then UGC, labelled from string resources. Each tab shows
 * a CurateChannelContentTypeFragment for the same channel id, with a flag that is false for MGC
 * and true for any other type. The tab configs are built once, at construction. A null context
 * leaves them null and the count at 0. updateTabViews restyles every tab as unselected, then
 * replaces the selected tab's view with one tinted in the organization's primary colour.
 */
package com.galvatro.feature.curate.view.fragment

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
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.User
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.tabs.TabLayout

class CurateContentTypeFragmentAdapter(
    var context: Context?,
    var user: User?,
    var channelId: Int?,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {

    /**
     * Each entry's index equals its position, because the index is read as the list size before
     * the entry is added (0, then 1).
     */
    private var tabConfigs: List<CustomTabConfig>? = null
    /**
     * Holds 2 after loading, or 0 when the context was null; getCount reports this value.
     */
    private var tabCount = 0

    init {
        loadTabConfigs(context)
    }

    private fun createTabFragment(position: Int): Fragment? {
        // The lambda's config is the channel id. The result is null when either channelId or
        // tabConfigs is null.
        return channelId?.let { config ->
            tabConfigs?.let {
                // Position 0 is MGC and gets false; position 1, UGC, gets true.
                return@createTabFragment if (it[position].type == "MGC") {
                    CurateChannelContentTypeFragment.newInstance(
                        config, false
                    )
                } else {
                    CurateChannelContentTypeFragment.newInstance(config, true)
                }
            }
        }
    }

    private fun createItemFragment(position: Int): Fragment? {
        return createTabFragment(position)
    }

    /**
     * Builds the selected-tab view. A null user tints with the colour for organizationId 0.
     */
    private fun createTabView(position: Int, user: User?): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.custom_tab_layout_view, null, false)
        val tabName = view.findViewById<AppCompatTextView>(R.id.tabName)
        val tabContainer: ConstraintLayout =
            view.findViewById(R.id.home_feed_v2_custom_tab_container_cl)
        tabContainer.background = DrawableUtil.getTintedDrawable(
            context, R.drawable.custom_tab_selected_bg,
            PresentationUtility.getOrgPrimaryColorForTV(context, (user?.organizationId ?: 0))
        )
        tabName.text = getPageTitle(position)
        // Text is black or white depending on ActionBarUtil.isLightColor applied to the same value used for
        // the background.
        if (ActionBarUtil.isLightColor(
                PresentationUtility.getOrgPrimaryColorForTV(
                    context,
                    (user?.organizationId ?: 0)
                )
            )
        ) {
            tabName.setTextColor(Color.BLACK)
        } else {
            tabName.setTextColor(Color.WHITE)
        }
        return view
    }

    private fun loadTabConfigs(ctx: Context?) {
        if (null == ctx) {
            return
        }

        // A new list on each load; the entries are appended in the order MGC, UGC.
        tabConfigs = ArrayList()
        (tabConfigs as ArrayList<CustomTabConfig>?)?.add(CustomTabConfig()
            .apply {
                label = ctx.getString(R.string.curate_tab_mrc_label)
                type = "MGC"
            }
            .apply { index = tabConfigs!!.size })

        (tabConfigs as ArrayList<CustomTabConfig>?)?.add(CustomTabConfig()
            .apply {
                label = ctx.getString(R.string.curate_tab_upc_label)
                type = "UGC"
            }
            .apply { index = tabConfigs!!.size })

        // With both entries added, this sets tabCount to 2.
        tabConfigs?.size?.let { setTabCount(it) }
    }

    private fun setTabCount(numberOfTabs: Int) {
        tabCount = numberOfTabs
    }

    override fun getCount(): Int {
        return tabCount
    }

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        // Throws when createItemFragment returns null, which happens when channelId or tabConfigs
        // is null.
        return createItemFragment(position)!!
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Falls back to an empty title when the configs or the label are null. A position outside
        // the list still throws from it[position].
        var title = ""
        tabConfigs?.let {
            it[position]?.let { customTabConfig ->
                customTabConfig.label?.let { label -> title = label }
            }
        }
        return title
    }

    fun updateTabViews(selectedTabIndex: Int, tabLayout: TabLayout, user: User?) {
        // Nothing is restyled when construction had no context, since tabConfigs then stays null.
        if (tabConfigs == null || context == null) {
            return
        }
        context?.let { context ->
            tabConfigs?.let { customTabConfigList ->
                var index = -1
                for (config in customTabConfigList) {
                    // index is incremented before each lookup, so tab 0 pairs with the first
                    // config, tab 1 with the second. A tab missing from the layout is skipped but
                    // still uses up its index.
                    tabLayout.getTabAt(++index)?.let { tab ->
                        LayoutInflater.from(context)
                            .inflate(R.layout.custom_tab_layout_view, null, false).apply {
                                var tabName = findViewById<AppCompatTextView>(R.id.tabName)
                                val tabTitleContainer =
                                    findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
                                tabTitleContainer.background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.custom_tab_unselected_bg
                                    )
                                // The lambda reads index after the increment, so this is the
                                // current tab's title.
                                tabName.text = getPageTitle(index)
                                tabName.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.text_primary_v2
                                    )
                                )
                            }
                            .also {
                                LayoutInflater.from(context)
                                    .inflate(R.layout.custom_tab_layout_view, null, false)
                                tab.setCustomView(null)
                                // The old custom view is cleared first and then replaced with the
                                // freshly styled one.
                                tab.setCustomView(it)
                            }
                    }
                }

                // Runs after the loop so the selected tab's unselected styling is overwritten. A
                // selectedTabIndex with no matching tab is ignored.
                tabLayout.getTabAt(selectedTabIndex)?.also { tab ->
                    tab.setCustomView(null)
                    tab.setCustomView(createTabView(selectedTabIndex, user))
                }
            }
        }
    }
}
