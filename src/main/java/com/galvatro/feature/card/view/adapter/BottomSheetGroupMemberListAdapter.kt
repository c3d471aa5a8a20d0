/*
 * Feeds a RecyclerView with a list of users, each row showing an avatar, a name, an optional job
 * title and an optional follower count, plus a trailing progress row used while the next page
 * loads. The adapter keeps a reference to the caller's mutable list, so the caller and the methods
 * addItems, addLoadingItem, removeLoadingItem and clearItems all work on the same list. A scroll
 * listener added in init calls the load-more listener once the last visible row is near the end,
 * then sets loading so it does not fire again until resetLoading is called. Progress rows are
 * ordinary User objects whose type equals "progress", ignoring case, which getItemViewType maps to
 * TYPE_PROGRESS.
 */
package com.galvatro.feature.card.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.OnLoadMoreLeaderOrAdminListListener
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * When memberList is null, getItemCount returns 0 and every list-changing method adds or removes
 * nothing.
 */
class BottomSheetGroupMemberListAdapter(
    private val context: Context?,
    private val memberList: ArrayList<User>?,
    private var currentUser: User?,
    private val recyclerView: RecyclerView
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: BottomSheetGroupMemberListAdapterListener? = null

    /**
     * Both values are rewritten by the scroll listener on every scroll event.
     */
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Becomes true when a load is triggered and stays true until resetLoading, so the caller must
     * reset it once a page arrives or no further pages are requested.
     */
    private var loading: Boolean = false
    private var loadMoreListener: OnLoadMoreLeaderOrAdminListListener? = null
    /**
     * With 20 items, a last visible position of 17 gives 20 <= 19, which is false; a position of
     * 18 gives 20 <= 20 and triggers a load.
     */
    private val visibleThreshold = 2
    private val progressType = "progress"
    /**
     * Stays null if the RecyclerView has no LinearLayoutManager when the adapter is built, and
     * then the scroll listener never requests more items.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * The layout manager is read before the listener is attached, so it must be set on the
     * RecyclerView before the adapter is created.
     */
    init {
        if (recyclerView.layoutManager is LinearLayoutManager)
            layoutManager =
                recyclerView.layoutManager as LinearLayoutManager?
        attachScrollListener()
    }

    /**
     * ButterKnife fills the views, drawables and format string in init, so they are ready as soon
     * as the holder is constructed.
     */
    class BottomSheetGroupChannelListAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.roundedImageView_groupChannelBottomSheetItem_avatarImage)
        lateinit var mIvAvatarImage: AppCompatImageView

        @BindView(R.id.appCompatTextView_groupChannelBottomSheetItem_itemName)
        lateinit var mTvItemName: AppCompatTextView

        @BindView(R.id.appCompatTextView_groupChannelBottomSheetItem_userDesignation)
        lateinit var mTvItemDesignation: AppCompatTextView

        @BindView(R.id.appCompatTextView_groupChannelBottomSheetItem_userFollowers)
        lateinit var mTvItemFollowers: AppCompatTextView

        @BindDrawable(R.drawable.ic_group_placeholder)
        lateinit var mGroupPlaceholder: Drawable

        @BindDrawable(R.drawable.ic_channel_placeholder)
        lateinit var mChannelPlaceholder: Drawable

        @BindDrawable(R.drawable.ic_user)
        lateinit var mUserPlaceholder: Drawable

        @BindDrawable(R.drawable.ic_group_lock)
        lateinit var mGroupLockIcon: Drawable

        @BindString(R.string.view_text_followers)
        lateinit var mViewTextFollowers: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * The user is looked up by the holder's adapterPosition rather than pos.
     */
    private fun bindItem(pos: Int, holderFavorite: BottomSheetGroupChannelListAdapterViewHolder) {
        val user = memberList?.get(holderFavorite.adapterPosition)
        if (user != null) {
            val imageUrl = ImageUtil.getUserAvatarUrl(user)
            if (imageUrl.isNotNullOrEmpty()) {
                ImageUtil.getInstance().loadImageWithRetry(
                    context, imageUrl, holderFavorite.mIvAvatarImage,
                    holderFavorite.mUserPlaceholder, true, user
                )
            } else {
                holderFavorite.mIvAvatarImage.setImageDrawable(
                    holderFavorite.mUserPlaceholder
                )
            }

            holderFavorite.mTvItemName.text = user.name

            // The job title appears only when the feature flag allows it for the current user and
            // the user has a non-empty profile job title; otherwise the row collapses with GONE.
            if (LaunchDarklyManager.isShowUserJob(context, currentUser) &&
                user.profile.isNotNull() &&
                user.profile.jobTitle.isNotNullOrEmpty()
            ) {
                holderFavorite.mTvItemDesignation.text = user.profile.jobTitle
                holderFavorite.mTvItemDesignation.visibility = View.VISIBLE
            } else {
                holderFavorite.mTvItemDesignation.visibility = View.GONE
            }

            // Don't show followers count if the value is 0.
            if (user.followersCount > 0) {
                holderFavorite.mTvItemFollowers.visibility = View.VISIBLE
                // mViewTextFollowers is used as a format string that receives the count.
                holderFavorite.mTvItemFollowers.text = String.format(
                    holderFavorite.mViewTextFollowers, user.followersCount
                )
            } else {
                holderFavorite.mTvItemFollowers.visibility = View.GONE
            }

            holderFavorite.itemView.setOnClickListener {
                // The user is looked up again when the row is clicked, and getOrNull returns null
                // for a position that is out of range (for example -1), so nothing is reported
                // instead of an exception.
                memberList?.getOrNull(holderFavorite.adapterPosition)?.let { listener?.onMemberSelected(it) }
            }
        }
    }

    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager != null) {
                    totalItemCount = layoutManager!!.itemCount
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    // Fires only when no load is pending and the end of the list is within
                    // visibleThreshold rows of the last visible one.
                    if (!loading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                        if (loadMoreListener != null) {
                            loadMoreListener!!.onLoadMore()
                        }
                        // Set even when no listener is registered, so a listener added later waits
                        // for resetLoading.
                        loading = true
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return memberList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Expects a position within the list; any type other than "progress", including null, is a
        // normal member row.
        val type: String? = memberList?.get(position)?.type
        return if (progressType.equals(type, ignoreCase = true)) TYPE_PROGRESS else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        when (holder.itemViewType) {
            TYPE_ITEM ->
                bindItem(
                    pos, holder as BottomSheetGroupChannelListAdapterViewHolder
                )
            // A new ConfigureProgressViewHolder is created on every bind only to tint the progress
            // bar for the current user.
            TYPE_PROGRESS ->
                ConfigureProgressViewHolder(
                    context,
                    currentUser
                ).tintProgress(holder as ProgressViewHolder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_ITEM -> {
                viewHolder = BottomSheetGroupChannelListAdapterViewHolder(
                    inflater.inflate(
                        R.layout.layout_group_channel_bottom_sheet_recycler_item,
                        parent, false
                    )
                )
            }
            TYPE_PROGRESS -> {
                val viewLoading = inflater.inflate(
                    R.layout.progress_bar_load_more_item, parent,
                    false
                )
                viewHolder = ProgressViewHolder(viewLoading)
            }
        }
        // getItemViewType returns only TYPE_ITEM or TYPE_PROGRESS, and both branches assign
        // viewHolder.
        return viewHolder!!
    }

    fun addLoadingItem() {
        // The progress row is appended only when the list already has members, so an empty list
        // never shows a lone spinner.
        if (memberList != null && memberList.size > 0) {
            // Add loading item
            val emptyObject = User().apply {
                this.type = progressType
            }
            memberList.add(emptyObject)
            notifyItemInserted(memberList.size - 1)
        }
    }

    /**
     * The parameter hides the field; this.memberList is the adapter's own list, which receives the
     * new page before the whole list is redrawn.
     */
    fun addItems(memberList: List<User>?) {
        if (memberList.isNotNull() && memberList.isNotEmpty()) {
            memberList?.let {
                this.memberList?.addAll(it)
            }
            notifyDataSetChanged()
        }
    }

    fun getMemberList(): List<User>? {
        return memberList
    }

    /**
     * Removes the last row only if it is a progress row; for 11 rows with progress at index 10,
     * the size drops to 10 and notifyItemRemoved(10) names the old last index.
     */
    fun removeLoadingItem() {
        // Remove only if the list contains items
        if (memberList.isNotNull() && memberList.isNotEmpty()) {
            memberList?.let {
                val lastItem = it[it.size - 1]

                if (lastItem.type.equals(progressType, ignoreCase = true)) {
                    memberList.removeAt(memberList.size - 1)
                    notifyItemRemoved(memberList.size)
                }
            }
        }
    }

    fun clearItems() {
        // An empty or null list is left alone and does not trigger a redraw.
        if (memberList.isNotNull() && memberList.isNotEmpty()) {
            memberList?.clear()
            notifyDataSetChanged()
        }
    }

    fun resetLoading() {
        // Lets the scroll listener trigger the next load; call this after each page has been
        // handled.
        loading = false
    }

    fun setListener(listener: BottomSheetGroupMemberListAdapterListener) {
        this.listener = listener
    }

    /**
     * Passing null turns off load-more callbacks, but loading is still set when the end of the
     * list is reached.
     */
    fun setLoadMoreListener(onLoadMoreLeaderOrAdminListListener: OnLoadMoreLeaderOrAdminListListener?) {
        loadMoreListener = onLoadMoreLeaderOrAdminListListener
    }

    /**
     * Notified from a row click with the user at the clicked position at the time of the click.
     */
    interface BottomSheetGroupMemberListAdapterListener {

        fun onMemberSelected(user: User?)
    }

    companion object {
        /**
         * getItemViewType returns these values, and onCreateViewHolder and onBindViewHolder branch
         * on them.
         */
        const val TYPE_ITEM: Int = 1
        const val TYPE_PROGRESS: Int = 2
    }
}
