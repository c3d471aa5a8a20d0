/*
 * Shows one of two leaderboard filter lists in a RecyclerView: groups with an avatar and member
 * count, or plain period names, chosen once by the mode string passed in. The listener owns which
 * group or period is selected; every bind asks it for the current choice and draws the matching
 * radio button. A click tells the listener and records the row in pendingFlipPosition, so the next
 * bind of that row plays the flip animation once. In groups mode a scroll listener asks for more
 * data near the end of the list, and the caller brackets each load with addProgressItem,
 * addGroups, removeProgressItem and finishLoading.
 */
package com.galvatro.feature.leaderboard.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.DataUtils
import com.galvatro.util.FlipAnimator
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.viewholder.NoViewHolder

import timber.log.Timber

/**
 * mViewType is compared without regard to case against TeamListItem.FILTER_TYPE_GROUPS and
 * FILTER_TYPE_PERIOD; it fixes the mode for this adapter's whole life, since no code changes it.
 */
class LeaderBoardFilterAdapter(
        private val mContext: Context,
        private val mRecyclerView: RecyclerView,
        private val mLeaderBoardFilterAdapterListener: LeaderBoardFilterAdapterListener?,
        private val mViewType: String,
        private val mUser: User?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Besides these two types, -5 serves as the fallback type for rows that fit neither, and it is
     * drawn as an empty NoViewHolder.
     */
    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_PROGRESS = 2
    }

    /**
     * Position whose selection change should animate on its next bind; -1 means none. Each
     * instance of this adapter keeps its own.
     */
    private var pendingFlipPosition = -1
    /**
     * Written only by the scroll listener, from the layout manager's counts on each scroll event.
     */
    private var totalItemCount: Int = 0
    private var lastVisiblePosition: Int = 0
    /**
     * Set once onLoadMore has been requested and cleared only by finishLoading, so at most one
     * request is outstanding at a time.
     */
    private var isLoading: Boolean = false
    /**
     * Rows left past the last visible one before more are requested; see the worked example in
     * addScrollListener.
     */
    private val visibleThreshold = 2
    private var groupItems: MutableList<TeamListItem>? = ArrayList()
    private var periodItems: MutableList<String?>? = ArrayList()
    private var layoutManager: WrapContentLinearLayoutManager? = null

    /**
     * The layout manager is cached only if it is a WrapContentLinearLayoutManager; otherwise it
     * stays null and the scroll listener never asks for more.
     */
    init {
        if (mRecyclerView.layoutManager is WrapContentLinearLayoutManager) {
            this.layoutManager = mRecyclerView.layoutManager as WrapContentLinearLayoutManager
        }
        addScrollListener()
    }

    /**
     * The adapter keeps no selection of its own: getSelectedGroupId and getSelectedPeriod are read
     * on every bind, so a selection change shows only after the listener changes its answer and
     * the rows are rebound.
     */
    interface LeaderBoardFilterAdapterListener {
        fun onGroupSelected(teamListItem: TeamListItem?)
        fun onLoadMore()
        fun getSelectedGroupId(): Int
        fun onPeriodSelected(period: String?)
        fun getSelectedPeriod(): String?
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(viewGroup.context)
        // getItemViewType returns VIEW_TYPE_ITEM only in groups or period mode, so one of the two
        // item layouts matches that type.
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                if (this.mViewType.equals(TeamListItem.FILTER_TYPE_GROUPS, ignoreCase = true)) {
                    val view = inflater.inflate(R.layout.leader_board_filter_item, viewGroup, false)
                    viewHolder = LeaderBoardFilterViewHolder(view)
                } else if (this.mViewType.equals(TeamListItem.FILTER_TYPE_PERIOD, ignoreCase = true)) {
                    val view = inflater.inflate(R.layout.leader_board_default_period_item, viewGroup, false)
                    viewHolder = LeaderBoardDefaultPeriodViewHolder(view)
                }
            }

            VIEW_TYPE_PROGRESS -> {
                val view = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                viewHolder = ProgressViewHolder(view)
            }

            -5 -> {
                val view = inflater.inflate(R.layout.common_list_item_no_view, viewGroup, false)
                viewHolder = NoViewHolder(view)
                if (EdDataConstant.enableFlag)
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented")
            }
        }
        return viewHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        if (mViewType.equals(TeamListItem.FILTER_TYPE_GROUPS, ignoreCase = true)) {
            // A null row or a null progressItem falls back to -1 and so fails the first test; a
            // null row then fails the second test too and ends as -5, as does any progressItem
            // below -1.
            val groupItem = groupItems?.get(position)
            // a progressItem of -1 marks the load-more row
            if ((groupItem?.progressItem ?: -1) > -1) return VIEW_TYPE_ITEM
            if (groupItem?.progressItem == -1) return VIEW_TYPE_PROGRESS
        } else if (mViewType.equals(TeamListItem.FILTER_TYPE_PERIOD, ignoreCase = true)) {
            return VIEW_TYPE_ITEM
        }
        return -5
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                bindItem(holder, position)
            }
            VIEW_TYPE_PROGRESS -> {
                bindProgressView(holder as ProgressViewHolder, position)
            }
            -5 -> if (EdDataConstant.enableFlag)
                Timber.d("onBindViewHolder() ==>> View Not Implemented")
        }
    }

    override fun getItemCount(): Int {
        // Any mode other than groups counts the period list, and a list that was never set counts
        // as zero rows.
        val items = if (mViewType.equals(TeamListItem.FILTER_TYPE_GROUPS, ignoreCase = true))
            groupItems
        else {
            periodItems
        }
        return if (items != null) items.size else 0
    }

    private fun bindProgressView(progressViewHolder: ProgressViewHolder?, position: Int) {
        progressViewHolder?.mProgress?.isIndeterminate = true
        // The spinner is tinted with the organization's primary color; with no user, organization
        // id 0 is passed.
        progressViewHolder?.mProgress?.indeterminateDrawable?.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, mUser?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
    }

    private fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (mViewType.equals(TeamListItem.FILTER_TYPE_GROUPS, ignoreCase = true)) {
            val teamListHolder = holder as LeaderBoardFilterViewHolder
            val groupItem = groupItems?.get(position)
            val assigneeImage = PresentationUtility.ensureHttpsPrefix(groupItem?.imageUrls?.medium)
            // A group with id 0 gets the local group icon tinted with the primary text color and
            // no member count, in place of a loaded image.
            if (groupItem != null && groupItem.id == 0) {
                teamListHolder.mAssigneeImage.setImageResource(R.drawable.ic_group)
                teamListHolder.mAssigneeImage.setColorFilter(ContextCompat.getColor(mContext, R.color.text_primary_v2),
                        PorterDuff.Mode.SRC_IN)
                teamListHolder.mMemberCount.visibility = View.GONE
            } else {
                teamListHolder.mMemberCount.visibility = View.VISIBLE
                // Holders are recycled, so the tint set for an id 0 row must be cleared before a
                // real image is loaded into the same view.
                teamListHolder.mAssigneeImage.clearColorFilter()
                ImageUtil.getInstance().loadImage(mContext, assigneeImage, teamListHolder
                        .mAssigneeImage, true, mUser)
            }
            teamListHolder.mGroupsName.text = groupItem?.name
            // Joins the count and the bound string with a space, e.g. 12 members gives "12 "
            // followed by the string; a null row shows "null".
            teamListHolder.mMemberCount.text = "${groupItem?.membersCount} ${teamListHolder.mTotalMemberString}"

            // If the listener is null its id reads as null, and that matches only when the row
            // itself is null.
            if (groupItem?.id == mLeaderBoardFilterAdapterListener?.getSelectedGroupId()) {
                teamListHolder.mUnSelectedCheckBox.visibility = View.GONE
                teamListHolder.mSelectedCheckBox.visibility = View.VISIBLE
                // Rotation and alpha are restored first so a recycled view shows flat and opaque;
                // the flip then runs only on the row that was just clicked.
                resetRotation(teamListHolder.mSelectedCheckBox)
                teamListHolder.mSelectedCheckBox.alpha = 1f
                if (pendingFlipPosition == position) {
                    FlipAnimator.animateFlip(mContext, teamListHolder.mSelectedCheckBox, teamListHolder.mUnSelectedCheckBox, true)
                    // Clearing at once keeps later binds of the same row, such as after a scroll,
                    // from replaying the animation.
                    clearPendingFlip()
                }
            } else {
                teamListHolder.mSelectedCheckBox.visibility = View.GONE
                teamListHolder.mUnSelectedCheckBox.visibility = View.VISIBLE
                resetRotation(teamListHolder.mUnSelectedCheckBox)
                teamListHolder.mUnSelectedCheckBox.alpha = 1f
                if (pendingFlipPosition == position) {
                    FlipAnimator.animateFlip(mContext, teamListHolder.mSelectedCheckBox, teamListHolder.mUnSelectedCheckBox, false)
                    clearPendingFlip()
                }
            }

            // Both click targets capture this bind's position and row, so a click reports the data
            // that was bound here.
            teamListHolder.mGroupsNameContainer.setOnClickListener {
                mLeaderBoardFilterAdapterListener?.onGroupSelected(groupItem)
                pendingFlipPosition = position
            }
            teamListHolder.mUnSelectedCheckBox.setOnClickListener {
                mLeaderBoardFilterAdapterListener?.onGroupSelected(groupItem)
                pendingFlipPosition = position
            }
        } else if (mViewType.equals(TeamListItem.FILTER_TYPE_PERIOD, ignoreCase = true)) {
            val periodViewHolder = holder as LeaderBoardDefaultPeriodViewHolder
            val periodName = periodItems?.get(position)
            // The null-safe String equals counts two null periods as equal, so a null period with
            // no selection reads as selected.
            if (periodName.equals(mLeaderBoardFilterAdapterListener?.getSelectedPeriod(), ignoreCase = true)) {
                periodViewHolder.mUnSelectedCheckBox.visibility = View.GONE
                periodViewHolder.mSelectedCheckBox.visibility = View.VISIBLE
                resetRotation(periodViewHolder.mSelectedCheckBox)
                periodViewHolder.mSelectedCheckBox.alpha = 1f
                if (pendingFlipPosition == position) {
                    FlipAnimator.animateFlip(mContext, periodViewHolder.mSelectedCheckBox, periodViewHolder.mUnSelectedCheckBox, true)
                    clearPendingFlip()
                }
            } else {
                periodViewHolder.mSelectedCheckBox.visibility = View.GONE
                periodViewHolder.mUnSelectedCheckBox.visibility = View.VISIBLE
                resetRotation(periodViewHolder.mUnSelectedCheckBox)
                periodViewHolder.mUnSelectedCheckBox.alpha = 1f
                if (pendingFlipPosition == position) {
                    FlipAnimator.animateFlip(mContext, periodViewHolder.mSelectedCheckBox, periodViewHolder.mUnSelectedCheckBox, false)
                    clearPendingFlip()
                }
            }
            // Here the pending position is set before the listener is called, while the group
            // handlers set it after.
            periodViewHolder.mGroupsNameContainer.setOnClickListener {
                pendingFlipPosition = position
                mLeaderBoardFilterAdapterListener?.onPeriodSelected(periodName)
            }
            periodViewHolder.mUnSelectedCheckBox.setOnClickListener {
                pendingFlipPosition = position
                mLeaderBoardFilterAdapterListener?.onPeriodSelected(periodName)
            }
            periodViewHolder.mPeriodName.text = periodName
        }
    }

    private fun resetRotation(selectedCheckBox: View?) {
        // The test skips the property write when the rotation is already zero.
        if (selectedCheckBox?.rotationY != 0f)
            selectedCheckBox?.rotationY = 0f
    }

    private fun clearPendingFlip() {
        pendingFlipPosition = -1
    }


    fun addProgressItem() {
        try {
            // The row is appended to the list as it is at call time; its progressItem of -1 is
            // what getItemViewType reads as the loading row.
            groupItems?.also { groupItems ->
                val progressItem = TeamListItem()
                progressItem.progressItem = -1
                this.groupItems?.add(progressItem)
                // The insert is notified through post, not right away; RecyclerView forbids
                // adapter changes inside a scroll callback, and this is often called from
                // onLoadMore. The index uses the list size when the posted task runs.
                mRecyclerView.post { notifyItemInserted(groupItems.size - 1) }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught ==>> %s", e.message)
        }

    }

    fun removeProgressItem() {
        try {
            if (groupItems.isNotNull() && groupItems?.isNotEmpty() == true) {
                groupItems?.also { defaultCardItems ->
                    if (defaultCardItems[defaultCardItems?.size?.minus(1) ?: 0]?.progressItem == -1) {
                        groupItems?.removeAt(defaultCardItems.size - 1)
                        // After removal the size equals the old last index, e.g. 5 rows with the
                        // loader at index 4 leave size 4, and position 4 is notified.
                        notifyItemRemoved(defaultCardItems.size)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught ==>> %s", e.message)
        }

    }

    private fun addScrollListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutManager?.also { layoutManager ->
                    totalItemCount = layoutManager.itemCount
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    // Example: with 20 rows and the last visible at 18, 20 <= 18 + 2, so
                    // onLoadMore fires once and isLoading blocks further calls until
                    // finishLoading.
                    if (!isLoading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                        mLeaderBoardFilterAdapterListener?.onLoadMore()
                        isLoading = true
                    }
                }
            }
        })
    }

    /**
     * Must be called after each load, even one that fails, or no further onLoadMore request will
     * fire.
     */
    fun finishLoading() {
        this.isLoading = false
    }

    /**
     * A null collection is ignored with no refresh; otherwise the new rows are appended and the
     * list is passed through DataUtils.removeDuplicates, whose result replaces the list reference
     * before the full refresh.
     */
    fun addGroups(groupListCollection: List<TeamListItem>?) {
        groupListCollection?.also {
            if (groupItems == null)
                groupItems = ArrayList()
            groupItems?.addAll(groupListCollection)
            groupItems = DataUtils.removeDuplicates(groupItems)
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike addGroups, the periods are appended without duplicate removal, and a full refresh
     * runs even when the collection is null.
     */
    fun addPeriods(timeMonthCollection: List<String>?) {
        if (periodItems.isNull())
            periodItems = ArrayList()
        timeMonthCollection?.also {
            periodItems?.addAll(timeMonthCollection)
        }
        notifyDataSetChanged()
    }

    /**
     * Empties the list in place and keeps the same list object; a null list is left alone with no
     * refresh.
     */
    fun clearGroups() {
        try {
            groupItems?.also {
                it.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught ==>> %s", e.message)
        }
    }

    /**
     * Same as clearGroups, for the period list.
     */
    fun clearPeriods() {
        try {
            periodItems?.also {
                it.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught ==>> %s", e.message)
        }
    }

    /**
     * ButterKnife fills the lateinit fields in init from the inflated item view, so they are set
     * before any bind; the member label string is bound the same way.
     */
    inner class LeaderBoardFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.assignee_image)
        lateinit var mAssigneeImage: AppCompatImageView
        @BindView(R.id.groups_name)
        lateinit var mGroupsName: AppCompatTextView
        @BindView(R.id.member_count)
        lateinit var mMemberCount: AppCompatTextView
        @BindView(R.id.selected_uncheck_box)
        lateinit var mUnSelectedCheckBox: AppCompatRadioButton
        @BindView(R.id.selected_check_box)
        lateinit var mSelectedCheckBox: AppCompatRadioButton
        @BindView(R.id.leader_board_filter_items_container)
        lateinit var mGroupsNameContainer: RelativeLayout
        @BindString(R.string.assign_total_member)
        lateinit var mTotalMemberString: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }
    /**
     * Uses the same checkbox and container ids as the group holder, so the selection and flip code
     * in bindItem is the same for both modes.
     */
    inner class LeaderBoardDefaultPeriodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.period_name)
        lateinit var mPeriodName: AppCompatTextView
        @BindView(R.id.selected_uncheck_box)
        lateinit var mUnSelectedCheckBox: AppCompatRadioButton
        @BindView(R.id.selected_check_box)
        lateinit var mSelectedCheckBox: AppCompatRadioButton
        @BindView(R.id.leader_board_filter_items_container)
        lateinit var mGroupsNameContainer: RelativeLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
