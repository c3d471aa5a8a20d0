/*
 * Shows a paged list of card titles from a mutable list of PathwayJourneyInnerInfo and asks the
 * caller for the next page when scrolling nears the end. The constructor picks up the
 * RecyclerView's LinearLayoutManager and attaches a scroll listener. After onLoadMore fires,
 * isLoading stays true until resetLoading is called, so one page is requested at a time. The usual
 * cycle is addProgressItem, then removeProgressItem and addItems when data arrives, then
 * resetLoading. The list passed in is mutated in place, and rows whose type is "progress" render
 * as a spinner instead of a title.
 */
package com.galvatro.feature.contentAnalytics.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.PathwayJourneyInnerInfo
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull

import kotlin.jvm.JvmField

class ContentAnalyticsAdapterV2(
    private val context: Context?,
    private val recyclerView: RecyclerView,
    private val user: User?,
    private var pathwayJourneyList: MutableList<PathwayJourneyInnerInfo>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var lastVisiblePosition = 0
    private var totalItemCount = 0
    /**
     * Set once a page is requested and cleared only by resetLoading; without it, every scroll
     * event near the end would call onLoadMore again.
     */
    private var isLoading = false
    private var onLoadMoreListener: OnItemClickListener? = null
    /**
     * With 20 items and last visible index 18, 20 <= 18 + 2 holds and a load is requested; at
     * index 17 it does not.
     */
    private val visibleThreshold = 2
    private var layoutManager: LinearLayoutManager? = null

    companion object {

        private const val VIEW_TYPE_PROGRESS = 1
        private const val PROGRESS_TYPE = "progress"
    }

    init {
        // Only a LinearLayoutManager already set on the RecyclerView at construction is used;
        // otherwise both counts read as 0, 0 <= 0 + 2 holds, and the first scroll requests a load.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        attachScrollListener()

    }

    /**
     * Reads the row by the holder's adapter position rather than the bound position; a null list
     * leaves the title null.
     */
    private fun bindCardTitle(holder: ContentAnalyticsAdapterV2ViewHolder) {
        val cardAnalyticsInfo: PathwayJourneyInnerInfo? =
            pathwayJourneyList?.get(holder.adapterPosition)
        holder.mCardTitle?.text = cardAnalyticsInfo?.cardTitle
    }

    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager?.itemCount ?: 0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                if (!isLoading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                    onLoadMoreListener?.onLoadMore()
                    isLoading = true
                }
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on getItemViewType and onCreateViewHolder agreeing on
        // VIEW_TYPE_PROGRESS.
        if (holder.itemViewType == VIEW_TYPE_PROGRESS) {
            val progressViewHolder: ProgressViewHolder = holder as ProgressViewHolder
            ConfigureProgressViewHolder(context, user).tintProgress(progressViewHolder)
        } else {
            bindCardTitle(holder as ContentAnalyticsAdapterV2ViewHolder)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        if (viewType == VIEW_TYPE_PROGRESS) {
            val view = layoutInflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
            return ProgressViewHolder(view)

        } else {
            val view = layoutInflater.inflate(R.layout.pathway_journey_analytics_list_item_v2, viewGroup, false)
            return ContentAnalyticsAdapterV2ViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return pathwayJourneyList?.size ?: 0
    }

    /**
     * The type match ignores case and a null type never matches, so every other row, and any
     * position past the end, gets -5 and the title layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (pathwayJourneyList?.getOrNull(position)?.type.equals(PROGRESS_TYPE, true)) VIEW_TYPE_PROGRESS else -5
    }

    /**
     * Null or empty input changes nothing and sends no notification; new items are appended after
     * whatever is last, including a progress row still present.
     */
    fun addItems(items: List<PathwayJourneyInnerInfo>?) {
        if (items != null && items.isNotEmpty()) {
            pathwayJourneyList?.addAll(items)
            notifyDataSetChanged()
        }
    }

    fun clearItems() {
        if (pathwayJourneyList != null && pathwayJourneyList.isNotEmpty()) {
            pathwayJourneyList?.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * The placeholder is marked with type "progress" and current -1, the pair that
     * removeProgressItem checks before removing.
     */
    fun addProgressItem() {
        val cardInfoMobileResponse = PathwayJourneyInnerInfo()
        cardInfoMobileResponse.type = PROGRESS_TYPE
        cardInfoMobileResponse.current = -1
        pathwayJourneyList?.add(cardInfoMobileResponse)
        // Size is captured now: with 10 rows the placeholder makes 11, so index 10 is announced;
        // posting moves the notification out of the current scroll or layout pass, when
        // RecyclerView rejects adapter changes.
        pathwayJourneyList?.size?.let { size ->
            recyclerView.post {
                notifyItemInserted(size - 1)
            }
        }
    }

    /**
     * Removes only a trailing placeholder, for example index 10 of 11 rows; if the last row is
     * real data, nothing is removed.
     */
    fun removeProgressItem() {
        if (pathwayJourneyList.isNotNull() && pathwayJourneyList.isNotEmpty()) {
            val size = pathwayJourneyList?.size
            if (size != null) {
                val cardInfoMobileResponse = pathwayJourneyList?.get(size - 1)
                if (cardInfoMobileResponse != null && cardInfoMobileResponse.current == -1 &&
                    cardInfoMobileResponse.type.equals(PROGRESS_TYPE, true)
                ) {
                    pathwayJourneyList?.removeAt(size - 1)
                    notifyItemRemoved(size - 1)
                }
            }
        }
    }

    /**
     * Must be called once a page has been handled, or no later scroll will call onLoadMore.
     */
    fun resetLoading() {
        this.isLoading = false
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnItemClickListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Despite its name, this interface carries only the load-more callback.
     */
    interface OnItemClickListener {
        fun onLoadMore()
    }

    /**
     * ButterKnife.bind fills these fields through the matching _ViewBinding class when the holder
     * is built.
     */
    inner class ContentAnalyticsAdapterV2ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_pathJourneyAnalytics_container)
        @JvmField
        var mContainer: ConstraintLayout? = null

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor = 0

        @BindView(R.id.tv_pathJourneyAnalytics_title)
        @JvmField
        var mCardTitle: AppCompatTextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
