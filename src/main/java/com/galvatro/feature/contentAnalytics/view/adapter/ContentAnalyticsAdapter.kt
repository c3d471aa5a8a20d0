/*
 * Shows a list of users tied to a piece of content, plus loading rows, in a RecyclerView. A list
 * entry whose type is "progress" becomes a tinted loading row, and every other entry becomes a
 * person row with avatar, name and handle. The scroll listener added in init asks the host for
 * another page through onLoadMore, then stays quiet until resetLoading is called. The host must
 * attach a ContentAnalyticsAdapterListener to receive paging calls and to supply click handlers,
 * and it replaces or empties the data through setUsers and clearUsers.
 */
package com.galvatro.feature.contentAnalytics.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNull

class ContentAnalyticsAdapter constructor(private val mContext: Context,
                                          private val mRecyclerView: RecyclerView,
                                          contentType: String?,
                                          userList: List<User>?, user: User) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * A list entry whose type matches this value, ignoring case, is drawn as the loading row
         * instead of a person.
         */
        const val PROGRESS_TYPE = "progress"
        const val TYPE_PROGRESS = 5
        /**
         * These values serve only as view type keys, and onCreateViewHolder inflates the same
         * people layout for each of them.
         */
        private const val TYPE_BOOKMARK = 1
        private const val TYPE_COMMENT = 2
        private const val TYPE_LIKE = 3
        private const val TYPE_PEOPLE = 4
    }

    private var layoutManager: WrapContentLinearLayoutManager? = null

    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    /**
     * Example: with 20 rows and last visible position 18, 20 <= 18 + 2 holds, so the next page is
     * requested.
     */
    private val visibleThreshold = 2
    /**
     * Set to true when onLoadMore fires, so that later scroll events do not request the same page
     * again before resetLoading.
     */
    private var loading: Boolean = false
    @JvmField var listener: ContentAnalyticsAdapterListener? = null

    init {
        // The paging trigger reads the list's own layout manager when it is the wrap-content one.
        if (mRecyclerView.layoutManager is WrapContentLinearLayoutManager) {
            layoutManager = mRecyclerView.layoutManager as WrapContentLinearLayoutManager
        }
        addLoadMoreListener()
    }

    private var contentType: String? = contentType
    private var userList: List<User>? = userList
    /**
     * This casts the stored list to a mutable one, which is the same view clearUsers uses to empty
     * it in place.
     */
    val users: MutableList<User>?
        get() = userList as MutableList<User>?
    private var user: User = user

    /**
     * The host implements this to load more pages and to build a click handler for each user row.
     */
    interface ContentAnalyticsAdapterListener {
        val sessionService: SessionManagerService?
        fun onLoadMore()
        fun createUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener?
    }

    private fun addLoadMoreListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With any other layout manager both counters stay 0, so 0 <= 0 + 2 holds and the
                // first scroll event triggers a load.
                layoutManager?.let {
                    totalItemCount = it.itemCount
                    lastVisibleItem = it.findLastVisibleItemPosition()
                }
                if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    listener?.onLoadMore()
                    loading = true
                }
            }
        })
    }

    override fun getItemViewType(position: Int): Int {
        // The row's view type is decided first by the entry's own type and only then by the
        // adapter-wide contentType.
        val user = userList?.get(position)
        return if (user?.type.equals(PROGRESS_TYPE, ignoreCase = true)) {
            TYPE_PROGRESS
        } else if (isNotNull(contentType)) {
            when {
                // "comments" and "likes", ignoring case, get their own view types, and every other
                // value or a null one falls back to people.
                contentType.equals("comments", ignoreCase = true) -> {
                    TYPE_COMMENT
                }
                contentType.equals("likes", ignoreCase = true) -> {
                    TYPE_LIKE
                }
                // every other content type is shown as a person row
                else -> TYPE_PEOPLE
            }
        } else {
            TYPE_PEOPLE
        }
    }

    override fun getItemCount(): Int {
        return userList?.size ?: 0
    }

    fun bindUser(holder: ContentAnalyticsViewHolder?) {
        // The entry is looked up from the holder's current adapter position rather than from a
        // position argument.
        val currentUser = holder?.adapterPosition?.let { userList?.get(it) }
        holder?.mName?.text = currentUser?.name
        holder?.mHandle?.text = currentUser?.handle
        val avatarUrl = ImageUtil.getUserAvatarUrl(currentUser)
        // The avatar is loaded into the profile image, and the session user is passed along with
        // it.
        ImageUtil.getInstance().loadImage(mContext,
                avatarUrl,
                holder?.mProfileIcon, true, user)
        val clickListener: UserOnClickListener? = listener?.createUserClickListener(mContext, listener?.sessionService, currentUser, currentUser?.id.toString())

        // Name, handle and avatar all share one listener, so a tap on any of them opens the same
        // user.
        if (isNotNull(clickListener)) {
            holder?.mName?.setOnClickListener(clickListener)
            holder?.mHandle?.setOnClickListener(clickListener)
            holder?.mProfileIcon?.setOnClickListener(clickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_PROGRESS) {
            // The loading row gets a fresh configurator built with the session user, which tints
            // its progress bar.
            ConfigureProgressViewHolder(mContext, user).tintProgress(holder as ProgressViewHolder)
        } else {
            bindUser(holder as ContentAnalyticsViewHolder)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            TYPE_BOOKMARK, TYPE_COMMENT, TYPE_LIKE, TYPE_PEOPLE -> {
                val view = inflater.inflate(
                        R.layout.content_analytics_feature_people_list_item,
                        viewGroup, false)
                ContentAnalyticsViewHolder(view)
            }
            TYPE_PROGRESS -> {
                val mView = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                ProgressViewHolder(mView)
            }
            else -> throw NullPointerException()
        }
    }

    fun clearUsers() {
        // The list is emptied in place, so any other code holding the same list reference also
        // sees it empty.
        userList?.let {
            (it as MutableList<User>).clear()
        }
        notifyDataSetChanged()
    }

    fun setUsers(collection: List<User>) {
        // An empty collection is ignored and the previous list stays on screen, so only clearUsers
        // can empty the adapter.
        if (collection.isNotEmpty()) {
            userList = collection
            notifyDataSetChanged()
        }
    }

    /**
     * The host calls this after a page has arrived, so that the scroll trigger can fire again.
     */
    fun resetLoading() {
        loading = false
    }

    fun setListener(clickListener: ContentAnalyticsAdapterListener?) {
        this.listener = clickListener
    }

    /**
     * ButterKnife fills the three view fields from the item layout when the holder is created.
     */
    inner class ContentAnalyticsViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @BindView(R.id.content_analytics_profile_image)
        lateinit var mProfileIcon: AppCompatImageView

        @BindView(R.id.user_name)
        lateinit var mName: AppCompatTextView

        @BindView(R.id.user_handle)
        lateinit var mHandle: AppCompatTextView

        init {
            ButterKnife.bind(this, v)
        }
    }
}
