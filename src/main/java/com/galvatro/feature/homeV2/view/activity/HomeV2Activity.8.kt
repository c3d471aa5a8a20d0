package com.galvatro.feature.homeV2.view.activity

import android.animation.Animator
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.LanguageListEntity
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoBottomFragment
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoTopFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.interfaces.LanguageChangeListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.CardActionService
import com.galvatro.util.AnimationUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import rx.SingleSubscriber
import timber.log.Timber

class HomeV2Activity : BaseActivity(), HomeTabFragmentListener, HasComponent<HomeComponent>,
    UnseenNotificationCountView, HomeV2View, AssignmentView, FeedListFragment.FeedListListener,
    FeaturedCardListFragment.FeaturedCardListListener, TodayLearningFragment.TodayListListener,
    UserAssignmentListFragment.UserAssignmentListener,
    SearchAllFragment.SearchAllFragmentListener,
    NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, TeamActivityFragment.TeamActivityListener,
    ChannelListFragment.ChannelListFragmentListener,
    HomeCustomTabFragment.HomeCustomTabFragmentListener,
    DiscoverV2FragmentListener, GroupListV3Fragment.GroupListV3FragmentListener,
    GroupListV3TypeFragment.GroupListV3TypeFragmentListener,
    ELearningFragmentListener, RequiredTabFragment.RequiredTabListener {

    private var channelListFragment: ChannelListFragment? = null
    private var cardActionEvent: CardActionDataEvent<Any>? = null
    private var delayHandler: Handler? = null
    private var handler3: Handler? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var pendingRunnable: Runnable? = null
    private var stateFlag: Boolean = false
    private var deepLinkType: String? = null
    private var deepLinkIdentifier: String? = null
    private var stateCount: Int = 0
    private var pendingDeeplinkId: String? = null
    private var actionBar: ActionBar? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private lateinit var mContext: Context
    private lateinit var mNetworkBroadcastReceiver: BroadcastReceiver
    private lateinit var languageChangeListener: LanguageChangeListener
    private lateinit var dismissRunnable: Runnable


    /**
     * Handle the session expire and user suspended case.
     */
    private fun handleSessionExpiry() {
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
            // The expired case wins over the suspended case. Each flag is cleared right after its
            // dialog is shown, so a dialog appears once per flag. If both flags are set, the
            // suspended flag survives and its dialog shows on a later call.
            if (sessionExpire) {
                // Dialog type 1 is used for the expired session and 2 for the suspended user.
                DialogBuilderUtil.showSessionExpiredDialog(mContext, 1)
                preferenceUtil.putBoolean("show_session_expired_dialog", false)
            } else if (userSuspended) {
                DialogBuilderUtil.showSessionExpiredDialog(mContext, 2)
                preferenceUtil.putBoolean("show_user_suspended_dialog", false)
            }
        } catch (e: Throwable) {
            // Any failure here is swallowed. It is logged only when enableFlag is set.
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in handleSessionExpiry ==>> %s ",
                e.message
            )
        }
    }

    /**
     * Resets per-organization state and then leaves for the reception screen. Messaging and push
     * are torn down before navigation, and analytics are pointed at newUser last.
     */
    private fun applyOrganizationSession(
        newUser: User,
        skipOrganizationHomeNavigation: Boolean
    ) {
        PubNubMessagingService.getInstance(applicationContext).disconnect()
        PushyPushNotificationImpl.unregisterPushy(mContext, newUser.organizationId)
        EdDataConstant.featureEnabled = true
        val preferenceUtil = PreferenceUtil.getInstance(mContext)
        // The stored calendar access and account name are cleared so they are not reused under the
        // new session.
        preferenceUtil.putString("access.google.calendar", null)
        preferenceUtil.putString("accountName", null)
        // Colours come from the activity's organization field, not from newUser.
        PresentationUtility.saveOrganizationColors(mContext, organization)
        mDownloadManagerService.cancelAllDownloads(mContext)
        // When true, the post-switch reception route is used instead of the main reception screen.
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
        val value = 100
        viewContentDownloadProgressSheet
        textViewProgressTitle.text = stringDownloadComplete
        showMessage(stringDownloadCompleteSuccessfulMsg)
        textViewProgressSubtitle.text = ""

        // The bar is set to determinate at 100 so it reads as complete. The sheet collapses 3000
        // ms later.
        handler3 = Handler()
        progressBarBottomSheetLoader.isIndeterminate = false
        progressBarBottomSheetLoader.progress = value
        handler3?.postDelayed({ collapseBottomView() }, 3000)

    }

    companion object {
        private fun dismissDialog(dialog: Dialog) {
            dialog.dismiss()
        }

        private fun openDrawerOnClick(activity: HomeV2Activity, v: View) {
            activity.homeV2DrawerLayout.K(Gravity.START)
        }


    }

    /**
     * Show an AlertDialog for changing the app language.
     */
    private fun showLanguageChangeDialog(
        user: User
    ) {
        val appLanguage = TranslationUtil.getAppLanguage(mContext)
        val profile = user.profile
        if (profile != null) {
            val userLanguage = profile.language
            // A dialog is shown only when both languages are known and differ ignoring case.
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
                    DataUtils.getDefaultLanguage(mContext, languageListResourceId)
                // This field first holds the raw user language code. If a list entry has that
                // code, the field is replaced by the entry's display name.
                pendingDeeplinkId = userLanguage

                // This starts as the app language code and becomes a display name if one is
                // listed. For example, user "fr" and app "en" with neither listed format the
                // message with "fr" and "en".
                var userLangInAppLanguage: String? = appLanguage
                if (languageListEntity.isNotNull()) {
                    for (languageListItemsEntity in languageListEntity.languageListItemsEntities) {
                        // Both comparisons are case-sensitive. An entry matching the user language
                        // is never checked against the app language.
                        if (languageListItemsEntity.serverLanguageCode.equals(userLanguage)) {
                            pendingDeeplinkId = languageListItemsEntity.name
                        } else if (languageListItemsEntity.serverLanguageCode.equals(appLanguage)) {
                            userLangInAppLanguage = languageListItemsEntity.name
                        }
                    }
                }

                // The organization id passed here falls back to 0 when no user is set.
                DialogBuilderUtil.showChangeLanguageDialog(
                    mContext,
                    java.lang.String.format(
                        languageChangeString,
                        pendingDeeplinkId,
                        userLangInAppLanguage
                    ),
                    yesString,
                    changeLanguage, this.user?.organizationId ?: 0,
                    languageChangeListener
                )
            }
        }
    }

    /**
     * Schedule UI dismiss after 5 secs.
     */
    private fun scheduleDismiss() {
        // Each call creates a new Handler and overwrites delayHandler. A runnable posted by an
        // earlier call stays queued on the old handler.
        delayHandler = Handler().apply {
            // dismissRunnable must be initialized before this runs, or the lateinit access throws.
            postDelayed(dismissRunnable, 5000)
        }
    }

    /**
     * Method to set up action bar
     */
    private fun setupActionBar() {
        setSupportActionBar(homeV2ToolBar)
        actionBar = supportActionBar
        actionBar?.apply {
            d0(false)
            Y(false)
        }
    }

    /**
     * Show a success dialog when content is created in a curated channel.
     */
    private fun showCuratorChannelDialog(
        isCurated: Boolean,
        action: String?
    ) {
        // The success dialog is shown only for curated channels and the create action, matched
        // ignoring case.
        if (isCurated && "card_action_type_create".equals(action, ignoreCase = true)) {
            DialogBuilderUtil.showAlertDialog(
                mContext, null,
                curatorChannelContentSuccessfulMessage, getOk(), null,
                DialogInterface.OnClickListener { dialog, which -> onCuratorChannelDialogClick(dialog, which) }, null, true,
                organization?.id ?: 0
            )
        }
    }

    /**
     * Animate and hide the bottom progress bar.
     */
    private fun animateHeaderCollapse() {
        if (isCardActionProgressShowing()) {
            // The height is captured before it is animated to 0 over 500 ms. The end callback
            // relies on this value.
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
                        // The original height is restored only when the view should come back.
                        // Otherwise the view stays collapsed at height 0.
                        if (this@HomeV2Activity.shouldRestoreCardActionView()) {
                            this@HomeV2Activity.cardActionProgressDialogView.layoutParams.height =
                                measuredHeight
                            this@HomeV2Activity.runDeferredSetup()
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
        // Does nothing when there is no pending card action event. The service receives both the
        // action string and the whole event.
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
        // Statuses 0 and 3 show the same loading state. 1 shows the failure state with cancel and
        // retry, 2 shows success, and 4 shows the language-change loading state. Any other value
        // leaves the views untouched.
        when (status) {
            0 -> {
                getCreatePostPrimaryActionBtn().visibility = View.INVISIBLE
                getCreatePostSecondaryActionBtn().visibility = View.GONE
                if (cardActionEvent != null) {
                    val action = cardActionEvent.action
                    if (action != null) setActionTypeText(action)
                }
                setAnimationWork(R.raw.loading_action_animation, true)
            }
            3 -> {
                getCreatePostPrimaryActionBtn().visibility = View.INVISIBLE
                getCreatePostSecondaryActionBtn().visibility = View.GONE
                if (cardActionEvent != null) {
                    val action = cardActionEvent.action
                    if (action != null) setActionTypeText(action)
                }
                setAnimationWork(R.raw.loading_action_animation, true)
            }
            1 -> {
                getCreatePostPrimaryActionBtn().visibility = View.VISIBLE
                getCreatePostSecondaryActionBtn().visibility = View.VISIBLE
                getCreatePostPrimaryActionBtn().text = getCancelLabelStr()
                getCreatePostSecondaryActionBtn().text = getRetryLabelStr()
                getCreatePostMessageView().setText(getPostCreatedFailedLabel())
                setAnimationWork(R.raw.failed_action_animation, false)
                showCardActionToast(cardActionEvent, false)
            }
            2 -> {
                // The view-post button's visibility changes only for create, edit and
                // add-to-pathway actions. It follows the card on the stored cardActionEvent field,
                // not on the parameter. For other successful actions, the button keeps whatever
                // visibility it had before.
                if ("card_action_type_create".equals(cardActionEvent?.action, true) ||
                    "card_action_type_edit".equals(cardActionEvent?.action, true) ||
                    "card_action_type_add_to_pathway".equals(cardActionEvent?.action, true)
                ) {
                    getCreatePostSecondaryActionBtn().visibility =
                        if (this.cardActionEvent?.card.isNotNull()) View.VISIBLE else View.GONE
                }
                getCreatePostPrimaryActionBtn().visibility = View.VISIBLE
                getCreatePostPrimaryActionBtn().text = getOk()
                getCreatePostSecondaryActionBtn().text = viewPostStr
                showCardActionToast(cardActionEvent, true)
                setAnimationWork(R.raw.success_action_animation, false)
            }
            4 -> {
                getCreatePostPrimaryActionBtn().visibility = View.INVISIBLE
                getCreatePostSecondaryActionBtn().visibility = View.GONE
                setActionTypeText("card_action_type_language_change")
                setAnimationWork(R.raw.loading_action_animation, true)
            }
            else -> {
                //Update nothing
            }
        }
    }


    /**
     * Handle a deep link by its identifier, or by its type when no identifier is given.
     */
    private fun handleDeepLink(
        extraType: String?,
        extraIdentifier: String?,
        resolveDeepLink: Boolean
    ) {
        // The type-only handler runs when extraIdentifier is null. When both are null, nothing is
        // handled.
        extraIdentifier?.run {
            handleDeepLinkWithIdentifier(extraType, extraIdentifier, resolveDeepLink)
        } ?: extraType?.run {
            handleDeepLinkWithType(extraType, resolveDeepLink)
        }
    }

    private fun resetRelatedOrganizationSwitchOnFailure() {
        getCreatePostMessageView().text = getSwitchRelatedOrganizationFailureMessage()
        setAnimationWork(R.raw.failed_action_animation, false)
        // The user is marked current before being cleared from the session store.
        user?.current = 1
        mSessionManagerService.clearUser(user)
        // The cache lookup is keyed by the user's id and organization id, each 0 when no user is
        // set.
        mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
            override fun onSuccess(cache: Cache?) {
                refreshHeader()
                // The request is resent with the organization id from the cache, or 0 when the
                // cache is null.
                homeV2Presenter.sendRestApiRequest(RestAPIServiceParameters().apply {
                    organizationId = cache?.oid ?: 0

                    // The organization home page is upgraded to https. When there is no home page,
                    // the endpoint is derived from the organization host name.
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
                // On failure only the navigation is refreshed. The header is not.
                Timber.e("inside onError() of resetRelatedOrganizationSwitchOnFailure() ==> Error : " + error?.message.toString())
                refreshNavigation()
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
        // These tags must match the ones used when the floating video fragments were added, or
        // they are not found and not removed.
        val topFragment =
            supportFragmentManager.o0(
                "TopFragment"
            ) as FloatingVideoTopFragment?
        val bottomFragment =
            supportFragmentManager.o0(
                "BottomFragment"
            ) as FloatingVideoBottomFragment?
        if (topFragment != null) {
            supportFragmentManager.n()
                .B(topFragment).q()
        }
        if (bottomFragment != null) {
            supportFragmentManager.n()
                .B(bottomFragment).q()
        }
        // The panel is cleared and hidden even when neither fragment was present.
        videoDraggablePanel.removeAllViews()
        videoDraggablePanel.visibility = View.GONE
    }

    /**
     * Setup bottom SHeet fragment for media cards.
     */
    private fun setupMediaBottomSheet() {
        try {
            // When no media bottom sheet fragment is attached, nothing is set up.
            val mediaBottomSheetFragment =
                supportFragmentManager
                    .n0(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            mediaBottomSheetFragment?.run {
                // One behavior instance is shared by the activity and the fragment, so state set
                // on either reaches the same sheet.
                this@HomeV2Activity.bottomSheetBehavior = BottomSheetBehavior.from(this@HomeV2Activity.layoutMediaBottomSheet)
                setBottomSheetBehavior(this@HomeV2Activity.bottomSheetBehavior)
                setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                    override fun onSheetSlide(slideOffset: Float) {
                        val bottomLayout: ViewGroup =
                            this@HomeV2Activity.bottomBarContainer
                        // The bottom bar moves down in step with the sheet. For example, a 120 px
                        // bar at slideOffset 0.5 is moved by 60 px.
                        AnimationUtil.translateY(
                            bottomLayout,
                            bottomLayout.height * slideOffset,
                            0
                        )
                    }

                    override fun onSheetClosed() {
                        this@HomeV2Activity.layoutMediaBottomSheet.visibility = View.GONE
                        this@HomeV2Activity.bottomSheetBackgroundOverlay.visibility = View.GONE
                        // Once the media sheet is gone, the bottom layout is anchored back to the
                        // activity's bottom container.
                        this@HomeV2Activity.updateBottomLayout(R.id.constraintLayout_homeV2_activityBottomContainer)
                    }

                    override fun onMediaLoaded() {
                        // Showing the sheet and re-anchoring happen only on the first load while
                        // it is hidden. Repeated calls do nothing.
                        if (this@HomeV2Activity.layoutMediaBottomSheet.visibility == View.GONE) {
                            this@HomeV2Activity.layoutMediaBottomSheet.visibility = View.VISIBLE
                            this@HomeV2Activity.updateBottomLayout(R.id.layout_homeV2_mediaBottomSheet)
                        }
                    }

                    override fun onMediaReset() {
                        if (this@HomeV2Activity.layoutMediaBottomSheet.visibility == View.GONE) {
                            this@HomeV2Activity.layoutMediaBottomSheet.visibility = View.VISIBLE
                            this@HomeV2Activity.updateBottomLayout(R.id.layout_homeV2_mediaBottomSheet)
                            if (!this@HomeV2Activity.isMediaSheetExpanded()) {
                                // The collapse is posted 10 ms later, so it runs on a later
                                // message than the visibility change above.
                                Handler().postDelayed({
                                    if (this@HomeV2Activity.bottomSheetBehavior != null) {
                                        this@HomeV2Activity.bottomSheetBehavior?.state =
                                            BottomSheetBehavior.STATE_COLLAPSED
                                    }
                                }, 10)
                                if (this@HomeV2Activity.bottomSheetBackgroundOverlay.visibility == View.GONE)
                                    this@HomeV2Activity.bottomSheetBackgroundOverlay.visibility =
                                        View.VISIBLE
                            }
                        }
                    }

                    override val user: User?
                        get() = this@HomeV2Activity.user

                    override val sessionManager: SessionManagerService
                        get() = mSessionManagerService
                })
                setExpandCollapseListener(object : MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener {
                    override fun onSheetExpanded() {
                        // The overlay is shown while the sheet is expanded or dragged and hidden
                        // again once it collapses.
                        if (this@HomeV2Activity.bottomSheetBackgroundOverlay.visibility == View.GONE)
                            this@HomeV2Activity.bottomSheetBackgroundOverlay.visibility =
                                View.VISIBLE
                    }

                    override fun onSheetDragging() {
                        if (this@HomeV2Activity.bottomSheetBackgroundOverlay.visibility == View.GONE)
                            this@HomeV2Activity.bottomSheetBackgroundOverlay.visibility =
                                View.VISIBLE
                    }

                    override fun onSheetCollapsed() {
                        if (this@HomeV2Activity.bottomSheetBackgroundOverlay.visibility == View.VISIBLE)
                            this@HomeV2Activity.bottomSheetBackgroundOverlay.visibility = View.GONE
                    }
                })
            }
        } catch (e: Exception) {
            // Setup failures are logged only when enableFlag is set. In that case the sheet is
            // left without listeners.
            if (EdDataConstant.enableFlag) Timber.b("Exception inside setupMediaBottomSheet : $e")

        }
    }
}
