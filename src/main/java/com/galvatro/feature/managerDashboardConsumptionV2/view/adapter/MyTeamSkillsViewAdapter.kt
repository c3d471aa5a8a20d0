/*
 * Shows a paged list of skills in a RecyclerView, with a spinner row at the end while the next
 * page loads. Rows come from one SkillMatrix list: an entry flagged isProgressView becomes the
 * spinner row, and any other entry becomes a skill row showing its name, the sum of its level
 * counts and a divider in the organization color. The init block adds a scroll listener that calls
 * onLoadMore when the last visible row comes within visibleThreshold of the end, then sets
 * isLoading. No further load requests are made until finishLoading clears that flag.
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
import com.galvatro.domain.model.SkillMatrix
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder.MyTeamSkillsViewHolder
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber

/**
 * The list passed as mCollection is kept as is, not copied, so addSkills, addProgressView and
 * removeProgressView change the caller's list too.
 */
class MyTeamSkillsViewAdapter(mContext: Context?, mUser: User?, mCollection: ArrayList<SkillMatrix>?, recyclerView: RecyclerView, listener: MyTeamSkillsViewAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var isLoading = false
    private var context: Context? = mContext
    private var user: User? = mUser
    var recyclerView: RecyclerView = recyclerView
    var listener: MyTeamSkillsViewAdapterListener? = listener
    private var skillMatrices: ArrayList<SkillMatrix>? = mCollection
    /**
     * For example, with 20 items and position 18 as the last visible one, 20 <= 18 + 2, so a load
     * is requested.
     */
    private var visibleThreshold = 2
    private var lastVisiblePosition = 0
    /**
     * Read from the layout manager on each scroll, so it includes the spinner row if one is
     * present.
     */
    private var totalItemCount = 0
    private var layoutManager: LinearLayoutManager? = null
    private var primaryColor = 0
    private var totalScrollY = 0

    /**
     * Does nothing if either list is null; otherwise appends and redraws every row.
     */
    fun addSkills(skillList: ArrayList<SkillMatrix>?) {
        if (skillMatrices != null && skillList != null) {
            skillMatrices!!.addAll(skillList)
            notifyDataSetChanged()
        }
    }

    /**
     * The only place isLoading is reset, so it must be called after each page or scrolling never
     * requests another one.
     */
    fun finishLoading() {
        isLoading = false
    }

    override fun getItemCount(): Int {
        return skillMatrices?.size ?: 0
    }

    /**
     * A null entry is treated as a skill row, and bindSkillItem then leaves its fields blank.
     */
    override fun getItemViewType(position: Int): Int {
        val skillData: SkillMatrix? = skillMatrices?.get(position)
        return when {
            skillData == null -> viewTypeItem
            skillData.isProgressView -> viewTypeProgress
            else -> viewTypeItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            viewTypeItem -> {
                val viewHolder = holder as MyTeamSkillsViewHolder
                bindSkillItem(position, viewHolder)
            }
            viewTypeProgress -> {
                val viewHolder = holder as ProgressViewHolder
                // Built again on every bind, so the spinner tint follows the current context and
                // user.
                val viewHolderData = ConfigureProgressViewHolder(context, user)
                viewHolderData.tintProgress(viewHolder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            viewTypeItem -> {
                val view = inflater.inflate(R.layout.layout_team_skill_item, parent, false)
                viewHolder = MyTeamSkillsViewHolder(view)
            }
            viewTypeProgress -> {
                val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(view)
            }
        }
        // Throws for any view type other than the two constants, but getItemViewType returns only
        // those.
        return viewHolder!!
    }

    /**
     * The spinner row is added only to a non-empty list, so an empty list never shows one.
     */
    fun addProgressView() {
        try {
            val collection = skillMatrices
            if (collection != null && collection.isNotEmpty()) {
                val loadMore = SkillMatrix()
                loadMore.isProgressView = true
                collection.add(loadMore)
                recyclerView.post {
                    // The insert is announced after the next layout pass. If clearSkills has
                    // swapped the list in the meantime, or if something was added after the
                    // spinner, the row's index is no longer valid and a full refresh is used
                    // instead.
                    if (collection === skillMatrices && collection.lastOrNull() === loadMore) {
                        // For example, with 10 skills the spinner makes the size 11, so it is
                        // announced at index 10.
                        notifyItemInserted(collection.size - 1)
                    } else {
                        notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> " + e.message)
            }
        }
    }

    fun clearSkills() {
        try {
            // Assigns a new list instead of clearing the old one, so the caller's list keeps its
            // items and a pending check in addProgressView sees a different list.
            skillMatrices = ArrayList()
            notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearCollection ==>> " + e.message)
            }
        }
    }

    fun bindSkillItem(position: Int, viewHolder: MyTeamSkillsViewHolder) {
        try {
            // Parsed on every bind; if the color string cannot be parsed, the catch below skips
            // the rest of this row's binding.
            val orgThemeColor: Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
            val data: SkillMatrix? = skillMatrices?.get(position)
            viewHolder.mSkillName.text = data?.skillName
            data?.skillMatricesCount?.apply {
                // Total across the four levels, e.g. 2 + 3 + 1 + 4 shows "10". With no counts
                // object the text is cleared.
                viewHolder.mSkillCount.text = (novice.plus(beginner).plus(intermidiate).plus(advanced)).toString()
            } ?: run { viewHolder.mSkillCount.text = "" }
            viewHolder.mDivider.setBackgroundColor(orgThemeColor)
            // The click passes the bound entry, which may be null.
            viewHolder.itemView.setOnClickListener {
                listener?.onSkillClick(data)
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureSkillsData ==>> " + e.message)
            }
        }
    }

    /**
     * Removes the last entry only when it is the spinner row.
     */
    fun removeProgressView() {
        try {
            if (skillMatrices != null && skillMatrices!!.isNotEmpty()) {
                val isProgressView = skillMatrices!![skillMatrices!!.size - 1].isProgressView
                if (isProgressView!!) {
                    skillMatrices!!.removeAt(skillMatrices!!.size - 1)
                    // After removal the size equals the old last index; for example, 11 items
                    // become 10 and index 10 is announced as removed.
                    notifyItemRemoved(skillMatrices!!.size)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> " + e.message)
            }
        }
    }

    init {
        // With any other layout manager this stays null, and the scroll listener never requests
        // more.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        }
        primaryColor = context?.let { ContextCompat.getColor(it, R.color.primaryColor) } ?: 0
        this.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalScrollY += dy
                if (isNotNull(layoutManager)) {
                    totalItemCount = (layoutManager as LinearLayoutManager).itemCount
                    lastVisiblePosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Ask for the next page once the end of the list comes within the threshold
                    if (!isLoading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                        this@MyTeamSkillsViewAdapter.listener?.onLoadMore()
                        isLoading = true
                    }
                }
            }
        })
    }

    /**
     * onLoadMore is fired from scrolling and onSkillClick from row taps.
     */
    interface MyTeamSkillsViewAdapterListener {
        fun onLoadMore()
        fun onSkillClick(skillMatrix: SkillMatrix?)
    }

    companion object {
        const val viewTypeItem = 1
        const val viewTypeProgress = 2
    }
}
