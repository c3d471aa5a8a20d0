package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.bottomsheet.ChannelFiltersBottomSheetTabDialogue
import com.galvatro.util.CleverTapUtil
import com.galvatro.view.BaseFragment
import com.galvatro.view.MaxHeightScrollView
import timber.log.Timber

/**
 * ButterKnife annotations take R.id values, which lint flags as non-constant resource IDs; this
 * suppresses that check.
 */
@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    /**
     * The filter sheet receives this field, not the fragment's own context.
     */
    private var context: Context? = null

    // Channel Model
    private var channel: Channel? = null
    private var channelId: Int? = null
    private var currentUser: User? = null

    var contentTabIndex: Int = 0

    // Views
    @BindView(R.id.aciv_channel_private_image)
    lateinit var mAcivChannelPrivateImage: AppCompatImageView
    @BindView(R.id.actv_about_description_empty_title)
    lateinit var mActvAboutDescriptionEmptyTitle: AppCompatTextView
    @BindView(R.id.actv_about_description_value)
    lateinit var mActvAboutDescriptionValue: AppCompatTextView
    @BindView(R.id.appCompactTextView_contentTab_emptyView_message_1)
    lateinit var mAppCompactTextViewContentTabEmptyViewMessage1: AppCompatTextView
    @BindView(R.id.actv_channel_collaborators_label)
    lateinit var mActvChannelCollaboratorsLabel: AppCompatTextView
    @BindView(R.id.max_height_chipGroup_channel_collaborators)
    lateinit var mMaxHeightChipGroupChannelCollaborators: MaxHeightScrollView
    @BindView(R.id.appCompactImageView_contentTab_emptyView)
    lateinit var mAppCompactImageViewContentTabEmptyView: AppCompatImageView
    @BindView(R.id.appCompatButton_channelDetail_curate)
    lateinit var mAppCompatButtonChannelDetailCurate: AppCompatButton
    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.constraintLayout_main_filter_searchResultContainer)
    lateinit var mConstraintLayoutMainFilterSearchResultContainer: ConstraintLayout

    private var isLoading: Boolean = false
    private var filtersBottomSheet: ChannelFiltersBottomSheetTabDialogue? = null
    private var isFilterSheetShowing: Boolean = false
    private var selectedFilter2: SearchV3Filter? = null

    var allFilterList: List<SearchV3Filter>
    private val mChannelFiltersBottomSheetTabDialogueListener: ChannelFiltersBottomSheetTabDialogueListener

    // Custom snack bar
    @BindView(R.id.layout_channelDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    // Screens
    @Suppress("unused")
    @BindView(R.id.layout_channel_consumption_all_content_posts_tab)
    lateinit var mLayoutChannelConsumptionAllContentPostsTab: ConstraintLayout

    @Suppress("unused")
    @BindView(R.id.layout_channel_consumption_home_tab)
    lateinit var mLayoutChanelConsumptionHomeTab: ConstraintLayout

    @BindDrawable(R.drawable.ic_notification_active)
    lateinit var mActiveNotifcationDrawable: Drawable

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.channel_notification_bell_enabled_message_v2)
    lateinit var mNotificationBellEnabled: String

    @BindString(R.string.channel_notification_bell_disabled_message_v2)
    lateinit var mNotificationBellDisabled: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.screen_label_streams)
    lateinit var mLiveStreamStr: String

    @BindString(R.string.smartcards)
    lateinit var mSmartCardsStr: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindString(R.string.courses_header)
    lateinit var mCourses: String

    /**
     * Binds the same string resource as mSmartCardsStr.
     */
    @BindString(R.string.smartcards)
    lateinit var mSmartcards: String
    /**
     * Holds the "cancel" text, used as the negative answer.
     */
    @BindString(R.string.cancel)
    lateinit var mStringNoMessage: String
    /**
     * Holds the "remove" text, used as the positive answer.
     */
    @BindString(R.string.remove)
    lateinit var mStringYesMessage: String
    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.sources_label)
    lateinit var mSourcesLabel: String

    @BindString(R.string.channel_detail_followers_text)
    lateinit var mStringFollowersLabel: String

    @BindString(R.string.subscription_label)
    lateinit var mSubscriptionLabel: String

    // Opens the filter sheet on the first call, only resets the flag on the next one
    fun toggleFilterBottomSheet(
        filterType: SearchV3Filter?,
        smartSearchFilter: List<SearchV3Filter>
    ) {
        try {
            if (!isFilterSheetShowing) {
                // Set before the sheet is built. If building or showing throws, the flag stays
                // true, so the next call only clears it.
                isFilterSheetShowing = true
                filtersBottomSheet = ChannelFiltersBottomSheetTabDialogue(
                    context,
                    filterType,
                    smartSearchFilter,
                    currentUser,
                    true,
                    "search_v3_screen_type"
                )
                    .apply {
                        // Listener and filter are attached before the sheet is shown, so no
                        // selection is made without a listener.
                        setListenerAndFilter(mChannelFiltersBottomSheetTabDialogueListener, filterType)
                    }
                filtersBottomSheet?.showBottomSheetDialog()
            } else {
                // The sheet is not dismissed here. The next call builds a fresh instance and
                // replaces the reference.
                isFilterSheetShowing = false
            }
        } catch (exception: Exception) {
            // Failures are swallowed; they are logged only when EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in showFilterBottomSheetDialogue ==>> " + exception.message)
        }
    }

    override fun showError(errorMessage: String?) {
        showErrorMessage(errorMessage)
    }

    private var searchMenuItem: MenuItem? = null
    private var settingsMenuItem: MenuItem? = null

    fun showChannelContent() {
        searchMenuItem?.isVisible = true
        // Settings are offered only to curators or the channel's creator.
        settingsMenuItem?.isVisible = isCurator() || isChannelCreator()
        mNestedScrollView.visibility = View.VISIBLE
        mConstraintLayoutMainFilterSearchResultContainer.visibility = View.GONE
        clSearchResultContainer.visibility = View.GONE
        // Leaving search results drops the selected filter, so returning to search starts
        // unfiltered.
        selectedFilter2 = null
    }

    /**
     * Content visibility is judged solely by the nested scroll view, not by the search containers.
     */
    fun isContentVisible(): Boolean {
        return mNestedScrollView.visibility == View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.injectDependencies()
        // The channel is loaded before tracking reads it below. Tracking still runs if channel or
        // currentUser is null.
        this.loadChannel()
        this.setupUI(false)
        this.setupViewAllRecyclerView()
        this.setupAllContentRecyclerView()
        this.setupPullToRefresh()
        this.setupSearchRecyclerView()
        this.setUpRecyclerViewForFilters()

        CleverTapUtil.trackChannelView(channel, currentUser, organization)
        // Runs after the filter list is set up. The safe call skips clearing when no adapter
        // exists.
        filtersAdapter2?.clearFilters()
    }

    @OnClick(R.id.lottie_view_notification)
    fun onChannelNotificationImageViewClick() {
        // Taps are ignored until a channel is loaded.
        channel?.let {
            this.pbLoader.visibility = View.VISIBLE
            // Requests the opposite of the current state; subscribed becomes unsubscribed and vice
            // versa.
            this.channelDetailPresenter.toggleSubscription(it.id, !it.isSubscribed)
        }
    }

    @OnClick(R.id.tv_clear_filter)
    fun onClearFilterButton() {
        // Filters are cleared before carousel results, and the refresh indicator is stopped last.
        clearFilters()
        clearCarouselResults()
        setRefreshState(false)
    }
}
