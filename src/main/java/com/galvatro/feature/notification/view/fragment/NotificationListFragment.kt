/*
 * Shows the current user's notifications as a paged list, with pull-to-refresh, loading more on
 * scroll, an empty state and an offline/online bottom sheet. The host activity supplies the user,
 * organization, session manager and navigation through NotificationListListener. Clicks from the
 * adapter are sent to the presenters, and their results come back through the NotificationListView
 * callbacks such as showNotification, showChannel and showCardDeeplink. Every load path shares the
 * paging state loadedCount, replaceList, canLoadMore and refreshing. onCreate must capture the
 * user before onCreateView builds the adapter, and onActivityCreated injects the dependencies and
 * starts the first load.
 */
package com.galvatro.feature.notification.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.notification.event.SyncNotificationsEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.Notification
import com.galvatro.domain.model.NotificationItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.notification.di.components.NotificationComponent
import com.galvatro.feature.notification.event.NotificationUpdateEvent
import com.galvatro.feature.notification.presenter.NotificationListPresenter
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter
import com.galvatro.feature.notification.view.adapter.NotificationListAdapter
import com.galvatro.feature.notification.view.listeners.NotificationListView
import com.galvatro.feature.notification.view.listeners.OnLoadMoreListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Implements NotificationListView, so the presenters report loaded pages, errors and looked-up
 * items back through the overrides below.
 */
class NotificationListFragment : LoadDataFragment(), NotificationListView {
    // Injectable
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Loads notification pages, channel info, card details, forum posts and group details. It is
     * attached in initializeComponents and answers through this fragment's view callbacks.
     */
    @Inject
    lateinit var mNotificationListPresenter: NotificationListPresenter

    /**
     * Marks a single notification as read when the adapter reports it as seen. It is disposed in
     * onDestroyView.
     */
    @Inject
    lateinit var mReadNotificationPresenter: ReadNotificationPresenter


    // Injected views
    @BindView(R.id.notification_rv)
    lateinit var mRecyclerView: RecyclerView

    /**
     * Empty-state container. handleEmptyScreen, showEmptyState and showNotification toggle it
     * depending on whether any items exist.
     */
    @BindView(R.id.no_notification_container)
    lateinit var mNoNotificationContainer: RelativeLayout

    @BindView(R.id.no_notification_message)
    lateinit var mNoNotificationMessage: AppCompatTextView

    @BindView(R.id.empty_notifications_msg)
    lateinit var mEmptyNotificationsMsg: AppCompatTextView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.notification_list_fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Offline bottom sheet. setupNoInternetView chooses its click action, and onNetworkChanged
     * toggles it.
     */
    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View

    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    lateinit var mImageViewNoWifi: ImageView

    @BindView(R.id.imageView_layoutNoInternet_next)
    lateinit var mImageViewNextIcon: ImageView

    @BindView(R.id.textView_layoutNoInternet_subTitle)
    lateinit var mTextViewNoInternetSubTitle: TextView

    @BindView(R.id.textView_layoutNoInternet_title)
    lateinit var mTextViewNoInternetTitle: TextView

    @BindView(R.id.textView_layoutInternetAvailable_text)
    lateinit var mTextViewInternetAvailable: TextView

    /**
     * Sheet that onNetworkChanged shows for hideDelayMillis after the connection returns.
     */
    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable: View

    @BindDrawable(R.drawable.ic_no_wifi)
    lateinit var mDrawableNoWifi: Drawable

    @BindDrawable(com.galvatro.R.drawable.ic_next_navigation)
    lateinit var mDrawableNext: Drawable

    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor: Int = 0

    /**
     * Assigned to mEmptyNotificationsMsg in setupRecyclerView.
     */
    @BindString(R.string.no_notifications_message)
    lateinit var mNoNotificationsNessage: String

    @BindString(R.string.notification_no_message)
    lateinit var mNotificationNoMessage: String

    @BindString(R.string.offline_bottom_sheet_message)
    lateinit var mStringOfflineMessage: String

    @BindString(R.string.internet_available_message)
    lateinit var mStringInternetAvailable: String

    @BindString(R.string.you_are_offline)
    lateinit var mStringOfflineTitle: String

    /**
     * Shown by showChannel when the channel cannot be followed.
     */
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mExceptionMsgNoConnection: String

    @BindString(R.string.setting_snackbar_message)
    lateinit var mStringSnackbarSettingMessage: String



    // Members
    var sessionManagerService: SessionManagerService? = null
    /**
     * Stays null when no user was known at setupRecyclerView, so every use goes through a safe
     * call.
     */
    private var adapter: NotificationListAdapter? = null
    /**
     * Set in onCreate only when the host activity implements NotificationListListener; otherwise
     * host callbacks and page loads are skipped.
     */
    private var listener: NotificationListListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Offset for the next page request. It grows only when a full page arrives: two pages of 10
     * give 20, so the next request asks from offset 20. Reloads, sync events and setupRecyclerView
     * reset it to 0.
     */
    private var loadedCount: Int = 0
    /**
     * Taken only from the first response after startLoading and sent in every
     * NotificationUpdateEvent.
     */
    private var unseenCount: Int = 0

    /**
     * The activity captured in onCreate. It is used for connectivity checks, navigation and
     * receiver registration.
     */
    private var context: Context? = null
    /**
     * Passed to the presenter as fromRefreshItem. startLoading (when online) and reloadFromStart
     * set it to true, and a sync event sets it to false.
     */
    private var refreshing: Boolean = false
    /**
     * True from startLoading until the first non-null response, so unseenCount is read only once.
     */
    private var initialLoad: Boolean = false
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Together with delayedRunnable, tracks the pending hide of the internet-available sheet so it
     * can be cancelled.
     */
    private var handler: Handler? = null
    private var delayedRunnable: Runnable? = null
    /**
     * When true, the next non-empty page replaces the adapter's items. After that page it turns
     * false, so later pages append.
     */
    private var replaceList = true
    /**
     * Stays true until a non-empty page arrives. After that, an empty response no longer brings
     * back the empty container. Only setupRecyclerView resets it.
     */
    private var showEmptyState = true
    /**
     * Used both as the request limit and as the threshold that decides whether more pages may
     * exist.
     */
    private val pageSize = 10

    /**
     * Turns false once a page returns fewer than pageSize items, which stops further loading on
     * scroll.
     */
    private var canLoadMore = true

    /**
     * Registered on the adapter in setupRecyclerView and called by the adapter when more items are
     * wanted.
     */
    private var loadMoreListener: OnLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            if (canLoadMore) {
                // Set the last element in progress and load the page
                val notificationItems = adapter?.notificationItems
                // Appends a placeholder with type "progress" to show a loading row.
                // showNotification or onNetworkError later removes the last item.
                val notificationItem = NotificationItem()
                notificationItem.type = "progress"
                notificationItems?.add(notificationItem)

                // Posting defers the notify to a later main-thread turn, outside any layout or
                // scroll pass that is running now.
                mRecyclerView.post(Runnable {
                    if (notificationItems != null) {
                        adapter?.notifyItemInserted(notificationItems.size - 1)
                    }
                })

                // loadedCount is already the offset just past the loaded items, so this asks for
                // the following page.
                loadNotificationsPage(loadedCount, refreshing)
            }
        }
    }

    /**
     * Receives the adapter's callbacks and routes them to the presenters, the host listener or
     * navigation.
     */
    private var adapterListener = object : NotificationListAdapter.NotificationListAdapterListener {
        override fun onFollowNotificationClicked(notificationItem: NotificationItem?) {

            // An item with exactly one user opens that user's profile. Any other item, including a
            // null one, goes to the host when a listener exists.
            if(notificationItem != null && notificationItem.users != null && notificationItem.users.size == 1){
                onFollowUserClicked(requireContext(), notificationItem.users[0])
            }else if (listener != null)
                listener!!.onNotificationItemClicked(notificationItem)
        }


        override fun onNotificationSeen(notificationId: Int) {
            mReadNotificationPresenter.markNotificationRead(notificationId)
        }

        override fun onDeepLinkNotificationClicked(cardId: Int, type: String?) {
            // A "Channel" type (any case) loads channel info, which ends in showChannel. Every
            // other type loads a card using the user's uid, or 0 without a user, and ends in
            // showCardDeeplink.
            if ("Channel".equals(type, ignoreCase = true)) {
                mNotificationListPresenter.loadChannelInfo(cardId)
            } else {
                mNotificationListPresenter.loadCardDetail(cardId, if (user == null) 0 else user!!.uid, type)
            }
        }

        override fun onPostNotificationClicked(postId: Int, deeplinkType: String?) {
            // Offline clicks only show the snackbar. Online, the post loads with the host user's
            // id, and nothing happens if the host has no user.
            if (!SystemUtil.hasInternetConnection(context)) {
                showNoConnectionSnackBar()
            } else if (listener != null) {
                if (listener!!.getUser() != null) {
                    mNotificationListPresenter.loadForumPostDetail(postId, listener!!.getUser()!!.id, true)
                }
            }
        }

        override fun onTeamNotificationClicked(type: String?, groupId: Int) {
            // Both spellings of a group invite open the pending group list directly. Any other
            // team type loads group details, which ends in showTeam.
            if ("groupinvite".equals(type, ignoreCase = true) || "group_invite".equals(type, ignoreCase = true)) {
                CardNavigator.openGroupList(context, "pending_group_screen")
            } else {
                mNotificationListPresenter.loadGroupDetails(groupId)
            }
        }

        override fun onUserReportedContent() {
            showReportDialog()
        }

        override fun onNotificationMarkedSeen(notificationItem: NotificationItem?) {
            if (listener != null && listener!!.getUser() != null) {
                // Nothing is sent unless the host supplies a user, whose uid identifies whose item
                // is updated.
                mNotificationListPresenter.updateNotificationItem(listener!!.getUser()!!.uid, notificationItem)
            }
        }

        override fun onFollowUserClicked(mContext: Context?, user: User?) {
            if (sessionManagerService != null) {
                // The profile is fetched into the session cache first, and navigation happens only
                // in onSuccess. Without a sessionManagerService, the click does nothing.
                sessionManagerService!!.fetchUserProfile(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isUserSavedInCache: Boolean) {

                        if (EdDataConstant.enableFlag) {
                            if (isUserSavedInCache) {
                                Timber.d("User saved in Cache")
                            } else {
                                Timber.d("User already exists in Cache")
                            }
                        }
                        // Inside apply, this is the clicked user, which shadows the field. That is
                        // why the fragment's own user is reached through
                        // this@NotificationListFragment.
                        user?.apply {
                            val userID = this.id
                            val isCurrentUser = EdDataUtility.isSameUser(this@NotificationListFragment.user, this)
                            // The feature flag chooses between the two profile screens.
                            // isCurrentUser tells the screen whether the profile is the viewer's
                            // own.
                            if (LaunchDarklyManager.isPicassoEnabled(context, this@NotificationListFragment.user)) {
                                ProfileNavigator.openUserProfileV2(mContext,
                                    userID,
                                    isCurrentUser,
                                    "notification_screen_type")
                            } else {
                                ProfileNavigator.openProfileV5(mContext,
                                    userID,
                                    isCurrentUser,
                                    "notification_screen_type")
                            }
                        }
                    }

                    // A failed fetch is only logged when enableFlag is set, and no profile opens.
                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.")
                        }
                    }

                }, user)
            }
        }
    }

    /**
     * Shows an alert whose only button dismisses it, using organization id 0 when no user is
     * known.
     */
    private fun showReportDialog() {
        val message = getString(R.string.notification_reported_content_message)
        val closeLabel = getString(R.string.dialog_close_lebel)
        val onClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        DialogBuilderUtil.showAlertDialog(context, null, message, closeLabel, null, onClickListener, null, false, user?.organizationId ?: 0)
    }

    /**
     * This method is used to handle empty screen
     */
    private fun handleEmptyScreen() {
        // The container is visible only when an adapter exists with no items. A null adapter hides
        // it. Exceptions are swallowed and logged only when enableFlag is set.
        try {
            if (adapter.isNotNull()) {
                if ((adapter?.itemCount ?: 0) < 1) {
                    mNoNotificationContainer.visibility = View.VISIBLE
                } else {
                    mNoNotificationContainer.visibility = View.GONE
                }
            } else {
                mNoNotificationContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleEmptyScreen ==>> $e")
            }
        }

    }

    /**
     * used to show string message available.
     */
    private fun setInternetAvailableMessage() {
        mTextViewInternetAvailable.text = mStringInternetAvailable
    }

    /**
     * used to setup no internet views.
     */
    private fun setupNoInternetView() {
        //messages with drawables

        mDrawableNoWifi.setColorFilter(PorterDuffColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN))
        // The color filter above tints the no-wifi icon white before it is shown.
        mImageViewNoWifi.setImageDrawable(mDrawableNoWifi)
        mImageViewNextIcon.setImageDrawable(mDrawableNext)
        mTextViewNoInternetTitle.text = mStringOfflineTitle

        // check if download is disable; without a user it is treated as disabled
        val downloadDisabled: Boolean = if (user.isNotNull()) {
            // With a user, download counts as disabled only if the organization id is present and
            // the "is_disable_download_content" feature is enabled. A null organization id counts
            // as enabled. Without a user, it counts as disabled.
            val id = user?.organizationId
            id != null && PresentationUtility.isFeatureEnabled(context, "is_disable_download_content", id)
        } else {
            true
        }

        // With downloads allowed, the sheet offers offline content. Otherwise it shows the
        // settings message and opens system settings.
        if (!downloadDisabled) {
            mTextViewNoInternetSubTitle.text = mStringOfflineMessage
            // set on click listener
            mViewNoInternetSheet.setOnClickListener { BaseNavigator.navigateToOffline(context) }
        } else {
            mTextViewNoInternetSubTitle.text = mStringSnackbarSettingMessage
            mViewNoInternetSheet.setOnClickListener { SystemUtil.openSystemSettings(context) }
        }

    }

    /**
     * Initialize the Dagger components required to inject and finally perform injection.
     */
    private fun initializeComponents() {
        // Injection must come first, because the presenters are lateinit. The presenters are
        // attached before startLoading so the first result has a view to report to.
        getComponent(NotificationComponent::class.java).inject(this)
        sessionManagerService = listener?.getSessionManagerService()
        mNotificationListPresenter.attachView(this)
        mReadNotificationPresenter.attachView(this)
        startLoading()
    }

    /**
     * Pushes request to server to load a page of results
     *
     * @param offset          Offset value
     * @param fromRefreshItem to load data from refresh in case of detele and update
     */
    private fun loadNotificationsPage(offset: Int, fromRefreshItem: Boolean) {

        // Requests a page only when the host supplies a user, keyed by uid. Otherwise no request
        // is made and no callback follows.
        if (listener?.getUser().isNotNull()) {
            listener?.getUser()?.let {
                mNotificationListPresenter.loadNotificationPage(it.uid, pageSize, offset, fromRefreshItem)
            }
        }
    }

    private fun navigateToProfile(mContext: Context, userId: Int, currentUser: Boolean, screenType: String) {
        // Same flag check as onFollowUserClicked, choosing which profile screen opens.
        if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
            ProfileNavigator.openUserProfileV2(mContext, userId, currentUser, screenType)
        } else {
            ProfileNavigator.openProfileV5(mContext, userId, currentUser, screenType)
        }
    }

    private fun postUpdateEvent() {
        // Sends the adapter's current items, the unseen count and the notification-screen tag to
        // other EventBus subscribers through the default bus.
        val updateEvent = NotificationUpdateEvent()
        updateEvent.items = adapter?.notificationItems
        updateEvent.message = EdDataConstant.notificationListScreen
        updateEvent.count = unseenCount
        EventBus.getDefault().post(updateEvent)
    }

    /**
     * To stop swipe to refresh
     */
    private fun stopRefreshing() {
        // Turns the swipe spinner off only if it is currently showing.
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }

    /**
     * Used to trigger loading data.
     */
    private fun startLoading() {
        // Lets the next response set unseenCount. When offline, the snackbar shows and refreshing
        // stays unchanged, but the page is still requested.
        initialLoad = true

        if (!SystemUtil.hasInternetConnection(context)) {
            showNoConnectionSnackBar()

        } else {
            // Make swipe to refresh loading
            refreshing = true
            showLoading()
        }
        loadCurrentPage()
    }

    /**
     * This method is used to setup recyclerView.
     */
    private fun setupRecyclerView() {
        // The adapter is created only when a user is known, and always starts with an empty list.
        // The paging flags are reset to match.
        val linearLayoutManager = WrapContentLinearLayoutManager(activity)
        mRecyclerView.layoutManager = linearLayoutManager
        this.adapter = user?.let {
            NotificationListAdapter(requireActivity(), mRecyclerView, mCoordinatorLayout, ArrayList(), it, organization)
        }
        // A new adapter starts empty, so paging starts again from the beginning.
        loadedCount = 0
        replaceList = true
        canLoadMore = true
        showEmptyState = true
        adapter?.setListener(adapterListener)
        adapter?.setLoadMoreListener(loadMoreListener)
        mRecyclerView.adapter = adapter

        this.mEmptyNotificationsMsg.text = mNoNotificationsNessage
        this.mNoNotificationMessage.text = mNotificationNoMessage
    }

    /**
     * Show no Connection SnackBar
     */
    fun showNoConnectionSnackBar() {
        // Uses organization id 0 when no user is known.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    override fun showNotification(notification: Notification?) {
        try {
            // Only the first non-null response after startLoading updates the unseen count.
            if (initialLoad && notification.isNotNull()) {
                unseenCount = notification?.unseenNotificationsCount ?: 0
                initialLoad = false
            }

            // When loadedCount has reached pageSize, this response answers a load-more, so the
            // last item is taken to be the placeholder that loadMoreListener appended. It is
            // removed, and its old index equals the new size.
            if (loadedCount >= pageSize) {
                val notificationItems = adapter?.notificationItems
                notificationItems?.removeAt(notificationItems.size - 1)
                if (notificationItems != null) {
                    val scrollPosition = notificationItems.size
                    adapter?.notifyItemRemoved(scrollPosition)
                }
            }


            // A non-empty page hides the empty state for good by clearing showEmptyState.
            if (notification.isNotNull() && notification?.notifications.isNotNullOrEmpty()) {
                showEmptyState = false
                mNoNotificationContainer.visibility = View.GONE
                mRecyclerView.visibility = View.VISIBLE
                adapter?.clearLoading()
                adapter?.updateItems(notification?.notifications, replaceList)
                // A replacing page also stops the spinner and rechecks the empty state. Clearing
                // replaceList makes later pages append.
                if (replaceList) {
                    onLoadComplete()
                    replaceList = false
                }
                val size = notification?.notifications?.size ?: 0
                // A full page of 10 adds 10 to loadedCount and keeps paging. A page of 7 leaves
                // loadedCount unchanged and sets canLoadMore to false.
                if (size >= pageSize) {
                    notification?.notifications?.apply {
                        loadedCount += this.size
                    }
                    canLoadMore = true
                } else {
                    canLoadMore = false
                }

                // post update event with the loaded items
                postUpdateEvent()
            } else if (notification.isNotNull() && notification?.notifications?.size == 0 && showEmptyState) {
                mNoNotificationContainer.visibility = View.VISIBLE
                onLoadComplete()
            }
            // Runs for every response that does not throw, empty ones included.
            CleverTapUtil.trackNotificationListView(user)

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception occured when Notification list render in notification List Fragment: $e")

        }

    }

    override fun showChannel(channel: Channel?) {
        // Only a channel with allowFollow true opens. A null channel or one without allowFollow
        // shows the coming-soon message.
        if (channel.isNotNull() && channel?.allowFollow == true) {
            CardNavigator.openChannelDetail(context, channel, "notification_screen_type", user)
        } else {
            showMessage(mComingSoonLabel)
        }
    }

    override fun showCardDeeplink(card: Card?, deepLinkType: String?) {

        // A card opens either its project submission, for the "project_submission" type (any
        // case), or its detail screen. Without a card, the message depends on connectivity.
        if (card.isNotNull()) {
            if ("project_submission".equals(deepLinkType, ignoreCase = true)) {
                listener?.onProjectSubmitClicked(card)
            } else {
                listener?.openCardDetail(card, "notification_screen_type")
            }
        } else {
            if (!SystemUtil.hasInternetConnection(context)) {
                showNoConnectionSnackBar()
            } else {
                showMessage(mExceptionMessageNotFound)
            }
        }
    }

    /**
     * Triggers the loading of given page
     */
    fun loadCurrentPage() {
        // Requests the page at the current offset, using the current refreshing flag.
        loadNotificationsPage(loadedCount, refreshing)
    }

    override fun showEmptyState() {
        // Acts only when nothing has been paged in yet, so an empty reply after loaded pages
        // leaves the list alone.
        if (loadedCount == 0) {
            mNoNotificationContainer.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
            onLoadComplete()
        }
    }

    /**
     * Stops the refreshing indicator and updates the empty state.
     */
    fun onLoadComplete() {
        // Also called for replacing pages and errors, so the spinner stops whatever the outcome.
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
        handleEmptyScreen()
    }

    /**
     * Triggers the loading of data from the very start
     */
    fun reloadFromStart() {
        // The next response replaces the list from offset 0 and paging may continue.
        // showEmptyState is not reset here.
        replaceList = true
        loadedCount = 0
        refreshing = true
        canLoadMore = true
        loadNotificationsPage(loadedCount, refreshing)
    }

    override fun showForumPost(forumPost: ForumPost?) {
        listener?.onForumPostClicked(forumPost)
    }

    override fun getSessionManager(): SessionManagerService? {
        return sessionManagerService
    }

    override fun showNoConnectionError() {
        showNoConnectionSnackBar()
    }

    override fun onNetworkError() {
        // The spinner stops first. The placeholder is removed only when a load-more was in
        // progress and the last item really has the "progress" type.
        onLoadComplete()
        if (loadedCount >= pageSize) {
            val notificationItems = adapter?.notificationItems
            if (notificationItems != null) {
                val lastIndex = notificationItems[notificationItems.size - 1]
                if (lastIndex.type.isNotNull() && lastIndex.type == "progress") {
                    notificationItems.removeAt(notificationItems.size - 1)
                    adapter?.notifyItemRemoved(notificationItems.size)
                }
                adapter?.clearLoading()
            }
        }
    }

    override fun showTeam(team: TeamListItem?) {
        // Hands the group found by loadGroupDetails to the host.
        listener?.onTeamClicked(team)
    }

    /**
     * This method is triggered on Network changed.
     */
    fun onNetworkChanged() {
        // Online, with the offline sheet visible, swaps it for the internet-available sheet and
        // schedules that sheet to hide. Offline, shows the offline sheet and hides the other.
        // Nothing happens when the connection returns while the offline sheet was already hidden.
        if (SystemUtil.hasInternetConnection(context)) {//if internet is available
            //check the bottom sheet is visible or not.
            if (CommonAdapterMethods.getViewVisibility(mViewNoInternetSheet) == View.VISIBLE) {//if no internet sheet is visible
                // Hide the no internet sheet.
                CommonAdapterMethods.setViewVisibility(mViewNoInternetSheet, View.GONE)
                // Show the sheet with internet available message.
                CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.VISIBLE)
                // Now hide the internet available sheet.
                val previousRunnable = delayedRunnable
                // Cancels any earlier pending hide, so the newest change restarts the full delay.
                if (previousRunnable != null) {
                    handler?.removeCallbacks(previousRunnable)
                }
                // A no-argument Handler uses the calling thread's looper. Broadcasts registered
                // without a handler are delivered on the main thread.
                val newHandler = Handler()
                val runnable = Runnable { CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.GONE) }
                handler = newHandler
                delayedRunnable = runnable
                // hide after 5 seconds
                newHandler.postDelayed(runnable, hideDelayMillis.toLong())
            }
        } else {//no internet is available
            //show No internet sheet.
            CommonAdapterMethods.setViewVisibility(mViewNoInternetSheet, View.VISIBLE)
            // hide the internet available sheet.
            CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.GONE)
        }
    }

    /**
     * Runs after onCreateView, so views and the adapter exist before injection starts the first
     * load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initializeComponents()
    }

    @OnClick(R.id.btn_error_retry)
    fun onButtonRetryClick() {
        // Retries from the current offset with the current refreshing flag.
        loadNotificationsPage(loadedCount, refreshing)
    }

    /**
     * The listener and user are captured here because onCreateView needs the user to build the
     * adapter and colors.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is NotificationListListener) {
            listener = activity as NotificationListListener?
        }
        if (listener != null) {
            user = listener!!.getUser()
            showSkillLimit(user?.organizationId ?: 0)
            organization = listener!!.getOrganization()
        }
    }

    /**
     * ButterKnife binding must come before setupRecyclerView and the other view setup, which use
     * the bound fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(com.galvatro.R.layout.notification_fragment_list, container, false)

        unbinder = ButterKnife.bind(this, view)
        setupRecyclerView()
        // The spinner uses the organization's primary color, parsed from its color string, with
        // organization id 0 when no user is known.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))
        mSwipeNotificationList.setOnRefreshListener {
            // Offline, the spinner is stopped right away. Online, the list reloads from offset 0.
            if (!SystemUtil.hasInternetConnection(context)) {
                showNoConnectionSnackBar()
                stopRefreshing()
            } else {
                reloadFromStart()
            }
        }
        setInternetAvailableMessage()
        setupNoInternetView()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // onStop has already unregistered the receiver by now, so this call can throw
            // IllegalArgumentException. It is caught and logged only when enableFlag is set.
            context?.unregisterReceiver(networkReceiver)
            networkReceiver = null
        } catch (ex: IllegalArgumentException) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while unregistering network broadcast receiver ==>> %s", ex.message)
            }
        }

        // Pairs with the registration in onStart, which is guarded so it happens once per
        // instance.
        mEventBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the pending hide so the runnable cannot touch views after they are unbound.
        val runnable = delayedRunnable
        if (runnable != null) {
            handler?.removeCallbacks(runnable)
        }

        // Stops presenter work before unbinding, so results no longer reach the views.
        mNotificationListPresenter.unsubscribe()
        mReadNotificationPresenter.dispose()
        unbinder?.unbind()
    }

    fun onEventMainThread(event: SyncNotificationsEvent?) {
        // A sync request reloads from offset 0 and replaces the list, with refreshing set to
        // false.
        this.loadedCount = 0
        this.refreshing = false
        replaceList = true
        canLoadMore = true
        loadNotificationsPage(loadedCount, refreshing)
    }


    /**
     * Receives connectivity broadcasts between onStart and onStop and updates the offline and
     * online sheets.
     */
    var networkReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onNetworkChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onStart in onResume.
        mNotificationListPresenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        mNotificationListPresenter.onStart()
    }

    override fun onStart() {
        super.onStart()

        // Event bus
        if (!mEventBus.isRegistered(this)) {
            // Registers with priority 10. The isRegistered check stops a repeat registration on
            // later starts, since unregistration only happens in onDestroy.
            mEventBus.register(this, 10)
        }

        context?.let {
            // Listens for connectivity changes until onStop unregisters it.
            it.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    override fun onStop() {
        super.onStop()
        // Registered again in onStart.
        context?.unregisterReceiver(networkReceiver)
    }

    fun onEventMainThread(event: GroupDetailUpdateEvent?) {
        // The event's position value is passed as the group id. Only "remove_group_notification"
        // events with a value above 0 remove anything.
        if (adapter.isNotNull() && event.isNotNull() &&
            "remove_group_notification".equals(event?.type, true) && (event?.position ?: 0) > 0 && event != null) {
            adapter?.removeItemByGroupId(event.position)
        }
    }

    /**
     * Must be implemented by the host activity. Otherwise the user is null and no pages are ever
     * requested.
     */
    interface NotificationListListener {

        /**
         * Open card detail screen.
         *
         * @param card card
         */
        fun openCardDetail(card: Card?, screenType: String?)

        /**
         * Handles a click on a notification item.
         *
         * @param notificationItem notificationItem
         */
        fun onNotificationItemClicked(notificationItem: NotificationItem?)

        /**
         * currentUser
         */
        fun getUser(): User?

        /**
         * organization
         */
        fun getOrganization(): Organization?

        /**
         * notification session manager
         */
        fun getSessionManagerService(): SessionManagerService?

        /**
         * Method be open team details screen
         *
         * @param team team
         * */
        fun onTeamClicked(team: TeamListItem?)

        /**
         * Method to Open Forum Post Detail
         * @param forumPostdata ForumPost Data
         * */
        fun onForumPostClicked(forumPostdata: ForumPost?)

        /**
         * Method to open the project submission of a card
         * @param card card
         * */
        fun onProjectSubmitClicked(card: Card?)

    }

    companion object {
        /**
         * 5000 ms, the delay before the internet-available sheet hides.
         */
        private const val hideDelayMillis = 5000


        /**
         * create and return instance of NotificationListFragment
         *
         * @return NotificationListFragment
         */
        fun create(): NotificationListFragment {
            // Returns a new instance with no arguments, because all data comes from the host
            // listener.
            return NotificationListFragment()
        }


    }
}
