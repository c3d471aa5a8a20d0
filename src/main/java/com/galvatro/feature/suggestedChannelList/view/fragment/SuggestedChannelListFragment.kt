/*
 * Shows a paged, pull-to-refresh list of channels and picks which presenter call fetches each page
 * from the screen type, group id and carousel key that the host activity supplies. onCreate reads
 * those values from the activity, onCreateView binds views and builds the adapter, and
 * onActivityCreated injects the presenter and asks for the first page. The presenter answers
 * through showChannels, hideLoadMoreProgress and showEmptyState. The fields loadedCount,
 * isInitialLoad, canLoadMore and isRefreshing carry paging state between loads, and every restart
 * resets them together. EventBus events either patch one channel in place or force a reload from
 * offset zero.
 */
package com.galvatro.feature.suggestedChannelList.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.channel.event.SyncSuggestedChannelsEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.suggestedChannelList.di.components.SuggestedChannelComponent
import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener
import com.galvatro.feature.suggestedChannelList.view.SuggestedChannelListView
import com.galvatro.feature.suggestedChannelList.view.adapter.SuggestedChannelListAdapter
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single

import timber.log.Timber

/**
 * Implements SuggestedChannelListView so the presenter can push pages, the empty state and the end
 * of a load-more back into this screen.
 */
class SuggestedChannelListFragment : LoadDataFragment(), SuggestedChannelListView {

    /**
     * Message shown when a tapped channel is null or does not allow following.
     */
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    /**
     * ButterKnife fills these views in onCreateView, so they can only be used between that bind
     * and the unbind in onDestroyView.
     */
    @BindView(R.id.discover_see_more_list_fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.layout_discoverSeeMore_customSnackBar)
    lateinit var mCustomSnackBarContainer: View
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.discover_see_more_recycler_view)
    lateinit var mSuggestedChannelListRV: RecyclerView
    /**
     * Kept so onDestroyView can release the view bindings.
     */
    private var unbinder: Unbinder? = null

    /**
     * Stays null when the host activity does not implement SuggestedChannelListener; user then
     * stays null and loadSuggestedChannels requests nothing.
     */
    private var listener: SuggestedChannelListener? = null
    private var adapter: SuggestedChannelListAdapter? = null

    /**
     * Offset of the next page: the sum of the page sizes received since the last reset. For
     * example, after two pages of 10 it is 20, so the next request starts at 20.
     */
    private var loadedCount: Int = 0
    private var user: User? = null
    private var organization: Organization? = null
    private var hostContext: Context? = null
    private var screenType: String? = null
    private var groupId: Int = 0
    private var carouselKey: String? = null
    /**
     * Passed to the presenter on each load; set for the first online load and on pull-to-refresh,
     * and cleared when a non-null page arrives.
     */
    private var isRefreshing = false

    /**
     * Assigned only in injectDependencies, so neither field may be used before onActivityCreated.
     */
    @Inject lateinit var mEventBus: EventBus
    @Inject lateinit var mSuggestedChannelListPresenter: SuggestedChannelListPresenter

    private var sessionManagerService : SessionManagerService? = null
    /**
     * Only the first page after a reset hides the swipe spinner.
     */
    private var isInitialLoad = true
    /**
     * Set to false when the presenter delivers a null list; any reset or later non-null page sets
     * it back to true.
     */
    private var canLoadMore = true
    private val pageSize = 10

    /**
     * Handles callbacks from the adapter's rows: navigation, follow changes and errors.
     */
    private val onItemClickListener = object : SuggestedChannelListAdapter.OnItemClickListener {

        override fun onChannelSelected(channel: Channel?, screenType: String?) {
            // A non-negative shared position marks that the user left for a detail screen;
            // onResume sets it back to -1.
            setSharedPosition(1)
            if (channel.isNotNull() && channel!!.allowFollow) {
                CardNavigator.navigateToChannelDetails(hostContext, channel, screenType, user)
            } else {
                showMessage(mComingSoonLabel)
            }
        }

        // Wraps the changed channel in UpdateChannel and posts it on the default bus so any
        // subscriber can refresh its copy.
        override fun onItemClick(updateChannel: Channel?, position: Int) {
            val channel = UpdateChannel()
            channel.channel = updateChannel
            EventBus.getDefault().post(channel)
        }

        // Does nothing while user is null.
        override fun onFollowUpdated(channel: Channel?) {
            user?.let {
                mSuggestedChannelListPresenter.followChannel(channel, it.uid)
            }
        }

        // Returns null when the channel is null; a missing user sends uid 0. The caller receives
        // the Single and decides when to subscribe.
        override fun requestFollow(channel: Channel?, isFollowingRequest: Boolean) : Single<ResponseResult>? {
            var observable : Single<ResponseResult>? = null
            when(isFollowingRequest) {
                true -> {
                    channel?.let {
                        observable = mSuggestedChannelListPresenter.followChannelById(channel.id,user?.uid ?: 0)
                    }
                }
                false -> {
                    channel?.let {
                        observable = mSuggestedChannelListPresenter.unfollowChannelById(channel.id,user?.uid ?: 0)
                    }
                }
            }
            return observable
        }

        override fun onUnfollowRestricted(message: String?) {
            showMessage(message)
        }

        override fun onNoInternet() {
            showNoInternet()
        }
    }

    /**
     * Contract the host activity implements; onCreate reads it once, and injectDependencies reads
     * it again for the session manager.
     */
    interface SuggestedChannelListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun getScreenType(): String?
        fun getGroupId(): Int
        fun getChannelCarouselId(): String?
    }

    /**
     * greenrobot EventBus calls handlers named onEventMainThread on the main thread. This one
     * replaces the matching channel in the adapter and logs failures only when the logging flag is
     * on.
     */
    fun onEventMainThread(event: UpdateChannel?) {
        try {
            event?.let {
                if (event != null && event.channel != null) {
                    updateAdapterChannel(event.channel)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating suggested channels count in UI ==>> %s", e.message)
            }
        }
    }

    private fun updateAdapterChannel(updateChannel: Channel?) {

        adapter?.updateChannel(updateChannel)
    }

    /**
     * Reloads from offset zero with the same resets as refreshChannels, except that isRefreshing
     * keeps its current value.
     */
    fun onEventMainThread(event: SyncSuggestedChannelsEvent) {
        try {
            event.count
            isInitialLoad = true
            loadedCount = 0
            canLoadMore = true
            loadSuggestedChannels()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating suggested channels count in UI ==>> %s", e.message)
            }
        }
    }

    /**
     * Swipe handler. When offline, no load will ever end the spinner, so it is stopped here.
     */
    private fun onRefresh() {
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            showNoInternet()
            hideRefreshIndicator()
        } else {
            refreshChannels()
        }
    }

    /**
     * Appends a placeholder row typed progressType, then asks for the next page. post delays the
     * insert notification to the RecyclerView's queue instead of sending it inside the adapter's
     * callback. showChannels or hideLoadMoreProgress removes the placeholder.
     */
    private val onLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            if (canLoadMore) {
                val channels = adapter?.channels
                // Placeholder item shown while the next page is loading
                val progressChannel = Channel()
                progressChannel.type = progressType
                channels?.add(progressChannel)
                mSuggestedChannelListRV.post { channels?.let { adapter?.notifyItemInserted(it.size - 1) } }
                loadSuggestedChannels()
            }
        }
    }

    /**
     * Exact, case-sensitive match, while loadSuggestedChannels compares the same value ignoring
     * case.
     */
    private val isHomeFeed: Boolean
        get() = "home_feed_screen_type" == screenType

    private fun setUpRecyclerView() {
        val linearLayoutManager = WrapContentLinearLayoutManager(hostContext)
        mSuggestedChannelListRV.layoutManager = linearLayoutManager

        // The adapter starts with an empty list and receives the inverse of isHomeFeed, plus the
        // user and organization read in onCreate.
        adapter = SuggestedChannelListAdapter(requireContext(), mSuggestedChannelListRV,
              arrayListOf(), !isHomeFeed, screenType,user, organization)
        adapter?.setOnItemClickListener(onItemClickListener)
        adapter?.setOnLoadMoreListener(onLoadMoreListener)
        mSuggestedChannelListRV.adapter = adapter
    }

    /**
     * Needs the component from LoadDataFragment; must run before anything touches the presenter or
     * event bus.
     */
    private fun injectDependencies() {
        val suggestedChannelComponent = getComponent(SuggestedChannelComponent::class.java)
        suggestedChannelComponent.inject(this)
        mSuggestedChannelListPresenter.setView(this)
        sessionManagerService = listener?.getSessionManagerService()
    }

    fun showNoInternet() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, hostContext, user?.organizationId ?: 0)
    }

    /**
     * An empty result reuses the no-internet snackbar.
     */
    override fun showEmptyState() {
        showNoInternet()
    }

    fun hideRefreshIndicator() {
        if (mSwipeNotificationList.isNotNull()) {
            if (mSwipeNotificationList.isRefreshing) {
                mSwipeNotificationList.isRefreshing = false
            }
        }
    }

    /**
     * Restarts paging from offset zero and marks the load as a refresh for the presenter.
     */
    fun refreshChannels() {
        isInitialLoad = true
        loadedCount = 0
        isRefreshing = true
        canLoadMore = true
        loadSuggestedChannels()
    }

    /**
     * A later page first drops the trailing placeholder. The first page after a reset clears old
     * rows only when it has items, so an empty first page leaves the previous rows shown. Example:
     * after a refresh with 20 loaded, loadedCount is 0, so 10 new channels clear the list, are
     * added, and loadedCount becomes 10. A null list stops further paging.
     */
    override fun showChannels(suggestedChannel: List<Channel>?) {
        if (loadedCount > 0) {
            adapter?.removeProgressItem()
        }
        if (loadedCount == 0  && suggestedChannel.isNotNull() && suggestedChannel?.size ?: 0 > 0)
            adapter?.clearChannels()
        if(suggestedChannel == null){
            canLoadMore = false
        }else{
            adapter?.addChannels(suggestedChannel)
            isRefreshing = false
            adapter?.resetLoading()
            if (isInitialLoad) {
                hideRefreshIndicator()
                isInitialLoad = false
            }
            loadedCount += suggestedChannel.size
            canLoadMore = true
        }
    }

    /**
     * Stops the spinner, removes a trailing progress placeholder if one is present, and lets the
     * adapter trigger load-more again.
     */
    override fun hideLoadMoreProgress() {
        hideRefreshIndicator()
        val channels = adapter?.channels
        if (channels != null) {
            val lastChannel = channels[channels.size - 1]

            if (lastChannel.type.isNotNull() && lastChannel.type == progressType) {
                channels.removeAt(channels.size - 1)
                adapter?.notifyItemRemoved(channels.size)
            }
            adapter?.resetLoading()
        }
    }

    /**
     * Injection must come first. The presenter's loading state and the first load run even when
     * offline; only isRefreshing differs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            showNoInternet()
        } else {
            isRefreshing = true
        }
        mSuggestedChannelListPresenter.showLoading()
        loadSuggestedChannels()
    }

    /**
     * Chooses the source in priority order: home feed, then any carousel key, then group details,
     * else general suggestions. loadCarousels takes pageSize before the offset and also gets the
     * organization's multilingual feature flag. Nothing happens without a user.
     */
    private fun loadSuggestedChannels() {
        if(user != null) {
            when {
                "home_feed_screen_type".equals(screenType, ignoreCase = true) -> {
                    mSuggestedChannelListPresenter.loadFollowingChannels(user!!.uid,isRefreshing, loadedCount,pageSize)
                }
                carouselKey.isNotNull() -> {
                    mSuggestedChannelListPresenter.loadCarousels(user!!.id,user!!.uid,
                          carouselKey,pageSize, loadedCount,PresentationUtility.isFeatureEnabled(hostContext,"multilingualContent",user!!.organizationId))
                }
                "group_details_screen_type".equals(screenType, ignoreCase = true) -> {
                    mSuggestedChannelListPresenter.loadGroupChannels(groupId,pageSize, loadedCount,isRefreshing)
                }
                else -> {
                    mSuggestedChannelListPresenter.refreshSuggestedChannels(pageSize, loadedCount, isRefreshing, user!!.uid, false)
                }
            }
        }
    }

    /**
     * Copies all host-supplied values once. Later changes in the activity are not seen until the
     * fragment is created again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity
        if (activity is SuggestedChannelListener) {
            listener = activity as SuggestedChannelListener
        }
        listener?.let {
            screenType = listener!!.getScreenType()
            groupId = listener!!.getGroupId()
            carouselKey = listener!!.getChannelCarouselId()
            user = listener!!.getUser()
            organization = listener!!.getOrganization()

        }
        // showSkillLimit comes from the base class and falls back to organization 0 when there is
        // no user.
        showSkillLimit(user?.organizationId ?: 0)
    }

    /**
     * Binds views before setUpRecyclerView, because the adapter needs the bound RecyclerView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        setUpRecyclerView()

        // Colours the swipe spinner with the organization's primary colour string.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.
              getOrgPrimaryColorString(hostContext, user?.organizationId?:0)))
        mSwipeNotificationList.setOnRefreshListener {
            onRefresh()
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onStart but unregistration only here, so the isRegistered check
        // in onStart prevents a second registration on restart.
        mEventBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels presenter work before the views it updates are unbound.
        mSuggestedChannelListPresenter.unsubscribe()
        unbinder?.unbind()
    }

    override fun onPause() {
        super.onPause()
        // The presenter's start and stop follow resume and pause, not fragment start and stop.
        mSuggestedChannelListPresenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        mSuggestedChannelListPresenter.onStart()
        if (getSharedPosition() > -1) {
            setSharedPosition(-1)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            // Registers with priority 10.
            mEventBus.register(this, 10)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {

        /**
         * Type values that mark placeholder and header rows in the adapter's channel list.
         */
        const val progressType = "progress"
        const val headerType = "suggested_channel_header"
        /**
         * Held in the companion, so every instance of this fragment shares it.
         */
        private var sharedPosition = -1

        fun newInstance(): SuggestedChannelListFragment {
            return SuggestedChannelListFragment()
        }

        fun getSharedPosition(): Int {
            return sharedPosition
        }

        fun setSharedPosition(position: Int) {
            sharedPosition = position
        }
    }
}
