package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.TeamListItem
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
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Hub screen for the V2 home; it implements the listener interface of each hosted fragment so that
 * fragments report clicks, toasts and navigation back through this activity.
 */
class HomeV2Activity : BaseActivity(), HomeTabFragmentListener, HasComponent<HomeComponent>, UnseenNotificationCountView, HomeV2View,
        AssignmentView, FeedListFragment.FeedListListener, FeaturedCardListFragment.FeaturedCardListListener,
        TodayLearningFragment.TodayListListener, UserAssignmentListFragment.UserAssignmentListener,
        SearchAllFragment.SearchAllFragmentListener, NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
        OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
        TeamActivityFragment.TeamActivityListener, ChannelListFragment.ChannelListFragmentListener,
        HomeCustomTabFragment.HomeCustomTabFragmentListener, DiscoverV2FragmentListener,
        GroupListV3Fragment.GroupListV3FragmentListener, GroupListV3TypeFragment.GroupListV3TypeFragmentListener,
        ELearningFragmentListener, RequiredTabFragment.RequiredTabListener {

    /**
     * Filled by injection; reading it before injection throws
     * UninitializedPropertyAccessException, so presenter calls must come after the component has
     * injected this activity.
     */
    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    @Inject
    lateinit var mGetPathwaySmartBitePresenter: GetPathwaySmartBitePresenter

    private var user: User? = null
    private lateinit var mContext: Context
    private var unbinder: Unbinder? = null

    ///////////////////////////////////////////////////////////////////////////
    // Bind string
    ///////////////////////////////////////////////////////////////////////////

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    @BindString(R.string.internet_available_message)
    lateinit var mStringInternetAvailable: String

    @BindString(R.string.toast_battery_optimisation_deny_message)
    lateinit var mStringBatteryOptimisationDenyMessage: String

    @BindString(R.string.dialog_battery_optimisation_message)
    lateinit var mStringBatteryOptimisationDialogMessage: String

    @BindString(R.string.dialog_battery_optimisation_negative)
    lateinit var mStringBatteryOptimisationDialogNegative: String

    @BindString(R.string.snack_bar_sharing_label)
    lateinit var mSharingLabelStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabelStr: String

    @BindString(R.string.downloading_task_text)
    lateinit var mStringDownloadingTaskText: String

    @BindString(R.string.cancel)
    lateinit var mCancelStr: String

    @BindString(R.string.download_failed_text)
    lateinit var mStringDownloadFailed: String

    @BindString(R.string.failed_count_text)
    lateinit var mStringFailedCount: String

    @BindString(R.string.downloading)
    lateinit var mStringDownloading: String

    @BindString(R.string.snack_bar_adding_pathway_label)
    lateinit var mAddingPathwayLabel: String

    @BindString(R.string.snack_bar_adding_pathway_error_label)
    lateinit var mAddingPathwayErrorLabel: String

    @BindString(R.string.snack_bar_added_pathway_label)
    lateinit var mAddedPathwayLabel: String

    @BindString(R.string.assign_error_message)
    lateinit var mCardAssignFailureMessage: String

    @BindString(R.string.assign_success_message)
    lateinit var mCardAssignSuccessMessage: String

    @BindString(R.string.assign_me_success_message)
    lateinit var mCardAssignMeSuccessMessage: String

    @BindString(R.string.alert)
    lateinit var mSorryLabel: String

    @BindString(R.string.fsp_gtc_alert_terms_and_condition)
    lateinit var mStringFspTermsConditions: String

    @BindString(R.string.group_created_successfully_msg)
    lateinit var mGroupCreatedSuccessfully: String

    @BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView: View

    @BindView(R.id.group_notification_message_tv)
    lateinit var mGroupNotificationMessageView: AppCompatTextView

    @BindString(R.string.group_delete_successfully)
    lateinit var mGroupDeleteSuccessfully: String

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mGTCDrawableButtonBackground: Drawable
    @BindView(R.id.layout_homeActivity_content_download_progress_sheet)
    lateinit var mViewContentDownloadProgressSheet: View

    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable: View

    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View

    ///////////////////////////////////////////////////////////////////////////
    // View initialization
    ///////////////////////////////////////////////////////////////////////////

    @BindDrawable(R.drawable.ic_search_home_v2)
    lateinit var mHomeMenuSearchDrawable: Drawable

    @BindDrawable(R.drawable.ic_home_tab_v2_normal)
    lateinit var mHomeTabIcon: Drawable

    @BindView(R.id.toolbar_homeV2)
    lateinit var mHomeV2ToolBar: Toolbar

    @BindView(R.id.drawerLayout_HomeV2)
    lateinit var mHomeV2DrawerLayout: DrawerLayout

    @BindView(R.id.appCompatImageView_homeV2_navDrawerUserIcon)
    lateinit var mHomeV2NavDrawerIcon: AppCompatImageView

    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView: BottomNavigationView

    @BindView(R.id.layout_homeActivity_creating_post_view)
    lateinit var mCardActionProgressDialogView: View

    @BindView(R.id.frameLayout_layoutOfflineProgress_barWrapper)
    lateinit var mFrameLayoutProgressbar: FrameLayout

    @BindView(R.id.view_homeV2_mediaBottomSheetOverlayContainer)
    lateinit var mMediaBottomSheetBackgroundOverlayContainer: View

    private var menuItem : MenuItem? = null

    private var handler3: Handler? = null

    private var channelListFragment: ChannelListFragment? = null

    private var savedText: String? = null

    override fun showToastMessageCallback(msg: String) {
        showToast(msg)
    }

    override fun getToolbar(): Toolbar {
        return mHomeV2ToolBar
    }

    /**
     * Rebuilds the whole screen rather than a single tab, so every tab is set up again.
     */
    override fun refreshTabs() {
        setupScreen()
    }

    override fun onTeamItemClicked(teamListItem: TeamListItem?) {
        // The user may still be null here and is passed on as is.
        BaseNavigator.openGroupDetails(this, teamListItem, "group_details_screen_type", user)
    }

    /**
     * A null card is ignored.
     */
    override fun videoDetailRequestCallback(card: Card?) {
        if (card != null) {
            // A card without a video stream sends id 0 to the presenter. The live-stream id stored
            // for this card is removed before the edit screen opens.
            mHomeV2Presenter.stopVideoStream(card.videoStream?.id ?: 0)
            PresentationUtility.removeLiveStreamId(mContext, card.id)
            openEditSmartbite(card)
        }
    }

    override fun openCardFromHomeFeed(card: Card?) {
        handleCardOpen(card, "home_feed_screen_type")
    }

    /**
     * Shows a blocking progress overlay with no action buttons, then re-creates the REST client
     * for the chosen organization using the access token from the session cache.
     */
    override fun handleRelatedOrganizationSwitch2(organizationToSwitch: RelatedOrganization) {
        // Example: a label with one %s and an organization named "Acme" gives that label with
        // "Acme" in place of %s.
        createPostMessageView.text = String.format(switchingIntoOrganizationLabel, organizationToSwitch.name)

        mCardActionProgressDialogView.visibility = View.VISIBLE
        createPostPrimaryActionBtn.visibility = View.GONE
        createPostSecondaryActionBtn.visibility = View.GONE
        playAnimation(R.raw.loading_action_animation, true)

        mHomeV2DrawerLayout.e(Gravity.START, true)

        // With no session manager service only the overlay and drawer steps above take effect and
        // no switch request is made.
        mSessionManagerService?.let { sessionManagerService ->
            val cache = Cache()
            // A missing user gives 0 for both the user id and the organization id in the cache
            // lookup key.
            cache.uid = user?.id ?: 0
            cache.oid = user?.organizationId ?: 0

            sessionManagerService.getCache(object : SingleSubscriber<Cache>() {
                // Failures are only logged, and only when debug logging is on.
                override fun onError(error: Throwable?) {
                    // error manage
                    if (EdDataConstant.DEBUG_LOG_ENABLED) {
                        Timber.e("inside onError() of handleRelatedOrganizationSwitch() ==> Error : ${error?.message}")
                    }
                }
                // A null cache result passes a null access token to initRestApi.
                override fun onSuccess(cache: Cache?) {
                    val parameters = RestAPIServiceParameters()
                    // The target organization's id and host URL replace the current ones, while
                    // the token comes from the cache keyed by the current user and organization.
                    parameters.organizationId = organizationToSwitch.id
                    parameters.endpoint = organizationToSwitch.hostUrl
                    mHomeV2Presenter.initRestApi(parameters, cache?.accessToken, organizationToSwitch)
                }
            }, cache)
        }
    }

    override fun openCarouselScreen(toolbarTitle: String?, carouselType: String?, carouselId: String?) {
        // Opens the carousel as if from the discover tab; the 0 and the null argument are passed
        // unchanged to the navigator.
        mDiscoverNavigator.navigateToCarousel(this, "discover_tab_screen_type", 0, toolbarTitle,
            null, carouselType, carouselId)
    }
}
