package com.galvatro.feature.homeV2.view.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.ViewCompat
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber
import java.util.Currency
import java.util.Locale

/**
 * The home screen host. It implements each hosted fragment's listener so those fragments can call
 * back into it, and it exposes HomeComponent through HasComponent.
 */
class HomeV2Activity : BaseActivity(),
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

    @BindColor(R.color.text_color_v2)
    @JvmField var mDefaultColor = 0

    @BindDimen(R.dimen.dimen_4dp)
    @JvmField var mDynamicElevation: Int = 0

    private var cardHandled = false
    private lateinit var mContext: Context
    private var isFirstLoad = false
    private var user: User? = null
    private var organization: Organization? = null
    private var card: Card? = null
    private var unbinder: Unbinder? = null
    private var channelListFragment: ChannelListFragment? = null
    private var deepLinkType: String? = null
    private var deepLinkIdentifier: String? = null
    private var accentColor = 0
    private var languageCode: String? = null
    private var handler: Handler? = null

    /**
     * Organization setup runs in a fixed order. The org and accent color are stored first, then
     * views, toolbar and navigation are built, then network, push and analytics setup follow. The
     * current organization is published last.
     */
    private fun applyOrganization(organization: Organization) {
        // The app lock runs only when biometric auth is enabled and the launching intent has not
        // set "disable_app_lock". It happens before this organization is stored.
        if (intent != null && (!intent.getBooleanExtra("disable_app_lock", false)) &&
            PresentationUtility.isBiometricAuthEnabled(this)) {
            checkAppLock()
        }
        this.organization = organization
        // Color.parseColor throws IllegalArgumentException on a malformed color string. This call
        // has no catch, so a bad org color aborts the rest of this setup.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, this.organization?.id ?: 0))
        loadRecentActivity()
        showStreamSelectionDialog()
        // The key is per organization, so id 42 writes "is_disable_download_content_42" and each
        // organization keeps its own flag.
        PreferenceUtil.getInstance(mContext).putBoolean(
            "is_disable_download_content_" + organization.id,
            organization.isDisableDownloadContent
        )
        languageCode = PresentationUtility.getPremiumContentApiEndpoint(mContext, user, this.organization)
        loadChannelsPage()
        homeV2Presenter!!.fetchDefaultSourceEnable(mContext, user, this.organization)
        PresentationUtility.saveOrganizationColors(mContext, organization)
        refreshNotificationBadge()
        PresentationUtility.updateGaTrackingId(organization.configs)
        setupToolbar()
        setupBottomNavigation()
        attachNavigationDrawer()
        bindOfflineViews()
        updateTitle()
        applyThemeColors()
        // The elevations are set before initDraggablePanel. Both views must already be bound, or
        // the !! throws.
        ViewCompat.setElevation(videoDraggablePanel!!, mDynamicElevation.toFloat())
        ViewCompat.setElevation(mediaBottomSheetBackgroundOverlayContainer!!, mDynamicElevation.toFloat())
        initDraggablePanel()
        setupMediaBottomSheet()
        checkInternetConnection()
        updateTimeZone()
        loadPendingActions()
        loadUnreadCount()
        // Push registration and the battery check both need a loaded user, so they are skipped
        // while user is null.
        if (user != null) {
            PushyPushNotificationImpl.registerPushy(mContext, user!!.organizationId)
            // The preference defaults to true, so the battery check runs until something stores
            // false under this key.
            if (PreferenceUtil.getInstance(mContext)
                    .getBoolean("is_first_battery_optimization_check",
                        true)) {
                checkBatteryOptimisation()
            }
        }
        mSessionManagerService?.saveOrganization(organization)
        // The match is case-insensitive. Any other provider clears the stored Agora application
        // id, endpoint and header, keyed by the user's organization id, which falls back to 0 when
        // no user is loaded.
        if ("agora".equals(this.organization?.liveStreamProvider, true)) {
            homeV2Presenter!!.fetchAgoraDetails()
        } else {
            PresentationUtility.saveAgoraApplicationId(mContext, user?.organizationId ?: 0, null)
            PresentationUtility.saveAgoraApiEndpoint(user?.organizationId ?: 0, null)
            PresentationUtility.saveAgoraAuthorizationHeader(user?.organizationId ?: 0, null)
        }
        setupScreen()
        if (PresentationUtility.isGalvaTroProduct()) {
            CleverTapUtil.initializeCleverTapForHost(mContext, this.organization?.hostName)
        } else {
            CleverTapUtil.initializeCleverTapDefault(mContext)
        }
        CleverTapUtil.subscribeCleverTapChannels(mContext)
        CleverTapUtil.trackLoginUser(user, this.organization, false,
            false, isTrue(user?.onBoardingInitialData?.onBoardingCompleted))
        if (PresentationUtility.isSpecialDomainType(user?.organizationHostName)) {
            homeV2Presenter?.fetchOccupationDetails()
        }
        loadDiscoverPage()
        // The current organization is updated only after every step above has finished.
        OrganizationUtil.updateCurrentOrganization(this.organization)
    }

    /**
     * The currency is taken from the mobile network's country. It can be missing on devices
     * without a SIM or network.
     */
    private fun storeCurrencyFromLocation() {
        try {
            val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The space only fills the language slot, since Currency looks only at the country.
            // Locale upper-cases the country, so a network ISO of "us" gives "US" and then "USD".
            val defaultLocale = Locale(" ", manager.networkCountryIso)
            // An empty or unknown country code throws IllegalArgumentException. A country with no
            // currency returns null, which fails the non-null declaration. Both end up in the
            // catch below, and nothing is stored.
            val defaultCurrencyCode: Currency = Currency.getInstance(defaultLocale)
            val currencyCode = defaultCurrencyCode.currencyCode
            PreferenceUtil.getInstance(mContext).putString("pref_current_location_currency",
                currencyCode)
        } catch (e: Exception) {
            // Failures are logged only when EdDataConstant.enableFlag is set, and are otherwise
            // silent.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in getLocation " + e.message)
            }
        }
    }

    /**
     * Deep-link data can arrive in the intent extras or, failing that, from the session manager's
     * stored bundle.
     */
    private fun handleDeeplinkExtras() {
        val bundle = intent.extras
        if (bundle != null) {
            val deepLinkPayload = bundle.getSerializable("deepLinkPayload")
            val deepLinkType = bundle.getSerializable("deep_link_type")
            val deepLinkIdentifier = bundle.getSerializable("deep_link_identifier")
            // A serialized payload takes priority over the separate type and identifier extras. An
            // identifier is kept only when a type is also present.
            if (deepLinkPayload is DeeplinkPayload) {
                handleDeeplinkPayload(deepLinkPayload)
            } else if (deepLinkType != null) {
                this.deepLinkType = deepLinkType.toString()
                if (deepLinkIdentifier != null) {
                    this.deepLinkIdentifier = deepLinkIdentifier.toString()
                }
            }
        } else {
            // Without extras, fall back to the payload stored by the session manager
            mSessionManagerService?.fetchByName(object : SingleSubscriber<DeeplinkPayload?>() {
                override fun onSuccess(deeplinkPayload: DeeplinkPayload?) {
                    if (deeplinkPayload != null) {
                        // The payload is handled first so that openPendingDeeplink has something
                        // to open.
                        handleDeeplink(this@HomeV2Activity, deeplinkPayload)
                        openPendingDeeplink(this@HomeV2Activity)
                    }
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Caught exception in storePayloadData %s", e.message)
                    }
                }

            }, "deeplink_bundle_key")
        }
    }

    /**
     * Both assign types share one label. Any unknown type clears the message text rather than
     * leaving the previous one.
     */
    private fun setActionTypeText(actionType: String) {
        when (actionType) {
            "card_action_type_file_uploading" -> {
                createPostMessageView!!.text = getUploadingProgressMessage()
            }

            "card_action_type_create" -> {
                createPostMessageView!!.text = getCreateLabelText()
            }

            "card_action_type_share" -> {
                createPostMessageView!!.text = getSharingLabelStr()
            }

            "card_action_type_add_to_pathway" -> {
                createPostMessageView!!.text = getAddingPathwayLabel()
            }

            "card_action_type_language_change" -> {
                createPostMessageView!!.text = getChangeLanguageLoadMessage()
            }
            "card_action_type_edit" -> {
                createPostMessageView!!.text = getEditLabelText()
            }

            "card_action_type_assign", "card_action_type_assign_me" -> {
                createPostMessageView!!.text = getAssignText()
            }

            else -> {
                createPostMessageView!!.text = null
            }
        }
    }

    private fun loadUserData() {
        // The subscriber is registered before fetchCurrentUser is requested at the end of this
        // method.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                setUser(this@HomeV2Activity, user)
                PresentationUtility.setToolbarBackground(getActivityContext(this@HomeV2Activity) as Activity, homeV2ToolBar, getCurrentUser(this@HomeV2Activity)?.organizationId ?: 0)
                GalvaTroApplication.setUserInfoForAnalytics(user)
                val color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(getActivityContext(this@HomeV2Activity), getCurrentUser(this@HomeV2Activity)?.organizationId ?: 0))
                setCurrentTab(this@HomeV2Activity, color)
                // When the accent color is not dark, the tab colored just above is recolored with
                // mDefaultColor.
                if (!ActionBarUtil.isColorDark(getAccentColor(this@HomeV2Activity))) {
                    setCurrentTab(this@HomeV2Activity, this@HomeV2Activity.mDefaultColor)
                }
                val currentUser = getCurrentUser(this@HomeV2Activity)
                if (currentUser != null && PresentationUtility.isFeatureEnabled(getActivityContext(this@HomeV2Activity), "androidUpdatedAppVersion", currentUser.organizationId)) {
                    invokeUpdateAppDialog(this@HomeV2Activity, LaunchDarklyManager.isAppAvailableOnPlayStore(getActivityContext(this@HomeV2Activity), getCurrentUser(this@HomeV2Activity)?.organizationId ?: 0),
                        LaunchDarklyManager.getLaunchDarklyPermission(getActivityContext(this@HomeV2Activity), currentUser, "forceAppUpdate"))
                }
                setLinkColor(this@HomeV2Activity, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(getActivityContext(this@HomeV2Activity),getCurrentUser(this@HomeV2Activity)?.id ?: 0)))
                refreshHomeData(this@HomeV2Activity)
                scheduleAutoHideFromStatic(this@HomeV2Activity)
                homeV2Presenter!!.fetchCandidatesKey(getActivityContext(this@HomeV2Activity), user)
                notificationCountPresenter!!.fetchUnseenNotificationCount(user.uid, 0, 0, true)
                // The delayed user tasks run one second after the user is applied. They use a new
                // Handler, not the handler field.
                Handler().postDelayed({ runDelayedUserTasks(this@HomeV2Activity) }, 1000)
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("User Error:" + e.message)
                }
            }
        })
        homeV2Presenter!!.fetchCurrentUser()
    }

    /**
     * A null payload does nothing. The template type, when present, decides the routing, and the
     * deep-link path is consulted only without one.
     */
    private fun handleDeeplinkPayload(deepLinkPayload: DeeplinkPayload?) {
        if (deepLinkPayload != null) {
            if (deepLinkPayload.template_type != null) {
                // Template names are compared without regard to case. A template type that is
                // neither in this list nor "ama_invite" is ignored.
                if (("card".equals(deepLinkPayload.template_type, true) ||
                            "channel".equals(deepLinkPayload.template_type, true) ||
                            "User".equals(deepLinkPayload.template_type, true) ||
                            "assignment-card".equals(deepLinkPayload.template_type, true) ||
                            "weekly-activity".equals(deepLinkPayload.template_type, true) ||
                            "follow-batch-email".equals(deepLinkPayload.template_type, true) ||
                            "daily-digest".equals(deepLinkPayload.template_type, true) ||
                            "show_pathway".equals(deepLinkPayload.template_type, true))) {
                    openDeepLinkTarget(deepLinkPayload.`$deeplink_path`, deepLinkPayload.deeplink_id)
                } else if ("ama_invite".equals(deepLinkPayload.template_type, true)) {
                    // The inviter is followed and the livestream opened only when the invite's
                    // host matches the current user's organization host. Otherwise the
                    // organization has to be resolved first.
                    if ((deepLinkPayload.host_name != null) && (user != null) && deepLinkPayload.host_name!!.equals(user!!.organizationHostName, true)) {
                        if (user != null) {
                            homeV2Presenter!!.followUserRequest(deepLinkPayload.inviter_id, user!!.uid,
                                "livestream_viewer_screen_type_follow")
                        }
                        openDeepLinkTarget("show_livestream", deepLinkPayload.deeplink_id)
                    } else {
                        resolveOrganizationForDeeplink(deepLinkPayload)
                    }
                }
            } else if ("join_organization".equals(deepLinkPayload.`$deeplink_path`, true)) {
                mBaseNavigator!!.navigateToJoinOrganization(this, deepLinkPayload, false)
            } else {
                // These path checks are case-sensitive, unlike the template checks above. An
                // "open_card" path carries the card id in deeplink_id, while the other paths use
                // INSIGHT_ID.
                if (deepLinkPayload.`$deeplink_path` != null &&
                    (deepLinkPayload.`$deeplink_path`!!.contains("insights") ||
                            deepLinkPayload.`$deeplink_path`!!.contains("video_streams") ||
                            deepLinkPayload.`$deeplink_path`!!.contains("open_card"))) {

                    val insightId: String?
                    if (deepLinkPayload.`$deeplink_path`!!.contains("open_card")) {
                        insightId = deepLinkPayload.deeplink_id
                    } else {
                        insightId = deepLinkPayload.INSIGHT_ID
                    }
                    // A null or empty id skips the fetch, so no card request is made.
                    if (insightId.isNotNullOrEmpty()) {
                        homeV2Presenter!!.fetchCardFromPushNotification(insightId.toString())
                    }
                }
            }
        }
    }

    /**
     * Only the first item whose id matches is selected. With no match, neither the tint nor the
     * checked item changes.
     */
    private fun selectBottomTab(tabId: Int) {
        val menu: Menu = homeV2BottomNavigationView.menu
        val count = menu.size()
        for (i in 0 until count) {
            val item = menu.getItem(i)
            if (item != null && item.itemId == tabId) {
                val colorStateList = buildTabColorStateList()
                homeV2BottomNavigationView.itemIconTintList = colorStateList
                item.isChecked = true
                val menuItem: MenuItem = menu.getItem(i)
                setMenuItemSelected(menuItem)
                break
            }
        }
    }

    companion object {
        /**
         * The parameters match DialogInterface.OnClickListener, so this can serve as a click
         * handler. The button index is not used.
         */
        private fun closeDialog(dialog: android.content.DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun dismissDialog(
            dialog: android.content.DialogInterface,
            which: Int
        ) {
            dialog.dismiss()
        }

        /**
         * A missing card id is sent as an empty string, and a missing user uid as 0.
         */
        private fun deleteCardOnConfirm(
            activity: HomeV2Activity,
            card: Card?,
            cardId: String?,
            dialog: android.content.DialogInterface,
            which: Int
        ) {
            activity.homeV2Presenter!!.deleteCardById(
                card?.id ?: "",
                activity.user?.uid ?: 0,
                false,
                cardId
            )
        }

        @JvmStatic
        fun checkCardActionProgressShowing(activity: HomeV2Activity): Boolean {
            return activity.isCardActionProgressShowing()
        }

        @JvmStatic
        fun refreshHeader(activity: HomeV2Activity) {
            activity.scheduleDismiss()
        }

        @JvmStatic
        fun refreshNavigation(activity: HomeV2Activity) {
            activity.animateHeaderCollapse()
        }
    }
}
