/*
 * Runs the main home screen. It hosts a bottom navigation whose tabs swap fragments into one
 * container, a toolbar with search, notification and filter items, a navigation drawer, a media
 * bottom sheet, a floating video panel, and a status strip for card actions, downloads and
 * connectivity. onCreate binds views and injects presenters, then loadUserData reads the user and
 * asks the presenter for the organization; when orgnizationRequestCallback gets a successful
 * result, applyOrganization builds the tabs, drawer, banners and per-organization settings.
 * EventBus events and presenter callbacks then drive the shared views. Deep links arrive as intent
 * extras, as a payload stored by the session manager, or through onNewIntent, and are routed
 * either to a bottom tab or to a navigator screen.
 */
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

import com.google.gson.Gson
import de.greenrobot.event.EventBus

import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.preference.PreferenceManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.annotation.RawRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.card.event.InsightDismissEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.logout.event.HandleMASLLogoutEvent
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.IOBItemList
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.domain.model.LearningHours
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.agora.AgoraDetails
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.draggablePanel.DraggableListener
import com.galvatro.draggablePanel.DraggablePanel
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.browser.manager.BrowserApiManager
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoBottomFragment
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoTopFragment
import com.galvatro.feature.home.di.components.DaggerHomeComponent
import com.galvatro.feature.homeV2.event.HomeV2UpdateEvent
import com.galvatro.feature.homeV2.interfaces.LanguageChangeListener
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.notification.event.NotificationUpdateEvent
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.feature.user.view.UserData
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.CardActionService
import com.galvatro.service.CommonSchedulerHelper
import com.galvatro.service.OfflineAccessDownloadService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.AnimationUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.media.controller.AudioPlayerService
import com.newrelic.agent.android.NewRelic
import java.util.Currency
import java.util.Locale
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * Implements the listener interfaces of every fragment it hosts, so each fragment calls back into
 * this activity through its interface. Many of the overrides near the end of the class do no work
 * of their own: they forward to openCard, onCardItemClick, openVideoStream, openCardLink or
 * onCardDeleted, or they track a card view. A change to one of those shared targets therefore
 * changes every caller that forwards to it.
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
     * Tab fragments are created in setUpBottomNavigation. The group and channel fragments are
     * created only when their tab is enabled, so they stay null otherwise, and the null-aware
     * blocks in loadFragment and updateToolbarForTab then skip them.
     */
    private var discoverFragment: DiscoverV2Fragment? = null
    private var groupListFragment: GroupListV3Fragment? = null
    private var channelListFragment: ChannelListFragment? = null

    /**
     * Holds helpers that take the activity as a parameter, so dialog and click lambdas can reach
     * instance members through it.
     */
    companion object {
        /**
         * These request codes have the same numbers as the bottom navigation item ids 1000, 2000,
         * 3000 and 4000. The code below writes those ids as literals rather than reading these
         * constants.
         */
        const val REQUEST_CODE_1000 = 1000
        const val REQUEST_CODE_2000 = 2000
        const val REQUEST_CODE_3000 = 3000
        const val REQUEST_CODE_4000 = 4000

        /**
         * Builds a bare intent with no extras. It returns the same intent as newIntent, so a
         * launch through either method reaches handleDeeplinkExtras with no deep link data.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, HomeV2Activity::class.java)
        }
        /**
         * Dismisses the dialog and ignores which button was pressed. It is used as the close
         * action of the content-in-use dialog in deleteCardCallback.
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
         * Called from the positive button of the delete confirmation dialog. A null card sends an
         * empty id, and a missing user sends uid 0. In deleteCardCallback the caller passes its
         * deletedSuccessfulMessage into cardId, and that value goes out as the fourth argument of
         * deleteCardById.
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

        /**
         * Forwards to isCardActionProgressShowing. That method reports whether the status strip
         * view has been bound, not whether the strip is visible.
         */
        @JvmStatic
        fun checkCardActionProgressShowing(activity: HomeV2Activity): Boolean {
            return activity.isCardActionProgressShowing()
        }

        /**
         * Despite its name, this only calls scheduleDismiss, so the status strip collapses five
         * seconds later. The organization switch failure path relies on this delay.
         */
        @JvmStatic
        fun refreshHeader(activity: HomeV2Activity) {
            activity.scheduleDismiss()
        }

        /**
         * Calls animateHeaderCollapse, which collapses the status strip at once rather than after
         * a delay. It is used when restoring the session fails.
         */
        @JvmStatic
        fun refreshNavigation(activity: HomeV2Activity) {
            activity.animateHeaderCollapse()
        }
        private fun dismissDialog(dialog: Dialog) {
            dialog.dismiss()
        }

        /**
         * Opens the drawer from the start edge. The clicked view is not used.
         */
        private fun openDrawerOnClick(activity: HomeV2Activity, v: View) {
            activity.mHomeV2DrawerLayout.openDrawer(Gravity.START)
        }


        /**
         * Builds the same plain intent as createIntent.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, HomeV2Activity::class.java)
        }
    }

    /**
     * Holds the last CardActionDataEvent handled while this activity was the current one.
     * clickOnSecondaryAction reads it to retry or open the card, startCardActionService reads it
     * to build the service intent, and status 2 of updateCardActionStatus reads its card to decide
     * whether View Post is shown.
     */
    private var cardActionEvent: CardActionDataEvent<Any>? = null

    @BindView(R.id.coordinatorLayout_HomeV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.toolbar_homeV2)
    lateinit var mHomeV2ToolBar: Toolbar

    @BindView(R.id.appCompatImageView_homeV2_toolBarIcon)
    lateinit var homeV2ToolbarIcon: AppCompatImageView

    @BindView(R.id.textView_homeV2_toolBarText)
    lateinit var mHomeV2ToolbarTextView: AppCompatTextView

    @BindView(R.id.appCompatImageView_homeV2_navDrawerUserIcon)
    lateinit var mHomeV2NavDrawerIcon: AppCompatImageView

    @BindView(R.id.floatingActionButton_homeV2)
    lateinit var mFloatingActionButton: FloatingActionButton

    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView: BottomNavigationView

    /**
     * Holds the media player sheet. setupMediaBottomSheet wraps it in a BottomSheetBehavior and
     * toggles its visibility as media loads, resets or closes.
     */
    @BindView(R.id.layout_homeV2_mediaBottomSheet)
    lateinit var layoutMediaBottomSheet: ConstraintLayout

    @BindView(R.id.drawerLayout_HomeV2)
    lateinit var mHomeV2DrawerLayout: DrawerLayout

    /**
     * Holds the bar that contains the bottom navigation. It slides down by its own height times
     * the sheet slide offset while the media sheet moves, and it is the default anchor for the
     * floating action button.
     */
    @BindView(R.id.constraintLayout_homeV2_activityBottomContainer)
    lateinit var mBottomBarContainer: ConstraintLayout

    /**
     * Holds the overlay behind the media sheet. It is shown while the sheet is expanded or being
     * dragged and hidden again when the sheet collapses or closes.
     */
    @BindView(R.id.view_homeV2_mediaBottomSheetOverlayContainer)
    lateinit var mMediaBottomSheetBackgroundOverlayContainer: View

    /**
     * Filled by applicationComponent.inject in injectDependencies and attached to this view there.
     * Any presenter call made before onCreate reaches injectDependencies would find this property
     * uninitialized.
     */
    @Inject
    lateinit var homeV2Presenter: HomeV2Presenter

    @Inject
    lateinit var mNotificationCountPresenter: NotificationCountPresenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mGetPathwaySmartBitePresenter: GetPathwaySmartBitePresenter

    /**
     * Created in setupMediaBottomSheet from layoutMediaBottomSheet and shared with
     * MediaBottomSheetFragment. It stays null when that fragment is not found, and
     * isMediaSheetExpanded then reports false.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Created once in onCreate. It is placed into the drawer container each time the drawer opens
     * and also when applyOrganization attaches the drawer.
     */
    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null

    /**
     * Holds a delayed task tied to the download sheet. A download progress event removes it from
     * handler, and the end of delayedHideRunnable sets it back to null.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Set to true once setUpBottomNavigation has built the tabs.
     */
    private var internetCheckEnabled: Boolean = false

    /**
     * Set to false in onStart and to true in onStop, so it is true while the activity is not
     * started.
     */
    private var isFirstLoad: Boolean = false
    /**
     * Gates the end of animateHeaderCollapse. Only when this flag is true does the strip get its
     * height back and visibility get recomputed. It is set by the language change and by status 0
     * card actions, and it is cleared by the primary button.
     */
    private var cardHandled = false

    /**
     * Found in the notification menu item's action view in onCreateOptionsMenu. Until the menu is
     * inflated it is null, and every use goes through a null-aware call, so a badge update before
     * that point has no effect.
     */
    private var mNotificationBadge: AppCompatTextView? = null
    private var mNotificationBell: AppCompatImageView? = null
    /**
     * Public flags and deep link values readable by other classes. deepLinkIdentifier is filled by
     * handleDeeplinkExtras and later used by setUpBottomNavigation.
     */
    var isLoadingFlag = false
    var deepLinkUrl: String? = null
    var deepLinkIdentifier: String? = null

    /**
     * Set by showContinuousLearningCredits and returned by getContinuousLearningCredits, so hosted
     * fragments can read the last loaded credits.
     */
    var learningCredits: ContinuousLearningCredits? = null
    /**
     * Set by showSmartBiteScore and returned by getSmartBiteScore. The same score is also posted
     * on the default EventBus.
     */
    @JvmField var smartBiteScore: SmartBiteScore? = null
    /**
     * currentTab starts at initialTab (0), but loadUserData replaces it with a parsed color. From
     * then on, configureMenuActionBarAndFabIcon and the FAB visibility setters use it as the
     * button's background tint.
     */
    private val initialTab = 0
    private var currentTab = initialTab
    var bottomNavMenu: Menu? = null
    /**
     * Holds the organization primary color parsed from a color string. It tints the GTC terms
     * link, the GTC accept button and the restricted content dialog.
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

    /**
     * Dimension fields are bound in pixels. mDynamicElevation is applied as elevation to the
     * floating video panel and the media overlay in applyOrganization.
     */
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
     * Tab icons for the bottom navigation. setUpBottomNavigation picks between them by host type,
     * so the home slot can show mLearnTabIcon and the discover slot can show mHomeTabIcon.
     */
    @BindDrawable(R.drawable.ic_home_tab_v2_normal)
    lateinit var mHomeTabIcon: Drawable

    @BindDrawable(R.drawable.ic_learn_tab_v2)
    lateinit var mLearnTabIcon: Drawable

    @BindDrawable(R.drawable.ic_discover_tab_v2_normal)
    lateinit var mDiscoverTabIcon: Drawable

    @BindDrawable(R.drawable.ic_group_tab_v2_normal)
    lateinit var mGroupTabIcon: Drawable

    @BindDrawable(R.drawable.nav_ic_channel)
    lateinit var mChannelTabIcon: Drawable

    /**
     * Each FAB icon belongs to one tab: create content for home and discover, create group for
     * groups, and create channel for channels. configureMenuActionBarAndFabIcon and the visibility
     * setters swap them in.
     */
    @BindDrawable(R.drawable.ic_create_content_fab)
    lateinit var mCreateContentFabIcon: Drawable

    @BindDrawable(R.drawable.ic_fab_group)
    lateinit var mCreateGroupFabIcon: Drawable

    @BindDrawable(R.drawable.ic_create_channel)
    lateinit var mCreateChannelFabIcon: Drawable

    /**
     * Tinted with the organization color onto filterMenuItem by updateActionBarIcons.
     */
    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mHomeMenuGroupDrawable: Drawable

    ///////////////////////////////////////////////////////////////////////////
    // View initialization
    ///////////////////////////////////////////////////////////////////////////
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

    /**
     * The enabled and disabled backgrounds of the GTC accept button. setGtcAcceptEnabled switches
     * between them, and tints the enabled one with accentColor.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mGTCDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.fsp_gtc_deactivited_backround)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    /**
     * Compared against deep link parameters in handleDeepLink, so a "channels" link must carry
     * this localized text to open the all-channels list.
     */
    @BindString(R.string.screen_label_all)
    lateinit var mScreenLabelAll: String

    @BindString(R.string.cancel)
    lateinit var mCancelStr: String

    @BindString(R.string.fsp_gtc_alert_terms_and_condition)
    lateinit var stringFspTermsConditions: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.okay)
    lateinit var mOkayStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabelStr: String

    @BindString(R.string.btn_text_retry)
    lateinit var mRetryLabelStr: String

    /**
     * Used as the list title when deep links open the channel list.
     */
    @field:BindString(R.string.channels_label)
    lateinit var channelLabel: String

    /**
     * This binds the same resource as channelLabel, so the two always hold identical text.
     */
    @field:BindString(R.string.channels_label)
    lateinit var channelsLabel: String

    /**
     * Suffix in showCardActionToast's label when more than one recipient was selected; the label
     * reads as the count, a space, then this text.
     */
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

    /**
     * Title and message of both stream rejoin dialogs shown by showStreamSelectionDialog and
     * showAlternateStreamDialog.
     */
    @BindString(R.string.re_join_livestream_alert_title)
    lateinit var mReJoinStreamAlertTitle: String

    @BindString(R.string.re_join_livestream_alert_message)
    lateinit var mReJoinStreamAlertMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    /**
     * card status strings
     */
    @BindString(R.string.assign_this_title)
    lateinit var mAssignText: String

    @field:BindString(R.string.change_language)
    lateinit var mChangeLanguage: String

    @field:BindString(R.string.languages_label)
    lateinit var mLanguagesLabel: String

    @field:BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView: View

    @field:BindView(R.id.group_notification_message_tv)
    lateinit var groupNotificationMessageView: AppCompatTextView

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

    /**
     * A format string that takes the selected language name. It appears as a message after a
     * selection and also as the status strip text for the language change action.
     */
    @field:BindString(R.string.changed_language_message)
    lateinit var mChangeLanguageLoadMessage: String

    @field:BindString(R.string.app_name)
    lateinit var mAppName: String

    @field:BindString(R.string.app_is_available_on_play_store_message)
    lateinit var mAppIsAvailableOnPlayStoreMessage: String

    @field:BindString(R.string.app_is_not_available_on_play_store_message)
    lateinit var mAppIsNotAvailableOnPlayStoreMessage: String

    @field:BindString(R.string.alert)
    lateinit var mAlertLabel: String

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

    /**
     * Formatted in showLanguageChangeDialog with two values: the profile language name first, then
     * the app language name.
     */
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

    /**
     * Offline download sheet views. The OfflineAccessUpdateEvent handler switches between progress
     * mode (bar and redirect icon) and failure mode (retry and cancel) through these.
     */
    @field:BindView(R.id.frameLayout_layoutOfflineProgress_barWrapper)
    lateinit var mFrameLayoutProgressbar: FrameLayout

    @field:BindView(R.id.textView_layoutOfflineProgress_cancel)
    lateinit var mTextViewCancel: TextView

    @field:BindView(R.id.textView_layoutOfflineProgress_retry)
    lateinit var mTextViewRetry: TextView

    @field:BindView(R.id.progressBar_layoutOfflineProgress_bar)
    lateinit var progressBarBottomSheetLoader: ProgressBar

    @field:BindView(R.id.textView_layoutOfflineProgress_title)
    lateinit var textViewProgressTitle: TextView

    @field:BindView(R.id.textView_layoutOfflineProgress_subTitle)
    lateinit var textViewProgressSubtitle: TextView

    /**
     * offline-access views
     */
    @field:BindView(R.id.imageView_layoutOfflineProgress_redirect)
    lateinit var mImageViewRedirect: ImageView

    /**
     * Text of the banner shown for a few seconds after the connection returns.
     */
    @field:BindView(R.id.textView_layoutInternetAvailable_text)
    lateinit var mTextViewInternetAvailable: TextView

    /**
     * Views of the no-internet sheet, filled by bindOfflineViews with a white-tinted icon and
     * texts that depend on whether downloads are disabled.
     */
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

    /**
     * Status strip views shared by card actions, the language change and organization switching.
     * Each flow rewrites the message, the buttons and the animation before showing the strip.
     */
    @BindView(R.id.creating_post_primary_action_btn)
    public lateinit var mCreatePostPrimaryActionBtn: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    public lateinit var mCreatePostSecondaryActionBtn: AppCompatTextView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    public lateinit var createPostMessageView: AppCompatTextView

    @BindView(R.id.layout_homeActivity_creating_post_view)
    public lateinit var cardActionProgressDialogView: View

    @BindView(R.id.creating_post_lottie_animation_view)
    public lateinit var mCreatePostLottieAnimationView: LottieAnimationView

    @BindString(R.string.switched_into_label)
    lateinit var mSwitchedIntoOrganizationLabel: String

    @BindString(R.string.switching_into_label)
    lateinit var mSwitchingIntoOrganizationLabel: String
    /**
     * Each handler field holds the last Handler created for one delayed task: handler for
     * delayedAction, handler2 for firstRunnable, delayHandler for dismissRunnable, delayTimer for
     * the group notification hide, and handler3 for delayedHideRunnable. onDestroy removes
     * callbacks only from the handler held at that moment.
     */
    var handler: Handler? = null
    var handler2: Handler? = null
    var delayHandler: Handler? = null
    var delayTimer: Handler? = null
    var handler3: Handler? = null
    var currentPosition = 0

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives for the whole activity
     * lifetime.
     */
    private var localBroadcastExecutor: LocalBroadCastExecutor? = null

    /**
     * Registration goes through this injected bus, in onStart and onDestroy, while the events this
     * class posts go through EventBus.getDefault().
     */
    @Inject
    public lateinit var mEventBus: EventBus

    private var selectedLanguageCode: String? = null
    private var selectedLanguage: LanguageListEntity? = null

    /**
     * The language sheet currently shown. The selection listener dismisses it after every pick,
     * including a null one.
     */
    private var languageBottomSheet: LanguageBottomSheetDialog? = null

    private var msalAccountId: String? = null

    /**
     * Created in onCreate from mContext and started last there. An HandleMASLLogoutEvent with
     * loggedOut set stops it.
     */
    var msalClient: GalvaTroMSALClient? = null
        private set

    /**
     * Hosts the floating video fragments. initDraggablePanel removes them when the panel is closed
     * to either side.
     */
    @BindView(R.id.draggablePanel_HomeV2)
    lateinit var videoDraggablePanel: DraggablePanel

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
    lateinit var viewNoInternetSheet: View

    /**
     * view to show internet availability i.e visible or gone
     */
    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable: View

    @BindView(R.id.layout_homeActivity_content_download_progress_sheet)
    lateinit var viewContentDownloadProgressSheet: View

    /**
     * Created in setUpBottomNavigation. handleDeepLink tells it which inner tab to open for feed,
     * assignment, team and search links.
     */
    private var feedTabFragment: HomeFeedTabV2Fragment? = null

    /**
     * Read once the tabs exist. When it equals "discover" or "home", ignoring case, that tab is
     * chosen instead of the first item. If deepLinkIdentifier is also set, the deep link is
     * handled with this value as the route.
     */
    private var pendingTabName: String? = null

    /**
     * Despite its name, this holds a language name. showLanguageChangeDialog stores the profile
     * language code here and then replaces it with the matching list entry's name. The language
     * sheet receives it as the preselected entry.
     */
    private var pendingDeeplinkId: String? = null

    /**
     * Answers the language mismatch dialog: changing opens the language sheet, and reverting
     * writes the current app language back to the profile with the continue flag set.
     */
    private val languageChangeListener: LanguageChangeListener = object : LanguageChangeListener {

        override fun onLanguageChanged() = showLanguageSelectionDialog(pendingDeeplinkId)

        override fun onLanguageReverted() {
            // Uses the language the app already runs in, so the profile is brought back in line
            // with the app rather than the other way round.
            val currentLocale = TranslationUtil.getCurrentLanguage(mContext)
            updateProfileLanguage(currentLocale, true)
        }
    }

    @BindString(R.string.press_back_again)
    lateinit var pressBackAgain: String

    /**
     * Applies a picked language. The app locale is saved and applied locally first, then the
     * profile update is sent with isContinueBtnCall false; onUserLoaded, when it receives that
     * flag, collapses the strip and reopens home. Meanwhile the strip shows the language change
     * text with a looping animation.
     */
    private val languageDialogListener: LanguageBottomSheetDialog.LanguageBottomSheetDialogListener =
        object : LanguageBottomSheetDialog.LanguageBottomSheetDialogListener {

            override fun onLanguageSelected(position: Int, languageModel: LanguageListItemsEntity?) {
                if (languageModel != null) {
                    try {
                        // Both the name and the server code must be present: the code is saved and
                        // sent, and the name fills the message.
                        if (languageModel.name.isNotNull &&
                            languageModel.serverLanguageCode.isNotNull
                        ) {
                            TranslationUtil.saveLanguage(mContext, languageModel.serverLanguageCode)
                            TranslationUtil.applyLanguageConfiguration(mContext)
                            updateProfileLanguage(languageModel.serverLanguageCode, false)
                            showMessage(
                                String.format(
                                    mChangeLanguageLoadMessage,
                                    languageModel.name
                                )
                            )

                            // The strip must be visible before status 4 writes its text.
                            // cardHandled is set before updateViewVisibility, so a later collapse
                            // restores the strip's height.
                            cardActionProgressDialogView.visibility = View.VISIBLE
                            updateCardActionStatus(4, null)
                            cardHandled = true
                            updateViewVisibility()
                        }
                    } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception Caught in setLocale()")
                        }
                    }
                }

                // Runs after the try block, so the sheet also closes when the model is null or
                // applying the language throws.
                languageBottomSheet?.dismiss()
            }
        }

    /**
     * Only the opened event does work: each opening places navigationDrawerFragment into the
     * drawer container again.
     */
    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        override fun onDrawerOpened(drawerView: View) {
            replaceFragment(
                R.id.fragment_home_v2_navigation_drawer,
                navigationDrawerFragment
            )
        }

        override fun onDrawerClosed(drawerView: View) {
        }
    }

    /**
     * Returns onMenuItemClick's result, which is always true, so the tapped item is shown as
     * selected.
     */
    private val navigationItemListener =
        BottomNavigationView.OnNavigationItemSelectedListener {
            onMenuItemClick(it)
        }

    // Activity Components
    private var card: Card? = null

    /**
     * The signed-in user, set when the session read in loadUserData succeeds and merged with
     * fresher fields in showUserProfile. Most uid and organization id lookups fall back to 0 while
     * it is null.
     */
    private var user: User? = null
    /**
     * Set by applyOrganization. Until then the tab, label and permission helpers receive null or
     * fall back to id 0.
     */
    private var organization: Organization? = null

    private var unbinder: Unbinder? = null

    /**
     * menuItem is the search item, addMenuItem the notification item (its action view holds the
     * badge and bell), and filterMenuItem the group filter. updateToolbarForTab toggles all three
     * per tab.
     */
    private var menuItem: MenuItem? = null

    private var addMenuItem: MenuItem? = null

    private var filterMenuItem: MenuItem? = null

    /**
     * Posted 30 seconds after the user loads, by scheduleAutoHide. It refetches the current user
     * only when a user is set and user sync is enabled.
     */
    private var firstRunnable: Runnable = Runnable {
        val currentUser = user
        if (currentUser != null && EdDataConstant.isUserSyncEnabled) {
            homeV2Presenter.fetchCurrentUser()
        }
    }
    // Posted on delayHandler to collapse the card action header after a delay
    private var dismissRunnable: Runnable = Runnable { animateHeaderCollapse() }

    // UI references
    private var actionBar: ActionBar? = null

    /**
     * The component that getComponent returns is mHomeComponent, built in injectDependencies.
     */
    private lateinit var homeComponent: HomeComponent

    lateinit var mContext: Context

    /**
     * Registered in onStart for connectivity changes and unregistered in onStop.
     * checkInternetConnection itself does nothing unless mIsReceiverRegistered is set.
     */
    private val mNetworkBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            checkInternetConnection()
        }
    }
    /**
     * Hides the internet available banner. onDestroy removes it from handler.
     */
    private var delayedAction = Runnable {
        hideInternetBanner()
    }

    // Collapses the download progress sheet, then restores its height once the animation ends
    private var delayedHideRunnable: Runnable = Runnable {
        // The height is read before the animation so onAnimationEnd can restore it. Without
        // restoring it, the sheet would stay at height 0 the next time a download makes it
        // visible. The end also clears handler3 and pendingRunnable, so nothing stale is left to
        // remove later.
        val sheetHeight: Int = viewContentDownloadProgressSheet.height
        AnimationUtil.animateHeight(
            viewContentDownloadProgressSheet,
            sheetHeight,
            0,
            500,
            true,
            object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    viewContentDownloadProgressSheet.layoutParams.height = sheetHeight
                    updateViewVisibility()
                    handler3 = null
                    pendingRunnable = null
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
    }

    /**
     * Used as the no-internet sheet's click action when content download is disabled; it opens
     * system settings instead of the offline screen.
     */
    private fun onInternetSheetClick(
        @Suppress("UNUSED_PARAMETER") stock_view: View
    ) {
        SystemUtil.openSystemSettings(mContext)
    }

    /**
     * Building the helper is the whole action: the instance is not stored. It happens only when
     * shouldScheduleJobs allows it.
     */
    private fun startCommonScheduler() {
        if (PresentationUtility.shouldScheduleJobs(mContext)) {
            CommonSchedulerHelper(mContext)
        }
    }

    // Bottom navigation item ids: 1000 home, 2000 discover, 3000 groups, 4000 channels
    private fun trackBottomNavigationTab(tabValue: Int) {
        // Any other value tracks nothing.
        when (tabValue) {
            1000 -> CleverTapUtil.trackTabViewed("Home")
            2000 -> CleverTapUtil.trackTabViewed("Discover")
            3000 -> CleverTapUtil.trackTabViewed("Groups")
            4000 -> CleverTapUtil.trackTabViewed("Channels")
        }
    }

    /**
     * Builds the bottom tabs from the organization's mobile top menu. Each visible tab is added
     * with its configured index as its order (0 when missing), so getItem(0) is the lowest index,
     * not the first one added. Example: home index 1 and discover index 0 put discover first, and
     * loadFragment then gives discover the toolbar icon and home the title.
     */
    private fun setUpBottomNavigation() {
        mHomeV2BottomNavigationView.setOnNavigationItemSelectedListener(navigationItemListener)
        feedTabFragment = HomeFeedTabV2Fragment.newInstance()
        discoverFragment = DiscoverV2Fragment.newInstance()
        val menu: Menu = mHomeV2BottomNavigationView.menu
        // Host flags choose the icons. Home gets mHomeTabIcon only when none of the three flags is
        // set, otherwise mLearnTabIcon. Discover gets mDiscoverTabIcon unless the host is shared
        // or custom, in which case it gets mHomeTabIcon.
        val isHomeIconHost = PresentationUtility.isHomeIconHost(organization?.hostName)
        val isSharedIconHost = PresentationUtility.isSharedIconHost(organization?.hostName)
        val isCustomIconHost = PresentationUtility.isCustomIconHost(organization?.hostName)

        val homeOrganization = organization
        // The comparison with true treats a missing menu block or visible flag as hidden.
        if (homeOrganization?.mobile?.topMenu?.home?.visible == true) {
            val item: MenuItem = menu.add(
                0,
                1000,
                homeOrganization?.mobile?.topMenu?.home?.index ?: 0,
                ""
            )
            item.setIcon(
                if (!isHomeIconHost && !isSharedIconHost && !isCustomIconHost) mHomeTabIcon else mLearnTabIcon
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
            item.setIcon(if (!isSharedIconHost && !isCustomIconHost) mDiscoverTabIcon else mHomeTabIcon)
        }

        // The groups tab is added only when hasGroupTab finds the "group" stat item, and only then
        // is its fragment created.
        if (isGroupTabEnabled()) {
            val groupsOrganization = organization
            menu.add(0, 3000, groupsOrganization?.mobile?.topMenu?.channels?.index ?: 0, "")
                ?.setIcon(mGroupTabIcon)
            groupListFragment = GroupListV3Fragment.newInstance()
        }

        // The channels tab follows isTopMenuChannelsVisible, through isChannelTabEnabled.
        if (isChannelTabEnabled()) {
            val channelsOrganization = organization
            menu.add(0, 4000, channelsOrganization?.mobile?.topMenu?.channels?.index ?: 0, "")
                ?.setIcon(mChannelTabIcon)
            channelListFragment = ChannelListFragment.newInstance(0)
        }

        // Checked items take the organization color and unchecked items gray, as built by
        // buildTabColorStateList.
        val tintList: ColorStateList = buildTabColorStateList()
        mHomeV2BottomNavigationView.itemIconTintList = tintList
        internetCheckEnabled = true
        bottomNavMenu = menu

        // Passing false means selectBottomNavItem only acts for discover. A pending "home" goes
        // through its branch but leaves the selection unchanged there, because that branch also
        // needs isResume. Any other value selects the first menu item.
        if ("discover".equals(pendingTabName, true)) {
            selectBottomNavItem(pendingTabName, false)
        } else if ("home".equals(pendingTabName, true)) {
            selectBottomNavItem(pendingTabName, false)
        } else if (menu.size() > 0) {
            // Setting selectedItemId runs the item listener, which calls loadFragment and shows
            // the first tab's fragment.
            mHomeV2BottomNavigationView.selectedItemId = menu.getItem(0).itemId
        }

        // The deep link runs after the menu exists, because the routes it may take look tabs up by
        // id.
        val tabName = pendingTabName
        if (tabName != null) {
            val identifier = deepLinkIdentifier
            if (identifier != null) {
                handleDeepLink(tabName, identifier, false)
            }
        }
    }

    /**
     * Builds the insight payload from the card through buildPostInsight and sends it under the
     * card id; a null card sends a null id.
     */
    private fun updateSmartbite(card: Card?) {
        val parameters = EditSmartbiteParameters()
        parameters.card = PresentationUtility.buildPostInsight(mContext, card)
        homeV2Presenter.editSmartBite(card?.id, parameters)
    }

    /**
     * The order matters: the action bar first, then the media sheet, then the drawer header and
     * its listener. refreshTabs and applyOrganization both call this.
     */
    private fun initializeScreen() {
        setupActionBar()
        setupMediaBottomSheet()
        setupNavigationHeader()
    }

    private fun injectDependencies() {
        unbinder = ButterKnife.bind(this)

        mHomeComponent = DaggerHomeComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
        this.applicationComponent.inject(this)

        homeV2Presenter.attachView(this)
        mNotificationCountPresenter.setView(this)
        mAssignmentPresenter.attachView(this)
    }

    /**
     * Sends only the names, the handle and the new language, wrapped in ProfileAttributes. With no
     * user loaded nothing is sent. The isContinueBtnCall flag travels to the presenter and decides
     * what onUserLoaded does later.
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
            homeV2Presenter.updateProfile(
                currentUser.id,
                currentUser.organizationId,
                parameters,
                isContinueBtnCall
            )
        }
    }

    /**
     * Shows one tab fragment and hides the previous one. It hides the current primary fragment,
     * adds the target under its tag the first time or shows the tagged instance afterwards, and
     * marks that fragment primary. commitNowAllowingStateLoss runs at once, so the next switch
     * finds the new primary. Example: the first switch from feed to discover hides the feed
     * fragment and adds discover under "DiscoverV2Fragment".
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
        // The check is on the passed instance. Once it is added, the fragment found under the tag
        // becomes primary, and for these fields that is the same instance.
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
        transaction.commitNowAllowingStateLoss()
    }

    private fun attachNavigationDrawer() {
        replaceFragment(R.id.fragment_home_v2_navigation_drawer, navigationDrawerFragment)
    }

    /**
     * Reads the selected user's details and then enters the organization session with skip set,
     * which leads to navigateToReceptionAfterOrgSwitch. A failure rolls the switch back through
     * resetRelatedOrganizationSwitchOnFailure.
     */
    internal fun updateSelectedUser(selectedUser: User) {
        mSessionManagerService.fetchUserDetails(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
                applyOrganizationSession(selectedUser, true)
            }

            override fun onError(error: Throwable?) {
                resetRelatedOrganizationSwitchOnFailure()
            }
        }, selectedUser)
    }

    /**
     * Creates the drawer fragment once. Each drawer opening then places this same instance.
     */
    private fun initNavigationDrawer() {
        navigationDrawerFragment = NavigationDrawerHomeV2Fragment.newInstance()
    }

    /**
     * Takes two steps: the current user is marked not current (current = 0) and passed to
     * fetchUserDetails, and only on success is the selected user handled through
     * updateSelectedUser. A failure at either step runs the same rollback.
     */
    private fun updateLoggedInUserAndSwitchOrganization(user: User, currentUser: User) {
        currentUser.current = 0
        mSessionManagerService?.fetchUserDetails(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
                updateSelectedUser(user)
            }

            override fun onError(error: Throwable?) {
                resetRelatedOrganizationSwitchOnFailure()
            }
        }, currentUser)
    }

    private fun checkBatteryOptimisation() {
        // The flag is written false before anything else, so applyOrganization, which calls this
        // only while the flag reads true (its default), runs the check once per install of the
        // preference.
        PreferenceUtil.getInstance(mContext).putBoolean(
            "is_first_battery_optimization_check",
            false
        )
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

        try {
            // The dialog appears only on API 26 or later, when isChinaTimeZone reports true for
            // the user's organization, and when the app is not already exempt from battery
            // optimizations. The positive button opens the exemption settings list, and the
            // negative one just closes the dialog.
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

    private var mCardActionDataEvent: CardActionDataEvent<Any>? = null
    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var mLiveStreamId: String? = null
    private var mScreenType: String? = null
    private var mCardId: String? = null

    private var mCard: Card? = null
    /**
     * updateTimeZone and postUpdateInterestsEvent read mUser, not user.
     */
    private var mUser: User? = null
    private var mIsBatteryOptimizationDialogVisible: Boolean = false
    /**
     * A new handler is created each time the connection comes back. It removes the internet
     * available banner after five seconds.
     */
    private var mIntenetHandler: Handler? = null

    /**
     * True only between onStart and onStop, matching the connectivity receiver's registration.
     */
    private var mIsReceiverRegistered: Boolean = false
    /**
     * isFeedTabActive returns this flag, and it decides whether updateViewVisibility gives the
     * status strip priority.
     */
    private var mIsGroupFragmentAdded: Boolean = false

    // Hides the "internet available" banner again after it was shown
    private var mInternetRunnable: Runnable = Runnable {
        CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.GONE)
    }

    private fun isDownloadServiceRunning(): Boolean {
        return SystemUtil.isServiceRunning(mContext, OfflineAccessDownloadService::class.java)
    }

    private fun isAudioServiceRunning(): Boolean {
        return SystemUtil.isServiceRunning(mContext, AudioPlayerService::class.java)
    }

    private fun isNetworkUnavailable(): Boolean {
        return !SystemUtil.hasInternetConnection(mContext)
    }

    private fun isFeedTabActive(): Boolean {
        return mIsGroupFragmentAdded
    }

    /**
     * Reports whether ButterKnife has bound the status strip view, not whether the strip is
     * showing. animateHeaderCollapse uses it to avoid touching an unbound lateinit view.
     */
    private fun isCardActionProgressShowing(): Boolean {
        return this::cardActionProgressDialogView.isInitialized
    }



    /**
     * To update the visibility of the view
     */
    private fun updateViewVisibility() {
        if (isNetworkUnavailable()) {
            layoutMediaBottomSheet.visibility = View.GONE
            cardActionProgressDialogView.visibility = View.GONE
            viewContentDownloadProgressSheet.visibility = View.GONE
            viewNoInternetSheet.visibility = View.VISIBLE
            return
        }

        if (isFeedTabActive()) {
            cardActionProgressDialogView.visibility = View.VISIBLE
            layoutMediaBottomSheet.visibility = View.GONE
            viewContentDownloadProgressSheet.visibility = View.GONE
            viewNoInternetSheet.visibility = View.GONE
        } else {
            when {
                isAudioServiceRunning() -> {
                    layoutMediaBottomSheet.visibility = View.VISIBLE
                    cardActionProgressDialogView.visibility = View.GONE
                    viewContentDownloadProgressSheet.visibility = View.GONE
                    viewNoInternetSheet.visibility = View.GONE
                }

                isDownloadServiceRunning() -> {
                    layoutMediaBottomSheet.visibility = View.GONE
                    cardActionProgressDialogView.visibility = View.GONE
                    viewContentDownloadProgressSheet.visibility = View.VISIBLE
                    viewNoInternetSheet.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Tells listeners on the default bus that interests changed, carrying mUser.
     */
    private fun postUpdateInterestsEvent() {
        val userUpdateInterestsEvent = UserUpdateInterestsEvent()
        userUpdateInterestsEvent.user = mUser
        EventBus.getDefault().post(userUpdateInterestsEvent)
    }

    /**
     * Sends the fixed Shanghai zone when isChinaTimeZone says so, otherwise the device's zone id
     * from getTimeZoneId.
     */
    private fun updateTimeZone() {
        homeV2Presenter.updateTimeZone(
            if (PushyPushNotificationImpl.isChinaTimeZone(
                    mContext,
                    mUser?.organizationId ?: 0
                )
            ) {
                PushyPushNotificationImpl.timezoneShanghai
            } else {
                PushyPushNotificationImpl.getTimeZoneId()
            }
        )
    }

    /**
     * Open the battery optimization settings
     */
    private fun openBatteryOptimizationSettings(di: DialogInterface, i: Int) {
        val pwmIntent = Intent()
        pwmIntent.action = android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
        startActivity(pwmIntent)
    }

    /**
     * Shows the message explaining the battery optimization was denied; the dialog arguments are
     * not used.
     */
    private fun onDefaultTabDialogConfirm(di: DialogInterface, i: Int) {
        showMessage(mStringBatteryOptimisationDenyMessage)
    }

    /**
     * A null card is not opened; the not-found message is shown instead. Open requests from
     * listeners funnel through here before openCard.
     */
    private fun handleCardOpen(card: Card?, screenType: String?) {
        if (card != null) {
            openCard(card, screenType)
        } else {
            if (EdDataConstant.enableFlag) {
                Timber.d("Card is null")
            }
            showMessage(mExceptionMessageNotFound)
        }
    }

    /**
     * && binds tighter than ||, so this reads as: group tab and (custom tab available without top
     * menu config, or custom tab not available). In sum it is true when there is a group tab and
     * not both custom checks. Example: group true, available true, config true gives false.
     */
    private fun shouldShowGroupOnlyTab(): Boolean {
        return hasGroupTab() && isCustomTabAvailable() && !hasCustomTabConfig() || hasGroupTab() && !isCustomTabAvailable()
    }

    /**
     * Reports whether the organization shows "my channels".
     */
    private fun isCustomTabAvailable(): Boolean {
        return CustomTabConfigUtil.isMyChannelsVisible(organization)
    }

    /**
     * Reduces to: custom tab available and (top menu config present, or no group tab). Example:
     * group false, available true, config false gives true.
     */
    private fun isGroupAndCustomTabShown(): Boolean {
        return hasGroupTab() && isCustomTabAvailable() && hasCustomTabConfig() || !hasGroupTab() && isCustomTabAvailable()
    }

    /**
     * Reports whether the top menu shows channels; this is also what isChannelTabEnabled returns.
     */
    private fun hasCustomTabConfig(): Boolean {
        return CustomTabConfigUtil.isTopMenuChannelsVisible(organization)
    }

    /**
     * Without an organization there is no group tab.
     */
    private fun hasGroupTab(): Boolean {
        return organization?.let {
            CustomTabConfigUtil.isMeTabStatItemVisible(
                it,
                "group"
            )
        } ?: false
    }

    /**
     * Runs on each connectivity broadcast while the receiver is registered. Online, if the
     * no-internet sheet was showing, it swaps to the internet available banner and hides that
     * banner five seconds later. Offline, it shows the sheet and hides the banner. The lateinit
     * checks guard broadcasts that arrive before binding; Errors are caught as well as exceptions.
     */
    private fun checkInternetConnection() {
        try {
            if (mIsReceiverRegistered) {
                if (SystemUtil.hasInternetConnection(mContext)) {
                    if (this::viewNoInternetSheet.isInitialized && this::mViewInternetAvailable.isInitialized) {
                        //If no-Internet is showing, then only below block need to execute
                        if (CommonAdapterMethods.getViewVisibility(viewNoInternetSheet) == View.VISIBLE) {
                            CommonAdapterMethods.setViewVisibility(viewNoInternetSheet, View.GONE)
                            CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.VISIBLE)
                            mIntenetHandler = Handler()
                            mIntenetHandler?.postDelayed(mInternetRunnable, 5000)
                        }
                    }
                } else {
                    if (this::viewNoInternetSheet.isInitialized && this::mViewInternetAvailable.isInitialized) {
                        CommonAdapterMethods.setViewVisibility(viewNoInternetSheet, View.VISIBLE)
                        CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.GONE)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in checkInternetConnection : " + e.message)
            }
        } catch (e: Error) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error caught in checkInternetConnection : " + e.message)
            }
        }

    }

    private fun showStreamSelectionDialog() {
        // Runs only when both the live stream application id and the base URL are saved for the
        // organization; applyOrganization saves or clears them depending on the organization's
        // stream provider.
        if (PresentationUtility.hasText(PresentationUtility.getAgoraApplicationId(mContext, organization?.id?:0)) && PresentationUtility.hasText(
                PresentationUtility.getAgoraBaseUrl(mContext, organization?.id?:0))) {
            val activeStreamList = PresentationUtility.getLiveStreamIdList(mContext)
            if (activeStreamList != null && activeStreamList.isNotEmpty()) {
                // The list's last id is offered. Join fetches that stream's card as if from a push
                // notification, and the end label fetches the video card instead. The dialog
                // cannot be cancelled, passing false. With no broadcaster entries, the viewer list
                // is checked next.
                val liveStreamId = activeStreamList[activeStreamList.size - 1] as String
                val title = mReJoinStreamAlertTitle
                val message = mReJoinStreamAlertMessage
                val joinLabel = mJoinString
                val cancelLabel = mEndLiveStream
                val okClick = DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    homeV2Presenter.fetchCardFromPushNotification(liveStreamId)
                }
                val cancelClick = DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    homeV2Presenter.fetchVideoCard(liveStreamId);
                }
                DialogBuilderUtil.showAlertDialog(
                    mContext, title, message,
                    joinLabel,
                    cancelLabel,
                    okClick,
                    cancelClick,
                    false, organization?.id?:0
                )
            } else {
                showAlternateStreamDialog()
            }
        }

    }

    /**
     * Offers the viewer's last stream. Both buttons remove that id from the viewer list, so the
     * offer is made once per id; join also fetches the card. This dialog, unlike the broadcaster
     * one, can be cancelled.
     */
    private fun showAlternateStreamDialog() {
        if (PresentationUtility.hasText(PresentationUtility.getAgoraApplicationId(mContext, organization?.id?:0)) && PresentationUtility.hasText(
                PresentationUtility.getAgoraBaseUrl(mContext, organization?.id?:0))) {
            val activeStreamList = PresentationUtility.getLiveStreamIdListForViewer(mContext)
            if (activeStreamList != null && activeStreamList.isNotEmpty()) {
                val liveStreamId = activeStreamList[activeStreamList.size - 1] as String
                val title = mReJoinStreamAlertTitle
                val streamTypeMessage = mReJoinStreamAlertMessage
                val yesString = mJoinString
                val cancelString = mCancelLabel
                val okClick = DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    homeV2Presenter.fetchCardFromPushNotification(liveStreamId)
                    PresentationUtility.removeLiveStreamIdForViewer(mContext, liveStreamId)

                }
                val cancelClick = DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    PresentationUtility.removeLiveStreamIdForViewer(mContext, liveStreamId)
                }
                DialogBuilderUtil.showAlertDialog(
                    mContext, title, streamTypeMessage,
                    yesString,
                    cancelString,
                    okClick,
                    cancelClick,
                    true, organization?.id?:0
                )
            }
        }

    }

    /**
     * Names the tab being configured, so configureMenuActionBarAndFabIcon picks the FAB permission
     * check and onBottomTabClick picks the create action.
     */
    enum class BottomTabName {
        HOME,
        DISCOVER,
        GROUP,
        CHANNEL
    }



    /**
     * Switches to the tab's fragment and sets up the toolbar and FAB. The item id text is stored
     * as the navigation view's tag, which updateToolbarForTab, setCreateGroupFabVisibility and
     * setFilterVisibility parse back into an id. Errors of any kind are logged, not thrown.
     */
    private fun loadFragment(item: MenuItem) {
        try {
            // The id of the menu's first item, so each
            // comparison below is true only when the first item is selected; a null menu or empty
            // menu gives null and the title is shown.
            val firstMenuItemId: Int? = bottomNavMenu?.getItem(0)?.itemId

            val selectedMenuItemTag: String = item.itemId.toString()
            mHomeV2BottomNavigationView.tag = selectedMenuItemTag

            // switchFragment tags fragments with class simple names, not with id text, so this
            // lookup only blocks the switch when some fragment was added under the id text.
            val selectedFragment = supportFragmentManager.findFragmentByTag(selectedMenuItemTag)

            if (selectedFragment == null) {
                // Bottom menu items use fixed ids: 1000 home, 2000 discover, 3000 groups, 4000 channels.
                // The first tab shows the toolbar icon, the other tabs show the toolbar title.
                when (item.itemId) {
                    1000 -> {
                        feedTabFragment?.let {
                            switchFragment(it, HomeFeedTabV2Fragment::class.java.simpleName)
                            configureMenuActionBarAndFabIcon(
                                if (firstMenuItemId == item.itemId) View.VISIBLE else View.GONE,
                                if (firstMenuItemId == item.itemId) View.GONE else View.VISIBLE,
                                CustomTabConfigUtil.getLocalizedLabel(mContext, organization?.mobile?.topMenu?.home?.languages, organization?.mobile?.topMenu?.home?.label, organization?.mobile?.topMenu?.home?.defaultLabel),
                                BottomTabName.HOME, mCreateContentFabIcon
                            )
                        }
                        // Tracking happens even when the feed fragment is null.
                        trackBottomNavigationTab(1000)
                    }

                    2000 -> {
                        // Unlike the other tabs, discover's toolbar and FAB are configured even
                        // when its fragment is null.
                        discoverFragment?.let {
                            switchFragment(it, DiscoverV2Fragment::class.java.simpleName)
                        }
                        configureMenuActionBarAndFabIcon(
                            if (firstMenuItemId == item.itemId) View.VISIBLE else View.GONE,
                            if (firstMenuItemId == item.itemId) View.GONE else View.VISIBLE,
                            CustomTabConfigUtil.getLocalizedLabel(mContext, organization?.mobile?.topMenu?.discover?.languages, organization?.mobile?.topMenu?.discover?.label, organization?.mobile?.topMenu?.discover?.defaultLabel),
                            BottomTabName.DISCOVER, mCreateContentFabIcon
                        )
                        trackBottomNavigationTab(2000)
                    }

                    3000 -> {
                        groupListFragment?.let {
                            // Any expanded group search is collapsed before the list is shown
                            // again.
                            it.collapseSearchIfExpanded()
                            switchFragment(it, GroupListV3Fragment::class.java.simpleName)
                            configureMenuActionBarAndFabIcon(
                                if (firstMenuItemId == item.itemId) View.VISIBLE else View.GONE,
                                if (firstMenuItemId == item.itemId) View.GONE else View.VISIBLE,
                                if (organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.label.isNullOrEmpty() &&
                                    !PresentationUtility.hasMatchingDefaultLanguage(mContext, organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.languages)
                                ) mMyGroupsText else CustomTabConfigUtil.getLocalizedLabel(
                                    mContext,
                                    organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.languages,
                                    organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.label,
                                    organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.defaultLabel
                                ),
                                BottomTabName.GROUP, mCreateGroupFabIcon
                            )
                        }
                        trackBottomNavigationTab(3000)
                    }

                    4000 -> {
                        channelListFragment?.let {
                            // The channel search is collapsed before showing, as with groups.
                            it.collapseSearch()
                            switchFragment(it, ChannelListFragment::class.java.simpleName)
                            configureMenuActionBarAndFabIcon(
                                if (firstMenuItemId == item.itemId) View.VISIBLE else View.GONE,
                                if (firstMenuItemId == item.itemId) View.GONE else View.VISIBLE,
                                if (organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.label.isNullOrEmpty() &&
                                    !PresentationUtility.hasMatchingDefaultLanguage(mContext, organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.languages)
                                ) channelsLabel else CustomTabConfigUtil.getLocalizedLabel(
                                    mContext,
                                    organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.languages,
                                    organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.label,
                                    organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.defaultLabel
                                ),
                                BottomTabName.CHANNEL, mCreateChannelFabIcon
                            )
                        }
                        trackBottomNavigationTab(4000)
                    }
                }
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in loadFragment ==>> %s ", throwable.message)
            }
        }
    }



    private fun clearDeeplinkBundle() {
        mSessionManagerService?.clearKey("deeplink_bundle_key")
    }

    /**
     * Sets the toolbar icon or title, refreshes the menu items for the tab through
     * updateToolbarForTab, then sets up the FAB: white icon, visibility by permission, background
     * tint from currentTab, and a click that runs the tab's create action. The lateinit check lets
     * this run before the FAB is bound.
     */
    private fun configureMenuActionBarAndFabIcon(
        toolBarIconVisible: Int,
        toolBarTextVisible: Int,
        toolBarText: String,
        bottomTabNameName: BottomTabName,
        fabIcon: Drawable?
    ) {
        try {
            homeV2ToolbarIcon.visibility = toolBarIconVisible
            mHomeV2ToolbarTextView.visibility = toolBarTextVisible
            mHomeV2ToolbarTextView.text = toolBarText
            mHomeV2ToolbarTextView.setTextColor(
                ActionBarUtil.getHeaderTextColor(
                    mContext,
                    null, organization?.id ?: 0
                )
            )

            updateToolbarForTab()

            if (this::mFloatingActionButton.isInitialized) {
                mFloatingActionButton.imageTintList = ColorStateList.valueOf(mWhiteColor)
                mFloatingActionButton.setImageDrawable(fabIcon)
                when {
                    bottomTabNameName == BottomTabName.GROUP -> {
                        // The group and channel branches check permissions against the user field.
                        if (UserPermissionUtil.canCreateGroup(user)) {
                            reshowFab()
                        } else {
                            mFloatingActionButton.hide()
                        }
                    }

                    bottomTabNameName == BottomTabName.CHANNEL -> {
                        if (UserPermissionUtil.canCreateChannel(user)) {
                            reshowFab()
                        } else {
                            mFloatingActionButton.hide()
                        }
                    }

                    else -> {
                        // HOME and DISCOVER check getCurrentUser() and getOrganization(),
                        // while the group and channel branches check the user field.
                        if (UserPermissionUtil.canCreateTextCard(getCurrentUser()) && CustomTabConfigUtil.isCreateMenuVisible(getOrganization())) {
                            reshowFab()
                        } else {
                            mFloatingActionButton.hide()
                        }
                    }
                }

                // currentTab holds the color set in loadUserData, not a tab index.
                mFloatingActionButton.backgroundTintList = ColorStateList.valueOf(currentTab)
                mFloatingActionButton.setOnClickListener {
                    onBottomTabClick(bottomTabNameName)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureMenuActionBarAndFabIcon : ${e.message}")
            }
        }
    }

    /**
     * The flag is cleared first, so the collapse ends without restoring the strip's height or
     * recomputing visibility.
     */
    private fun resetCardHandledAndCollapse() {
        cardHandled = false
        animateHeaderCollapse()
    }

    private fun hideGroupNotificationAction() {
        hideGroupNotification()
    }

    /**
     * Despite its name, this holds getPremiumContentApiEndpoint's result, set in applyOrganization
     * and sent as the first argument of searchSourceContent.
     */
    private var languageCode: String? = null

    /**
     * Home and discover open the post insight screen, groups the create group screen with id 0,
     * and channels the create channel screen in "create" mode.
     */
    private fun onBottomTabClick(bottomTabName: BottomTabName) {
        when (bottomTabName) {
            BottomTabName.HOME, BottomTabName.DISCOVER -> {
                CardNavigator.openPostInsight(this.mContext, null, null, null, null)
            }
            BottomTabName.GROUP -> {
                BaseNavigator.navigateToCreateGroup(mContext, null, 0,user)

            }
            BottomTabName.CHANNEL -> {
                BaseNavigator.navigateToCreateChannelByFeatureFlag(mContext, "create", null, user)
            }
        }
    }

    /**
     * This method will hide the internet indicator on apps UI
     */
    private fun hideInternetBanner() {
        // A lateinit property cannot be null, so this check always passes; reading it before
        // binding would throw instead.
        if (this.mViewInternetAvailable != null) {
            CommonAdapterMethods.setViewVisibility(this.mViewInternetAvailable, View.GONE)
        }
    }

    /**
     * Method to consume SSO login consumer url if any
     */
    private fun consumeSSORedirectUrl() {
        // Sends a stored SSO consumer URL for the signed-in user. The URL is read from default
        // preferences under a key ending in the user id, and sent only when it has text and both
        // ids are positive. The request runs on the io scheduler, and the subscription
        // unsubscribes itself on success or error.
        try {
            val localUser = user

            if (localUser != null && localUser.id > 0) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(mContext)
                val redirectUrl = prefs.getString("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + localUser.id, null)

                if (PresentationUtility.hasText(redirectUrl) && localUser.organizationId > 0) {
                    val subscription = CompositeSubscription()
                    subscription.add(BrowserApiManager.getInstance(mContext)?.initiateEmailPasswordLoginSSORequest(mContext, redirectUrl)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(Schedulers.io())?.subscribe(object : SingleSubscriber<List<String>>() {
                            override fun onSuccess(cookies: List<String>) {
                                subscription.unsubscribe()
                            }

                            override fun onError(error: Throwable) {
                                subscription.unsubscribe()
                            }
                        }))
                }
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in consumeSSORedirectURLIfAny ==>> %s ", throwable.message)
            }
        }

    }

    /**
     * Builds and shows the card options sheet. The third argument, cardViewType from
     * onCardViewClicked, is returned to the sheet as its query. The listener names do not match
     * the calls they make: open promotes, download unpromotes, share asks to mark incomplete,
     * assign deletes, favorite dismisses, and preview dismisses an assignment. Listeners for
     * details, remove and edit do nothing.
     */
    private fun showCardBottomSheet(card: Card?, screenType: String?, searchQueryString: String?) {
        if (card == null) return

        val localUser = user
        val localOrg = organization
        val sessionManager = mSessionManagerService
        val menuItems = buildBottomSheetActions(screenType)

        val dialog = CustomBottomSheetDialog(mContext, card, screenType, localUser, localOrg, sessionManager, menuItems, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun getQuery(): String?
                = searchQueryString

            override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            override fun onCardDetails(card: Card) {
                // No action
            }

            override fun onCardOpen(card: Card) {
                homeV2Presenter.promoteCardRequest(card)
            }

            override fun onCardDownload(card: Card) {
                homeV2Presenter.unPromoteCardRequest(card)
            }

            override fun onCardShare(card: Card?) {
                DialogBuilderUtil.showAlertDialog(
                    mContext,
                    mPleaseNoteStr,
                    mMarkAsIncompleteMessageStr,
                    mConfirmStr,
                    mCancelLabel,
                    { dialog, which -> onMarkAsIncompleteConfirmed(this@HomeV2Activity, card, dialog, which) },
                    null,
                    true,
                    0
                )
            }

            override fun onCardAssign(card: Card, deletedSuccessfulMessage: String?) {
                // Without a user nothing is deleted; the early return skips the presenter call.
                val currentUserId = user?.uid ?: return
                homeV2Presenter.deleteCardById(card.id, currentUserId, false, deletedSuccessfulMessage)
            }

            override fun onCardFavorite(card: Card) {
                homeV2Presenter.dismissCardById(card.id)
            }

            override fun onCardPreview(card: Card) {
                mAssignmentPresenter.dismissAssignment(card, user?.uid ?: 0, mContext)
            }

            override fun onCardRemove(card: Card?) {
                // No action
            }

            override fun onCardEdit(card: Card?) {
                // No action
            }

            override fun requestData(cardId: String): Single<ResponseResult>? {
                return homeV2Presenter.publishPathwayCard(cardId)
            }

            override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
                return homeV2Presenter.toggleBookmark(card, isBookmark)
            }

            override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                // Fetches the card's pathway and journey usage first. deleteCardCallback receives
                // the result and chooses between a delete confirmation and an in-use notice.
                homeV2Presenter.fetchJourneyPathwayAnalytics(card, deletedSuccessfulMessage)
            }

            override fun showMessage(message: String) {
                this@HomeV2Activity.showMessage(message)
            }

            override fun showPermissionError(message: String) {
                this@HomeV2Activity.showMessage(message)
            }
        }, CustomBottomSheetDialog.OnBottomSheetSearchScreenClickListener { cardId, userId, searchActType ->
            onSearchScreenClick(this@HomeV2Activity, cardId, userId, searchActType)
        })
        dialog.show()
    }

    /**
     * This is to navigate to the channel list

     * @param isFollowingChannelRequest - A boolean flag which check whether channel is followed or not.
     * @param title - A string to show the list header.
     * @param screenType
     * @param tabType
     */
    private fun navigateToChannelList(
        isFollowingChannelRequest: Boolean,
        title: String,
        screenType: String? = null,
        tabType: String
    ) {
        // Opens the channel list with no carousel id, position 0 and the last flag false.
        BaseNavigator.navigateToChannelList(mContext, isFollowingChannelRequest, title, screenType,
            null, 0, tabType, false)
    }

    private fun onSearchScreenClick(
        activity: HomeV2Activity,
        cardId: String?,
        userId: String?,
        searchActType: String?
    ) {
        // The card id is passed as the link URL and searchActType as the title. The PDF flag is
        // true only when userId equals "application/pdf", ignoring case.
        activity.openCardLink(cardId, searchActType, "application/pdf".equals(userId, true), null)
    }
    /**
     * This method will create a list of items that need to be shown to the user as per the screen
     * type of the card.
     * @param screenType the screen on which the card is shown.
     * @return the names of the list items
     */
    private fun buildBottomSheetActions(screenType: String?): List<String> {
        // Case-sensitive matches decide the options. Example: "discover_tab_screen_type" or
        // "featuredproviders" gives ["bookmark"], "home_today_learning_screen_type" gives
        // ["dismiss"], and any other screen type gives an empty list.
        val list = mutableListOf<String>()
        if ("discover_tab_screen_type".equals(screenType, false) || "featuredproviders".equals(screenType,false)) {
            list.add("bookmark")
        }
        if ("home_today_learning_screen_type".equals(screenType, false)) {
            list.add("dismiss")
        }
        return list
    }

    /**
     * function will call to get user organizations to switch over to user switch to
     */
    private fun resolveOrganizationForDeeplink(deepLinkPayload: DeeplinkPayload) {
        // Looks through the user's organizations for the deep link's host. Every entry whose host
        // matches, ignoring case, starts a switch to that organization when a user is loaded. With
        // no match at all, the REST service is set up for the link and the presenter logs in from
        // the deep link instead.
        mSessionManagerService?.fetchByFlag(object : SingleSubscriber<List<User>>() {
            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getOrganizationCollection ==>> ${e.message} ")
            }

            override fun onSuccess(userOrganizationList: List<User>) {
                if (EdDataConstant.enableFlag) Timber.d("getOrganization onSuccess")
                var flag = false
                userOrganizationList.forEach {
                    if (it.organizationHostName.equals(deepLinkPayload.host_name, true)) {
                        user?.let { localUser ->
                            updateLoggedInUserAndSwitchOrganization(it, localUser)
                        }
                        flag = true
                    }
                }

                if(!flag){
                    initRestApiService(deepLinkPayload)
                }
            }
        }, true)
    }

    /**
     * Method which will be called to perform open card operation
     * @param card card sub model card model containing fields of given card
     * @param screenType screen type on which the card is shown
     */
    override fun openCard(card: Card?, screenType: String?) {
        // A null card is ignored; otherwise navigation receives the current user and the session
        // service.
        if (card == null) return
        CardNavigator.openCardNavigation(mContext, card, screenType, user, null, mSessionManagerService)
    }

    /**
     * Load CLC credits when CLC is active for the organization
     */
    private fun loadClcCredits() {
        // Runs only when the organization has CLC active and a user is loaded. loadUserData calls
        // it one second after the user arrives, so an organization that has not loaded by then
        // skips the request.
        if (organization?.isClcActive.isTrue() && user != null) {
            homeV2Presenter.fetchUserClcData(user!!.id, true)
        }
    }

    private fun loadHomeFeed() {
        // Only asks the presenter for the organization. The result arrives through
        // orgnizationRequestCallback, which calls applyOrganization on success or
        // loadOrganizationInfo on failure.
        homeV2Presenter.fetchOrganization()
    }

    /**
     * Open card list according to the type
     *
     * @param screenType
     * @param tabType
     */
    private fun openCardsByType(screenType: String? = null, tabType: String) {
        // Opens the group list with the screen type and tab from the deep link.
        CardNavigator.openGroupList(mContext, screenType, tabType)

    }

    /**
     * Method to load current organization to save to memory
     *
     */
    private fun loadOrganizationInfo() {
        // The fallback after the organization request fails: the organization is read through the
        // session service by the user's organization id (0 without a user) and applied the same
        // way.
        val sessionManager = mSessionManagerService ?: return

        sessionManager.fetchByCode(object : SingleSubscriber<Organization>() {

            override fun onSuccess(organization: Organization) {
                applyOrganization(organization)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("getOrganizationInfo API error callback from database" + error.message)
                }
            }
        }, user?.organizationId ?: 0)


    }

    private fun loadChannelCards(channelId: String) {
        // Asks for the channel's info by id. The IOB event handler uses it with the id found in a
        // raw resource list.
        homeV2Presenter?.fetchChannelInfo(channelId)
    }

    /**
     * Open notifications
     */
    private fun showNotifications() {
        // The unseen count is reset with the current UTC timestamp before opening the list, so the
        // badge reflects a seen state on return.
        mNotificationCountPresenter.resetUnseenNotificationCount(DateTimeUtil.currentUtcIsoSecondsString())
        mBaseNavigator?.navigateToNotifications(this)
    }

    /**
     * Method to load channels page
     */

    private fun loadChannelsPage() {
        // Fetches up to 1000 items from offset 0, passing languageCode first. It does nothing
        // without a user.
        user?.let {
            homeV2Presenter.searchSourceContent(
                languageCode, 1000,
                0, null, it.id, it.uid
            )
        }
    }

    private fun onNotificationClick() {
        showNotifications()
    }

    /**
     * ColorStateList takes the first spec that matches, so the unchecked spec comes first.
     * Example: a checked item fails the first spec and matches the second, taking the organization
     * color; an unchecked item matches the first and shows gray.
     */
    private fun buildTabColorStateList(): ColorStateList {
        val disabled = intArrayOf(-android.R.attr.state_checked)
        val enabled = intArrayOf(android.R.attr.state_checked)
        val states = arrayOf(disabled, enabled)
        val colors = intArrayOf(Color.GRAY, PresentationUtility.getOrgPrimaryColorForTV(mContext, user?.organizationId ?: 0))
        return ColorStateList(states, colors)
    }

    private fun loadUserBookmarks() {
        // Despite its name, this requests the smart score count for the user.
        if (user != null) {
            homeV2Presenter?.fetchSmartScoreCount(user!!.id, user!!.uid, true)
        }
    }

    /**
     * Method to post card update event to inform fragments about change so that they can act accordingly
     */
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState) {
        // A null card posts nothing; otherwise fragments receive the card with its new state on
        // the default bus.
        card?.let {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = it
            updateCardEvent.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    /**
     * Method to load recent activity
     */

    private fun loadRecentActivity() {
        // Fetches the user's first 10 groups from offset 0.
        homeV2Presenter.fetchGroups(user?.uid ?: 0, 10, 0)

    }

    /**
     * Method to load discover data
     */

    private fun loadDiscoverPage() {
        // Fetches writable channels with the arguments 1 and 0.
        homeV2Presenter.fetchWritableChannels(1, 0)
    }

    /**
     * Handle bottom navigation tab click
     *
     * @param menuItem
     * @return always true
     */
    private fun onMenuItemClick(
        menuItem: MenuItem
    ): Boolean {
        loadFragment(menuItem)
        return true
    }

    private fun refreshCards() {
        homeV2Presenter.fetchLearningHours()
    }

    private fun onMarkAsIncompleteConfirmed(activity: HomeV2Activity, card: Card?, dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before the presenter call. The trailing null arguments are
        // passed through unchanged.
        dialog.dismiss()
        activity.homeV2Presenter.markAsIncomplete(card, true, null, null)
    }
    private var deepLinkType: String? = null

    private fun applyOrganization(organization: Organization) {
        // App lock verification starts unless the launching intent disabled it and only when
        // biometric auth is on. This runs on every organization load, not only at launch.
        if (intent != null && (!intent.getBooleanExtra("disable_app_lock", false)) &&
            PresentationUtility.isBiometricAuthEnabled(this)) {
            startAppLockVerification()
        }
        // The field is set before the steps that read this.organization, so the labels, tabs and
        // channel and source requests below see the new value. The parameter shadows the field, so
        // plain organization refers to the argument.
        this.organization = organization
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, this.organization?.id ?: 0))
        loadRecentActivity()
        showStreamSelectionDialog()
        PreferenceUtil.getInstance(mContext).putBoolean(
            "is_disable_download_content_" + organization.id,
            organization.isDisableDownloadContent
        )
        languageCode = PresentationUtility.getPremiumContentApiEndpoint(mContext, user, this.organization)
        loadChannelsPage()
        homeV2Presenter!!.fetchDefaultSourceEnable(mContext, user, this.organization)
        PresentationUtility.saveOrganizationColors(mContext, organization)
        // Redraws the badge with the count already stored, since the menu may have been inflated
        // before this point.
        updateUnseenBadge(unseenNotificationCount)
        PresentationUtility.updateGaTrackingId(organization.configs)
        setupActionBar()
        // The tab build needs the organization, so it waits until here rather than running in
        // onCreate.
        setUpBottomNavigation()
        attachNavigationDrawer()
        bindOfflineViews()
        updateTitle()
        applyThemeColors()
        ViewCompat.setElevation(videoDraggablePanel!!, mDynamicElevation.toFloat())
        ViewCompat.setElevation(mMediaBottomSheetBackgroundOverlayContainer!!, mDynamicElevation.toFloat())
        initDraggablePanel()
        setupMediaBottomSheet()
        checkInternetConnection()
        updateTimeZone()
        showRelatedOrganizationSwitch()
        // With a user, this refreshes the unseen count, registers push for the user's
        // organization, and runs the battery check once.
        user?.let { mNotificationCountPresenter.fetchUnseenNotificationCount(it.uid, 0, 0, true) }
        if (user != null) {
            PushyPushNotificationImpl.registerPushy(mContext, user!!.organizationId)
            if (PreferenceUtil.getInstance(mContext)
                    .getBoolean("is_first_battery_optimization_check",
                        true)) {
                checkBatteryOptimisation()
            }
        }
        mSessionManagerService?.saveOrganization(organization)
        // An Agora provider fetches the live stream details, which showAgoraDetails saves. Any
        // other provider clears the three saved values, and that makes both stream rejoin dialogs
        // skip their work.
        if ("agora".equals(this.organization?.liveStreamProvider, true)) {
            homeV2Presenter!!.fetchAgoraDetails()
        } else {
            PresentationUtility.saveAgoraApplicationId(mContext, user?.organizationId ?: 0, null)
            PresentationUtility.saveAgoraApiEndpoint(user?.organizationId ?: 0, null)
            PresentationUtility.saveAgoraAuthorizationHeader(user?.organizationId ?: 0, null)
        }
        initializeScreen()
        // Analytics starts for the organization's host in the main product, or with defaults
        // otherwise, before channels are subscribed and the login is tracked.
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
        OrganizationUtil.updateCurrentOrganization(this.organization)
    }

    /**
     * Stores a currency code from the network country. A Locale with a blank language and the
     * network country ISO gives the currency. Example: country "in" becomes "IN", which yields
     * INR. An empty or unsupported country makes Currency.getInstance throw
     * IllegalArgumentException, which is caught and logged, and nothing is stored.
     */
    private fun storeCurrencyFromLocation() {
        try {
            val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val defaultLocale = Locale(" ", manager.networkCountryIso)
            val defaultCurrencyCode: Currency = Currency.getInstance(defaultLocale)
            val currencyCode = defaultCurrencyCode.currencyCode
            PreferenceUtil.getInstance(mContext).putString("pref_current_location_currency",
                currencyCode)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in getLocation " + e.message)
            }
        }
    }

    /**
     * A serialized DeeplinkPayload in the extras takes precedence. Otherwise a deep link type (and
     * identifier when present) is kept in the fields for setUpBottomNavigation. With no extras at
     * all, the session manager's stored payload is used.
     */
    private fun handleDeeplinkExtras() {
        val bundle = intent.extras
        if (bundle != null) {
            val deepLinkPayload = bundle.getSerializable("deepLinkPayload")
            val deepLinkType = bundle.getSerializable("deep_link_type")
            val deepLinkIdentifier = bundle.getSerializable("deep_link_identifier")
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
                        // The payload is handled first and the stored payload is cleared after it, so it is
                        // not opened again.
                        handleDeeplinkPayload(deeplinkPayload)
                        clearDeeplinkBundle()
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
     * Sets the strip message for an action that is in progress. Both assign actions share
     * getAssignText, and any unknown action clears the text.
     */
    private fun setActionTypeText(actionType: String) {
        when (actionType) {
            "card_action_type_file_uploading" -> {
                createPostMessageView!!.text = mUploadingProgressMessage
            }

            "card_action_type_create" -> {
                createPostMessageView!!.text = mCreateLabelText
            }

            "card_action_type_share" -> {
                createPostMessageView!!.text = mSharingLabelStr
            }

            "card_action_type_add_to_pathway" -> {
                createPostMessageView!!.text = mAddingPathwayLabel
            }

            "card_action_type_language_change" -> {
                createPostMessageView!!.text = mChangeLanguageLoadMessage
            }
            "card_action_type_edit" -> {
                createPostMessageView!!.text = mEditLabelText
            }

            "card_action_type_assign", "card_action_type_assign_me" -> {
                createPostMessageView!!.text = getAssignText()
            }

            else -> {
                createPostMessageView!!.text = null
            }
        }
    }

    /**
     * Reads the stored user. On success it sets the user, the toolbar color and the analytics
     * user, then sets currentTab to the organization color, or to mDefaultColor when accentColor
     * as it stands is light. It may show the update dialog, sets accentColor, requests the
     * organization, schedules a user resync after 30 seconds, fetches keys and unseen count, and
     * loads credits and bookmarks one second later.
     */
    private fun loadUserData() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@HomeV2Activity.user = user
                PresentationUtility.setToolbarBackground(mContext as Activity, mHomeV2ToolBar, getCurrentUser()?.organizationId ?: 0)
                GalvaTroApplication.setUserInfoForAnalytics(user)
                val color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, getCurrentUser()?.organizationId ?: 0))
                currentTab = color
                if (ActionBarUtil.isLightColor(accentColor)) {
                    currentTab = this@HomeV2Activity.mDefaultColor
                }
                val currentUser = getCurrentUser()
                // The update dialog appears only with the updated app version feature enabled for
                // the organization; its force flag comes from the forceAppUpdate permission.
                if (currentUser != null && PresentationUtility.isFeatureEnabled(mContext, "androidUpdatedAppVersion", currentUser.organizationId)) {
                    showUpdateAppDialog(LaunchDarklyManager.isAppAvailableOnPlayStore(mContext, getCurrentUser()?.organizationId ?: 0),
                        LaunchDarklyManager.getLaunchDarklyPermission(mContext, currentUser, "forceAppUpdate"))
                }
                accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext,getCurrentUser()?.organizationId ?: 0))
                loadHomeFeed()
                scheduleAutoHide()
                homeV2Presenter!!.fetchCandidatesKey(mContext, user)
                mNotificationCountPresenter!!.fetchUnseenNotificationCount(user.uid, 0, 0, true)
                Handler().postDelayed({ loadClcCredits(); loadUserBookmarks() }, 1000)
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("User Error:" + e.message)
                }
            }
        })
        // This request is made right away, whether or not the stored user read succeeds.
        homeV2Presenter!!.fetchCurrentUser()
    }

    /**
     * Routes a deep link payload. Listed template types navigate by the payload path with its id.
     * An "ama_invite" on the user's own host follows the inviter and opens the livestream, and on
     * another host resolves the organization first. Without a template, "join_organization" opens
     * sign-up, and paths containing insights, video_streams or open_card fetch the card. Other
     * template types do nothing.
     */
    private fun handleDeeplinkPayload(deepLinkPayload: DeeplinkPayload?) {
        if (deepLinkPayload != null) {
            if (deepLinkPayload.template_type != null) {
                if (("card".equals(deepLinkPayload.template_type, true) ||
                            "channel".equals(deepLinkPayload.template_type, true) ||
                            "User".equals(deepLinkPayload.template_type, true) ||
                            "assignment-card".equals(deepLinkPayload.template_type, true) ||
                            "weekly-activity".equals(deepLinkPayload.template_type, true) ||
                            "follow-batch-email".equals(deepLinkPayload.template_type, true) ||
                            "daily-digest".equals(deepLinkPayload.template_type, true) ||
                            "show_pathway".equals(deepLinkPayload.template_type, true))) {
                    handleDeepLinkingNavigation(deepLinkPayload.`$deeplink_path`, deepLinkPayload.deeplink_id ?: "")
                } else if ("ama_invite".equals(deepLinkPayload.template_type, true)) {
                    if ((deepLinkPayload.host_name != null) && (user != null) && deepLinkPayload.host_name!!.equals(user!!.organizationHostName, true)) {
                        if (user != null) {
                            homeV2Presenter!!.followUserRequest(deepLinkPayload.inviter_id, user!!.uid,
                                "livestream_viewer_screen_type_follow")
                        }
                        handleDeepLinkingNavigation("show_livestream", deepLinkPayload.deeplink_id ?: "")
                    } else {
                        resolveOrganizationForDeeplink(deepLinkPayload)
                    }
                }
            } else if ("join_organization".equals(deepLinkPayload.`$deeplink_path`, true)) {
                mBaseNavigator!!.navigateToSignUpViaDeepLinkLanding(this, deepLinkPayload, false)
            } else {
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
                    if (insightId.isNotNullOrEmpty()) {
                        homeV2Presenter!!.fetchCardFromPushNotification(insightId.toString())
                    }
                }
            }
        }
    }

    /**
     * Selects a tab by id from code. It resets the tint, checks the matching item and calls
     * loadFragment itself rather than going through selectedItemId. When the id is not in the
     * menu, nothing happens. The HomeV2UpdateEvent handler calls it for the channel and group
     * tabs.
     */
    private fun selectBottomTab(tabId: Int) {
        val menu: Menu = mHomeV2BottomNavigationView.menu
        val count = menu.size()
        for (i in 0 until count) {
            val item = menu.getItem(i)
            if (item != null && item.itemId == tabId) {
                val colorStateList = buildTabColorStateList()
                mHomeV2BottomNavigationView.itemIconTintList = colorStateList
                item.isChecked = true
                val menuItem: MenuItem = menu.getItem(i)
                loadFragment(menuItem)
                break
            }
        }
    }
    /**
     * Cleared after every deep link or tab selection, so a later screen does not reuse it.
     */
    override var searchQuery: String? = null
    private var searchType: String? = null
    private var currentCard: Card? = null

    private fun handleDeepLinkingNavigation(
        deepLinkScreen: String?,
        uuid: String,
    ) {
        // Routes a screen name with an id. "course" and "channel" build a deeplink Channel, "User"
        // opens the profile the feature flag selects, card, pathway and livestream fetch the card,
        // and "show_forum_post" opens the course. Numeric routes parse the id with toInt, so a
        // non-numeric id throws NumberFormatException, which is caught and logged. A null screen
        // or empty id does nothing.
        try {
            if (deepLinkScreen != null && uuid.isNotEmpty()) {
                when (deepLinkScreen) {
                    "course" -> {
                        val channel = Channel()
                        // Example: "channel" with "17" builds a channel with id 17 and type
                        // "deeplink" and passes it to onChannelClicked, which opens it only when
                        // allowFollow is set.
                        channel.id = uuid.toInt()
                        channel.type = "deeplink"
                        onChannelClicked(channel, EdDataConstant.DEEPLINK_SCREEN_TYPE)
                    }

                    "show_livestream" -> {
                        homeV2Presenter.fetchCardFromPushNotification(uuid)
                    }

                    "User" -> {
                        if (LaunchDarklyManager.isPicassoEnabled(mContext, user)) {
                            ProfileNavigator.openPicassoProfile(
                                mContext,
                                uuid.toInt(),
                                false,
                                "notification_type_user_followers",
                            )
                        } else {
                            ProfileNavigator.openProfile(
                                mContext,
                                uuid.toInt(),
                                false,
                                "notification_type_user_followers",
                            )
                        }
                    }

                    "card" -> {
                        homeV2Presenter.fetchCardFromPushNotification(uuid)
                    }

                    "show_pathway" -> {
                        homeV2Presenter.fetchCardFromPushNotification(uuid)
                    }

                    "channel" -> {
                        val channel = Channel()
                        channel.id = uuid.toInt()
                        channel.type = "deeplink"
                        onChannelClicked(channel, EdDataConstant.DEEPLINK_SCREEN_TYPE)
                    }

                    "show_forum_post" -> {
                        val data = CourseMetaData()
                        data.id = uuid.toInt()
                        openCourse(data, "show_forum_post")
                    }

                    else -> {}
                }
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception caught in handleDeepLinkingNavigation ${ex.message}")
            }
        }
    }

    private fun playAnimation(
        @RawRes fileId: Int,
        isLoopRequired: Boolean,
    ) {
        // Swaps in the raw animation and plays it, looping when asked. All status strip states go
        // through here.
        mCreatePostLottieAnimationView.apply {
            setAnimation(fileId)
            loop(isLoopRequired)
            playAnimation()
        }
    }

    /**
     * Tints the search icon onto menuItem and the group icon onto filterMenuItem with the
     * organization id (0 when absent), then tints the bell.
     */
    private fun updateActionBarIcons() {
        val searchIcon: Drawable = mHomeMenuSearchDrawable
        ActionBarUtil.tintMenuItemIcon(mContext, searchIcon, menuItem, organization?.id ?: 0)
        val groupIcon: Drawable = getHomeMenuGroupDrawable()
        ActionBarUtil.tintMenuItemIcon(mContext, groupIcon, filterMenuItem, organization?.id ?: 0)
        updateToolbarIcon()
    }

    /**
     * Points the REST service at the user's home page upgraded to https, or at the API endpoint
     * for the user's host. Only when it reports initialized with true does the presenter log in
     * from the deep link.
     */
    private fun initRestApiService(deeplinkPayload: DeeplinkPayload) {
        val endpoint: String?
        val restAPIServiceParameters = RestAPIServiceParameters()
        endpoint =
            if (user?.organizationHomePage != null) {
                PresentationUtility.upgradeToHttps(user?.organizationHomePage)
            } else {
                EdDataUtility.getApiEndPoint(mContext, user?.organizationHostName)
            }
        restAPIServiceParameters.endpoint = endpoint
        restAPIServiceParameters.organizationId = organization?.id ?: 0
        mRestApiServiceRequestUseCase.executeSingle(
            object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(isServiceInitialized: Boolean?) {
                    if (isServiceInitialized == true) {
                        homeV2Presenter.loginFromDeeplink(
                            mContext,
                            mBaseNavigator,
                            deeplinkPayload,
                        )
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Initialize Rest API Service onError ==> %s", error.message)
                    }
                }
            },
            restAPIServiceParameters,
        )
    }

    private fun handleDeepLink(
        targetRoute: String?,
        targetParam: String?,
        isResume: Boolean,
    ) {
        // Routes a tab-style deep link. Feed, assignment, team learning and search routes select
        // home and tell the feed fragment which inner tab to open. "me" routes open profile
        // sections, "channels" routes open channel lists, and settings, notifications, register,
        // team and org-groups routes go to their screens. "discover" and "home" select the tab.
        // Either argument null does nothing, and errors are logged.
        if (targetRoute != null && targetParam != null) {
            try {
                if ("feed".equals(targetRoute, ignoreCase = true)) {
                    // The feed route acts only for the continue-learning parameter; any other
                    // parameter does nothing.
                    if ("continue-learning".equals(targetParam, ignoreCase = true)) {
                        selectBottomNavItem("home", isResume)
                        feedTabFragment?.updateTabForDeepLink(
                            "continue-learning",
                        )
                    }
                } else if ("my-assignments".equals(targetRoute, ignoreCase = true)) {
                    selectBottomNavItem("home", isResume)
                    feedTabFragment?.updateTabForDeepLink(
                        "my-assignments",
                    )
                } else if ("team-learning".equals(targetRoute, ignoreCase = true)) {
                    selectBottomNavItem("home", isResume)
                    feedTabFragment?.updateTabForDeepLink("team-learning")
                } else if ("new-todays-learning-search".equals(targetRoute, ignoreCase = true)) {
                    selectBottomNavItem("home", isResume)
                    feedTabFragment?.updateTabForDeepLink("new-todays-learning-search")
                } else if ("org-groups".equals(targetRoute, ignoreCase = true)) {
                    openCardsByType(null, targetParam)
                } else if ("me".equals(targetRoute, ignoreCase = true)) {
                    // The bookmarked and subscription sections open only in the profile the
                    // feature flag selects; without it these links do nothing.
                    if (targetParam.equals("bookmarked", ignoreCase = true)) {
                        if (LaunchDarklyManager.isPicassoEnabled(mContext, user)) {
                            BaseNavigator.navigateToUserProfile(
                                mContext,
                                mProfileTabLearningQueueLabel,
                                "bookmarked"
                            )
                        }
                    } else if (targetParam.equals("my-subscription", ignoreCase = true)) {
                        if (LaunchDarklyManager.isPicassoEnabled(mContext, user)) {
                            BaseNavigator.navigateToUserProfile(
                                mContext,
                                mProfileTabMySubscriptionLabel,
                            )
                        }
                    } else if (targetParam.equals(channelsLabel, ignoreCase = true)) {
                        navigateToChannelList(
                            true,
                            channelLabel,
                            "channel_list_screen_type",
                            channelsLabel,
                        )
                    } else if ("me".equals(targetParam, ignoreCase = true)) {
                        if (LaunchDarklyManager.isPicassoEnabled(mContext, user)) {
                            BaseNavigator.navigateToUserProfile(mContext)
                        } else {
                            BaseNavigator.navigateToProfileV5(mContext)
                        }
                    } else if ("skill-coins".equals(targetParam, ignoreCase = true)) {
                        if (organization != null && PresentationUtility.isWalletEnabled(organization!!)) {
                            BaseNavigator.navigateToSkillCoin(mContext)
                        }
                    } else if ("learning".equals(targetParam, ignoreCase = true)) {
                        // When the learning queue is hidden, the assignment list opens instead of
                        // the learning plan.
                        if (CustomTabConfigUtil.isLearningQueueVisible(organization, mContext)) {
                            if (LaunchDarklyManager.isPicassoEnabled(mContext, user)) {
                                BaseNavigator.navigateToUserProfile(
                                    mContext,
                                    mContext.getString(R.string.profile_tab_learning_queue),
                                )
                            } else {
                                CardNavigator.openMyLearningPlan(mContext)
                            }
                        } else {
                            CardNavigator.openUserAssignmentList(mContext)
                        }
                    }
                } else if ("team".equals(targetRoute, ignoreCase = true)) {
                    BaseNavigator.navigateToPeopleV3(mContext)
                } else if ("channels".equals(targetRoute, ignoreCase = true)) {
                    // "my" lists the followed channels under mMyStr. Both the all-label and
                    // "channels" list every channel under mScreenLabelAll.
                    if (targetParam.equals(mMyStr, ignoreCase = true)) {
                        navigateToChannelList(
                            true,
                            channelLabel,
                            "channel_list_screen_type",
                            mMyStr,
                        )
                    } else if (targetParam.equals(mScreenLabelAll, ignoreCase = true)) {
                        navigateToChannelList(
                            true,
                            channelLabel,
                            "channel_list_screen_type",
                            mScreenLabelAll,
                        )
                    } else if ("channels".equals(targetParam, ignoreCase = true)) {
                        navigateToChannelList(
                            true,
                            channelLabel,
                            "channel_list_screen_type",
                            mScreenLabelAll,
                        )
                    }
                } else if ("settings".equals(targetRoute, ignoreCase = true)) {
                    mBaseNavigator.navigateToNotificationSettings(mContext)
                } else if ("notifications".equals(targetRoute, ignoreCase = true)) {
                    showNotifications()
                } else if ("register".equals(targetRoute, ignoreCase = true)) {
                    // Registration opens only when the program registration permission is granted.
                    if (LaunchDarklyManager.getLaunchDarklyPermission(mContext, user, "isProgramRegistrationEnabled")) {
                        OnBoardingNavigator.openFspDeclaration(
                            mContext,
                            false,
                            "from_profile",
                        )
                    }
                } else if ("discover".equals(targetRoute, ignoreCase = true) ||
                    "home".equals(targetRoute, ignoreCase = true)
                ) {
                    selectBottomNavItem(targetRoute, isResume)
                }
                searchQuery = null
                searchType = null
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error in setIntitialSearchResult%s", ex.message)
                }
            }
        }
    }

    /**
     * The organization id falls back to the user's organization id and then to 0. The let only
     * scopes the drawable.
     */
    private fun updateToolbarIcon() {
        val notificationBell: Drawable = mNotificationBellMenuDrawable
        notificationBell.let {
            ActionBarUtil.tintMenuItemIcon(
                mContext,
                it,
                mNotificationBell, organization?.id ?: user?.organizationId ?: 0,
            )
        }
    }

    /**
     * Opens the paywall when member paywall applies to this organization and user. Exceptions are
     * also recorded with NewRelic.
     */
    private fun handlePayWallScreenDisplay() {
        try {
            if (OrganizationUtil.isMemberPayWallEnabled(mContext, organization, user)) {
                mBaseNavigator?.navigateToPayWall(mContext)
            }
        } catch (exception: Exception) {
            NewRelic.recordHandledException(exception)
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handlePayWallScreenDisplay ==>> %s ", exception.message)
            }
        }
    }

    private fun selectBottomNavItem(
        screenName: String?,
        isResume: Boolean,
    ) {
        // Discover is selected only when the top menu marks it visible. Home additionally needs
        // isResume, so only onNewIntent-driven links (or deep links passing true) switch to home.
        // The search fields are cleared in every case.
        val bottomMenu: Menu = mHomeV2BottomNavigationView.menu
        if (screenName.equals("discover", ignoreCase = true)) {
            val mDiscoverEnable =
                organization?.mobile?.topMenu?.discover?.visible
                    ?: false
            if (mDiscoverEnable) {
                mHomeV2BottomNavigationView.selectedItemId =
                    bottomMenu.findItem(2000).itemId
            }
        } else if ("home".equals(screenName, ignoreCase = true)) {
            val mHomeEnable = organization?.mobile?.topMenu?.home?.visible ?: false
            if (mHomeEnable && isResume) {
                mHomeV2BottomNavigationView.selectedItemId =
                    bottomMenu.findItem(1000).itemId
            }
        }
        searchQuery = null
        searchType = null
    }

    /**
     * Loads the user's large avatar into the drawer button. The co-branding logo replaces the
     * toolbar icon only when it is set and the host is not "www"; otherwise the icon is hidden.
     * Tapping the avatar opens the drawer, and drawerListener is added here.
     */
    private fun setupNavigationHeader() {
        val userImageURL =
            ImageUtil.getUserLargeImageUrl(getCurrentUser())
        ImageUtil.getInstance().loadImage(
            mContext,
            userImageURL,
            mHomeV2NavDrawerIcon,
            true,
            user,
        )
        if (getOrganization()?.coBrandingLogo != null) {
            if (!"www".equals(
                    user?.organizationHostName,
                    ignoreCase = true,
                )
            ) {
                val logoURL =
                    PresentationUtility.ensureHttpsPrefix(
                        getOrganization()?.coBrandingLogo,
                    )
                ImageUtil.getInstance().loadImage(
                    mContext,
                    logoURL,
                    homeV2ToolbarIcon,
                    false,
                    user,
                )
            } else {
                homeV2ToolbarIcon.visibility = View.GONE
            }
        } else {
            homeV2ToolbarIcon.visibility = View.GONE
        }
        mHomeV2NavDrawerIcon.setOnClickListener {
            openDrawerOnClick(this, it)
        }
        mHomeV2DrawerLayout.addDrawerListener(drawerListener)
    }

    /**
     * After a related organization switch the intent carries a flag. The strip then shows the new
     * organization's name with a success animation and no buttons, and collapses five seconds
     * later.
     */
    private fun showRelatedOrganizationSwitch() {
        if (intent.getBooleanExtra("after_related_organization_switch", false)) {
            createPostMessageView.text =
                String.format(
                    mSwitchedIntoOrganizationLabel, organization?.name,
                )
            cardActionProgressDialogView.visibility = View.VISIBLE
            mCreatePostPrimaryActionBtn.visibility = View.GONE
            mCreatePostSecondaryActionBtn.visibility = View.GONE
            playAnimation(R.raw.success_action_animation, false)
            scheduleDismiss()
        }
    }

    private var stateFlag: Boolean = false
    private var stateCount: Int = 0


    /**
     * Handle the session expire and user suspended case.
     */
    private fun handleSessionExpiry() {
        // Shows at most one dialog per call: session expired (type 1) wins over suspended (type
        // 2). Each flag is reset after its dialog shows, so the dialog appears once per flag set.
        try {
            val preferenceUtil = PreferenceUtil.getInstance(mContext)
            val sessionExpire = preferenceUtil.getBoolean(
                "show_session_expired_dialog",
                false
            )
            val userSuspended = preferenceUtil.getBoolean(
                "show_user_suspended_dialog",
                false
            )
            if (sessionExpire) {
                DialogBuilderUtil.showSessionExpiredDialog(mContext, 1)
                preferenceUtil.putBoolean("show_session_expired_dialog", false)
            } else if (userSuspended) {
                DialogBuilderUtil.showSessionExpiredDialog(mContext, 2)
                preferenceUtil.putBoolean("show_user_suspended_dialog", false)
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in handleSessionExpiry ==>> %s ",
                e.message
            )
        }
    }

    /**
     * Ends the current session's services before entering the new one: it disconnects messaging,
     * unregisters push for the new user's organization, clears the stored calendar account values,
     * saves the current organization's colors and cancels all downloads. Then it navigates to the
     * reception screen, using the after-switch variant when skipOrganizationHomeNavigation is set.
     */
    internal fun applyOrganizationSession(
        newUser: User,
        skipOrganizationHomeNavigation: Boolean
    ) {
        PubNubMessagingService.getInstance(applicationContext).disconnect()
        PushyPushNotificationImpl.unregisterPushy(mContext, newUser.organizationId)
        EdDataConstant.featureEnabled = true
        val preferenceUtil = PreferenceUtil.getInstance(mContext)
        preferenceUtil.putString("access.google.calendar", null)
        preferenceUtil.putString("accountName", null)
        PresentationUtility.saveOrganizationColors(mContext, organization)
        mDownloadManagerService.cancelAllDownloads(mContext)
        if (skipOrganizationHomeNavigation) {
            BaseNavigator.navigateToReceptionAfterOrgSwitch(mContext)
        } else {
            BaseNavigator.navigateToReceptionMain(mContext, false)
        }
        GalvaTroApplication.setUserInfoForAnalytics(newUser)
    }

    /**
     * method to start progressAnimation.
     */
    private fun startProgressAnimation() {
        // Marks the download sheet complete at 100 percent with an empty subtitle and a success
        // message. A new handler3 posts the collapse three seconds later, and delayedHideRunnable
        // clears handler3 again when the animation ends.
        val value = 100
        viewContentDownloadProgressSheet
        textViewProgressTitle.text = mStringDownloadComplete
        showMessage(mStringDownloadCompleteSuccessfulMsg)
        textViewProgressSubtitle.text = ""

        handler3 = Handler()
        progressBarBottomSheetLoader.isIndeterminate = false
        progressBarBottomSheetLoader.progress = value
        handler3?.postDelayed(delayedHideRunnable, 3000)

    }

    /**
     * Show an AlertDialog for changing the app language.
     */
    private fun showLanguageChangeDialog(
        user: User
    ) {
        // Offers a language change when the profile language differs from the app's, ignoring
        // case. Codes are turned into display names from the language list for the host (secondary
        // domains use their own list). Example: app "en", profile "fr" sets pendingDeeplinkId to
        // the name for "fr" and the second value to the name for "en". Codes with no list entry
        // appear as they are.
        val appLanguage = TranslationUtil.getCurrentLanguage(mContext)
        val profile = user.profile
        if (profile != null) {
            val userLanguage = profile.language
            if (userLanguage != null && appLanguage != null && !appLanguage.equals(userLanguage, ignoreCase = true)) {
                val languageListResourceId =
                    if (this.organization?.hostName.isNotNull()) {
                        if (PresentationUtility.isSecondaryDomain(this.organization?.hostName))
                            R.raw.hp_languages
                        else
                            R.raw.language_list
                    } else
                        R.raw.language_list
                val languageListEntity: LanguageListEntity =
                    DataUtils.getLanguageList(mContext, languageListResourceId)
                pendingDeeplinkId = userLanguage

                var userLangInAppLanguage: String? = appLanguage
                if (languageListEntity.isNotNull()) {
                    for (languageListItemsEntity in languageListEntity.languageListItemsEntities) {
                        // These comparisons are case-sensitive, unlike the mismatch check above,
                        // so a code differing only in case keeps its raw value.
                        if (languageListItemsEntity.serverLanguageCode.equals(userLanguage)) {
                            pendingDeeplinkId = languageListItemsEntity.name
                        } else if (languageListItemsEntity.serverLanguageCode.equals(appLanguage)) {
                            userLangInAppLanguage = languageListItemsEntity.name
                        }
                    }
                }

                DialogBuilderUtil.showChangeLanguageDialog(
                    mContext,
                    java.lang.String.format(
                        mLanguageChangeString,
                        pendingDeeplinkId,
                        userLangInAppLanguage
                    ),
                    mYesString,
                    mChangeLanguage, this.user?.organizationId ?: 0,
                    languageChangeListener
                )
            }
        }
    }

    /**
     * Schedule UI dismiss after 5 secs.
     */
    private fun scheduleDismiss() {
        // A new handler replaces the previous delayHandler. Earlier posts still run, but onDestroy
        // and clickOnPrimaryAction remove the runnable only from the latest handler.
        delayHandler = Handler().apply {
            postDelayed(dismissRunnable, 5000)
        }
    }

    /**
     * Method to set up action bar
     */
    private fun setupActionBar() {
        // Turns off the default title and up arrow, since the toolbar's own icon and title view
        // show tab identity.
        setSupportActionBar(mHomeV2ToolBar)
        actionBar = supportActionBar
        actionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * Show a success dialog when content is created in a curated channel.
     */
    private fun showCuratorChannelDialog(
        isCurated: Boolean,
        action: String?
    ) {
        // Shows a one-button notice only for content created in a curated channel.
        if (isCurated && "card_action_type_create".equals(action, ignoreCase = true)) {
            DialogBuilderUtil.showAlertDialog(
                mContext, null,
                mCuratorChannelContentSuccessfulMessage, mOk, null,
                DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) }, null, true,
                organization?.id ?: 0
            )
        }
    }

    /**
     * Animate and hide the bottom progress bar.
     */
    private fun animateHeaderCollapse() {
        // Animates the status strip's height to 0 over 500 ms. It runs only after binding. At the
        // end, the height is restored and visibility recomputed only when cardHandled is set, so
        // the strip comes back at full size the next time it is shown.
        if (isCardActionProgressShowing()) {
            val measuredHeight = cardActionProgressDialogView.height
            AnimationUtil.animateHeight(
                cardActionProgressDialogView,
                measuredHeight,
                0,
                500,
                true,
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        //no-op
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        if (this@HomeV2Activity.cardHandled) {
                            this@HomeV2Activity.cardActionProgressDialogView.layoutParams.height =
                                measuredHeight
                            this@HomeV2Activity.updateViewVisibility()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        //no-op
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                        //no-op
                    }
                }
            )
        }
    }

    private fun startCardActionService() {
        // Restarts the stored action: the service receives the action name and the whole event as
        // the request. Without a stored event nothing starts.
        cardActionEvent?.run {
            val service =
                mContext.applicationContext.run {
                    Intent(this, CardActionService::class.java)
                }
            service.putExtra("card_action", this.action)
            service.putExtra("request_param", cardActionEvent)
            mContext.startService(service)
        }
    }

    private fun updateCardActionStatus(
        status: Int,
        cardActionEvent: CardActionDataEvent<Any>?
    ) {
        // Sets the strip for a status: 0 and 3 show loading with the action's text, 1 shows
        // failure with cancel and retry, 2 shows success with OK and View Post, and 4 shows the
        // language change loading. Other values leave the strip alone.
        when (status) {
            0 -> {
                mCreatePostPrimaryActionBtn.visibility = View.INVISIBLE
                mCreatePostSecondaryActionBtn.visibility = View.GONE
                if (cardActionEvent != null) {
                    val action = cardActionEvent.action
                    if (action != null) setActionTypeText(action)
                }
                playAnimation(R.raw.loading_action_animation, true)
            }
            3 -> {
                mCreatePostPrimaryActionBtn.visibility = View.INVISIBLE
                mCreatePostSecondaryActionBtn.visibility = View.GONE
                if (cardActionEvent != null) {
                    val action = cardActionEvent.action
                    if (action != null) setActionTypeText(action)
                }
                playAnimation(R.raw.loading_action_animation, true)
            }
            1 -> {
                mCreatePostPrimaryActionBtn.visibility = View.VISIBLE
                mCreatePostSecondaryActionBtn.visibility = View.VISIBLE
                mCreatePostPrimaryActionBtn.text = mCancelLabelStr
                mCreatePostSecondaryActionBtn.text = mRetryLabelStr
                createPostMessageView.setText(mPostCreatedFailedLabel)
                playAnimation(R.raw.failed_action_animation, false)
                showCardActionToast(cardActionEvent, false)
            }
            2 -> {
                // For create, edit and add-to-pathway, View Post shows only when the stored event
                // has a card. The check reads the field this.cardActionEvent, not the parameter.
                if ("card_action_type_create".equals(cardActionEvent?.action, true) ||
                    "card_action_type_edit".equals(cardActionEvent?.action, true) ||
                    "card_action_type_add_to_pathway".equals(cardActionEvent?.action, true)
                ) {
                    mCreatePostSecondaryActionBtn.visibility =
                        if (this.cardActionEvent?.card.isNotNull()) View.VISIBLE else View.GONE
                }
                mCreatePostPrimaryActionBtn.visibility = View.VISIBLE
                mCreatePostPrimaryActionBtn.text = mOk
                mCreatePostSecondaryActionBtn.text = mViewPostStr
                showCardActionToast(cardActionEvent, true)
                playAnimation(R.raw.success_action_animation, false)
            }
            4 -> {
                mCreatePostPrimaryActionBtn.visibility = View.INVISIBLE
                mCreatePostSecondaryActionBtn.visibility = View.GONE
                setActionTypeText("card_action_type_language_change")
                playAnimation(R.raw.loading_action_animation, true)
            }
            else -> {
                //Update nothing
            }
        }
    }

    /**
     * Rolls back a failed organization switch. It shows the failure, marks the user current again
     * (current = 1), clears the stored user and reads the cache for the user's ids. On success,
     * the strip collapses in five seconds and the REST service is set up again with the cached
     * organization id and token. On error, the strip collapses at once.
     */
    internal fun resetRelatedOrganizationSwitchOnFailure() {
        createPostMessageView.text = mSwitchRelatedOrganizationFailureMessage
        playAnimation(R.raw.failed_action_animation, false)
        user?.current = 1
        mSessionManagerService.clearUser(user)
        mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
            override fun onSuccess(cache: Cache?) {
                refreshHeader(this@HomeV2Activity)
                homeV2Presenter.sendRestApiRequest(RestAPIServiceParameters().apply {
                    organizationId = cache?.oid ?: 0

                    endpoint =
                        if (this@HomeV2Activity.user?.organizationHomePage != null)
                            PresentationUtility.upgradeToHttps(this@HomeV2Activity.user?.organizationHomePage)
                        else
                            EdDataUtility.getApiEndPoint(
                                mContext,
                                this@HomeV2Activity.user?.organizationHostName
                            )

                    accessToken = cache?.accessToken
                })
            }

            override fun onError(error: Throwable?) {
                Timber.e("inside onError() of resetRelatedOrganizationSwitchOnFailure() ==> Error : " + error?.message.toString())
                refreshNavigation(this@HomeV2Activity)
            }
        }, Cache().apply {
            uid = user?.id ?: 0
            oid = user?.organizationId ?: 0
        })
    }


    /**
     * Remove all floating videos fragments.
     */
    private fun removeFloatingVideos() {
        // Removes the top and bottom floating video fragments when present, in separate commits,
        // then empties and hides the panel.
        val topFragment =
            supportFragmentManager.findFragmentByTag(
                "TopFragment"
            ) as FloatingVideoTopFragment?
        val bottomFragment =
            supportFragmentManager.findFragmentByTag(
                "BottomFragment"
            ) as FloatingVideoBottomFragment?
        if (topFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(topFragment).commit()
        }
        if (bottomFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(bottomFragment).commit()
        }
        videoDraggablePanel.removeAllViews()
        videoDraggablePanel.visibility = View.GONE
    }

    /**
     * Setup bottom SHeet fragment for media cards.
     */
    private fun setupMediaBottomSheet() {
        // Wires the media sheet when its fragment is in the layout. A slide moves the bottom bar
        // by its height times the offset: a 56 px bar at offset 0.5 moves 28 px. Loading media or
        // resetting shows the sheet and anchors the FAB to it, and closing hides it and moves the
        // anchor back. Errors are logged only.
        try {
            val mediaBottomSheetFragment =
                supportFragmentManager
                    .findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            mediaBottomSheetFragment?.run {
                this@HomeV2Activity.bottomSheetBehavior = BottomSheetBehavior.from(this@HomeV2Activity.layoutMediaBottomSheet)
                setBottomSheetBehavior(this@HomeV2Activity.bottomSheetBehavior)
                setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                    override fun onSheetSlide(slideOffset: Float) {
                        val bottomLayout: ViewGroup =
                            this@HomeV2Activity.mBottomBarContainer
                        AnimationUtil.translateY(
                            bottomLayout,
                            bottomLayout.height * slideOffset,
                            0
                        )
                    }

                    override fun onSheetClosed() {
                        this@HomeV2Activity.layoutMediaBottomSheet.visibility = View.GONE
                        this@HomeV2Activity.mMediaBottomSheetBackgroundOverlayContainer.visibility = View.GONE
                        this@HomeV2Activity.setFabAnchor(R.id.constraintLayout_homeV2_activityBottomContainer)
                    }

                    override fun onMediaLoaded() {
                        if (this@HomeV2Activity.layoutMediaBottomSheet.visibility == View.GONE) {
                            this@HomeV2Activity.layoutMediaBottomSheet.visibility = View.VISIBLE
                            this@HomeV2Activity.setFabAnchor(R.id.layout_homeV2_mediaBottomSheet)
                        }
                    }

                    override fun onMediaReset() {
                        if (this@HomeV2Activity.layoutMediaBottomSheet.visibility == View.GONE) {
                            this@HomeV2Activity.layoutMediaBottomSheet.visibility = View.VISIBLE
                            this@HomeV2Activity.setFabAnchor(R.id.layout_homeV2_mediaBottomSheet)
                            if (!this@HomeV2Activity.isMediaSheetExpanded()) {
                                // The collapse is posted 10 ms later rather than set at once, and
                                // the overlay is shown with it.
                                Handler().postDelayed({
                                    if (this@HomeV2Activity.bottomSheetBehavior != null) {
                                        this@HomeV2Activity.bottomSheetBehavior?.state =
                                            BottomSheetBehavior.STATE_COLLAPSED
                                    }
                                }, 10)
                                if (this@HomeV2Activity.mMediaBottomSheetBackgroundOverlayContainer.visibility == View.GONE)
                                    this@HomeV2Activity.mMediaBottomSheetBackgroundOverlayContainer.visibility =
                                        View.VISIBLE
                            }
                        }
                    }

                    override fun getUser(): User?
                        = this@HomeV2Activity.user

                    override fun getSessionManager(): SessionManagerService?
                        = mSessionManagerService
                })
                setExpandCollapseListener(object : MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener {
                    override fun onSheetExpanded() {
                        if (this@HomeV2Activity.mMediaBottomSheetBackgroundOverlayContainer.visibility == View.GONE)
                            this@HomeV2Activity.mMediaBottomSheetBackgroundOverlayContainer.visibility =
                                View.VISIBLE
                    }

                    override fun onSheetDragging() {
                        if (this@HomeV2Activity.mMediaBottomSheetBackgroundOverlayContainer.visibility == View.GONE)
                            this@HomeV2Activity.mMediaBottomSheetBackgroundOverlayContainer.visibility =
                                View.VISIBLE
                    }

                    override fun onSheetCollapsed() {
                        if (this@HomeV2Activity.mMediaBottomSheetBackgroundOverlayContainer.visibility == View.VISIBLE)
                            this@HomeV2Activity.mMediaBottomSheetBackgroundOverlayContainer.visibility = View.GONE
                    }
                })
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.d("Exception inside setupMediaBottomSheet : $e")

        }
    }
    /**
     * The last unseen count from presenter callbacks or notification events, redrawn whenever home
     * or discover refresh their toolbar.
     */
    private var unseenNotificationCount: Int = 0
    private val badgeLimit: Int = 0

    /**
     * Posted by postDelayedHide and removed by the dismiss button and onDestroy.
     */
    private var groupNotificationHideRunnable: Runnable = Runnable {
        hideGroupNotification()
    }

    /**
     * Toggles the menu items for the tab stored in the navigation view's tag. Home and discover
     * show search (when the setting allows) and notifications, collapse search and redraw the
     * badge. Channels and groups hand the toolbar to their fragments and hide the activity's
     * items. Before any tab is loaded the tag is null and nothing changes.
     */
    private fun updateToolbarForTab() {
        if (this::mHomeV2BottomNavigationView.isInitialized) {
            val tabId = mHomeV2BottomNavigationView.tag?.toString()?.toInt()
            when (tabId) {
                1000 -> {
                    menuItem?.isVisible =
                        CustomTabConfigUtil.isSettingVisible(organization, "search")
                    addMenuItem?.isVisible = true
                    filterMenuItem?.isVisible = false
                    channelListFragment?.hideMenuItems()
                    groupListFragment?.hideActionItems()
                    clearToolbarState()
                    updateUnseenBadge(unseenNotificationCount)
                }

                4000 -> {
                    channelListFragment?.showMenuItems()
                    menuItem?.isVisible = false
                    addMenuItem?.isVisible = false
                    filterMenuItem?.isVisible = false
                    groupListFragment?.hideActionItems()
                }

                3000 -> {
                    groupListFragment?.updateMenuVisibility()
                    menuItem?.isVisible = false
                    addMenuItem?.isVisible = false
                    filterMenuItem?.isVisible = false
                    channelListFragment?.hideMenuItems()
                }

                2000 -> {
                    menuItem?.isVisible =
                        CustomTabConfigUtil.isSettingVisible(organization, "search")
                    addMenuItem?.isVisible = true
                    filterMenuItem?.isVisible = false
                    channelListFragment?.hideMenuItems()
                    groupListFragment?.hideActionItems()
                    clearToolbarState()
                    updateUnseenBadge(unseenNotificationCount)
                }
            }
        }
    }


    /**
     * Changing the anchor moves the FAB between the bottom bar and the media sheet; the params
     * must be set back for the change to apply.
     */
    private fun setFabAnchor(anchorId: Int) {

        if (this::mFloatingActionButton.isInitialized) {
            val params =
                mFloatingActionButton.layoutParams as CoordinatorLayout.LayoutParams

            // change the anchor
            params.anchorId = anchorId

            mFloatingActionButton.layoutParams = params;
        }
    }

    /**
     * Hides and then shows the button, so show runs even when it was already visible.
     */
    private fun reshowFab() {
        if (this::mFloatingActionButton.isInitialized) {
            mFloatingActionButton.hide()
            mFloatingActionButton.show()
        }
    }


    /**
     * Posts [groupNotificationHideRunnable] on a new handler after three seconds.
     */
    private fun postDelayedHide() {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. The new handler replaces the reference.
        delayTimer = Handler()
        delayTimer?.postDelayed(groupNotificationHideRunnable, 3000L)
    }

    /**
     * Closing the panel to either side removes the floating videos. Maximizing restores the top
     * fragment's player; the other callbacks do nothing.
     */
    private fun initDraggablePanel() {
        videoDraggablePanel.setDraggableListener(object : com.galvatro.draggablePanel.DraggableListener {
            override fun onClosedToLeft() {
                removeFloatingVideos()
            }

            override fun onMaximized() {
                val fragment =
                    supportFragmentManager.findFragmentByTag("TopFragment") as FloatingVideoTopFragment?
                fragment?.restorePlayer()
            }

            override fun onMinimized() {
//                Empty
            }

            override fun onClosedToRight() {
                removeFloatingVideos()
            }

            override fun onDragStarted() {
//                Empty
            }

            override fun onDragEnded() {
//                Empty
            }

        })
    }
    /*
    Show GTC Update Layout: START
     */

    private fun showGtcBottomSheet() {
        // Shows the terms update sheet only on special domains when the user must confirm. Accept
        // starts disabled and is enabled once the terms link is tapped, which also opens the terms
        // URL. Accept and decline each send the answer and close the sheet; onGtcAcceptResult then
        // clears the flag or shows the error.
        val isSpecialDomain = PresentationUtility.isSpecialDomainType(user?.organizationHostName)
        if (isSpecialDomain) {
            val gtcUpdate = user?.showGtcConfirmationModal
            if (gtcUpdate == true) {
                val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view: View = inflater.inflate(R.layout.gtc_update_bottom_sheet, null)
                val gtcDecline = view.findViewById<AppCompatButton>(R.id.gtc_decline_btn)
                val gtcAccept = view.findViewById<AppCompatButton>(R.id.gtc_accept_btn)
                val gtcTermsAndCondition = view.findViewById<AppCompatTextView>(R.id.gtc_termsAndCondition)
                setGtcAcceptEnabled(false, gtcAccept)
                val value = stringFspTermsConditions
                val termsAndcondition = SpannableString(value)

                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        setGtcAcceptEnabled(true, gtcAccept)
                        BrowserNavigator.openBrowser(
                            mContext,
                            organization?.fspTermsAndConditionUrl,
                            "",
                            false,
                            user?.organizationId ?: 0
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = accentColor
                    }
                }
                termsAndcondition.setSpan(
                    clickableSpan,
                    29,
                    stringFspTermsConditions.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                termsAndcondition.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    29,
                    stringFspTermsConditions.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                termsAndcondition.setSpan(
                    UnderlineSpan(),
                    29,
                    stringFspTermsConditions.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val colorSpan = ForegroundColorSpan(accentColor)
                termsAndcondition.setSpan(
                    colorSpan,
                    29,
                    stringFspTermsConditions.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                termsAndcondition.setSpan(
                    29,
                    0,
                    stringFspTermsConditions.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                gtcTermsAndCondition.movementMethod = LinkMovementMethod.getInstance()
                gtcTermsAndCondition.text = termsAndcondition

                val dialog = BottomSheetDialog(mContext, R.style.MLPBottomSheetDialog)
                dialog.setContentView(view)
                if (dialog.window != null) {
                    dialog.window!!.findViewById<FrameLayout>(R.id.design_bottom_sheet).setBackgroundResource(
                        R.drawable.share_assign_bottom_sheet_rounded_corner
                    )
                }
                dialog.show()
                gtcAccept.setOnClickListener { view ->
                    homeV2Presenter.acceptGtc(true)
                    dialog.dismiss()
                }
                gtcDecline.setOnClickListener { view ->
                    homeV2Presenter.acceptGtc(false)
                    dialog.dismiss()
                }
            }
        }
    }


    /**
     * Animates the group notification to height 0 over 300 ms, then restores the height and sets
     * it GONE, so it shows at full size next time. The lateinit checks cover calls before binding.
     */
    private fun hideGroupNotification() {
        if (this::mGroupNotificationView.isInitialized) {
            val heightView: Int = mGroupNotificationView.height
            AnimationUtil.animateHeight(
                mGroupNotificationView,
                heightView,
                0,
                300,
                true,
                object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (this@HomeV2Activity::mGroupNotificationView.isInitialized) {
                            mGroupNotificationView.layoutParams.height = heightView
                            mGroupNotificationView.visibility = View.GONE
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
//                            Empty
                    }

                    override fun onAnimationCancel(animation: Animator) {
//                            Empty
                    }
                })
        }
    }

    /*
     Show GTC Update Layout: END
     */

    private fun setGtcAcceptEnabled(isEnable: Boolean, gtcAccept: AppCompatButton) {

        // Both states keep the same text color. Enabled uses the rounded background tinted with
        // accentColor; disabled uses the inactive background.
        if (isEnable) {
            gtcAccept.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.theme_default_btn_text_color
                )
            )
            val bgDrawable = mGTCDrawableButtonBackground
            gtcAccept.background = DrawableUtil.tintDrawable(bgDrawable, accentColor)
            gtcAccept.isEnabled = true
        } else {
            gtcAccept.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.theme_default_btn_text_color
                )
            )
            gtcAccept.background = mDrawableDeavtiveButtonBackground
            gtcAccept.isEnabled = false
        }
    }

    /*
    Load Offline Banner Layout: START
     */

    private fun applyThemeColors() {
        // Tints both progress bar drawables with the organization color. Tapping the download
        // sheet opens the offline screen.
        val iconColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                mContext,
                user?.organizationId ?: 0
            )
        )
        progressBarBottomSheetLoader.indeterminateDrawable.setColorFilter(
            iconColor,
            PorterDuff.Mode.SRC_IN
        )
        progressBarBottomSheetLoader.progressDrawable.setColorFilter(
            iconColor,
            PorterDuff.Mode.SRC_IN
        )
        viewContentDownloadProgressSheet.setOnClickListener { view ->
            BaseNavigator.navigateToOffline(
                mContext
            )
        }

        mTextViewRetry.setOnClickListener { view -> }
        mTextViewCancel.setOnClickListener { view -> }
    }

    private fun updateUnseenBadge(unseenNotificationsCount: Int) {
        // Zero or a negative count hides the badge.
        if (unseenNotificationsCount > 0) {
            if (unseenNotificationsCount > badgeLimit) {
                // WRAP_CONTENT in both directions, so the badge grows to fit the digits.
                // With badgeLimit at 0, every positive count takes this branch.
                mNotificationBadge?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            }
            mNotificationBadge?.setText(unseenNotificationsCount.toString())
            mNotificationBadge?.visibility = View.VISIBLE
        } else {

            mNotificationBadge?.visibility = View.GONE
        }
    }

    /*
    Load Offline Banner Layout: END
     */

    private fun showCardActionToast(cardActionDataEvent: CardActionDataEvent<Any>?, didSuccess: Boolean) {
        // Builds the label from the selected recipients: exactly one shows its name, and otherwise
        // the count is followed by mOtherString, so two recipients become "2 " plus that text. A
        // null list yields text starting with "null", but for share and assign the message is used
        // only when the list is non-empty.
        val selectedReports = cardActionDataEvent?.selectedReports
        val label = if (selectedReports != null && selectedReports.size == 1) {
            selectedReports.get(0)
        } else {
            "" + selectedReports?.size + " " + mOtherString
        }
        val action = cardActionDataEvent?.action
        val isAssign = "card_action_type_assign".equals(action, ignoreCase = true)
        val isAssignMe = "card_action_type_assign_me".equals(action, ignoreCase = true)
        val captionText = if (isAssign)
            mAssignedCardSuccessMessage
        else if (isAssignMe)
            mCardAssignMeSuccessMessage
        else
            mSharedCardSuccessMessage
        val message = String.format(captionText, cardActionDataEvent?.cardLabel, label)
        // Picks the strip text by action. Create, edit and pathway use fixed success or failure
        // labels. Share and assign use the formatted message on success with recipients, and
        // otherwise the event's own toastMsg. Uploading is empty on success, and unknown actions
        // clear the text.
        val toastMsg = when (cardActionDataEvent?.action) {
            "card_action_type_create" -> {
                if (didSuccess) mPostCreatedSuccessLabel else mPostCreatedFailedLabel
            }
            "card_action_type_edit" -> {
                if (didSuccess) mPostUpdatedSuccessLabel else mPostUpdatedFailedLabel
            }
            "card_action_type_share", "card_action_type_assign", "card_action_type_assign_me" -> {
                if (didSuccess && cardActionDataEvent?.selectedReports?.isNotEmpty() == true) message else cardActionDataEvent?.toastMsg
            }
            "card_action_type_add_to_pathway" -> {
                if (didSuccess) mAddedPathwayLabel else mAddingPathwayErrorLabel
            }
            "card_action_type_file_uploading" -> {
                if (didSuccess) "" else mUploadingFailedMessage
            }
            else -> null
        }
        createPostMessageView.text = toastMsg
    }

    private fun onOfflineClick(view: View) {
        // Retries the user's failed downloads through OfflineAccessHelper; it does nothing without
        // a user.
        if (user != null) {
            val uid = user?.uid ?: 0
            val offlineAccessHelper = OfflineAccessHelper(mContext, uid)
            offlineAccessHelper.retryDownloads()
        }
    }

    /**
     * Stops the audio service only when it is running. onOrganizationSwitched calls this before
     * the switch.
     */
    private fun stopAudioService() {
        if (SystemUtil.isServiceRunning(mContext, AudioPlayerService::class.java))
            mContext.stopService(Intent(mContext, AudioPlayerService::class.java))
    }

    /**
     * this method is responsible for updating the application from play store.
     */
    private fun showUpdateAppDialog(isAvailableOnPlayStore: Boolean, isForceUpdate: Boolean) {
        try {
            val showPlayStoreAvailability = isAvailableOnPlayStore && PresentationUtility.isGooglePlayServicesAvailable(mContext)
            val neutralButtonClickListener = DialogInterface.OnClickListener { dialog, i ->
                dialog.dismiss()
                if (showPlayStoreAvailability) {
                    try {
                        val marketUri = Uri.parse("market://details?id=" + mContext.packageName)
                        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, marketUri)
                        mContext.startActivity(myAppLinkToMarket)
                    } catch (e: ActivityNotFoundException) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Exception Caught while opening playstore app from update app dialog ==>> " + e.message)
                    }

                } else {
                    if (PresentationUtility.equalsYConstant(user?.organizationHostName)) {
                        PresentationUtility.launchUrlInDefaultBrowser(mContext, Uri.parse("https://apps.example/PartnerAndroidApp/"))
                    } else if (PresentationUtility.isGalvaTroProduct()) {
                        PresentationUtility.launchUrlInDefaultBrowser(mContext, Uri.parse("https://apps.example/AndroidApp/"))
                    } else {
                        showMessage(mContactToTeamAdministratorMessage)
                    }
                }
                if (isForceUpdate) {
                    finish()
                }
            }
            val negativeClickListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                if (isForceUpdate) {
                    finish()
                }
            }

            DialogBuilderUtil.showAlertDialog(mContext, mAppName,
                    if (showPlayStoreAvailability) mAppIsAvailableOnPlayStoreMessage else mAppIsNotAvailableOnPlayStoreMessage,
                    if (showPlayStoreAvailability) mUpdateStr else mStringOkay,
                    if (showPlayStoreAvailability) mCancelStr else null,
                    neutralButtonClickListener, negativeClickListener, !isForceUpdate, user?.organizationId ?: 0)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught while showUpdateAppDialog ==>> " + e.message)
        }

    }

    /**
     * Hides the download sheet.
     */
    private fun onDismissBanner(view: View) {
        viewContentDownloadProgressSheet.visibility = View.GONE
    }

    private fun updateTitle() {
        this.mTextViewInternetAvailable.text = mStringInternetAvailable
    }

    /**
     * Tints the no-wifi icon white and fills the no-internet sheet. When content download is
     * allowed, the sheet explains offline access and opens the offline screen; when it is
     * disabled, the sheet points to settings and opens system settings.
     */
    private fun bindOfflineViews() {
        mDrawableNoWifi.setColorFilter(
                PorterDuffColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN))
        mImageViewNoWifi.setImageDrawable(mDrawableNoWifi)
        mImageViewNextIcon.setImageDrawable(mDrawableNext)
        val isDownloadDisable = PresentationUtility.isFeatureEnabled(mContext,
                "is_disable_download_content", user?.organizationId ?: 0)
        if (!isDownloadDisable) {
            mTextViewNoInternetTitle.text = mStringOfflineTitle
            mTextViewNoInternetSubTitle.text = mStringOfflineMessage
            viewNoInternetSheet.setOnClickListener {
                BaseNavigator
                        .navigateToOffline(mContext)
            }
        } else {
            mTextViewNoInternetTitle.text = mStringOfflineTitle
            mTextViewNoInternetSubTitle.text = mStringSnackbarSettingMessage
            viewNoInternetSheet.setOnClickListener { view -> onInternetSheetClick(view) }
        }
    }

    /**
     * Each call creates a new handler2. onDestroy removes firstRunnable from the latest one only.
     */
    private fun scheduleAutoHide() {
        handler2 = Handler()
        handler2!!.postDelayed(firstRunnable, 30000L)
    }

    override fun showError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun openCourse(course: CourseMetaData?, type: String?) {
        // The new course screen opens when its feature flag is on for the organization, otherwise
        // the older one; a null course does nothing.
        if (course != null) {
            if (PresentationUtility.isFeatureEnabled(mContext, "androidNewCourseUi", user?.organizationId ?: 0)) {
                CourseNavigator.startNewDetailedCourse(mContext, course, type)
            } else {
                CourseNavigator.startDetailedCourse(mContext, course, type)
            }
        }
    }

    override fun getDeepLinkTab(): String? {
        return null
    }

    override fun onChannelClicked(channelModel: Channel?, screenType: String?) {
        // Only channels that allow following open; others show the coming soon message.
        if (channelModel != null) {
            if (channelModel.allowFollow) {
                CardNavigator.openChannelDetail(mContext, channelModel, screenType, user)
            } else {
                showMessage(mComingSoonLabel)
            }
        }
    }

    override fun showChannel(channel: Channel?) {
        CardNavigator.openChannelDetail(mContext, channel, "home_navigation_drawer", user)
    }

    override fun setFeatureEnabled(isEnable: Boolean) {
        // Stores the flag under a key with the organization and user ids. Example: organization 5
        // and user 9 give "post_channel_preference_5_9". A missing id appears as "null" in the
        // key.
        PreferenceUtil.getInstance(mContext).putBoolean("post_channel_preference_${organization?.id}_${user?.id}", isEnable)
    }
    private var languageList: LanguageListEntity? = null

    override fun onSwitchSuccess() {
        BaseNavigator.navigateToReceptionMain(this, false)
    }



    fun showLanguageSelectionDialog(languageName: String?) {
        // Loads the language list for the host (secondary domains use their own list) and keeps it
        // in languageList, which onUserLoaded reads later. The sheet opens with languageName
        // preselected.
        val rawResourceId = if(organization.isNotNull() && organization?.hostName.isNotNull() && PresentationUtility.isSecondaryDomain(organization?.hostName)) {
            R.raw.hp_languages
        } else {
            R.raw.language_list
        }
        languageList = DataUtils.getLanguageList(mContext, rawResourceId)

        if (languageList != null) {
            languageBottomSheet = LanguageBottomSheetDialog(
                mContext,
                languageList?.languageListItemsEntities,
                mLanguagesLabel,
                languageName,
                languageDialogListener
            )
            languageBottomSheet?.show()
        }
    }


    fun showNavigationDrawer() {
        replaceFragment(R.id.fragment_home_v2_navigation_drawer, navigationDrawerFragment)
    }

    /**
     * A PDF whose URL lacks the particular host text opens in the in-app browser. Everything else,
     * including PDFs on that host, goes through redirectLink.
     */
    override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean) {
        if (isPDF && linkUrl?.contains("sharepoint.com", false) != true) {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId ?: 0)
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId ?: 0)
        }
    }


    fun getDefaultTab(): Int = 0

    override fun getContinuousLearningCredits(): ContinuousLearningCredits? = learningCredits



    override fun openCarousel(
        carouselId: String?,
        label: String?,
        carouselDesignValue: String?
    ) {


            // Opens the carousel in the discover context, passing the label as both the title and
            // the later label argument, with user id 0 when no user is loaded.
            BaseNavigator.navigateToInsightsWithDesign(this, false,
                carouselId,
                label,
                "discover",
                "carouselcard",
                user?.id ?: 0,
                label,
                false,
                carouselDesignValue
            )
        }

    override fun showTeamsAndIndividuals(teamAndIndividual: TeamsAndIndividuals?) {
        // Stores, per organization, whether any team or individual exists to assign to; a null
        // result stores false.
        PreferenceUtil.getInstance(mContext)
            .putBoolean(
                "is_group_available_for_assign_preference_" + organization?.id,
                teamAndIndividual != null && teamAndIndividual.total > 0
            )
    }


    override fun onCourseClick(externalLMSCourseItem: ExternalLMSCourseItem?, screenType: String?) {
        if (externalLMSCourseItem != null) {
            // The deep link URL is preferred over the course URL; with neither, the invalid link
            // message appears.
            val deepLinkUrl = externalLMSCourseItem.deeplinkUrl ?: externalLMSCourseItem.course?.url
            if (deepLinkUrl != null) {
                openCardLink(deepLinkUrl, externalLMSCourseItem.name, false, null)
            } else {
                showError(mInvalidLinkUrl)
            }
        }
    }

    override fun onCardTypeSelected(cardType: String?, label: String?) {
        mDiscoverNavigator.openPathwayListForCard(this, "discover_tab_screen_type", cardType, 0, label, null)
    }

    override fun showContinuousLearningCredits(continuousLearningCredits: ContinuousLearningCredits?) {
        // A null value is ignored; otherwise it is kept for getContinuousLearningCredits and
        // posted to listeners.
        continuousLearningCredits?.let {
            learningCredits = continuousLearningCredits
            EventBus.getDefault().post(continuousLearningCredits)
        }
    }

    override fun openPromotionalCourse(promotionalCourse: PromotionalCourse?) {
        promotionalCourse?.let {
            // Maps the promotional course to course metadata and opens it with no type.
            openCourse(PromotionalCourseEntityDataMapper.toCourseMetaData(promotionalCourse), null)
        }
    }


    override fun openOrganizationSwitcher() {
        // Replaces the drawer content with a new organization switcher.
        replaceFragment(R.id.fragment_home_v2_navigation_drawer, OrganizationSwitcherV2Fragment.createInstance())
    }

    fun isHomeScreenVisible(): Boolean = isHomeTabSelected()

    /**
     * The home tab is the bottom navigation item with id 1000.
     */
    private fun isHomeTabSelected(): Boolean = mHomeV2BottomNavigationView.selectedItemId == 1000

    /**
     * Reports false when the sheet behavior was never created.
     */
    private fun isMediaSheetExpanded(): Boolean = bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED

    override fun showProfileInformation(profileAdditionalInformation: ProfileAdditionalInformation?) {
        // Tracks the occupation only when the category, the occupation and its name are present.
        // Domain 2 and domain 3 each set their own employment text, and domain 1 sets the boolean
        // argument; other domains pass null text and false.
        if (profileAdditionalInformation != null && profileAdditionalInformation.category.isNotNullOrEmpty() && profileAdditionalInformation.occupation.isNotNull()) {
            if (profileAdditionalInformation.occupation?.name.isNotNullOrEmpty()) {
                var currentEmploymentSrate: String? = null
                if (profileAdditionalInformation.domain == 2) {
                    currentEmploymentSrate = "Unemployed with job offer"
                } else if (profileAdditionalInformation.domain == 3) {
                    currentEmploymentSrate = "Unemployed without job offer"
                }
                val category = profileAdditionalInformation.category
                if (category != null) {
                    val occupation = profileAdditionalInformation.occupation
                    if (occupation != null) {
                        val occupationValue = occupation.name
                        if (occupationValue != null) {
                            CleverTapUtil.trackUserOccupation(
                                this.user,
                                category, occupationValue,
                                profileAdditionalInformation.domain == 1,
                                profileAdditionalInformation.mobileNumber,
                                currentEmploymentSrate
                            )
                        }
                    }

                }

            }
        }
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onAddAccountConfirmed() {
        mBaseNavigator.navigateToLoginToOrg(this, false)
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSmartBiteScore(): SmartBiteScore? {
        return smartBiteScore
    }

    override fun followChannel(mContext: Context?, followingChannelRequest: Boolean, carousalId: String?, screenLabel: String?) {
        BaseNavigator.navigateToChannelList(mContext, false, screenLabel, "discover_tab_screen_type", carousalId, 0, null, false)
    }

    /**
     * Acts only while the groups tab (id 3000 in the tag) is shown. The create-group FAB appears
     * when both the caller allows it and the user may create groups; otherwise it hides.
     */
    override fun setCreateGroupFabVisibility(visibility: Boolean) {

        try {

            if (this::mHomeV2BottomNavigationView.isInitialized) {
                // The bottom navigation's tag holds the id of the selected tab
                val value = mHomeV2BottomNavigationView.tag?.toString()?.toInt()
                if (value != null && 3000 == value) {
                    if (this::mFloatingActionButton.isInitialized) {
                        if (visibility && UserPermissionUtil.canCreateGroup(this.user)) {
                            mFloatingActionButton.backgroundTintList = ColorStateList.valueOf(currentTab)
                            mFloatingActionButton.imageTintList = ColorStateList.valueOf(mWhiteColor)
                            mFloatingActionButton.setImageDrawable(mCreateGroupFabIcon)
                            reshowFab()
                        } else {
                            mFloatingActionButton.hide()
                        }
                    }
                }
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleFabCreateGroupVisibility ==>> %s ", e.message)
        }
    }

    /**
     * Despite its name, this controls the create-channel FAB while the channels tab (id 4000) is
     * shown, using the channel permission. Unlike the group version, the FAB itself is not checked
     * for binding.
     */
    override fun setFilterVisibility(visbility: Boolean) {
        try {
            if (!this::mHomeV2BottomNavigationView.isInitialized) {
                return
            }
            val value = mHomeV2BottomNavigationView.tag?.toString()?.toInt()
            if (value != null && 4000 == value) {
                if (visbility && UserPermissionUtil.canCreateChannel(this.user)) {
                    mFloatingActionButton.backgroundTintList = ColorStateList.valueOf(currentTab)
                    mFloatingActionButton.imageTintList = ColorStateList.valueOf(mWhiteColor)
                    mFloatingActionButton.setImageDrawable(mCreateChannelFabIcon)
                    reshowFab()
                } else {
                    mFloatingActionButton.hide()
                }
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleFabCreateChannelVisibility ==>> %s ", e.message)
        }
    }

    override fun openVideoStream(videoStreamCard: Card?) {
        if (videoStreamCard != null) {
            // Navigation runs inside the subscriber passed to fetchCardProgress, not right away. A
            // missing user sends uid 0, and with no session service nothing happens at all.
            mSessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(value: Boolean?) {
                    // Only the first channel counts. A channel that allows neither following nor
                    // unfollowing opens the channel list titled "Forum" with its label; any other
                    // opens the channel screen.
                    val channel = videoStreamCard.channels?.firstOrNull()
                    if (channel != null) {
                        if (channel.allowUnfollow == false && channel.allowFollow == false) {
                            BaseNavigator.navigateToChannelList(this@HomeV2Activity, false, "Forum", "vertical_channel_screen_type", null, 0, channel.label, false)
                        } else CardNavigator.navigateToChannel(this@HomeV2Activity, channel, "video_stream", user)
                    }
                }

                override fun onError(error: Throwable) {}
            },
                videoStreamCard, user?.uid ?: 0
            )
        }
    }
    private lateinit var mHomeComponent: HomeComponent
    override fun onCardAction(card: Card?, screenType: String?) {
        handleCardOpen(card, screenType)
    }

    /**
     * Returns the component built in injectDependencies; fragments obtain it through HasComponent.
     */
    override fun getComponent(): HomeComponent {
        return mHomeComponent
    }

    fun openCardDetail(card: Card?) {
        card?.let {
            CardNavigator.openComments(mContext, it)
        }
    }

    override fun openPremiumContent(premiumContent: PremiumContent?) {
        // On success it navigates only when the premium content was cached. On error it navigates
        // anyway, so a cache failure never blocks opening the provider.
        mSessionManagerService.fetchPremiumContent(object :
                SingleSubscriber<Boolean>() {
            override fun onSuccess(isPremiumContentCachedSuccessful: Boolean) {

                if (EdDataConstant.enableFlag) Timber.d("PremiumContent cached ==>> $isPremiumContentCachedSuccessful")
                if (isPremiumContentCachedSuccessful) {
                    mBaseNavigator.navigateToFeaturedProvider(mContext, premiumContent?.id, premiumContent?.display_name)
                }
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("PremiumContent not cached ==>> %s", e.message)
                mBaseNavigator.navigateToFeaturedProvider(mContext, premiumContent?.id, premiumContent?.display_name)
            }

        }, premiumContent)
    }

    override fun openScreen(label: String?) {
        mDiscoverNavigator.openSuggestedStreams(this, null, label)
    }

    override fun cardDetailRequestCallback(card: Card?, screenType: String?) {
        openCard(card, screenType)
    }

    @OnClick(R.id.creating_post_primary_action_btn)
    internal fun clickOnPrimaryAction() {
        cardHandled = false
        delayHandler?.removeCallbacks(dismissRunnable)
        animateHeaderCollapse()
    }

    @OnClick(R.id.creating_post_secondary_action_btn)
    internal fun clickOnSecondaryAction() {
        cardActionEvent?.let {
            if (it.isRetryRequest) {
                startCardActionService()
            } else {
                handleCardOpen(it.card, "home_v2_screen_type")
                cardActionProgressDialogView.visibility = View.GONE
            }
        }
    }

    override fun onCardViewClicked(card: Card?, screenType: String?, cardViewType: String?) {
        showCardBottomSheet(card, screenType, cardViewType)
    }

    override fun showUnseenNotificationCount(unseenNotificationCount: Int) {
        // The toolbar refresh runs before the new count is stored, so for home and discover it
        // first draws the old count and the next line draws the new one.
        updateToolbarForTab()
        this.unseenNotificationCount = unseenNotificationCount
        updateUnseenBadge(unseenNotificationCount)
    }

    override fun showAgoraDetails(agoraDetails: AgoraDetails?) {
        // Saves the live stream application id, base URL and message history token under the
        // user's organization; a null value saves nothing.
        agoraDetails?.apply {
            try {
                PresentationUtility.saveAgoraApplicationId(mContext, user?.organizationId
                        ?: 0, this.appId)
                PresentationUtility.saveAgoraApiEndpoint(user?.organizationId
                        ?: 0, this.baseUrl)
                PresentationUtility.saveAgoraAuthorizationHeader(user?.organizationId
                        ?: 0, this.messageHistoryToken)
            } catch (e: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSuccessAgoraDetails ==>> ${e.message}")
            }
        }
    }

    override fun deleteCardCallback(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?) {
        // Zero pathway and journey uses leads to the delete confirmation; any use leads to the
        // content-in-use notice instead. Null analytics shows neither.
        contentAnalytics?.let {
            if (it.pathwayCount == 0 && it.journeyCount == 0) {
                DialogBuilderUtil.showDeleteConfirmationDialog(mContext,
                        DialogInterface.OnClickListener { di, i -> deleteCardOnConfirm(this, card, deletedSuccessfulMessage, di, i) },
                        DialogInterface.OnClickListener { di, i -> dismissDialog(di, i) },
                        false,
                        user?.organizationId ?: 0,
                        card)
            } else {
                DialogBuilderUtil.showContentInUseDialog(mContext,
                        DialogInterface.OnClickListener { di, i -> closeDialog(di, i) },
                        false,
                        user?.organizationId ?: 0,
                        card)
            }
        }
    }

    override fun onCardItemClick(card: Card?, cardClickedPosition: Int) {
        // The view is tracked first. Then the card progress is cached, and playback starts only
        // when the cache reports true.
        if (card != null) {
            mGetPathwaySmartBitePresenter.trackCardView(card.id, "Card")
            user?.let {
                mSessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isAddedToCache: Boolean?) {
                        if (isAddedToCache == true) {
                            VideoNavigator.navigateToPlayCard(mContext, card, cardClickedPosition, user, mSessionManagerService, false)
                        }
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) Timber.e("executed onError of the Addcard %s", error.message)
                    }
                }, card, user?.uid ?: 0)
            }
        }
    }

    override fun onCardDeleteResult(status: Boolean, deletedSuccessfulMessage: String?) {
        // A failure shows the generic error text, not the failure message the caller may have
        // passed.
        if (status) {
            showMessage(deletedSuccessfulMessage)
        } else {
            showMessage(mSomeThingWentWrong)
        }
    }

    override fun onUserLoaded(user: User?, isContinueBtnCall: Boolean) {
        // Handles the profile update sent with isContinueBtnCall false. It collapses the strip.
        // When the profile has a language and a language list was loaded, the first entry matching
        // it (ignoring case) updates the selection on secondary domains and copies the profile
        // onto the stored user, which is saved. It then tracks the change and reopens home.
        if (!isContinueBtnCall && user != null) {
            animateHeaderCollapse()
            if (isNotNull(user.profile) && isNotNull(user.profile!!.language)) {
                languageList?.let {
                    // Only the first language entry matching the user's language is applied
                    for (item in it.languageListItemsEntities) {
                        if (item.serverLanguageCode.equals(user.profile!!.language, true)) {
                            if (isNotNull(organization) && isNotNull(organization?.hostName) && PresentationUtility.isSecondaryDomain(organization?.hostName)) {
                                DataUtils.updateSelectedLanguage(mContext, user.profile!!.language, it.languageListItemsEntities)
                            }
                            this.user?.profile = user.profile
                            UserData.getInstance().saveUser(mSessionManagerService, this.user)
                            break
                        }
                    }
                }
                CleverTapUtil.trackChangeLanguage(this.user, user.profile!!.language!!)

            }
            BaseNavigator.navigateToHome(this, false)
        }
    }

    override fun markCardCompleteCallback(card: Card?, isMarkAsCompleteRequest: Boolean) {
        CleverTapUtil.trackCardCompletionStatus(card, isMarkAsCompleteRequest)
    }

    override fun showError(e: Throwable?) {
        if (EdDataConstant.enableFlag) {
            Timber.e("onClcDataFailed" + e?.message)
        }
    }


    fun canNavigateBack(): Boolean {
        return shouldShowGroupOnlyTab()
    }

    override fun onOrganizationSwitchToken(newToken: String, organizationToSwitch: RelatedOrganization) {
        // Sets the new token for REST calls and on the target organization before fetching the
        // user for the switch.
        homeV2Presenter.setRestApiToken(newToken)
        organizationToSwitch.setAccessTokenForOrganization(newToken)
        homeV2Presenter.fetchUserForOrganizationSwitch(organizationToSwitch)
    }

    fun onRefreshRequested() {
        refreshTabs()
    }

    override fun onUpdateResult(status: Boolean, message: String?) {
        showMessage(message)

    }

    override fun onOrganizationSwitched(newUser: User?, organizationToSwitch: RelatedOrganization, organization: Organization?) {
        // Copies the GTC flag onto the current user, marks the new user current and the old one
        // not, stops audio, and hands the rest to SwitchOrganizationUserSubscriber. The GTC sheet
        // is then checked with the copied flag.
        if (user != null && newUser != null) {
            user?.showGtcConfirmationModal = newUser.showGtcConfirmationModal
            newUser.organizationId = organizationToSwitch.id
            newUser.current = 1
            stopAudioService()
            user?.current = 0
            mSessionManagerService.fetchByPosition(SwitchOrganizationUserSubscriber(newUser, this, organizationToSwitch, organization), newUser.id)
            showGtcBottomSheet()

        }
    }

    override fun openCardLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
        // PDFs on the particular host go through redirectLink and other PDFs through the in-app
        // browser, the reverse of openLink's branch order. Non-PDF links always use redirectLink.
        if (isPDF) {
            if (linkUrl!!.contains("sharepoint.com")) {
                PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId ?: 0)
            } else {
                BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId ?: 0)
            }
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId ?: 0)
        }
    }

    override fun showSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        // Stores the score and posts it to listeners; a null score is ignored.
        if (smartBiteScore != null) {
            this.smartBiteScore = smartBiteScore
            val updateSmartBiteScoreEvent = UpdateSmartBiteScoreEvent()
            updateSmartBiteScoreEvent.smartBiteScore = smartBiteScore
            EventBus.getDefault().post(updateSmartBiteScoreEvent)
        }
    }

    /**
     * Contains the common logic for updated user details.
     *
     * @param user updated user details.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun showUserProfile(user: User?) {
        // Merges a fresher profile into the stored user. Permissions, profile, avatars and roles
        // are replaced only when present, while the photo, picture, related organizations and
        // admin flags are always copied. File upload keys are stored when given. MFA is marked
        // when the check passes. Listeners are then told and the language and GTC prompts checked.
        if (this.user != null && user != null) {
            if(isNotNullOrEmpty(user.permissions)) this.user!!.permissions = user.permissions
            if(isNotNull(user.profile)) this.user!!.profile = user.profile
            if(isNotNull(user.avatarimages)) this.user!!.avatarimages = user.avatarimages
            this.user!!.photo = user.photo
            this.user!!.picture = user.picture
            this.user!!.relatedOrgs = user.relatedOrgs
            this.user!!.isReporters = user.isReporters
            this.user!!.showGtcConfirmationModal = user.showGtcConfirmationModal
            this.user!!.isAdmin = user.isAdmin
            if (PresentationUtility.hasText(user.fileStackApiKey)) {
                SecuredSharePreferenceUtil.putString(
                    EdDataConstant.PREF_FILE_STACK_KEY,
                    user.fileStackApiKey
                )
            }
            if (PresentationUtility.hasText(user.filestackApp)) {
                SecuredSharePreferenceUtil
                    .saveFilestackApp(mContext, user.filestackApp, this.user!!.organizationId)
            }
            if (PresentationUtility.hasText(user.filestackAppV2)) {
                SecuredSharePreferenceUtil
                    .saveFilestackAppV2(mContext, user.filestackAppV2, this.user!!.organizationId)
            }
            if (isNotNullOrEmpty(user.roles)) this.user!!.roles = user.roles
            this.user = DataUtils.mergeUser(this.user, user)
            // MFA is checked only when the non-SSO MFA flag is on and duplicate card creation is
            // disabled for the organization.
            if (LaunchDarklyManager.isMfaNonSSOEnabled(mContext, this.user) && OrganizationUtil.isDuplicateCardCreationDisabled(organization)) {
                val mfaStatus = PresentationUtility.checkUserMFAStatus(this.user)
                if (mfaStatus) {
                    this.user?.isUserMFAAuthenticated = true
                }
            }
            mSessionManagerService?.fetchUserStatus(UpdateCurrentUserSubscriber(), this.user)
            val userUpdateEvent = UserUpdateEvent()
            userUpdateEvent.user = this.user
            userUpdateEvent.screenName = EdDataConstant.editProfileScreen
            EventBus.getDefault().post(userUpdateEvent)

            postUpdateInterestsEvent()
            showLanguageChangeDialog(user)
            showGtcBottomSheet()
        }
    }

    override fun onCardDeleted(card: Card?) {
        // Tells listeners the assignment was dismissed, so lists can drop the card.
        showMessage(mDismissAssignmentSuccessMessage)
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        updateCardEvent.card = card
        EventBus.getDefault().post(updateCardEvent)

    }

    override fun onCardActionResult(cardId: String?, isSuccess: Boolean) {
        // Success posts a dismiss event for the today learning screen with the card id; failure
        // shows the unable-to-dismiss message.
        if (isSuccess) {
            val insightDismissEvent = InsightDismissEvent()
            insightDismissEvent.cardId = cardId
            insightDismissEvent.screenType = "home_today_learning_screen_type"
            EventBus.getDefault().post(insightDismissEvent)
        } else {
            showMessage(mUnableDismissSuccessMessage)

        }
    }

    @OnClick(R.id.linear_layout_group_notification_dismiss_button)
    internal fun hideGroupNotificationOk() {
        delayTimer?.removeCallbacks(groupNotificationHideRunnable)
        hideGroupNotification()
    }

    override fun showLearningHours(learningHours: LearningHours?) {
        // A null value is ignored; otherwise it is posted to listeners.
        if (learningHours != null) {
            EventBus.getDefault().post(learningHours)
        }
    }

    override fun onSwitchFailed() {
        // Shows the failure text and animation, then collapses the strip after five seconds.
        createPostMessageView.text = mSwitchRelatedOrganizationFailureMessage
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

    /**
     * Replaces the client kept for the logout event.
     */
    fun setMsalClient(msalClient: GalvaTroMSALClient?) {
        this.msalClient = msalClient
    }
    fun setPublishLabelStr(publishLabelStr: String) {
        mPublishLabelStr = publishLabelStr
    }

    override fun openLabelScreen(label: String?) {
        mDiscoverNavigator.openSuggestedStreams(this, "", label)
    }
    override fun showLoadError(throwable: Throwable?) {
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

    override fun closeDrawer() {
           // Closes the drawer with animation.
           mHomeV2DrawerLayout.closeDrawer(GravityCompat.START, true)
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
        // An open drawer closes first; only a closed drawer lets back leave the screen.
        if (mHomeV2DrawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Binding and injection come first because later steps use views and presenters. The MSAL
        // client starts last, after the user load and deep link handling have begun.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_v2)
        // mContext must be assigned before anything reads it: the GalvaTroMSALClient constructor
        // below, onOptionsItemSelected and onStop.
        this.mContext = this
        injectDependencies()
        localBroadcastExecutor =
            LocalBroadCastExecutor.Builder().create(this)
        localBroadcastExecutor?.register()


        msalClient = GalvaTroMSALClient(
            mContext
        )
        storeCurrencyFromLocation()
        setupActionBar()
        handleDeeplinkExtras()
        loadUserData()
        handleSessionExpiry()
        startCommonScheduler()
        initNavigationDrawer()
        msalClient?.start()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Keeps the three menu items and the badge and bell inside the notification action view.
        // The action view's click opens notifications, and the icons are tinted with the
        // organization color.
        menuInflater.inflate(R.menu.home_v2_menu, menu)
        menuItem = menu?.findItem(R.id.homeV2MenuSearch)
        addMenuItem = menu?.findItem(R.id.homeV2MenuNotification)
        filterMenuItem = menu?.findItem(R.id.homeV2MenuGroupFilter)
        mNotificationBadge =
            addMenuItem?.actionView?.findViewById<AppCompatTextView>(R.id.notification_badge)
        mNotificationBell =
            addMenuItem?.actionView?.findViewById<AppCompatImageView>(R.id.notification_bell)
        addMenuItem?.actionView?.setOnClickListener { view ->
            onNotificationClick()
        }
        updateActionBarIcons()
        return super.onCreateOptionsMenu(menu)
    }


    public override fun onDestroy() {
        // Unregisters the broadcast executor, unbinds views, leaves the bus, removes pending
        // runnables from the handlers held now and detaches the assignment view.
        super.onDestroy()
        if (localBroadcastExecutor != null) localBroadcastExecutor!!.unregister()
        if (unbinder != null) unbinder!!.unbind()
        mEventBus.unregister(this)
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
            delayTimer!!.removeCallbacks(groupNotificationHideRunnable)
        }
        getAssignmentPresenter().detachView()
    }

    fun onEventMainThread(handleMASLLogoutEvent: HandleMASLLogoutEvent?) {
        // Stops the MSAL client on a logout event; exceptions and Errors are logged only.
        try {
            if (handleMASLLogoutEvent != null && handleMASLLogoutEvent.loggedOut) {
                val galvaTroMSALClient: GalvaTroMSALClient? = msalClient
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
        // A new intent with a deep link type is routed with isResume true, so a "home" link can
        // select the home tab.
        super.onNewIntent(intent)
        if (intent != null && intent.getStringExtra("deep_link_type") != null){
            handleDeepLink(
                intent.getStringExtra("deep_link_type"),
                intent.getStringExtra("deep_link_identifier"),
                true
            )
        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search opens the search screen; every item also goes to the superclass.
        val id = item.itemId
        if (id == R.id.homeV2MenuSearch) {
            BaseNavigator.navigateToSearch(mContext, null)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The menu is refreshed for the current tab each time it is prepared.
        updateToolbarForTab()
        return super.onPrepareOptionsMenu(menu)
    }

    public override fun onStart() {
        // Registers on the bus with priority 10 only when not yet registered, then listens for
        // connectivity changes and marks the receiver active for checkInternetConnection.
        super.onStart()
        isFirstLoad = false
        val bus = mEventBus
        if (!bus.isRegistered(this)) {
            bus.register(this, 10)
        }
        registerReceiver(
            mNetworkBroadcastReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        mIsReceiverRegistered = true
    }

    public override fun onStop() {
        // Marks the receiver inactive before unregistering it, and hides the download sheet.
        super.onStop()
        isFirstLoad = true
        mIsReceiverRegistered = false
        mContext.unregisterReceiver(mNetworkBroadcastReceiver)
        viewContentDownloadProgressSheet.setVisibility(View.GONE)

    }

    override fun orgnizationRequestCallback(organization: Organization?, isSuccess: Boolean) {
        // A successful result applies the organization when present; a failed one falls back to
        // reading it through the session service.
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
        // Sets the official flag on the card, tells listeners whether it was promoted or
        // unpromoted, and shows the matching message.
        card.isOfficial = isOfficial
        val state =
            if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        postCardUpdateEvent(card, state)
        showMessage(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)

    }

    override fun showFailure(throwable: Throwable?) {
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



    private var savedText: String? = null

    /**
     * An accepted update no longer asks again; a failed request shows its message.
     */
    override fun onGtcAcceptResult(status: Boolean, message: String?) {
        if (status) user?.showGtcConfirmationModal = false else showMessage(message)
    }

    override fun showToastMessageCallback(msg: String) {
        // Shows the message through the base activity's showMessage, not through any override in
        // this class.
        super@HomeV2Activity.showMessage(msg)
    }

    override fun getToolbar(): Toolbar {
        return mHomeV2ToolBar
    }

    override fun refreshTabs() {
        // Refreshing repeats initializeScreen: the action bar, media sheet and drawer header.
        initializeScreen()
    }

    override fun onTeamItemClicked(teamListItem: TeamListItem?) {
        BaseNavigator.navigateToGroupDetail(this, teamListItem, "group_details_screen_type", user)
    }

    override fun videoDetailRequestCallback(card: Card?) {
        // Stops the stream (id 0 when the card has none), removes the card from the saved live
        // stream ids, and opens the smart bite editor.
        if (card != null) {
            homeV2Presenter.stopVideoStream(card.videoStream?.id ?: 0)
            PresentationUtility.removeLiveStreamId(mContext, card.id)
            CardNavigator.openEditSmartBite(mContext, card.id, "home_v2_screen_type")
        }
    }

    override fun showCard(card: Card?) {
        handleCardOpen(card, "home_feed_screen_type")
    }

    override fun onOrganizationSelected(organizationToSwitch: RelatedOrganization) {
        // Shows switching progress with the target organization's name and no buttons, and closes
        // the drawer. The cached token is read for the current user and organization, and the REST
        // service is set up for the target host with it. onOrganizationSwitchToken and
        // onOrganizationSwitched continue the switch when the presenter reports back.
        createPostMessageView.text = String.format(mSwitchingIntoOrganizationLabel, organizationToSwitch.name)

        cardActionProgressDialogView.visibility = View.VISIBLE
        mCreatePostPrimaryActionBtn.visibility = View.GONE
        mCreatePostSecondaryActionBtn.visibility = View.GONE
        playAnimation(R.raw.loading_action_animation, true)

        mHomeV2DrawerLayout.closeDrawer(Gravity.START, true)

        mSessionManagerService?.let { sessionManagerService ->
            val cache = Cache()
            cache.uid = user?.id ?: 0
            cache.oid = user?.organizationId ?: 0

            sessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                override fun onError(error: Throwable?) {
                    // error manage
                    if (EdDataConstant.enableFlag) {
                        Timber.e("inside onError() of handleRelatedOrganizationSwitch() ==> Error : ${error?.message}")
                    }
                }
                override fun onSuccess(cache: Cache?) {
                    val parameters = RestAPIServiceParameters()
                    parameters.organizationId = organizationToSwitch.id
                    parameters.endpoint = organizationToSwitch.hostUrl
                    homeV2Presenter.initRestApi(parameters, cache?.accessToken, organizationToSwitch)
                }
            }, cache)
        }
    }

    override fun openCarouselScreen(toolbarTitle: String?, carouselType: String?, carouselId: String?) {
        mDiscoverNavigator.openSuggestedInfluencers(this, "discover_tab_screen_type", 0, toolbarTitle,
            null, carouselType, carouselId)
    }
    override fun onLoadComplete() {}
    fun onListRefreshed() {}
    override fun onUnseenAssignmentCountChanged(unseenAssignmentCount: Int) {
    }
    override fun onSearchQuery(query: String?) {
    }

    override fun onCardSelected(card: Card?) {
    }

    /**
     * Fixed values report this screen to fragments and tracking.
     */
    override fun getScreenType(): String?
        = "home_v2_screen_type"
    val screenName: String?
        get() = "home_screen_v2"
    override val sourceId: String?
        get() = null
    val sourceType: String?
        get() = null

    override fun onSmartBiteAction(
        smartBite: Card?,
        smartBiteType: String?,
        isLikeRequest: Boolean,
        eventTriggeredFrom: String?
    ) {
    }
    override fun onCardLiked(card: Card?) {}
    override fun onCardCopied(card: Card?) {}
    override fun onCardEvent(smartMarker: String?, cardId: String?, isDetailOpened: Boolean, tabName: String?) {}
    override fun onCardBookmarkRequested(card: Card?) {}
    override fun onCardPromoted(card: Card?) {}

    override val cardViewType: String?
        get() = null

    override val initialScreen: String?
        get() = null

    override fun getGroupId(): Int? = null

    /**
     * Reads the current toolbar title set by configureMenuActionBarAndFabIcon.
     */
    override fun getTabTitle(): String? = mHomeV2ToolbarTextView.text?.toString()

    override fun getUser(): User? = user

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    /**
     * Tab availability shared with fragments, using the same checks that build the tabs.
     */
    override fun isChannelTabEnabled(): Boolean = hasCustomTabConfig()

    override fun isGroupTabEnabled(): Boolean = hasGroupTab()

    /**
     * Collapses the search action view, so the toolbar is back in its plain state.
     */
    override fun clearToolbarState() {
        menuItem?.collapseActionView()
    }

    override fun showLoader() {
        // The loader reuses the status strip; its text and buttons keep whatever the last flow
        // set.
        cardActionProgressDialogView.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        cardActionProgressDialogView.visibility = View.GONE
    }

    /**
     * These overrides forward to shared handlers: openCard for card opens, onCardDeleted for
     * removals, onCardItemClick for position-based clicks, openVideoStream for streams, and
     * openCardLink for links.
     */
    override fun onTeamSelected(teamListItem: TeamListItem?) = onTeamItemClicked(teamListItem)

    override fun openCard(card: Card?, screenType: String?, cardViewType: String?) = openCard(card, screenType)

    override fun onCardItemClicked(card: Card?, screenType: String?, cardViewType: String?) = openCard(card, screenType)

    override fun onCardClicked(card: Card?, screenType: String?) = openCard(card, screenType)

    override fun onCardClicked(videoStreamCard: Card?) = openCard(videoStreamCard, "user_assignment")

    override fun onCardAction(card: Card?) = onCardDeleted(card)

    override fun onRemoveCard(card: Card?, screenType: String?) = onCardDeleted(card)

    /**
     * All three of these only track a card view; the share override does not share.
     */
    override fun onCardEvent(card: Card?, screenType: String?, cardViewType: String?) = CleverTapUtil.trackCardViewed(card)

    override fun onTrackCardEvent(card: Card?, screenType: String?, cardViewType: String?) = CleverTapUtil.trackCardViewed(card)

    override fun onCardShare(card: Card?, cardType: String?, source: String?) = CleverTapUtil.trackCardViewed(card)

    override fun onCardPositionChanged(card: Card?, position: Int) = onCardItemClick(card, position)

    override fun onCardItemClicked(card: Card?, position: Int) = onCardItemClick(card, position)

    override fun onCardPositionClicked(card: Card?, position: Int) = onCardItemClick(card, position)

    override fun playVideo(card: Card?) = openVideoStream(card)

    override fun onVideoStreamClicked(videoStreamCard: Card?) = openVideoStream(videoStreamCard)

    override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) = openCardLink(linkUrl, cardTitle, isPDF, cardId)

    override fun onLinkClicked(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) = openCardLink(linkUrl, cardTitle, isPDF, cardId)

    /**
     * Updates the notification count.
     *
     * @param syncNotificationsEvent holds the count of the unseen notification
     */
    fun onEventMainThread(syncNotificationsEvent: SyncNotificationsEvent?) {
        // The toolbar is refreshed before the count is stored, so for home and discover the badge
        // first shows the old count and is then redrawn with the new one.
        if (syncNotificationsEvent == null) return
        updateToolbarForTab()
        unseenNotificationCount = syncNotificationsEvent.unseenCount
        updateUnseenBadge(unseenNotificationCount)
    }

    /**
     * Refreshes the notification count.
     */
    fun onEventMainThread(event: NotificationUpdateEvent?) {
        // Follows the same order as the sync event, with the count taken from the event.
        if (event == null) return
        updateToolbarForTab()
        unseenNotificationCount = event.count
        updateUnseenBadge(event.count)
    }

    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<Any>?) {
        if (cardActionDataEvent == null) return
        // Only the instance that is currently shown handles the event
        if (mContext == GalvaTroApplication.getCurrentActivity()) {
            this.cardActionEvent = cardActionDataEvent
            // Status 1 is a failure: restricted content hides the strip and shows a notice instead
            // (unless finishing), otherwise it shows the failure and collapses in five seconds.
            // Status 2 is a success, with the curated dialog when relevant and collapse in five
            // seconds. Status 0 shows loading and sets cardHandled; status 3 shows loading without
            // it. Other statuses are stored but change nothing.
            when (cardActionDataEvent.status) {
                1 -> {
                    cardActionProgressDialogView.visibility = View.VISIBLE
                    mCreatePostLottieAnimationView.cancelAnimation()
                    // The early return skips the failure strip and the scheduled collapse, since
                    // the dialog replaces them.
                    if (cardActionDataEvent.isContentRestricted && !(mContext as Activity).isFinishing) {
                        cardActionProgressDialogView.visibility = View.GONE
                        DialogBuilderUtil.showFspEligibleInfoDialog(
                            mContext,
                            mAlertLabel,
                            mUnAuthorisedContentMsg,
                            accentColor
                        ) { dialog -> dialog.dismiss() }
                        return
                    }
                    updateCardActionStatus(
                        1,
                        cardActionDataEvent
                    )
                    scheduleDismiss()
                }

                2 -> {
                    cardActionProgressDialogView.visibility = View.VISIBLE
                    showCuratorChannelDialog(
                        cardActionDataEvent.isCuratorChannel,
                        cardActionDataEvent.action
                    )
                    mCreatePostLottieAnimationView.cancelAnimation()
                    updateCardActionStatus(
                        2,
                        cardActionDataEvent
                    )
                    scheduleDismiss()
                }

                0 -> {
                    cardActionProgressDialogView.visibility = View.VISIBLE
                    updateCardActionStatus(
                        0,
                        cardActionDataEvent
                    )
                    cardHandled = true
                    updateViewVisibility()
                }

                3 -> {
                    cardActionProgressDialogView.visibility = View.VISIBLE
                    updateCardActionStatus(
                        3,
                        cardActionDataEvent
                    )
                    updateViewVisibility()
                }
            }
        }
    }

    fun onEventMainThread(offlineAccessUpdateEvent: OfflineAccessUpdateEvent?) {
        // Events without message text are ignored. The message chooses the sheet state: a failure
        // summary, a progress update, completion, or a start.
        if (offlineAccessUpdateEvent == null || PresentationUtility.hasText(offlineAccessUpdateEvent.message)
                .not()
        ) return
        when (offlineAccessUpdateEvent.message) {
            "download_complete_all_with_fail" -> {
                try {
                    textViewProgressTitle.text = mStringDownloadFailed
                    // The progress value fills the failed count format here.
                    textViewProgressSubtitle.text = String.format(mStringFailedCount, offlineAccessUpdateEvent.progress)
                    mTextViewRetry.visibility = View.VISIBLE
                    mTextViewCancel.visibility = View.VISIBLE
                    mImageViewRedirect.visibility = View.GONE
                    mFrameLayoutProgressbar.visibility = View.GONE
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_COMPLETE_ALL_WITH_FAIL==>>>" + e.message)
                }
            }

            "download_progress_update" -> {
                try {
                    val card = offlineAccessUpdateEvent.card
                    // This return leaves the whole handler when a progress event has no card.
                    if (card == null) return
                    // A pending sheet task is cancelled, since a new update means the download is
                    // still running.
                    val runnable = pendingRunnable
                    if (runnable != null) {
                        handler?.removeCallbacks(runnable)
                        handler = null
                        pendingRunnable = null
                    }
                    // The subtitle is rewritten when the sheet was hidden or already had text.
                    // Example: progress 42 sets the bar to 42 of 100 and formats the title with
                    // "42%".
                    if (viewContentDownloadProgressSheet.visibility == View.GONE || PresentationUtility.hasText(
                            textViewProgressSubtitle.text.toString()
                        )
                    ) {
                        viewContentDownloadProgressSheet.visibility = View.VISIBLE
                        textViewProgressSubtitle.text = MarkDownToHtmlUtil.toHtml(
                            if (PresentationUtility.hasText(card.title))
                                card.title
                            else
                                card.message
                        )
                    }
                    progressBarBottomSheetLoader.isIndeterminate = false
                    progressBarBottomSheetLoader.max = 100
                    progressBarBottomSheetLoader.progress = card.downloadProgress
                    textViewProgressTitle.text = String.format(
                        mStringDownloadingTaskText,
                        "" + card.downloadProgress + "%"
                    )
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_PROGRESS_UPDATE==>>>" + e.message)
                }
            }

            "download_complete_all" -> {
                // Completion runs the 100 percent state and collapses the sheet after three
                // seconds.
                startProgressAnimation()
            }

            "download_start" -> {
                // A start shows the indeterminate bar, the redirect icon and no retry or cancel,
                // and keeps the event's card for the subtitle.
                viewContentDownloadProgressSheet.visibility = View.VISIBLE
                mTextViewRetry.visibility = View.INVISIBLE
                mTextViewCancel.visibility = View.GONE
                mImageViewRedirect.visibility = View.VISIBLE
                mFrameLayoutProgressbar.visibility = View.VISIBLE
                progressBarBottomSheetLoader.visibility = View.VISIBLE
                progressBarBottomSheetLoader.isIndeterminate = true
                try {
                    card = offlineAccessUpdateEvent.card
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_START==>>>" + e.message)
                }
                textViewProgressTitle.text = mStringDownloading
                textViewProgressSubtitle.text =
                    MarkDownToHtmlUtil.toHtml(if (PresentationUtility.hasText(card?.title)) card?.title else card?.message)
            }
        }
    }

    fun onEventMainThread(userUpdateEvent: UserUpdateEvent?) {
        // Only updates from the edit profile screen change the drawer avatar. A temporary picture
        // is preferred over the large image URL.
        if (userUpdateEvent == null || userUpdateEvent.user == null) return
        if (EdDataConstant.editProfileScreen.equals(userUpdateEvent.screenName, ignoreCase = true)) {
            val user_profile_picture = ImageUtil.getUserLargeImageUrl(userUpdateEvent.user)
            val url =
                if (userUpdateEvent.user?.tempPicture
                        .isNotNullOrEmpty()
                ) userUpdateEvent.user?.tempPicture else user_profile_picture
            ImageUtil.getInstance().loadImage(
                mContext,
                url,
                mHomeV2NavDrawerIcon,
                true,
                user
            )
        }
    }

    fun onEventMainThread(groupModelEvent: GroupModelEvent) {
        // Create and edit show fixed messages. Delete and leave format the team name (empty when
        // null) as HTML, and show nothing without a team. The hide is scheduled for three seconds
        // in every case.
        if (GroupModelEvent.GroupAction.CREATE == groupModelEvent.action) {
            mGroupNotificationView.visibility = View.VISIBLE
            groupNotificationMessageView.setText(mGroupCreatedSuccessfully)
        } else if (GroupModelEvent.GroupAction.EDIT == groupModelEvent.action) {
            mGroupNotificationView.visibility = View.VISIBLE
            groupNotificationMessageView.text = mGroupUpdatedMessage
        } else if (GroupModelEvent.GroupAction.DELETE == groupModelEvent.action) {
            val teamListItem = groupModelEvent.team
            if (teamListItem != null) {
                mGroupNotificationView.visibility = View.VISIBLE
                groupNotificationMessageView.text =
                    Html.fromHtml(
                        String.format(
                            mGroupDeleteSuccessfully,
                            if (teamListItem.name != null) teamListItem.name else ""
                        )
                    )
            }
        } else if (GroupModelEvent.GroupAction.LEAVE == groupModelEvent.action) {
            val teamListItem = groupModelEvent.team
            if (teamListItem != null) {
                mGroupNotificationView.visibility = View.VISIBLE
                groupNotificationMessageView.text = Html.fromHtml(
                    String.format(
                        mLeaveGroupMessage,
                        if (teamListItem.name != null) teamListItem.name else ""
                    )
                )
            }
        }
        postDelayedHide()
    }

    fun onEventMainThread(event: HomeV2UpdateEvent) {
        // Channel and group actions select their tab. The IOB action reads the item list from a
        // raw JSON resource with Gson, finds the link named "Events" and loads that channel. Other
        // actions do nothing.
        when (event.selectTabAction) {
            HomeV2UpdateEvent.SelectTabAction.CHANNEL -> {
                selectBottomTab(4000)
            }

            HomeV2UpdateEvent.SelectTabAction.GROUP -> {
                selectBottomTab(3000)
            }

            HomeV2UpdateEvent.SelectTabAction.IOB_CHANNEL_DETAIL -> {
                val iobList = mContext.resources.openRawResource(
                    R.raw.iob_itmes_list
                ).reader().use { Gson().fromJson(it, IOBItemList::class.java) }.iobList
                val event_channel_id = PresentationUtility.getIobLinkByName(iobList, "Events")
                loadChannelCards(event_channel_id)
            }

            else -> {}
        }
    }
}
