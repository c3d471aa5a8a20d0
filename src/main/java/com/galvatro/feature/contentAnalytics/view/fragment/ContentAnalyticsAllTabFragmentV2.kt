/*
 * Shows one card's pathway or journey analytics as a paged list, with pull-to-refresh and an empty
 * state. The presenter fetches pages and calls back into showPathwayJourneyDetail, which appends
 * items to the adapter and advances offset. The adapter's load-more callback requests the next
 * page until a short page clears hasMore. A refresh resets offset, and the first page also posts
 * the pathway and journey counts on EventBus. Fields set by newInstance are read in onCreate and
 * onActivityCreated, views are bound in onCreateView, and injection plus the first load happen in
 * onActivityCreated.
 */
package com.galvatro.feature.contentAnalytics.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AnalyticsUpdateEvent
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PathwayJourneyInnerInfo
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsAdapterV2
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

class ContentAnalyticsAllTabFragmentV2 : LoadDataFragment(), ContentAnalyticView {

    @Inject
    lateinit var mContentAnalyticPresenter: ContentAnalyticPresenterV2

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeIconColor: Int = 0

    @BindView(R.id.content_analytics_all_list)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.cl_allTabFragment_associationContainer)
    lateinit var mAssociationContainer: ConstraintLayout

    @BindView(R.id.content_analytics_all_tab_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.appCompatTextView_allTabFragment_associationTitle)
    lateinit var mAssociationTitle: AppCompatTextView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeListLayout: SwipeRefreshLayout

    @BindView(R.id.empty_container)
    lateinit var mNoContentViewContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_allTabFragment_associationDivider)
    lateinit var mAssociationDivider: View

    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var themeColor: Int = 0
    /**
     * Number of items asked for per request; a reply with fewer items than this ends paging.
     */
    private var pageSize = 10
    private var hasMore = true
    /**
     * Count of items already received, sent as the paging offset of the next request.
     */
    private var offset = 0
    private var cardId: String? = null
    private var contentType: String? = null
    private var sessionManagerService: SessionManagerService? = null
    private var user: User? = null
    /**
     * Passed to the presenter with every load; set to true by a swipe refresh.
     */
    private var refreshRequested = false
    private var adapter: ContentAnalyticsAdapterV2? = null

    /**
     * Holds the fragment most recently built by newInstance, which is also its return value.
     */
    private var lastCreatedFragment: ContentAnalyticsAllTabFragmentV2? = null


    // Requests the next page while more items are available
    var onLoadMoreListener: ContentAnalyticsAdapterV2.OnItemClickListener = object : ContentAnalyticsAdapterV2.OnItemClickListener {
        override fun onLoadMore() {
            if (hasMore) {
                // The progress row added here is removed in showPathwayJourneyDetail when the next
                // page arrives.
                adapter?.addProgressItem()
                loadData()
            }
        }
    }

    private fun loadData() {
        mContentAnalyticPresenter.loadJourneyPathwayAnalytics(cardId, pageSize, offset, refreshRequested)
    }


    private fun initDependencies() {
        // Injection must happen before any loadData call, because mContentAnalyticPresenter is
        // lateinit.
        getComponent(ContentAnalyticsComponent::class.java).injectAllTabFragmentV2(this)
        mContentAnalyticPresenter.attachView(this)
    }


    private fun hideRefreshing() {
        if (isNotNull(mSwipeListLayout) && mSwipeListLayout.isRefreshing) {
            mSwipeListLayout.isRefreshing = false
        }
    }

    /**
     * setup pull down to refresh control
     */
    private fun setupSwipeRefresh() {
        try {
            // themeColor is set in onCreate, which runs before onCreateView calls this method.
            mSwipeListLayout.setColorSchemeColors(themeColor)
            mSwipeListLayout.setOnRefreshListener { this.onSwipeRefresh() }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setSwipeListener ==>> ${e.message}")
        }

    }

    private fun onSwipeRefresh() {
        // When there is no connection, the spinner is stopped and the current list and paging
        // state are left as they are.
        if (!SystemUtil.hasInternetConnection(context)) {
            showErrorSnackBar()
            hideRefreshing()
        } else {
            // Starting again from offset 0 makes the next reply clear the adapter and repost the
            // counts.
            offset = 0
            hasMore = true
            refreshRequested = true
            loadData()
        }
    }

    private fun setupRecyclerView() {
        mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        if (contentType != null) {
            // The adapter is created only when contentType is set. Otherwise adapter stays null
            // and the load-more listener is never attached.
            adapter = ContentAnalyticsAdapterV2(context, mRecyclerView,
                    user, ArrayList())
        }
        adapter?.setOnLoadMoreListener(onLoadMoreListener)
        mRecyclerView.adapter = adapter
    }

    private fun updateEmptyState() {
        // A null adapter gives null here, not 0, so the else branch runs and the list views are
        // shown.
        if (adapter?.itemCount == 0) {
            mNoContentViewContainer.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
            mAssociationTitle.visibility = View.GONE
            mAssociationDivider.visibility = View.GONE
            mAssociationContainer.visibility = View.GONE
        } else {
            mNoContentViewContainer.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            mAssociationTitle.visibility = View.VISIBLE
            mAssociationDivider.visibility = View.VISIBLE
            mAssociationContainer.visibility = View.VISIBLE
        }
    }

    //Show the error snack bar saying that the internet connection is not available
    private fun showErrorSnackBar() {
        // Falls back to organization id 0 when no user is set.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId
                ?: 0)
    }

    private fun postAnalyticsUpdate(pathwayJourneyAnalyticsDetail: PathwayJourneyAnalyticsDetail?) {
        val analyticsUpdateEvent = AnalyticsUpdateEvent()
        // Missing counts are sent as 0, so subscribers always get a number.
        analyticsUpdateEvent.pathwayCount = pathwayJourneyAnalyticsDetail?.pathwayCount ?: 0
        analyticsUpdateEvent.journeyCount = pathwayJourneyAnalyticsDetail?.journeyCount ?: 0
        EventBus.getDefault().post(analyticsUpdateEvent)
    }

    override fun showPathwayJourneyDetail(pathwayJourneyAnalyticsDetail: PathwayJourneyAnalyticsDetail?) {
        hideRefreshing()
        if (isNotNull(pathwayJourneyAnalyticsDetail)) {
            var listItems: MutableList<PathwayJourneyInnerInfo>? = null
            // Only the first page, after the initial load or a refresh, updates the counts and
            // clears the old items.
            if (offset == 0) {
                postAnalyticsUpdate(pathwayJourneyAnalyticsDetail)
                adapter?.clearItems()
            }
            // The elvis binds tighter than >, so this reads (itemCount ?: 0) > 0 and removes the
            // progress row added by onLoadMore.
            if (adapter?.itemCount ?: 0 > 0) {
                adapter?.removeProgressItem()
            }
            // Matches "pathways" ignoring case. Any other contentType, including null, shows
            // journeys.
            listItems = if ("pathways".equals(contentType, true)) {
                pathwayJourneyAnalyticsDetail?.pathways as MutableList<PathwayJourneyInnerInfo>?
            } else {
                pathwayJourneyAnalyticsDetail?.journeys as MutableList<PathwayJourneyInnerInfo>?
            }
            adapter?.addItems(listItems)
            // Example: pageSize 10 and offset 0. A first page of 10 items sets offset to 10 and
            // keeps hasMore true. A next page of 4 items sets offset to 14 and clears hasMore, so
            // onLoadMore stops requesting.
            offset += listItems?.size ?: 0
            if ((listItems?.size ?: 0) < pageSize) {
                hasMore = false
            }
        }
        // Runs even when the detail is null, so the empty view reflects whatever the adapter
        // already holds.
        updateEmptyState()
    }


    override fun showContentAnalyticCount(contentAnalyticCount: ContentAnalyticCount?) {}

    override fun showContentAnalyticUsers(contentAnalytics: List<User>?) {}

    /**
     * Builds a new fragment and sets its fields directly, without an arguments Bundle. The caller
     * should use the returned instance.
     */
    fun newInstance(contentType: String, cardId: String?, user: User?, sessionManagerService: SessionManagerService?): ContentAnalyticsAllTabFragmentV2? {
        lastCreatedFragment = ContentAnalyticsAllTabFragmentV2()
        lastCreatedFragment?.contentType = contentType
        lastCreatedFragment?.cardId = cardId
        lastCreatedFragment?.user = user
        lastCreatedFragment?.sessionManagerService = sessionManagerService
        return lastCreatedFragment

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters here. The presenter is injected and attached first, then the adapter is
        // built on views bound in onCreateView, and then page one is requested.
        initDependencies()
        setupRecyclerView()
        offset = 0
        hasMore = true
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored for SystemUtil, SnackBarUtil and the adapter, which all take a Context.
        context = activity
        //Theme color of the user's organization, applied to the pull to refresh control.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity,
                user?.organizationId ?: 0))
        // Uses organization id 0 when no user is set, the same fallback used for the theme color.
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_content_analytics_all_tab, container, false)
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        setupSwipeRefresh()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The presenter may not be injected yet if the view is destroyed before
            // onActivityCreated runs, so initialization is checked first.
            if (::mContentAnalyticPresenter.isInitialized) mContentAnalyticPresenter.unsubscribe()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
        }
    }
}
