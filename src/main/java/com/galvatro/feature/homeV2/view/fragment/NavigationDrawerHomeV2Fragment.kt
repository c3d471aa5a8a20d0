/*
 * Builds the home screen's side navigation drawer: a user header, a list of sections chosen from
 * organization config, feature flags and host-name checks, and a related-organization switcher.
 * onCreate takes the user and organization from the host activity's listener. onCreateView binds
 * views and string resources. onActivityCreated injects the event bus and calls setupViews, which
 * fills the adapter through populateNavigationItems and then lays out the switcher through
 * setupRelatedOrganizations. Section taps come back through navigationDrawerAdapterListener, which
 * routes each NavigationDrawerSection to a navigator, the browser or a tab-selection event, then
 * logs the tap and closes the drawer.
 */
package com.galvatro.feature.homeV2.view.fragment

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.IOBItemList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.homeV2.event.HomeV2UpdateEvent
import com.galvatro.feature.homeV2.model.NavigationDrawerModel
import com.galvatro.feature.homeV2.model.NavigationDrawerSection
import com.galvatro.feature.homeV2.view.adapter.NavigationDrawerAdapter
import com.galvatro.feature.homeV2.view.adapter.RelatedOrganizationAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.IntercomUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SharePointUtils
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.google.gson.Gson

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * Between onStart and onDestroyView the fragment is registered on the injected event bus, so
 * profile edits can refresh the header, the switcher and the section list while the view exists.
 */
class NavigationDrawerHomeV2Fragment : BaseFragment() {

    /**
     * The string and color fields below are filled by ButterKnife.bind in onCreateView. Most
     * labels are fallback titles used when the organization config gives no usable label, so they
     * can only be read after the view is bound.
     */
    @BindString(R.string.etisalat_virtual_assistant_label) lateinit var mEtisalatVirtualAssistantLabel: String
    @BindString(R.string.help_label)     lateinit var mHelpLabel: String
    @BindString(R.string.channels_label) lateinit var mChannelsTitle: String
    @BindString(R.string.leaderboard_filter_groupsstr)   lateinit var mGroupsTitle: String
    @BindString(R.string.bookmarks_label)                lateinit var mBookMarksLabel: String
    @BindString(R.string.courses_header) lateinit var mCoursesLabel: String
    @BindString(R.string.course_download_view_title)     lateinit var mMyDownloadsTitle: String
    @BindString(R.string.nav_program_registration_title) lateinit var mProgramRegistrationLabel: String
    @BindString(R.string.my_ledger_label)                lateinit var mMyLedgerLabel: String
    @BindString(R.string.fsp_register)   lateinit var mFSPRegisterLabel: String
    @BindString(R.string.profile_tab_my_subscription)    lateinit var mProfileTabMySubscriptionLabel: String
    @BindString(R.string.profile_tab_learning_queue)     lateinit var mProfileTabLearningQueueLabel: String
    @BindString(R.string.learn_jardiens_nav_tab_name)    lateinit var mLearnLabel: String
    @BindString(R.string.leaderboard_title)      lateinit var mLeaderBoardTitle: String
    @BindString(R.string.about_prime)            lateinit var mAboutPrimeLabel: String
    @BindString(R.string.support_label)          lateinit var mSupportLabel: String
    @BindString(R.string.settings_feedback_and_support)  lateinit var mSettingsFeedbackAndSupport: String
    @BindString(R.string.manager_dashboard_label)        lateinit var mManagerDashboardLabel: String
    @BindString(R.string.my_plan_label)          lateinit var mMyPlanLabel: String
    @BindString(R.string.news_label)             lateinit var mNewsLabel: String
    @BindString(R.string.detailed_card_not_available_in_offline) lateinit var mOfflineMessage: String
    @BindString(R.string.my_subscriptions_label) lateinit var mMySubscriptionsLabel: String
    @BindString(R.string.something_went_wrong_error_message)     lateinit var mStringSomethingWentWrong: String
    @BindString(R.string.mlp_label)              lateinit var mMlpLabel: String
    @BindString(R.string.podcast_text)           lateinit var mPodCastTitle: String
    @BindColor(R.color.themeDefaultIconColor)    @JvmField var mThemeIconColor:      Int = 0
    /**
     * These views belong to the related-organization switcher. Their visibility is driven by
     * setupRelatedOrganizations and by the expand and collapse helpers.
     */
    @BindView(R.id.layout_relatedOrg_currentOrg) lateinit var mCurrentOrganizationContainer:          ConstraintLayout
    @BindView(R.id.recyclerView_relatedOrg_list) lateinit var mRvRelatedOrganizationList:             RecyclerView
    @BindView(R.id.iv_relatedOrg_currentOrgIndicator)           lateinit var mIvRelatedOrganizationCurrentOrgIndicator: AppCompatImageView
    @BindView(R.id.tv_navigationDrawer_relatedOrganizationLabel) lateinit var mTvRelatedOrganizationLabel:             AppCompatTextView
    @BindView(R.id.tv_relatedOrg_name)            lateinit var mTvCurrentOrganizationName:          AppCompatTextView
    @BindView(R.id.appCompatImageView_switchOrg)  lateinit var mIvSwitchTeamIcon:                   AppCompatImageView
    @BindView(R.id.iv_relatedOrg_dropDownArrow)   lateinit var mIvRelatedOrganizationDropDownArrow: AppCompatImageView
    @BindView(R.id.tv_relatedOrg_hostUrl)         lateinit var mTvCurrentOrganizationHostUrl:       AppCompatTextView
    @BindView(R.id.nav_iv_dark_light_mode)      lateinit var mDarkThemeSwitchIcon: AppCompatImageView
    @BindView(R.id.appCompatTextView_navigationDrawer_username)   lateinit var mUserNameTextView:       AppCompatTextView
    @BindView(R.id.recyclerView_navigationDrawer) lateinit var mRecyclerViewNavigationDrawer: RecyclerView
    @BindView(R.id.appCompatImageView_navigationDrawer_userProfile) lateinit var mUserProfileImageView:  AppCompatImageView

    /**
     * Null until setupViews creates it. populateNavigationItems reaches it through a safe call, so
     * rebuilding the list before then has no visible effect.
     */
    private var navigationDrawerAdapter: NavigationDrawerAdapter? = null
    /**
     * Set in onCreate only when the activity implements the interface. While it is null, every
     * call routed through it is skipped and channel and group taps treat their tabs as disabled.
     */
    private var navigationDrawerListener: NavigationDrawerFragmentListener? = null
    /**
     * Taken once from the listener in onCreate. onEventMainThread later changes its relatedOrgs
     * and isReporters in place.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var activityContext: Context? = null
    private var unbinder: Unbinder? = null
    private var taxonomyTopicEndpoint: String? = null
    private var translationLanguage: String? = null
    /**
     * Working copy of the user's related orgs with the current organization removed. This same
     * list object is handed to RelatedOrganizationAdapter.
     */
    private var relatedOrganizations: MutableList<RelatedOrganization>? = null
    private var relatedOrganizationAdapter: RelatedOrganizationAdapter? = null
    /**
     * Starts collapsed and is flipped only by expandRelatedOrganizations and
     * collapseRelatedOrganizations.
     */
    private var isRelatedOrgExpanded: Boolean = false
    /**
     * Receives row taps from NavigationDrawerAdapter, which gets it in setupViews.
     */
    private val navigationDrawerAdapterListener = object : NavigationDrawerAdapter.NavigationDrawerAdapterListener {

        // Every branch, including sections whose domain check fails and do nothing, falls through
        // to the tracking call and the drawer close at the end.
        override fun onSectionClick(type: NavigationDrawerSection) {
            when (type) {
                NavigationDrawerSection.LEADERBOARD -> BaseNavigator.navigateToLeaderBoard(activityContext, null)
                NavigationDrawerSection.PODCAST -> BaseNavigator.navigateToPodCastExplorer(activityContext)
                // When the learning queue is hidden, the plain assignment list opens. Otherwise
                // the isPicassoEnabled flag chooses between the profile's learning-queue tab and
                // the learning-plan screen.
                NavigationDrawerSection.ASSIGNMENT -> if (!CustomTabConfigUtil.isLearningQueueVisible(organization, activityContext)) {
                    CardNavigator.openUserAssignmentList(context)
                } else {
                    if (LaunchDarklyManager.isPicassoEnabled(activityContext, user)) {
                        BaseNavigator.navigateToUserProfile(activityContext, mProfileTabLearningQueueLabel)
                    } else {
                        CardNavigator.openMyLearningPlan(context)
                    }
                }
                // Opens the profile on the learning-queue tab and passes "bookmarked" as the extra
                // argument.
                NavigationDrawerSection.MYBOOKMARK -> BaseNavigator.navigateToUserProfile(activityContext, mProfileTabLearningQueueLabel, "bookmarked")
                NavigationDrawerSection.MYCOURSE -> BaseNavigator.navigateToCourseList(activityContext)
                NavigationDrawerSection.FSP_REGISTRATION -> OnBoardingNavigator.openFspRegistration(activityContext, false, "from_profile")
                NavigationDrawerSection.MYLEDGER -> BaseNavigator.navigateToLearnerLedger(activityContext)
                // A missing listener counts as disabled. An enabled tab is selected in place
                // through an event; otherwise a separate channel list screen opens with the
                // drawer's source tag.
                NavigationDrawerSection.CHANNEL -> {
                    val isEnable = navigationDrawerListener?.isChannelTabEnabled() ?: false
                    if (isEnable) {
                        postSelectTabEvent(HomeV2UpdateEvent.SelectTabAction.CHANNEL)
                    } else {
                        BaseNavigator.navigateToChannelList( activityContext, true, null, "home_navigation_drawer", null, 0, null, false )
                    }
                }
                // Follows the same rule as CHANNEL: select the home tab when the host reports it
                // enabled, otherwise open the group list screen.
                NavigationDrawerSection.GROUP -> {
                    val isEnable = navigationDrawerListener?.isGroupTabEnabled() ?: false
                    if (isEnable) {
                        postSelectTabEvent(HomeV2UpdateEvent.SelectTabAction.GROUP)
                    } else {
                        CardNavigator.openGroupList(activityContext, null)
                    }
                }
                NavigationDrawerSection.MYDOWNLOAD -> BaseNavigator.navigateToOffline(activityContext)
                NavigationDrawerSection.MY_SUBSCRIPTION -> BaseNavigator.navigateToUserProfile(activityContext, mProfileTabMySubscriptionLabel)
                NavigationDrawerSection.PEOPLE -> BaseNavigator.navigateToPeopleV3(activityContext)
                // Acts only when the user's host name passes isSpecialDomainType. The channel id
                // passed on depends on whether isPreviewDomain is true.
                NavigationDrawerSection.ABOUT_PRIME -> if (PresentationUtility.isSpecialDomainType(user?.organizationHostName)) {
                    navigateToChannelCardsScreen(
                        if (PresentationUtility.isPreviewDomain(context)) 3550 else 7
                    )
                }
                // Uses the same domain test that decides whether LEARN is added to the list.
                NavigationDrawerSection.LEARN -> if (PresentationUtility.isDomainTypeJ(user?.organizationHostName)) {
                    navigateToChannelCardsScreen(558)
                }
                // && binds tighter than ||, so this reads isSpecialDomainType("www") ||
                // (isBrandVariant() && isSpecialDomainType(host)). It matches the condition that
                // adds SUPPORT in populateNavigationItems.
                NavigationDrawerSection.SUPPORT -> if (PresentationUtility.isSpecialDomainType("www") || PresentationUtility.isBrandVariant() && PresentationUtility.isSpecialDomainType(organization?.hostName)) {
                    IntercomUtil.showMessenger()
                } else {
                    // Uses the organization's support email only when its privacy options exist
                    // and that email is non-empty; otherwise the built-in address is used.
                    val supportEmail = if (isNotNull(organization?.orgPrivacyOptions) && isNotNullOrEmpty(organization?.orgPrivacyOptions?.supportEmail)) organization?.orgPrivacyOptions?.supportEmail else "support@vendor.example"
                    // The subject is the feedback-and-support label, and the body is built from
                    // the context and the current user.
                    PresentationUtility.shareViaGmail(supportEmail, mSettingsFeedbackAndSupport, PresentationUtility.buildSupportEmailBody(activityContext, user), activityContext)
                }
                NavigationDrawerSection.PROGRAM_REGISTRATION -> BaseNavigator.navigateToProgramRegistration(activityContext)
                NavigationDrawerSection.MANAGER_DASHBOARD -> {
                    if (LaunchDarklyManager.isManagerDashboardCheckVersion(activityContext, user)) {
                        BaseNavigator.navigateToManagerDashboardConsumptionV2(activityContext)
                    } else {
                        BaseNavigator.navigateToManagerDashboardConsumption(activityContext)
                    }
                }
                NavigationDrawerSection.MY_PLAN -> openMyPlan()
                NavigationDrawerSection.NEWS -> BaseNavigator.navigateToGroupDetailById(activityContext, 4987, "home_navigation_drawer", user)
                // Picks a development or production chat page from isDevelopmentDomain on the
                // organization host, then opens it in the browser. A missing organization id
                // becomes 0.
                NavigationDrawerSection.SUPPORT_LIVE_CHAT -> {

                    var supportLine: String?

                    if (PresentationUtility.isDevelopmentDomain(context, organization?.hostName)) {
                        supportLine = "http://chat-dev.example:9125/chat-ui/portal/index.html"
                    } else {
                        supportLine = "https://assistant.example/va/#/?channel=elearningchatportal"
                    }

                    BrowserNavigator.openBrowser(activityContext, supportLine, "", false, organization?.id ?: 0)
                }

                // Opens a fixed support document in the browser, using the organization id or 0.
                NavigationDrawerSection.NOVARTIS_SUPPORT -> {
                    BrowserNavigator.openBrowser(activityContext, "https://share.example/sites/support/Support%20Page.pdf", "", false, organization?.id ?: 0)
                }
                // Runs only for hosts that pass isAlternateDomainType, the same test that adds
                // this row.
                NavigationDrawerSection.DELL_HELP -> if (PresentationUtility.isAlternateDomainType(organization?.hostName)) {
                    navigateToChannelCardsScreen(5769)
                }

                // The IOB links are looked up by display name in iobItemList, which
                // populateNavigationItems loads only for integration domains. The names here must
                // match those in the raw JSON.
                NavigationDrawerSection.IOB_CPD -> BrowserNavigator.openBrowser(activityContext, PresentationUtility.getIobLinkByName(iobItemList?.iobList, "CPD"), null, false, user?.organizationId ?: 0)
                NavigationDrawerSection.IOB_CORRESPONDENCE -> BrowserNavigator.openBrowser(activityContext, PresentationUtility.getIobLinkByName(iobItemList?.iobList, "Correspondence"), null, false, user?.organizationId ?: 0)
                NavigationDrawerSection.IOB_PROGRAMMES -> BrowserNavigator.openBrowser(activityContext, PresentationUtility.getIobLinkByName(iobItemList?.iobList, "IOB Programmes"), null, false, user?.organizationId ?: 0)
                NavigationDrawerSection.IOB_STORE -> BrowserNavigator.openBrowser(activityContext, PresentationUtility.getIobLinkByName(iobItemList?.iobList, "IOB Store"), null, false, user?.organizationId ?: 0)
                // Unlike the other IOB rows, Events switches a home tab through an event instead
                // of opening a link.
                NavigationDrawerSection.IOB_EVENTS -> postSelectTabEvent(HomeV2UpdateEvent.SelectTabAction.IOB_CHANNEL_DETAIL)
                else -> {}
            }

            // The section's enum name is what gets tracked. Closing the drawer goes through the
            // host listener and is skipped when none is attached.
            CleverTapUtil.trackSideNavItemTapped(user, type.name)
            navigationDrawerListener?.closeDrawer()
        }
    }

    /**
     * Collects rows in display order, because each add call appends, then hands the whole list to
     * the adapter. There are two exclusive branches: integration domains take their rows from a
     * bundled JSON file, and all other domains build rows from organization config and flags.
     * LEARN comes before both branches and live chat after them. setItems replaces the list, so
     * onEventMainThread can call this again to rebuild it.
     */
    private fun populateNavigationItems() {
        val navigationDrawerModels = mutableListOf<NavigationDrawerModel>()

        // Placed before the branch so LEARN is always the first row for domain type J hosts,
        // whichever branch follows.
        if (PresentationUtility.isDomainTypeJ(user?.organizationHostName)) {
            navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.LEARN, R.drawable.nav_ic_courses, mLearnLabel))
        }

        if (PresentationUtility.isIntegrationDomain(organization?.hostName)) {

            // Parses the bundled JSON with Gson; use closes the reader afterwards. A null context
            // gives a null list, and then no IOB rows are added. The result is kept in a field so
            // onSectionClick can look links up later.
            iobItemList = activityContext?.resources?.openRawResource(R.raw.iob_itmes_list)?.reader()?.use { Gson().fromJson(it, IOBItemList::class.java) }

            // Rows follow the JSON order. Names not matched below are skipped, and a repeated name
            // adds a repeated row.
            iobItemList?.iobList?.forEach { iobItem ->

                when (iobItem.name) {
                    "IOB Programmes" -> {
                        navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.IOB_PROGRAMMES, R.drawable.ic_nav_programmes_iob, iobItem.name))
                    }
                    "IOB Store" -> {
                        navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.IOB_STORE, R.drawable.ic_nav_store_iob, iobItem.name))
                    }
                    "My Learning Plan" -> {
                        navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.ASSIGNMENT, R.drawable.ic_nav_assignment_iob, iobItem.name))
                    }
                    "CPD" -> {
                        navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.IOB_CPD, R.drawable.ic_nav_cpd_iob, iobItem.name))
                    }
                    "My Bookmarks" -> {
                        navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.MYBOOKMARK, R.drawable.ic_nav_bookmark_iob, iobItem.name))
                    }
                    "My Downloads" -> {
                        navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.MYDOWNLOAD, R.drawable.ic_nav_download_iob, iobItem.name))
                    }
                    "Correspondence" -> {
                        navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.IOB_CORRESPONDENCE, R.drawable.ic_nav_correspondence_iob, iobItem.name))
                    }
                    "Events" -> {
                        navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.IOB_EVENTS, R.drawable.ic_nav_events_iob, iobItem.name))
                    }
                }
            }
        } else {

            // Config- and flag-driven rows. Each check below is independent, and their order sets
            // the row order.
            if (PresentationUtility.isAlternateDomainType(organization?.hostName)) {
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.DELL_HELP, R.drawable.ic_question_mark, mHelpLabel))
            }

            // All three must hold: the user's leaderboard permission, the me-tab stat visibility
            // and the organization config flag.
            if (UserPermissionUtil.canGetLeaderboardInformation(user) && CustomTabConfigUtil.isMeTabStatItemVisible(organization, "leaderboard")
                && OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_LEADERBOARD, organization)) {
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.LEADERBOARD, R.drawable.nav_ic_leaderboard, mLeaderBoardTitle))
            }

            // A missing organization id is passed as 0 to the feature lookup.
            if (PresentationUtility.isFeatureEnabled(activityContext, "mobileAudioOnlyMode", user?.organizationId ?: 0)) {
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.PODCAST, R.drawable.nav_ic_podcast, mPodCastTitle))
            }

            // At most one ASSIGNMENT row is added, because learning-queue visibility takes
            // priority over learn assignments.
            if (CustomTabConfigUtil.isLearningQueueVisible(organization, activityContext)) {

                val learningQueueConfig = organization?.learningQueueConfig
                val fallbackLanguages = learningQueueConfig?.languageList
                val label: String = when {
                    // The built-in label is used only when the config label is empty and no
                    // configured language matches the default. For example, label "" with no
                    // matching language gives mMlpLabel, while label "" with a matching language
                    // goes to getLocalizedLabel.
                    learningQueueConfig?.label.isNullOrEmpty() && !PresentationUtility.hasMatchingDefaultLanguage(activityContext, fallbackLanguages) -> mMlpLabel
                    else -> CustomTabConfigUtil.getLocalizedLabel(activityContext, fallbackLanguages, learningQueueConfig?.label, learningQueueConfig?.defaultLabel)
                }
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.ASSIGNMENT, R.drawable.nav_ic_assignment, label))

            } else if (CustomTabConfigUtil.isLearnAssignmentsVisible(organization)) {

                // This when has only an else branch, so the label always comes from the
                // assignments config through getLocalizedLabel.
                val label: String = when {
                    else -> CustomTabConfigUtil.getLocalizedLabel(activityContext, organization?.mobile?.learn?.assignments?.languages, organization?.mobile?.learn?.assignments?.label, organization?.mobile?.learn?.assignments?.defaultLabel)
                }

                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.ASSIGNMENT, R.drawable.nav_ic_assignment, label))
            }

            val bookmarks = organization?.mobile?.learn?.bookmarks
            // Comparing with == true treats a null config or a null visible flag as hidden. Inside
            // the block, bookmarks is smart-cast to non-null.
            if (bookmarks?.visible == true) {
                val label: String = when {
                    // Unlike the learning-queue rule, the built-in label needs both label and
                    // defaultLabel to be empty. For example, label "" with defaultLabel "Saved"
                    // still goes to getLocalizedLabel.
                    bookmarks.label.isNullOrEmpty() && bookmarks.defaultLabel.isNullOrEmpty() && !PresentationUtility.hasMatchingDefaultLanguage(activityContext, bookmarks.languages) -> mBookMarksLabel
                    else -> CustomTabConfigUtil.getLocalizedLabel(context, bookmarks.languages, bookmarks.label, bookmarks.defaultLabel)
                }
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.MYBOOKMARK, R.drawable.nav_ic_bookmark, label))
            }

            val courses = organization?.mobile?.learn?.courses
            if (courses?.visible == true) {
                val label: String = when {
                    // Same rule as bookmarks: both labels empty and no matching default language
                    // before the built-in courses label is used.
                    courses.label.isNullOrEmpty() && courses.defaultLabel.isNullOrEmpty() && !PresentationUtility.hasMatchingDefaultLanguage(activityContext, courses.languages) -> mCoursesLabel
                    else -> CustomTabConfigUtil.getLocalizedLabel(context, courses.languages, courses.label, courses.defaultLabel)
                }
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.MYCOURSE, R.drawable.nav_ic_courses, label))
            }

            if (CustomTabConfigUtil.isMyChannelsVisible(organization)) {
                val myChannels = organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels
                val label: String = when {
                    // Only the config label is checked here, not defaultLabel, before falling back
                    // to the built-in title.
                    myChannels?.label.isNullOrEmpty() && !PresentationUtility.hasMatchingDefaultLanguage(activityContext, myChannels?.languages) -> mChannelsTitle
                    else -> CustomTabConfigUtil.getLocalizedLabel(context, myChannels?.languages, myChannels?.label, myChannels?.defaultLabel)
                }
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.CHANNEL, R.drawable.nav_ic_channel, label))
            }

            if (CustomTabConfigUtil.isMeTabStatItemVisible(organization, "group")) {
                val myGroups = organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups
                val label: String = when {
                    // Same label rule as channels, using the groups config under meTabSections.
                    myGroups?.label.isNullOrEmpty() && !PresentationUtility.hasMatchingDefaultLanguage(activityContext, myGroups?.languages) -> mGroupsTitle
                    else -> CustomTabConfigUtil.getLocalizedLabel(context, myGroups?.languages, myGroups?.label, myGroups?.defaultLabel)
                }
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.GROUP, R.drawable.nav_ic_groups, label))
            }

            // The download row is shown unless the disable-download feature is on. With no
            // organization, the row is left out.
            organization?.let {
                if (!PresentationUtility.isFeatureEnabled(activityContext, "is_disable_download_content", it.id)) {
                    navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.MYDOWNLOAD, R.drawable.nav_ic_download, mMyDownloadsTitle))
                }
            }

            organization?.let {
                // Needs both the organization-level subscription permission and the
                // isPicassoEnabled flag.
                if (PresentationUtility.isMySubscriptionAllowed(activityContext, user, it) && LaunchDarklyManager.isPicassoEnabled(activityContext, user)) {
                    navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.MY_SUBSCRIPTION, R.drawable.ic_my_subscriptions, mMySubscriptionsLabel))
                }
            }

            val teamFieldsConfig = organization?.teamFieldsConfig
            if (teamFieldsConfig?.visible == true) {
                // The label always comes from getLocalizedLabel here, with no built-in fallback
                // string.
                val label: String = CustomTabConfigUtil.getLocalizedLabel(activityContext, teamFieldsConfig.languageList, teamFieldsConfig.label, teamFieldsConfig.defaultLabel)
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.PEOPLE, R.drawable.ic_people_v3, label))
            }

            // This row and the ledger row below are gated by the same permission key, so they
            // appear or disappear together.
            if (LaunchDarklyManager.getLaunchDarklyPermission(activityContext, user, "isProgramRegistrationEnabled")) {
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.FSP_REGISTRATION, R.drawable.ic_program_registration, mFSPRegisterLabel))
            }

            if (LaunchDarklyManager.getLaunchDarklyPermission(activityContext, user, "isProgramRegistrationEnabled")) {
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.MYLEDGER, R.drawable.ic_ledger, mMyLedgerLabel))
            }

            // Tested against the user's host name, as the matching click branch is.
            if (PresentationUtility.isSpecialDomainType(user?.organizationHostName)) {
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.ABOUT_PRIME, R.drawable.ic_about_prime, mAboutPrimeLabel))
            }

            // Same precedence and the same condition as the SUPPORT click branch.
            if (PresentationUtility.isSpecialDomainType("www") || PresentationUtility.isBrandVariant() && PresentationUtility.isSpecialDomainType(organization?.hostName)) {
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.SUPPORT, R.drawable.icon_support, mSupportLabel))
            }

            // Needs both the reporting-manager permission and the manager dashboard flag.
            // onEventMainThread can later remove this row or rebuild the whole list.
            val isUserReporter = UserPermissionUtil.isReportingManager(user)
            if (isUserReporter && LaunchDarklyManager.isManagerDashboardEnabled(activityContext, user)) {
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.MANAGER_DASHBOARD, R.drawable.ic_manager_dashboard_navigation, mManagerDashboardLabel))
            }

            // The My Plan and News rows below depend only on their own side-navigation flags.
            if (LaunchDarklyManager.isMobileSideNavigationMyPlanOptionEnable(context, user)) {
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.MY_PLAN, R.drawable.ic_genome_my_plan_side_navigation, mMyPlanLabel))
            }

            if (LaunchDarklyManager.isMobileSideNavigationNewsOptionEnable(context, user)) {
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.NEWS, R.drawable.ic_newspaper, mNewsLabel))
            }

            // Support document for a specific domain
            if (PresentationUtility.isDomainOfTypeOne(organization?.hostName)) {
                navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.NOVARTIS_SUPPORT, R.drawable.gear_support_icon, mSupportLabel))
            }

        }

        // Added in both branches and always last. It reads as isDomainTypeR("www") ||
        // (isPreviewDomain && isDomainTypeT(host)).
        if (PresentationUtility.isDomainTypeR("www") || PresentationUtility.isPreviewDomain(context) && PresentationUtility.isDomainTypeT(organization?.hostName)) {
            navigationDrawerModels.add(NavigationDrawerModel(NavigationDrawerSection.SUPPORT_LIVE_CHAT, R.drawable.icon_help_support_live_chat_live_chat, mEtisalatVirtualAssistantLabel))
        }

        // Replaces whatever the adapter held before.
        navigationDrawerAdapter?.setItems(navigationDrawerModels)
    }


    /**
     * setupViews calls this after setupRelatedOrganizations, so on first setup the icon ends up
     * visible even when showRelatedOrganizationSection set it to GONE.
     */
    private fun showSwitchTeamIcon() {
        mIvSwitchTeamIcon.visibility = View.VISIBLE
    }

    /**
     * Checks run in this order: connectivity first, then a null item, then suspension. Only an
     * active organization is handed to the host to switch to.
     */
    private val relatedOrganizationSelectedListener = object : RelatedOrganizationAdapter.OnRelatedOrganizationItemClickListener {
        override fun onRelatedOrganizationClick(relatedOrganization: RelatedOrganization?) {
            if (SystemUtil.hasInternetConnection(activityContext)) {
                if (relatedOrganization == null) {
                    showMessage(mStringSomethingWentWrong)
                } else {
                    if (relatedOrganization.suspended) {
                        // A suspended organization shows the dialog and is never passed to the
                        // host.
                        DialogBuilderUtil.showSessionExpiredDialog(activityContext, 2)
                    } else {
                        navigationDrawerListener?.onOrganizationSelected(organizationToSwitch = relatedOrganization)
                    }
                }
            } else {
                showMessage(mOfflineMessage)
            }
        }
    }

    /**
     * Copies the user's related orgs, finds the current organization by id and removes it, so the
     * header shows the current one and the list holds only the others. For example, with [A id 1,
     * B id 2, C id 3] and organization id 2, the index is 1, the header shows B and the list
     * becomes [A, C]. If only B were present, the list would be empty after removal, so the arrow
     * is hidden and the header disabled. With no related orgs or no organization, the whole
     * section is hidden.
     */
    private fun setupRelatedOrganizations() {
        relatedOrganizations = user?.relatedOrgs?.toMutableList()
        var currentOrganizationIndex = -1
        var currentOrganization: RelatedOrganization? = null
        if (isNotEmptyList(relatedOrganizations) && organization != null) {
            relatedOrganizations?.let {
                for (relatedOrg in it) {
                    if (organization?.id == relatedOrg.id) {
                        // The loop breaks at the first id match. indexOf returns the first element
                        // equal to it, so equal duplicates resolve to the earliest one.
                        currentOrganizationIndex = it.indexOf(relatedOrg)
                        break
                    }
                }
                if (currentOrganizationIndex != -1) {
                    showRelatedOrganizationSection()
                    // The current entry is read before removeAt shifts the list.
                    currentOrganization = relatedOrganizations?.getOrNull(currentOrganizationIndex)
                    it.removeAt(currentOrganizationIndex)
                } else {
                    hideRelatedOrganizationSection()
                }
            }
            if (currentOrganization != null) {
                mTvCurrentOrganizationName.text = currentOrganization?.name
                mTvCurrentOrganizationHostUrl.text = currentOrganization?.hostUrl
            }
            // Emptiness is checked after the removal, so it counts only the other organizations.
            if (isNotEmptyList(relatedOrganizations)) {
                showRelatedOrganizationList()
                mCurrentOrganizationContainer.isEnabled = true
                mCurrentOrganizationContainer.isClickable = true
            } else {
                mIvRelatedOrganizationDropDownArrow.visibility = View.GONE
                mCurrentOrganizationContainer.isEnabled = false
                mCurrentOrganizationContainer.isClickable = false
            }
        } else {
            hideRelatedOrganizationSection()
        }
    }

    /**
     * A new adapter is built on each call. Whether the list shows is left to expand and collapse,
     * not set here.
     */
    private fun showRelatedOrganizationList() {
        mIvRelatedOrganizationDropDownArrow.visibility = View.VISIBLE
        relatedOrganizationAdapter = RelatedOrganizationAdapter(activityContext, relatedOrganizations)
        relatedOrganizationAdapter?.setOnItemClickListener(relatedOrganizationSelectedListener)
        mRvRelatedOrganizationList.layoutManager = LinearLayoutManager(activityContext)
        mRvRelatedOrganizationList.adapter = relatedOrganizationAdapter
    }

    /**
     * Shows the switcher header and hides the standalone switch icon.
     */
    private fun showRelatedOrganizationSection() {
        mTvRelatedOrganizationLabel.visibility  = View.VISIBLE
        mCurrentOrganizationContainer.visibility = View.VISIBLE
        mIvSwitchTeamIcon.visibility = View.GONE
    }

    /**
     * Hides the whole switcher, list included, and shows the standalone switch icon.
     */
    private fun hideRelatedOrganizationSection() {
        mTvRelatedOrganizationLabel.visibility  = View.GONE
        mCurrentOrganizationContainer.visibility = View.GONE
        mRvRelatedOrganizationList.visibility   = View.GONE
        mIvSwitchTeamIcon.visibility = View.VISIBLE
    }

    /**
     * Needs bound views, an attached context, and the user and organization from onCreate. The
     * adapter must be attached before populateNavigationItems runs, since that method writes into
     * it.
     */
    private fun setupViews() {
        taxonomyTopicEndpoint = EdDomainUtility.loadProperties(activityContext, EdDomainUtility.getPropertiesFileName(activityContext)).getProperty("taxonomy.topic.endpoint.key")
        translationLanguage = TranslationUtil.getCurrentLanguage(activityContext)
        // The avatar URL comes from the user; a true flag is passed together with the user to the
        // image loader.
        ImageUtil.getInstance().loadImage(activityContext, ImageUtil.getUserAvatarUrl(user), mUserProfileImageView, true, user)
        mUserNameTextView.text = user?.name

        // The adapter receives the organization once, at construction.
        navigationDrawerAdapter = NavigationDrawerAdapter(activityContext, organization)
        mRecyclerViewNavigationDrawer.layoutManager = LinearLayoutManager(activityContext)
        mRecyclerViewNavigationDrawer.adapter = navigationDrawerAdapter
        navigationDrawerAdapter?.setListener(navigationDrawerAdapterListener)
        populateNavigationItems()
        setupRelatedOrganizations()
        showSwitchTeamIcon()
        // The dark-theme shortcut is hidden when equalsPConstant("www") is true and shown
        // otherwise.
        if (PresentationUtility.equalsPConstant("www")) {
            mDarkThemeSwitchIcon.visibility = View.GONE
        } else {
            mDarkThemeSwitchIcon.visibility = View.VISIBLE
        }
        // Tints the switch icon with the theme color bound in onCreateView.
        mIvSwitchTeamIcon.setColorFilter(mThemeIconColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Injected in onActivityCreated. onStart, onDestroyView and onDestroy all read it, and reading
     * a lateinit field before injection throws.
     */
    @Inject lateinit var mEventBus: EventBus

    /**
     * The host activity must implement this to supply the user and organization, report which home
     * tabs exist, close the drawer and perform organization switches.
     */
    interface NavigationDrawerFragmentListener {
        fun openOrganizationSwitcher()
        fun getUser(): User?
        fun isChannelTabEnabled(): Boolean
        fun getOrganization(): Organization?
        fun isGroupTabEnabled(): Boolean
        fun closeDrawer()
        fun onOrganizationSelected(organizationToSwitch: RelatedOrganization)
    }

    /**
     * The user and organization are read once here. If the activity does not implement the
     * listener, they stay null and the drawer builds from null values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityContext = activity
        if (activity is NavigationDrawerFragmentListener) {
            navigationDrawerListener = activity as NavigationDrawerFragmentListener
            organization = navigationDrawerListener?.getOrganization()
            user = navigationDrawerListener?.getUser()
        }
    }

    /**
     * Injection has to come before setupViews and before onStart touches the event bus.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(HomeComponent::class.java).injectNavigationDrawerHomeV2Fragment(this)
        setupViews()
    }

    /**
     * ButterKnife binds the views, the bound strings and the bound color from this view, and the
     * returned Unbinder is released in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_v2_navigation_drawer, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Unregisters again at destroy time in case the bus is still registered after the view was
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
    }

    /**
     * Stops event delivery before the bound views are released. onStart re-registers when the view
     * comes back.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mEventBus.unregister(this)
        unbinder?.unbind()
    }

    /**
     * Delivered on the main thread by the bus's onEventMainThread naming convention. It acts only
     * on events from the edit-profile screen that carry a user.
     */
    fun onEventMainThread(userUpdateEvent: UserUpdateEvent?) {
        if (userUpdateEvent?.user != null) {
            if (EdDataConstant.editProfileScreen.equals(userUpdateEvent.screenName, ignoreCase = true)) {
                var userAvatarUrl = ImageUtil.getUserLargeImageUrl(userUpdateEvent.user)
                // A non-empty temporary picture takes precedence over the large-image URL.
                userAvatarUrl = if (isNotNullOrEmpty(userUpdateEvent.user!!.tempPicture)) userUpdateEvent.user!!.tempPicture else userAvatarUrl
                // The event's image URL is loaded, but the fragment's own user object is passed to
                // the loader.
                ImageUtil.getInstance().loadImage(activityContext, userAvatarUrl, mUserProfileImageView, true, user)

                // The related orgs are replaced and the switcher rebuilt only when the new list is
                // non-empty. An empty list leaves the current switcher as it is.
                if (isNotEmptyList(userUpdateEvent.user!!.relatedOrgs)) {
                    user?.relatedOrgs = userUpdateEvent.user!!.relatedOrgs
                    setupRelatedOrganizations()
                }

                // A non-reporter causes the adapter's updateSection to be called for the manager
                // dashboard. A reporter gets the flag copied onto the fragment's user and a full
                // rebuild, so the dashboard check in populateNavigationItems sees the new value.
                val isReporters = userUpdateEvent.user!!.isReporters
                if (!isReporters) {
                    navigationDrawerAdapter?.updateSection(NavigationDrawerSection.MANAGER_DASHBOARD)
                } else {
                    user?.isReporters = isReporters
                    populateNavigationItems()
                }
            }
        }
    }

    /**
     * The isRegistered guard avoids a second registration when the fragment restarts without its
     * view being destroyed. The 10 passed with it is the bus registration priority.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    companion object {
        /**
         * Takes no arguments; the user and organization come from the host activity in onCreate.
         */
        fun newInstance(): NavigationDrawerHomeV2Fragment =
                NavigationDrawerHomeV2Fragment()
    }

    /**
     * Set only by populateNavigationItems on integration domains. Otherwise it stays null, and the
     * IOB lookups in onSectionClick receive a null list.
     */
    private var iobItemList: IOBItemList? = null

    /**
     * Any exception from opening the channel is swallowed and logged only when enableFlag is set,
     * so a failed tap leaves the user where they were.
     */
    private fun navigateToChannelCardsScreen(channelId: Int) {
        try {
            CardNavigator.openChannel(context, null, channelId, "home_screen_v2", null, user)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in navigateToChannelCardsScreen : ${e.message}")
            }
        }
    }

    /**
     * The isPicassoEnabled flag chooses which profile-related screen opens. The drawer is then
     * closed through the host.
     */
    @OnClick(R.id.appCompatImageView_navigationDrawer_userProfile)
    fun clickOnUserSection() {
        if (LaunchDarklyManager.isPicassoEnabled(activityContext, user)) {
            BaseNavigator().navigateToAddScript(activityContext)
        } else {
            BaseNavigator.navigateToProfileV5(activityContext)
        }
        navigationDrawerListener?.closeDrawer()
    }

    /**
     * Opens settings, then closes the drawer through the host.
     */
    @OnClick(R.id.appCompatTextView_navigationDrawer_settings)
    fun clickOnSettings() {
        BaseNavigator.navigateToSettings(activityContext)
        navigationDrawerListener?.closeDrawer()
    }

    /**
     * Leaves the switching entirely to the host and does not close the drawer.
     */
    @OnClick(R.id.appCompatImageView_switchOrg)
    fun clickOnSwitchOrg() {
        navigationDrawerListener?.openOrganizationSwitcher()
    }

    /**
     * Toggles between the expanded and collapsed switcher states. The header only receives clicks
     * when setupRelatedOrganizations enabled it.
     */
    @OnClick(R.id.layout_relatedOrg_currentOrg)
    fun onCurrentOrganizationClick() {
        if (!isRelatedOrgExpanded) {
            expandRelatedOrganizations()
        } else {
            collapseRelatedOrganizations()
        }
    }

    /**
     * Posts on EventBus.getDefault(), not on the injected mEventBus, with only selectTabAction
     * set.
     */
    private fun postSelectTabEvent(selectTab: HomeV2UpdateEvent.SelectTabAction) {
        val homeV2UpdateEvent = HomeV2UpdateEvent()
        homeV2UpdateEvent.selectTabAction = selectTab
        EventBus.getDefault().post(homeV2UpdateEvent)
    }

    /**
     * When the plan app's package is installed, the URL is turned into an intent and started only
     * if an activity resolves it with MATCH_DEFAULT_ONLY. Otherwise the store page for that
     * package opens. Every failure is caught and only logged, and only when enableFlag is set.
     */
    private fun openMyPlan() {
        try {
            if (SharePointUtils.isAppInstalled(activityContext, "com.genpact.android.genome")) {

                val intent = BrowserUtility.getIntentFromUrl("https://plan.example/my-plan")
                if (intent != null) {
                    val packageManager = activityContext?.packageManager
                    if (packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        startActivity(intent)
                    } else {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Package doesn't match")
                        }
                    }
                } else {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Url not supported : %s", "https://plan.example/my-plan")
                    }
                }
            } else {
                BrowserUtility.openPlayStore(activityContext, "com.genpact.android.genome")
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in My Plan option redirection : ${e.message}")
            }
        }
    }

    /**
     * Collapsed state: the drop-down arrow shows, and the current-org indicator and the list are
     * hidden.
     */
    private fun collapseRelatedOrganizations() {
        isRelatedOrgExpanded = false
        mIvRelatedOrganizationDropDownArrow.visibility = View.VISIBLE
        mIvRelatedOrganizationCurrentOrgIndicator.visibility = View.GONE
        mRvRelatedOrganizationList.visibility = View.GONE
    }

    /**
     * The exact reverse of collapse. The list shows whatever adapter showRelatedOrganizationList
     * last attached.
     */
    private fun expandRelatedOrganizations() {
        isRelatedOrgExpanded = true
        mIvRelatedOrganizationDropDownArrow.visibility = View.GONE
        mIvRelatedOrganizationCurrentOrgIndicator.visibility = View.VISIBLE
        mRvRelatedOrganizationList.visibility = View.VISIBLE
    }

    /**
     * Opens the dark-theme setting screen and leaves the drawer open.
     */
    @OnClick(R.id.nav_iv_dark_light_mode)
    fun onDarkThemeSwitchClick() {
        OnBoardingNavigator.openDarkThemeSetting(activityContext)
    }
}
