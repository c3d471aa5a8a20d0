package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.view.View
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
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
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.service.OfflineAccessDownloadService
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.hasItems
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.BaseActivity
import com.media.controller.AudioPlayerService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.greenrobot.event.EventBus
import timber.log.Timber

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
    @BindView(R.id.layout_homeActivity_creating_post_view)
    lateinit var mCardActionProgressDialogView: View

    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View

    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable: View

    private var mCardActionDataEvent: CardActionDataEvent<Any>? = null
    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var mLiveStreamId: String? = null
    private var mScreenType: String? = null
    private var mCardId: String? = null

    private var mCard: Card? = null
    private var mUser: User? = null
    private var organization: Organization? = null
    private var mIsBatteryOptimizationDialogVisible: Boolean = false
    private var mIntenetHandler: Handler? = null

    private var mIsReceiverRegistered: Boolean = false
    private var mIsGroupFragmentAdded: Boolean = false

    // Hides the "internet available" banner again after it was shown
    private var mInternetRunnable: Runnable = Runnable {
        CommonAdapterMethods.setViewVisibility(viewInternetAvailable, View.GONE)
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

    private fun isCardActionProgressShowing(): Boolean {
        // This is true once the view has been bound, whether or not it is visible.
        return this::mCardActionProgressDialogView.isInitialized
    }



    /**
     * To update the visibility of the view
     */
    private fun updateViewVisibility() {
        // No connection takes priority over everything else. The other three sheets are hidden and
        // the method returns before the tab and service checks run.
        if (isNetworkUnavailable()) {
            layoutMediaBottomSheet.visibility = View.GONE
            cardActionProgressDialogView.visibility = View.GONE
            viewContentDownloadProgressSheet.visibility = View.GONE
            viewNoInternetSheet.visibility = View.VISIBLE
            return
        }

        // The "feed tab" check is mIsGroupFragmentAdded. While it is set, the card-action progress
        // view is shown and the media sheet stays hidden, even if audio is playing.
        if (isFeedTabActive()) {
            cardActionProgressDialogView.visibility = View.VISIBLE
            layoutMediaBottomSheet.visibility = View.GONE
            viewContentDownloadProgressSheet.visibility = View.GONE
            viewNoInternetSheet.visibility = View.GONE
        } else {
            // Audio wins when both services are running. If neither service is running, no branch
            // matches and every sheet keeps its current visibility, including the no-internet
            // sheet.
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

    private fun postUpdateInterestsEvent() {
        val userUpdateInterestsEvent = UserUpdateInterestsEvent()
        // The current mUser is attached even when it is null.
        userUpdateInterestsEvent.mUser = mUser
        EventBus.getDefault().post(userUpdateInterestsEvent)
    }

    private fun updateTimeZone() {
        // Organizations matched by isChinaTimeZone (id 0 when there is no user) send
        // SHANGHAI_TIME_ZONE. All others send getTimeZone().
        homeV2Presenter.updateTimeZone(
            if (PushyPushNotificationImpl.isChinaTimeZone(
                    mContext,
                    mUser?.organizationId ?: 0
                )
            ) {
                PushyPushNotificationImpl.SHANGHAI_TIME_ZONE
            } else {
                PushyPushNotificationImpl.getTimeZone()
            }
        )
    }

    /**
     * Open the battery optimization settings
     */
    private fun openBatteryOptimizationSettings(di: DialogInterface, i: Int) {
        // The (DialogInterface, Int) parameters match a dialog click listener, so this can be
        // passed as one. Both arguments are ignored.
        val pwmIntent = Intent()
        pwmIntent.action = android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
        startActivity(pwmIntent)
    }

    private fun onDefaultTabDialogConfirm(di: DialogInterface, i: Int) {
        // Declining only shows the deny message; nothing else changes.
        showCardsFetchingMessage(mStringBatteryOptimisationDenyMessage)
    }

    private fun handleCardOpen(card: Card?, screenType: String) {
        if (card != null) {
            openCard(card, screenType)
        } else {
            // The log line depends on enableFlag, but the not-found message is always shown for a
            // null card.
            if (EdDataConstant.enableFlag) {
                Timber.b("Card is null")
            }
            showCardsFetchingMessage(mExceptionMessageNotFound)
        }
    }

    private fun shouldShowGroupOnlyTab(): Boolean {
        // Group tab only: G && (!C || !T), where G is hasGroupTab, C is isCustomTabAvailable and T
        // is hasCustomTabConfig. For example, G=true, C=true, T=false gives true. This can never
        // be true together with isGroupAndCustomTabShown, and both are false when G and C are both
        // false.
        return hasGroupTab() && isCustomTabAvailable() && !hasCustomTabConfig() || hasGroupTab() && !isCustomTabAvailable()
    }

    private fun isCustomTabAvailable(): Boolean {
        return CustomTabConfigUtil.isMyChannelsVisible(organization)
    }

    private fun isGroupAndCustomTabShown(): Boolean {
        // Group and custom tab: (G && C && T) || (!G && C). It is true whenever the custom tab is
        // available and the group case is not group-only.
        return hasGroupTab() && isCustomTabAvailable() && hasCustomTabConfig() || !hasGroupTab() && isCustomTabAvailable()
    }

    private fun hasCustomTabConfig(): Boolean {
        return CustomTabConfigUtil.isTopMenuChannelsVisible(organization)
    }

    private fun hasGroupTab(): Boolean {
        // Without an organization there is never a group tab.
        return organization?.let {
            CustomTabConfigUtil.isMeTabStatItemVisible(
                it,
                "group"
            )
        } ?: false
    }

    private fun checkInternetConnection() {
        try {
            // Only acts while the receiver is registered. Both banners are checked with
            // isInitialized because this can run before the views are bound.
            if (mIsReceiverRegistered) {
                if (SystemUtil.hasInternetConnection(mContext)) {
                    if (this::mViewNoInternetSheet.isInitialized && this::mViewInternetAvailable.isInitialized) {
                        //If no-Internet is showing, then only below block need to execute
                        if (CommonAdapterMethods.getViewVisibility(viewNoInternetSheet) == View.VISIBLE) {
                            CommonAdapterMethods.setViewVisibility(viewNoInternetSheet, View.GONE)
                            CommonAdapterMethods.setViewVisibility(viewInternetAvailable, View.VISIBLE)
                            // A new Handler on the calling thread's Looper hides the "internet
                            // available" banner after 5000 ms. Each reconnect posts another
                            // delayed hide.
                            mIntenetHandler = Handler()
                            mIntenetHandler?.postDelayed(mInternetRunnable, 5000)
                        }
                    }
                } else {
                    if (this::mViewNoInternetSheet.isInitialized && this::mViewInternetAvailable.isInitialized) {
                        CommonAdapterMethods.setViewVisibility(viewNoInternetSheet, View.VISIBLE)
                        CommonAdapterMethods.setViewVisibility(viewInternetAvailable, View.GONE)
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
        // The host dialog only appears when both the stream application id and the base URL have
        // text for the organization. Organization id 0 is used when there is no organization.
        if (PresentationUtility.hasText(PresentationUtility.getAgoraApplicationId(mContext, organization?.id?:0)) && PresentationUtility.hasText(
                PresentationUtility.getAgoraBaseUrl(mContext, organization?.id?:0))) {
            val activeStreamList = PresentationUtility.getLiveStreamIdList(mContext)
            if (activeStreamList != null && activeStreamList.hasItems()) {
                // The last entry is taken as the stream to rejoin. With three ids, index 2 is
                // used.
                val liveStreamId = activeStreamList[activeStreamList.size - 1] as String
                val title = mReJoinStreamAlertTitle
                val message = mReJoinStreamAlertMessage
                val joinLabel = mJoinString
                val cancelLabel = mEndLiveStream
                // Join reopens the stream card through the push-notification fetch. The other
                // button fetches the video card for the same id instead.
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
                // The viewer-side prompt is tried only when the host list is null or empty. It
                // runs under the same id and URL checks.
                showAlternateStreamDialog()
            }
        }

    }

    private fun showAlternateStreamDialog() {
        if (PresentationUtility.hasText(PresentationUtility.getAgoraApplicationId(mContext, organization?.id?:0)) && PresentationUtility.hasText(
                PresentationUtility.getAgoraBaseUrl(mContext, organization?.id?:0))) {
            val activeStreamList = PresentationUtility.getLiveStreamIdListForViewer(mContext)
            if (activeStreamList != null && activeStreamList.hasItems()) {
                val liveStreamId = activeStreamList[activeStreamList.size - 1] as String
                val title = mReJoinStreamAlertTitle
                val streamTypeMessage = mReJoinStreamAlertMessage
                val yesString = mJoinString
                val cancelString = mCancelLabel
                val okClick = DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    homeV2Presenter.fetchCardFromPushNotification(liveStreamId)
                    // Both buttons remove the id from the viewer list, so it is not offered again.
                    // The host list is left unchanged here.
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
}
