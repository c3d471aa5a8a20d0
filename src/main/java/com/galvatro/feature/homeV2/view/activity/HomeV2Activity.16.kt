package com.galvatro.feature.homeV2.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.customfeature.intuneMSAL.GalvaTroMSALClient
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.logout.event.HandleMASLLogoutEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.custom.LocalBroadCastExecutor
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
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.view.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

/**
 * Home screen host. It implements the callback interfaces of its tab, drawer, switcher and list
 * fragments, so those fragments report back through this activity.
 */
class HomeV2Activity : BaseActivity(), HomeTabFragmentListener, HasComponent<HomeComponent>,
    UnseenNotificationCountView, HomeV2View, AssignmentView, FeedListFragment.FeedListListener,
    FeaturedCardListFragment.FeaturedCardListListener, TodayLearningFragment.TodayListListener,
    UserAssignmentListFragment.UserAssignmentListener, SearchAllFragment.SearchAllFragmentListener,
    NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, TeamActivityFragment.TeamActivityListener,
    ChannelListFragment.ChannelListFragmentListener, HomeCustomTabFragment.HomeCustomTabFragmentListener,
    DiscoverV2FragmentListener, GroupListV3Fragment.GroupListV3FragmentListener,
    GroupListV3TypeFragment.GroupListV3TypeFragmentListener, ELearningFragmentListener,
    RequiredTabFragment.RequiredTabListener {

    private lateinit var mContext: Context

    @BindView(R.id.constraintLayout_homeV2_activityBottomContainer)
    lateinit var mBottomBarContainer: ConstraintLayout

    @BindView(R.id.floatingActionButton_homeV2)
    lateinit var mFloatingActionButton: FloatingActionButton

    @BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView: View

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Released in onDestroy.
     */
    private var unbinder: Unbinder? = null
    private var menuItem: MenuItem? = null
    private var addMenuItem: MenuItem? = null
    private var filterMenuItem: MenuItem? = null

    private var isFirstLoad = false
    private var mNotificationBadge: AppCompatTextView? = null
    private var mNotificationBell: AppCompatImageView? = null
    private lateinit var firstRunnable: Runnable
    private lateinit var dismissRunnable: Runnable
    private var deepLinkIdentifier: String? = null
    private var delayHandler: Handler? = null
    private var delayTimer: Handler? = null
    private var localBroadcastExecutor: LocalBroadCastExecutor? = null
    private var msalClient: GalvaTroMSALClient? = null
    private val mNetworkBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    @BindDrawable(R.drawable.search_back_icon)
    lateinit var mHomeMenuBack: Drawable

    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mHomeMenuGroupDrawable: Drawable

    @BindDrawable(R.drawable.nav_ic_channel)
    lateinit var mHomeMenuChannelDrawable: Drawable

    @BindString(R.string.snack_bar_edit_label)
    lateinit var mEditLabelText: String

    @BindString(R.string.card_assigned_success_message)
    lateinit var mAssignedCardSuccessMessage: String

    @BindString(R.string.card_shared_success_message)
    lateinit var mSharedCardSuccessMessage: String

    @BindString(R.string.re_join_livestream_alert_message)
    lateinit var mReJoinStreamAlertMessage: String

    @BindString(R.string.re_join_livestream_alert_title)
    lateinit var mReJoinStreamAlertTitle: String

    @BindString(R.string.publishvideostream_end_livestream_label)
    lateinit var mEndLiveStream: String

    @BindString(R.string.published_content_success_msg)
    lateinit var mPublishLabelStr: String

    @BindString(R.string.app_name)
    lateinit var mAppName: String

    @BindString(R.string.download_complete)
    lateinit var mStringDownloadComplete: String

    @BindString(R.string.screen_label_all)
    lateinit var mScreenLabelAll: String

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String
    @BindString(R.string.assign_this_title)
    lateinit var mAssignText: String

    @BindDrawable(R.drawable.ic_group_tab_v2_normal)
    lateinit var mGroupTabIcon: Drawable

    @BindString(R.string.btn_text_retry)
    lateinit var mRetryLabelStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.dialog_battery_optimisation_title)
    lateinit var mStringBatteryOptimisationDialogTitle: String

    @BindString(R.string.dialog_battery_optimisation_message)
    lateinit var mStringBatteryOptimisationDialogMessage: String

    @BindString(R.string.dialog_battery_optimisation_positive)
    lateinit var mStringBatteryOptimisationDialogPositive: String

    @BindString(R.string.dialog_battery_optimisation_negative)
    lateinit var mStringBatteryOptimisationDialogNegative: String

    @BindString(R.string.my_downloaded_success_msg)
    lateinit var mStringDownloadCompleteSuccessfulMsg: String

    @BindString(R.string.app_is_not_available_on_play_store_message)
    lateinit var mAppIsNotAvailableOnPlayStoreMessage: String

    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String

    private lateinit var delayedHideRunnable: Runnable
    private lateinit var delayedAction: Runnable
    private var handler: Handler? = null
    private var handler2: Handler? =
        null

    /**
     * Shows the organization-switch failure text and the failure animation, then schedules the
     * dismissal of that view.
     */
    override fun showActionFailed() {
        createPostMessageView.text = switchRelatedOrganizationFailureMessage
        playAnimation(R.raw.failed_action_animation, false)
        scheduleDismiss()
    }

    fun getAppIsNotAvailableOnPlayStoreMessage(): String {
        return mAppIsNotAvailableOnPlayStoreMessage
    }

    fun getGroupNotificationView(): View {
        return mGroupNotificationView
    }

    fun getStringBatteryOptimisationDialogMessage(): String {
        return mStringBatteryOptimisationDialogMessage
    }

    fun setMsalClient(msalClient: GalvaTroMSALClient?) {
        this.msalClient = msalClient
    }
    fun setPublishLabelStr(publishLabelStr: String) {
        mPublishLabelStr = publishLabelStr
    }

    override fun openDiscoverWithLabel(label: String?) {
        mDiscoverNavigator.navigateToDiscover(this, "", label)
    }
    /**
     * Only logs the error, and only when EdDataConstant.enableFlag is set. With a null throwable
     * the message reads "onUserScoreDataFailednull".
     */
    override fun onUserScoreDataError(throwable: Throwable?) {
        if (EdDataConstant.enableFlag) {
            Timber.e(("onUserScoreDataFailed" + throwable?.message))
        }
    }

    fun getAppName(): String {
        return mAppName
    }

    fun getGroupTabIcon(): Drawable {
        return mGroupTabIcon
    }
    fun getStringBatteryOptimisationDialogNegative(): String {
        return mStringBatteryOptimisationDialogNegative
    }

     fun setEditLabelText(mEditLabelText: String) {
        this.mEditLabelText = mEditLabelText
    }
     fun setReJoinStreamAlertMessage(mReJoinStreamAlertMessage: String) {
        this.mReJoinStreamAlertMessage = mReJoinStreamAlertMessage
    }

    override fun openNavigationDrawer() {
           homeV2DrawerLayout.e(GravityCompat.START, true)
    }


    fun getAssignText(): String {
        return mAssignText
    }

    fun getGroupUpdatedMessage(): String {
        return mGroupUpdatedMessage
    }


    fun getStringBatteryOptimisationDialogPositive(): String {
        return mStringBatteryOptimisationDialogPositive
    }

     fun setEndLiveStream(mEndLiveStream: String) {
        this.mEndLiveStream = mEndLiveStream
    }


     fun setReJoinStreamAlertTitle(mReJoinStreamAlertTitle: String) {
        this.mReJoinStreamAlertTitle = mReJoinStreamAlertTitle
    }
    fun getAssignedCardSuccessMessage(): String {
        return mAssignedCardSuccessMessage
    }


    fun getHomeMenuBack(): Drawable {
        return mHomeMenuBack
    }


    fun getStringBatteryOptimisationDialogTitle(): String {
        return mStringBatteryOptimisationDialogTitle
    }

    fun setEventBus(mEventBus: EventBus) {
        this.mEventBus = mEventBus
    }

     fun setRetryLabelStr(mRetryLabelStr: String) {
        this.mRetryLabelStr = mRetryLabelStr
    }

    override fun onBackPressed() {
        if (homeV2DrawerLayout.C(GravityCompat.START)) {
            openNavigationDrawer()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_v2)
        // mContext must be assigned before anything reads it: the GalvaTroMSALClient constructor
        // below, onOptionsItemSelected and onStop.
        this.mContext = this
        injectDependencies()
        // Registered once per creation and unregistered in onDestroy.
        localBroadcastExecutor =
            LocalBroadCastExecutor.Builder().build(this)
        localBroadcastExecutor?.register()


        // The MSAL client is created here but started only at the end of onCreate, after the deep
        // link, user data, session and drawer setup have run.
        msalClient = GalvaTroMSALClient(
            mContext
        )
        storeCurrencyFromLocation()
        setupActionBar()
        handleDeeplinkExtras()
        loadUserData()
        handleSessionExpiry()
        startSchedulerIfNeeded()
        initNavigationDrawer()
        msalClient?.start()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.home_v2_menu, menu)
        // If menu is null, every item, the badge and the bell stay null, and every later use of
        // them goes through safe calls.
        menuItem = menu?.findItem(R.id.homeV2MenuSearch)
        addMenuItem = menu?.findItem(R.id.homeV2MenuNotification)
        filterMenuItem = menu?.findItem(R.id.homeV2MenuGroupFilter)
        mNotificationBadge =
            addMenuItem?.actionView?.findViewById<AppCompatTextView>(R.id.notification_badge)
        mNotificationBell =
            addMenuItem?.actionView?.findViewById<AppCompatImageView>(R.id.notification_bell)
        // A menu item that uses a custom action view does not send its clicks to
        // onOptionsItemSelected, so the notification click is wired directly on the action view.
        addMenuItem?.actionView?.setOnClickListener { view ->
            onNotificationClick(
                this,
                view
            )
        }
        refreshMenuItems()
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Tear-down runs after the super call: receivers, view bindings, the event bus, pending
     * callbacks and finally the assignment presenter.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (localBroadcastExecutor != null) localBroadcastExecutor!!.unregister()
        if (unbinder != null) unbinder!!.unbind()
        getEventBus().B(this)
        // Each handler is checked before its paired runnable is read. Any code that assigns one of
        // these handlers must also assign its lateinit runnable first, because reading an
        // unassigned lateinit property throws.
        if (handler != null) {
            handler!!.removeCallbacks(delayedAction)
        }
        if (delayHandler != null) {
            delayHandler!!.removeCallbacks(dismissRunnable)
        }
        if (handler2 != null) {
            handler2!!.removeCallbacks(firstRunnable)
        }
        if (delayTimer != null) {
            delayTimer!!.removeCallbacks(delayedHideRunnable)
        }
        getAssignmentPresenter().destroy()
    }

    /**
     * With greenrobot EventBus, a method named onEventMainThread receives HandleMASLLogoutEvent on
     * the main thread. Only a logged-out event stops the MSAL client. Null events and events that
     * are not logged out are ignored.
     */
    fun onEventMainThread(handleMASLLogoutEvent: HandleMASLLogoutEvent?) {
        try {
            if (handleMASLLogoutEvent != null && handleMASLLogoutEvent.isLoggedOut) {
                val galvaTroMSALClient: GalvaTroMSALClient? = getMsalClient()
                galvaTroMSALClient?.stop()
            }
        } catch (e: Exception) {

            if (EdDataConstant.enableFlag) {
                Timber.e(("Exception caught in HandleMASLLogoutEvent # " + e.message))
            }
        } catch (e1: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.e(("error caught in HandleMASLLogoutEvent # " + e1.message))
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A deep link is handled only when the "deep_link_type" extra is present.
        // "deep_link_identifier" may still be null and is passed through unchanged.
        if (intent != null && intent.getStringExtra("deep_link_type") != null){
            handleDeepLink(
                intent.getStringExtra("deep_link_type"),
                intent.getStringExtra("deep_link_identifier"),
                true
            )
        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Search opens its own screen, but the result still comes from the super call. Every other
        // item is handled entirely by the super call.
        if (id == R.id.homeV2MenuSearch) {
            BaseNavigator.navigateToSearch(mContext, null)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This runs every time the menu is prepared or invalidated, so the toolbar is brought up to
     * date for the current tab before each display.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        updateToolbarForTab()
        return super.onPrepareOptionsMenu(menu)
    }

    public override fun onStart() {
        super.onStart()
        // isFirstLoad is false while the activity is started and is set back to true in onStop.
        isFirstLoad = false
        val bus = getEventBus()
        if (!bus.l(this)) {
            bus.t(this, 10)
        }
        registerReceiver(
            mNetworkBroadcastReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
    }

    public override fun onStop() {
        super.onStop()
        isFirstLoad = true
        // Paired with the registerReceiver call in onStart. Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered, so both
        // calls must stay in these two matching lifecycle methods.
        mContext.unregisterReceiver(mNetworkBroadcastReceiver)
        // The download progress sheet is hidden whenever the activity stops, so it is not left
        // showing when the user returns.
        viewContentDownloadProgressSheet.setVisibility(View.GONE)

    }

    /**
     * On success with a null organization nothing happens. Only a failed request triggers a reload
     * of the organization info.
     */
    override fun orgnizationRequestCallback(organization: Organization?, isSuccess: Boolean) {
        if (isSuccess) {
            if (organization != null) {
                applyOrganization(organization)
            }
        } else {
            loadOrganizationInfo()
        }
    }

    fun getAssignmentPresenter(): AssignmentPresenter {
        return mAssignmentPresenter
    }

    fun getHomeMenuChannelDrawable(): Drawable {
        return mHomeMenuChannelDrawable
    }

    fun getStringDownloadComplete(): String {
        return mStringDownloadComplete
    }

    fun setExceptionMessageNotFound(mExceptionMessageNotFound: String) {
        this.mExceptionMessageNotFound = mExceptionMessageNotFound
    }

    fun setScreenLabelAll(mScreenLabelAll: String) {
        this.mScreenLabelAll = mScreenLabelAll
    }

    override fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean) {
        // The card is changed before the update event is posted, so subscribers already see the
        // new isOfficial value.
        card.isOfficial = isOfficial
        val state =
            if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        postCardUpdateEvent(card, state)
        showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)

    }

    /**
     * Same logging-only handling as onUserScoreDataError. A null throwable gives
     * "onLearningHoursFailednull".
     */
    override fun onLearningHoursError(throwable: Throwable?) {
        if (EdDataConstant.enableFlag) {
            Timber.e(("onLearningHoursFailed" + throwable?.message))
        }
    }


    fun getBottomBarContainer(): ConstraintLayout {
        return mBottomBarContainer
    }

    fun getHomeMenuGroupDrawable(): Drawable {
        return mHomeMenuGroupDrawable
    }

    fun getStringDownloadCompleteSuccessfulMsg(): String {
        return mStringDownloadCompleteSuccessfulMsg
    }

    fun setFloatingActionButton(mFloatingActionButton: FloatingActionButton) {
        this.mFloatingActionButton = mFloatingActionButton
    }

    fun setSharedCardSuccessMessage(mSharedCardSuccessMessage: String) {
        this.mSharedCardSuccessMessage = mSharedCardSuccessMessage
    }

    fun getCancelLabel(): String {
        return mCancelLabel
    }


}
