/*
 * Shows a host screen's channels, either as tabs (my, all, optional carousel, unfollowed) in a
 * view pager or as a single list, which is used for a group, for discover and for search results.
 * It gets its user, organization and screen type from the host through
 * ChannelListFragmentListener, and ChannelListPresenter, injected from whichever component the
 * host activity offers, does the fetching. The presenter calls back through the ChannelListView
 * methods: showChannels pages results into ChannelListAdapter, and showStructuredItems trims the
 * carousel tabs. The lifecycle order matters: onCreate reads host state, onCreateView binds views
 * and builds the tab ids, and onActivityCreated injects, loads data and wires the pager.
 * pageOffset, hasMoreItems and lastQuery are shared by search, refresh and load-more.
 */
package com.galvatro.feature.channelList.view.fragment

import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.BottomSheetFilterModel
import com.galvatro.domain.model.Card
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
import com.galvatro.feature.channelList.view.ChannelListView
import com.galvatro.feature.channelList.view.activity.ChannelListActivity
import com.galvatro.feature.channelList.view.adapter.ChannelListAdapter
import com.galvatro.feature.channelList.view.adapter.ChannelListViewPagerAdapter
import com.galvatro.feature.filterBottomSheet.adapter.FilterBottomSheetAdapter
import com.galvatro.feature.filterBottomSheet.listener.FilterBottomSheetAdapterListener
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity
import com.galvatro.feature.groupDetailsCardV3.view.activity.GroupDetailedV3Activity
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import de.greenrobot.event.EventBus
import java.util.ArrayList
import javax.inject.Inject
import timber.log.Timber

class ChannelListFragment : BaseFragment(), ChannelListView, ChannelListTabFragment.ChannelListTabFragmentListener, ViewPager.OnPageChangeListener {
	companion object {

		/**
		 * Only groupId is set here, and loadGroupChannels fetches nothing while it is null.
		 */
		fun newInstance(groupId : Int?): ChannelListFragment {
			val fragment = ChannelListFragment()
			fragment.groupId =groupId
			return fragment
		}

		/**
		 * These keys are the values currentTab takes, and the filter logic branches on them.
		 */
		const val MY_CHANNEL_TAB = "my_channel_tab"
		const val ALL_CHANNEL_TAB = "all_channel_tab"
		const val CUSTOM_CHANNEL_CAROUSEL_TAB = "custom_channel_carousel_tab"
		const val UNFOLLOWED_CHANNEL_TAB = "unfollowed_channel"
	}

	/**
	 * This is lateinit because injection only happens when the host's component is found, so every
	 * use outside the listeners is guarded by isPresenterReady.
	 */
	@Inject
	lateinit var  mChannelListPresenter: ChannelListPresenter

	@BindView(R.id.tabLayout_channelList)
	lateinit var  mChannelListTabLayout : TabLayout
	@BindView(R.id.viewPager_channelList)
	lateinit var mChannelListViewPager : NonSwipeableViewPager
	@BindView(R.id.refreshLayout_channelList)
	lateinit var  mSwipeRefreshLayout: SwipeRefreshLayout
	@BindView(R.id.rv_channelList_searchedChannelList)
	lateinit var  mRvChannelList: RecyclerView

	@BindView(R.id.layout_channelListTabFragment_groupDetailEmptyScreen)
	lateinit var  mGroupDetailEmptyScreenContainer: LinearLayout

	@BindView(R.id.layout_channelListTabFragment_emptyScreen)
	lateinit var  mEmptyScreenContainer: ConstraintLayout

	@BindView(R.id.curate_channel_empty_icon_IV)
	lateinit var mIvEmptyViewIcon: AppCompatImageView

	@BindView(R.id.group_empty_view_icon)
	lateinit var mGroupEmptyViewIconIV: AppCompatImageView

	@BindView(R.id.curate_channel_empty_title_tv)
	lateinit var mTvEmptyViewTitle: AppCompatTextView

	@BindView(R.id.curate_channel_empty_description_tv)
	lateinit var mTvEmptyViewDescription: AppCompatTextView


	@BindDrawable(R.drawable.ic_channel_empty_v2)
	lateinit var mDrawableChannel: Drawable

	@BindDrawable(R.drawable.ic_file_alt)
	lateinit var mGroupEmptyIcon: Drawable


	@BindColor(R.color.default_background)
	@JvmField
	var mDefaultBackgroundColor : Int = 0

	@BindColor(R.color.color_divider_v2)
	@JvmField
	var mColorChipStroke : Int = 0

	@BindColor(R.color.text_primary_v2)
	@JvmField
	var mPrimaryTextColor : Int = 0

	@BindString(R.string.no_channels_found_label)
	lateinit var mEmptyViewMessage: String

	@BindColor(R.color.text_primary_v2)
	@JvmField var mSearchViewHintColor: Int = 0
	@BindColor(R.color.black_shade_alpha_00)
	@JvmField var mTransparentColor : Int = 0
	@BindDimen(R.dimen.dimen_8dp)
	@JvmField var mDimen8Dp : Int = 0
	@BindDrawable(R.drawable.ic_search_home_v2)
	lateinit var  mSearchDrawable : Drawable
	@BindDrawable(R.drawable.ic_filter_groups)
	lateinit var  mFilterDrawable : Drawable
	@BindDrawable(R.drawable.toolbar_search_view)
	lateinit var  mSearchViewBackgroundDrawable : Drawable

	@BindColor(R.color.themeDefaultPrimaryColor)
	@JvmField
	var  mThemeDefaultPrimaryColor : Int= 0
	@BindColor(R.color.black)
	@JvmField
	var  mBlackColor : Int= 0

	@BindString(R.string.search_channel_hint)
	lateinit var mSearchHintLabel: String

	@BindString(R.string.some_thing_wrong_message)
	lateinit var  mSomethingWentWrongMessage: String

	@BindString(R.string.channels_label)
	lateinit var mChannelsLabel: String

	@BindString(R.string.my_string)
	lateinit var mMyStr: String

	@BindString(R.string.screen_label_all)
	lateinit var mScreenLabelAll: String

	@BindString(R.string.unfollow)
	lateinit var mUnFollowDialogPositiveButtonText: String
	@BindString(R.string.cancel)
	lateinit var  mUnFollowDialogNegativeButtonText: String
	@BindString(R.string.unfollow_channel_text)
	lateinit var   mUnFollowDialogTitle: String
	@BindString(R.string.channel_unfollow_message)
	lateinit var mUnFollowDialogMessage: String

	@BindString(R.string.channel_following_success_message)
	lateinit var  mChannelFollowingMessage: String
	@BindString(R.string.channel_unfollowed_success_message)
	lateinit var mChannelUnFollowedMessage: String
	@BindString(R.string.channel_success_title)
	lateinit var mChannelSuccessTitle: String
	@BindString(R.string.ok)
	lateinit var mOkText: String
	@BindString(R.string.feed_constants_comingsoon_button)
	lateinit var mComingSoonLabel: String

	/**
	 * This is true while the search action view is expanded; collapseSearch reads it so it only
	 * collapses an open search.
	 */
	private var searchExpanded = false
	private var detailBottomSheet: BottomSheetDialog? = null
	private var lastQuery: String? = null
	private var channels: MutableList<Channel> = ArrayList()
	/**
	 * This is the offset of the next page to request. showChannels advances it by pageSize after
	 * each non-empty page, and it is reset to 0 by refresh, search submit and search expand.
	 */
	private var pageOffset = 0
	private var pageSize = 10
	/**
	 * This is set only when the last page came back full, and onLoadMore requests nothing while it
	 * is false.
	 */
	private var hasMoreItems = false
	private var channelListAdapter: ChannelListAdapter? = null
	private var fragmentListener: ChannelListFragmentListener? = null
	private var unbinder: Unbinder? = null
	private var themeColor: Int = 0
	private var user: User? = null
	private var hostContext : Context? = null
	private var organization: Organization? = null
	private var primaryColor: Int = 0
	private var groupId: Int? = null
	private var deepLinkId: String? = null
	private var screenType: String? = null
	private var customTabs: MutableList<CustomTabConfig>? = null
	private var viewPagerAdapter: ChannelListViewPagerAdapter? = null
	private var searchMenuItem: MenuItem? = null
	private var filterMenuItem: MenuItem? = null
	private var searchView: SearchView? = null
	private var searchTextView: AutoCompleteTextView? = null
	private var filterBottomSheetDialog: BottomSheetDialog? = null
	private var myFilterModels: MutableList<BottomSheetFilterModel>? = null
	private var carouselFilterModels: MutableList<BottomSheetFilterModel>? = null
	private var filterAdapter: FilterBottomSheetAdapter? = null
	private var structureLoaded = false
	private var multilingualEnabled = false
	/**
	 * ChannelListAdapter receives this in setupRecyclerView, and showChannels fetches follower
	 * counts only when it is false.
	 */
	private var autoLoad = true
	/**
	 * These are string resource ids for the tab titles, in pager order; buildTabIds fills the list
	 * and ChannelListViewPagerAdapter reads it.
	 */
	private var tabIds: MutableList<Int> = ArrayList()
	private var currentTab: String = MY_CHANNEL_TAB
	/**
	 * This holds the filter chosen on the My tab as a string id, so the filter sheet can mark it
	 * as checked when it is rebuilt.
	 */
	private var selectedFilterLabel: Int = R.string.my_channels_label
	/**
	 * This is the carousel tab picked in the filter sheet. It is null when the first tab id is not
	 * numeric, and -1 after showStructuredItems leaves no usable tab.
	 */
	private var selectedCarouselId: Int? = 0

	/**
	 * By this point onCreateView has run, so views are bound and customTabs and tabIds are set
	 * before setupViewPager uses them.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Each host kind exposes a different Dagger component, and if that component is absent the
		// presenter stays uninjected and later loads are skipped.
		if(activity is ChannelListActivity) {
			val component = getComponent(ChannelListComponent::class.java)
			component?.let {
				it.inject(this)

				if (isPresenterReady()) mChannelListPresenter.attachView(this)
			}
		}
		else if(activity is GroupDetailedV3Activity || activity is GroupDetailedV2Activity){
			val component = getComponent(GroupDetailsComponent::class.java)
			component?.let{
				it.injectChannelListFragment(this)
				if(isPresenterReady())mChannelListPresenter.attachView(this)

			}
		}
		else{
			val component = getComponent(HomeComponent::class.java)
			component?.let{
				it.injectChannelListFragment(this)
				if(isPresenterReady())mChannelListPresenter.attachView(this)
			}
		}
		// Loading starts before the pager exists; the results land in the list or in customTabs
		// through the view callbacks.
		loadInitialData()
		setupViewPager()

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The host must implement ChannelListFragmentListener, because the cast below fails for
		// any other activity.
		hostContext = activity
		fragmentListener = activity as ChannelListFragmentListener
		user = fragmentListener!!.getUser()
		organization = fragmentListener?.getOrganization()
		// A group's page lists the group's channels, as GroupDetailedV3Activity's screen type asks; GroupDetailedV2Activity
		// answers with its caller's screen type, which its detail fragment reads.
		screenType = if (activity is GroupDetailedV2Activity) "group_details_screen_type" else fragmentListener?.getScreenType()
		deepLinkId = fragmentListener?.carouselId
		// primaryColor tints the list adapter and the filter sheet, and it falls back to
		// organization id 0 when no organization is known.
		primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, organization?.id ?: 0))
		multilingualEnabled = PresentationUtility.isFeatureEnabled(activity, "multilingualContent", user?.organizationId ?: 0)
	}

	/**
	 * The filter item starts hidden. The search item is only made visible here for screens other
	 * than group and discover, and the icons are tinted once both items exist.
	 */
	override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
		menuInflater.inflate(R.menu.menu_channel_list_actvity, menu)
		filterMenuItem = menu.findItem(R.id.menuItem_channelList_filter)
		filterMenuItem?.setIcon(mFilterDrawable)
		filterMenuItem?.setVisible(false)
		searchMenuItem = menu.findItem(R.id.menuItem_channelList_search)
		searchMenuItem?.setIcon(mSearchDrawable)
		searchView = menu.findItem(R.id.menuItem_channelList_search)?.actionView as? SearchView
		configureSearchView()
		bindSearchExpandListener(searchMenuItem)
// 		Search is only shown outside the group detail and discover screens
		if (!"group_details_screen_type".equals(screenType, ignoreCase = true) && !"discover_tab_screen_type".equals(screenType, ignoreCase = true)) {
			searchMenuItem?.setVisible(true)
		}
		// On the My tab the filter item is kept hidden again, even though it was already hidden
		// above.
		if(currentTab == MY_CHANNEL_TAB){
			hideFilterItemForMyChannels()
		}
		refreshMenuIcons()

		super.onCreateOptionsMenu(menu, menuInflater)
	}

	/**
	 * The steps run in order: binding must come first because updateEmptyState and
	 * setupRefreshListener touch bound views, and buildTabIds needs the customTabs read just
	 * above.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_channel_list, container, false)
		unbinder = ButterKnife.bind(this, view)

		themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, organization?.id ?: 0))
		customTabs = CustomTabConfigUtil.getCarouselChannelTabs(organization, activity)
		// The first carousel tab is the default pick, and toIntOrNull gives null for an id such as
		// "abc".
		selectedCarouselId = customTabs?.getOrNull(0)?.id?.toIntOrNull()
		setHasOptionsMenu(true)
		// Whether the host shows its filter control depends on whether the user may create
		// channels.
		fragmentListener?.setFilterVisibility(UserPermissionUtil.canCreateChannel(user))
		updateEmptyState()
		setupRefreshListener()
		buildTabIds()
		setupRecyclerView()
		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
		if (isPresenterReady()) {
			mChannelListPresenter.detachView()
		}

		unbinder?.unbind()
	}

	/**
	 * Positions follow buildTabIds. With carousel tabs the order is 0 my, 1 all, 2 carousel and 3
	 * unfollowed; without them, position 2 is the unfollowed tab. In every branch the filter item
	 * ends up hidden.
	 */
	private fun selectTab(position: Int) {
		viewPagerAdapter?.refreshTabs(position,mChannelListTabLayout,user)

		when (position) {
			0 -> {
				        currentTab = MY_CHANNEL_TAB
				hideFilterItemForMyChannels()
			}
			1 -> {
				currentTab = ALL_CHANNEL_TAB
					filterMenuItem?.setVisible(false)
			}
			2 -> {
//				Without carousels, position 2 is the unfollowed tab.
				if(isNotNullOrEmpty(customTabs)) {
					currentTab = CUSTOM_CHANNEL_CAROUSEL_TAB
					hideFilterItem()
				}
				else {
					currentTab = UNFOLLOWED_CHANNEL_TAB
					filterMenuItem?.setVisible(false)
				}
			}
			3 -> {
				currentTab = UNFOLLOWED_CHANNEL_TAB
				filterMenuItem?.setVisible(false)
			}
		}
	}

	/**
	 * A null query means no search has run yet, so nothing is requested; otherwise the query is
	 * kept so load-more and refresh can repeat it at the current offset.
	 */
	private fun searchChannels(query: String?) {
		if (query == null) return
		lastQuery = query
		mChannelListPresenter.searchChannels(query, pageSize, pageOffset)
	}

	/**
	 * This is the paging result handler. For example, with pageSize 10 and offset 0, a page of 10
	 * sets hasMoreItems, replaces the list and moves the offset to 10; a later page of 4 is
	 * appended, clears hasMoreItems and moves the offset to 20.
	 */
	override fun showChannels(channelList: List<Channel>?) {
		mSwipeRefreshLayout.setRefreshing(false)
		channelListAdapter?.removeProgressItem()
		channelListAdapter?.resetLoadingMore()
		if (isNotNullOrEmpty(channelList)) {
			showChannelList()
			hasMoreItems = channelList != null && channelList.size == pageSize
			// The second argument is true for every page after the first, so those pages are added
			// to the list rather than replacing it.
			channelListAdapter?.updateChannels(channelList, pageOffset != 0)
			pageOffset += pageSize
		} else {
			hasMoreItems = false
			// An empty later page leaves the rows already shown in place; the empty screen appears
			// only when even the first page is empty.
			if (pageOffset == 0) {
				channelListAdapter?.clearChannels()
				showNoChannelsView()
			}
		}

		// The ids of the page just shown are sent to the presenter, whose answer arrives in
		// showFollowers.
		if(!autoLoad){
			updateChannelIds(channelList)
		}
	}

	override fun showFollowers(followers: Followers?) {
		if (followers != null) {
			// Counts are matched to a row by followers.channelId, and a null result is ignored.
			channelListAdapter?.updateFollowers(followers, followers.channelId)
		}
	}

	/**
	 * Pagination stops while a page loads. The loading placeholder rows stay: showChannels
	 * overwrites them (ChannelListAdapter.updateChannels needs them in place).
	 */
	override fun showLoading() {
		mSwipeRefreshLayout.setRefreshing(false)
		hasMoreItems = false
		showChannelList()
	}


	/**
	 * Carousel tabs whose id is not a key of structuredItem are dropped; a null map drops them
	 * all. For example, tabs "5" and "7" with only "5" returned leave just "5", which becomes the
	 * selected tab and sets selectedCarouselId to 5.
	 */
	override fun showStructuredItems(structuredItem: Map<String, Map<String, Card>>?) {
		val filteredTabs = customTabs?.filter {
			structuredItem?.containsKey(it.id) != true
		}
		if (isNotNullOrEmpty(filteredTabs)){
			filteredTabs?.forEach{
				customTabs?.remove(it)
			}
		}
		structureLoaded = true
		viewPagerAdapter?.setSelectedTabFromId(customTabs?.getOrNull(0)?.id)
		selectedCarouselId = customTabs?.getOrNull(0)?.id?.toIntOrNull() ?: -1
		// The filter item is hidden again in case the carousel tab is already showing.
		if (currentTab == CUSTOM_CHANNEL_CAROUSEL_TAB) {
			hideFilterItem()
		}
	}


	/**
	 * Only a log line is written, and only when EdDataConstant.enableFlag is set.
	 */
	override fun showEmptyState() {
		if (EdDataConstant.enableFlag)
			Timber.e("inside onRenderStructureItemFailure")
	}

	override fun getOrganization(): Organization? {
		return organization
	}

	override fun getUser(): User? {
		return user
	}

	private val channelAdapterListener: ChannelListAdapter.ChannelListAdapterListener = object : ChannelListAdapter.ChannelListAdapterListener {
		// This is called by the adapter near the end of the list. A progress row is added, and
		// showChannels removes it when the page arrives.
		override fun onLoadMore() {
			if (hasMoreItems) {
				channelListAdapter?.addProgressItem()
				loadChannelsForScreen()
			}
		}

		override fun onChannelClick(channel: Channel?) {
			// A null channel, or one whose allowFollow is not true, gets the "coming soon" message
			// instead of opening its detail screen.
			if(!isNotNull(channel) || channel?.allowFollow != true) {
				showMessage(mComingSoonLabel)
				return
			}

			CardNavigator.openChannelDetail(getActivity(), channel, "channel_list_screen_type", user)
		}

		override fun onFollowClick(channel: Channel?) {
			if(channel == null) {
				showMessage(mSomethingWentWrongMessage)
				return
			}
			// This sends a follow request (true); the user uid falls back to 0, and the result
			// comes back in updateChannelFollowStatus.
			mChannelListPresenter.updateFollowStatus(channel,channel.label,channel.id,true,user?.uid ?:0)

		}

		// Options are built as string ids: unfollow only for a channel already followed, plus edit
		// and curate where PresentationUtility allows. With no options, no sheet is shown.
		override fun onClickOverflowMenu(channel: Channel?) {
			val menuList: MutableList<Int> = ArrayList<Int>()
			if (channel != null && channel.following) {
				menuList.add(R.string.unfollow_channel_text)
			}
			if(PresentationUtility.canEditChannel(channel,user)) {
				menuList.add(R.string.edit_channel)
			}
			if(PresentationUtility.canCurateChannel(activity,channel,user)){
				menuList.add(R.string.curate_content_label)
			}
			if (menuList.size > 0) {
				showChannelOptionsDialog(channel, menuList)
			}
		}

	}


	private val filterOptionListener: FilterBottomSheetAdapterListener = object : FilterBottomSheetAdapterListener {
		// The sheet closes on every pick, and a null label changes nothing else. On the My tab the
		// id is a string resource that retitles tab 0; on other tabs it is taken as a carousel id
		// and tab 2 is refreshed.
		override fun onFilterSelected(labelId: Int?) {
			filterAdapter?.setSelectedLabel(labelId)
			 filterBottomSheetDialog?.dismiss()
			if(labelId != null) {
				// Update ViewPager based on current tab
				if (currentTab == MY_CHANNEL_TAB) {
					selectedFilterLabel = labelId
					viewPagerAdapter?.updateTabLabel(0, labelId)
					viewPagerAdapter?.refreshTabs(0, mChannelListTabLayout, user)
				} else {
						selectedCarouselId = labelId
						viewPagerAdapter?.setSelectedTabId(labelId)
						viewPagerAdapter?.refreshTabs(2, mChannelListTabLayout, user)
					}
				}
		}

		// This returns the carousel tab label for a row, or null past the end of customTabs.
		override fun getLabel(position: Int): String? {
			return customTabs?.getOrNull(position)?.label
		}
	}


	/**
	 * The title is put into the follow or unfollow message format and rendered as HTML in a dialog
	 * whose OK button just dismisses it.
	 */
	private fun showFollowResultDialog(channelTitle: String?, isFollowingRequest: Boolean) {
		DialogBuilderUtil.showMessageDialog(getActivity(), mChannelSuccessTitle,
				HtmlUtils.fromHtml(if (isFollowingRequest) String.format(mChannelFollowingMessage, channelTitle) else String.format(mChannelUnFollowedMessage, channelTitle)),
				mOkText,
				null,
				{ dialog: DialogInterface, which: Int -> dialog.dismiss() },
				null,
				true,0)
	}


	/**
	 * The adapter is built once per view with the channels list present at that time.
	 */
	private fun setupRecyclerView() {
		mRvChannelList.setLayoutManager(WrapContentLinearLayoutManager(getActivity()))
		channelListAdapter = ChannelListAdapter(activity, mRvChannelList, channels, primaryColor,autoLoad, user, "channel_list_screen_type")
		channelListAdapter!!.setListener(channelAdapterListener)
		mRvChannelList.setAdapter(channelListAdapter)
	}


	/**
	 * When status is true, the response may still carry one of two server messages saying that
	 * unfollowing is blocked by group membership. In that case the message is shown and the local
	 * state is left as it was.
	 */
	override fun updateChannelFollowStatus(channel: Channel?, channelTitle: String?, channelId: Int, status: Boolean, isFollowingRequest: Boolean, responseResult: ResponseResult?) {
		if (status) {
			if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult?.status, ignoreCase = true) ||
					"You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult?.status, ignoreCase = true)) {
				showMessage(responseResult?.status)
				return
			}
			// Order matters here: the adapter row and the model are updated before the EventBus
			// post, so subscribers receive the new following value.
			updateChannelFollowState(channelId, isFollowingRequest)
			channel?.following = isFollowingRequest

			postChannelUpdate(channel)
			showFollowResultDialog(channelTitle, isFollowingRequest)
			CleverTapUtil.trackChannelFollowedUnFollowed(channel,user,organization,isFollowingRequest)
		} else {
			showMessage(mSomethingWentWrongMessage)
		}
	}



	/**
	 * The searchable info lets the SearchView use the activity's search configuration. The maximum
	 * width lets it fill the toolbar, and the input is capped at 50 characters.
	 */
	private fun configureSearchView() {
		val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
		if (searchManager != null) {
			searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.getComponentName()))
		}
		searchView?.setQueryHint(mSearchHintLabel)
		searchView?.setIconifiedByDefault(false)
		searchView?.setMaxWidth(Int.MAX_VALUE)
		searchView?.setBackground(mSearchViewBackgroundDrawable)

		// The inner views are found by AppCompat's own SearchView ids to restyle them; each lookup
		// is null-safe in case the view is missing.
		searchTextView = searchView?.findViewById(R.id.search_src_text)
		searchTextView?.setHintTextColor(mSearchViewHintColor)
		searchTextView?.setTextColor(mSearchViewHintColor)
		searchTextView?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))
//        SearchIcon
		val searchEditFrame = searchView?.findViewById<ImageView>(R.id.search_mag_icon)
		searchEditFrame?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

		val searchPlate = searchView?.findViewById<View>(R.id.search_plate)
		searchPlate?.setBackgroundColor(mTransparentColor)

		val cancelBtn = searchView?.findViewById<ImageView>(R.id.search_close_btn)
		cancelBtn?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

		val submitBtn = searchView?.findViewById<ImageView>(R.id.search_button)
		submitBtn?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

		val submitArea = searchView?.findViewById<LinearLayout>(R.id.submit_area)
		submitArea?.setBackground(null)

		val goBtn = searchView?.findViewById<ImageView>(R.id.search_go_btn)
		goBtn?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

		val voiceBtn = searchView?.findViewById<ImageView>(R.id.search_voice_btn)
		voiceBtn?.setVisibility(View.GONE)
		bindSearchQueryListener()
	}

	/**
	 * This only wires the listener when the menu item exists; returning true from both callbacks
	 * lets the expand or collapse go ahead.
	 */
	private fun bindSearchExpandListener(searchMenuItem: MenuItem?) {
		if (searchMenuItem != null) {
			searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

				override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
					// After search closes, pull-to-refresh is disabled again for the tabbed
					// screen, and the host filter control comes back.
					mSwipeRefreshLayout.setEnabled(false)
					fragmentListener?.setFilterVisibility(true)
					if(currentTab == MY_CHANNEL_TAB) {
						hideFilterItemForMyChannels()
					}
					else if(currentTab == CUSTOM_CHANNEL_CAROUSEL_TAB){
						hideFilterItem()
					}
				setSearchExpanded(false)


					mChannelListPresenter.onSearchCollapsed()

					return true
				}

				override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
					// Pull-to-refresh works only on the flat list, so it is turned on while search
					// is open.
					mSwipeRefreshLayout.setEnabled(true)
				filterMenuItem?.setVisible(false)
					setSearchExpanded(true)
					fragmentListener?.setFilterVisibility(false)
					return true
				}
			})
		}
	}

	/**
	 * Expanding swaps the tabs for the flat list, clears it and runs an empty query. Collapsing
	 * hides the list and the empty screen and brings the tabs back.
	 */
	fun setSearchExpanded(isExpanded: Boolean){
		searchExpanded = isExpanded
		if (isExpanded) {
			showChannelList()
			mChannelListTabLayout.setVisibility(View.GONE)
			mChannelListViewPager.setVisibility(View.GONE)
			resetListState()
			searchChannels("")
		} else {
			mEmptyScreenContainer.setVisibility(View.GONE)
			mRvChannelList.setVisibility(View.GONE)
			mChannelListTabLayout.setVisibility(View.VISIBLE)
			mChannelListViewPager.setVisibility(View.VISIBLE)
		}
		refreshMenuIcons()
	}

	/**
	 * Both empty screens are hidden so that only the list shows.
	 */
	private fun showChannelList() {
		mGroupDetailEmptyScreenContainer.setVisibility(View.GONE)
		mEmptyScreenContainer.setVisibility(View.GONE)
		mRvChannelList.visibility = View.VISIBLE
	}

	private fun bindSearchQueryListener() {
		if (searchView != null) {
			searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
				// Each submit starts a fresh search from offset 0; returning false leaves
				// SearchView's default submit handling in place.
				override fun onQueryTextSubmit(text: String?): Boolean {
					resetListState()
					searchChannels(text)
					return false
				}

				// No search runs while typing; only submit searches.
				override fun onQueryTextChange(text: String?): Boolean {
					return false
				}
			})
		}
	}

	/**
	 * Four loading rows are put in place, and the next showChannels replaces them.
	 */
	private fun resetListState() {
		showChannelList()
		channelListAdapter?.clearItems()
		pageOffset = 0
		hasMoreItems = false
		showLoadingPlaceholders()
	}

	/**
	 * The host's tab name is compared with localized labels. The channels label and the "all"
	 * label both go to tab 1, "my" goes to tab 0, and any other value or exception leaves the tab
	 * unchanged.
	 */
	private fun handleDeepLink(){
			try{
				val deepLinkTab = fragmentListener?.getDeepLinkTab()
				if(isNotNull(deepLinkTab)){
					if(deepLinkTab == mChannelsLabel){
						selectTab(1)
					}
					else if(deepLinkTab == mMyStr){
						selectTab(0)
					}
					else if(deepLinkTab == mScreenLabelAll){
						selectTab(1)
					}
				}
			}
			catch (e : Exception){
				if(EdDataConstant.enableFlag) Timber.e("Error in handledDeepLinkFlowForChannelListTabs %s",e.message)
			}
	}


	/**
	 * This fragment is registered as the page listener, so every page change runs selectTab. The
	 * first tab is refreshed before any deep link is applied.
	 */
	private fun setupViewPager(){
		viewPagerAdapter = ChannelListViewPagerAdapter(activity, tabIds, customTabs, childFragmentManager)
		mChannelListViewPager.setAdapter(viewPagerAdapter)
		mChannelListTabLayout.setupWithViewPager(mChannelListViewPager)
		viewPagerAdapter?.refreshTabs(0,mChannelListTabLayout,user)
		mChannelListViewPager.addOnPageChangeListener(this)
		handleDeepLink()
	}

	/**
	 * Group and discover screens have no tabs, so the flat list shows at once with pull-to-refresh
	 * on; for other screens refresh stays off until search expands.
	 */
	private fun updateEmptyState() {

		mTvEmptyViewDescription.setVisibility(View.GONE)
		mTvEmptyViewTitle.setText(mEmptyViewMessage)
		mTvEmptyViewTitle.setTypeface(Typeface.DEFAULT)
		mIvEmptyViewIcon.setImageDrawable(mDrawableChannel)
		         mEmptyScreenContainer.setBackgroundColor(mDefaultBackgroundColor)
		if ("group_details_screen_type".equals(screenType, ignoreCase = true) || "discover_tab_screen_type".equals(screenType, ignoreCase = true)) {
			mChannelListViewPager.visibility = View.GONE
			mChannelListTabLayout.setVisibility(View.GONE)
			showChannelList()
			mSwipeRefreshLayout.setEnabled(true)
		} else
			mSwipeRefreshLayout.setEnabled(false)

	}

	/**
	 * Icons are tinted with the organization colour only after onCreateOptionsMenu has created
	 * both items.
	 */
	private fun refreshMenuIcons() {
		if (isNotNull(searchMenuItem) && isNotNull(filterMenuItem)) {
			ActionBarUtil.tintMenuItemIcon(hostContext, mSearchDrawable, searchMenuItem, organization?.id ?: 0)
			ActionBarUtil.tintMenuItemIcon(hostContext, mFilterDrawable, filterMenuItem, organization?.id ?: 0)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.getItemId()) {
			R.id.menuItem_channelList_filter ->

				showFilterDialog()
		}
		return super.onOptionsItemSelected(item)
	}


	/**
	 * The models are rebuilt on each open so the checked row reflects the current selection. The
	 * My tab uses the fixed options, and every other tab uses the carousel list.
	 */
	private fun showFilterDialog() {
		if(currentTab == MY_CHANNEL_TAB ) {
			buildMyChannelFilterModels()
		}else{
			buildCarouselFilterModels()
		}

		showFilterBottomSheet()
		filterBottomSheetDialog?.show()

	}
	private fun showFilterBottomSheet() {
		// If the fragment is detached, no new sheet is built.
		val activity = activity ?: return
		filterBottomSheetDialog = BottomSheetDialog(activity, R.style.MLPBottomSheetDialog)

		val sheetView = View.inflate(activity, R.layout.channel_bottom_sheet_filter, null)
		filterBottomSheetDialog?.setContentView(sheetView)

		// Customize bottom sheet appearance
		val bottomSheet = filterBottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
		bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

		// Setup RecyclerView for filter options
		val filterListRecyclerView = sheetView.findViewById<RecyclerView>(R.id.rv_commonFilter_filterList)
		val filterModels = if (currentTab == MY_CHANNEL_TAB) myFilterModels else carouselFilterModels
		// The third argument tells the adapter whether the rows are carousel ids, which it reads
		// back through getLabel, or string resources.
		filterAdapter = FilterBottomSheetAdapter(activity, filterModels,currentTab == CUSTOM_CHANNEL_CAROUSEL_TAB, primaryColor)
		filterAdapter!!.setListener(filterOptionListener)
		filterListRecyclerView.setLayoutManager(WrapContentLinearLayoutManager(activity))
		filterListRecyclerView.setAdapter(filterAdapter)

		val cancelButton = sheetView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_cancel)
		cancelButton.setOnClickListener { view: View? -> filterBottomSheetDialog?.dismiss() }
	}


	/**
	 * There are three fixed options, and the one equal to selectedFilterLabel is checked.
	 */
	private fun buildMyChannelFilterModels() {
		myFilterModels = ArrayList()

		myFilterModels?.add(BottomSheetFilterModel(R.string.my_channels_label, selectedFilterLabel == R.string.my_channels_label))
		myFilterModels?.add(BottomSheetFilterModel(R.string.i_am_curator_label, selectedFilterLabel == R.string.i_am_curator_label))
		myFilterModels?.add(BottomSheetFilterModel(R.string.i_am_collaborator_label, selectedFilterLabel == R.string.i_am_collaborator_label))
	}

	/**
	 * Each carousel tab id is parsed as an Int to serve as the row's label id. A
	 * selectedCarouselId of -1 or null leaves every row unchecked.
	 */
	private fun buildCarouselFilterModels(){

		carouselFilterModels = ArrayList()

		customTabs?.forEach { tab ->
		carouselFilterModels?.add(
			BottomSheetFilterModel(
				tab.id.toInt(),
				selectedCarouselId != null && selectedCarouselId == tab.id.toInt()
			)
		)
	}
	}

	private fun hideFilterItem(){
		filterMenuItem?.setVisible(false)
	}
	private fun hideFilterItemForMyChannels(){
		filterMenuItem?.setVisible(false)

	}
	/**
	 * This is the contract the host activity must implement; carouselId defaults to null, which
	 * makes discover load its generic list.
	 */
	interface ChannelListFragmentListener {
		fun getToolbar(): Toolbar?
		fun getUser(): User?
		fun getOrganization(): Organization?
		fun setFilterVisibility(visibility: Boolean)
		fun getScreenType(): String?
		fun clearToolbarState()
		fun getGroupId(): Int?
		val carouselId: String?
		get() = null
        fun getDeepLinkTab() : String?
	}

	/**
	 * Group detail hosts get their own empty screen with the icon tinted in the organization
	 * colour, and other hosts get the shared one. The list is hidden in both cases.
	 */
	private fun showNoChannelsView() {

		if (activity is GroupDetailedV3Activity || activity is GroupDetailedV2Activity) {

			mGroupDetailEmptyScreenContainer.visibility = View.VISIBLE
			mEmptyScreenContainer.visibility = View.GONE
			mGroupEmptyViewIconIV.setImageDrawable(
					DrawableUtil.tintDrawable(mGroupEmptyIcon, themeColor)
			)
		} else {

			mGroupDetailEmptyScreenContainer.visibility = View.GONE
			mEmptyScreenContainer.visibility = View.VISIBLE
		}

		mRvChannelList.visibility = View.GONE
	}

	/**
	 * This reports whether injection has set the lateinit presenter, so presenter calls can be
	 * skipped when no component was found.
	 */
	private fun isPresenterReady(): Boolean = this::mChannelListPresenter.isInitialized


	/**
	 * The range 0..3 is inclusive, so four placeholder rows are created. channels is replaced with
	 * a fresh list rather than cleared.
	 */
	private fun showLoadingPlaceholders() {
		channels = ArrayList()
		for (i in 0..3) {
			val placeHolderModel = Channel().apply {
				isLoading = true
			}
			channels.add(placeHolderModel)
		}

		channelListAdapter?.addAllChannels(channels)
	}


	/**
	 * This sends an unfollow request (false); a null channel sends id 0.
	 */
	private fun unfollowChannel( channel: Channel?) {
		mChannelListPresenter.updateFollowStatus(channel,channel?.label,channel?.id ?: 0,false,user?.uid ?:0)
	}

	private fun showUnfollowDialog(channel: Channel?) {
		// One listener serves both buttons; only the positive button unfollows, and either button
		// dismisses the dialog.
		val onUnfollowDialogItemClickListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
			if (which == DialogInterface.BUTTON_POSITIVE) {
				unfollowChannel(channel)
			}
			dialog.dismiss()
		}
		if (activity != null) {
			DialogBuilderUtil.showConfirmationDialog(
					activity,
					mUnFollowDialogTitle,
					mUnFollowDialogMessage,
					mUnFollowDialogPositiveButtonText,
					mUnFollowDialogNegativeButtonText,
					onUnfollowDialogItemClickListener,
					onUnfollowDialogItemClickListener,
					true,user?.organizationId ?:0)
		}
	}

	/**
	 * Picking a label routes to curate, edit or unfollow, and the sheet is dismissed after any
	 * pick.
	 */
	private fun showChannelOptionsDialog(channel:  Channel?, itemList: MutableList<Int>) {

		if (activity != null) {
			detailBottomSheet = BottomSheetDialog(
					activity!!, R.style.MLPBottomSheetDialog)
			val view = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
			detailBottomSheet?.setContentView(view)

			// Customize bottom sheet appearance
			val bottomSheet = detailBottomSheet?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
			bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

			val channelBottomSheet = ChannelDetailBottomSheetAdapter(activity,itemList).apply {
				setListener(object: ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener{
					override fun onLabelSelected(label: Int?) {
						when  {
							// Curate opens only when the channel has an id.
							label?.equals(R.string.curate_content_label) == true -> {
								channel?.id?.let { it1 -> CardNavigator.openCurateChannelContent(activity,it1) }
							}
							label?.equals(R.string.edit_channel) == true -> {
								BaseNavigator.navigateToCreateChannelByFeatureFlag(
										activity,
										"update", channel, user)
							}
							label == R.string.unfollow_channel_text -> {
								showUnfollowDialog(channel)
							}
						}
						detailBottomSheet?.dismiss()
					}

				})
			}
			val rv: RecyclerView = view.findViewById(R.id.bottom_sheet_rv)
			rv.layoutManager = LinearLayoutManager(activity)
			rv.adapter = channelBottomSheet
			rv.setPadding(0,mDimen8Dp, 0, 0)
			detailBottomSheet?.show()
		}
	}


	/**
	 * This is not used; onPageSelected alone drives tab changes.
	 */
	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

	}

	override fun onPageSelected(position: Int) {
		selectTab(position)

	}

	override fun onPageScrollStateChanged(state: Int) {

	}



	/**
	 * Group and discover screens show placeholders and fetch their list; any other screen fetches
	 * the carousel structure, whose answer prunes customTabs in showStructuredItems. Nothing loads
	 * if injection failed.
	 */
	private fun loadInitialData() {
		if (isPresenterReady()) {
			if ("group_details_screen_type".equals(screenType, ignoreCase = true)) {
				showLoadingPlaceholders()
				loadGroupChannels()
			} else if ("discover_tab_screen_type".equals(screenType, ignoreCase = true)) {
				showLoadingPlaceholders()
				loadDiscoverChannels()
			} else {
				loadCarouselChannels()
			}
		}
	}

	/**
	 * A group screen made without newInstance has no groupId, so nothing is fetched.
	 */
	private fun loadGroupChannels() {
		if (isPresenterReady() && isNotNull(groupId)) {
			groupId?.let { mChannelListPresenter.fetchGroupChannels(it, pageSize, pageOffset, true) }
		}
	}

	private fun loadDiscoverChannels() {
		if (isPresenterReady()) {
			// A carousel id from the host (deepLinkId) makes discover fetch that carousel's
			// channels; without one, it fetches the generic discover list from the current offset.
			val hasIdSet = isNotNull(deepLinkId)
			if (hasIdSet) {
				mChannelListPresenter.fetchCarouselChannels(
					user?.id ?: 0,
					user?.uid ?: 0,
					deepLinkId,
					pageSize,
					pageOffset,
					multilingualEnabled,
					"discover",
					"carouselchannel",
					false
				)
			} else {
				mChannelListPresenter.fetchDiscoverChannels(user?.uid ?: 0, pageSize, pageOffset, true)
			}
		}
	}

	/**
	 * Every channel id on the page is sent in a single follower request.
	 */
	private fun updateChannelIds(channelList: List<Channel>?){

			if (isPresenterReady() && channelList != null) {
				val idList = ArrayList<Int>()
				for (channel in channelList) {
					idList.add(channel.id)
				}
				mChannelListPresenter.fetchChannelFollowers(idList)
			}

	}

	/**
	 * Loads the structured items for the configured carousel IDs.
	 */
	private fun loadCarouselChannels() {
		val structureIds = ArrayList<String>()
		// Nothing is requested when customTabs is null; an empty tab list still sends an empty
		// request.
		customTabs?.let { tabs ->
			tabs.forEach { tab ->
				structureIds.add(tab.id)
			}
			mChannelListPresenter.fetchStructuredItems(structureIds, multilingualEnabled)
		}
	}

	/**
	 * Collapsing goes through the action view, so the collapse listener restores the tabs and
	 * tells the presenter.
	 */
	fun collapseSearch() {
		if(searchExpanded) searchMenuItem?.collapseActionView()
	}

	/**
	 * Shows the search item again; the filter item is left hidden on the My and carousel tabs.
	 */
	fun showMenuItems() {
		searchMenuItem?.setVisible(true)
		if(currentTab == MY_CHANNEL_TAB) {
			hideFilterItemForMyChannels()
		}
		else if(currentTab == CUSTOM_CHANNEL_CAROUSEL_TAB){
			hideFilterItem()
		}
	}

	fun hideMenuItems() {
		searchMenuItem?.setVisible(false)
		filterMenuItem?.setVisible(false)
	}

	/**
	 * This changes only the adapter row with that channelId, and it does nothing if the adapter is
	 * not built.
	 */
	private fun updateChannelFollowState(channelId: Int, isFollow: Boolean) {
		channelListAdapter?.updateFollowState(channelId, isFollow)
	}

	/**
	 * Other screens subscribed to UpdateChannel on the default EventBus receive the changed
	 * channel; a null channel posts nothing.
	 */
	private fun postChannelUpdate(channel: Channel?) {
		if (channel != null) {
			val channelUpdateEvent = UpdateChannel()
			channelUpdateEvent.channel = channel
			EventBus.getDefault().post(channelUpdateEvent)
		}
	}

	private fun setupRefreshListener() {

		// With no connection, the spinner is just stopped and the list is left as it is. Otherwise
		// paging restarts from offset 0 behind placeholder rows.
		mSwipeRefreshLayout.setOnRefreshListener {
			if (SystemUtil.hasInternetConnection(getActivity())) {
				mSwipeRefreshLayout.setRefreshing(true)
				pageOffset = 0
				hasMoreItems = false
				channelListAdapter?.clearItems()
				showLoadingPlaceholders()
				loadChannelsForScreen()
			} else {
				mSwipeRefreshLayout.setRefreshing(false)
			}
		}

	}


	/**
	 * This is shared by refresh and load-more. On tabbed screens it repeats the last search, which
	 * requests nothing while lastQuery is null.
	 */
	private fun loadChannelsForScreen() {
		if ("group_details_screen_type".equals(screenType, ignoreCase = true)) {
			loadGroupChannels()
		} else if ("discover_tab_screen_type".equals(screenType, ignoreCase = true)) {
			loadDiscoverChannels()
		} else {
			searchChannels(lastQuery)
		}
	}


	/**
	 * The order here must match the positions in selectTab. The carousel tab is added only when
	 * carousel tabs exist, so the unfollowed tab sits at 3 or at 2.
	 */
	private fun buildTabIds() {
		tabIds.add(R.string.my_channels_label)
		tabIds.add(R.string.all_channels_label)
		if (isNotNullOrEmpty(customTabs)) {
			tabIds.add(R.string.custom_channel_carousel_label)
		}
		tabIds.add(R.string.unfollowed_channel_text)
	}

}
