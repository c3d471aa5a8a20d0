/*
 * Shows a paged list of external course items in a RecyclerView, with pull-to-refresh, an
 * empty-state panel and a no-network snackbar. onCreate takes the listener and user from the host
 * activity. onCreateView binds the views, reads the endpoint URL from a properties map and builds
 * the adapter. onActivityCreated then injects the presenter and requests page 1. The presenter
 * answers through showCourseItems, which appends rows and advances paging. The fields page,
 * loading and hasMore are shared by load-more, pull-to-refresh, onResume and that callback, so
 * each of them must keep those fields consistent.
 */
package com.galvatro.feature.homeCustomTab.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.event.ScrollTopViewEvent
import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter
import com.galvatro.feature.homeCustomTab.view.HomeCustomTabView
import com.galvatro.feature.homeCustomTab.view.adapter.HomeCustomTabListAdapter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import timber.log.Timber

class HomeCustomTabFragment : LoadDataFragment(), HomeCustomTabView {
    @BindView(R.id.user_assignment_list_container)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyAssignmentContainer: RelativeLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyCardListDescription: AppCompatTextView

    @BindView(R.id.empty_view_message1)
    lateinit var mEmptyCardListTitle: AppCompatTextView

    @Inject
    lateinit var mHomeCustomTabPresenter: HomeCustomTabPresenter

    @BindString(R.string.no_home_custom_content_message)
    lateinit var mNoHomeCustomContentMessage: String

    @BindString(R.string.no_home_custom_content_title)
    lateinit var mNoHomeCustomContentTitle: String

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout
    private var unbinder: Unbinder? = null

    @BindView(R.id.user_assignment_list_recycler_view)
    lateinit var mUserAssignmentListRV: RecyclerView
    private var loading = false
    private var listener: HomeCustomTabFragmentListener? = null
    private var adapter: HomeCustomTabListAdapter? = null
    private var context: Context? = null

    private var user: User? = null
    private var organizationId = 0
    private var endpointUrl: String? = null

    private var page = 1
    private val pageSize = 20

    /**
     * Receives callbacks from the adapter. Course clicks and user lookups are forwarded to the
     * host listener, and load-more requests are turned into the next page request.
     */
    private val clickListener: HomeCustomTabListAdapter.HomeCustomTabListAdapterClickListener = object: HomeCustomTabListAdapter.HomeCustomTabListAdapterClickListener {
        override fun onLoadMore() {
            // Once a short page has set hasMore to false, further scroll-to-end calls do nothing
            // until reloadFirstPage sets it back to true.
            if (hasMore) {
                if(!SystemUtil.hasInternetConnection(context)) {
                    showSnackBar()
                }else {
                    // Append a progress placeholder item while the next page loads
                    val items = adapter?.items
                    val item = ExternalLMSCourseItem()
                    item.type = progressType
                    items?.add(item)
                    // The insert notification is posted so that it runs after the current callback
                    // returns, not while the RecyclerView may still be scrolling or laying out.
                    mUserAssignmentListRV.post {
                        if (items != null) {
                            adapter?.notifyItemInserted(items.size - 1)
                        }
                    }
                    // This uses the current page, which showCourseItems already advanced after the
                    // previous result.
                    requestPage()
                }
            }
        }

        override fun onCourseClick(targetCard: ExternalLMSCourseItem?, type: String?) {
            if (listener != null) {
                listener!!.onCourseClick(targetCard, type)
            }
        }

        // Returns null when the host activity does not implement HomeCustomTabFragmentListener.
        override fun getUser(): User? {
            return if (listener != null) {
                listener!!.getUser()
            } else null
        }

        override fun onNoNetwork() {
            showSnackBar()
        }
    }


    /**
     * Starts as true and becomes false once a page returns fewer than pageSize items.
     */
    private var hasMore = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUp()

        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // If the activity does not implement the listener, user stays null and requestPage never
        // calls the presenter.
        if (context is HomeCustomTabFragmentListener) {
            listener = context as HomeCustomTabFragmentListener?
        }
        if (isNotNull(listener)) {
            user = listener?.getUser()
        }

        // A missing user falls back to organization 0, which is then used for the refresh colour
        // and the snackbar.
        organizationId = user?.organizationId ?: 0

        showSkillLimit(organizationId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.user_assignment_list_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        // endpointUrl is read here, so setUp, which runs later in onActivityCreated, can use it.
        // If loadProperties returns null, the !! throws.
        val domainExternalLinkMap = EdDomainUtility.getPropertiesFileName(context)
        val externalURLMap = EdDomainUtility.loadProperties(context, domainExternalLinkMap)
        endpointUrl = externalURLMap!!["home.tab.external.course.api.endpoint.key"] as String?
        setUpRecyclerView()
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId)))
        mSwipeNotificationList.setOnRefreshListener { handleRefresh() }
        return view
    }

    /**
     * The static instance is cleared only if it still points to this fragment, so a newer one made
     * by create is kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) {
            instance = null
        }
    }

    /**
     * The presenter is unsubscribed before the views are unbound, so no result is delivered to
     * views that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mHomeCustomTabPresenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * Handles the tab event for the "courses" tab, case-insensitively, by scrolling the list to
     * the top. Any exception is only logged.
     */
    fun onEventMainThread(event: ScrollTopViewEvent?) {
        try {
            if (isNotNull(event) && isNotNull(event?.tabName)) {
                if (event?.tabName.equals("courses", ignoreCase = true)) {
                    refreshCourseCounts()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating courses count in UI ==>> %s", e.message)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mHomeCustomTabPresenter.onStart()
    }

    /**
     * Reloads page 1 on every resume while online, unless a request marked by loading is still
     * pending. Because of that check, this does not repeat the first request that setUp just made
     * while online.
     */
    override fun onResume() {
        super.onResume()
        if (isNotNull(context) && SystemUtil.hasInternetConnection(context)) {
            if(!loading){
                reloadFirstPage()
            }
        }
    }

    /**
     * Handles one page result. For example, on page 2 with 20 rows the trailing placeholder is
     * removed, the rows are appended and page becomes 3; hasMore stays true because 20 >=
     * pageSize. A 7-row page sets hasMore to false. A null list leaves page unchanged and hasMore
     * true.
     */
    override fun showCourseItems(externalLMSCourseItems: List<ExternalLMSCourseItem>?) {
        try {
            if (page > 1) {
                val items = adapter?.items
                if (isNotNull(items) && (items?.size ?: 0) > 0) {
                    // Remove the trailing progress placeholder, if present
                    val old = items!![items.size - 1]
                    if (isNotNull(old.type) && old.type == progressType) {
                        items.removeAt(items.size - 1)
                        // After the removal, items.size equals the old last index. For example, 21
                        // rows become 20, so position 20 is reported.
                        adapter?.notifyItemRemoved(items.size)
                    }
                    adapter?.finishLoading()
                }
            }
            if (externalLMSCourseItems != null) {
                @Suppress("UNCHECKED_CAST")
                adapter?.updateItems(externalLMSCourseItems as MutableList<ExternalLMSCourseItem>, loading)
                adapter?.finishLoading()
                page++
            }
            updateEmptyView()
            // This clears loading after the rows have been applied, which lets onResume and
            // refresh start a new reload.
            finishLoading()
            hasMore = !isNotNull(externalLMSCourseItems) || externalLMSCourseItems!!.size >= pageSize

        }catch (e: Exception){
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderExternalLMSCourseItemList ==>> %s", e.message)
            }
        }
    }

    override fun showEmptyState() {
        showSnackBar()
    }

    fun getUser(): User? {
        return user
    }

    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * Returns the adapter's scrollOffset, or 0 when no adapter exists yet.
     */
    fun getAdapterItemCount(): Int {
        return adapter?.scrollOffset ?: 0
    }

    /**
     * Stops the pull-to-refresh spinner and the fragment's loading indicator, then marks that no
     * request is pending.
     */
    fun finishLoading() {
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
        hideLoading()
        loading = false
    }

    /**
     * Resets paging to page 1 and sets loading to mark a request as pending.
     */
    fun reloadFirstPage() {
        page = 1
        loading = true
        hasMore = true
        requestPage()
    }

    private fun setUp() {
        // Injection must come before setView and requestPage, because the presenter field is
        // lateinit.
        getComponent(HomeComponent::class.java).injectHomeCustomTabFragment(this)
        mHomeCustomTabPresenter.setView(this)

        // The loading indicator and flag are set only when online, but the request below is made
        // either way.
        if (SystemUtil.hasInternetConnection(context)) {
            loading = true
           showLoading()
        }

        requestPage()
    }

    private fun requestPage() {
        // Does nothing while user is null. Otherwise it asks for pageSize rows of the current page
        // in "json" form from endpointUrl.
        user?.let { mHomeCustomTabPresenter.loadCourseItems(endpointUrl, "json", it.id, page, pageSize) }
    }

    private fun handleRefresh() {
        if(!SystemUtil.hasInternetConnection(context)) {
            // finishLoading is needed offline to stop the spinner that the swipe gesture started.
            showSnackBar()
            finishLoading()
        }else {
            reloadFirstPage()
        }
    }

    private fun setUpRecyclerView() {
        val layoutManager = WrapContentLinearLayoutManager(activity)
        mUserAssignmentListRV.layoutManager = layoutManager

        // The adapter starts with an empty mutable list and the user known at this point. It is
        // the list that onLoadMore and showCourseItems change.
        adapter = HomeCustomTabListAdapter(requireActivity(), mUserAssignmentListRV, ArrayList(), user)
        adapter!!.listener = clickListener
        mUserAssignmentListRV.adapter = adapter
    }

    /**
     * The empty panel is shown only when the adapter exists and has no rows. A null adapter hides
     * it.
     */
    private fun updateEmptyView() {
        if (isNotNull(adapter) && isNotNull(adapter?.items) && (adapter?.items?.size ?: 0) < 1) {
            mEmptyAssignmentContainer.visibility = View.VISIBLE
            mEmptyCardListTitle.text = mNoHomeCustomContentTitle
            mEmptyCardListDescription.text = mNoHomeCustomContentMessage
        } else {
            mEmptyAssignmentContainer.visibility = View.GONE
        }
    }

    private fun refreshCourseCounts() {
        adapter?.scrollToTop()
    }

    /**
     * Implemented by the host activity, which is taken as the listener in onCreate.
     */
    interface HomeCustomTabFragmentListener {
        fun onCourseClick(externalLMSCourseItem: ExternalLMSCourseItem?, screenType: String?)

        fun getUser(): User?
    }

    companion object {
        private var instance: HomeCustomTabFragment? = null

        const val progressType = "progress"

        /**
         * Each call replaces the static instance with a new fragment and passes it the design
         * flag.
         */
        fun create(isHomeV5DesignEnable: Boolean): HomeCustomTabFragment? {
            instance = HomeCustomTabFragment()
            if (instance != null) {
                instance!!.homeV5DesignEnabled = isHomeV5DesignEnable
            }
            return instance
        }
    }

    private var homeV5DesignEnabled = false

}
