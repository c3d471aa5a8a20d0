package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.card.event.InsightDismissEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.LanguageListEntity
import com.galvatro.domain.model.LearningHours
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.SmartBiteScore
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
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.view.UserData
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity

import de.greenrobot.event.EventBus

import javax.inject.Inject

import timber.log.Timber

class HomeV2Activity : BaseActivity(),
    HomeTabFragmentListener,
    HasComponent<HomeComponent>,
    UnseenNotificationCountView,
    HomeV2View, AssignmentView,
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
    ELearningFragmentListener, RequiredTabFragment.RequiredTabListener {
    @Inject
    lateinit var mGetPathwaySmartBitePresenter: GetPathwaySmartBitePresenter

    private lateinit var mContext: Context
    private var user: User? = null
    private var organization: Organization? = null
    private var delayTimer: Handler? = null
    /**
     * Kept as one instance so removeCallbacks can cancel the exact post; a new lambda at the call
     * site would not match the queued one.
     */
    private val delayedHideRunnable = Runnable { hideGroupNotification() }

    private var feedTabFragment: HomeFeedTabV2Fragment? = null
    private var smartBiteScore: SmartBiteScore? = null
    private var languageList: LanguageListEntity? = null

    @BindString(R.string.profile_tab_learning_queue)
    lateinit var mProfileTabLearningQueueLabel: String

    @BindString(R.string.profile_tab_my_subscription)
    lateinit var mProfileTabMySubscriptionLabel: String

    @BindString(R.string.snack_bar_added_pathway_label)
    lateinit var mAddedPathwayLabel: String

    @BindString(R.string.snack_bar_adding_pathway_label)
    lateinit var mAddingPathwayLabel: String

    @BindString(R.string.snack_bar_adding_pathway_error_label)
    lateinit var mAddingPathwayErrorLabel: String

    @BindString(R.string.group_created_successfully_msg)
    lateinit var mGroupCreatedSuccessfully: String

    @BindString(R.string.group_delete_successfully)
    lateinit var mGroupDeleteSuccessfully: String

    @BindString(R.string.create_forum_post_update_failed_message)
    lateinit var mPostUpdatedFailedLabel: String

    @BindString(R.string.create_forum_post_updated_message)
    lateinit var mPostUpdatedSuccessLabel: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.app_is_available_on_play_store_message)
    lateinit var mAppIsAvailableOnPlayStoreMessage: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    @BindString(R.string.alert)
    lateinit var mSorryLabel: String

    @BindDrawable(R.drawable.ic_no_wifi)
    lateinit var mDrawableNoWifi: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mGTCDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.fsp_gtc_deactivited_backround)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindView(R.id.progressBar_layoutOfflineProgress_bar)
    lateinit var mProgressBarBottomSheetLoader: ProgressBar

    @BindDrawable(R.drawable.ic_next_navigation)
    lateinit var mDrawableNext: Drawable

    @BindString(R.string.card_shared_success_message)
    lateinit var mSharedCardSuccessMessage: String

    @BindString(R.string.snack_bar_sharing_label)
    lateinit var mSharingLabelStr: String

    @BindDrawable(R.drawable.ic_discover_tab_v2_normal)
    lateinit var mDiscoverTabIcon: Drawable

    @BindView(R.id.group_notification_message_tv)
    lateinit var mGroupNotificationMessageView: AppCompatTextView

    @BindString(R.string.toast_battery_optimisation_deny_message)
    lateinit var mStringBatteryOptimisationDenyMessage: String

    override fun onContinueUserLoaded(user: User?, isContinueBtnCall: Boolean) {
        // Skipped when the continue button triggered the load or no user came back.
        if (!isContinueBtnCall && user != null) {
            animateHeaderCollapse()
            if (isNotNull(user.profile) && isNotNull(user.profile!!.language)) {
                languageList?.let {
                    // Only the first language entry matching the user's language is applied
                    for (item in it.languageListItemsEntities) {
                        if (item.serverLanguageCode.equals(user.profile!!.language, true)) {
                            // The language is persisted only for secondary-domain hosts. The
                            // profile is still copied onto the held user on any host.
                            if (isNotNull(organization) && isNotNull(organization?.hostName) && PresentationUtility.isSecondaryDomain(organization?.hostName)) {
                                DataUtils.saveLanguage(mContext, user.profile!!.language, it.languageListItemsEntities)
                            }
                            this.user?.profile = user.profile
                            UserData.getInstance().saveUser(mSessionManagerService, this.user)
                            break
                        }
                    }
                }
                CleverTapUtil.trackChangeLanguage(this.user, user.profile!!.language!!)

            }
            // Home is reopened whenever this branch runs, whether or not a language matched.
            BaseNavigator.navigateToHome(this, false)
        }
    }

    override fun trackCardCompletion(card: Card?, isMarkAsCompleteRequest: Boolean) {
        CleverTapUtil.trackCardCompletionStatus(card, isMarkAsCompleteRequest)
    }

    override fun onClcDataFailed(e: Throwable?) {
        // Logged only when enableFlag is on; otherwise the failure is silent.
        if (EdDataConstant.enableFlag) {
            Timber.e("onClcDataFailed" + e?.message)
        }
    }


    /**
     * Back navigation is allowed only when the group-only tab applies.
     */
    override fun canNavigateBack(): Boolean {
        return shouldShowGroupOnlyTab()
    }

    /**
     * The new token goes to the presenter and the target organization before the switch, so the
     * switch request carries it.
     */
    override fun onOrganizationSwitched(newToken: String, organizationToSwitch: RelatedOrganization) {
        homeV2Presenter.setAccessToken(newToken)
        organizationToSwitch.setAccessTokenForOrganization(newToken)
        homeV2Presenter.switchOrganization(organizationToSwitch)
    }

    override fun onRefreshRequested() {
        refreshHomeScreen()
    }

    override fun onStatusReceived(status: Boolean, message: String?) {
        showMessage(message)

    }

    override fun onUserInfoSuccessForSwitchingOrganization(newUser: User?, organizationToSwitch: RelatedOrganization, organization: Organization?) {
        // Both users must be present. Otherwise nothing is switched and no sheet is shown.
        if (user != null && newUser != null) {
            user?.showGtcConfirmationModal = newUser.showGtcConfirmationModal
            // The new user is tied to the target organization and marked current, and the old user
            // is unmarked.
            newUser.organizationId = organizationToSwitch.id
            newUser.current = 1
            // Audio is stopped before the session is switched over to the new user.
            stopAudioService()
            user?.current = 0
            mSessionManagerService.fetchByPosition(OrganizationSwitchSubscriber(newUser, this, organizationToSwitch, organization), newUser.id)
            showGtcBottomSheet()

        }
    }

    override fun openCardLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
        // PDF links on sharepoint.com go through redirectLink, other PDFs open in the browser, and
        // all non-PDF links redirect. A null link with isPDF throws at the contains check.
        if (isPDF) {
            if (linkUrl!!.contains("sharepoint.com")) {
                // Organization id falls back to 0 when no user is held.
                PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId ?: 0)
            } else {
                BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId ?: 0)
            }
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId ?: 0)
        }
    }

    override fun onSmartBiteScoreLoaded(smartBiteScore: SmartBiteScore?) {
        // A null score is ignored, so the last loaded score stays in place and no event is posted.
        if (smartBiteScore != null) {
            this.smartBiteScore = smartBiteScore
            val updateSmartBiteScoreEvent = UpdateSmartBiteScoreEvent()
            updateSmartBiteScoreEvent.smartBiteScore = smartBiteScore
            EventBus.e().n(updateSmartBiteScoreEvent)
        }
    }

    /**
     * Contains the common logic for updated user details.
     *
     * @param user updated user details.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun updateCurrentUser(user: User?) {
        // Nothing changes unless both the held user and the update are non-null.
        if (this.user != null && user != null) {
            // Permissions, profile, avatar images and roles are replaced only when the update
            // carries a value. Photo, picture, related orgs and the flags below are always
            // overwritten, even with null.
            if(isNotNullOrEmpty(user.permissions)) this.user!!.permissions = user.permissions
            if(isNotNull(user.profile)) this.user!!.profile = user.profile
            if(isNotNull(user.avatarimages)) this.user!!.avatarimages = user.avatarimages
            this.user!!.photo = user.photo
            this.user!!.picture = user.picture
            this.user!!.relatedOrgs = user.relatedOrgs
            this.user!!.isReporters = user.isReporters
            this.user!!.showGtcConfirmationModal = user.showGtcConfirmationModal
            this.user!!.isAdmin = user.isAdmin
            // Filestack keys are persisted only when non-blank, so a blank value leaves the stored
            // one untouched.
            if (PresentationUtility.hasText(user.fileStackApiKey)) {
                SecuredSharePreferenceUtil.saveValue(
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
            // The merge runs after the field copies, so it starts from the user with those fields
            // already replaced.
            this.user = DataUtils.mergeUser(this.user, user)
            // The MFA flag is only ever set to true here, never cleared.
            if (LaunchDarklyManager.isMfaNonSSOEnabled(mContext, this.user) && OrganizationUtil.isDuplicateCardCreationDisabled(organization)) {
                val mfaStatus = PresentationUtility.checkUserMFAStatus(this.user)
                if (mfaStatus) {
                    this.user?.isUserMFAAuthenticated = true
                }
            }
            // Runs after the merge so the status fetch and the broadcast event both see the merged
            // user.
            mSessionManagerService?.fetchUserStatus(UpdateCurrentUserSubscriber(), this.user)
            val userUpdateEvent = UserUpdateEvent()
            userUpdateEvent.user = this.user
            userUpdateEvent.screenName = EdDataConstant.editProfileScreen
            EventBus.e().n(userUpdateEvent)

            // Interest refresh, language dialog and GTC sheet follow the broadcast, in that order.
            postUpdateInterestsEvent()
            showLanguageChangeDialog(user)
            showGtcBottomSheet()
        }
    }

    override fun onCardDismissed(card: Card?) {
        showMessage(dismissAssignmentSuccessMessage)
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.updateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        updateCardEvent.card = card
        EventBus.e().n(updateCardEvent)

    }

    override fun onInsightDismissed(cardId: String?, isSuccess: Boolean) {
        // Only a successful dismiss is broadcast. A failure just shows a message and leaves the
        // card in place.
        if (isSuccess) {
            val insightDismissEvent = InsightDismissEvent()
            insightDismissEvent.cardId = cardId
            insightDismissEvent.screenType = "home_today_learning_screen_type"
            EventBus.e().n(insightDismissEvent)
        } else {
            showMessage(unableDismissSuccessMessage)

        }
    }

    @OnClick(R.id.linear_layout_group_notification_dismiss_button)
    internal fun hideGroupNotificationOk() {
        // Cancel the pending auto-hide first so it cannot fire again after the manual dismiss. If
        // delayTimer is null there is nothing queued.
        delayTimer?.removeCallbacks(delayedHideRunnable)
        hideGroupNotification()
    }

    override fun onLearningHoursLoaded(learningHours: LearningHours?) {
        // Null hours are not posted, so subscribers keep their previous value.
        if (learningHours != null) {
            EventBus.e().n(learningHours)
        }
    }
}
