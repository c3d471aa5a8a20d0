/*
 * Builds a tab pager for one card's analytics, with one page per CustomTabConfig. setTabConfigs
 * supplies the order and sets the page count, so it must run before the pager reads the adapter.
 * Each getItem call creates a new ContentAnalyticsAllTabFragment for the tab's type and wires it
 * to fragmentListener. That listener hands out the user and forwards session-manager requests to
 * whatever adapter listener is set at call time. getTabView and getPageTitle build the tab headers
 * from the config label and an icon chosen by position.
 */
package com.galvatro.feature.contentAnalytics.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment
import com.galvatro.util.PresentationUtility

import timber.log.Timber

/**
 * Adapter to populate the pager tab with relevant fragments and their
 * custom layout defined in {@link custom_tab_layout}.
 */
class ContentAnalyticsTabPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager?,
    var cardId: String,
    private val user: User?
) : FragmentPagerAdapter(fragmentManager!!) {
    /**
     * Position in this list decides each page's type and label.
     */
    private var tabConfigs: List<CustomTabConfig>? = null
    /**
     * Stays 0 until setTabConfigs runs, so the pager shows no pages before then.
     */
    private var tabCount = 0
    /**
     * Holds the most recently created fragment; a type other than the five handled leaves it
     * unchanged, so createFragment returns the earlier fragment.
     */
    private var currentFragment: ContentAnalyticsAllTabFragment? = null

    /**
     * Indexed by tab position, not type, so icons fit only when configs arrive in this order; a
     * sixth tab raises an index exception that getTabView and getPageTitle catch, returning null.
     */
    private val tabIcons = intArrayOf(
        R.drawable.bookmark_tab_icon,
        R.drawable.comment_tab_icon,
        R.drawable.like_tab_icon,
        R.drawable.ic_complete,
        R.drawable.view_tab_icon
    )

    private var listener: ContentAnalyticsTabPagerAdapterListener? = null
    /**
     * The session manager is looked up on every call, so a listener set after fragments exist is
     * still used.
     */
    private val fragmentListener = object : ContentAnalyticsAllTabFragment.ContentAnalyticsAllTabFragmentListener {
        override fun getUser(): User? {
            return user
        }

        override fun getSessionManagerService(): SessionManagerService? {
            return listener?.getSessionManagerService()
        }
    }

    private fun createFragment(position: Int): Fragment? {

        // The type strings must match exactly (case-sensitive), and each one is passed through
        // unchanged to newInstance together with cardId.
        when (tabConfigs?.get(position)?.type) {
            "completes" -> currentFragment = ContentAnalyticsAllTabFragment().newInstance("completes", cardId)
            "bookmarks" -> currentFragment = ContentAnalyticsAllTabFragment().newInstance("bookmarks", cardId)
            "comments" -> currentFragment = ContentAnalyticsAllTabFragment().newInstance("comments", cardId)
            "likes" -> currentFragment = ContentAnalyticsAllTabFragment().newInstance("likes", cardId)
            "views" -> currentFragment = ContentAnalyticsAllTabFragment().newInstance("views", cardId)
        }
        currentFragment?.setListener(fragmentListener)
        return currentFragment
    }

    private fun getFragmentAt(position: Int): Fragment? {
        return createFragment(position)
    }

    /**
     * Set the total of tabs to display in the pager
     *
     * @param numberOfTabs number of tabs to display in the pager
     */
    private fun setTabCount(numberOfTabs: Int) {
        tabCount = numberOfTabs
    }

    /**
     * @return the custom tab layout
     */
    fun getTabView(position: Int, parent: ViewGroup?, isCurrentTab: Boolean): View? {
        try {
            // With a non-null parent, inflate attaches the layout and returns the parent itself,
            // so the lookups below search the whole parent.
            val tabView: View = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout, parent)
            ButterKnife.bind(this, tabView)
            val text: AppCompatTextView = tabView.findViewById(R.id.custom_tab_text_view) as AppCompatTextView
            val imageView: AppCompatImageView = tabView.findViewById(R.id.custom_tab_image_view) as AppCompatImageView
            text.text = tabConfigs?.get(position)?.label
            if (isCurrentTab) {
                // Uses the organisation's primary colour, with id 0 when there is no user; a
                // malformed colour string makes parseColor throw, which the catch turns into a
                // null result.
                text.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(
                        context, user?.organizationId ?: 0
                )))
            } else {
                text.setTextColor(Color.GRAY)
            }
            imageView.setImageResource(tabIcons[position])
            return tabView
        } catch (exception: Exception) {
            Timber.e("Exception caught in getTabView ==>> %s", exception.message)
        }
        return null
    }

    fun setListener(clickListener: ContentAnalyticsTabPagerAdapterListener?) {
        listener = clickListener
    }

    override fun getCount(): Int {
        return tabCount
    }

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position, and each
     * call builds a new instance.
     */
    override fun getItem(position: Int): Fragment {
        return getFragmentAt(position)!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        try {
            val drawable: Drawable = context.resources.getDrawable(tabIcons[position])
            // An ImageSpan draws nothing useful without bounds, so the icon is sized to its
            // intrinsic dimensions.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val sb: String? = tabConfigs?.get(position)?.label
            // Space between image and title
            val buffer = "   $sb"
            val str = SpannableString(buffer)
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
            str.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return str
        } catch (exception: Exception) {
            Timber.e("Exception caught in getPageTitle ==>> %s", exception.message)
        }
        return null
    }

    fun setTabConfigs(tabTitles: List<CustomTabConfig>?) {
        this.tabConfigs = tabTitles
        // A null list gives a count of 0.
        setTabCount(tabTitles?.size ?: 0)
    }

    companion object {

    }

    /**
     * Implemented by the host so that tab fragments can reach the SessionManagerService through
     * fragmentListener.
     */
    interface ContentAnalyticsTabPagerAdapterListener {

        fun getSessionManagerService(): SessionManagerService?

    }
}
