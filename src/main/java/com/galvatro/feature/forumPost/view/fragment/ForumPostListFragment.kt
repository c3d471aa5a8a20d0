/*
 * Shows one course's forum posts as a paged list, loading each page through an injected presenter
 * and taking the results back through the ForumPostView callbacks showForumPosts and
 * showLoadError. Paging state (pageIndex, hasMore, isRefreshing) moves forward in showForumPosts
 * and is reset by resetAndReload, which runs on a swipe refresh and on a SyncForumPostEvent for
 * the same course. While the next page loads, a placeholder post of type PROGRESS_TYPE sits at the
 * end of the adapter's list, and it is removed when the page or an error arrives. If the host
 * activity implements ForumPostListener, it supplies the user and the session manager and receives
 * navigation requests. onCreate reads the user, onCreateView builds the adapter, and
 * onActivityCreated injects dependencies before the first fetch.
 */
package com.galvatro.feature.forumPost.view.fragment

import android.content.Context
import android.content.res.ColorStateList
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

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.forumPost.event.SyncForumPostEvent
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPost.di.components.ForumPostComponent
import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter
import com.galvatro.feature.forumPost.view.ForumPostView
import com.galvatro.feature.forumPost.view.OnLoadMoreListener
import com.galvatro.feature.forumPost.view.adapter.ForumPostListAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

class ForumPostListFragment : LoadDataFragment(), ForumPostView {
    /**
     * Set in onCreate only when the host activity implements ForumPostListener; otherwise it stays
     * null and every call through it does nothing.
     */
    private var listener: ForumPostListener? = null

    @Inject
    lateinit var mForumPostListPresenter: ForumPostListPresenter

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.forum_post_list_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.forum_post_recycler_view)
    lateinit var mForumPostListRV: RecyclerView

    @BindView(R.id.no_forum_posts_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindString(R.string.no_forum_posts)
    lateinit var mNoForumPostsTitle: String

    @BindString(R.string.no_forum_posts_message)
    lateinit var mNoForumPostsMessage: String

    @BindString(R.string.video_resource_error_message)
    lateinit var mVideoResourceErrorMessage: String

    @BindString(R.string.comments_text)
    lateinit var mCommentText: String

    @BindString(R.string.likes_text)
    lateinit var mLikesText: String

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindView(R.id.fab_forum_post)
    lateinit var mFabForumPost: FloatingActionButton

    private var hostContext: Context? = null
    private var unbinder: Unbinder? = null
    var sessionManager: SessionManagerService? = null
    /**
     * True from resetAndReload until stopRefreshing. It is passed to the presenter's load call and
     * to the adapter's addForumPosts.
     */
    private var isRefreshing: Boolean = false
    /**
     * Zero-based page number sent with each load. It is incremented only when a non-empty page
     * arrives, so an empty or null response leaves it unchanged.
     */
    private var pageIndex: Int = 0
    /**
     * Gates onLoadMore. With pageSize 10, a page of 7 posts sets it false, while a page of 10 or a
     * null response leaves it true.
     */
    private var hasMore = true
    private val pageSize = 10
    private var adapter: ForumPostListAdapter? = null
    /**
     * Read from the listener in onCreate; fetchPosts does nothing while this is null.
     */
    private var user: User? = null

    @BindView(R.id.no_forum_posts)
    lateinit var mNoForunPostsTitle: AppCompatTextView

    @BindView(R.id.no_forum_posts_message)
    lateinit var mNoForunPostsMessage: AppCompatTextView

    private val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            if (hasMore) {
                val posts = adapter?.forumPosts
                // placeholder item that shows the pagination spinner
                posts?.add(ForumPost().apply { type = PROGRESS_TYPE })
                // The insert notification is posted to the RecyclerView's queue, so it runs after
                // the callback that triggered onLoadMore returns. The index, size - 1, points at
                // the placeholder just added.
                mForumPostListRV.post { adapter?.let { it.notifyItemInserted(posts!!.size - 1) } }
                fetchPosts()
            }
        }
    }

    private val itemClickListener = object : ForumPostListAdapter.ForumPostListOnItemClickListener {
        override fun onLoginRequired() {
            // Uses the no-internet path, which also clears a pending pagination spinner.
            showNoInternetError()
        }

        override fun upvotePost(forumPost: ForumPost?, cardType: String?): Single<ResponseResult>? {
            // A null post yields the id string "null", because toString is called on the nullable
            // id.
            return mForumPostListPresenter?.likePost(forumPost?.id.toString(), cardType)
        }

        override fun unvotePost(forumPost: ForumPost?, cardType: String?): Single<ResponseResult>? {
            return mForumPostListPresenter?.unlikePost(forumPost?.id.toString(), cardType)
        }

        override fun onPostSelected(forumPost: ForumPost?) {
            listener?.onPostClicked(forumPost)
        }

        override fun onPostClicked(itemPosition: Int, postId: Int) {
            // Stored in the companion so that refreshSelectedPost, on the next onResume, can
            // re-fetch this post and replace it at this position.
            selectedPosition = itemPosition
            Companion.postId = postId
        }

        override fun onResourceClick(resource: Resource?) {

            if (isNotNull(listener)) {

                // A resource without a videoUrl shows an error message instead of being forwarded;
                // with no listener, nothing happens.
                if (isNull(resource?.videoUrl)) {
                    showMessage(mVideoResourceErrorMessage)
                } else {
                    listener?.onResourceClicked(resource)
                }
            }

        }

        override fun onLinkClick(linkUrl: String?, urlTitle: String?) {
            listener?.onLinkClicked(linkUrl, urlTitle)
        }
    }

    interface ForumPostListener {
        fun getCurrentUser(): User?

        fun onPostClicked(forumPost: ForumPost?)

        fun onResourceClicked(resource: Resource?)

        fun getSessionManager(): SessionManagerService?
        fun onCreatePostRequested(courseId: Int)
        fun onLinkClicked(linkUrl: String?, linkTitle: String?)
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound RecyclerView. The adapter starts
     * with an empty list and the user read in onCreate.
     */
    private fun setUpAdapter() {
        val manager = WrapContentLinearLayoutManager(activity)
        mForumPostListRV.layoutManager = manager
        adapter = ForumPostListAdapter(
                requireActivity(),
                mForumPostListRV,
                ArrayList(),
                user
        )
        adapter?.setItemClickListener(itemClickListener)
        adapter?.setLoadMoreListener(loadMoreListener)
        mForumPostListRV.adapter = adapter
    }

    /**
     * These values are shared by every instance of the fragment. newInstance writes courseId here,
     * so the latest call sets the course for all of them.
     */
    companion object {
        const val PROGRESS_TYPE = "progress"
        private var postId: Int = 0
        private var courseId: Int = 0
        /**
         * A value of -1 means no post has been selected.
         */
        private var selectedPosition: Int = -1


        fun newInstance(courseId: Int): ForumPostListFragment {
            this.courseId = courseId
            return ForumPostListFragment()
        }

        fun getSelectedPosition(): Int {
            return selectedPosition
        }

        fun setSelectedPosition(selectedPos: Int) {
            selectedPosition = selectedPos
        }
    }

    private fun injectDependencies() {
        // Needs a ForumPostComponent from the host. The view is attached before any load is
        // requested.
        getComponent(ForumPostComponent::class.java).inject(this)
        mForumPostListPresenter.attachView(this)
        sessionManager = listener?.getSessionManager()
    }

    private fun fetchPosts() {
        // Without a connection, a snackbar is shown instead of a load. Otherwise the current page
        // index, page size and refresh flag are sent together with the user's uid.
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            showNoInternetError()
        } else {
            if (isNotNull(user)){
                user?.let {
                    mForumPostListPresenter.loadForumPosts(courseId, pageSize, pageIndex, isRefreshing, it.uid)
                }
            }
        }
    }

    private fun handleSwipeRefresh() {
        resetAndReload()
    }

    private fun handleFabClick(view: View) {
        listener?.onCreatePostRequested(courseId)
    }

    @OnClick(R.id.button_retry)
    fun onButtonRetryClick() {
        fetchPosts()
    }

    /**
     * Clears both the swipe indicator and the flag, so the next fetch counts as a normal page
     * load. It runs after every page result and after a load error.
     */
    fun stopRefreshing() {
        if (isNotNull(mSwipeNotificationList) && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.isRefreshing = false
        }
        isRefreshing = false
    }

    fun resetAndReload() {
        // Starting again at page 0 with hasMore true lets pagination resume after a refresh that
        // follows a short final page.
        pageIndex = 0
        isRefreshing = true
        hasMore = true
        fetchPosts()
    }

    fun refreshSelectedPost() {
        try {
            // Re-fetches the last clicked post through the session manager's fetchByCount and
            // swaps it into the adapter at selectedPosition. A null sessionManager throws at the
            // !! and is caught below.
            if (selectedPosition > -1 && postId > -1) {
                val sm = sessionManager!!

                sm.fetchByCount(
                        object : SingleSubscriber<ForumPost>() {
                            override fun onSuccess(value: ForumPost?) {
                                if (isNotNull(value)) {
                                    // A returned post means the list is not empty, so the empty
                                    // view is hidden.
                                    mEmptyViewContainer?.visibility = View.GONE
                                    value?.let { adapter?.updatePost(selectedPosition, it) }
                                }
                            }

                            override fun onError(throwable: Throwable) {

                                // Errors are logged only when EdDataConstant.enableFlag is set;
                                // otherwise they are ignored.
                                if (EdDataConstant.enableFlag) {
                                    Timber.e(
                                            "executed onError of the getCard %s",
                                            throwable.message
                                    )
                                }
                            }
                        }, postId
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while updating Feed Item ==>> %s", e.message)
            }
        }
    }

    // -------------------- Lifecycle Methods -----------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener and user are resolved here, before any view exists, because onCreateView
        // uses the user's organizationId for colours and setUpAdapter passes the user on.
        val hostActivity = activity
        hostContext = hostActivity
        if (hostActivity is ForumPostListener) {
            listener = hostActivity
        }
        if (isNotNull(listener))
            user = listener?.getCurrentUser()
        // An organizationId of 0 is used when there is no user.
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.forum_post_fragment_list, container, false)
        // The views must be bound before setUpAdapter and the listener setup below touch them.
        unbinder = ButterKnife.bind(this, view)
        setUpAdapter()
        // Tints the refresh spinner with the organization's primary colour, parsed from its colour
        // string.
        mSwipeNotificationList?.setColorSchemeColors(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(hostContext, user?.organizationId ?: 0)
            )
        )
        mSwipeNotificationList?.setOnRefreshListener { handleSwipeRefresh() }

        mFabForumPost.imageTintList = ColorStateList.valueOf(mWhiteColor)
        mFabForumPost?.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    hostContext,
                    user?.organizationId ?: 0
                )
            )
        )
        mFabForumPost?.setOnClickListener(View.OnClickListener { handleFabClick(it) })

        mNoForunPostsTitle?.text = mNoForumPostsTitle
        mNoForunPostsMessage?.text = mNoForumPostsMessage
        return view
    }

    override fun onResume() {
        super.onResume()
        // Updates the post the user may have changed in its detail screen, then restarts the
        // presenter.
        refreshSelectedPost()
        mForumPostListPresenter?.onStart()
    }

    override fun onPause() {
        super.onPause()
        mForumPostListPresenter?.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Registered with priority 10 between onStart and onStop, so sync events arrive only while
        // the fragment is started.
        mEventBus?.register(this, 10)
    }

    override fun onStop() {
        super.onStop()
        mEventBus?.unregister(this)
    }

    fun onEventMainThread(event: SyncForumPostEvent) {
        // Only events for this fragment's course trigger a full reload from page 0.
        if (courseId == event.forumId) {
            resetAndReload()
        }
    }

    /**
     * Cancels the presenter's pending work before the bound views are released by unbind.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mForumPostListPresenter != null) {
            mForumPostListPresenter.unsubscribe()
        }
        if (unbinder != null) {
            unbinder?.unbind()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first fetch happens only after injection, because fetchPosts needs the presenter.
        injectDependencies()
        fetchPosts()
    }

    override fun updatePostItem(forumPost: ForumPost?) {

    }

    override fun showForumPosts(forumPosts: List<ForumPost>?) {
        // On later pages, the trailing PROGRESS_TYPE placeholder added by onLoadMore is removed
        // before the new posts are appended.
        if (pageIndex > 0) {
            val posts = adapter?.forumPosts
            if (isNotNull(posts) && posts!!.size > 0 && posts[posts.size - 1].type == PROGRESS_TYPE) {
                posts.removeAt(posts.size - 1)
                adapter?.let {
                    it.notifyItemRemoved(posts.size)
                }
            }
        }
        // A null list keeps hasMore true. Any non-null list shorter than pageSize ends pagination.
        hasMore = !isNotNull(forumPosts) || forumPosts!!.size >= pageSize
        if (isNotNull(forumPosts) && forumPosts!!.size > 0) {
            adapter?.addForumPosts(forumPosts as List<ForumPost>, isRefreshing)
            adapter?.resetLoading()
            pageIndex++
        }
        // After each result, the empty view shows only if the adapter has no items. Either way the
        // refresh state is cleared.
        if (isNotNull(adapter) && adapter!!.itemCount < 1) {
            mEmptyViewContainer?.visibility = View.VISIBLE
            stopRefreshing()
        } else {
            mEmptyViewContainer?.visibility = View.GONE
            stopRefreshing()
        }
    }

    /**
     * Puts a new post at the top of the list. Both the adapter and the post must be non-null, or
     * the !! throws.
     */
    fun addForumPost(forumPost: ForumPost?) {
        mEmptyViewContainer.visibility = View.GONE
        adapter!!.prependForumPost(forumPost!!)
    }


    fun showNoInternetError() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, hostContext, user?.organizationId ?: 0)
        // A pending page load is cancelled the same way as a failed one.
        if (isNotNull(adapter) && adapter!!.isLoading()) {
            showLoadError()
        }
    }

    /**
     * Clears the refresh state and, if the adapter reports loading, removes a trailing
     * PROGRESS_TYPE placeholder and resets its loading state so that scrolling can request the
     * page again. Exceptions are only logged, and only when EdDataConstant.enableFlag is set.
     */
    override fun showLoadError() {
        stopRefreshing()
        try {
            if (isNotNull(adapter) && adapter!!.isLoading()) {
                val posts = adapter?.forumPosts
                if (isNotNull(posts) && posts!!.size > 0) {
                    val post = posts[posts.size - 1]
                    if (isNotNull(post.type) && post.type == PROGRESS_TYPE) {
                        posts.removeAt(posts.size - 1)
                        adapter?.let {
                            it.notifyItemRemoved(posts.size)
                        }
                    }
                }
                adapter?.resetLoading()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                        "Exception caught while removing pagination spinner on apiFailed ==>> %s",
                        e.message
                )
            }

        }
    }
}
