/*
 * Backs a paged leaderboard list. One mutable list of LeaderBoardItem rows is held, and each row
 * is sorted into a top-ranked, progress-spinner, current-user or other-user view type. User rows
 * are bound with avatar, name, job title, score and a rank taken from the row's position. A scroll
 * listener added in the constructor calls onLoadMore when the end of the list nears, then sets a
 * loading flag that blocks further calls until finishLoading clears it. addProgressItem and
 * removeProgressItem add and drop a spinner row at the tail, while appendItems, replaceItems and
 * clearItems change the rows themselves.
 */
package com.galvatro.feature.groupDetailsCardV3.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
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
 * Paginated leaderboard adapter. Rows are USER, CURRENT_USER, TOP_RANKED or PROGRESS, and a
 * row's type is worked out per item in getItemViewType. A scroll listener on the RecyclerView asks
 * the listener for the next page.
 */
class GroupLeaderBoardAdapter(
    private val mContext: Context,
    private val mUser: User?,
    private val mRecyclerView: RecyclerView,
    private val mLeaderBoardAdapterListener: LeaderBoardAdapterListener?,
    private val mOrganizationId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * How many rows from the end the last visible row may be before another page is requested.
     */
    private val visibleThreshold = 2

    /**
     * The single list that every count, type lookup and bind reads; it may be emptied in place or
     * swapped for the caller's list.
     */
    private var leaderBoardItems: MutableList<LeaderBoardItem>? = ArrayList()
    /**
     * Set when onLoadMore fires and cleared only by finishLoading, so at most one page request is
     * in flight at a time.
     */
    private var loading: Boolean = false
    /**
     * Stays null unless the RecyclerView already has a WrapContentLinearLayoutManager when the
     * adapter is built; while null, the scroll listener never requests pages.
     */
    private var layoutManager: WrapContentLinearLayoutManager? = null
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0

    /**
     * The layout manager has to be set on the RecyclerView before this adapter is constructed,
     * because it is read only once, here.
     */
    init {
        if (mRecyclerView.layoutManager is WrapContentLinearLayoutManager) {
            layoutManager = mRecyclerView.layoutManager as WrapContentLinearLayoutManager
        }
        attachScrollListener()
    }

    /**
     * Adds a listener to the RecyclerView for the adapter's whole life; nothing here removes it.
     */
    private fun attachScrollListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager != null) {
                    totalItemCount = layoutManager!!.itemCount
                    lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                    // Example: with 20 items and the last visible row at 18, 20 <= 18 + 2 holds,
                    // so the next page is requested; with the last visible row at 16 it does not.
                    if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (isNotNull(mLeaderBoardAdapterListener)) {
                            mLeaderBoardAdapterListener?.onLoadMore()
                            // The flag is set only after a listener was called, so with no
                            // listener it stays false and the check repeats on every scroll.
                            loading = true
                        }
                    }
                }
            }
        })
    }

    /*
     *   Loop through each record, and match up with updated user item.
     *   Update and notifyItemChanged that specific record
     * */
    fun updateLeaderBoardUser(updatedLeaderBoardUser: User) {
        // Only the first row whose user id matches is changed, and only its following flag is
        // copied; errors are logged and swallowed.
        try {
            if (leaderBoardItems != null) {
                for (i in leaderBoardItems!!.indices) {
                    val user = leaderBoardItems!![i]?.user
                    // Rows without a user, such as progress rows, are skipped by the null check.
                    if (isNotNull(user) && user!!.id == updatedLeaderBoardUser.id) {
                        user.following = updatedLeaderBoardUser.following
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        } catch (exception: Exception) {
            Timber.e(
                "Exception caught while sending updated user to people card ==>> %s",
                exception.message
            )
        }
    }

    /**
     * A null collection is ignored and the current rows are kept.
     */
    fun replaceItems(leaderBoardCollection: MutableList<LeaderBoardItem>?) {
        if (leaderBoardCollection != null) {
            try {
                if (leaderBoardItems != null) {
                    leaderBoardItems!!.clear()
                }
                // The old list object is emptied in place, not just dropped, so anyone still
                // holding it through getLeaderBoardItems sees it empty.
                notifyDataSetChanged()
                // From here on the adapter shares the caller's list, so later changes to either
                // side show in both.
                leaderBoardItems = leaderBoardCollection
                notifyDataSetChanged()
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught ==>> %s", exception.message)
                }
            }
        }
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return if (leaderBoardItems != null) leaderBoardItems!!.size else 0
    }

    /**
     * The stored leaderBoardType wins first; only rows without the top-ranked or progress value
     * are compared by user id. Example: a row with type 4 is TYPE_PROGRESS even if its user is the
     * current user.
     */
    override fun getItemViewType(position: Int): Int {
        val leaderBoardItem = if (leaderBoardItems != null) leaderBoardItems!![position] else null
        return if (leaderBoardItem != null && leaderBoardItem.leaderBoardType == TYPE_TOP_RANKED) {
            TYPE_TOP_RANKED
        } else if (leaderBoardItem != null && leaderBoardItem.leaderBoardType == TYPE_PROGRESS) {
            TYPE_PROGRESS
        } else if (isNotNull(mUser) && isNotNull(leaderBoardItem?.user) && mUser?.id == leaderBoardItem?.user?.id) {
            TYPE_CURRENT_USER
        } else {
            TYPE_USER
        }
    }

    /**
     * Both user types share one binder, and the type is passed along only to toggle the
     * current-user marker.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            TYPE_CURRENT_USER -> {
                bindLeaderBoardItem(
                    viewHolder as LeaderBoardViewHolder,
                    position,
                    TYPE_CURRENT_USER
                )
            }
            TYPE_USER -> {
                bindLeaderBoardItem(viewHolder as LeaderBoardViewHolder, position, TYPE_USER)
            }
            TYPE_PROGRESS -> {
                bindProgressViewHolder(viewHolder as ProgressViewHolder, position)
            }
        }
    }

    /**
     * Current and other user rows inflate the same layout; they differ only in the indicator set
     * during binding.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        var view: View
        when (viewType) {
            TYPE_USER, TYPE_CURRENT_USER -> {
                view = inflater.inflate(R.layout.group_leader_board_list_item, viewGroup, false)
                viewHolder = LeaderBoardViewHolder(view)
            }
            TYPE_TOP_RANKED -> {
                view = inflater.inflate(R.layout.leaderboard_header_layout, viewGroup, false)
                viewHolder = LeaderBoardTopRankedUsersViewHolder(view)
            }
            TYPE_PROGRESS -> {
                view = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                viewHolder = ProgressViewHolder(view)
            }
        }
        // A view type outside the four constants leaves viewHolder null, and this throws a
        // NullPointerException.
        return viewHolder!!
    }

    /**
     * Appends a row whose only content is its TYPE_PROGRESS type, so getItemViewType turns it into
     * a spinner.
     */
    fun addProgressItem() {
        try {
            leaderBoardItems?.let { items ->
                val leaderBoardItem = LeaderBoardItem().apply {
                    this.leaderBoardType = TYPE_PROGRESS
                }
                if (leaderBoardItems != null) {
                    leaderBoardItems!!.add(leaderBoardItem)
                }
                // The insert notice is posted rather than sent at once, which lets this run from
                // inside a scroll callback, where RecyclerView rejects adapter updates.
                mRecyclerView.post { notifyItemInserted(items.size - 1) }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", exception.message)
            }
        }
    }

    /**
     * The position is not used; the spinner gets a fixed minimum height and the organization's
     * primary color.
     */
    fun bindProgressViewHolder(progressViewHolder: ProgressViewHolder, position: Int) {
        progressViewHolder.mProgressBarLayout.setMinimumHeight(
            mContext.resources.getDimension(R.dimen.dimen_75dp).toInt()
        )
        progressViewHolder.mProgress.isIndeterminate = true
        val progressBarDrawable = progressViewHolder.mProgress.indeterminateDrawable
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; the
        // organization id falls back to 0 when there is no user.
        progressBarDrawable.setColorFilter(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(mContext, mUser?.organizationId ?: 0)
            ), PorterDuff.Mode.SRC_IN
        )
    }


    /**
     * Returns the live list, not a copy, so callers can change the adapter's rows without any
     * notify.
     */
    fun getLeaderBoardItems(): List<LeaderBoardItem>? {
        return leaderBoardItems
    }

    /**
     * The adapter's own user goes in as the viewing user, next to the tapped row's user and the
     * leaderboard type constant.
     */
    fun createUserOnClickListener(
        context: Context?,
        sessionManagerService: SessionManagerService?,
        user: User?
    ): UserOnClickListener {
        return UserOnClickListener(
            context,
            sessionManagerService,
            user,
            this.mUser,
            EdDataConstant.leaderboardType
        )
    }

    /**
     * Removes the tail row only if it is a progress row, so calling this twice, or with no spinner
     * present, leaves data rows alone.
     */
    fun removeProgressItem() {
        try {
            if (isNotNull(leaderBoardItems) && isNotEmpty(leaderBoardItems)) {
                val bundle = leaderBoardItems!![leaderBoardItems!!.size - 1]
                if (isNotNull(bundle) && bundle!!.leaderBoardType == TYPE_PROGRESS) {
                    // REMOVE PROGRESS_BAR_LAYOUT
                    if (leaderBoardItems != null) {
                        leaderBoardItems!!.removeAt(leaderBoardItems!!.size - 1)
                    }
                    if (leaderBoardItems != null) {
                        // After removal the size equals the old last index. Example: 11 rows
                        // become 10, and row 10 is reported removed.
                        notifyItemRemoved(leaderBoardItems!!.size)
                    }
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", exception.message)
            }
        }
    }

    /**
     * Empties the list without notifying, so the caller must call a notify method before the
     * RecyclerView next lays out.
     */
    fun clearItems() {
        try {
            if (leaderBoardItems != null) {
                leaderBoardItems!!.clear()
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", exception.message)
            }
        }
    }

    /**
     * A null collection is ignored. When the current list is null, nothing is appended, but the
     * list is still passed to removeDuplicates.
     */
    fun appendItems(leaderBoardCollection: List<LeaderBoardItem>?) {
        if (leaderBoardCollection != null) {
            try {
                if (leaderBoardItems != null) {
                    leaderBoardItems!!.addAll(leaderBoardCollection)
                }
                // The list is replaced by whatever DataUtils.removeDuplicates returns, and a full
                // refresh follows.
                leaderBoardItems = DataUtils.removeDuplicates<LeaderBoardItem>(leaderBoardItems)
                notifyDataSetChanged()
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught ==>> %s", exception.message)
                }
            }
        }
    }

    /**
     * Must be called after each page arrives or fails; otherwise the scroll listener never asks
     * for another page.
     */
    fun finishLoading() {
        loading = false
    }

    /**
     * Fills one user row. Errors such as a bad position or an unbound view are logged and the row
     * is left partly bound.
     */
    private fun bindLeaderBoardItem(
        holder: LeaderBoardViewHolder,
        position: Int,
        typeLeaderBoardCurrentUser: Int
    ) {
        try {
            val leaderBoardItem = if (leaderBoardItems != null) leaderBoardItems!![position] else null
            if (isNotNull(leaderBoardItem)) {
                // LEADERBOARD ITEM SCORE
                holder.mScore!!.text = leaderBoardItem!!.smartbitesScore.toString()
                // LEADERBOARD USER STATE
                val user = leaderBoardItem.user
                // Without a user, only the score and the current-user marker are set, and name,
                // job, avatar, rank and click handling keep whatever the recycled holder last
                // showed.
                if (isNotNull(user)) {
                    // INIT AND LOAD USER IMAGE
                    val contentImage = ImageUtil.getUserAvatarUrl(user)
                    ImageUtil.getInstance().loadImage(
                        mContext,
                        contentImage,
                        holder.mProfileIcon!!,
                        true,
                        this.mUser
                    )

                    // LOAD USER NAME FIELD DATA
                    holder.mName!!.text = user!!.name

                    // LOAD USER JOB FIELD DATA
                    if (PresentationUtility.hasText(user.jobTitle)) {
                        holder.mJobLable!!.text = user.jobTitle
                    } else {
                        // An empty or missing job title shows the not-available string bound on
                        // the holder.
                        holder.mJobLable!!.text = holder.mStringNaLabel
                    }

                    // SETUP DETAILS FLOW
                    if (isNotNull(mLeaderBoardAdapterListener)) {
                        // The click handler is attached only when the listener supplies a session
                        // manager, so otherwise a recycled row keeps its previous handler.
                        if (isNotNull(mLeaderBoardAdapterListener?.getSessionManagerService())) {
                            holder.mLeaderBoardContainer!!.setOnClickListener(
                                createUserOnClickListener(
                                    mContext,
                                    mLeaderBoardAdapterListener?.getSessionManagerService(),
                                    user
                                )
                            )
                        }
                    }
                    // SET ORDER BY SCORE FOR INDICATED USER
                    user.orderByScore = position + 1
                    // The rank is the adapter position plus one and is written back onto the user
                    // object. It counts every row above, so with one top-ranked row at position 0,
                    // the first user row shows 2.
                    holder.mIndex!!.text = user.orderByScore.toString()
                }
                // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or
                // not they belong to the current user.
                if (typeLeaderBoardCurrentUser == TYPE_CURRENT_USER) {
                    holder.mCurrentUserIndicator!!.visibility = View.VISIBLE
                } else {
                    holder.mCurrentUserIndicator!!.visibility = View.INVISIBLE
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", exception.message)
            }
        }
    }


    /**
     * Supplies paging and click setup to the adapter; getCurrentUser is never called here, since
     * the adapter uses the user passed to its constructor.
     */
    interface LeaderBoardAdapterListener {
        fun onLoadMore()
        fun getSessionManagerService(): SessionManagerService?
        fun getCurrentUser(): User?
    }

    /**
     * Holds the views of one user row; the nullable fields are filled by ButterKnife.bind in init.
     */
    class LeaderBoardViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        // LeaderBoard user image
        @BindView(R.id.profile_image)
        @JvmField
        var mProfileIcon: AppCompatImageView? = null

        // LeaderBoard user score
        @BindView(R.id.user_score_textview)
        @JvmField
        var mScore: AppCompatTextView? = null

        // LeaderBoard user name
        @BindView(R.id.user_name_textview)
        @JvmField
        var mName: AppCompatTextView? = null

        // LeaderBoard user job title
        @BindView(R.id.user_job_textview)
        @JvmField
        var mJobLable: AppCompatTextView? = null

        // LeaderBoard user rank index
        @BindView(R.id.user_rank_index)
        @JvmField
        var mIndex: AppCompatTextView? = null

        @BindView(R.id.current_user_indicator)
        @JvmField
        var mCurrentUserIndicator: AppCompatTextView? = null

        // LeaderBoard user container
        @BindView(R.id.user_info_container)
        @JvmField
        var mLeaderBoardContainer: LinearLayout? = null

        /**
         * Resources bound with the views; of these, only mStringNaLabel is read by the adapter, as
         * the job-title fallback.
         */
        @BindDrawable(R.drawable.icon_arrow_leaderboard)
        @JvmField
        var mDrawableArrow: Drawable? = null

        @BindString(R.string.leaderboard_user_score)
        @JvmField
        var mScoreLabel: String? = null

        @BindString(R.string.following_button_text)
        @JvmField
        var mConstantFollowingButton: String? = null

        @BindString(R.string.follow_button_text)
        @JvmField
        var mConstantFollowButton: String? = null

        @BindString(R.string.promotion_course_data_not_available)
        @JvmField
        var mStringNaLabel: String? = null

        /**
         * Binding must run before any field is read, because every field starts as null.
         */
        init {
            ButterKnife.bind(this, v)
        }
    }

    /**
     * Inner class, so each instance holds a reference to its adapter; it covers three podium
     * slots, each with score, name and image.
     */
    inner class LeaderBoardTopRankedUsersViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.leader_board_header_container)
        @JvmField
        var mLeaderBoardHeaderContainer: ConstraintLayout? = null

        @BindView(R.id.tv_user1_score)
        @JvmField
        var mUser1ScoreTextView: AppCompatTextView? = null

        @BindView(R.id.tv_user1_name)
        @JvmField
        var mUser1NameTextView: AppCompatTextView? = null

        @BindView(R.id.iv_user1_image)
        @JvmField
        var mUser1ImageView: AppCompatImageView? = null

        @BindView(R.id.tv_user2_score)
        @JvmField
        var mUser2ScoreTextView: AppCompatTextView? = null

        @BindView(R.id.tv_user2_name)
        @JvmField
        var mUser2NameTextView: AppCompatTextView? = null

        @BindView(R.id.iv_user2_image)
        @JvmField
        var mUser2ImageView: AppCompatImageView? = null

        @BindView(R.id.tv_user3_score)
        @JvmField
        var mUser3ScoreTextView: AppCompatTextView? = null

        @BindView(R.id.tv_user3_name)
        @JvmField
        var mUser3NameTextView: AppCompatTextView? = null

        @BindView(R.id.iv_user3_image)
        @JvmField
        var mUser3ImageView: AppCompatImageView? = null

        /**
         * One Group per podium slot, so a slot's views can be shown or hidden together.
         */
        @BindView(R.id.user1_group_view)
        @JvmField
        var mUser1GroupView: Group? = null

        @BindView(R.id.user2_group_view)
        @JvmField
        var mUser2GroupView: Group? = null

        @BindView(R.id.user3_group_view)
        @JvmField
        var mUser3GroupView: Group? = null

        /**
         * Fills every field from itemView; a missing or mistyped view fails here, at creation.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * TYPE_TOP_RANKED and TYPE_PROGRESS also serve as values of LeaderBoardItem.leaderBoardType,
     * so stored items and view types share these numbers.
     */
    companion object {
        const val TYPE_USER = 1
        const val TYPE_CURRENT_USER = 2
        const val TYPE_TOP_RANKED = 3
        const val TYPE_PROGRESS = 4
    }
}
