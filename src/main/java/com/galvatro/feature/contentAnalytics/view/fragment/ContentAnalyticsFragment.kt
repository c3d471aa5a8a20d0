/*
 * Shows a card's content analytics as a row of tabs over a ViewPager. onCreate takes the host
 * activity as both context and optional listener, and reads the current user from it. onCreateView
 * inflates and binds the views. onActivityCreated injects and attaches the presenter, asks it for
 * the card's counts, and builds the pager adapter. The tabs are only wired once
 * showContentAnalyticCount has stored those counts and rebuilt the adapter. After that, tab
 * selection swaps each tab's custom view between its selected and unselected form, and
 * onDestroyView unsubscribes the presenter and unbinds the views.
 */
package com.galvatro.feature.contentAnalytics.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsTabPagerAdapter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class ContentAnalyticsFragment : LoadDataFragment(), ContentAnalyticView {

    companion object {
        /**
         * Shared by every instance and holds the id set last. Each fragment reads its own id from
         * the arguments newInstance gives it, which survive recreation.
         */
        private var currentCardId: String? = null

        /**
         * Puts the id both in the shared companion field and in the "cardId" argument, which is
         * the value the instance itself reads later.
         */
        fun newInstance(cardId: String?): ContentAnalyticsFragment {
            setCardId(cardId)
            return ContentAnalyticsFragment().apply { arguments = Bundle().apply { putString("cardId", cardId) } }
        }

        /**
         * Returns whichever id was set last, so with several instances it need not match this
         * fragment's own argument.
         */
        fun getCardId() = currentCardId

        fun setCardId(currentCardId: String?) {
            ContentAnalyticsFragment.currentCardId = currentCardId
        }
    }

    /**
     * Holds the host activity, assigned in onCreate; null until then.
     */
    private var fragmentContext: Context? = null
    private var tabPagerAdapter: ContentAnalyticsTabPagerAdapter? = null
    private var fragmentListener: ContentAnalyticsFragmentListener? = null
    private var unbinder: Unbinder? = null
    private var currentUser: User? = null
    /**
     * Stays null until the presenter delivers counts, and while it is null prepareTabPagerAdapter
     * builds no tabs.
     */
    private var analyticCount: ContentAnalyticCount? = null
    @BindView(R.id.tab_layout)
    lateinit var mTabLayout: TabLayout
    @BindView(R.id.content_analytics_view_pager)
    lateinit var mViewPager: ViewPager
    @BindColor(R.color.white)
    @JvmField
    var mWhite: Int = 0
    @BindColor(R.color.black)
    @JvmField
    var mBlack: Int = 0
    @Inject
    lateinit var mContentAnalyticPresenter: ContentAnalyticPresenter

    /**
     * Lets the adapter reach the host's session manager; returns null when the host does not
     * implement ContentAnalyticsFragmentListener.
     */
    private val onInflencersItemClickListener = object : ContentAnalyticsTabPagerAdapter.ContentAnalyticsTabPagerAdapterListener {
        override fun getSessionManagerService(): SessionManagerService? {
            return fragmentListener?.getSessionManager()

        }
    }

    interface ContentAnalyticsFragmentListener {

        fun getUser(): User?

        fun getSessionManager(): SessionManagerService?
    }

    private fun fetchAnalyticCount() {
        // Uses the card id from this fragment's arguments, not the shared companion field, and
        // always passes "v1" as the second argument.
        mContentAnalyticPresenter.loadContentAnalyticCount(arguments?.getString("cardId").toString(), "v1")
    }

    /**
     * Injection has to run before attachView, because mContentAnalyticPresenter is lateinit and is
     * only set by the component.
     */
    private fun initPresenter() {
        getComponent(ContentAnalyticsComponent::class.java).injectFragment(this)
        mContentAnalyticPresenter.attachView(this, fragmentContext)
    }

    /**
     * Keeps the pager on the chosen page and asks the adapter for a fresh tab view, passing true
     * for the selected tab and false for the one being left.
     */
    private fun onTabSelectedListener(viewPager: ViewPager): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position)
                // Detaches the old custom view from its parent before a replacement is built for
                // the same position.
                removeCustomView(tab.position)
                val tabAt = mTabLayout.getTabAt(tab.position)
                if (isNotNull(tabAt)) {
                    val currentView = tabAt?.customView
                    if (isNotNull(currentView)) {
                        // the custom view was just detached, so its parent may be null here
                        val parent = currentView?.parent
                        tabAt?.customView = tabPagerAdapter?.getTabView(tab.position, parent as ViewGroup?, true)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                removeCustomView(tab.position)
                val tabAt = mTabLayout.getTabAt(tab.position)
                if (isNotNull(tabAt)) {
                    val currentView = tabAt?.customView
                    if (isNotNull(currentView)) {
                        val parent = currentView?.parent
                        tabAt?.customView = tabPagerAdapter?.getTabView(tab.position, parent as ViewGroup?, false)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        }
    }

    /**
     * Runs twice: from onActivityCreated, usually before counts exist, and again after counts
     * arrive. The adapter is only created when both the context and the card id are non-null;
     * otherwise it stays null, and every later adapter call is skipped by the safe calls. Any
     * exception is caught and logged only when EdDataConstant.enableFlag is set.
     */
    private fun prepareTabPagerAdapter() {
        try {
            val context = fragmentContext
            val cardId = arguments?.getString("cardId")
            tabPagerAdapter = if (context != null && cardId != null)
                ContentAnalyticsTabPagerAdapter(context, requireActivity().supportFragmentManager, cardId, currentUser)
            else
                null
            tabPagerAdapter?.setListener(onInflencersItemClickListener)
            mTabLayout.setBackgroundColor(mWhite)
            // Unselected tab text is gray and selected text uses the organization's primary color;
            // organization id 0 is used when there is no user.
            mTabLayout.setTabTextColors(Color.GRAY, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(fragmentContext, currentUser?.organizationId ?: 0)))
            mTabLayout.tabMode = TabLayout.MODE_FIXED
            mTabLayout.tabGravity = TabLayout.GRAVITY_FILL
            val customTabConfigs: List<CustomTabConfig>? = if (isNotNull(analyticCount))
                PresentationUtility.createCustomTabConfigs(fragmentContext, analyticCount?.bookmarksCount ?: 0, analyticCount?.commentsCount ?: 0, analyticCount?.likesCount ?: 0, analyticCount?.viewsCount ?: 0, analyticCount?.completesCount ?: 0)
            else
                null

            // Pager and tab wiring happens only when at least one tab config exists, so the first
            // call without counts stops here.
            if (isNotNull(customTabConfigs) && (customTabConfigs?.size ?: 0) > 0) {
                tabPagerAdapter?.setTabConfigs(customTabConfigs)
                // Size minus one keeps every page alive: with 5 configs the limit is 4, so no page
                // is destroyed while swiping.
                mViewPager.offscreenPageLimit = if (customTabConfigs == null) 0 else customTabConfigs.size - 1
                mViewPager.adapter = tabPagerAdapter
                // setupWithViewPager creates the tabs from the adapter. The loop below then
                // replaces each tab with a custom view, styling position 0 as selected because it
                // is the page shown first.
                mTabLayout.setupWithViewPager(mViewPager)
                val tabCount = mTabLayout.tabCount
                if (tabCount > 0) {
                    var i = 0
                    do {
                        val currentTab = mTabLayout.getTabAt(i)
                        if (isNotNull(currentTab) && isNotNull(tabPagerAdapter) && isNotNull(mTabLayout.getTabAt(i))) {
                            currentTab?.customView = tabPagerAdapter?.getTabView(i, mTabLayout.getTabAt(i)?.customView as ViewGroup?, i == 0)
                        }
                        i++
                    } while (i < tabCount)
                }
                // Swiping pages updates the selected tab, which in turn triggers the custom
                // listener set below.
                mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
                val mOnTabSelectedListener = onTabSelectedListener(mViewPager)
                mTabLayout.setOnTabSelectedListener(mOnTabSelectedListener)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in prepareTabPagerAdapter ==>> %s", e.message)
        }

    }

    /**
     * Does nothing when the position is null, the tab or its custom view is missing, or the view
     * has no parent.
     */
    fun removeCustomView(position: Int?) {
        val tab = position?.let { mTabLayout.getTabAt(it) }
        if (isNotNull(tab)) {
            val view = tab?.customView
            if (isNotNull(view)) {
                val parent = view?.parent
                if (isNotNull(parent)) {
                    (parent as ViewGroup).removeView(view)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initPresenter()
        fetchAnalyticCount()
        prepareTabPagerAdapter()

    }

    /**
     * The user is read once here, so later changes on the host are not seen by this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        fragmentContext = activity
        // fragmentListener is only set when the host activity implements the interface; otherwise
        // the user stays null and the session manager lookup returns null.
        if (activity is ContentAnalyticsFragmentListener) {
            fragmentListener = activity
        }
        fragmentListener?.let {
            currentUser = it.getUser()
            showSkillLimit(currentUser?.organizationId ?: 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.content_analytics_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is unsubscribed before the views are unbound, while the bound views still
        // exist.
        mContentAnalyticPresenter.unsubscribe()
        unbinder?.unbind()
    }

    override fun showPathwayJourneyDetail(pathwayJourneyAnalyticsDetail: PathwayJourneyAnalyticsDetail?) {


    }

    override fun showContentAnalyticUsers(contentAnalytics: List<User>?) {


    }

    override fun showContentAnalyticCount(contentAnalyticCount: ContentAnalyticCount?) {
        // A null result is replaced by a default ContentAnalyticCount, so the rebuild below still
        // passes the count check and creates tabs from the model's default values.
        analyticCount = if (contentAnalyticCount == null) ContentAnalyticCount() else contentAnalyticCount
        prepareTabPagerAdapter()
    }
}
