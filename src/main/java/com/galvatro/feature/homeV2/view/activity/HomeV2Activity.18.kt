package com.galvatro.feature.homeV2.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Html
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.event.HomeV2UpdateEvent
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.notification.event.NotificationUpdateEvent
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity
import timber.log.Timber

class HomeV2Activity : BaseActivity(), HomeTabFragmentListener, HasComponent<HomeComponent>,
    UnseenNotificationCountView, HomeV2View, AssignmentView,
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
    /**
     * Last card action event taken by the visible instance.
     */
    private var cardActionEvent: CardActionDataEvent<Any>? = null
    /**
     * Both are cleared together when a download progress update arrives.
     */
    private var handler: Handler? = null
    private var pendingRunnable: Runnable? = null
    private var cardHandled = false
    /**
     * Listener callbacks this screen does not act on.
     */
    override fun onLoadComplete() {}
    override fun onListRefreshed() {}
    override fun updateUnseenAssignmentCount(unseenAssignmentCount: Int) {
    }

    @BindString(R.string.app_name)
    lateinit var mAppName: String

    @BindString(R.string.app_is_available_on_play_store_message)
    lateinit var mAppIsAvailableOnPlayStoreMessage: String

    @BindString(R.string.app_is_not_available_on_play_store_message)
    lateinit var mAppIsNotAvailableOnPlayStoreMessage: String

    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String

    @BindString(R.string.card_shared_successfully)
    lateinit var mCardSharedSuccessfullyMessage: String

    @BindString(R.string.card_shared_unsuccessfully)
    lateinit var mCardSharedFailureMessage: String

    @BindView(R.id.appCompatImageView_homeV2_toolBarIcon)
    lateinit var mHomeV2ToolbarIcon: AppCompatImageView

    @BindView(R.id.textView_homeV2_toolBarText)
    lateinit var mHomeV2ToolbarTextView: AppCompatTextView

    @BindString(R.string.dialog_battery_optimisation_title)
    lateinit var mStringBatteryOptimisationDialogTitle: String

    @BindString(R.string.dialog_battery_optimisation_positive)
    lateinit var mStringBatteryOptimisationDialogPositive: String

    @BindDrawable(R.drawable.ic_group_tab_v2_normal)
    lateinit var mGroupTabIcon: Drawable

    @BindDrawable(R.drawable.search_back_icon)
    lateinit var mHomeMenuBack: Drawable

    @BindString(R.string.download_complete)
    lateinit var mStringDownloadComplete: String

    @BindString(R.string.okay)
    lateinit var mStringOkay: String

    @BindString(R.string.you_are_offline)
    lateinit var mStringOfflineTitle: String
    /**
     * Holds the last count from either notification event.
     */
    private var unseenNotificationCount = 0
    private var smartBiteScore: SmartBiteScore? = null
    private var accentColor = 0
    private var isLoadingFlag = false
    override fun onSearchQuery(query: String?) {
    }

    override fun onCardSelected(card: Card?) {
    }

    override val screenTypeName: String
        get() = "home_v2_screen_type"
    override val screenName: String?
        get() = "home_screen_v2"
    override val sourceId: String?
        get() = null
    override val searchQuery: String?
        get() = null
    override val sourceType: String?
        get() = null

    override fun onSmartBiteAction(
        smartBite: Card?,
        smartBiteType: String?,
        isLikeRequest: Boolean,
        eventTriggeredFrom: String?
    ) {
    }

    /**
     * Bottom tab names.
     */
    enum class BottomTabName {
        HOME, DISCOVER, GROUP, CHANNEL
    }

    /**
     * Compared against the current activity on every card action event, so it must be assigned
     * before events arrive. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    /**
     * Updates the notification count.
     *
     * @param syncNotificationsEvent holds the count of the unseen notification
     */
    fun onEventMainThread(syncNotificationsEvent: SyncNotificationsEvent?) {
        // Null events are ignored. The toolbar is refreshed before the new count is stored and
        // shown on the badge.
        if (syncNotificationsEvent == null) return
        updateToolbarForTab()
        unseenNotificationCount = syncNotificationsEvent.count
        updateUnseenBadge(unseenNotificationCount)
    }

    /**
     * Refreshes the notification count.
     */
    fun onEventMainThread(event: NotificationUpdateEvent?) {
        // Same order as the sync handler: toolbar first, then count and badge.
        if (event == null) return
        updateToolbarForTab()
        unseenNotificationCount = event.count
        updateUnseenBadge(event.count)
    }

    private lateinit var dismissRunnable: Runnable
    private var user: User? = null
    private var card: Card? = null

    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<Any>?) {
        if (cardActionDataEvent == null) return
        // Only the instance that is currently shown handles the event
        if (mContext == GalvaTroApplication.getCurrentActivity()) {
            // Stored before the status check, so an unrecognised status still replaces the last
            // event even though nothing else happens.
            this.cardActionEvent = cardActionDataEvent
            // Only statuses 0 to 3 are handled, and each shows the progress view first.
            when (cardActionDataEvent.status) {
                1 -> {
                    cardActionProgressDialogView.visibility = View.VISIBLE
                    createPostLottieAnimationView.q()
                    // Restricted content shows the info dialog instead of the normal flow, and the
                    // return skips both the status update and the scheduled dismiss. If the
                    // activity is finishing, the event falls through to the normal status 1 path.
                    // The cast throws if mContext is not an Activity.
                    if (cardActionDataEvent.isContentRestricted && !(mContext as Activity).isFinishing) {
                        cardActionProgressDialogView.visibility = View.GONE
                        DialogBuilderUtil.showFspEligibleInfoDialog(
                            mContext,
                            sorryLabel,
                            unAuthorisedContentMsg,
                            accentColor
                        ) { dialog -> dialog.dismiss() }
                        return
                    }
                    updateCardActionStatus(
                        1,
                        cardActionDataEvent
                    )
                    // Only statuses 1 and 2 schedule a dismiss. Statuses 0 and 3 refresh view
                    // visibility instead.
                    scheduleDismiss()
                }

                2 -> {
                    cardActionProgressDialogView.visibility = View.VISIBLE
                    // Status 2 shows the curator channel dialog before the animation starts.
                    showCuratorChannelDialog(
                        cardActionDataEvent.isCuratorChannel,
                        cardActionDataEvent.action
                    )
                    createPostLottieAnimationView.q()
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
                    // Set only for status 0, not for status 3, although both then refresh
                    // visibility.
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
        // A null event or a message without text is ignored. Otherwise messages must match one of
        // the strings below exactly, and any other value does nothing.
        if (offlineAccessUpdateEvent == null || PresentationUtility.hasText(offlineAccessUpdateEvent.getMessage())
                .not()
        ) return
        when (offlineAccessUpdateEvent.getMessage()) {
            "download_complete_all_with_fail" -> {
                try {
                    textViewProgressTitle.text = stringDownloadFailed
                    // The event's progress value is what fills the failed-count format here.
                    val c = offlineAccessUpdateEvent.getProgress()
                    textViewProgressSubtitle.text = String.format(stringFailedCount, c)
                    textViewRetry.visibility = View.VISIBLE
                    textViewCancel.visibility = View.VISIBLE
                    imageViewRedirect.visibility = View.GONE
                    frameLayoutProgressbar.visibility = View.GONE
                } catch (e: Exception) {
                    if (EdDataConstant.isEnableFlag) Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_COMPLETE_ALL_WITH_FAIL==>>>" + e.message)
                }
            }

            "download_progress_update" -> {
                try {
                    val card = offlineAccessUpdateEvent.card
                    // This return leaves the whole handler, not just the try block, so a progress
                    // event without a card changes nothing on screen.
                    if (card == null) return
                    // Any callback still queued on the handler is cancelled and both references
                    // cleared, so it cannot run while fresh progress is arriving.
                    val runnable = pendingRunnable
                    if (runnable != null) {
                        handler?.removeCallbacks(runnable)
                        handler = null
                        pendingRunnable = null
                    }
                    // The subtitle is rewritten when the sheet was hidden or already has text. The
                    // card title wins, and the message is used when the title is blank.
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
                    // Switches the bar from the indeterminate mode set on download start to a
                    // determinate one.
                    progressBarBottomSheetLoader.isIndeterminate = false
                    // With max 100, downloadProgress is read as a percentage. For example, 42
                    // fills the bar to 42/100 and the title gets "42%".
                    progressBarBottomSheetLoader.max = 100
                    progressBarBottomSheetLoader.progress = card.downloadProgress
                    textViewProgressTitle.text = String.format(
                        stringDownloadingTaskText,
                        "" + card.downloadProgress + "%"
                    )
                } catch (e: Exception) {
                    if (EdDataConstant.isEnableFlag) Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_PROGRESS_UPDATE==>>>" + e.message)
                }
            }

            "download_complete_all" -> {
                startProgressAnimation()
            }

            "download_start" -> {
                // The sheet opens with an indeterminate bar, and retry stays invisible rather than
                // gone so it still takes up layout space.
                viewContentDownloadProgressSheet.visibility = View.VISIBLE
                textViewRetry.visibility = View.INVISIBLE
                textViewCancel.visibility = View.GONE
                imageViewRedirect.visibility = View.VISIBLE
                frameLayoutProgressbar.visibility = View.VISIBLE
                progressBarBottomSheetLoader.visibility = View.VISIBLE
                progressBarBottomSheetLoader.isIndeterminate = true
                try {
                    // Writes the activity's card field. The progress branch works on its own local
                    // card instead.
                    card = offlineAccessUpdateEvent.card
                } catch (e: Exception) {
                    if (EdDataConstant.isEnableFlag) Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_START==>>>" + e.message)
                }
                textViewProgressTitle.text = stringDownloading
                textViewProgressSubtitle.text =
                    MarkDownToHtmlUtil.toHtml(if (PresentationUtility.hasText(card?.title)) card?.title else card?.message)
            }
        }
    }

    fun onEventMainThread(userUpdateEvent: UserUpdateEvent?) {
        // Events without a user are dropped before the screen check.
        if (userUpdateEvent == null || userUpdateEvent.user == null) return
        // Only updates from the edit profile screen refresh the drawer icon, and the screen name
        // is compared case-insensitively.
        if (EdDataConstant.editProfileScreen.equals(userUpdateEvent.screenName, ignoreCase = true)) {
            val user_profile_picture = ImageUtil.getUserLargeImageUrl(userUpdateEvent.user)
            // A non-empty temporary picture is shown in place of the large profile image URL.
            val url =
                if (userUpdateEvent.user.tempPicture
                        .isNotNullOrEmpty()
                ) userUpdateEvent.user.tempPicture else user_profile_picture
            ImageUtil.getInstance().loadImage(
                mContext,
                url,
                homeV2NavDrawerIcon,
                true,
                user
            )
        }
    }

    /**
     * Unlike the other handlers, this one takes a non-null event.
     */
    fun onEventMainThread(groupModelEvent: GroupModelEvent) {
        if (GroupModelEvent.GroupAction.CREATE == groupModelEvent.action) {
            groupNotificationView.visibility = View.VISIBLE
            groupNotificationMessageView.setText(groupCreatedSuccessfully)
        } else if (GroupModelEvent.GroupAction.EDIT == groupModelEvent.action) {
            groupNotificationView.visibility = View.VISIBLE
            groupNotificationMessageView.text = groupUpdatedMessage
        } else if (GroupModelEvent.GroupAction.DELETE == groupModelEvent.action) {
            // Delete and leave need the team item to build the message. A null name is formatted
            // as an empty string, and the result is rendered as HTML.
            val teamListItem = groupModelEvent.teamListItem
            if (teamListItem != null) {
                groupNotificationView.visibility = View.VISIBLE
                groupNotificationMessageView.text =
                    Html.fromHtml(
                        String.format(
                            groupDeleteSuccessfully,
                            if (teamListItem.name != null) teamListItem.name else ""
                        )
                    )
            }
        } else if (GroupModelEvent.GroupAction.LEAVE == groupModelEvent.action) {
            val teamListItem = groupModelEvent.teamListItem
            if (teamListItem != null) {
                groupNotificationView.visibility = View.VISIBLE
                groupNotificationMessageView.text = Html.fromHtml(
                    String.format(
                        leaveGroupMessage,
                        if (teamListItem.name != null) teamListItem.name else ""
                    )
                )
            }
        }
        // Runs for every group action, including a delete or leave that showed nothing.
        postDelayedHide()
    }

    fun onEventMainThread(event: HomeV2UpdateEvent) {
        when (event.selectTabAction) {
            HomeV2UpdateEvent.SelectTabAction.CHANNEL -> {
                // Bottom tabs are selected by number: 4000 here for channels, 3000 for groups.
                selectBottomTab(4000)
            }

            HomeV2UpdateEvent.SelectTabAction.GROUP -> {
                selectBottomTab(3000)
            }

            HomeV2UpdateEvent.SelectTabAction.IOB_CHANNEL_DETAIL -> {
                // The channel ID is looked up by the name "Events" in a list read from a raw
                // resource on every such event.
                val iobList = DataUtils.loadRawData(
                    mContext,
                    R.raw.iob_itmes_list
                ).iobList
                val event_channel_id = PresentationUtility.getIobLinkByName(iobList, "Events")
                loadChannelCards(event_channel_id)
            }

            else -> {}
        }
    }

    private var pendingDeeplinkId: String? = null

    companion object {
        /**
         * Same value as the group tab number passed to selectBottomTab.
         */
        const val REQUEST_CODE_3000 = 3000

        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent carries no extras.
            return Intent(context, HomeV2Activity::class.java)
        }
    }
}
