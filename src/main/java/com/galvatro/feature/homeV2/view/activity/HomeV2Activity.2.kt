package com.galvatro.feature.homeV2.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.draggablePanel.DraggablePanel
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.createPathway.view.fragment.LanguageBottomSheetDialog
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.discover.view.fragment.DiscoverV2Fragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.DaggerHomeComponent
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.interfaces.LanguageChangeListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.service.CommonSchedulerHelper
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.JvmField
import rx.SingleSubscriber
import timber.log.Timber

class HomeV2Activity :
    BaseActivity(),
    HomeTabFragmentListener,
    HasComponent<HomeComponent>,
    UnseenNotificationCountView,
    HomeV2View,
    AssignmentView,
    FeedListFragment.FeedListListener,
    FeaturedCardListFragment.FeaturedCardListListener,
    TodayLearningFragment.TodayListListener,
    UserAssignmentListFragment.UserAssignmentListener,
    SearchAllFragment.SearchAllFragmentListener,
    NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
    TeamActivityFragment.TeamActivityListener,
    ChannelListFragment.ChannelListFragmentListener,
    HomeCustomTabFragment.HomeCustomTabFragmentListener,
    DiscoverV2FragmentListener,
    GroupListV3Fragment.GroupListV3FragmentListener,
    GroupListV3TypeFragment.GroupListV3TypeFragmentListener,
    ELearningFragmentListener,
    RequiredTabFragment.RequiredTabListener {

    @BindView(R.id.draggablePanel_HomeV2)
    lateinit var mVideoDraggablePanel: DraggablePanel

    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @BindString(R.string.view_post_label)
    lateinit var mViewPostStr: String

    @BindString(R.string.create_link_unauthorised_error_display_msg)
    lateinit var mUnAuthorisedContentMsg: String

    @BindString(R.string.unable_dismiss_successfully)
    lateinit var mUnableDismissSuccessMessage: String

    @BindString(R.string.uploading_in_progress_message)
    lateinit var mUploadingProgressMessage: String

    @BindString(R.string.uploading_failed_text)
    lateinit var mUploadingFailedMessage: String

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindString(R.string.yes_continue)
    lateinit var mYesString: String

    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View

    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable: View

    @BindView(R.id.layout_homeActivity_content_download_progress_sheet)
    lateinit var mViewContentDownloadProgressSheet: View

    private var feedTabFragment: HomeFeedTabV2Fragment? = null

    private var discoverFragment: DiscoverV2Fragment? = null

    private var groupListFragment: GroupListV3Fragment? = null

    private var channelListFragment: ChannelListFragment? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null

    private var internetCheckEnabled: Boolean = false

    private val initialTab: Int = 99

    private var pendingTabName: String? = null

    private var deepLinkIdentifier: String? = null

    private var bottomNavMenu: Menu? = null

    private var pendingDeeplinkId: String? = null

    private val languageChangeListener: LanguageChangeListener = object : LanguageChangeListener {

        override fun onLanguageChanged() = showLanguageSelectionDialog(pendingDeeplinkId)

        // A revert re-sends the locale currently in effect, with isContinueBtnCall = true.
        override fun onLanguageReverted() {
            val currentLocale = TranslationUtil.getCurrentLocal(mContext)
            updateProfileLanguage(currentLocale, true)
        }
    }

    @BindString(R.string.press_back_again)
    lateinit var pressBackAgain: String

    private val languageDialogListener: LanguageBottomSheetDialog.LanguageBottomSheetDialogListener =
        object : LanguageBottomSheetDialog.LanguageBottomSheetDialogListener {

            // When the model and both of its fields are present, the chain runs in order: the
            // language is saved and applied locally, the profile is updated with isContinueBtnCall
            // = false, and a confirmation is shown. Then the progress layout is made visible and
            // the card action runs.
            override fun onLanguageSelected(position: Int, languageModel: LanguageListItemsEntity?) {
                if (languageModel != null) {
                    try {
                        if (languageModel.name.isNotNull &&
                            languageModel.serverLanguageCode.isNotNull
                        ) {
                            TranslationUtil.saveLanguage(mContext, languageModel.serverLanguageCode)
                            TranslationUtil.applyLocale(mContext)
                            updateProfileLanguage(languageModel.serverLanguageCode, false)
                            showMessage(
                                String.format(
                                    changeLangMessage,
                                    languageModel.name
                                )
                            )

                            mProgressLayout.visibility = View.VISIBLE
                            performCardAction(4, null)
                            setGtcShown(true)
                            updateViewVisibility()
                        }
                    } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception Caught in setLocale()")
                        }
                    }
                }

                // The dialog is dismissed in every case, including a null model or a failure
                // above.
                languageBottomSheetDialog?.dismiss()
            }
        }

    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        // The drawer fragment is replaced on every open, not just the first.
        override fun onDrawerOpened(drawerView: View) {
            replaceFragment(
                R.id.fragment_home_v2_navigation_drawer,
                navigationDrawerFragment
            )
        }

        override fun onDrawerClosed(drawerView: View) {
        }
    }

    private val navigationItemListener =
        BottomNavigationView.OnNavigationItemSelectedListener {
            onMenuItemClick(it)
        }

    private var card: Card? = null

    private var user: User? = null
    private var organization: Organization? = null

    private var unbinder: Unbinder? = null

    private var menuItem: MenuItem? = null

    private var addMenuItem: MenuItem? = null

    private var filterMenuItem: MenuItem? = null

    private var firstRunnable: Runnable = Runnable {
        // The user is read when the runnable executes, not when it is created. Nothing is
        // requested if no user is loaded or user sync is disabled.
        val currentUser = user
        if (currentUser != null && EdDataConstant.isUserSyncEnabled) {
            homeV2Presenter.getUserDetails(mContext, currentUser.uid, true, currentUser.organizationId)
        }
    }
    private var dismissRunnable: Runnable = Runnable { dismissOverlay() }

    private var actionBar: ActionBar? = null

    private lateinit var homeComponent: HomeComponent

    private lateinit var mContext: Context

    private val mNetworkBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Every broadcast received triggers a fresh connectivity check.
            invokeCheckInternetConnection()
        }
    }
    private var delayedAction = Runnable {
        hideInternetBanner()
    }

    private var delayedHideRunnable = Runnable {
        dismissInternetSheet()
    }

    private fun onInternetSheetClick(
        @Suppress("UNUSED_PARAMETER") stock_view: View
    ) {
        SystemUtil.openSystemSettings(mContext)
    }

    private fun startCommonScheduler() {
        if (PresentationUtility.shouldScheduleJobs(mContext)) {
            CommonSchedulerHelper(mContext)
        }
    }

    // Bottom navigation item ids: 1000 home, 2000 discover, 3000 groups, 4000 channels
    private fun trackBottomNavigationTab(tabValue: Int) {
        // Item ids other than these four are not tracked.
        when (tabValue) {
            1000 -> CleverTapUtil.trackTabClicked("Home")
            2000 -> CleverTapUtil.trackTabClicked("Discover")
            3000 -> CleverTapUtil.trackTabClicked("Groups")
            4000 -> CleverTapUtil.trackTabClicked("Channels")
        }
    }

    private fun setUpBottomNavigation() {
        mHomeV2BottomNavigationView.setOnNavigationItemSelectedListener(navigationItemListener)
        feedTabFragment = HomeFeedTabV2Fragment.newInstance()
        discoverFragment = DiscoverV2Fragment.newInstance()
        val menu: Menu = mHomeV2BottomNavigationView.menu
        val isHomeIconHost = PresentationUtility.isHomeIconHost(organization?.hostName)
        val isSharedIconHost = PresentationUtility.isSharedIconHost(organization?.hostName)
        val isCustomIconHost = PresentationUtility.isCustomIconHost(organization?.hostName)

        val homeOrganization = organization
        if (homeOrganization?.mobile?.topMenu?.home?.visible == true) {
            val item: MenuItem = menu.add(
                0,
                1000,
                homeOrganization?.mobile?.topMenu?.home?.index ?: 0,
                ""
            )
            // The default home icon is used only when the host matches none of the three icon-host
            // groups.
            item.setIcon(
                if (!isHomeIconHost && !isSharedIconHost && !isCustomIconHost) mHomeIcon else mAlternateHomeIcon
            )
        }

        val discoverOrganization = organization
        if (discoverOrganization?.mobile?.topMenu?.discover?.visible == true) {
            val item: MenuItem = menu.add(
                0,
                2000,
                discoverOrganization?.mobile?.topMenu?.discover?.index ?: 0,
                ""
            )
            // For shared or custom icon hosts the discover tab shows the home icon instead.
            item.setIcon(if (!isSharedIconHost && !isCustomIconHost) mDiscoverIcon else mHomeIcon)
        }

        // The groups and channels fragments are created only when their tab is visible, so they
        // remain null otherwise.
        if (isGroupsTabVisible()) {
            val groupsOrganization = organization
            menu.add(0, 3000, groupsOrganization?.mobile?.topMenu?.channels?.index ?: 0, "")
                ?.setIcon(mGroupsIcon)
            groupListFragment = GroupListV3Fragment.newInstance()
        }

        if (isChannelsTabVisible()) {
            val channelsOrganization = organization
            menu.add(0, 4000, channelsOrganization?.mobile?.topMenu?.channels?.index ?: 0, "")
                ?.setIcon(mChannelsIcon)
            // The channel list is created with argument 0.
            channelListFragment = ChannelListFragment.newInstance(0)
        }

        val tintList: ColorStateList = mBottomNavigationTintList
        mHomeV2BottomNavigationView.itemIconTintList = tintList
        // Internet checks are enabled only once the bottom navigation has been built.
        internetCheckEnabled = true
        bottomNavMenu = menu

        // The tab name is compared case-insensitively. Only "discover" and "home" are opened
        // directly. Any other value, including null, falls back to selecting the first menu item
        // when the menu is not empty, which fires the navigation listener for that item.
        if ("discover".equals(pendingTabName, true)) {
            openTab(pendingTabName, false)
        } else if ("home".equals(pendingTabName, true)) {
            openTab(pendingTabName, false)
        } else if (menu.size() > 0) {
            mHomeV2BottomNavigationView.selectedItemId = menu.getItem(0).itemId
        }

        val tabName = pendingTabName
        // The deep link is handled only when both a pending tab name and an identifier are
        // present, and only after the initial tab has been selected.
        if (tabName != null) {
            val identifier = deepLinkIdentifier
            if (identifier != null) {
                handleDeepLink(tabName, identifier, false)
            }
        }
    }

    /**
     * A null card is passed through, which gives a null id for the edit request.
     */
    private fun updateSmartbite(card: Card?) {
        val parameters = EditSmartbiteParameters()
        parameters.card = PresentationUtility.getCardRequest(mContext, card)
        homeV2Presenter.editSmartbite(card?.id, parameters)
    }

    private fun initializeScreen() {
        initToolbar()
        initBottomSheet()
        initListeners()
    }

    /**
     * Views and strings are bound before the components are built. The presenters are attached to
     * this view only after inject has run.
     */
    private fun injectDependencies() {
        unbinder = ButterKnife.bind(this)

        homeComponent = DaggerHomeComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
        this.applicationComponent.inject(this)

        homeV2Presenter.attachView(this)
        notificationCountPresenter.attachView(this)
        assignmentPresenter.attachView(this)
    }

    /**
     * Does nothing when no user is loaded. Only the first name, last name, handle and language are
     * sent in the update.
     */
    private fun updateProfileLanguage(languageCode: String, isContinueBtnCall: Boolean) {
        val currentUser = user
        if (currentUser != null) {
            val parameters = UpdateProfileParameters()
            parameters.firstName = currentUser.firstName
            parameters.lastName = currentUser.lastName
            parameters.handle = currentUser.handle
            val profileAttributes = ProfileAttributes()
            parameters.profileAttributes = profileAttributes
            profileAttributes.language = languageCode
            homeV2Presenter.updateUserProfile(
                currentUser.id,
                currentUser.organizationId,
                parameters,
                isContinueBtnCall
            )
        }
    }

    /**
     * Hides whichever fragment is currently marked primary, then either adds the given fragment
     * under the tag or shows the instance already held under that tag. The chosen fragment becomes
     * the new primary, so the next call knows what to hide. If the fragment is already added but
     * no fragment carries the tag, nothing is shown and the primary is cleared.
     */
    private fun switchFragment(fragment: Fragment, tagFragmentName: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val currentFragment = fragmentManager.primaryNavigationFragment
        if (currentFragment != null) {
            transaction.hide(currentFragment)
        }
        val existingFragment = fragmentManager.findFragmentByTag(tagFragmentName)
        var targetFragment: Fragment? = fragment
        if (!fragment.isAdded) {
            transaction.add(R.id.frameLayout_homeV2_container, fragment, tagFragmentName)
        } else {
            if (existingFragment != null) {
                transaction.show(existingFragment)
            }
            targetFragment = existingFragment
        }
        transaction.setPrimaryNavigationFragment(targetFragment)
        transaction.setReorderingAllowed(true)
        // Commits synchronously, so the switch has taken effect before this method returns. It
        // also tolerates running after state has been saved, in which case the change may be lost
        // on restore.
        transaction.commitNowAllowingStateLoss()
    }

    private fun attachNavigationDrawer() {
        replaceFragment(R.id.fragment_home_v2_navigation_drawer, navigationDrawerFragment)
    }

    private fun updateSelectedUser(selectedUser: User) {
        // The switch to the selected user happens only after this update succeeds.
        mSessionManagerService.updateUser(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
                switchToUser(selectedUser, true)
            }

            override fun onError(error: Throwable?) {
                onUserUpdateFailed()
            }
        }, user)
    }

    private fun initNavigationDrawer() {
        navigationDrawerFragment = NavigationDrawerHomeV2Fragment.newInstance()
    }

    /**
     * This runs in a fixed order. The current user is persisted with current = 0, then the
     * selected user is updated, and only then is the switch made. A failure at either persistence
     * step calls onUserUpdateFailed and stops the chain, so no switch happens.
     */
    private fun updateLoggedInUserAndSwitchOrganization(user: User, currentUser: User) {
        currentUser.current = 0
        mSessionManagerService?.updateUser(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
                updateSelectedUser(user)
            }

            override fun onError(error: Throwable?) {
                onUserUpdateFailed()
            }
        }, currentUser)
    }

    /**
     * The first-check flag is cleared before any check runs, so it stays false even if the dialog
     * is skipped or an exception is thrown.
     */
    private fun checkBatteryOptimisation() {
        PreferenceUtil.getDefault(mContext).putBoolean(
            "is_first_battery_optimization_check",
            false
        )
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

        try {
            // The prompt appears only on API 26 and above, only when the helper reports a China
            // time zone for the organization (0 when there is no user), and only when the app is
            // not already exempt from battery optimisation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                PushyPushNotificationImpl.isChinaTimeZone(mContext, user?.organizationId ?: 0) &&
                !powerManager.isIgnoringBatteryOptimizations(packageName)
            ) {
                val dialogTitle = getStringBatteryOptimisationDialogTitle()
                val dialogMessage = getStringBatteryOptimisationDialogMessage()
                val dialogPositive = getStringBatteryOptimisationDialogPositive()
                val dialogNegative = getStringBatteryOptimisationDialogNegative()

                DialogBuilderUtil.showAlertDialog(
                    mContext, dialogTitle, dialogMessage, dialogPositive, dialogNegative,
                    DialogInterface.OnClickListener { dialog, _ ->
                        val intent = Intent()
                        intent.action =
                            Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                        startActivity(intent)
                        dialog.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    },
                    false, user?.organizationId ?: 0
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error occurred in checkBatteryOptimisationPermission ==>> ${e.message}")
            }
        }
    }
}
