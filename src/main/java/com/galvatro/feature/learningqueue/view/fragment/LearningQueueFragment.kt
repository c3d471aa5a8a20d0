/*
 * Shows a learning queue as a swipeable pager of tabs, with a tab strip above it. The host
 * activity supplies the user and organization in onCreate. Views are bound in onCreateView, and
 * onActivityCreated then builds the tabs from the organization's tab configs. Tab changes are
 * reported back to the host through LearningQueueListener. Selecting or leaving a "bookmarks" tab
 * also posts an event on the default EventBus. When the host reports an assignment context, the
 * pager jumps to the assignment tab after setup and on every resume.
 */
package com.galvatro.feature.learningqueue.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.homeCustomTab.TabSelectedEvent
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.learningqueue.view.adapter.LearningQueueTabPagerAdapter
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.tabs.TabLayout
import de.greenrobot.event.EventBus
import timber.log.Timber

class LearningQueueFragment : LoadDataFragment() {

    private var unbinder: Unbinder? = null

    /**
     * Set to the host activity in onCreate; passed to the tab config and color lookups.
     */
    private var context: Context? = null
    /**
     * Stays null unless the host activity implements LearningQueueListener; every use of it is
     * null-safe.
     */
    var listener: LearningQueueListener? = null

    @BindView(R.id.tab_layout)
    lateinit var mTabLayout: TabLayout

    @BindView(R.id.view_pager)
    lateinit var mViewPager: ViewPager

    /**
     * Filled from the config's own index field, not its list position, and stays 0 when no
     * "assignments" tab exists.
     */
    private var assignmentTabIndex: Int = 0
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Stays null when organization is null, so the adapter gets no configs and the tab callbacks
     * do nothing.
     */
    var tabConfigs: List<CustomTabConfig?>? = null

    private fun setupTabs() {
        // With no user, R2 is treated as false.
        val isDomainTypeR2 = if (isNotNull(user)) {
            PresentationUtility.isDomainTypeR2(user?.organizationHostName)
        } else {
            false
        }

        val adapter = LearningQueueTabPagerAdapter(requireContext(),
                childFragmentManager, user, isDomainTypeR2)

        organization?.let {
            tabConfigs = CustomTabConfigUtil.getLearnTabs(it, context, it.id)
            tabConfigs?.let { customLabel ->
                if (isNotNull(customLabel) && isNotEmpty(customLabel)) {

                    findAssignmentTabIndex(customLabel)

                    adapter.setTabConfigs(customLabel as MutableList<CustomTabConfig?>)
                    // Keeps every page alive; with three configs the limit is 3, so no tab
                    // fragment is rebuilt when swiping.
                    mViewPager.offscreenPageLimit = customLabel.size
                }
            }
        }
        mViewPager.adapter = adapter

        mTabLayout.setupWithViewPager(mViewPager)
        // Unselected tab text is gray and selected text uses the organization's primary color;
        // with no user, organization id 0 is used for the lookup.
        mTabLayout.setTabTextColors(Color.GRAY, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId
                ?: 0)))

        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId
                ?: 0)))
        mTabLayout.tabMode = TabLayout.MODE_FIXED

        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        // Reports the starting state, since the first tab is shown before any selection callback
        // fires.
        if (isNotNull(tabConfigs) && isNotEmpty(tabConfigs)) {
            listener?.onMyCourseTabChanged("courses".equals(tabConfigs?.get(0)?.type, true))
        }

        // A single tab needs no strip, so it is hidden; with no configs, size is null and the
        // strip stays visible.
        mTabLayout.visibility = if (tabConfigs?.size == 1) View.GONE else View.VISIBLE
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Guards against positions beyond the configs, for example when the adapter holds
                // no configs.
                if (isNotNull(tabConfigs) && tabConfigs?.size ?: 0 > position) {
                    if (isNotNull(tabConfigs?.get(position))) {
                        tabConfigs?.get(position)?.let {
                            if (isNotNull(listener)) {
                                listener?.onMyCourseTabChanged("courses".equals(it.type, true))
                            }
                            // Only "bookmarks" tabs post an event, and the tab name is always
                            // "bookmarks" whatever case the type uses.
                            if ("bookmarks".equals(it.type, true)) {
                                val tabSelectedEvent = TabSelectedEvent()
                                tabSelectedEvent.tabName = "bookmarks"
                                EventBus.getDefault().post(tabSelectedEvent)
                            }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val position = tab.position
                // Also skips a position of -1 before indexing.
                if (isNotNull(tabConfigs) && position != -1) {
                    if (position < tabConfigs?.size ?: 0) {
                        if (isNotNull(tabConfigs?.get(position))) {
                            if ("bookmarks".equals(tabConfigs?.get(position)?.type, true)) {
                                val tabUnSelectedEvent = TabUnSelectedEvent()
                                tabUnSelectedEvent.tabName = "bookmarks"
                                EventBus.getDefault().post(tabUnSelectedEvent)
                            }
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Must run after the adapter is set, or setting currentItem has no pages to move to.
        selectAssignmentTab()
    }

    private fun findAssignmentTabIndex(customLabel: List<CustomTabConfig?>?) {
        // If several configs are "assignments" tabs, the last one wins.
        customLabel?.forEach {
            if (isNotNull(it) && isNotNull(it?.type)) {
                if (it?.type.equals("assignments", true) && it != null) {
                    assignmentTabIndex = it.index
                }
            }
        }
    }

    fun isCoursesTabSelected(): Boolean {
        return if (isNotNull(tabConfigs) && isNotEmpty(tabConfigs)) {
            // Looks up the config at the strip's current selected position.
            val tabName: String? = tabConfigs?.get(mTabLayout.selectedTabPosition)?.type
            "courses".equals(tabName, true)
        } else {
            false
        }
    }

    fun selectAssignmentTab() {
        try {
            // Only a host tab type equal to "assignment", ignoring case, moves the pager.
            if (isNotNull(listener) && isNotNull(listener?.getCurrentTabType()) && "assignment".equals(listener?.getCurrentTabType(), true) && assignmentTabIndex > -1) {
                mViewPager.currentItem = assignmentTabIndex
            }
        } catch (e: Exception) {
            // Failures are swallowed and only logged when EdDataConstant.enableFlag is on.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught while set Assignment tab as selected in LearningQueueFragment==>> %s", e.message)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here because it needs the views bound in onCreateView and the data read in
        // onCreate.
        setupTabs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Context, listener, user and organization are taken once per fragment instance.
        context = activity
        if (activity is LearningQueueListener)
            listener = activity as LearningQueueListener?
        listener?.let {
            user = listener?.user
            organization = listener?.organization
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.learning_queue_fragment, container, false)
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the assignment jump each time the fragment returns to the foreground.
        selectAssignmentTab()
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the host activity.
         */
        fun newInstance(): LearningQueueFragment {
            return LearningQueueFragment()
        }
    }


    /**
     * The host reports its current tab type and receives whether the selected tab is the courses
     * tab.
     */
    interface LearningQueueListener {
        val organization: Organization?
        val user: User?
        fun onMyCourseTabChanged(isMyCourseTab: Boolean)
        fun getCurrentTabType(): String?
    }
}
