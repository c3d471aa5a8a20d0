/*
 * Supplies the pages and tab views for a profile screen's pager and its TabLayout. On
 * construction, populateTabs builds a default list of CustomTabConfig entries, and the size of
 * that list becomes the page count. getItem maps each tab's type string to a new fragment by
 * comparing it with string resources. instantiateItem records whichever fragment instance is
 * actually live for each type, so refreshChildFragmentData can call that fragment's reload method.
 * setTabConfigs can later replace the tab list and count, and updateTabViews restyles every tab as
 * unselected before giving the current tab the organisation-tinted selected view.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2DashboardFragment
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MyContentFragment
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MyLearningPlanFragment
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MySubscriptionTabFragment
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2SkillTabFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.google.android.material.tabs.TabLayout
import timber.log.Timber

/**
 * Pager adapter for the tabs of the user profile v2 screen
 */
class UserProfileV2CarouselPageAdapter(
    private val context: Context,
    fm: FragmentManager,
    private var organization: Organization?,
    private var user: User?,
    private var isPublicProfile: Boolean
) : FragmentPagerAdapter(fm) {

    /**
     * Page count returned by getCount; it is kept apart from the tab list, so setTabCount must run
     * whenever the list is replaced.
     */
    private var totalTabs = 0
    /**
     * Each of these fields holds the latest instance of its tab type, set by createTabFragment or
     * instantiateItem; it stays null until that type has been shown.
     */
    private var dashboardFragment: UserProfileV2DashboardFragment? = null
    private var skillTabFragment: UserProfileV2SkillTabFragment? = null
    private var myContentFragment: UserProfileV2MyContentFragment? = null
    private var myLearningPlanFragment: UserProfileV2MyLearningPlanFragment? = null
    private var mySubscriptionFragment: UserProfileV2MySubscriptionTabFragment? = null


    /**
     * Tab configs in page order, so list index equals pager position; the type field decides which
     * fragment a page gets.
     */
    private var tabs: MutableList<CustomTabConfig>? = null

    /**
     * This block sits below the property initialisers on purpose, because Kotlin runs them in
     * declaration order; if it came before the tabs field, `tabs = null` would wipe out the list
     * built here.
     */
    init{
        populateTabs(context)
    }

    /**
     * Looks up the tab's type at the position and checks it against each known type string in
     * turn. It builds the matching fragment, stores it in its field and returns it. An
     * out-of-range position throws from the list access.
     */
    private fun createTabFragment(position: Int): Fragment?{
        tabs?.let {
            val tabType = it[position].type
            if (tabType == context.getString(R.string.profile_tab_profile)) {
                dashboardFragment =
                    UserProfileV2DashboardFragment.newInstance(this.user)
                return dashboardFragment as UserProfileV2DashboardFragment
            } else if (tabType == context.getString(R.string.profile_tab_skills_passport)) {
                skillTabFragment =
                    UserProfileV2SkillTabFragment.newInstance(this.user)
                return skillTabFragment as UserProfileV2SkillTabFragment
            } else if (tabType == context.getString(R.string.profile_tab_content)) {
                myContentFragment =
                    UserProfileV2MyContentFragment.newInstance(this.user)
                return myContentFragment as UserProfileV2MyContentFragment
            } else if (tabType == context.getString(R.string.profile_tab_learning_queue)) {
                myLearningPlanFragment =
                    UserProfileV2MyLearningPlanFragment.newInstance()
                return myLearningPlanFragment as UserProfileV2MyLearningPlanFragment
            } else if (tabType == context.getString(R.string.profile_tab_my_subscription)) {
                mySubscriptionFragment =
                    UserProfileV2MySubscriptionTabFragment.newInstance(this.user)
                return mySubscriptionFragment as UserProfileV2MySubscriptionTabFragment
            }
        }
        // Reached when tabs is null or the type matches none of the five known strings; getItem's
        // `!!` then throws a NullPointerException.
        return null
    }

    private fun createFragment(position: Int): Fragment?{
        return createTabFragment(position)
    }

    /**
     * Builds the selected-style tab view, a background tinted with the organisation's primary
     * colour. The organisation id comes from the given user, falling back to 0 when the user is
     * null.
     */
    private fun createCustomTabView(position: Int, user: User?): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_tab_layout_view, null, false)
        val tabName = view.findViewById<AppCompatTextView>(R.id.tabName)
        val containerCl =
            view.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
        containerCl.background = DrawableUtil.getTintedDrawable(context,
            R.drawable.custom_tab_selected_bg,
            PresentationUtility.getOrgPrimaryColorForTV(context, user?.organizationId ?: 0));
        tabName.text = getPageTitle(position)

        // Picks the text colour for contrast with the tint: black on a light primary colour, white
        // otherwise.
        if (ActionBarUtil.isLightColor(
                PresentationUtility.getOrgPrimaryColorForTV(
                    context,
                    user?.organizationId ?: 0
                )
            )
        ) {
            tabName.setTextColor(Color.BLACK)
        } else {
            tabName.setTextColor(Color.WHITE)
        }
        return view
    }

    /**
     * Resolves a title through a fallback chain: the localised label from the tab's languages,
     * then the raw label, then the type, then an empty string. Default tabs set label equal to
     * type, so without a localised label their title is the string resource text.
     */
    private fun getTabTitle(position: Int): String{

        val languages = tabs?.get(position)?.languages
        val tabLabel = tabs?.get(position)?.label
        val localisedLabel = CustomTabConfigUtil.getLanguageLabel(context, languages, tabLabel)

        return if (localisedLabel.isNotNullOrEmpty()) {
            localisedLabel
        }else{
            if (tabs?.get(position)?.label.isNotNullOrEmpty()) tabs?.get(position)?.label.toString()
            else tabs?.get(position)?.type ?: ""
        }
    }

    private fun populateTabs(context: Context) {
        val titles: MutableList<CustomTabConfig> = ArrayList()

        val myProfileTab = CustomTabConfig()
        myProfileTab.label = context.getString(R.string.profile_tab_profile)
        myProfileTab.type = context.getString(R.string.profile_tab_profile)
        // The index is the list size before the add, so indices run 0..n-1 in insertion order; for
        // a public profile that gives profile 0, skills 1, content 2.
        myProfileTab.index = titles.size
        titles.add(myProfileTab)

        val mySkillTab = CustomTabConfig()
        mySkillTab.label = context.getString(R.string.profile_tab_skills_passport)
        mySkillTab.type = context.getString(R.string.profile_tab_skills_passport)
        mySkillTab.index = titles.size
        titles.add(mySkillTab)

        // Public profiles omit the learning queue tab, giving 3 default tabs instead of 4. The
        // subscription type has no default tab and appears only through setTabConfigs.
        if (!isPublicProfile()) {
            val myQueueTab = CustomTabConfig()
            myQueueTab.label = context.getString(R.string.profile_tab_learning_queue)
            myQueueTab.type = context.getString(R.string.profile_tab_learning_queue)
            myQueueTab.index = titles.size
            titles.add(myQueueTab)
        }

        val myContentTab = CustomTabConfig()
        myContentTab.label = context.getString(R.string.profile_tab_content)
        myContentTab.type = context.getString(R.string.profile_tab_content)
        myContentTab.index = titles.size
        titles.add(myContentTab)

        tabs = titles
        setTabCount(titles.size)
    }

    private fun setTabCount(numberOfTabs: Int){
        this.totalTabs = numberOfTabs
    }

    fun isPublicProfile(): Boolean {
        return isPublicProfile
    }

    fun getOrganization(): Organization? {
        return organization
    }

    /**
     * Reads totalTabs rather than the list size, so the two must stay in step.
     */
    override fun getCount(): Int {
        return totalTabs
    }

    override fun getItem(position: Int): Fragment {
        return createFragment(position)!!
    }

    /**
     * FragmentPagerAdapter can return a fragment the FragmentManager already holds, for example
     * after recreation, without calling getItem. Reassigning the fields here keeps them pointing
     * at the instance actually on screen.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        when (fragment) {
            is UserProfileV2DashboardFragment -> dashboardFragment = fragment
            is UserProfileV2SkillTabFragment -> skillTabFragment = fragment
            is UserProfileV2MyContentFragment -> myContentFragment = fragment
            is UserProfileV2MyLearningPlanFragment -> myLearningPlanFragment = fragment
            is UserProfileV2MySubscriptionTabFragment -> mySubscriptionFragment = fragment
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return getTabTitle(position)
    }

    fun getUser(): User?{
        return user
    }

    /**
     * Finds the tab type at the position and calls that type's refresh method on its stored
     * fragment. A fragment that was never created is skipped through the null-safe call. Any
     * exception, including an out-of-range position, is swallowed and logged only when
     * EdDataConstant.enableFlag is set.
     */
    fun refreshChildFragmentData(position: Int) {
        try {
            tabs?.let {
                when (it[position].type) {
                    context.getString(R.string.profile_tab_profile) -> {
                        dashboardFragment?.setUpSections()
                    }

                    context.getString(R.string.profile_tab_skills_passport) -> {
                        skillTabFragment?.setupContent()
                    }

                    context.getString(R.string.profile_tab_content) -> {
                        myContentFragment?.loadContent()
                    }

                    context.getString(R.string.profile_tab_learning_queue) -> {
                        myLearningPlanFragment?.reloadData()
                    }

                    context.getString(R.string.profile_tab_my_subscription) -> {
                        mySubscriptionFragment?.retryLoad()
                    }
                }
            }
        }catch (e: Exception){
            if (EdDataConstant.enableFlag){
                Timber.e("Exception caught in refreshChildFragmentData => ${e.message}")
            }

        }
    }

    /**
     * Walks the tab list by index and assumes TabLayout tab i corresponds to list entry i;
     * getTabAt returns null for a missing tab, and that tab is then skipped.
     */
    fun updateTabViews(
        currentTabPosition: Int,
        tabLayout: TabLayout,
        mUser: User?
    ) {
        var index = 0
        tabs?.let {
            for (tab in it) {
                val myCustomTab = tabLayout.getTabAt(index)
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.custom_tab_layout_view, null, false)
                val tabName = view.findViewById<AppCompatTextView>(R.id.tabName)
                val containerCl =
                    view.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
                containerCl.background =
                    ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_white_bg)
                tabName.text = getPageTitle(index)
                tabName.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2))
                tabName.typeface = ResourcesCompat.getFont(context, R.font.sfprotext_regular)
                val unselectedTabCustomView =
                    LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
                myCustomTab?.setCustomView(null)
                myCustomTab?.customView = view;
                index++;
            }

            // This runs after the loop so the current tab's selected view is not overwritten by
            // the unselected style applied to every tab.
            val myCustomTab = tabLayout.getTabAt(currentTabPosition)
            myCustomTab?.setCustomView(null)
            // The tint comes from mUser, not from the adapter's stored user.
            myCustomTab?.customView = createCustomTabView(currentTabPosition, mUser);
        }
    }

    /**
     * Only updates the flag; the tab list is built once in init, so changing this later does not
     * add or remove the learning queue tab.
     */
    fun setPublicProfile(publicProfile: Boolean) {
        isPublicProfile = publicProfile
    }

    fun setOrganization(organization: Organization?) {
        this.organization = organization
    }

    /**
     * Replaces the list and the count together; passing null stores null and then throws at
     * `tabs!!`.
     */
    fun setTabConfigs(tabs: MutableList<CustomTabConfig>?){
        this.tabs = tabs
        setTabCount(tabs!!.size)
    }

    /**
     * Fragments already created keep the user they were given; only fragments that getItem builds
     * after this call receive the new user.
     */
    fun setUser(user: User?){
        this.user = user
    }
}
