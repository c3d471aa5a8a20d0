package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.customfeature.intuneMSAL.GalvaTroMSALClient
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.User
import com.galvatro.domain.model.agora.AgoraDetails
import com.galvatro.draggablePanel.DraggablePanel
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
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.greenrobot.event.EventBus

import javax.inject.Inject
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Hosts the home tabs and serves as the listener for each fragment type listed here, so their
 * callbacks all land in this activity.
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

    private var actionBar: ActionBar? = null
    private var card: Card? = null
    private var cardActionEvent: CardActionDataEvent<Any>? = null
    private var user: User? = null
    private lateinit var mHomeComponent: HomeComponent
    private var cardHandled = false
    private var unseenNotificationCount: Int = 0
    private var deepLinkIdentifier: String? = null
    private var languageCode: String? = null
    private var msalClient: GalvaTroMSALClient? = null
    private lateinit var mContext: Context
    private var channelListFragment: ChannelListFragment? = null

    @BindString(R.string.snack_bar_create_label)
    lateinit var mCreateLabelText: String

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCreatePostLottieAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCreatePostMessageView: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCreatePostPrimaryActionBtn: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCreatePostSecondaryActionBtn: AppCompatTextView

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.publishvideostream_end_livestream_label)
    lateinit var mEndLiveStream: String

    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @BindView(R.id.floatingActionButton_homeV2)
    lateinit var mFloatingActionButton: FloatingActionButton

    @BindView(R.id.frameLayout_layoutOfflineProgress_barWrapper)
    lateinit var mFrameLayoutProgressbar: FrameLayout

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.okay)
    lateinit var mOkayStr: String

    @BindString(R.string.edbot_string_other)
    lateinit var mOtherString: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.create_forum_post_failed_message)
    lateinit var mPostCreatedFailedLabel: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mPostCreatedSuccessLabel: String

    @BindView(R.id.progressBar_layoutOfflineProgress_bar)
    lateinit var mProgressBarBottomSheetLoader: ProgressBar

    @BindString(R.string.published_content_success_msg)
    lateinit var mPublishLabelStr: String

    @BindString(R.string.re_join_livestream_alert_message)
    lateinit var mReJoinStreamAlertMessage: String

    @BindString(R.string.re_join_livestream_alert_title)
    lateinit var mReJoinStreamAlertTitle: String

    @BindString(R.string.btn_text_retry)
    lateinit var mRetryLabelStr: String

    @BindString(R.string.screen_label_all)
    lateinit var mScreenLabelAll: String

    @BindString(R.string.uploading_in_progress_message)
    lateinit var mUploadingProgressMessage: String

    @BindView(R.id.draggablePanel_HomeV2)
    lateinit var mVideoDraggablePanel: DraggablePanel

    @BindString(R.string.view_post_label)
    lateinit var mViewPostStr: String

    @BindString(R.string.yes_continue)
    lateinit var mYesString: String

    @BindString(R.string.press_back_again)
    lateinit var pressBackAgain: String

    private var pendingRunnable: Runnable? = null

    private var delayHandler: Handler? = null

    // Posted on delayHandler to collapse the card action header after a delay
    private var dismissRunnable: Runnable = Runnable { animateHeaderCollapse() }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, HomeV2Activity::class.java)
        }
    }
    override fun openCardFromList(card: Card?, screenType: String?) {
        handleCardOpen(card, screenType)
    }

    /**
     * mHomeComponent is lateinit, so calling this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun getComponent(): HomeComponent {
        return mHomeComponent
    }

    override fun openCardDetail(card: Card?) {
        // A null card is ignored and no comments screen opens.
        card?.let {
            CardNavigator.openComments(mContext, it)
        }
    }

    override fun cacheAndOpenPremiumContent(premiumContent: PremiumContent?) {
        // A false result from the cache step skips navigation, but an error still navigates to the
        // provider, so a failed fetch does not block the user.
        mSessionManagerService.fetchPremiumContent(object :
                SingleSubscriber<Boolean>() {
            override fun onSuccess(isPremiumContentCachedSuccessful: Boolean) {

                // Logging here and below runs only when EdDataConstant.enableFlag is set.
                if (EdDataConstant.enableFlag) Timber.b("PremiumContent cached ==>> $isPremiumContentCachedSuccessful")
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

    override fun openDiscoverByLabel(label: String?) {
        mDiscoverNavigator.e(this, label)
    }

    override fun cardDetailRequestCallback(card: Card?, screenType: String?) {
        openCard(card, screenType)
    }

    @OnClick(R.id.creating_post_primary_action_btn)
    internal fun clickOnPrimaryAction() {
        // Removing the pending dismissRunnable before collapsing by hand keeps the delayed
        // collapse from running a second time on an already collapsed header.
        cardHandled = false
        delayHandler?.removeCallbacks(dismissRunnable)
        animateHeaderCollapse()
    }

    @OnClick(R.id.creating_post_secondary_action_btn)
    internal fun clickOnSecondaryAction() {
        // With no stored event this click does nothing. A retry request restarts the card action
        // service, otherwise the card opens and the progress view is hidden.
        cardActionEvent?.let {
            if (it.isRetryRequest) {
                startCardActionService()
            } else {
                handleCardOpen(it.card, "home_v2_screen_type")
                cardActionProgressDialogView.visibility = View.GONE
            }
        }
    }

    override fun showCardView(card: Card?, screenType: String?, cardViewType: String?) {
        showCardBottomSheet(card, screenType, cardViewType)
    }

    /**
     * The new count is stored in the field and also shown on the badge.
     */
    override fun updateUnseenNotificationCount(unseenNotificationCount: Int) {
        updateToolbarForTab()
        this.unseenNotificationCount = unseenNotificationCount
        updateUnseenBadge(unseenNotificationCount)
    }

    override fun saveAgoraDetails(agoraDetails: AgoraDetails?) {
        // With no signed-in user the values are saved under organization id 0.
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

    override fun showCardDeleteDialog(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?) {
        // A null analytics detail shows no dialog at all.
        contentAnalytics?.let {
            // The delete confirmation is offered only when the card is in no pathway and no
            // journey (both counts 0). Otherwise the dialog shown has only a close listener.
            if (it.pathwayCount == 0 && it.journeyCount == 0) {
                DialogBuilderUtil.g0(mContext,
                        DialogInterface.OnClickListener { di, i -> deleteCardOnConfirm(this, card, deletedSuccessfulMessage, di, i) },
                        DialogInterface.OnClickListener { di, i -> dismissDialog(di, i) },
                        false,
                        user?.organizationId ?: 0,
                        card)
            } else {
                DialogBuilderUtil.m0(mContext,
                        DialogInterface.OnClickListener { di, i -> closeDialog(di, i) },
                        false,
                        user?.organizationId ?: 0,
                        card)
            }
        }
    }

    override fun addCardAndOpenVideo(card: Card?, cardClickedPosition: Int) {
        // Nothing happens for a null card or when no user is set.
        if (card != null) {
            pathwaySmartBitePresenter.f(card.id, "Card")
            user?.let {
                mSessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isAddedToCache: Boolean?) {
                        // Only an explicit true opens the player. A false or null result and any
                        // error leave the user on the current screen, and the error is only
                        // logged.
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
        // A failed delete shows someThingWentWrong instead of the caller's message.
        if (status) {
            h7(deletedSuccessfulMessage)
        } else {
            h7(someThingWentWrong)
        }
    }
}
