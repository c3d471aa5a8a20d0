package com.galvatro.feature.homeV2.view.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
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
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.media.controller.AudioPlayerService
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import timber.log.Timber

class HomeV2Activity : BaseActivity(), HomeTabFragmentListener, HasComponent<HomeComponent>,
    UnseenNotificationCountView, HomeV2View, AssignmentView, FeedListFragment.FeedListListener,
    FeaturedCardListFragment.FeaturedCardListListener, TodayLearningFragment.TodayListListener,
    UserAssignmentListFragment.UserAssignmentListener,
    SearchAllFragment.SearchAllFragmentListener, NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, TeamActivityFragment.TeamActivityListener,
    ChannelListFragment.ChannelListFragmentListener,
    HomeCustomTabFragment.HomeCustomTabFragmentListener, DiscoverV2FragmentListener,
    GroupListV3Fragment.GroupListV3FragmentListener,
    GroupListV3TypeFragment.GroupListV3TypeFragmentListener, ELearningFragmentListener,
    RequiredTabFragment.RequiredTabListener {

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @BindView(R.id.constraintLayout_homeV2_activityBottomContainer)
    lateinit var mBottomBarContainer: ConstraintLayout

    @BindDrawable(R.drawable.ic_home_tab_v2_normal)
    lateinit var mHomeTabIcon: Drawable

    @BindDrawable(R.drawable.ic_search_home_v2)
    lateinit var mHomeMenuSearchDrawable: Drawable

    @BindDrawable(R.drawable.nav_ic_channel)
    lateinit var mHomeMenuChannelDrawable: Drawable

    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mHomeMenuGroupDrawable: Drawable

    @BindString(R.string.switched_into_label)
    lateinit var mSwitchedIntoOrganizationLabel: String

    @BindString(R.string.failure_switch_organization)
    lateinit var mSwitchRelatedOrganizationFailureMessage: String

    /**
     * ButterKnife writes this field directly, so it has to be a plain JVM field. lateinit is not
     * allowed on an Int.
     */
    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor = 0

    /**
     * offline-access views
     */
    @BindView(R.id.imageView_layoutOfflineProgress_redirect)
    lateinit var mImageViewRedirect: ImageView

    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    lateinit var mImageViewNoWifi: ImageView

    @BindView(R.id.imageView_layoutNoInternet_next)
    lateinit var mImageViewNextIcon: ImageView

    /**
     * card status strings
     */
    @BindString(R.string.assign_this_title)
    lateinit var mAssignText: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.card_assigned_success_message)
    lateinit var mAssignedCardSuccessMessage: String

    @BindString(R.string.downloading)
    lateinit var mStringDownloading: String
    @BindString(R.string.pending_text)
    lateinit var mStringPending: String
    @BindString(R.string.downloading_task_text)
    lateinit var mStringDownloadingTaskText: String
    @BindString(R.string.my_downloaded_success_msg)
    lateinit var mStringDownloadCompleteSuccessfulMsg: String
    @BindString(R.string.download_failed_text)
    lateinit var mStringDownloadFailed: String
    @BindString(R.string.invalid_link_url)
    lateinit var mInvalidLinkUrl: String
    @BindString(R.string.change_language)
    lateinit var mChangeLanguage: String
    @BindString(R.string.changed_language_message)
    lateinit var mChangeLanguageLoadMessage: String
    @BindString(R.string.setting_snackbar_message)
    lateinit var mStringSnackbarSettingMessage: String

    private var groupListFragment: GroupListV3Fragment? = null
    private var channelListFragment: ChannelListFragment? = null

    private lateinit var mContext: Context
    private var user: User? = null
    private var organization: Organization? = null
    private var addMenuItem: MenuItem? = null
    private var handler2: Handler? = null
    private var delayHandler: Handler? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var deepLinkIdentifier: String? = null
    private var pendingDeeplinkId: String? = null
    private var feedTabFragment: HomeFeedTabV2Fragment? = null

    /**
     * Must be set before scheduleAutoHide is called.
     */
    private lateinit var firstRunnable: Runnable

    private fun onOfflineClick(view: View) {
        if (user != null) {
            // user is a mutable property and cannot be smart-cast, so ?: 0 is needed for the type.
            // After the null check above, 0 is reached only if user changed in between.
            val uid = user?.uid ?: 0
            val offlineAccessHelper = OfflineAccessHelper(mContext, uid)
            offlineAccessHelper.retryDownloads()
        }
    }

    private fun stopAudioService() {
        // The stop request is sent only when the service is already running.
        if (SystemUtil.isServiceRunning(mContext, AudioPlayerService::class.java))
            mContext.stopService(Intent(mContext, AudioPlayerService::class.java))
    }

    /**
     * this method is responsible for updating the application from play store.
     */
    private fun showUpdateAppDialog(isAvailableOnPlayStore: Boolean, isForceUpdate: Boolean) {
        // Any exception while building or showing the dialog is swallowed here. It is logged only
        // when EdDataConstant.enableFlag is set, so with the flag off a failure leaves no trace.
        try {
            // The Play Store path needs both the caller's flag and Play Services on the device.
            // This one value picks the dialog message, the button labels and what the neutral
            // button does, so all three always agree.
            val showPlayStoreAvailability = isAvailableOnPlayStore && PresentationUtility.isGooglePlayServicesAvailable2(mContext)
            val neutralButtonClickListener = DialogInterface.OnClickListener { dialog, i ->
                dialog.dismiss()
                if (showPlayStoreAvailability) {
                    try {
                        // The market URI uses this app's own package name. If no installed app
                        // handles the market scheme, startActivity throws
                        // ActivityNotFoundException, which is caught below.
                        val marketUri = Uri.parse("market://details?id=" + mContext.packageName)
                        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, marketUri)
                        mContext.startActivity(myAppLinkToMarket)
                    } catch (e: ActivityNotFoundException) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Exception Caught while opening playstore app from update app dialog ==>> " + e.message)
                    }

                } else {
                    // Without the Play Store, the fallbacks are checked in this order: the partner
                    // host gets the partner download page, otherwise the product's own page opens,
                    // otherwise the user only sees a message to contact the administrator.
                    if (PresentationUtility.equalsYConstant(user?.organizationHostName)) {
                        PresentationUtility.launchUrlInDefaultBrowser(mContext, Uri.parse("https://apps.example/PartnerAndroidApp/"))
                    } else if (PresentationUtility.isGalvaTroProduct()) {
                        PresentationUtility.launchUrlInDefaultBrowser(mContext, Uri.parse("https://apps.example/AndroidApp/"))
                    } else {
                        showMessage(contactToTeamAdministratorMessage)
                    }
                }
                // A forced update closes this screen after either button. The dialog is also built
                // non-cancellable (!isForceUpdate), so it cannot be dismissed any other way.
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

            // When the Play Store is unavailable, the button label is "okay" and the cancel label
            // is null. The organization id falls back to 0 when there is no user.
            DialogBuilderUtil.showAlertDialog(mContext, appName,
                    if (showPlayStoreAvailability) appIsAvailableOnPlayStoreMessage else appIsNotAvailableOnPlayStoreMessage,
                    if (showPlayStoreAvailability) updateStr else stringOkay,
                    if (showPlayStoreAvailability) cancelStr else null,
                    neutralButtonClickListener, negativeClickListener, !isForceUpdate, user?.organizationId ?: 0)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught while showUpdateAppDialog ==>> " + e.message)
        }

    }

    private fun onDismissBanner(view: View) {
        viewContentDownloadProgressSheet.visibility = View.GONE
    }

    private fun updateTitle() {
        this.textViewInternetAvailable.text = stringInternetAvailable
    }

    private fun bindOfflineViews() {
        // SRC_IN keeps the icon's shape from its alpha and paints it entirely in mWhiteColor.
        drawableNoWifi.setColorFilter(
                PorterDuffColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN))
        mImageViewNoWifi.setImageDrawable(drawableNoWifi)
        mImageViewNextIcon.setImageDrawable(drawableNext)
        // Both branches show the same title. With downloads disabled, the subtitle points to
        // settings and a tap goes to onInternetSheetClick instead of the offline screen.
        val isDownloadDisable = PresentationUtility.isFeatureEnabled(mContext,
                "is_disable_download_content", user?.organizationId ?: 0)
        if (!isDownloadDisable) {
            textViewNoInternetTitle.text = stringOfflineTitle
            textViewNoInternetSubTitle.text = stringOfflineMessage
            viewNoInternetSheet.setOnClickListener {
                BaseNavigator
                        .navigateToOffline(mContext)
            }
        } else {
            textViewNoInternetTitle.text = stringOfflineTitle
            textViewNoInternetSubTitle.text = mStringSnackbarSettingMessage
            viewNoInternetSheet.setOnClickListener { view -> onInternetSheetClick(view) }
        }
    }

    private fun scheduleAutoHide() {
        handler2 = Handler()
        // Posts firstRunnable after 30000 ms (30 s). firstRunnable must be assigned before this
        // runs, or the lateinit access throws.
        handler2!!.postDelayed(firstRunnable, 30000L)
    }

    override fun showError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun openCourse(course: CourseMetaData?, type: String?) {
        if (course != null) {
            // The new course UI is chosen per organization; with no user the check uses
            // organization id 0. A null course is ignored.
            if (PresentationUtility.isFeatureEnabled(mContext, "androidNewCourseUi", user?.organizationId ?: 0)) {
                CourseNavigator.startNewDetailedCourse(mContext, course, type)
            } else {
                CourseNavigator.startDetailedCourse(mContext, course, type)
            }
        }
    }

    override fun getDeepLinkTab(): String? {
        return super.getDeepLinkTab()
    }

    override fun openChannel(channelModel: Channel?, screenType: String?) {
        if (channelModel != null) {
            // Only channels that allow following open their detail screen; the others show a
            // coming-soon message. A null channel does nothing.
            if (channelModel.allowFollow) {
                CardNavigator.openChannelDetail(mContext, channelModel, screenType, user)
            } else {
                showMessage(comingSoonLabel)
            }
        }
    }

    /**
     * Unlike openChannel, this has no allowFollow or null check, and the screen type is always
     * "home_navigation_drawer".
     */
    override fun openChannelFromDrawer(channel: Channel?) {
        CardNavigator.openChannelDetail(mContext, channel, "home_navigation_drawer", user)
    }

    override fun saveChannelPreference(isEnable: Boolean) {
        // The key is scoped to both organization and user, e.g. org 5 and user 12 give
        // "post_channel_preference_5_12". A null id is interpolated as the text "null", so a
        // missing user or organization still writes a key.
        PreferenceUtil.getInstance(mContext).putBoolean("post_channel_preference_${organization?.id}_${user?.id}", isEnable)
    }

    companion object {
        /**
         * Plain explicit intent with no extras or flags.
         */
        @JvmStatic fun createIntent(context: Context) = Intent(context, HomeV2Activity::class.java)
    }
}
