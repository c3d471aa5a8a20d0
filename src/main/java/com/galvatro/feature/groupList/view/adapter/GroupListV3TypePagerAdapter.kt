/*
 * Backs a tabbed pager with three tabs whose names are taken from entries 0, 4 and 5 of a string
 * array. Each page is a new `GroupListV3TypeFragment`, built from a key derived from its tab's
 * current name. `updateTabViews` gives every tab an unselected custom view, then replaces the
 * selected tab's view with one tinted in the organization's primary colour. Because
 * `getItemPosition` always reports `POSITION_NONE`, each `notifyDataSetChanged` from `renameTab`
 * or `refreshTabs` makes the pager recreate its fragments.
 */
package com.galvatro.feature.groupList.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList

class GroupListV3TypePagerAdapter(
  private val context: Context,
  fm: FragmentManager,
  var organization: Organization?
) : FragmentStatePagerAdapter(
  fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

  /**
   * Holds exactly three names after init; the list is mutable so `renameTab` can replace entries
   * in place.
   */
  private var tabNames: MutableList<String>? = null

  /**
   * The string array must have at least six entries, or indexing entry 5 throws.
   */
  private fun loadTabNames() {
    val groupSelectedTabs = context.resources.getStringArray(R.array.group_selected_tab_name)
    tabNames = ArrayList()
    (tabNames as ArrayList<String>).add(groupSelectedTabs[0])
    (tabNames as ArrayList<String>).add(groupSelectedTabs[4])
    (tabNames as ArrayList<String>).add(groupSelectedTabs[5])
  }

  /**
   * Tabs are reset in index order and the selected tab is drawn last, so it ends up as the only
   * tab with the tinted view. An index the TabLayout has no tab for is skipped through the safe
   * calls.
   */
  fun updateTabViews(selectedTabIndex: Int, tabLayout: TabLayout) {
    if (tabNames != null) {
      tabNames?.forEachIndexed { index, _ ->
        val tabAt = tabLayout.getTabAt(index)
        val customTabView: View =
          LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
        val tabNameTv: TextView = customTabView.findViewById<AppCompatTextView>(R.id.tabName)
        val customContainer: ConstraintLayout =
          customTabView.findViewById(R.id.home_feed_v2_custom_tab_container_cl)
        customContainer.background =
          ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_bg)
        tabNameTv.text = getPageTitle(index)
        tabNameTv.setTextColor(
          ContextCompat.getColor(context, R.color.text_primary_v2)
        )
        LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
        tabAt?.customView = null
        tabAt?.customView = customTabView
      }
      val selectedTab = tabLayout.getTabAt(selectedTabIndex)
      selectedTab?.customView = null
      selectedTab?.customView = createCustomTabView(selectedTabIndex)
    }
  }

  /**
   * The colour comes from the organization's id, with 0 used when there is no organization.
   */
  private fun createCustomTabView(position: Int): View {
    val inflater = LayoutInflater.from(context)
    val customTabView = inflater.inflate(R.layout.custom_tab_layout_view, null, false)
    val tabNameTv: TextView = customTabView.findViewById<AppCompatTextView>(R.id.tabName)
    val customContainer: ConstraintLayout =
      customTabView.findViewById(R.id.home_feed_v2_custom_tab_container_cl)
    customContainer.background =
      DrawableUtil.getTintedDrawable(
        context,
        R.drawable.custom_tab_selected_bg,
        PresentationUtility.getOrgPrimaryColorForTV(context, organization?.id ?: 0)
      )
    tabNameTv.text = getPageTitle(position)
    // Black text on a light primary colour and white on a dark one keeps the label readable on the
    // tinted background.
    if (ActionBarUtil.isLightColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
    ) {
      tabNameTv.setTextColor(Color.BLACK)
    } else {
      tabNameTv.setTextColor(Color.WHITE)
    }
    return customTabView
  }

  /**
   * The position must be 0 to 2, or `set` throws. After a rename, `getItem` derives the fragment
   * key from the new label.
   */
  fun renameTab(position: Int, label: String) {
    if (isNotNull(tabNames)) {
      tabNames?.set(position, label)
      notifyDataSetChanged()
    }
  }


  override fun getCount(): Int = tabNames?.size ?: 0

  /**
   * A fresh fragment is created on each call; its key comes from the tab name at that position.
   */
  override fun getItem(position: Int): Fragment {
    val groupTabKey =
      PresentationUtility.toGroupTabKey(
        tabNames?.get(position),
        context
      )
    return GroupListV3TypeFragment.newInstance(groupTabKey)
  }

  override fun getPageTitle(position: Int): CharSequence? {

    return tabNames?.get(position)
  }

  /**
   * Reporting every page as changed is what forces fragments to be rebuilt on every data change.
   */
  override fun getItemPosition(`object`: Any): Int {
    return POSITION_NONE
  }

  /**
   * This init block follows the `tabNames` declaration, so its null initializer runs first and the
   * loaded list is not overwritten.
   */
  init {
    loadTabNames()
  }

  /**
   * Custom views are applied after the data change, so they are set on the current tabs using the
   * current names.
   */
  fun refreshTabs(selectedTabIndex: Int, tabLayout: TabLayout) {
    notifyDataSetChanged()
    updateTabViews(selectedTabIndex, tabLayout)
  }

}
