/*
 * Shows a paged list of the users who commented on or liked one card, ten at a time, using
 * ContentAnalyticPresenter for data and ContentAnalyticsAdapter for rows. onCreateView binds the
 * views, injects and attaches the presenter, then setupList asks for the first page. The presenter
 * answers through showContentAnalyticUsers, which removes the progress row, merges the page,
 * advances offset and updates the empty-state texts. Scrolling to the end goes through
 * adapterListener.onLoadMore to fetch the next page, and pull-to-refresh calls reload to start
 * again from offset 0. These paths share offset, hasMore, needsRefresh and loading, and
 * setListener must be called before onCreate so that user is set.
 */
package com.galvatro.feature.contentAnalytics.view.fragment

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
import com.galvatro.R
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import timber.log.Timber
import javax.inject.Inject

class ContentAnalyticsAllTabFragment : LoadDataFragment(), ContentAnalyticView {

    // Members
    private var listener: ContentAnalyticsAllTabFragmentListener? = null

    /**
     * Card whose comments or likes are loaded, passed as text to the presenter.
     */
    var cardId: String? = null

    /**
     * Holds the fragment built by the latest newInstance call on this instance.
     */
    var tabFragment: ContentAnalyticsAllTabFragment? = null

    @Inject
    lateinit var mContentAnalyticPresenter: ContentAnalyticPresenter

    @BindView(R.id.content_analytics_all_list)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeListLayout: SwipeRefreshLayout

    @BindView(R.id.empty_textView_msg)
    lateinit var mEmptyTextViewMsg: AppCompatTextView

    @BindView(R.id.empty_textView_title)
    lateinit var mEmptyTextViewTitle: AppCompatTextView

    @BindView(R.id.content_analytics_all_tab_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    private var contentType: String? = null
    /**
     * Stays null when context or user is null at setupList, and then no rows are shown.
     */
    private var adapter: ContentAnalyticsAdapter? = null
    private var user: User? = null
    private var context: Context? = null
    /**
     * Count of users received so far, sent as the paging offset; pages of ten give 0, 10, 20.
     */
    private var offset: Int = 0

    private var unbinder: Unbinder? = null

    @BindString(R.string.content_analytics_empty_title)
    lateinit var mContentAnalyticsEmptyTitle: String

    @BindString(R.string.content_analytics_empty_title_comment)
    lateinit var mContentAnalyticsEmptyTitleComment: String

    @BindString(R.string.content_analytics_empty_title_like)
    lateinit var mContentAnalyticsEmptyTitleLike: String

    @BindString(R.string.content_restricted_title)
    lateinit var mContentRestrictedTitle: String

    @BindString(R.string.content_restricted_message)
    lateinit var mContentRestrictedMessage: String

    /**
     * Set while a load-more request is pending and cleared when any page arrives.
     */
    private var loading = false
    /**
     * When true, the next page replaces the existing rows instead of being appended; stopLoading
     * clears it.
     */
    private var needsRefresh = false
    /**
     * Becomes false once a page shorter than pageSize arrives, which stops onLoadMore from asking
     * for more.
     */
    private var hasMore = true
    private val pageSize = 10

    fun setListener(clickListener: ContentAnalyticsAllTabFragmentListener?) {
        listener = clickListener
    }

    /**
     * Builds a new fragment and sets contentType and cardId on it, but on this instance sets only
     * contentType.
     */
    fun newInstance(contentType: String?, cardId: String?): ContentAnalyticsAllTabFragment? {
        tabFragment = ContentAnalyticsAllTabFragment()
        tabFragment?.contentType = contentType
        this.contentType = contentType
        tabFragment?.cardId = cardId
        return tabFragment
    }

    /**
     * Resets paging to the first page and marks the result as a replacement, so
     * showContentAnalyticUsers clears old rows before adding it.
     */
    fun reload() {
        offset = 0
        hasMore = true
        needsRefresh = true
        loadData()
    }

    /**
     * Runs after onCreateView, so the first request from setupList was already sent with
     * needsRefresh false; this flag is read when that response arrives or by the next load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (SystemUtil.hasInternetConnection(context)) {
            needsRefresh = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is kept as the context for the adapter, colours, connectivity checks and
        // snackbars.
        context = activity
        if (isNotNull(listener)) {
            // Needs setListener to have been called first, or user stays null and setupList
            // creates no adapter.
            user = listener?.getUser()
            user.let { showSkillLimit(user?.organizationId ?: 0) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_content_analytics_all_tab, container, false)
        // Views must be bound before setupList and the refresh setup use them.
        unbinder = ButterKnife.bind(this, view)
        // Injection has to come before setupList, because loadData uses the lateinit presenter.
        initDependencies()
        setupList()
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId
                ?: 0)))
        // When offline, the spinner is stopped at once and a snackbar is shown instead of a
        // request.
        mSwipeListLayout.setOnRefreshListener {
            if (!SystemUtil.hasInternetConnection(context)) {
                showErrorSnackBar()
                stopLoading()
            } else {
                reload()
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter's pending work, so no callback reaches views that are about to be
        // unbound.
        mContentAnalyticPresenter.unsubscribe()
        if (isNotNull(unbinder)) {
            unbinder!!.unbind()
        }
    }

    // region ContentAnalyticView Methods
    override fun showContentAnalyticUsers(contentAnalytics: List<User>?) {
        loading = false
        var list = adapter?.users

        // Drop the trailing progress row, if present
        if (isNotNull(list) && isNotEmpty(list)) {
            // A trailing user with current -1 is the progress row added by onLoadMore.
            val user = list!![list.size - 1]
            if (isNotNull(user) && user.current == -1) {
                list.removeAt(list.size - 1)
                // After the removal, list.size equals the old last index, which is the position
                // that was removed.
                adapter?.notifyItemRemoved(list.size)
            }
        }

        // loading was reset to false at the top of this method, so needsRefresh alone decides
        // whether the existing rows are cleared before this page is added, even when it is empty.
        if (needsRefresh && !loading && isNotNull(contentAnalytics)) {
            adapter?.clearUsers()
        }
        if (isNotNull(contentAnalytics) && isNotEmpty(contentAnalytics)) {
            // A non-empty adapter list gets the page appended; otherwise the page list itself
            // becomes the adapter's list.
            list = if (isNotNull(list) && isNotEmpty(list)) {
                if (contentAnalytics != null) {
                    list?.addAll(contentAnalytics)
                }
                list
            } else {
                contentAnalytics as MutableList<User>?
            }
            if (list != null) {
                adapter?.setUsers(list)
            }
            adapter?.resetLoading()
        }

        // An empty page adds 0 and sets hasMore false; for example 10 then 4 users give offset 14
        // and end paging. A null page changes neither.
        if (isNotNull(contentAnalytics)) {
            offset += contentAnalytics?.size ?: 0
            if ((contentAnalytics?.size ?: 0) < pageSize) {
                hasMore = false
            }
        }
        stopLoading()
        updateEmptyState()
    }

    /**
     * This tab shows no counts, so the callback does nothing.
     */
    override fun showContentAnalyticCount(contentAnalyticCount: ContentAnalyticCount?) {

    }

    override fun showPathwayJourneyDetail(pathwayJourneyAnalyticsDetail: PathwayJourneyAnalyticsDetail?) {
    }
    // endregion

    interface ContentAnalyticsAllTabFragmentListener {
        fun getSessionManagerService(): SessionManagerService?
        fun getUser(): User?
    }

    /**
     * Bridges adapter events to the fragment: session lookup, paging and click handling.
     */
    private val adapterListener = object : ContentAnalyticsAdapter.ContentAnalyticsAdapterListener {
        override val sessionService: SessionManagerService?
            get() {
                return listener?.getSessionManagerService()
            }

        override fun onLoadMore() {
            // Only loads when more pages remain; the loading flag is not checked here.
            if (isNotNull(adapter) && hasMore) {
                val userList: MutableList<User>? = adapter?.users
                // Placeholder row marked with progressType and current -1, which
                // showContentAnalyticsUsers later removes.
                val progressUser = User()
                progressUser.type = progressType
                progressUser.current = -1
                userList?.add(progressUser)
                // The insert notice is posted to run later on the view's thread, reading the list
                // size at that point.
                mRecyclerView.post { notifyInserted(userList, this@ContentAnalyticsAllTabFragment) }
                loading = true
                loadData()
            }
        }

        private fun notifyInserted(userList: MutableList<User>?, fragment: ContentAnalyticsAllTabFragment) {
            userList?.let {
                fragment.adapter?.notifyItemInserted(userList.size - 1)
            }
        }

        override fun createUserClickListener(context: Context?,
                                             sessionManagerService: SessionManagerService?,
                                             user: User?,
                                             cardId: String?): UserOnClickListener {
            // Passes both the clicked user and the fragment's own user, using the qualified this
            // because the parameter shadows it.
            return UserOnClickListener(
                    context,
                    sessionManagerService,
                    user,
                    this@ContentAnalyticsAllTabFragment.user,
                    null)
        }
    }

    // region private methods
    private fun setupList() {
        val layoutManager = WrapContentLinearLayoutManager(context)
        mRecyclerView.layoutManager = layoutManager
        // Starts with an empty list, which is filled by showContentAnalyticUsers.
        adapter = context?.let { ctx -> user?.let { ContentAnalyticsAdapter(ctx, mRecyclerView, contentType, mutableListOf(), it) } }
        mRecyclerView.adapter = adapter
        adapter?.listener = adapterListener
        offset = 0
        hasMore = true
        loadData()
        // Restricted texts stay visible until updateEmptyState either hides them or replaces them
        // with the empty texts.
        showRestrictedState()
    }

    private fun showRestrictedState() {
        mEmptyTextViewTitle.visibility = View.VISIBLE
        mEmptyTextViewTitle.text = mContentRestrictedTitle
        mEmptyTextViewMsg.visibility = View.VISIBLE
        mEmptyTextViewMsg.text = mContentRestrictedMessage
    }

    private fun showErrorSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    private fun loadData() {
        if (isNotNull(contentType)) {
            // Tab names are matched ignoring case and mapped to the singular type the presenter
            // expects.
            if (contentType.equals("comments", true)) {
                mContentAnalyticPresenter.loadContentAnalytics(cardId.toString(), "comment", pageSize, offset, needsRefresh)
            } else if (contentType.equals("likes", true)) {
                mContentAnalyticPresenter.loadContentAnalytics(cardId.toString(), "like", pageSize, offset, needsRefresh)
            } else {
                // Other content types request nothing and just stop the refresh spinner. A null
                // type does nothing.
                stopLoading()
            }
        }
    }

    private fun updateEmptyState() {
        try {
            // A null adapter falls through to the else branch, which hides both texts.
            if (isNotNull(adapter?.users) && (adapter?.users?.size ?: 0) < 1) {
                mEmptyTextViewTitle.visibility = View.VISIBLE
                mEmptyTextViewMsg.visibility = View.VISIBLE
                if (isNotNull(contentType)) {
                    when {
                        // These checks are case-sensitive, so any other value keeps the texts
                        // already set.
                        contentType == "comments" -> {
                            mEmptyTextViewTitle.text = mContentAnalyticsEmptyTitle
                            mEmptyTextViewMsg.text = mContentAnalyticsEmptyTitleComment
                        }
                        contentType == "likes" -> {
                            mEmptyTextViewTitle.text = mContentAnalyticsEmptyTitle
                            mEmptyTextViewMsg.text = mContentAnalyticsEmptyTitleLike
                        }
                    }
                }
            } else {
                mEmptyTextViewTitle.visibility = View.GONE
                mEmptyTextViewMsg.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any exception here is logged with Timber and not rethrown.
            Timber.e("Exception caught in handleEmptyScreen ==> %s", e.message)
        }
    }

    private fun initDependencies() {
        // getComponent comes from LoadDataFragment, and this call fills the @Inject presenter.
        getComponent(ContentAnalyticsComponent::class.java).injectAllTabFragment(this)
        mContentAnalyticPresenter.attachView(this, context)
    }

    private fun stopLoading() {
        if (mSwipeListLayout.isRefreshing) {
            mSwipeListLayout.isRefreshing = false
        }
        // Clearing the flag here makes later pages append instead of replacing rows.
        needsRefresh = false
    }
    // endregion

    companion object {
        // region Constants
        const val progressType = "progress"

        // endregion
    }
}
