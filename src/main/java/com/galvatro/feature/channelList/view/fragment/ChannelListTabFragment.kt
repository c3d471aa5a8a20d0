/*
 * Shows one tab of a paged channel list inside a parent fragment, loading pages through an
 * injected presenter and rendering them in a recycler view with follow, detail and overflow-menu
 * actions. The parent fragment supplies the user and organization in onCreate. onCreateView binds
 * the views and builds the adapter, seeded with placeholder cards. onActivityCreated injects the
 * presenter, attaches this view and requests the first page. Each page arrives in showChannels,
 * which advances the shared offset and hasMoreChannels state that the load-more callback and the
 * pull-to-refresh handler both read and reset. Follow changes update the adapter and are posted as
 * UpdateChannel events, and incoming UpdateChannel events are applied while the fragment is
 * registered on the injected bus.
 */
package com.galvatro.feature.channelList.view.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelDetailV2.view.adapter.ChannelDetailBottomSheetAdapter
import com.galvatro.feature.channelList.di.component.ChannelListComponent
import com.galvatro.feature.channelList.presenter.ChannelListPresenter
import com.galvatro.feature.channelList.view.ChannelListTabView
import com.galvatro.feature.channelList.view.activity.ChannelListActivity
import com.galvatro.feature.channelList.view.adapter.ChannelListAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

class ChannelListTabFragment : BaseFragment(), ChannelListTabView {

    /**
     * Set only by injectComponent during onActivityCreated; isPresenterInjected guards
     * onDestroyView for the case where no component was found and this was never filled.
     */
    @Inject
    lateinit var mChannelListPresenter: ChannelListPresenter

    /**
     * Registered in onStart and unregistered in onDestroyView, both only after injection;
     * postChannelUpdate posts through EventBus.getDefault() rather than this field.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @BindColor(R.color.default_background)
    @JvmField
    var mDefaultBackgroundColor: Int = 0

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Int = 0

    @BindDrawable(R.drawable.ic_channel_empty_v2)
    lateinit var mDrawableChannel: Drawable

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    /**
     * Format patterns with one argument that receives the channel title in showFollowStatusDialog;
     * the formatted result is parsed as HTML.
     */
    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    @BindString(R.string.no_channels_found_label)
    lateinit var mEmptyViewMessage: String

    /**
     * View references are valid only between ButterKnife.bind in onCreateView and unbind in
     * onDestroyView.
     */
    @BindView(R.id.coordinateLayout_channelListTabFragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.swipeRefreshLayout_channelListTabFragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.layout_channelListTabFragment_emptyScreen)
    lateinit var mEmptyScreenContainer: ConstraintLayout
    @BindView(R.id.progressBar_channelListTabFragment_loader)
    lateinit var mPbLoader: ProgressBar
    @BindView(R.id.recyclerView_channelListTabFragment_channelList)
    lateinit var mRvChannelList: RecyclerView
    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView
    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView
    @BindView(R.id.curate_channel_empty_icon_IV)
    lateinit var mIvEmptyViewIcon: AppCompatImageView

    /**
     * Created in setupRecyclerView; nullable so presenter callbacks and events arriving without a
     * view become no-ops.
     */
    private var adapter: ChannelListAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Holds only the loading placeholders; real pages are handed straight to the adapter and never
     * stored here.
     */
    private var channels: MutableList<Channel>? = null
    private var customChannelCarouselList: List<CustomTabConfig>? = null
    /**
     * True only when the last page came back exactly pageSize long; onLoadMore requests nothing
     * while it is false.
     */
    private var hasMoreChannels: Boolean = false
    private var hideMembersList: Boolean = false
    private var isMultilingualContent: Boolean = false
    private var listener: ChannelListTabFragmentListener? = null
    /**
     * Start index of the next request, advanced by pageSize after each non-empty page and reset to
     * 0 on refresh; e.g. after the first full page of 10 it is 10, so the next request starts at
     * item 10.
     */
    private var offset: Int = 0
    private var organization: Organization? = null
    private var organizationColor: Int = 0
    private var pageSize: Int = 10

    private var unbinder: Unbinder? = null
    private var user: User? = null
    /**
     * Either a string resource id naming a fixed tab or a carousel config id; the default -1 falls
     * through to the carousel branch of loadChannels.
     */
    private var tabLabel: Int = -1

    /**
     * Must be implemented by the parent fragment; onCreate casts parentFragment to it, so a
     * missing or non-implementing parent throws there.
     */
    interface ChannelListTabFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
    }

    /**
     * Injection happens only here, after onCreateView, and must come before loadChannels because
     * every loader calls the presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectComponent()
        loadChannels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener = parentFragment as ChannelListTabFragmentListener
        user = listener!!.getUser()
        organization = listener!!.getOrganization()
        // The organization's primary colour string is parsed once and reused for the loader tint
        // and the adapter; a missing organization passes id 0.
        organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(
                activity,
                organization?.id ?: 0
        ))
        hideMembersList = OrganizationUtil.isChannelFollowersListHidden(organization, user)
        isMultilingualContent = PresentationUtility.isFeatureEnabled(
                activity,
                "multilingualContent",
                user?.organizationId ?: 0
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_channel_list_tab, container, false)
        // Binding must precede initViews and setupRefreshListener, which both use the bound views
        // and resources.
        unbinder = ButterKnife.bind(this, view)
        initViews()
        setupRefreshListener()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (isPresenterInjected) {
            mChannelListPresenter.detachView()
        }
        // The isInitialized check covers a view destroyed before injection ever ran.
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * Delivered on the main thread by EventBus naming convention; lets a channel changed elsewhere
     * refresh its card here.
     */
    fun onEventMainThread(updateChannel: UpdateChannel?) {
        adapter?.updateChannel(updateChannel?.channel)
    }

    /**
     * Registration happens here but removal happens in onDestroyView, so a stopped fragment whose
     * view still exists keeps receiving events.
     */
    override fun onStart() {
        super.onStart()
        if (::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    /**
     * With pageSize 10: a first page of 10 sets hasMoreChannels, passes false as the later-page
     * flag and moves offset to 10; a next page of 4 clears hasMoreChannels and moves offset to 20;
     * an empty reply at offset 0 clears the list and shows the empty screen, while an empty reply
     * later leaves the list as is.
     */
    override fun showChannels(channelList: List<Channel>?) {
        // Drops the progress row that onLoadMore added before it requested this page.
        adapter?.removeProgressItem()
        adapter?.resetLoadingMore()
        if (isNotEmpty(channelList)) {
            hasMoreChannels = channelList!!.size == pageSize
            // offset has not been advanced yet, so the second argument tells the adapter whether
            // this is a later page.
            adapter?.updateChannels(channelList, offset != 0)
            offset += pageSize
            showRecyclerView()
        } else {
            hasMoreChannels = false
            if (offset == 0) {
                adapter?.clearChannels()
                showEmptyScreen()
            }
        }
        mSwipeRefreshLayout.isRefreshing = false
        mPbLoader.visibility = View.GONE
        if (!hideMembersList) {
            onChannelsReceived(channelList)
        }
    }

    /**
     * Followers carry their own channel id, which the adapter uses to pick the card to update.
     */
    override fun showFollowers(followers: Followers?) {
        followers?.let { adapter?.updateFollowers(it, it.channelId) }
    }

    /**
     * A false status shows the generic error; a true status whose server message equals either
     * membership refusal text is shown as is with no local change; any other true status updates
     * the adapter, the model, the event bus, shows the success dialog and records analytics.
     */
    override fun updateChannelFollowStatus(channel: Channel?, channelTitle: String?, channelId: Int, status: Boolean, isFollowingRequest: Boolean, responseResult: ResponseResult?) {
        if (status) {
            // The comparison ignores case but must match the whole server message exactly.
            if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult?.status, true)
                            || "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult?.status, true)) {
                showMessage(responseResult?.status)
            } else {
                updateAdapterFollowState(channelId, isFollowingRequest)
                channel?.following = isFollowingRequest
                postChannelUpdate(channel)
                showFollowStatusDialog(channelTitle, isFollowingRequest)
                CleverTapUtil.trackChannelFollowedUnFollowed(channel, user, organization, isFollowingRequest)
            }
        } else {
            showMessage(mSomethingWentWrongMessage)
        }
    }

    /**
     * Clearing hasMoreChannels keeps onLoadMore from issuing another request while the centre
     * loader is visible.
     */
    override fun showLoading() {
        hasMoreChannels = false
        mPbLoader.visibility = View.VISIBLE
        mSwipeRefreshLayout.isRefreshing = false
    }

    private fun showRecyclerView() {
        mEmptyScreenContainer.visibility = View.GONE
        mRvChannelList.visibility = View.VISIBLE
    }

    private fun showNoInternetMessage() {
        SnackBarUtil.showNoInternetSnackbar(
                mCoordinatorLayout,
                activity,
                organization?.id ?: 0
        )
    }

    private fun showEmptyScreen() {
        mEmptyScreenContainer.visibility = View.VISIBLE
        mRvChannelList.visibility = View.GONE
    }

    private fun setupRecyclerView() {
        mRvChannelList.layoutManager = WrapContentLinearLayoutManager(activity)
        // Seeded with the placeholder list, so addLoadingPlaceholders must run first;
        // organizationColor and hideMembersList are read once here.
        adapter = ChannelListAdapter(
                activity,
                mRvChannelList,
                channels,
                organizationColor,
                hideMembersList,
                user,
                "channel_list_screen_type"
        )
        adapter?.setListener(adapterListener)
        mRvChannelList.adapter = adapter
    }

    // Placeholder cards shown while the first page is loading
    private fun addLoadingPlaceholders() {
        // A fresh list of four cards flagged isLoading replaces any previous one each time.
        channels = mutableListOf()
        for (i in 0 until 4) {
            val channel = Channel()
            channel.isLoading = true
            channels!!.add(channel)
        }
    }

    /**
     * Offline, only a snackbar shows and the spinner stops, leaving the current list untouched;
     * online, paging state is reset, the adapter is refilled with new placeholders and page 0 is
     * requested.
     */
    private fun setupRefreshListener() {
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(activity)) {
                offset = 0
                hasMoreChannels = false
                adapter?.clearItems()
                addLoadingPlaceholders()
                adapter?.addAllChannels(channels)
                loadChannels()
                // Kept spinning until showChannels stops it.
                mSwipeRefreshLayout.isRefreshing = true
            } else {
                showNoInternetMessage()
                mSwipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun initViews() {
        // SRC_IN tints the indeterminate drawable fully in the organization colour.
        mPbLoader.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(organizationColor, BlendModeCompat.SRC_IN)
        mTvEmptyViewDescription.visibility = View.GONE
        mTvEmptyViewTitle.text = mEmptyViewMessage
        mTvEmptyViewTitle.typeface = Typeface.DEFAULT
        mIvEmptyViewIcon.setImageDrawable(mDrawableChannel)
        mEmptyScreenContainer.setBackgroundColor(mDefaultBackgroundColor)
        addLoadingPlaceholders()
        setupRecyclerView()
    }

    private fun injectComponent() {
        // The component is chosen by host activity; if getComponent returns null nothing is
        // injected and no view is attached.
        if (activity is ChannelListActivity) {
            getComponent(ChannelListComponent::class.java)?.let {
                it.inject(this)
                if (isPresenterInjected) {
                    mChannelListPresenter.attachView(this)
                }
            }
        } else {
            getComponent(HomeComponent::class.java)?.let {
                it.injectChannelListTabFragment(this)
                if (isPresenterInjected) {
                    mChannelListPresenter.attachView(this)
                }
            }
        }
    }

    private fun loadAllChannels() {
        // Each fixed-tab loader sends the user's uid (0 if absent), the page size, the current
        // offset and the same sort options.
        mChannelListPresenter.fetchAllChannels(user?.uid ?: 0, pageSize, offset, true, "desc", "created_at")
    }

    private fun loadCollaboratorChannels() {
        mChannelListPresenter.fetchCollaboratorChannels(user?.uid ?: 0, pageSize, offset, true, "desc", "created_at")
    }

    private fun loadCuratorChannels() {
        mChannelListPresenter.fetchCuratorChannels(user?.uid ?: 0, pageSize, offset, true, "desc", "created_at")
    }

    // Custom carousel tabs use the carousel config id as their tab label
    private fun loadCarouselChannels() {
        // Only configs whose id parses to an int equal to tabLabel trigger a request; non-numeric
        // ids are skipped and duplicate ids would each send one.
        customChannelCarouselList?.forEach { carouselData ->
            if (carouselData.id?.toIntOrNull() == tabLabel)
                mChannelListPresenter.fetchCarouselChannels(
                        user?.id ?: 0,
                        user?.uid ?: 0,
                        carouselData.id,
                        pageSize,
                        offset,
                        isMultilingualContent,
                        "discover",
                        "carouselchannel",
                        true)
        }
    }

    private fun loadChannels() {
        // Fixed tabs are recognised by their string resource id; any other value is treated as a
        // carousel config id.
        when (tabLabel) {
            R.string.all_channels_label -> loadAllChannels()
            R.string.my_channels_label -> loadMyChannels()
            R.string.i_am_curator_label -> loadCuratorChannels()
            R.string.i_am_collaborator_label -> loadCollaboratorChannels()
            R.string.unfollowed_channel_text -> loadUnfollowedChannels()
            else -> loadCarouselChannels()
        }
    }

    private fun loadMyChannels() {
        mChannelListPresenter.fetchMyChannels(user?.uid ?: 0, pageSize, offset, true, "desc", "created_at")
    }

    private fun loadUnfollowedChannels() {
        mChannelListPresenter.fetchUnfollowedChannels(user?.uid ?: 0, pageSize, offset, true, "desc", "created_at")
    }

    private fun onChannelsReceived(channelList: List<Channel>?) {
    }

    /**
     * A null channel posts nothing.
     */
    private fun postChannelUpdate(channel: Channel?) {
        if (channel != null) {
            val updateChannel = UpdateChannel()
            updateChannel.channel = channel
            EventBus.getDefault().post(updateChannel)
        }
    }

    /**
     * The message is built by formatting the title into the follow or unfollow pattern, then
     * rendered as HTML with a single dismissing OK button.
     */
    private fun showFollowStatusDialog(channelTitle: String?, isFollowingRequest: Boolean) {
        val title = mChannelSuccessTitle
        val message = if (isFollowingRequest) {
            String.format(mChannelFollowingMessage, channelTitle)
        } else {
            String.format(mChannelUnFollowedMessage, channelTitle)
        }
        DialogBuilderUtil.showSpannedAlertDialog(
                activity,
                title,
                HtmlUtils.fromHtml(message),
                mOkText,
                null,
                { dialogInterface, _ -> dialogInterface.dismiss() },
                null,
                true,
                0
        )
    }

    /**
     * Does nothing when detached from an activity; itemList holds string resource ids that double
     * as the action keys in onLabelSelected.
     */
    private fun showDialog(channel: Channel?, itemList: List<Int>) {
        if (activity != null) {
            bottomSheetDialog = BottomSheetDialog(activity!!, R.style.MLPBottomSheetDialog)
            val view = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
            bottomSheetDialog?.setContentView(view)
            // design_bottom_sheet is the Material frame hosting the content, given a rounded
            // background here.
            val bottomSheet = bottomSheetDialog?.window?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            val adapter = ChannelDetailBottomSheetAdapter(
                    activity,
                    itemList
            )
            adapter.setListener(object : ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener {
                override fun onLabelSelected(label: Int?) {
                    // The sheet is dismissed after any selection, including unknown labels.
                    when (label) {
                        R.string.curate_content_label -> channel?.let { CardNavigator.openCurateChannelContent(activity, it.id) }
                        R.string.edit_channel -> BaseNavigator.navigateToCreateChannelByFeatureFlag(activity, "update", channel, user)
                        R.string.unfollow_channel_text -> showUnfollowDialog(channel)
                        else -> {
                        }
                    }
                    bottomSheetDialog?.dismiss()
                }
            })
            val rvBottomSheetActions = view.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
            rvBottomSheetActions.layoutManager = LinearLayoutManager(activity)
            rvBottomSheetActions.adapter = adapter
            rvBottomSheetActions.setPadding(0, mDimen8Dp, 0, 0)
            bottomSheetDialog?.show()
        }
    }

    /**
     * The same listener handles both buttons; only the positive one unfollows, and either
     * dismisses the dialog.
     */
    private fun showUnfollowDialog(channel: Channel?) {
        val listener = DialogInterface.OnClickListener { dialogInterface, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                unfollowChannel(channel)
            }
            dialogInterface.dismiss()
        }
        if (activity != null) {
            DialogBuilderUtil.showAlertDialog(
                    activity,
                    mUnFollowDialogTitle,
                    mUnFollowDialogMessage,
                    mUnFollowDialogPositiveButtonText,
                    mUnFollowDialogNegativeButtonText,
                    listener,
                    listener,
                    true,
                    user?.organizationId ?: 0
            )
        }
    }

    /**
     * false marks this as an unfollow request; a null channel sends id 0.
     */
    private fun unfollowChannel(channel: Channel?) {
        mChannelListPresenter.updateFollowStatus(
                channel,
                channel?.label,
                channel?.id ?: 0,
                false,
                user?.uid ?: 0
        )
    }

    private fun updateAdapterFollowState(channelId: Int, isFollow: Boolean) {
        adapter?.updateFollowState(channelId, isFollow)
    }

    /**
     * Lets lifecycle code tell whether injection has run without touching the lateinit field.
     */
    private val isPresenterInjected: Boolean
        get() = ::mChannelListPresenter.isInitialized

    private val adapterListener: ChannelListAdapter.ChannelListAdapterListener = object : ChannelListAdapter.ChannelListAdapterListener {
        // Issues a request only while the last page was full; the result comes back through
        // showChannels, which removes the progress row.
        override fun onLoadMore() {
            if (hasMoreChannels) {
                adapter?.addProgressItem()
                loadChannels()
            }
        }

        override fun onChannelClick(channel: Channel?) {
            // Only channels with allowFollow true open the detail screen; null channels and all
            // others show the coming-soon message.
            if (isNotNull(channel) && channel?.allowFollow == true) {
                CardNavigator.openChannelDetail(
                        activity,
                        channel,
                        "channel_list_screen_type",
                        user
                )
            } else showMessage(mComingSoonLabel)
        }

        // true marks a follow request, answered by updateChannelFollowStatus.
        override fun onFollowClick(channel: Channel?) {
            if (channel != null) {
                mChannelListPresenter.updateFollowStatus(
                        channel,
                        channel.label,
                        channel.id,
                        true,
                        user?.uid ?: 0
                )
            } else showMessage(mSomethingWentWrongMessage)
        }

        // Menu entries are added in the order unfollow, edit, curate, each only if its check
        // passes; with none, no sheet appears.
        override fun onClickOverflowMenu(channel: Channel?) {
            val itemList = ArrayList<Int>()
            if (channel?.following == true) itemList.add(R.string.unfollow_channel_text)
            if (PresentationUtility.isChannelCurator(channel, user)) itemList.add(R.string.edit_channel)
            if (PresentationUtility.isCurateOnlyAccessible(activity, channel, user)) itemList.add(R.string.curate_content_label)
            if (itemList.size > 0) showDialog(channel, itemList)
        }
    }

    companion object {

        /**
         * tabLabel decides which loader loadChannels calls, and the carousel list is consulted
         * only when tabLabel matches no fixed tab.
         */
        fun newInstance(tabLabel: Int, customChannelCarouselList: List<CustomTabConfig>?): ChannelListTabFragment {
            val instance = ChannelListTabFragment()
            instance.tabLabel = tabLabel
            instance.customChannelCarouselList = customChannelCarouselList
            return instance
        }
    }
}
