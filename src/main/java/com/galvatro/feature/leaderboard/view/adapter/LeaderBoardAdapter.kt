/*
 * Feeds a paged leaderboard into a RecyclerView using four row kinds: a header with up to three
 * top-ranked users, ordinary user rows, the viewer's own row, and a progress placeholder. Each
 * item's leaderBoardType and user are mapped to a view type by getItemViewType. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder routes the row to its bind method. A scroll
 * listener installed at construction calls the listener's onLoadMore once, then waits for
 * resetLoading. The placeholder and new pages are handled through the public list methods. Taps on
 * a user's views go to a UserOnClickListener built for that user and the viewer mUser.
 */
package com.galvatro.feature.leaderboard.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.LeaderBoardItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.DataUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull

import timber.log.Timber

/**
 * mRecyclerView must already have its layout manager when this is built, since init reads it only
 * once. mOrganizationId sets the tint of the current user's arrow, while the progress spinner uses
 * mUser's organization instead.
 */
class LeaderBoardAdapter(
    private val mContext: Context,
    private val mUser: User?,
    private val mRecyclerView: RecyclerView,
    private val mLeaderBoardAdapterListener: LeaderBoardAdapterListener?,
    private val mOrganizationId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's only data, and null counts as zero rows. Entries may be null.
     * setLeaderBoardItems adopts the caller's list object itself instead of copying it.
     */
    var items: MutableList<LeaderBoardItem?>? = ArrayList()
        private set

    /**
     * Set only when the RecyclerView's layout manager is a WrapContentLinearLayoutManager at
     * construction time. Otherwise it stays null and the scroll listener never asks for more
     * pages.
     */
    private var layoutManager: WrapContentLinearLayoutManager? = null
    /**
     * How many positions from the end the last visible row must reach before the next page is
     * requested.
     */
    private val visibleThreshold = 2
    private var lastVisibleItemPosition: Int = 0
    private var totalItemCount: Int = 0

    /**
     * Becomes true as soon as onLoadMore is called and stays true until resetLoading. This limits
     * requests to one page per reset, however often onScrolled fires.
     */
    private var loading: Boolean = false

    init {
        val linearLayoutManager = mRecyclerView.layoutManager
        if (linearLayoutManager is WrapContentLinearLayoutManager) {
            this.layoutManager = linearLayoutManager
        }
        setupScrollListener()
    }

    // Asks the listener for the next page once the last visible item comes within the threshold of the end.
    private fun setupScrollListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Worked example: with 20 items and last visible position 18, the test 20 <= 18 +
                // 2 holds and a page is requested; at position 17 it fails. The check runs on
                // every scroll event, so the loading flag is what prevents repeat requests.
                if (layoutManager != null) {
                    totalItemCount = layoutManager!!.itemCount
                    lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                    if (!loading && totalItemCount <= lastVisibleItemPosition + visibleThreshold && isNotNull(mLeaderBoardAdapterListener)) {
                        mLeaderBoardAdapterListener?.onLoadMore()
                        loading = true
                    }
                }
            }
        })
    }

    /**
     * Until this is called after a requested page, no further onLoadMore call is made.
     */
    fun resetLoading() {
        loading = false
    }

    /**
     * Fills the header row from the item's topRankedUsers in list order: entry 0 goes to slot 1,
     * entry 1 to slot 2 and entry 2 to slot 3. Any entries beyond the third are not shown.
     */
    private fun bindTopRankedUsers(holder: LeaderBoardTopRankedUsersViewHolder, position: Int) {
        val leaderBoardItem = items?.get(position)

        // An item with no top-ranked users hides the whole header container instead.
        if (isNotNull(leaderBoardItem) && isNotNull(leaderBoardItem?.topRankedUsers) && isNotEmpty(leaderBoardItem?.topRankedUsers)) {
            if (leaderBoardItem != null) {
                holder.mLeaderBoardHeaderContainer.visibility = View.VISIBLE

                // Every slot is set one way or the other because recycled holders keep their last
                // bound values. For example, with two users, slots 1 and 2 become VISIBLE and slot
                // 3 is set to GONE.
                if (leaderBoardItem.topRankedUsers.isNotEmpty()) {
                    holder.mUser1ScoreTextView.text = leaderBoardItem.topRankedUsers[0].smartbitesScore.toString()
                    holder.mUser1NameTextView.text = leaderBoardItem.topRankedUsers[0].user.name
                    ImageUtil.getInstance().loadImage(
                        mContext,
                        ImageUtil.getUserAvatarUrl(leaderBoardItem.topRankedUsers[0].user),
                        holder.mUser1ImageView,
                        true,
                        mUser
                    )
                    holder.mUser1GroupView.visibility = View.VISIBLE
                    // The image, name and score each get their own listener for the same user, so
                    // a tap on any of the three behaves the same.
                    holder.mUser1ImageView.setOnClickListener(
                        createUserClickListener(
                            mContext,
                            mLeaderBoardAdapterListener?.getSessionManagerService(),
                            leaderBoardItem.topRankedUsers[0].user
                        )
                    )
                    holder.mUser1NameTextView.setOnClickListener(
                        createUserClickListener(
                            mContext,
                            mLeaderBoardAdapterListener?.getSessionManagerService(),
                            leaderBoardItem.topRankedUsers[0].user
                        )
                    )
                    holder.mUser1ScoreTextView.setOnClickListener(
                        createUserClickListener(
                            mContext,
                            mLeaderBoardAdapterListener?.getSessionManagerService(),
                            leaderBoardItem.topRankedUsers[0].user
                        )
                    )
                } else {
                    holder.mUser1GroupView.visibility = View.GONE
                }

                if (leaderBoardItem.topRankedUsers.size > 1) {
                    holder.mUser2ScoreTextView.text = leaderBoardItem.topRankedUsers[1].smartbitesScore.toString()
                    holder.mUser2NameTextView.text = leaderBoardItem.topRankedUsers[1].user.name
                    ImageUtil.getInstance().loadImage(
                        mContext,
                        ImageUtil.getUserAvatarUrl(leaderBoardItem.topRankedUsers[1].user),
                        holder.mUser2ImageView, true, mUser
                    )
                    holder.mUser2GroupView.visibility = View.VISIBLE
                    holder.mUser2ImageView.setOnClickListener(
                        createUserClickListener(
                            mContext,
                            mLeaderBoardAdapterListener?.getSessionManagerService(),
                            leaderBoardItem.topRankedUsers[1].user
                        )
                    )
                    holder.mUser2NameTextView.setOnClickListener(
                        createUserClickListener(
                            mContext,
                            mLeaderBoardAdapterListener?.getSessionManagerService(),
                            leaderBoardItem.topRankedUsers[1].user
                        )
                    )
                    holder.mUser2ScoreTextView.setOnClickListener(
                        createUserClickListener(
                            mContext,
                            mLeaderBoardAdapterListener?.getSessionManagerService(), leaderBoardItem.topRankedUsers[1].user
                        )
                    )
                } else {
                    holder.mUser2GroupView.visibility = View.GONE
                }

                if (leaderBoardItem.topRankedUsers.size > 2) {
                    holder.mUser3ScoreTextView.text = leaderBoardItem.topRankedUsers[2].smartbitesScore.toString()
                    holder.mUser3NameTextView.text = leaderBoardItem.topRankedUsers[2].user.name
                    ImageUtil.getInstance().loadImage(
                        mContext,
                        ImageUtil.getUserAvatarUrl(leaderBoardItem.topRankedUsers[2].user),
                        holder.mUser3ImageView, true, mUser
                    )
                    holder.mUser3GroupView.visibility = View.VISIBLE
                    holder.mUser3ImageView.setOnClickListener(
                        createUserClickListener(
                            mContext,
                            mLeaderBoardAdapterListener?.getSessionManagerService(),
                            leaderBoardItem.topRankedUsers[2].user
                        )
                    )
                    holder.mUser3NameTextView.setOnClickListener(
                        createUserClickListener(
                            mContext,
                            mLeaderBoardAdapterListener?.getSessionManagerService(),
                            leaderBoardItem.topRankedUsers[2].user
                        )
                    )
                    holder.mUser3ScoreTextView.setOnClickListener(
                        createUserClickListener(
                            mContext,
                            mLeaderBoardAdapterListener?.getSessionManagerService(), leaderBoardItem.topRankedUsers[2].user
                        )
                    )
                } else {
                    holder.mUser3GroupView.visibility = View.GONE
                }
            }
        } else {
            holder.mLeaderBoardHeaderContainer.visibility = View.GONE
        }
    }

    /**
     * Binds an ordinary row or the current user's row; typeLeaderBoardCurrentUser only decides
     * whether the arrow indicator shows. Any exception is caught and logged only when
     * EdDataConstant.enableFlag is set. In that case the row keeps whatever was bound up to that
     * point.
     */
    private fun bindLeaderBoardItem(
        holder: LeaderBoardViewHolder,
        position: Int,
        typeLeaderBoardCurrentUser: Int
    ) {
        try {
            val leaderBoardItem = items?.get(position)
            if (isNotNull(leaderBoardItem)) {
                holder.mScore.text = leaderBoardItem?.smartbitesScore.toString()

                val leaderBoardUser = leaderBoardItem?.user

                if (isNotNull(leaderBoardUser)) {
                    val avatarUrl = ImageUtil.getUserAvatarUrl(leaderBoardUser)
                    ImageUtil.getInstance()
                        .loadImage(mContext, avatarUrl, holder.mProfileIcon, true, mUser)
                    holder.mName.text = leaderBoardUser?.name
                    // The row's click listener is attached only when both the adapter listener and
                    // its session service exist.
                    if (isNotNull(mLeaderBoardAdapterListener)) {
                        if (isNotNull(mLeaderBoardAdapterListener?.getSessionManagerService())) {
                            holder.mLeaderBoardContainer.setOnClickListener(
                                createUserClickListener(
                                    mContext,
                                    mLeaderBoardAdapterListener?.getSessionManagerService(),
                                    leaderBoardUser
                                )
                            )
                        }
                    }
                    // The rank is computed from the position rather than stored: position 1 shows
                    // 4, which lines up with a header at position 0 showing three users. The value
                    // is also written back into the User object held by the item.
                    leaderBoardUser?.orderByScore = position + 3
                    holder.mIndex.text = leaderBoardUser?.orderByScore.toString()
                }

                if (typeLeaderBoardCurrentUser == VIEW_TYPE_CURRENT_USER) {
                    holder.mCurrentUserIndicator.visibility = View.VISIBLE
                    // Color.parseColor throws IllegalArgumentException on a string it cannot read.
                    // The catch below absorbs that, and the arrow is then not assigned.
                    holder.mDrawableArrow.colorFilter = PorterDuffColorFilter(
                        Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorString(
                                mContext,
                                mOrganizationId
                            )
                        ), PorterDuff.Mode.SRC_IN
                    )
                    holder.mCurrentUserIndicator.setImageDrawable(holder.mDrawableArrow)
                } else {
                    // INVISIBLE, unlike GONE, keeps the indicator's space, so ordinary rows lay
                    // out the same way as the current user's row.
                    holder.mCurrentUserIndicator.visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", e.message)
            }
        }
    }

    /**
     * Copies the following flag onto the first row whose own user has the id of
     * updatedLeaderBoardUser, then redraws only that row. Users inside a header's topRankedUsers
     * are not compared, and any later row with the same id is left unchanged.
     */
    fun updateUserFollowing(updatedLeaderBoardUser: User) {
        try {
            if (items != null) {
                for (i in items?.indices!!) {
                    val user = items?.get(i)?.user
                    if (isNotNull(user) && user != null && user.id == updatedLeaderBoardUser.id) {
                        user.following = updatedLeaderBoardUser.following
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("Exception caught while sending updated user to people card ==>> %s", e.message)
        }
    }

    /**
     * A nested class, so it holds no adapter reference. Rows of both VIEW_TYPE_LIST_ITEM and
     * VIEW_TYPE_CURRENT_USER use it.
     */
    class LeaderBoardViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @BindView(
            R.id.profile_image)
        lateinit var mProfileIcon: AppCompatImageView

        @BindView(
            R.id.user_name_textview)
        lateinit var mName: AppCompatTextView

        @BindView(
            R.id.user_score_textview)
        lateinit var mScore: AppCompatTextView

        @BindView(
            R.id.user_rank_index)
        lateinit var mIndex: AppCompatTextView

        @BindView(
            R.id.current_user_indicator)
        lateinit var mCurrentUserIndicator: AppCompatImageView

        @BindDrawable(
            R.drawable.icon_arrow_leaderboard)
        lateinit var mDrawableArrow: Drawable

        @BindString(
            R.string.leaderboard_user_score)
        lateinit var mScoreLabel: String

        @BindString(
            R.string.following_button_text)
        lateinit var mConstantFollowingButton: String

        @BindString(
            R.string.follow_button_text)
        lateinit var mConstantFollowButton: String

        @BindView(
            R.id.user_info_container)
        lateinit var mLeaderBoardContainer: LinearLayout

        /**
         * Fills every annotated property from v. Reading any of them before this runs throws
         * UninitializedPropertyAccessException.
         */
        init {
            ButterKnife.bind(this, v)
        }
    }

    /**
     * An inner class, so each instance holds a reference to its adapter. It holds the header's
     * three user slots and the container that is hidden when there are no users.
     */
    inner class LeaderBoardTopRankedUsersViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.leader_board_header_container)
        lateinit var mLeaderBoardHeaderContainer: ConstraintLayout

        @BindView(R.id.tv_user1_score)
        lateinit var mUser1ScoreTextView: AppCompatTextView

        @BindView(R.id.tv_user1_name)
        lateinit var mUser1NameTextView: AppCompatTextView

        @BindView(R.id.iv_user1_image)
        lateinit var mUser1ImageView: AppCompatImageView

        @BindView(R.id.tv_user2_score)
        lateinit var mUser2ScoreTextView: AppCompatTextView

        @BindView(R.id.tv_user2_name)
        lateinit var mUser2NameTextView: AppCompatTextView

        @BindView(R.id.iv_user2_image)
        lateinit var mUser2ImageView: AppCompatImageView

        @BindView(R.id.tv_user3_score)
        lateinit var mUser3ScoreTextView: AppCompatTextView

        @BindView(R.id.tv_user3_name)
        lateinit var mUser3NameTextView: AppCompatTextView

        @BindView(R.id.iv_user3_image)
        lateinit var mUser3ImageView: AppCompatImageView

        @BindView(R.id.user1_group_view)
        lateinit var mUser1GroupView: Group

        @BindView(R.id.user2_group_view)
        lateinit var mUser2GroupView: Group

        @BindView(R.id.user3_group_view)
        lateinit var mUser3GroupView: Group

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    /**
     * Order matters: the header and progress tags are checked before the user match, so those
     * items never become current-user rows even if they carry the viewer's user. When mUser is
     * null, every other item becomes a plain list row.
     */
    override fun getItemViewType(position: Int): Int {
        val item: LeaderBoardItem? = items?.get(position)
        return when {
            item?.leaderBoardType == VIEW_TYPE_TOP_RANKED -> VIEW_TYPE_TOP_RANKED
            item?.leaderBoardType == VIEW_TYPE_PROGRESS -> VIEW_TYPE_PROGRESS
            isNotNull(mUser) && isNotNull(item?.user) && mUser?.id == item?.user?.id -> VIEW_TYPE_CURRENT_USER
            else -> VIEW_TYPE_LIST_ITEM
        }
    }

    /**
     * The casts rely on onCreateViewHolder having built the matching holder class for the same
     * view type; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            VIEW_TYPE_LIST_ITEM -> bindLeaderBoardItem(
                viewHolder as LeaderBoardViewHolder,
                position,
                VIEW_TYPE_LIST_ITEM
            )

            VIEW_TYPE_CURRENT_USER -> bindLeaderBoardItem(
                viewHolder as LeaderBoardViewHolder,
                position,
                VIEW_TYPE_CURRENT_USER
            )

            VIEW_TYPE_TOP_RANKED -> bindTopRankedUsers(
                viewHolder as LeaderBoardTopRankedUsersViewHolder,
                position
            )

            VIEW_TYPE_PROGRESS -> bindProgressViewHolder(
                viewHolder as ProgressViewHolder,
                position
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            // Both user row types share one layout and one holder class and differ only at bind
            // time.
            VIEW_TYPE_LIST_ITEM, VIEW_TYPE_CURRENT_USER -> LeaderBoardViewHolder(
                inflater.inflate(
                    R.layout.leader_board_list_item,
                    viewGroup,
                    false
                )
            )

            VIEW_TYPE_TOP_RANKED -> LeaderBoardTopRankedUsersViewHolder(
                inflater.inflate(
                    R.layout.leaderboard_header_layout,
                    viewGroup,
                    false
                )
            )

            VIEW_TYPE_PROGRESS -> ProgressViewHolder(
                inflater.inflate(
                    R.layout.progress_bar_load_more_item,
                    viewGroup,
                    false
                )
            )

            else -> throw NullPointerException()
        }
    }

    /**
     * Replaces the whole list, and a null argument changes nothing. Two full refreshes are sent:
     * one for the emptied old list and one after the new list is adopted.
     */
    fun setLeaderBoardItems(leaderBoardCollection: MutableList<LeaderBoardItem?>?) {
        if (leaderBoardCollection != null) {
            try {
                items?.clear()
                notifyDataSetChanged()
                items = leaderBoardCollection
                notifyDataSetChanged()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught ==>> %s", e.message)
                }
            }
        }
    }

    /**
     * Queues a progress placeholder at the end. The add runs later on the RecyclerView's message
     * queue and reads items at that time, so if the list has been replaced in between, the new
     * list gets the placeholder.
     */
    fun addLoadingItem() {
        try {
            val currentItems = items
            if (currentItems != null) {
                val item = LeaderBoardItem()
                item.leaderBoardType = VIEW_TYPE_PROGRESS
                // The placeholder is added and reported in the same posted block, so the item
                // count never changes without a matching notification.
                mRecyclerView.post {
                    items?.let {
                        it.add(item)
                        notifyItemInserted(it.size - 1)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", e.message)
            }
        }

    }

    /**
     * Gives the spinner row a minimum height from dimen_75dp and tints its indeterminate drawable
     * with the viewer's organization color. The organization id falls back to 0 when mUser is
     * null.
     */
    fun bindProgressViewHolder(progressViewHolder: ProgressViewHolder, position: Int) {
        progressViewHolder.mProgressBarLayout.minimumHeight =
            mContext.resources.getDimension(R.dimen.dimen_75dp).toInt()
        progressViewHolder.mProgress.isIndeterminate = true
        val mProgressDrawable = progressViewHolder.mProgress.indeterminateDrawable
        mProgressDrawable.setColorFilter(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    mContext,
                    mUser?.organizationId ?: 0
                )
            ), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Each call builds a new listener that ties the clicked user to the viewer mUser and
     * EdDataConstant.leaderBoardUserType.
     */
    fun createUserClickListener(
        context: Context?,
        sessionManagerService: SessionManagerService?,
        user: User?
    ): UserOnClickListener {
        return UserOnClickListener(
            context,
            sessionManagerService,
            user,
            mUser,
            EdDataConstant.leaderBoardUserType
        )
    }

    /**
     * Removes the last item only if it is a progress placeholder, so a repeat call or a list
     * without one leaves the user rows untouched.
     */
    fun removeLoadingItem() {
        try {
            if (isNotNull(items) && isNotEmpty(items)) {
                val currentItems = items
                if (currentItems != null) {
                    val lastItem = currentItems[currentItems.size - 1]
                    if (isNotNull(lastItem) && lastItem?.leaderBoardType == VIEW_TYPE_PROGRESS) {
                        items?.removeAt(currentItems.size - 1)
                        // After removal, the size equals the removed index. For example, with 11
                        // items and the placeholder at 10, the size becomes 10 and position 10 is
                        // reported as removed.
                        items?.let { notifyItemRemoved(it.size) }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", e.message)
            }
        }

    }

    /**
     * Empties the list in place without notifying the RecyclerView, which catches up only on the
     * next notify call.
     */
    fun clearItems() {
        try {
            items?.clear()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", e.message)
            }
        }

    }

    /**
     * Adds a page after the existing rows, replaces items with what DataUtils.distinctList
     * returns, and then refreshes everything. A placeholder still at the end would end up before
     * the new rows, so removing it first keeps it out of the middle.
     */
    fun appendItems(leaderBoardCollection: List<LeaderBoardItem>?) {
        if (leaderBoardCollection != null) {
            try {
                items?.addAll(leaderBoardCollection)
                items = DataUtils.distinctList(items)
                notifyDataSetChanged()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught ==>> %s", e.message)
                }
            }

        }
    }

    /**
     * onLoadMore is called from the scroll listener. getSessionManagerService is read whenever a
     * click listener is built; a null result skips the listener on list rows but not in the
     * header.
     */
    interface LeaderBoardAdapterListener {
        fun onLoadMore()
        fun getCurrentUser(): User?
        fun getSessionManagerService(): SessionManagerService?
    }

    /**
     * VIEW_TYPE_TOP_RANKED and VIEW_TYPE_PROGRESS also serve as leaderBoardType values on items,
     * so item tags and view types share this numbering.
     */
    companion object {
        const val VIEW_TYPE_LIST_ITEM = 1
        const val VIEW_TYPE_CURRENT_USER = 2
        const val VIEW_TYPE_TOP_RANKED = 3
        const val VIEW_TYPE_PROGRESS = 4
    }
}
