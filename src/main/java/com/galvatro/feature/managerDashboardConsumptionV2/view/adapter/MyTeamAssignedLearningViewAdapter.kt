/*
 * Shows a paged list of assigned-learning entries, each row with a card title and an assigned
 * count, plus an optional trailing loading row. The constructor attaches a scroll listener to the
 * given RecyclerView. That listener calls onLoadMore when the last visible item comes within
 * visibleThreshold of the end, then blocks further calls until finishLoading runs. showProgress
 * appends a placeholder entry flagged isProgressView, which getItemViewType maps to the loading
 * row, and hideProgress removes it again. addSkills appends a new page and refreshes the list.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AssignedLearningMatrix
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder.MyTeamSkillsViewHolder
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber

/**
 * This class provides adapter for assigned learning cards.
 */
class MyTeamAssignedLearningViewAdapter(
    mContext: Context?, mUser: User?,
    mCollection: ArrayList<AssignedLearningMatrix?>?, recyclerView: RecyclerView,
    listener: MyTeamSkillsViewAdapterListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Keeps onLoadMore from firing again while a page is pending; the scroll listener sets it and
     * only finishLoading clears it.
     */
    private var isLoading = false
    /**
     * Number of rows from the end at which loading starts: with 10 items, loading fires once the
     * last visible position reaches 8, because 10 <= 8 + 2.
     */
    private var visibleThreshold = 2
    private var scrollOffset = 0
    private var context: Context?
    private var matrices: ArrayList<AssignedLearningMatrix?>?
    private var user: User?
    private var layoutManager: LinearLayoutManager? = null
    var recyclerView: RecyclerView
    private var accentColor: Int
    var listener: MyTeamSkillsViewAdapterListener?

    init {
        context = mContext
        user = mUser
        matrices = mCollection
        // Paging depends on a LinearLayoutManager; with any other layout manager this stays null
        // and the scroll listener never asks for more.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        this.recyclerView = recyclerView
        this.listener = listener
        accentColor = if (mContext == null) 0 else ContextCompat.getColor(mContext, R.color.primaryColor)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                if (layoutManager.isNotNull) {
                    totalItemCount = layoutManager!!.itemCount
                    lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                    // Checked on every scroll event, upward ones included, so the condition can
                    // trigger again as soon as isLoading is cleared.
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        this@MyTeamAssignedLearningViewAdapter.listener?.onLoadMore()
                        isLoading = true
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return if (matrices == null) 0 else matrices!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null list or null entry falls through to the skill type, so bindSkillData must cope
        // with a null item.
        val matrix = if (matrices == null) null else matrices!![position]
        if (matrix != null) {
            if (matrix.isProgressView)
                return viewTypeProgress
        }
        return viewTypeSkill
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            viewTypeSkill -> bindSkillData(position, viewHolder as MyTeamSkillsViewHolder)
            viewTypeProgress -> {
                val progressViewHolder = viewHolder as ProgressViewHolder
                val obj =
                    ConfigureProgressViewHolder(
                        context, user
                    )
                // The loading row carries no data; binding only applies tintProgress, using a new
                // ConfigureProgressViewHolder each time.
                obj.tintProgress(progressViewHolder)
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            viewTypeSkill -> {
                val view = inflater.inflate(R.layout.layout_team_skill_item, parent, false)
                holder = MyTeamSkillsViewHolder(view)
            }

            viewTypeProgress -> {
                val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                holder = ProgressViewHolder(view)
            }

        }
        // Any view type other than the two constants leaves holder null and this throws;
        // getItemViewType only returns those two.
        return holder!!
    }

    /**
     * Must be called once the requested page is handled, or the scroll listener never requests
     * another.
     */
    fun finishLoading() {
        isLoading = false
    }

    fun showProgress() {
        try {
            val collection = matrices
            // The placeholder is only added to a non-empty list, so an empty list shows no loading
            // row.
            if (collection != null && collection.size > 0) {
                val matrixProgress = AssignedLearningMatrix()
                matrixProgress.isProgressView = true
                collection.add(matrixProgress)
                // Posting delays the notification until after the current scroll callback.
                // onLoadMore runs inside onScrolled, where RecyclerView rejects structural change
                // notifications.
                recyclerView.post {
                    notifyItemInserted(collection.size - 1)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> " + e.message)
            }
        }
    }

    fun clearCollection() {
        try {
            // Swaps in a new empty list instead of clearing the old one, so the list passed to the
            // constructor is not modified.
            matrices = ArrayList()
            notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearCollection ==>> ${e.message}")
            }
        }
    }

    /**
     * This method binds data to skill component.
     */
    fun bindSkillData(position: Int, viewHolder: MyTeamSkillsViewHolder) {
        try {
            // The organization id falls back to 0 without a user; the parsed color tints each
            // row's divider.
            val color = Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId
                            ?: 0)
            )
            val myClickListener = if (matrices == null) null else matrices?.get(position)
            viewHolder.mSkillName.text = myClickListener?.cardTitle
            // The count is only written for a non-null item; a null item leaves the text from the
            // view's previous binding.
            if (myClickListener != null) viewHolder.mSkillCount.text= myClickListener.assignedTotal.toString()
            viewHolder.mDivider.setBackgroundColor(color)
            viewHolder.itemView.setOnClickListener {
                // The listener receives null when the bound entry is null.
                listener?.onSkillClick(myClickListener)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureSkillsData ==>> ${e.message}")
            }
        }
    }

    fun hideProgress() {
        try {
            // Removes the last entry only when it is the placeholder, so calling this with no
            // placeholder present changes nothing.
            if (matrices != null && matrices?.size!! > 0) {
                val matrix = matrices?.get(matrices!!.size - 1)
                if (matrix?.isProgressView!!) {
                    matrices?.removeAt(matrices!!.size - 1)
                    // After removal the size equals the placeholder's old index: 11 entries with
                    // the placeholder at 10 become 10, and position 10 is reported removed.
                    notifyItemRemoved(matrices!!.size)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> " + e.message)
            }
        }
    }

    /**
     * This method add skills to adapter
     *
     * @param skillList as data to add.
     */
    fun addSkills(skillList: ArrayList<out AssignedLearningMatrix?>?) {
        // Appends to the current list and refreshes every row; nothing happens if either list is
        // null.
        if (matrices != null && skillList != null) {
            matrices?.addAll(skillList)
            notifyDataSetChanged()
        }
    }

    /**
     * A listener which will be used to inform about item clicks and load more
     */
    interface MyTeamSkillsViewAdapterListener {
        /**
         * @param skillMatrix: the clicked assignedLearningMatrix.
         */
        fun onSkillClick(skillMatrix: AssignedLearningMatrix?)

        /**
         * This method notify view component for load more
         */
        fun onLoadMore()
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        /**
         * identifier for view type skill
         */
        const val viewTypeSkill = 1

        /**
         * identifier for view type progress
         */
        const val viewTypeProgress = 2
    }
}
