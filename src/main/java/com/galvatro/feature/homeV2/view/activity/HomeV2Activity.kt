package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.customfeature.intuneMSAL.GalvaTroMSALClient
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.LanguageListEntity
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.createPathway.view.fragment.LanguageBottomSheetDialog
import com.galvatro.feature.custom.LocalBroadCastExecutor
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.discover.view.fragment.DiscoverV2Fragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter
import com.galvatro.feature.home.presenter.NotificationCountPresenter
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
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.greenrobot.event.EventBus

import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * The activity itself is passed around as each of these listener types. Removing an interface from
 * this list breaks any code that casts this activity to it.
 */
class HomeV2Activity : BaseActivity(),HomeTabFragmentListener, HasComponent<HomeComponent>,UnseenNotificationCountView,HomeV2View,AssignmentView,
                     FeedListFragment.FeedListListener,FeaturedCardListFragment.FeaturedCardListListener,
                     TodayLearningFragment.TodayListListener,UserAssignmentListFragment.UserAssignmentListener,
                     SearchAllFragment.SearchAllFragmentListener,NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
                     OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,TeamActivityFragment.TeamActivityListener,
                     ChannelListFragment.ChannelListFragmentListener, HomeCustomTabFragment.HomeCustomTabFragmentListener,
                     DiscoverV2FragmentListener, GroupListV3Fragment.GroupListV3FragmentListener, GroupListV3TypeFragment.GroupListV3TypeFragmentListener, ELearningFragmentListener,
                     RequiredTabFragment.RequiredTabListener {


    /**
     * These fragment references are nullable and start as null. Code using them has to handle the
     * case where a tab's fragment has not been created yet.
     */
    private var discoverFragment: DiscoverV2Fragment? = null
    private var groupListFragment: GroupListV3Fragment? = null
    private var channelListFragment: ChannelListFragment? = null

    companion object {
        /**
         * As const values these are copied into every caller at compile time, so callers must be
         * recompiled after a change. The four values are distinct, which lets a result be matched
         * to exactly one code.
         */
        const val REQUEST_CODE_1000 = 1000
        const val REQUEST_CODE_2000 = 2000
        const val REQUEST_CODE_3000 = 3000
        const val REQUEST_CODE_4000 = 4000

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, HomeV2Activity::class.java)
        }
    }

    /**
     * This starts as null, meaning no card action is being tracked.
     */
    private var cardActionEvent: CardActionDataEvent<Any>? = null

    /**
     * Each lateinit view is assigned only once ButterKnife binds the layout. Touching it earlier
     * throws UninitializedPropertyAccessException rather than returning null.
     */
    @BindView(R.id.coordinatorLayout_HomeV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.toolbar_homeV2)
    lateinit var mHomeV2ToolBar: Toolbar

    @BindView(R.id.appCompatImageView_homeV2_toolBarIcon)
    lateinit var mHomeV2ToolbarIcon: AppCompatImageView

    @BindView(R.id.textView_homeV2_toolBarText)
    lateinit var mHomeV2ToolbarTextView: AppCompatTextView

    @BindView(R.id.appCompatImageView_homeV2_navDrawerUserIcon)
    lateinit var mHomeV2NavDrawerIcon: AppCompatImageView

    @BindView(R.id.floatingActionButton_homeV2)
    lateinit var mFloatingActionButton: FloatingActionButton

    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView: BottomNavigationView

    @BindView(R.id.layout_homeV2_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindView(R.id.drawerLayout_HomeV2)
    lateinit var mHomeV2DrawerLayout: DrawerLayout

    @BindView(R.id.constraintLayout_homeV2_activityBottomContainer)
    lateinit var mBottomBarContainer: ConstraintLayout

    @BindView(R.id.view_homeV2_mediaBottomSheetOverlayContainer)
    lateinit var mMediaBottomSheetBackgroundOverlayContainer: View

    /**
     * Field injection needs a non-private field, and it is filled only when the component injects
     * this activity. Reading it before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    @Inject
    lateinit var mNotificationCountPresenter: NotificationCountPresenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mGetPathwaySmartBitePresenter: GetPathwaySmartBitePresenter

    /**
     * This stays null until a behavior is attached, so every use must tolerate null.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null

    /**
     * This is null whenever nothing is scheduled.
     */
    private var pendingRunnable: Runnable? = null

    private var internetCheckEnabled = false

    /**
     * Both flags start false, so the first load and card handling are treated as not yet done.
     */
    private var isFirstLoad = false
    private var cardHandled = false

    /**
     * These stay null until the menu views are located, so badge updates must check for null
     * first.
     */
    private var mNotificationBadge: AppCompatTextView? = null
    private var mNotificationBell: AppCompatImageView? = null
    var isLoadingFlag = false
    var deepLinkUrl: String? = null
    var deepLinkIdentifier: String? = null

    var learningCredits: ContinuousLearningCredits? = null
    var smartBiteScore: SmartBiteScore? = null
    /**
     * Tab tracking starts at index 0.
     */
    private var currentTab = 0
    var bottomNavMenu: Menu? = null
    /**
     * This stays 0 until an accent color is assigned, and 0 reads as transparent if used as a
     * color.
     */
    private var accentColor: Int = 0

    @JvmField
            @BindColor(R.color.border_color)
    public var mBorderColor: Int = 0

    @JvmField
            @BindColor(R.color.black_shade_alpha_00)
    public var mTransparentColor: Int = 0

    @JvmField
            @BindColor(R.color.text_color_v2)
    public var mDefaultColor: Int = 0

    @JvmField
            @BindColor(R.color.color_light_gray)
    public var mLightGrayColor: Int = 0

    @JvmField
            @BindDimen(R.dimen.dimen_4dp)
    public var mDynamicElevation: Int = 0

    @JvmField
            @BindDimen(R.dimen.dimen_16dp)
    public var mFloatingVideoDefaultMargin: Int = 0

    @JvmField
            @BindDimen(R.dimen.dimen_150dp)
    public var mFloatingVideoBottomMargin: Int = 0

    @JvmField
            @BindDimen(R.dimen.dimen_220dp)
    public var mFloatingVideoTopLayoutHeight: Int = 0


    @JvmField
            @BindColor(R.color.themeDefaultSecondaryColor)
    public var mThemeDefaultSecondaryColor: Int = 0

    /**
     * This drawable comes from the same resources as the other bound drawables. It is non-null
     * only after binding has run.
     */
    @BindDrawable(R.drawable.ic_home_tab_v2_normal)
    lateinit var mHomeTabIcon: Drawable

    @BindDrawable(R.drawable.ic_learn_tab_v2)
    lateinit var mLearnTabIcon: Drawable

    @BindDrawable(R.drawable.ic_discover_tab_v2_normal)
    lateinit var mDiscoverTabIcon: Drawable

    @BindDrawable(R.drawable.ic_group_tab_v2_normal)
    lateinit var mGroupTabIcon: Drawable

    /**
     * This binds the same drawable resource as mHomeMenuChannelDrawable.
     */
    @BindDrawable(R.drawable.nav_ic_channel)
    lateinit var mChannelTabIcon: Drawable

    @BindDrawable(R.drawable.ic_create_content_fab)
    lateinit var mCreateContentFabIcon: Drawable

    @BindDrawable(R.drawable.ic_fab_group)
    lateinit var mCreateGroupFabIcon: Drawable

    @BindDrawable(R.drawable.ic_create_channel)
    lateinit var mCreateChannelFabIcon: Drawable

    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mHomeMenuGroupDrawable: Drawable

    @BindDrawable(R.drawable.ic_search_home_v2)
    lateinit var mHomeMenuSearchDrawable: Drawable

    @BindDrawable(R.drawable.nav_ic_channel)
    lateinit var mHomeMenuChannelDrawable: Drawable

    @BindDrawable(R.drawable.search_back_icon)
    lateinit var mHomeMenuBack: Drawable

    @BindDrawable(R.drawable.notification_bell)
    lateinit var mNotificationBellMenuDrawable: Drawable

    @BindDrawable(R.drawable.ic_no_wifi)
    lateinit var mDrawableNoWifi: Drawable

    @BindDrawable(R.drawable.ic_next_navigation)
    lateinit var mDrawableNext: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mGTCDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.fsp_gtc_deactivited_backround)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindString(R.string.screen_label_all)
    lateinit var mScreenLabelAll: String

    @BindString(R.string.cancel)
    lateinit var mCancelStr: String

    @BindString(R.string.fsp_gtc_alert_terms_and_condition)
    lateinit var mStringFspTermsConditions: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    /**
     * Both this and mStringOkay bind R.string.okay, so they hold the same text.
     */
    @BindString(R.string.okay)
    lateinit var mOkayStr: String

    /**
     * Both this and mCancelLabel bind R.string.cancel_label, so they hold the same text.
     */
    @BindString(R.string.cancel_label)
    lateinit var mCancelLabelStr: String

    @BindString(R.string.btn_text_retry)
    lateinit var mRetryLabelStr: String

    @field:BindString(R.string.channels_label)
    lateinit var mChannelLabel: String

    /**
     * This binds the same resource as mChannelLabel, so the two always hold identical text.
     */
    @field:BindString(R.string.channels_label)
    lateinit var mChannelsLabel: String

    @BindString(R.string.edbot_string_other)
    lateinit var mOtherString: String

    @BindString(R.string.join_string)
    lateinit var mJoinString: String

    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String

    @BindString(R.string.my_string)
    lateinit var mMyStr: String

    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String

    @BindString(R.string.re_join_livestream_alert_title)
    lateinit var mReJoinStreamAlertTitle: String

    @BindString(R.string.re_join_livestream_alert_message)
    lateinit var mReJoinStreamAlertMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.assign_this_title)
    lateinit var mAssignText: String

    @field:BindString(R.string.change_language)
    lateinit var mChangeLanguage: String

    @field:BindString(R.string.languages_label)
    lateinit var mLanguagesLabel: String

    @field:BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView: View

    @field:BindView(R.id.group_notification_message_tv)
    lateinit var mGroupNotificationMessageView: AppCompatTextView

    @field:BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @field:BindString(R.string.published_content_success_msg)
    lateinit var mPublishLabelStr: String

    @field:BindString(R.string.group_created_successfully_msg)
    lateinit var mGroupCreatedSuccessfully: String

    @field:BindString(R.string.card_shared_successfully)
    lateinit var mCardSharedSuccessfullyMessage: String

    @field:BindString(R.string.card_shared_unsuccessfully)
    lateinit var mCardSharedFailureMessage: String

    @field:BindString(R.string.card_shared_success_message)
    lateinit var mSharedCardSuccessMessage: String

    @field:BindString(R.string.assign_error_message)
    lateinit var mCardAssignFailureMessage: String

    @field:BindString(R.string.card_assigned_success_message)
    lateinit var mAssignedCardSuccessMessage: String

    @field:BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @field:BindString(R.string.snack_bar_added_pathway_label)
    lateinit var mAddedPathwayLabel: String

    @field:BindString(R.string.snack_bar_adding_pathway_error_label)
    lateinit var mAddingPathwayErrorLabel: String

    @field:BindString(R.string.snack_bar_adding_pathway_label)
    lateinit var mAddingPathwayLabel: String

    @field:BindString(R.string.invalid_link_url)
    lateinit var mInvalidLinkUrl: String

    @field:BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @field:BindString(R.string.profile_tab_my_subscription)
    lateinit var mProfileTabMySubscriptionLabel: String

    @field:BindString(R.string.profile_tab_learning_queue)
    lateinit var mProfileTabLearningQueueLabel: String

    @field:BindString(R.string.group_delete_successfully)
    lateinit var mGroupDeleteSuccessfully: String

    @field:BindString(R.string.changed_language_message)
    lateinit var mChangeLanguageLoadMessage: String

    @field:BindString(R.string.app_name)
    lateinit var mAppName: String

    @field:BindString(R.string.app_is_available_on_play_store_message)
    lateinit var mAppIsAvailableOnPlayStoreMessage: String

    @field:BindString(R.string.app_is_not_available_on_play_store_message)
    lateinit var mAppIsNotAvailableOnPlayStoreMessage: String

    /**
     * Despite the field name, this holds the text of R.string.alert.
     */
    @field:BindString(R.string.alert)
    lateinit var mSorryLabel: String

    /**
     * Despite the field name, this holds the onboarding API failure text.
     */
    @field:BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    @field:BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @field:BindString(R.string.snack_bar_create_label)
    lateinit var mCreateLabelText: String

    @field:BindString(R.string.leaderboard_filter_groupsstr)
    lateinit var mMyGroupsText: String

    @field:BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @field:BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @field:BindString(R.string.language_change_alert_V2_message)
    lateinit var mLanguageChangeString: String

    @field:BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @field:BindString(R.string.snack_bar_edit_label)
    public lateinit var mEditLabelText: String

    @field:BindString(R.string.snack_bar_sharing_label)
    public lateinit var mSharingLabelStr: String

    @field:BindString(R.string.feed_constants_comingsoon_button)
    public lateinit var mComingSoonLabel: String

    @BindString(R.string.assign_me_success_message)
    lateinit var mCardAssignMeSuccessMessage: String

    @BindString(R.string.assign_success_message)
    lateinit var mCardAssignSuccessMessage: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mPostCreatedSuccessLabel: String

    @BindString(R.string.create_forum_post_failed_message)
    lateinit var mPostCreatedFailedLabel: String

    @BindString(R.string.create_forum_post_updated_message)
    lateinit var mPostUpdatedSuccessLabel: String

    @BindString(R.string.create_forum_post_update_failed_message)
    lateinit var mPostUpdatedFailedLabel: String

    @BindString(R.string.contact_to_team_administrator_message)
    lateinit var mContactToTeamAdministratorMessage: String

    @field:BindView(R.id.frameLayout_layoutOfflineProgress_barWrapper)
    lateinit var mFrameLayoutProgressbar: FrameLayout

    @field:BindView(R.id.textView_layoutOfflineProgress_cancel)
    lateinit var mTextViewCancel: TextView

    @field:BindView(R.id.textView_layoutOfflineProgress_retry)
    lateinit var mTextViewRetry: TextView

    @field:BindView(R.id.progressBar_layoutOfflineProgress_bar)
    lateinit var mProgressBarBottomSheetLoader: ProgressBar

    @field:BindView(R.id.textView_layoutOfflineProgress_title)
    lateinit var mTextViewProgressTitle: TextView

    @field:BindView(R.id.textView_layoutOfflineProgress_subTitle)
    lateinit var mTextViewProgressSubtitle: TextView

    @field:BindView(R.id.imageView_layoutOfflineProgress_redirect)
    lateinit var mImageViewRedirect: ImageView

    @field:BindView(R.id.textView_layoutInternetAvailable_text)
    lateinit var mTextViewInternetAvailable: TextView

    @field:BindView(R.id.imageView_layoutNoInternet_noWifi)
    lateinit var mImageViewNoWifi: ImageView

    @field:BindView(R.id.imageView_layoutNoInternet_next)
    lateinit var mImageViewNextIcon: ImageView

    @field:BindView(R.id.textView_layoutNoInternet_title)
    lateinit var mTextViewNoInternetTitle: TextView

    @field:BindView(R.id.textView_layoutNoInternet_subTitle)
    lateinit var mTextViewNoInternetSubTitle: TextView

    //STRINGS

    @BindString(R.string.publishvideostream_end_livestream_label)
    lateinit var mEndLiveStream: String

    @BindString(R.string.internet_available_message)
    lateinit var mStringInternetAvailable: String

    @BindString(R.string.dialog_battery_optimisation_title)
    lateinit var mStringBatteryOptimisationDialogTitle: String

    @BindString(R.string.dialog_battery_optimisation_negative)
    lateinit var mStringBatteryOptimisationDialogNegative: String

    @BindString(R.string.dialog_battery_optimisation_positive)
    lateinit var mStringBatteryOptimisationDialogPositive: String

    @BindString(R.string.dialog_battery_optimisation_message)
    lateinit var mStringBatteryOptimisationDialogMessage: String

    @BindString(R.string.toast_battery_optimisation_deny_message)
    lateinit var mStringBatteryOptimisationDenyMessage: String

    @BindString(R.string.pending_text)
    lateinit var mStringPending: String

    @BindString(R.string.failed_count_text)
    lateinit var mStringFailedCount: String

    @BindString(R.string.offline_bottom_sheet_message)
    lateinit var mStringOfflineMessage: String

    @BindString(R.string.setting_snackbar_message)
    lateinit var mStringSnackbarSettingMessage: String

    @BindString(R.string.you_are_offline)
    lateinit var mStringOfflineTitle: String

    @BindString(R.string.okay)
    lateinit var mStringOkay: String

    @BindString(R.string.failure_switch_organization)
    lateinit var mSwitchRelatedOrganizationFailureMessage: String

    @BindString(R.string.download_complete)
    lateinit var mStringDownloadComplete: String

    @BindString(R.string.download_failed_text)
    lateinit var mStringDownloadFailed: String

    @BindString(R.string.my_downloaded_success_msg)
    lateinit var mStringDownloadCompleteSuccessfulMsg: String

    @BindString(R.string.downloading)
    lateinit var mStringDownloading: String

    @BindString(R.string.downloading_task_text)
    lateinit var mStringDownloadingTaskText: String

    @BindView(R.id.creating_post_primary_action_btn)
    public lateinit var mCreatePostPrimaryActionBtn: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    public lateinit var mCreatePostSecondaryActionBtn: AppCompatTextView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    public lateinit var mCreatePostMessageView: AppCompatTextView

    @BindView(R.id.layout_homeActivity_creating_post_view)
    public lateinit var mCardActionProgressDialogView: View

    @BindView(R.id.creating_post_lottie_animation_view)
    public lateinit var mCreatePostLottieAnimationView: LottieAnimationView

    @BindString(R.string.switched_into_label)
    lateinit var mSwitchedIntoOrganizationLabel: String

    @BindString(R.string.switching_into_label)
    lateinit var mSwitchingIntoOrganizationLabel: String
    /**
     * Every handler starts as null, so each one must be created before a post, and null-checked
     * before removeCallbacks.
     */
    var handler: Handler? = null
    var handler2: Handler? = null
    var delayHandler: Handler? = null
    var delayTimer: Handler? = null
    var handler3: Handler? = null
    /**
     * The position starts at 0.
     */
    var currentPosition = 0

    private var localBroadcastExecutor: LocalBroadCastExecutor? = null

    /**
     * This is an injected greenrobot EventBus instance. Like the presenters, it is unset until
     * injection has run.
     */
    @Inject
    public lateinit var mEventBus: EventBus

    /**
     * Both are null until a language is chosen.
     */
    private var selectedLanguageCode: String? = null
    private var selectedLanguage: LanguageListEntity? = null

    /**
     * This is null whenever no language sheet has been created.
     */
    private var languageBottomSheet: LanguageBottomSheetDialog? = null

    /**
     * This is null until an account id is known.
     */
    private var msalAccountId: String? = null

    /**
     * This is null until a client is assigned, so callers must handle its absence.
     */
    var msalClient: GalvaTroMSALClient? = null
}
